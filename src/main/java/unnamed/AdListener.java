/*
 * Abstract base for app-side ad callbacks in which every method is an empty hook, so a subclass
 * overrides only the events it needs and the rest do nothing. Several events exist under more than
 * one name or argument type, such as onAdFailed with a String or with a ResponseBean, and
 * onAdClosed with or without a reason. A subclass must override the exact overload that the
 * component calls.
 */
package unnamed;

/**
 * 应用侧的广告回调。广告组件按加载、就绪、展示、点击、完成/跳过、关闭的顺序回调；
 * 各回调默认不做事，页面按需覆盖。
 */
public abstract class AdListener {

    /** 广告加载成功 */
    public void onAdLoaded() {
    }

    /** 广告可以展示（展示前一刻） */
    public void onAdReady() {
    }

    /** 广告已展示 */
    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    /** 视频播完 / 激励达成 */
    public void onAdComplete() {
    }

    public void onAdSkip() {
    }

    public void onAdPause() {
    }

    public void onAdResume() {
    }

    /** 用户放弃（未看完） */
    public void onAdCancel() {
    }

    public void onAdClosed() {
    }

    /** 加载或展示失败 */
    public void onAdFailed(String msg) {
    }

    /** 失败的错误码与信息 */
    public void onAdError(ResponseBean errorInfo) {
    }

    /** 展示与点击的另一组名字（部分页面按这些名字覆盖） */
    public void onAdShow() {
    }

    public void onAdShowed() {
    }

    public void onAdClick() {
    }

    public void onAdOpened() {
    }

    public void onAdDismissed() {
    }

    public void onAdPaused() {
    }

    public void onAdRequest() {
    }

    public void onAdPreload() {
    }

    public void onViewCreated() {
    }

    public void onVideoFinished() {
    }

    /**
     * onReward, onRewardFinish and onAdRewarded are separate hooks; overriding one doesn't receive
     * calls made to the others.
     */
    public void onReward() {
    }

    public void onRewardFinish() {
    }

    public void onAdRewarded() {
    }

    public void onAdDestroyed() {
    }

    public void onAdMessage(String msg) {
    }

    /**
     * Overload of onAdFailed(String); overriding one of them doesn't catch calls to the other.
     */
    public void onAdFailed(ResponseBean errorInfo) {
    }

    public void onAdError(String msg) {
    }

    public void onAdShowFailed(ResponseBean errorInfo) {
    }

    /**
     * Generic success, error and failure hooks; like the rest, they do nothing unless overridden.
     */
    public void onSuccess() {
    }

    public void onError(String msg) {
    }

    public void onFailure(ResponseBean errorInfo) {
    }

    /** 广告的可展示状态变了（预加载完成、刷新后） */
    public void onAdVisibilityChanged() {
    }

    public void onAdRefresh() {
    }

    /** 广告已展开展示 */
    public void onAdExpanded() {
    }

    /** 广告关闭，带关闭原因 */
    public void onAdClosed(ResponseBean reason) {
    }

    /** 展示的结果：成功码（ComponentManager.getResultCodes()）或错误码与信息 */
    public void onResult(ResponseBean result) {
    }
}
