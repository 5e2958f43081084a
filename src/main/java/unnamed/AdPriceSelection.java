/*
 * Records the outcome of a price comparison between ad loaders: the winning loader, the one tried
 * after it, and the channels already recorded, kept in a concurrent set.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** 竞价链的价格选择记录 */
public class AdPriceSelection {
    /** 出价最高的加载器 */
    public AdLoader bestLoader;
    /** 最佳者之后接着尝试的加载器 */
    public AdLoader nextLoader;
    /** 已记录过展示/价格的渠道 */
    public final Set<String> recordedChannels = ConcurrentHashMap.newKeySet();

    public void markRecorded(String channel) {
        // Null is skipped because a set backed by ConcurrentHashMap rejects null elements; adding
        // a channel twice leaves one entry.
        if (channel != null) {
            recordedChannels.add(channel);
        }
    }

    /** 选中的加载器属于该广告位 */
    public boolean containsPlacement(AdLoadController placement) {
        // Compares by identity, so an equal but distinct controller does not match; false whenever
        // no best loader is set.
        return bestLoader != null && placement != null && bestLoader.getLoadController() == placement;
    }
}
