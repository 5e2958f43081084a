/*
 * Maps string keys onto the slot-keyed cache inherited from AdCacheManager2, to serve the
 * AdLoaderStore operations. Most methods prepend a string from StringDecoder to the caller's key
 * and hand it to a superclass method, so stores and lookups reach the superclass with keys built
 * the same way. Loader lookups are built as AdRequestConfig objects with different autoShow,
 * forceRefresh and preload settings and are passed to obtainLoader or obtainLoaders. findLoader
 * and addLoader2 call other methods of this class with the key unprefixed, because those methods
 * add the prefix themselves.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

// 广告加载器缓存实现，处理广告数据缓存和加载

public final class LoaderCacheImpl extends AdCacheManager2 implements AdLoaderStore {

    public LoaderCacheImpl(String logTag) {
        super(logTag);
    }

    /**
     * Uses the superclass default setup, then extends the inherited logTag with a decoded string;
     * the other constructor passes the given tag through as is.
     */
    public LoaderCacheImpl() {
        super();
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Asks obtainLoaders for every matching loader rather than one. The config turns autoShow and
     * preload on, sets no source key or slot id, passes the optional loader along and takes
     * forceRefresh from checkInMemory.
     */
    @Override
    public AdLoader[] loadAll(String key, @Nullable AdLoader adLoader, boolean checkInMemory) {
        long startTime = System.currentTimeMillis();
        AdLoader[] result = obtainLoaders(AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .setAutoShow(true)
                .setSourceKey(null)
                .setSlotId(null)
                .setLoader(adLoader)
                .setForceRefresh(checkInMemory)
                .setPreload(true)
                .build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void request(String sourceKey, AdSource key) {
        long startTime = System.currentTimeMillis();
        // Copies the entries that AdSource holds for sourceKey into the slot for the prefixed key;
        // the AdSource lookup uses the raw sourceKey, and only the storage key gets the prefix.
        storeEntriesAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey, key.getEntries(sourceKey));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void attachLoader(String adPos, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // prepareCache runs before addLoader, so the loader is already prepared when the
        // superclass stores it under the prefixed slot key.
        adLoader.prepareCache();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPos, adLoader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always returns false and reads no state.
     */
    @Override
    public boolean isForceEnabled() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Builds text listing the source id of each entry in the slot for the prefixed key, in the
     * ascending order a ConcurrentSkipListSet keeps. If no slot exists, only the builder's initial
     * text is returned. Iterating the skip-list set takes no lock and may miss entries added or
     * removed during the loop.
     */
    @Override
    public String describeSlot(String loaderList) {
        long startTime = System.currentTimeMillis();
        // The parameter is replaced by the prefixed key, so the slot lookup and the text appended
        // below both use the prefixed form.
        loaderList = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderList;
        StringBuilder result = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<AdLoaderCacheEntry> value = slots.get(loaderList);
        if (value != null) {
            result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.append(loaderList);
            result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoaderCacheEntry i : value) {
                result.append(i.loader.getSourceId());
                result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String finalResult = result.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return finalResult;
    }

    @Override
    public Set<AdLoaderCacheEntry> getEntries(String sourceKey) {
        long startTime = System.currentTimeMillis();
        Set<AdLoaderCacheEntry> result = peekSlotEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Clears the whole slot for the prefixed id, unlike putLoader, which hands a single loader to
     * the two-argument removeLoader.
     */
    @Override
    public void removeLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isLoaderActive(String stamp, boolean isCacheEnabled) {
        long startTime = System.currentTimeMillis();
        // Returns hasAvailableLoader for the prefixed stamp and forwards isCacheEnabled unchanged.
        boolean result = hasAvailableLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + stamp, isCacheEnabled);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Logs under this instance's logTag, then calls loadHighEcpmConfig on the AdPoolManager
     * singleton.
     */
    @Override
    public void onSlotEmptied(int key) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPoolManager.getInstance().loadHighEcpmConfig();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Collection<? extends SortedSet<AdLoaderCacheEntry>> getEntryGroups() {
        long startTime = System.currentTimeMillis();
        // getAllSlots is held in a raw Collection so that it can be returned as the wildcard
        // sorted-set type.
        Collection result = getAllSlots();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public Set<AdLoaderCacheEntry> getCachedEntries(String slotId, boolean isInit) {
        long startTime = System.currentTimeMillis();
        // Passes the prefixed id and isInit straight to getSlotEntries.
        Set<AdLoaderCacheEntry> result = getSlotEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, isInit);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdLoader getLoader(String adStamp) {
        long startTime = System.currentTimeMillis();
        // The config turns autoShow off and carries the prefixed stamp; every other builder
        // setting stays at its default, and obtainLoader returns a single loader.
        AdLoader result = obtainLoader(AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + adStamp)
                .setAutoShow(false)
                .build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void addLoader2(String stamp, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Passes the raw stamp to attachLoader, which adds the prefix; prefixing here would apply
        // it twice.
        attachLoader(stamp, adLoader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public AdLoader getLoader(String stamp, String name, int osid) {
        long startTime = System.currentTimeMillis();
        // Delegates to pollLoader with the prefixed stamp, plus name and osid unchanged.
        AdLoader result = pollLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + stamp, name, osid);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdLoader findLoader(String stamp) {
        long startTime = System.currentTimeMillis();
        // Calls selectLoader with no loader and forceRefresh off, and passes the stamp unprefixed
        // because selectLoader adds the prefix.
        AdLoader result = selectLoader(stamp, null, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void putLoader(String adStamp, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Despite its name, this hands the loader to the superclass's two-argument removeLoader
        // under the prefixed stamp.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adStamp, adLoader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getLoaderPriority(String id, boolean isPreload) {
        long startTime = System.currentTimeMillis();
        // The returned value is the superclass's countLoaders result for the prefixed id and
        // isPreload.
        int result = countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + id, isPreload);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdLoader selectLoader(String slotId, @Nullable AdLoader adLoader, boolean checkInMemory) {
        long startTime = System.currentTimeMillis();
        // Shapes the request like loadAll, but without preload and the null source key and slot
        // id, and resolves it through obtainLoader to a single loader; forceRefresh again comes
        // from checkInMemory.
        AdLoader result = obtainLoader(AdRequestConfig.Builder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId)
                .setAutoShow(true)
                .setLoader(adLoader)
                .setForceRefresh(checkInMemory)
                .build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569182L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

}
