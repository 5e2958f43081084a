/*
 * Keys every operation by slot id; the adLoader arguments are nullable, and the manager also
 * serves as an AdSource.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** 加载器缓存的管理接口 */
public interface LoaderManager extends AdSource {
    AdLoader buildLoader(String slotId, boolean preload);

    void insertLoader(String slotId, AdLoader loader);

    /**
     * Returns an array, so one call may yield several loaders.
     */
    AdLoader[] createLoaders(String slotId, @Nullable AdLoader adLoader, boolean forceRefresh);

    AdLoader fetchLoader(String slotId);

    AdLoader createLoader(String slotId, @Nullable AdLoader adLoader, boolean forceRefresh, boolean preload);

    boolean hasLoader(String slotId);

    void evictLoaders(String slotId);
}
