/*
 * Contract for the component of one ad slot: load and request fetch the ad, show displays it, and
 * the state, request builder and listener describe it and report on it. The default hide and
 * show() act only on the request's container view. They switch it between GONE and VISIBLE and
 * leave the loaded ad untouched.
 */
package unnamed;

import android.app.Activity;

/**
 * 一个广告位的广告组件：按请求参数加载、展示，并把结果交给请求里的 {@link AdListener}。
 * 由 ComponentManager 的广告工厂（{@link AdComponentFactory}）建出。
 */
public interface AdComponent {

    /** 请求并加载广告 */
    void load();

    /** 只发请求（预加载），不展示 */
    void request();

    /** 展示已加载的广告；未加载时先加载，加载完成后展示 */
    void show(Activity activity);

    boolean isReady();

    /** 丢弃已加载的广告，回到初始状态 */
    void reset();

    AdState getState();

    AdRequestBuilder getRequestBuilder();

    void setListener(AdListener listener);

    void pause();

    void resume();

    void destroy();

    /** 隐藏广告位：容器不可见，已加载的广告留着 */
    default void hide() {
        // Does nothing when there is no request or when the request has no container.
        AdRequestBuilder request = getRequestBuilder();
        if (request != null && request.getContainer() != null) {
            request.getContainer().setVisibility(android.view.View.GONE);
        }
    }

    /** 重新显示隐藏过的广告位 */
    default void show() {
        AdRequestBuilder request = getRequestBuilder();
        if (request != null && request.getContainer() != null) {
            request.getContainer().setVisibility(android.view.View.VISIBLE);
        }
    }

    /** 展示前的准备（取出缓存的广告、挂上展示用的回调）；默认组件在 show 里自己准备，不需要这一步 */
    default void prepareShow() {
    }
}
