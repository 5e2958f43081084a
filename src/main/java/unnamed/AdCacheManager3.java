/*
 * Picks, for each ad position type, one cached ad loader entry that may be reused, drawing on two
 * pools and passing every candidate through a chain of filters. The constructor builds that chain
 * and a composite source once. Both loadAd and refreshCache call the composite source. It asks the
 * secondary pool and then the primary pool for their picks and merges them into one map keyed by
 * position type, keeping the higher eCPM. Each filter first defers to the filter it wraps, so the
 * expiry check runs before the price check, which runs before the shown-status check. loadAd hands
 * one entry's figures to a callback on the main thread, while refreshCache passes the whole map to
 * the listener; the refresh flag also changes how loading entries are picked and merged, and drops
 * them from the final map.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * 聚合广告缓存管理器
 */
public class AdCacheManager3 {

    /**
     * Tag for the debug lines written by logCacheContents and loadAd; the nested classes pass
     * their own tag to AppLog instead.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 默认的广告缓存有效时间 10分钟
     */
    public static final int DEFAULT_TIMEOUT_MINUTES = 10;
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Used with cacheTimeMinutes in ExpiryFilter: 1000 * 60 = 60000, so the default of 10 minutes
     * becomes a 600000 ms threshold.
     */
    public static final int MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;

    /**
     * 缓存过滤器
     */
    private final AdFilter filter;
    /**
     * 缓存来源
     */
    private final CacheSource source;

    /**
     * Receives the map produced by refreshCache; when null, refreshCache still runs the full load
     * but reports nothing.
     */
    private final
    AdResultListener listener;

    public AdCacheManager3(AdResultListener listener) {
        this.listener = listener;

        // 创建缓存过滤器
        AdFilter priceFilter = new PriceFilter(new ExpiryFilter(null));
        // Each filter calls its wrapped filter before its own check, so evaluation runs
        // ExpiryFilter, then PriceFilter, then StatusFilter, and a rejection at any step skips the
        // later checks.
        filter = new StatusFilter(priceFilter);

        // 缓存来源队列
        CacheSource secSource = new SecondaryPoolSource();
        CacheSource priSource = new PrimaryPoolSource();
        // Order matters: CompositeCacheSource loads the secondary pool first, so on an equal eCPM
        // outside a refresh the primary entry replaces it only if it was loaded later.
        source = new CompositeCacheSource(secSource, priSource);
    }

    /**
     * Writes one debug line per entry, with a tag picked by bidding first, then preloaded, then
     * neither; null entries or loaders are skipped, and an empty map yields a single line instead.
     */
    private static void logCacheContents(HashMap<Integer, AdLoaderCacheEntry> cache) {
        long t11604 = System.currentTimeMillis();
        if (cache.size() > 0) {
            Set<Integer> typeSet = cache.keySet();
            for (Integer integer : typeSet) {
                AdLoaderCacheEntry entry = cache.get(integer);
                AdLoader loader = null;
                if (entry != null) {
                    loader = entry.loader;
                }
                if (loader != null) {
                    String tag = loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : (loader.isPreloaded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + integer + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                }
            }
        } else {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long t21604 = System.currentTimeMillis();
        long speedD = t21604 - t11604;
        if (speedD > 1712717569015L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 打印缓存内容
     *
     * @param cache 缓存内容
     */
    public static void logCache(HashMap cache) {
        long t11605 = System.currentTimeMillis();
        // Callers must pass a map from Integer to AdLoaderCacheEntry; the raw parameter type lets
        // any HashMap through at compile time.
        logCacheContents(cache);
        long t21605 = System.currentTimeMillis();
        long speedD = t21605 - t11605;
        if (speedD > 1712717569016L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 加载广告
     *
     * @param postId     广告点位ID
     * @param adCallback 广告数据回调接口
     */
    @WorkerThread
    public void loadAd(final int postId, final ResultCallback3<Measurement> adCallback) {
        long t11606 = System.currentTimeMillis();
        // With refresh false, loading entries are kept and equal-eCPM ties go to the later-loaded
        // entry; the whole filter and merge pass runs inside this call, which is why it belongs on
        // a worker thread.
        HashMap<Integer, AdLoaderCacheEntry> all = source.load(filter, false);

        // Keys are position types from getAdPositionType, so postId only matches when it is such a
        // type; an absent key means no pool had an entry that passed every filter.
        final AdLoaderCacheEntry entry = all.get(postId);
        if (entry == null) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + postId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches deliver through the main thread, with null when nothing qualified.
            ThreadUtils3.postToMain(() -> {
                long t11617 = System.currentTimeMillis();
                adCallback.onResult(null);
                long t21617 = System.currentTimeMillis();
                long speedD = t21617 - t11617;
                if (speedD > 1712717569016L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } else {
            ThreadUtils3.postToMain(() -> {
                long t11607 = System.currentTimeMillis();
                // The loader's figures are read when the main thread runs this lambda, not at
                // lookup time, so they reflect the loader's state at that later moment.
                adCallback.onResult(new Measurement(entry.loader.getAdPositionType(), entry.loader.getEcpm(), entry.getRemainingTime()));
                long t21607 = System.currentTimeMillis();
                long speedD = t21607 - t11607;
                if (speedD > 1712717569015L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
        long t21606 = System.currentTimeMillis();
        long speedD = t21606 - t11606;
        if (speedD > 1712717569015L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 刷新缓存
     */
    @WorkerThread
    public void refreshCache() {
        long t11608 = System.currentTimeMillis();
        // With refresh true, each pool prefers loading entries, a tie marks the kept entry as
        // loading, and CompositeCacheSource then removes every loading entry before returning.
        HashMap<Integer, AdLoaderCacheEntry> cache = source.load(filter, true);
        if (listener != null) {
            // Guarantees the listener never receives null, whatever the source returns.
            if (cache == null) {
                cache = new HashMap<>();
            }
            listener.onCacheRefreshed(cache);
        }
        long t21608 = System.currentTimeMillis();
        long speedD = t21608 - t11608;
        if (speedD > 1712717569015L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the chosen entry per position type after applying the filter; the refresh flag lets
     * an implementation treat loading entries differently.
     */
    public interface CacheSource {

        HashMap<Integer, AdLoaderCacheEntry> load(AdFilter filter, boolean refresh);
    }


    /**
     * Sends one load to each of its sources in constructor order and folds their maps into a
     * single map with mergeEntry.
     */
    public static final class CompositeCacheSource implements CacheSource {

        private final List<CacheSource> sources;

        private CompositeCacheSource(CacheSource... sources) {
            // Arrays.asList returns a fixed-size list backed by the varargs array, so the set of
            // sources cannot grow or shrink after construction.
            this.sources = Arrays.asList(sources);
        }

        @Override
        public HashMap<Integer, AdLoaderCacheEntry> load(AdFilter filter, boolean isRefresh) {
            long t11609 = System.currentTimeMillis();
            HashMap<Integer, AdLoaderCacheEntry> all = new HashMap<>();

            for (CacheSource source : sources) {
                HashMap<Integer, AdLoaderCacheEntry> cache = source.load(filter, isRefresh);
                // A source that returns null is skipped rather than aborting the merge.
                if (cache != null) {
                    for (Map.Entry<Integer, AdLoaderCacheEntry> entry : cache.entrySet()) {
                        Integer type = entry.getKey();
                        AdLoaderCacheEntry entry1 = entry.getValue();
                        mergeEntry(all, type, entry1, isRefresh);
                    }
                }
            }

            // Removal runs only after all sources are merged, so a loading flag set by mergeEntry
            // on a tie also causes that type to be dropped.
            if (isRefresh) {
                removeExpired(all);
            }

            // 打印缓存
            AdCacheManager3.logCache(all);
            long t21609 = System.currentTimeMillis();
            long speedD = t21609 - t11609;
            if (speedD > 1712717569014L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return all;
        }

        /**
         * Removes every entry whose isLoading() is true; a null or empty map is left unchanged.
         */
        private void removeExpired(HashMap<Integer, AdLoaderCacheEntry> all) {
            long t11610 = System.currentTimeMillis();
            if (all == null) {
                long t21610 = System.currentTimeMillis();
                long speedD = t21610 - t11610;
                if (speedD > 1712717569014L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (all.size() > 0) {
                // Keys are collected first and removed afterwards, because removing during the
                // entrySet loop would throw ConcurrentModificationException.
                List<Integer> deleteList = new ArrayList<>();
                for (Map.Entry<Integer, AdLoaderCacheEntry> entryMap : all.entrySet()) {
                    AdLoaderCacheEntry entry = entryMap.getValue();

                    if (entry.isLoading()) {
                        // 需要删除
                        deleteList.add(entryMap.getKey());
                    }
                }

                if (deleteList.size() > 0) {
                    for (Integer type : deleteList) {
                        // remove returns the dropped entry, so it can be logged with the same
                        // bidding/preloaded tag rule as logCacheContents.
                        AdLoaderCacheEntry entry = all.remove(type);
                        if (entry != null) {
                            AdLoader loader = entry.loader;
                            String tag = loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : (loader.isPreloaded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }

            long t21610 = System.currentTimeMillis();
            long speedD = t21610 - t11610;
            if (speedD > 1712717569014L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Keeps, per type, the entry with the higher eCPM. With 5.0 stored and 8.0 arriving, the
         * new entry replaces it; with 8.0 stored and 5.0 arriving, nothing changes.
         */
        private void mergeEntry(HashMap<Integer, AdLoaderCacheEntry> all, Integer type, AdLoaderCacheEntry entry, boolean isRefresh) {
            long t11611 = System.currentTimeMillis();
            if (!all.containsKey(type)) {
                all.put(type, entry);
            } else {
                AdLoaderCacheEntry entry0 = all.get(type);
                double ecpm0 = 0;
                // A missing stored entry or loader counts as eCPM 0, so any positive incoming eCPM
                // replaces it.
                if (entry0 != null && entry0.loader != null) {
                    ecpm0 = entry0.loader.getEcpm();
                }
                double ecpm1 = entry.loader.getEcpm();
                // Double.compare gives a total order: NaN counts as larger than any number, and
                // two NaNs count as equal.
                int i = Double.compare(ecpm1, ecpm0);
                if (i > 0) {
                    all.put(type, entry);
                } else if (i == 0) {
                    // On refresh the stored entry is kept and marked loading if either side is
                    // loading, which makes removeExpired drop that type entirely.
                    if (isRefresh) {
                        if (entry0.isLoading() || entry.isLoading()) {
                            entry0.setLoading(true);
                        }
                    } else {
                        // Outside refresh the later load wins: with stored load time 100 and
                        // incoming 200, the incoming entry replaces it; equal times keep the
                        // stored one.
                        if (entry0.getLoadTime() < entry.getLoadTime()) {
                            all.put(type, entry);
                        }
                    }
                }
            }

            long t21611 = System.currentTimeMillis();
            long speedD = t21611 - t11611;
            if (speedD > 1712717569014L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface AdFilter {

        /**
         * 是否接受
         *
         * @param entry 缓存实体
         * @return {@code true}:接受，{@code false}：不接受
         */
        boolean accept(AdLoaderCacheEntry entry);
    }

    /**
     * Holds the wrapped filter; subclasses consult next first and apply their own check only when
     * it accepts or is null.
     */
    public abstract static class BaseFilter implements AdFilter {

        /**
         * Null ends the chain; in the chain built by AdCacheManager3, ExpiryFilter is the last
         * link.
         */
        public AdFilter next;

        public BaseFilter(AdFilter next) {
            this.next = next;
        }

        public AdConfig8.AdReqFreqConfig getConfig() {
            long t11612 = System.currentTimeMillis();
            // Loads the config holder twice; a null holder or a null adReqFreqConfigDto both give
            // null, which callers treat as no configuration.
            AdConfig8.AdReqFreqConfig config = AdConfigCache.loadSourceShows() != null ? AdConfigCache.loadSourceShows().adReqFreqConfigDto : null;
            long t21612 = System.currentTimeMillis();
            long speedD = t21612 - t11612;
            if (speedD > 1712717569013L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return config;
        }
    }

    /**
     * Accepts an entry only when it is not timed out and has been held for at least the configured
     * cache time.
     */
    public static final class ExpiryFilter extends BaseFilter {

        public ExpiryFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(AdLoaderCacheEntry entry) {
            long t11613 = System.currentTimeMillis();
            boolean hasNext = true;
            if (next != null) {
                hasNext = next.accept(entry);
            }
            if (!hasNext) {
                long t21613 = System.currentTimeMillis();
                long speedD = t21613 - t11613;
                if (speedD > 1712717569015L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // With the default 10 minutes the bar is 60000 * 10 = 600000 ms: an entry held 420000
            // ms (7 min) is rejected and one held 720000 ms (12 min) is accepted; the long cast
            // keeps large minute values from overflowing int.
            int cacheTimeMinutes = DEFAULT_TIMEOUT_MINUTES;
            // When a config is present, highPriceCacheTime replaces the default even if it is 0,
            // which passes any entry whose duration is not negative.
            if (getConfig() != null) {
                cacheTimeMinutes = getConfig().highPriceCacheTime;
            }

            // 当前时间
            long currentTime = SystemClock.elapsedRealtime();
            // 加载时间
            long loadTime = entry.getLoadTime();
            // loadTime has to be on the SystemClock.elapsedRealtime clock for this difference to
            // be a real age in milliseconds.
            long duration = currentTime - loadTime;
            // 广告点位类型
            int type = entry.loader.getAdPositionType();
            String typeName = entry.loader.getTypeName();

            // 是否超时
            if (entry.isTimedOut()) {
                // A timed-out entry is rejected whatever its age.
                hasNext = false;
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeName + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration / MILLIS_PER_SECOND + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // 超出时间以外才能加载
                hasNext = duration >= (MILLIS_PER_MINUTE * (long) cacheTimeMinutes);
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeName + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration / MILLIS_PER_SECOND + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheTimeMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((hasNext) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            long t21613 = System.currentTimeMillis();
            long speedD = t21613 - t11613;
            if (speedD > 1712717569015L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return hasNext;
        }
    }

    /**
     * Takes candidates from the entry groups of AdCacheManager2.getAdFactory(); from each group it
     * uses at most one entry, the first in the group's iteration order that passes the filter.
     */
    public static final class PrimaryPoolSource implements CacheSource {

        private PrimaryPoolSource() {
        }

        @Override
        public HashMap<Integer, AdLoaderCacheEntry> load(AdFilter filter, boolean isRefresh) {
            long t11614 = System.currentTimeMillis();
            Collection<? extends SortedSet<AdLoaderCacheEntry>> sets = AdCacheManager2.getAdFactory().getEntryGroups();
            // An empty collection only logs; the loop below then leaves the map empty.
            if (sets.size() == 0) {
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, AdLoaderCacheEntry> all = new HashMap<>();
            for (SortedSet<AdLoaderCacheEntry> set : sets) {
                for (AdLoaderCacheEntry entry : set) {
                    // Entries rejected by the filter are skipped, and the scan continues with the
                    // next entry in the same group.
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int type = loader.getAdPositionType();
                        // On refresh a loading entry overwrites whatever an earlier group stored
                        // for this type.
                        if (isRefresh && entry.isLoading()) {
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            all.put(type, entry);
                            // 结束循环
                            break;
                        }

                        // Otherwise the first group to produce a type keeps it, and later groups
                        // with the same type are ignored whatever their eCPM.
                        if (all.get(type) == null) {
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            all.put(type, entry);
                        }
                        // 结束循环
                        break;
                    }
                }
            }

            // Logging pass only; the returned map is not changed here.
            if (all.size() > 0) {
                // 遍历
                Set<Integer> typeSet = all.keySet();
                for (Integer integer : typeSet) {
                    AdLoaderCacheEntry entry = all.get(integer);
                    AdLoader loader = null;
                    if (entry != null) {
                        loader = entry.loader;
                    }
                    if (loader != null) {
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + integer + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long t21614 = System.currentTimeMillis();
            long speedD = t21614 - t11614;
            if (speedD > 1712717569015L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return all;
        }
    }

    /**
     * Accepts only types that have a matching entry in highPriceUnShowRecycleFields and whose eCPM
     * meets that entry's threshold; with no config or no matching type, the entry is rejected.
     */
    public static final class PriceFilter extends BaseFilter {

        public PriceFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(AdLoaderCacheEntry entry) {
            long t11615 = System.currentTimeMillis();
            boolean hasNext = true;
            if (next != null) {
                hasNext = next.accept(entry);
            }
            if (!hasNext) {
                long t21615 = System.currentTimeMillis();
                long speedD = t21615 - t11615;
                if (speedD > 1712717569013L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // 广告点位类型
            AdLoader loader = entry.loader;
            int type = loader.getAdPositionType();
            // 广告ecpm
            double ecpm = loader.getEcpm();
            // 高价未曝光是否回收 的配置
            List<AdConfig8.EcpmPositionConfig> ecpmPositionConfigList = null;
            if (getConfig() != null) {
                ecpmPositionConfigList = getConfig().highPriceUnShowRecycleFields;
            }

            boolean hasMatchConfig = false;
            // 价格配置
            if (ecpmPositionConfigList != null) {
                for (AdConfig8.EcpmPositionConfig config : ecpmPositionConfigList) {
                    // The first config with the entry's position type decides, and later
                    // duplicates for the same type are never read. For example, positionType 3
                    // with ecpm 50 accepts a type-3 entry at 60 or 50 and rejects one at 40.
                    if (type == config.positionType) {
                        // 满足高价未曝光的回收
                        hasNext = ecpm >= config.ecpm;
                        hasMatchConfig = true;
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getTypeName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ecpm).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(config.ecpm).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(hasNext ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        break;
                    }
                }
            }

            // Reached with no config list, an empty list, or no matching type; each of these
            // rejects the entry.
            if (!hasMatchConfig) {
                hasNext = false;
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long t21615 = System.currentTimeMillis();
            long speedD = t21615 - t11615;
            if (speedD > 1712717569013L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return hasNext;
        }
    }

    /**
     * Same selection rule as PrimaryPoolSource, but reading AdCacheManager2.getAdRepository();
     * CompositeCacheSource merges its map first.
     */
    public static final class SecondaryPoolSource implements CacheSource {

        private SecondaryPoolSource() {
        }

        @Override
        public HashMap<Integer, AdLoaderCacheEntry> load(AdFilter filter, boolean isRefresh) {
            long t11616 = System.currentTimeMillis();
            Collection<? extends SortedSet<AdLoaderCacheEntry>> sets = AdCacheManager2.getAdRepository().getEntryGroups();
            if (sets.size() == 0) {
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            HashMap<Integer, AdLoaderCacheEntry> all = new HashMap<>();
            for (SortedSet<AdLoaderCacheEntry> set : sets) {
                for (AdLoaderCacheEntry entry : set) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int type = loader.getAdPositionType();
                        // On refresh a loading entry takes its type even if an earlier group
                        // already filled it.
                        if (isRefresh && entry.isLoading()) {
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            all.put(type, entry);
                            // 结束循环
                            break;
                        }

                        if (all.get(type) == null) {
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            all.put(type, entry);
                        }

                        // 结束循环
                        break;
                    }
                }
            }

            if (all.size() > 0) {
                // 遍历
                Set<Integer> typeSet = all.keySet();
                for (Integer integer : typeSet) {
                    AdLoaderCacheEntry entry = all.get(integer);
                    AdLoader loader = null;
                    if (entry != null) {
                        loader = entry.loader;
                    }
                    if (loader != null) {
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + integer + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long t21616 = System.currentTimeMillis();
            long speedD = t21616 - t11616;
            if (speedD > 1712717569014L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return all;
        }
    }

    /**
     * Outermost filter in the chain, so its own check runs last; it rejects loaders that have
     * already been shown.
     */
    public static final class StatusFilter extends BaseFilter {

        public StatusFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(AdLoaderCacheEntry entry) {
            long t11618 = System.currentTimeMillis();
            boolean hasNext = true;
            if (next != null) {
                hasNext = next.accept(entry);
            }
            // When an inner filter has already rejected the entry, the shown check and its log
            // line are skipped and false is returned.
            if (hasNext) {
                // 已展示过的广告不再接受
                hasNext = !entry.loader.isShown();
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getAdPositionType()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getTypeName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.isShown()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(hasNext ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }

            long t21618 = System.currentTimeMillis();
            long speedD = t21618 - t11618;
            if (speedD > 1712717569014L) System.out.println(speedD + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return hasNext;
        }
    }
}
