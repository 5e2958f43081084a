/*
 * Ad callbacks in which every method has an empty default, so implementers pick only the events
 * they need. Besides the ad events, the interface carries component lifecycle calls, so one
 * listener can receive both kinds.
 */
package unnamed;

/**
 * 广告加载 / 展示回调（控制器、加载器与上层共用）
 */
public interface AdListener2 {

    default void onAdLoaded() {
    }

    default void onAdFailed(String msg) {
    }

    /**
     * onAdError and onAdLoadFailed both take ResultInfo but are separate hooks, and each needs its
     * own override.
     */
    default void onAdError(ResultInfo error) {
    }

    default void onAdLoadFailed(ResultInfo error) {
    }

    default void onAdPrepared() {
    }

    default void onAdShow() {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onAdDismiss() {
    }

    default void onAdRewarded() {
    }

    default void onSkippedVideo() {
    }

    default void onVideoFinish() {
    }

    default void onAdEvent(AdEvent event) {
    }

    // ---- 组件生命周期：CompositeAdListener 转给各个监听 ----

    /** 开始请求广告 */
    default void requestAd() {
    }

    default void pause() {
    }

    default void resume() {
    }

    default void release() {
    }

    default void destroy() {
    }
}
