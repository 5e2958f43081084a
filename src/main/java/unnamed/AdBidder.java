/*
 * Both calls answer asynchronously with a string through CounterCallback. prepareBid needs no
 * loader, while requestBid works from the given AdLoader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告展示后的价格统计源：启动时准备，每次有广告加载器时按它的价格统计，结果交回调上报
 */
public interface AdBidder {

    void prepareBid(CounterCallback callback);

    void requestBid(AdLoader loader, CounterCallback callback);

    /** 上报时用的事件码 */
    int getBidType();

    interface CounterCallback {
        void onResult(String result);
    }
}
