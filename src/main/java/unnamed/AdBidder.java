package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告统计/竞价源：启动时准备，每个加载成功的广告源交给它处理；结果（价格、计数）经回调交回，
 * AdSourceManager2 按 {@link #getBidType()} 上报。
 */
public interface AdBidder {

    /** 启动时的准备 */
    void prepareBid(CounterCallback callback);

    /** 处理一个广告源 */
    void requestBid(AdLoader adLoader, CounterCallback callback);

    /** 上报时用的类型码 */
    int getBidType();

    /** 处理结果 */
    interface CounterCallback {
        void onResult(String result);
    }
}
