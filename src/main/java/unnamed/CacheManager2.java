/*
 * Declares a per-placement loading contract. Labels and ids are set as strings, loader items
 * arrive as a List of AdItem, and single AdLoaders are enqueued, dispatched, compared or
 * cancelled, with a boolean marking bid loaders on enqueue and cancel.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/** 按广告位缓存的管理接口 */
public interface CacheManager2 {
    void setChannelName(String channelName);
    void destroy();
    void onLoadProgress(AdLoader loader, int progress);
    String describeLoader(AdLoader loader);
    void setIds(String logTag, String placementId, String debugTag);
    boolean isStarted();
    void start();
    void reset();
    void setLoaderItems(List<AdItem> loaderItems);
    void startLoading();
    boolean dispatchNext(AdLoader adLoader);
    void enqueueLoader(AdLoader loader, boolean isBid);
    boolean hasHigherPriority(AdLoader loader1, AdLoader loader2);
    void cancelLoader(AdLoader loader, boolean isBidLoader);
}
