/*
 * Implements the AdLoaderProvider2 calls by forwarding each one to the inherited AdCacheManager2
 * cache, usually after putting a decoded prefix before the caller's slot name to form the cache
 * key. Most methods follow one pattern: take the start time, call one inherited helper such as
 * obtainLoader, pollLoader or clearSlot, then print the elapsed milliseconds only if they exceed a
 * fixed threshold. The shared state is the inherited slots map from key to a sorted concurrent set
 * of cache entries, which describeSlot and containsLoader read directly. Loader requests are built
 * with AdRequestConfig.Builder, and the builder methods differ only in the flags they set.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class DefaultAdFactory extends AdCacheManager2 implements AdLoaderProvider2 {

    public DefaultAdFactory() {
        super();
        // Appends a decoded suffix to the inherited log tag after super() has run, so debug lines
        // from this class use the combined tag.
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void request(String slotName, AdSource adSource) {
        // Start of the timing pattern repeated in every method: the elapsed wall-clock
        // milliseconds go to standard output only when they exceed the long constant checked
        // below.
        long startTime = System.currentTimeMillis();

        // Add loaders for the slot
        storeEntriesAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName, adSource.getEntries(slotName));

        long duration = System.currentTimeMillis() - startTime;
        // Only durations above this constant are printed; shorter calls produce no output.
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String slotName, @Nullable String adSourceKey, @Nullable String slotId) {
        long startTime = System.currentTimeMillis();

        // Check if a loader exists for the given slot name, source key, and slot ID
        String formattedSlotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName;
        // The source key and slot ID may be null; how a null narrows or widens the match is left
        // to hasLoaderMatching.
        boolean hasMatch = hasLoaderMatching(formattedSlotName, adSourceKey, slotId);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return hasMatch;
    }

    @Override
    public String describeSlot(String slotName) {
        long startTime = System.currentTimeMillis();

        // Build the description
        StringBuilder descriptionBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String formattedSlotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName;
        ConcurrentSkipListSet<AdLoaderCacheEntry> loaders = slots.get(formattedSlotName);

        if (loaders != null) {
            descriptionBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(formattedSlotName).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The skip-list set iterates in its sorted order and its iterator does not throw on
            // concurrent changes, so descriptions follow that order even while loaders are added
            // or removed.
            for (AdLoaderCacheEntry entry : loaders) {
                descriptionBuilder.append(entry.loader.describe()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String description = descriptionBuilder.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return description;
    }

    @Override
    public AdLoader createLoader(final String slotName, @Nullable final String adSourceKey, @Nullable final String slotId, boolean preload) {
        long startTime = System.currentTimeMillis();

        // Configure and obtain the ad loader
        AdLoader adLoader = obtainLoader(AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName)
                .setAutoShow(true)
                .setSourceKey(adSourceKey)
                .setSlotId(slotId)
                .setPreload(preload)
                .build());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }


    @Override
    public Set<AdLoaderCacheEntry> getEntries(String slotName) {
        long startTime = System.currentTimeMillis();

        String formattedSlotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName;
        // Uses peekSlotEntries, while getCachedEntries uses getSlotEntries with a rendering
        // filter.
        Set<AdLoaderCacheEntry> cachedAds = peekSlotEntries(formattedSlotName);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cachedAds;
    }

    @Override
    public void putLoader(String slotName, AdLoader adLoader) {

        long startTime = System.currentTimeMillis();


        // Removes adLoader from the prefixed slot rather than adding it; insertion goes through
        // recycleLoader or addLoader2.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName, adLoader);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public Collection<? extends SortedSet<AdLoaderCacheEntry>> getEntryGroups() {
        long startTime = System.currentTimeMillis();

        // Get all cache slots
        Collection<? extends SortedSet<AdLoaderCacheEntry>> allSlots = getAllSlots();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return allSlots;


    }

    @Override
    public Set<AdLoaderCacheEntry> getCachedEntries(String slotName, boolean isFullyRendered) {
        long startTime = System.currentTimeMillis();

        String formattedSlotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName;
        // isFullyRendered is passed unchanged as the filter flag of getSlotEntries.
        Set<AdLoaderCacheEntry> filteredAds = getSlotEntries(formattedSlotName, isFullyRendered);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return filteredAds;
    }


    @Override
    public AdLoader createLoaderWithCache(final String slotName, @Nullable final String adSourceKey, @Nullable final String slotId,
                                                   @Nullable AdLoader cachedAdLoader, boolean isRegenerate, boolean isPreload) {

        long startTime = System.currentTimeMillis();

        // Configure and obtain the ad loader
        AdLoader adLoader = obtainLoader(AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName)
                .setAutoShow(true)
                .setSourceKey(adSourceKey)
                .setSlotId(slotId)
                .setLoader(cachedAdLoader)
                .setForceRefresh(isRegenerate)
                .setPreload(isPreload)
                .build());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }

    @Override
    public AdLoader getLoader(String slotName, @Nullable String adSourceKey, @Nullable String slotId) {

        long startTime = System.currentTimeMillis();

        // Configure and obtain the ad loader with auto show off
        AdLoader adLoader = obtainLoader(AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName)
                .setAutoShow(false)
                .setSourceKey(adSourceKey)
                .setSlotId(slotId)
                .build());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;

    }

    @Override
    public void addLoader2(String slotName, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        // Delegates to recycleLoader, which releases the loader before caching it; slotName is
        // passed unprefixed because recycleLoader adds the prefix itself.
        recycleLoader(slotName, adLoader);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public AdLoader getLoader(String slotName, String slotId, int sortPriority) {
        long startTime = System.currentTimeMillis();

        // Poll a loader for the given slot name and slot ID, considering sort priority
        String formattedSlotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName;
        // The prefix is applied to the slot name, while slotId and sortPriority reach pollLoader
        // unchanged.
        AdLoader adLoader = pollLoader(formattedSlotName, slotId, sortPriority);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }


    @Override
    public boolean containsLoader(String slotName, String slotId) {
        long startTime = System.currentTimeMillis();

        // Check if a valid AdLoader exists for the given slot ID
        if (slotId == null) {
            // A null slot ID returns false at once, because the cache key below is built from the
            // slot ID and not from the slot name.
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569180L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The key comes from slotId, and slotName is only compared with each controller's slot
        // key; for example, containsLoader("home", "s1") looks in the set stored under the prefix
        // plus "s1" and returns true only if some loader's controller reports the slot key "home".
        String adSlotKey =  StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;

        if (slots.containsKey(adSlotKey)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> cachedLoaders = slots.get(adSlotKey);

            // filteredLoaders starts as the live cached set and is replaced only when the force
            // flag below is on.
            Set<AdLoaderCacheEntry> filteredLoaders = cachedLoaders;
            if (filteredLoaders != null && !cachedLoaders.isEmpty()) {
                // Non-empty sets go through cleanupSlot before they are read, so the checks below
                // see the set after that cleanup.
                cleanupSlot(cachedLoaders);
            }

            // Log the contents of the cache for debugging
            if (AppBootstrap2.isDebugMode()) {
                // In debug mode, logs the key and the whole cached set under the combined log tag.
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoaders.toString());
            }

            // Skip reusable loaders when the config flag is on
            if (AdConfigManager2.getInstance().isForceEnabled()) {
                // A separate HashSet leaves the cached set untouched while dropping loaders for
                // which isReusable is true; with three entries of which one is reusable, only two
                // are checked below.
                Set<AdLoaderCacheEntry> filteredCopy = new HashSet<>();
                for (AdLoaderCacheEntry entry : cachedLoaders) {
                    if (isReusable(entry.loader)) continue;
                    filteredCopy.add(entry);
                }
                filteredLoaders = filteredCopy;
            }

            // Check if any loader's controller has the expected slot ID
            for (AdLoaderCacheEntry entry : filteredLoaders) {
                // Entries whose loader has no controller are skipped, and the first controller
                // whose slot key equals slotName ends the search with true.
                AdLoadController controller = entry.loader.getLoadController();
                if (controller != null && controller.getSlotKey().equals(slotName)) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1712717569180L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    @Override
    public void recycleLoader(String slotName, AdLoader factory) {

        long startTime = System.currentTimeMillis();

        // release() is called before the loader is added under the prefixed key, so the cache
        // receives the loader in its released state.
        factory.release();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName, factory);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public AdLoader[] getLoaders(final String slotName, @Nullable final String adSourceKey, @Nullable final String slotId,
                                          @Nullable AdLoader cachedAdLoader, boolean isRegenerate) {

        long startTime = System.currentTimeMillis();

        // Configure and obtain the ad loaders
        AdLoader[] adLoaders = obtainLoaders(AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName)
                .setAutoShow(true)
                .setSourceKey(adSourceKey)
                .setSlotId(slotId)
                .setLoader(cachedAdLoader)
                .setForceRefresh(isRegenerate)
                .setPreload(true)
                .build());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoaders;
    }

    @Override
    public void clearLoaders(String slotName) {
        long startTime = System.currentTimeMillis();

        // Clears the whole set held under the prefixed key in a single call.
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569180L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
