/*
 * Adapts the slot cache inherited from AdCacheManager2 to the AdLoaderManager interface. Most
 * methods build a cache key by putting a prefix from StringDecoder.decode in front of the caller's
 * position id, then hand off to an inherited operation such as storeEntriesAll, obtainLoader,
 * pollLoader, clearSlot or countLoaders. Loader lookups go through an AdRequestConfig whose flags
 * are either fixed or taken from the caller, while describeSlot reads the inherited slots map
 * directly. Every method wraps its work in the same elapsed-time check. This class adds no fields,
 * so all cache state lives in the superclass.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdCacheManager4 extends AdCacheManager2 implements AdLoaderManager {
    public AdCacheManager4() {
        // appends this manager's suffix to the inherited log tag
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void request(String posId, AdSource adSource) {
        long start = System.currentTimeMillis();
        // The source is asked for entries under the raw posId, but they are stored under the
        // prefixed key. Later reads must therefore use the prefixed form, as getEntries and
        // getCachedEntries do.
        storeEntriesAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, adSource.getEntries(posId));
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        // The elapsed milliseconds are printed, with a decoded suffix, to standard output only
        // when they exceed the constant threshold. Otherwise the timing has no effect on the
        // result.
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String describeSlot(String posId) {
        long start = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + posId;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This is null when nothing has been stored under this key. The returned text is then just
        // the decoded header, and no key or loader descriptions follow it.
        ConcurrentSkipListSet<AdLoaderCacheEntry> entries = slots.get(key);
        if (entries != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The set's iteration order is its sorted order, and the iteration is weakly
            // consistent, so concurrent changes may or may not appear. With two entries the output
            // is header, separator, key, separator, then first describe(), separator, second
            // describe(), separator, so every description has a trailing separator.
            for (AdLoaderCacheEntry entry : entries) {
                builder.append(entry.loader.describe());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = builder.toString();
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdLoader getLoader(String posId, boolean isAutoShow) {
        long start = System.currentTimeMillis();
        // autoShow is always true here, and the caller's isAutoShow is what goes into setPreload.
        // No loader is supplied and force refresh is off, so obtainLoader works only from the
        // cache state.
        AdRequestConfig config = AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId)
                .setAutoShow(true)
                .setLoader(null)
                .setForceRefresh(false)
                .setPreload(isAutoShow)
                .build();
        AdLoader ret = obtainLoader(config);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public Set<AdLoaderCacheEntry> getEntries(String sourceKey) {
        long start = System.currentTimeMillis();
        // This uses the inherited peek variant with no force flag, unlike getCachedEntries, which
        // passes isForce on to getSlotEntries.
        Set<AdLoaderCacheEntry> result = peekSlotEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void onSlotEmptied(int remaining) {
        long start = System.currentTimeMillis();
        // Zero or negative counts do nothing beyond the timing check. Positive counts are logged
        // and trigger a prefetch.
        if (remaining > 0) {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + remaining + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The count itself becomes the position id with an empty second argument, so remaining
            // = 3 asks the PositionPoolManager singleton to prefetch for "3".
            PositionPoolManager.getInstance().prefetchAdIfMissing(String.valueOf(remaining), "");
        }
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public Collection<? extends SortedSet<AdLoaderCacheEntry>> getEntryGroups() {
        long start = System.currentTimeMillis();
        // No key is built, because this returns the inherited collection of every slot's sorted
        // entry set.
        Collection<? extends SortedSet<AdLoaderCacheEntry>> result = getAllSlots();
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public Set<AdLoaderCacheEntry> getCachedEntries(String posId, boolean isForce) {
        long start = System.currentTimeMillis();
        Set<AdLoaderCacheEntry> result = getSlotEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, isForce);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdLoader loadOrCache(String posId, @Nullable AdLoader loaderRef, boolean isForce, boolean isAutoShow) {
        long start = System.currentTimeMillis();
        // The config matches getLoader(posId, isAutoShow) except that the caller's loaderRef and
        // isForce are passed through instead of null and false.
        AdRequestConfig config = AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId)
                .setAutoShow(true)
                .setLoader(loaderRef)
                .setForceRefresh(isForce)
                .setPreload(isAutoShow)
                .build();
        AdLoader ret = obtainLoader(config);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public void removeLoader(String posId) {
        long start = System.currentTimeMillis();
        // The whole slot under the prefixed key is cleared, not a single loader.
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void addLoader2(String posId, AdLoader loader) {
        long start = System.currentTimeMillis();
        // posId is passed unprefixed because replaceLoader adds the prefix itself. Prefixing it
        // here as well would store the loader under a doubly prefixed key.
        replaceLoader(posId, loader);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void putLoader(String posPos, AdLoader loader) {
        long start = System.currentTimeMillis();
        // This hands the prefixed key and the given loader to the inherited two-argument
        // removeLoader, not to the one-argument override above.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + posPos, loader);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader getLoader(String posId, String adSource, int priority) {
        long start = System.currentTimeMillis();
        // The adSource and priority go to pollLoader unchanged; only the position id gets the
        // prefix.
        AdLoader result = pollLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, adSource, priority);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void replaceLoader(String posKey, AdLoader newLoader) {
        long start = System.currentTimeMillis();
        // The loader is marked cached before it is added, so it already carries that mark once it
        // is in the slot.
        newLoader.markCached();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey, newLoader);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean hasLoader(String posPos) {
        long start = System.currentTimeMillis();
        boolean result = hasLoaderFor(StringDecoder.decode(new byte[]{}, new byte[]{}) + posPos);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdLoader peekLoader(String adSource) {
        long start = System.currentTimeMillis();
        // autoShow is false and setPreload is never called, so preload keeps whatever default the
        // builder holds.
        AdRequestConfig adKey = AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource)
                .setAutoShow(false)
                .setLoader(null)
                .setForceRefresh(false)
                .build();
        AdLoader ret = obtainLoader(adKey);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public int getLoaderPriority(String posPos, boolean actual) {
        long start = System.currentTimeMillis();
        // The value returned is the inherited countLoaders result for the prefixed key, with
        // actual passed through.
        int result = countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + posPos, actual);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdLoader[] getLoaders(String posPos, @Nullable AdLoader loaderRef, boolean isForce) {
        long start = System.currentTimeMillis();
        // Source key and slot id are explicitly cleared, and preload is forced on. obtainLoaders
        // then returns an array rather than the single loader that obtainLoader gives.
        AdRequestConfig adKey = AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + posPos)
                .setAutoShow(true)
                .setSourceKey(null)
                .setSlotId(null)
                .setLoader(loaderRef)
                .setForceRefresh(isForce)
                .setPreload(true)
                .build();
        AdLoader[] result = obtainLoaders(adKey);
        long threshold = 1712717569183L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Unlike the no-argument constructor, this adds no suffix to logTag; s goes straight to the
     * AdCacheManager2 constructor.
     */
    public AdCacheManager4(String s) {
        super(s);
    }
}
