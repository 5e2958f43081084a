package unnamed;

/** 激励结果的接收方（应用模块注册到 ComponentManager）：RewardManager 在等待超时或拿到发奖结果时通知它。 */
public interface RewardResultProvider {

    /** 等待广告的计时到了 */
    void onWaitTimeout();

    /** 发奖请求结束：success 请求已完成，accepted 服务端已发奖 */
    void onRewardResult(boolean success, boolean accepted);
}
