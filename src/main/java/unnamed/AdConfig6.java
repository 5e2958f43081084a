/*
 * Preset ad strategy data: a global switch, a preload flag and per-position entries, each of which
 * turns its PositionConfigBean into a PositionConfigHolder.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/** 内置（预置）广告策略：按广告位类型给出策略，首次启动或请求不到时使用 */
public class AdConfig6 {
    /** 有可用的预置策略 */
    public boolean enabled;
    public boolean preloadEnabled;
    public List<AdPosition> positions;

    public static class AdPosition {
        public int positionType;
        /** 适用的广告位 id */
        public List<String> sourceIds;
        public PositionConfigBean positionConfig;

        public PositionConfigHolder toSettings(boolean cacheEnabled) {
            PositionConfigHolder holder = new PositionConfigHolder();
            // Caching stays on only when it was requested and a config exists. For example,
            // cacheEnabled true with a null positionConfig gives a holder with caching off.
            holder.cacheEnabled = cacheEnabled && positionConfig != null;
            holder.setConfig(positionConfig);
            return holder;
        }
    }
}
