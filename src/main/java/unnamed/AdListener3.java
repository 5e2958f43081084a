/*
 * Every playback hook defaults to doing nothing; onAdResult takes an untyped Object, so
 * implementers must cast it themselves.
 */
package unnamed;

/**
 * 广告回调（{@link AdListener2}）加上播放过程的回调：预加载、开始、暂停、继续、播完与结果。
 * 各回调默认不做事，按需覆盖。
 */
public interface AdListener3 extends AdListener2 {

    default void onAdPreload() {
    }

    default void onAdStarted() {
    }

    default void onAdPaused() {
    }

    default void onAdResumed() {
    }

    default void onAdCompleted() {
    }

    /** 广告的结果数据 */
    default void onAdResult(Object result) {
    }
}
