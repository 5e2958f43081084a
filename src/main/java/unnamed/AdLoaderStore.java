/*
 * Contract for storing, finding, ranking, selecting and removing ad loaders keyed by slot id, on
 * top of AdSource. Implementations decide how loaders are kept and chosen.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器存储契约。
 */
public interface AdLoaderStore extends AdSource {

    /**
     * Interface fields are implicitly public static final, so this value is computed once when the
     * interface is initialised and shared by every implementation.
     */
    String SUFFIX_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 保存指定广告位的加载器实例。
     */
    void putLoader(String slotId, AdLoader loader);

    /**
     * 根据广告位标识查询加载器实例。
     */
    AdLoader getLoader(String slotId);

    /**
     * 获取指定广告位的加载器。
     */
    AdLoader findLoader(String slotId);

    /**
     * 获取广告加载器的优先级。
     */
    int getLoaderPriority(String slotId, boolean reverse);

    /**
     * 判断指定广告位的加载器状态。
     */
    boolean isLoaderActive(String slotId, boolean strict);

    /**
     * 选择加载器。
     */
    AdLoader selectLoader(String slotId, @Nullable AdLoader config, boolean flag);

    void removeLoader(String slotId);

    /**
     * 获取指定广告位的多个加载器。
     */
    AdLoader[] loadAll(String slotId, @Nullable AdLoader config, boolean location);

    /**
     * 将加载器关联到指定广告位。
     */
    void attachLoader(String slotId, AdLoader loader);
}
