package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Exposes the LoaderManager operations over the slot cache inherited from AdCacheManager2. Most
 * methods forward to a single call and wrap it in the same elapsed-time check. request is the
 * exception: it filters a source's entries by consumption, cacheability and price before storing
 * them.
 */
public final class LoaderCache extends AdCacheManager2 implements LoaderManager {

    /**
     * Only the slot id reaches the superclass; disabled keeps whatever value the superclass gives
     * it.
     */
    public LoaderCache(String slotId) {
        super(slotId);
    }

    /**
     * The flag is assigned after super(slotId) returns, so superclass constructor code still sees
     * the prior value of disabled.
     */
    public LoaderCache(String slotId, boolean disabled) {
        super(slotId);
        this.disabled = disabled;
    }

    /**
     * Extends the inherited logTag with a decoded suffix, so log lines from this instance carry
     * the combined tag.
     */
    public LoaderCache() {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public Collection<? extends SortedSet<AdLoaderCacheEntry>> getEntryGroups() {
        // Wall-clock start time; the elapsed milliseconds are compared with the fixed constant
        // below, and a line is printed only when the constant is exceeded; the same pattern closes
        // every method here.
        long sB = System.currentTimeMillis();

        final Collection<? extends SortedSet<AdLoaderCacheEntry>> allSlots = getAllSlots();

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return allSlots;
    }

    @Override
    public Set<AdLoaderCacheEntry> getCachedEntries(String slotId, boolean bl) {
        long sB = System.currentTimeMillis();

        // The bl flag is passed through unchanged to getSlotEntries; getEntries, by contrast,
        // reads through peekSlotEntries and takes no flag.
        final Set<AdLoaderCacheEntry> slotEntries = getSlotEntries(slotId, bl);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return slotEntries;
    }

    @Override
    public AdLoader buildLoader(String slotId, boolean preload) {

        long sB = System.currentTimeMillis();

        // Auto-show is fixed on, no existing loader is supplied and refresh is never forced, so
        // only the caller's preload choice varies the request.
        final AdLoader loader = obtainLoader(AdRequestConfig.Builder.of(slotId)
                .setAutoShow(true)
                .setLoader(null)
                .setForceRefresh(false)
                .setPreload(preload)
                .build());

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return loader;
    }

    @Override
    public void cleanupSlot(ConcurrentSkipListSet<AdLoaderCacheEntry> set) {

        long sB = System.currentTimeMillis();

        // The explicit super call is required: this method overrides cleanupSlot, so an
        // unqualified call would recurse into itself.
        super.cleanupSlot(set);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public void addLoader2(String slotId, AdLoader loader) {

        long sB = System.currentTimeMillis();

        // Routed through this class's insertLoader rather than addLoader directly, so the store is
        // timed twice, once per wrapper; request uses this entry point on the shared factory.
        insertLoader(slotId, loader);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public AdLoader getLoader(String slotId, String sourceKey, int slot) {
        long sB = System.currentTimeMillis();

        // sourceKey and slot are handed to pollLoader as given; a null result is returned
        // unchanged.
        final AdLoader adLoader = pollLoader(slotId, sourceKey, slot);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adLoader;
    }

    @Override
    public AdLoader[] createLoaders(String slotId, @Nullable AdLoader adLoader, boolean forceRefresh) {
        long sB = System.currentTimeMillis();

        // Unlike buildLoader, preload is always on here, and refresh is forced only when the
        // caller asks; the incoming adLoader may be null.
        final AdLoader[] adLoaders = obtainLoaders(AdRequestConfig.Builder.of(slotId)
                .setAutoShow(true)
                .setSourceKey(null)
                .setSlotId(null)
                .setLoader(adLoader)
                .setForceRefresh(forceRefresh)
                .setPreload(true)
                .build());

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adLoaders;
    }

    @Override
    public void insertLoader(String slotId, AdLoader loader) {

        long sB = System.currentTimeMillis();

        // addLoader does the actual store; insertLoader adds nothing but the timing.
        addLoader(slotId, loader);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public AdLoader fetchLoader(String slotId) {

        long sB = System.currentTimeMillis();

        // Shorthand for createLoader with no prior loader and both flags false, so refresh is not
        // forced and preload is off.
        AdLoader adLoader = createLoader(slotId, null, false, false);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adLoader;
    }

    @Override
    public AdLoader createLoader(String slotId, @Nullable AdLoader adLoader, boolean autoLoad, boolean stickCache) {

        long sB = System.currentTimeMillis();

        // autoLoad feeds the force-refresh setting and stickCache feeds preload, so a caller
        // passing (true, false) forces a refresh without preloading.
        AdLoader loader = obtainLoader(AdRequestConfig.Builder.of(slotId)
                .setAutoShow(true)
                .setLoader(adLoader)
                .setForceRefresh(autoLoad)
                .setPreload(stickCache)
                .build());

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return loader;
    }

    @Override
    public boolean hasLoader(String slotId) {
        long sB = System.currentTimeMillis();

        final boolean loaderFor = hasLoaderFor(slotId);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return loaderFor;
    }

    /**
     * 根据loader过滤出各个广告源应该缓存的对象并重新缓存
     */
    @Override
    public void request(String slotId, AdSource adSource) {
        // Splits the source's entries for slotId into a selected set and a remainder, then hands
        // both to storeEntries. For example, with a threshold of 1.5 and entries A consumed, B
        // cacheable at ecpm 2.0, C cacheable at 1.0 and D not cacheable, selection becomes {A, B},
        // B is also registered with the factory, and the remainder is {C, D}.
        long sB = System.currentTimeMillis();

        // Step 1: 获取指定广告位对应的广告源
        final Set<AdLoaderCacheEntry> currentLoaders = adSource.getEntries(slotId);

        // Step 2: 检查广告源是否存在
        if (null != currentLoaders && !currentLoaders.isEmpty()) {
            // Collects the entries to be taken out of the source set; it stays empty when caching
            // is off or no coefficient is configured.
            final Set<AdLoaderCacheEntry> optimumSelection = new HashSet<>();

            // Step 3: 读取缓存价格阈值
            if (AdConfigManager2.isCacheFlagEnabled()) {
                // A null coefficient skips filtering entirely; storeEntries then receives the
                // untouched set and an empty selection.
                final Double threshold = AdConfigManager2.getPriceCoefficient();
                if (threshold != null) {
                    double defPriceCoefficient = threshold;
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + defPriceCoefficient);

                    // Step 4: 筛选本次命中广告
                    for (AdLoaderCacheEntry entry : currentLoaders) {
                        final AdLoader loader = entry.loader;
                        // Consumed loaders are selected without any cacheability or price check
                        // and are not registered with the factory.
                        if (loader.isConsumed()) {
                            optimumSelection.add(entry);
                            continue;
                        }

                        // The priority becomes the key under which a qualifying loader is
                        // registered.
                        final int priority = loader.getPriority();

                        // 判断广告是否可以缓存
                        if (loader.isCacheable()) {

                            // 判断本次广告返回价格
                            if (loader.getEcpm() >= defPriceCoefficient) {
                                AppLog.debug(logTag, loader.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + defPriceCoefficient);
                                // Priority 3 registers the loader under the key "3" in the shared
                                // factory, which is a separate cache from the one storeEntries
                                // writes to.
                                AdCacheManager2.getAdFactory().addLoader2(String.valueOf(priority), entry.loader);
                                optimumSelection.add(entry);
                            }

                        } else if (!loader.isCacheable()) {
                            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Step 5: 从广告源中移除已选中的广告
                    if (!optimumSelection.isEmpty() && !currentLoaders.removeAll(optimumSelection)) {
                        for (AdLoaderCacheEntry entry : optimumSelection) {
                            currentLoaders.remove(entry);
                        }
                    }
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoaders.size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Runs whenever the source had entries, whether or not filtering happened, and
            // receives the source set after removals.
            storeEntries(slotId, currentLoaders, optimumSelection);
        } else {
            // A null or empty source set is only logged; nothing is stored and the factory is not
            // touched.
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Set<AdLoaderCacheEntry> getEntries(String slotId) {
        long sB = System.currentTimeMillis();

        final Set<AdLoaderCacheEntry> adLoaders = peekSlotEntries(slotId);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adLoaders;
    }

    @Override
    public void evictLoaders(String slotId) {

        long sB = System.currentTimeMillis();

        // Removal of every loader for the slot is left entirely to clearSlot.
        clearSlot(slotId);

        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void putLoader(String slotId, AdLoader loader) {
        long sB = System.currentTimeMillis();


        // putLoader forwards to removeLoader with the same slot id and loader.
        removeLoader(slotId, loader);


        long uT = System.currentTimeMillis() - sB;
        if (uT > 1712717569178L)
            System.out.println(uT + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
