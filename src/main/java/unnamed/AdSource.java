/*
 * Stores loaded ad loaders and their cache entries per slot id. Entries can be read per slot, as
 * groups of sorted sets, or after an optional cleanup, and loaders are added or looked up by
 * request id and type.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** 按广告位存取已加载广告的来源 */
public interface AdSource {
    /** 把另一来源中该广告位的条目并入本来源 */
    void request(String slotId, AdSource source);

    String describeSlot(String slotId);

    Set<AdLoaderCacheEntry> getEntries(String slotId);

    Collection<? extends SortedSet<AdLoaderCacheEntry>> getEntryGroups();

    /** cleanup 为 true 时先清理过期条目 */
    Set<AdLoaderCacheEntry> getCachedEntries(String slotId, boolean cleanup);

    /** 按请求 ID 取出未超时、未消耗的加载器 */
    AdLoader getLoader(String slotId, String requestId, int type);

    void addLoader2(String slotId, AdLoader loader);

    /** 从广告位中移除该加载器 */
    void putLoader(String slotId, AdLoader loader);
}
