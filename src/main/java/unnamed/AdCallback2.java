package unnamed;

/** 网页侧的广告回调：每个广告事件以 JSON 文本（广告位名与状态码）交回 */
public interface AdCallback2 {

    void call(String result);
}
