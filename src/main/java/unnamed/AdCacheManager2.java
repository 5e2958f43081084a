/*
 * Keeps a per-slot cache of ad loaders in a concurrent map from slot key to a sorted concurrent
 * set of cache entries, and lets callers store, pick, trim, count and remove entries. Loaders come
 * in through addLoader or storeEntries, which may call trimSlot to hold a slot near the configured
 * maximum. They go out through obtainLoader or obtainLoaders, which first run cleanupSlot and then
 * let selectBestLoader choose among entries with the same eCPM. Timed-out and consumed entries are
 * dropped by cleanupSlot, trimSlot and the obtain methods; depending on the path they are reported
 * through reportLoaderStatus or released through logLoaderEvent. The map and its sets are shared
 * by every method and changed in place, so the sets handed out by getSlotEntries and getAllSlots
 * are live. Most methods wrap their work in the same timing check, which prints only when the
 * measured milliseconds exceed a fixed constant.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存管理器。
 *
 * <p>按广告位维护已加载的 {@link AdLoader} 缓存，提供存入、取出、清理与查询。
 */
public abstract class AdCacheManager2 {

    /** 日志标识。 */
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 为 true 时不裁剪缓存。 */
    public boolean disabled = false;

    /** 广告位与已缓存条目的映射。 */
    public final Map<String, ConcurrentSkipListSet<AdLoaderCacheEntry>> slots
            = new ConcurrentHashMap<String, ConcurrentSkipListSet<AdLoaderCacheEntry>>();

    /** 在与当前条目 eCPM 相同的候选中，按资源 key、资源广告位和加载时间挑选。 */
    private AdLoaderCacheEntry selectBestLoader(AdRequestConfig adRequestConfig, AdLoaderCacheEntry cacheEntry, ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders) {
        // Starts from the given entry. It is returned unchanged when both sourceKey and slotId are
        // empty, or when the scan finds no other live entry with the same eCPM.
        AdLoaderCacheEntry selected = cacheEntry;
        // Wall-clock start for the timing check at the end of the method; it has no effect on
        // which entry is chosen.
        long startTime = System.currentTimeMillis();
        String log = adRequestConfig.getLog();
        String sourceKey = adRequestConfig.getSourceKey();
        String slotId = adRequestConfig.getSlotId();
        boolean isPreload = adRequestConfig.isPreload();
        boolean isForceRefresh = adRequestConfig.isForceRefresh();
        // Only a request that names a source key or a source slot id has anything to rank by.
        // Otherwise the whole scan is skipped and the reference entry comes back.
        if (!TextUtils.isEmpty(sourceKey) || !TextUtils.isEmpty(slotId)) {
            List<AdLoaderCacheEntry> candidates = new ArrayList<>();
            // The eCPM of the reference entry is the yardstick. Candidates are gathered only among
            // live entries whose loader reports exactly this value, compared with double ==.
            double tempCpm = cacheEntry.loader.getEcpm();
            // The scan walks the slot in the set's own sort order, so that ordering decides which
            // entries are reached before the first differing eCPM.
            Iterator<AdLoaderCacheEntry> it = slotLoaders.iterator();
            // The loop exits only through break, either when the iterator runs out or when an
            // entry with a different eCPM is hit. In both cases control falls through to the
            // candidate check below.
            while (true) {
                if (it.hasNext()) {
                    AdLoaderCacheEntry next = it.next();
                    AdLoader nextLoader = next.loader;
                    // Null loaders, timed-out entries, consumed loaders and the reference entry
                    // itself are passed over without ending the scan.
                    if (nextLoader == null || next.isTimedOut() || nextLoader.isConsumed() || next == cacheEntry) {
                        continue;
                    }
                    // When force mode is on and the request is not a preload, reusable loaders
                    // (cache type 0, not preloaded) are kept out of the ranking. obtainLoader
                    // skips the same loaders before it calls this method.
                    if (!isPreload && isForceEnabled() && isReusable(nextLoader)) {
                        AppLog.info(logTag, new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(nextLoader.getPositionId())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(nextLoader.getPositionConfig() == null ? "" : nextLoader.getPositionConfig().getPositionName())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        continue;
                    }
                    // During a forced refresh, loaders that AdCacheManager5 judges fresh are left
                    // out as well.
                    if (isForceRefresh && AdCacheManager5.isFresh(nextLoader)) {
                        continue;
                    }
                    // 遇到 eCPM 不同的条目即停止收集
                    if (tempCpm == nextLoader.getEcpm()) {
                        // The reference entry joins the list only when its first equal-eCPM peer
                        // is found, so a lone reference never goes through sorting.
                        if (candidates.size() == 0) {
                            candidates.add(cacheEntry);
                        }
                        // Example: with reference eCPM 3.0 and following live entries X at 3.0, Y
                        // at 3.0 and Z at 2.0, the candidates are [reference, X, Y]. Z then ends
                        // the scan.
                        candidates.add(next);
                        continue;
                    }
                }
                // This point is reached either when the iterator is exhausted or on a differing
                // eCPM. With no candidates, the reference entry stays selected, and the method
                // logs and breaks further down.
                if (candidates.size() > 0) {
                    // Ranking rule: an entry whose loader source key equals the request's source
                    // key comes first. When neither side matches that key, an entry whose source
                    // slot id equals the request's slot id comes first. Within the same tier, the
                    // earlier load time wins. The comparator never returns 0, so equal load times
                    // put the left entry after the right.
                    Collections.sort(candidates, (left, right) -> {
                        long lambdaStart = System.currentTimeMillis();
                        // getSourceKey() is dereferenced directly on both loaders, so every
                        // candidate needs a non-null source key here. The slot id check, by
                        // contrast, allows null.
                        boolean leftSameSource = left.loader.getSourceKey().equals(sourceKey);
                        boolean rightSameSource = right.loader.getSourceKey().equals(sourceKey);
                        boolean leftSameSlot = left.loader.getSourceSlotId() != null && left.loader.getSourceSlotId().equals(slotId);
                        boolean rightSameSlot = right.loader.getSourceSlotId() != null && right.loader.getSourceSlotId().equals(slotId);
                        // Both entries come from the requested source, so load time alone decides,
                        // older first.
                        if (leftSameSource && rightSameSource) {
                            int order = left.getLoadTime() < right.getLoadTime() ? -1 : 1;
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return order;
                        } else if (leftSameSource) {
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return -1;
                        } else if (rightSameSource) {
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        } else if (leftSameSlot && rightSameSlot) {
                            int order = left.getLoadTime() < right.getLoadTime() ? -1 : 1;
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return order;
                        } else if (leftSameSlot) {
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return -1;
                        } else if (rightSameSlot) {
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        } else {
                            // No tier separates the pair, so load time alone decides, older first.
                            int order = left.getLoadTime() < right.getLoadTime() ? -1 : 1;
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return order;
                        }
                    });
                    // The list is logged after sorting, so the log shows the final ranking.
                    logCandidates(candidates, log, sourceKey, slotId);
                    // Takes the head of the sorted list. This may be the reference entry itself
                    // when it ranks best.
                    selected = candidates.get(0);
                    AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.loader.getSourceKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.loader.getPositionId());
                    break;
                }
                // Reached when the scan ends with no equal-eCPM peer. The reference entry is kept
                // and only its position id is logged.
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEntry.loader.getPositionId());
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is never null when cacheEntry is non-null. Both callers read .loader straight
        // off it.
        return selected;
    }

    /** 输出候选条目列表。 */
    private void logCandidates(List<AdLoaderCacheEntry> candidates, String log, String sourceKey, String slotId) {
        // Builds one info-level log line: the request log, source key and slot id, then one
        // section per candidate in list order, holding source key, source slot id, position id,
        // source name, price and load time.
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(log);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(sourceKey);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(slotId);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (AdLoaderCacheEntry entry : candidates) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getSourceKey());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getSourceSlotId());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getPositionId());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getSourceName());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getPrice());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.getLoadTime());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        StringBuilder completed = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.info(logTag, completed.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 从给定起始序号开始为缓存条目重新编号。 */
    private void reindexSlot(ConcurrentSkipListSet<AdLoaderCacheEntry> set, int index) {
        // Assigns consecutive cache indexes in set iteration order, beginning at the given value.
        // For example, three entries starting at 1 get 1, 2 and 3. A null set is ignored.
        long startTime = System.currentTimeMillis();
        if (set == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdLoaderCacheEntry entry : set) {
            entry.loader.setCacheIndex(index);
            index++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isForceEnabled() {
        // Reads the flag from the AdConfigManager2 singleton on every call. Nothing is cached
        // here, so a config change takes effect at the next check.
        long startTime = System.currentTimeMillis();
        boolean isForceEnabled = AdConfigManager2.getInstance().isForceEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isForceEnabled;
    }

    public boolean isReusable(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A loader counts as reusable only when it is non-null, has cache type 0 and is not marked
        // preloaded. Anything else, including null, is reported as not reusable.
        boolean notReusable = adLoader == null || adLoader.getCacheType() != 0 || adLoader.isPreloaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return !notReusable;
    }

    public void storeEntriesAll(String slot, Set<AdLoaderCacheEntry> entries) {
        // Stores the whole set without a consumed collector. Consumed entries are therefore not
        // filtered out, and the passed set is still cleared afterwards.
        long startTime = System.currentTimeMillis();
        storeEntries(slot, entries, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把条目存入广告位缓存，随后清空传入的集合。
     *
     * @param slot 广告位。
     * @param entries 待存入的条目。
     * @param consumed 收集已消耗条目的集合，其中的条目不会存入。
     */
    public void storeEntries(String slot, Set<AdLoaderCacheEntry> entries, Set<AdLoaderCacheEntry> consumed) {
        // A null or empty input only logs. No set is created in the map for the slot in that case.
        long startTime = System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (entries == null || entries.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // This first pass only collects. Each non-null entry whose loader is consumed goes
            // into the caller's consumed set, when one was given; nothing is removed from the
            // input.
            Iterator<AdLoaderCacheEntry> it = entries.iterator();
            while (it.hasNext()) {
                AdLoaderCacheEntry next = it.next();
                if (consumed != null && next != null && next.loader.isConsumed()) {
                    consumed.add(next);
                }
            }
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.toString());
            // The slot's set is created on first use and put into the map before any entry is
            // added to it.
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(slot);
            if (slotLoaders == null) {
                slotLoaders = new ConcurrentSkipListSet<>();
                slots.put(slot, slotLoaders);
            }
            // With no collector, or an empty one, everything is added at once. Otherwise any entry
            // found in consumed is skipped with a warning, including entries the caller put there
            // beforehand. Example: entries {A, B} with B consumed and an empty collector leave
            // consumed = {B} and store only A.
            if (consumed == null || consumed.size() == 0) {
                slotLoaders.addAll(entries);
            } else {
                Iterator<AdLoaderCacheEntry> pending = entries.iterator();
                while (pending.hasNext()) {
                    AdLoaderCacheEntry entry = pending.next();
                    if (!consumed.contains(entry)) {
                        slotLoaders.add(entry);
                    } else {
                        AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            // trimSlot's reference loader is the loader of the first entry in the input's
            // iteration order. The input has not been cleared yet, so next() finds an element.
            trimSlot(slotLoaders, entries.iterator().next().loader);
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLoaders.toString());
            // Clearing happens after trimming and logging, so the input set is the caller's object
            // to reuse and must not be expected to hold what it held before.
            entries.clear();
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasAvailableLoader(String slot, boolean quiet) {
        // Passes null for source key and slot id. In the filtered branch of hasMatchingLoader,
        // String.equals(null) is false for every loader, so that branch finds nothing; only the
        // other branch can answer true.
        long startTime = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(slot, null, null, quiet);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    public boolean hasLoaderFor(String sourceKey) {
        // Uses the given value as the slot key. quiet is passed as the negation of force mode, so
        // reusable loaders count only while force mode is off.
        long startTime = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(sourceKey, null, null, !isForceEnabled());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    /**
     * 是否有匹配 广告位/资源key/资源广告位 的广告。
     *
     * @param slot 广告位
     * @param sourceKey 资源key
     * @param slotId 资源广告位
     * @return True 表示有可用的广告
     */
    public boolean hasLoaderMatching(String slot, String sourceKey, String slotId) {
        long startTime = System.currentTimeMillis();
        // quiet follows force mode the same way as in hasLoaderFor: off means reusable loaders are
        // counted.
        boolean hasMatchingLoader = hasMatchingLoader(slot, sourceKey, slotId, !isForceEnabled());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    /**
     * 是否有匹配 广告位/资源key/资源广告位 的广告。
     *
     * @param slot 广告位
     * @param sourceKey 资源key
     * @param slotId 资源广告位
     * @param quiet 为 true 时可复用的广告也算在内
     * @return True 表示有可用的广告
     */
    public boolean hasMatchingLoader(String slot, String sourceKey, String slotId, boolean quiet) {
        long startTime = System.currentTimeMillis();
        // A null slot returns false at once. This also keeps null away from the ConcurrentHashMap
        // lookups, which reject null keys.
        if (slot == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slots.containsKey(slot)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(slot);
            if (slotLoaders != null && !slotLoaders.isEmpty()) {
                // Expired and consumed entries are purged before answering, so this query changes
                // the cache and may report and release entries.
                cleanupSlot(slotLoaders);
            }
            // Emptiness is tested again after cleanup, which may have removed every entry.
            if (slotLoaders != null && !slotLoaders.isEmpty()) {
                // The filtered branch applies only when the slot key starts with the prefix
                // checked here and the config allows the source key. Every other slot takes the
                // else branch.
                boolean isAllowed = slot.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && AdConfigManager2.getInstance().isPositionAllowed(sourceKey);
                if (isAllowed) {
                    for (AdLoaderCacheEntry entry : slotLoaders) {
                        AdLoader adLoader = entry.loader;
                        // An entry is skipped when quiet is false and its loader is reusable, or
                        // when neither its source name equals sourceKey nor its code id equals
                        // slotId; empty names and ids never match. The first entry that is not
                        // skipped answers true.
                        if (!quiet && isReusable(adLoader)
                                || !((!TextUtils.isEmpty(adLoader.getSourceName()) && adLoader.getSourceName().equals(sourceKey))
                                || (!TextUtils.isEmpty(adLoader.getCodeId()) && adLoader.getCodeId().equals(slotId)))) {
                            continue;
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569181L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else {
                    // In the unfiltered branch, quiet accepts any remaining entry. Otherwise only
                    // a loader with a cache type above 0 counts.
                    if (quiet) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569181L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                    for (AdLoaderCacheEntry entry : slotLoaders) {
                        if (entry.loader.getCacheType() > 0) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569181L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        // A missing slot, a set emptied by cleanup, or no qualifying entry all end here with
        // false.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /** 是否有可展示次数大于 0 的条目。 */
    private boolean hasValidEntries(String slot) {
        long startTime = System.currentTimeMillis();
        if (slot == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slots.containsKey(slot)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(slot);
            if (slotLoaders != null && !slotLoaders.isEmpty()) {
                cleanupSlot(slotLoaders);
            }
            List<AdLoaderCacheEntry> valid = new ArrayList<>();
            if (slotLoaders != null) {
                for (AdLoaderCacheEntry entry : slotLoaders) {
                    AdLoader entryLoader = entry.loader;
                    if (entryLoader != null && entryLoader.getCacheType() > 0) {
                        valid.add(entry);
                    }
                }
            }
            boolean hasEntries = !valid.isEmpty();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hasEntries;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 按请求 ID 从广告位中找出未超时、未消耗的广告，不做清理。
     *
     * @param slot 广告位
     * @param requestId 请求 ID
     * @param type 类型，见 {@link #isLoaderUsable(AdLoader, int)}
     */
    public AdLoader pollLoader(String slot, String requestId, int type) {
        // Unlike the obtain methods, this lookup runs no cleanup and removes or marks nothing; it
        // only reads.
        long startTime = System.currentTimeMillis();
        // A null request id returns null at once, before the map is consulted.
        if (requestId == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!slots.containsKey(slot)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            // ConcurrentHashMap holds no null values, so null here only occurs if the key was
            // removed between containsKey and get.
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(slot);
            if (slotLoaders == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // Returns the first entry, in set order, that is not timed out and whose loader is
            // present, unconsumed, carries exactly this request id and passes the video check for
            // the type.
            for (AdLoaderCacheEntry entry : slotLoaders) {
                if (!entry.isTimedOut()) {
                    AdLoader entryLoader = entry.loader;
                    if (entryLoader != null && !entryLoader.isConsumed() && requestId.equals(entryLoader.getRequestId()) && isLoaderUsable(entryLoader, type)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569181L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return entryLoader;
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /** type 为 1 时要求是视频类广告，否则要求不是。 */
    private boolean isLoaderUsable(AdLoader adLoader, int type) {
        // Type 1 asks for a reward or full-screen video loader. Any other type value, including 0
        // and negatives, asks for a loader that is neither.
        long startTime = System.currentTimeMillis();
        if (type == 1) {
            boolean video = adLoader.isRewardVideo() || adLoader.isFullVideo();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return video;
        }
        boolean notVideo = !(adLoader.isRewardVideo() || adLoader.isFullVideo());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notVideo;
    }

    /** 统计广告位中的条目数，quiet 为 false 时不计可复用的广告。 */
    public int countLoaders(String slot, boolean quiet) {
        // Purges the slot first, as hasMatchingLoader does, then counts the entries whose loader
        // is present. Example: loaders with cache types 0, 0 and 1, none preloaded, give 3 with
        // quiet and 1 without, because the two type-0 loaders are reusable.
        long startTime = System.currentTimeMillis();
        if (slot == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (slots.containsKey(slot)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(slot);
            if (slotLoaders != null && !slotLoaders.isEmpty()) {
                cleanupSlot(slotLoaders);
            }
            // The list exists only to be counted and is never returned.
            ArrayList<AdLoaderCacheEntry> counted = new ArrayList<>();
            if (slotLoaders != null) {
                Iterator<AdLoaderCacheEntry> it = slotLoaders.iterator();
                while (it.hasNext()) {
                    AdLoaderCacheEntry next = it.next();
                    // Entries with a null loader are never counted, whatever quiet is.
                    if (next.loader != null) {
                        if (quiet) {
                            counted.add(next);
                        } else if (!isReusable(next.loader)) {
                            counted.add(next);
                        }
                    }
                }
            }
            int size = counted.size();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return size;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /** 以字符串形式输出不带前缀的广告位缓存，调试用。 */
    public String dumpSlots() {
        // Lists every slot whose key lacks the prefix checked here. Each slot is written as its
        // key, a separator and the set's toString.
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Iterator<String> it = slots.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (!key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(key);
                if (slotLoaders != null) {
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    buffer.append(slotLoaders.toString());
                    // Two newlines leave a blank line between slots.
                    buffer.append("\n");
                    buffer.append("\n");
                }
            }
        }
        String dump = buffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dump;
    }

    /** 以字符串形式输出带前缀的广告位缓存，调试用。 */
    public String dumpPrefixedSlots() {
        // Mirror of dumpSlots that keeps only keys starting with the prefix checked here.
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Iterator<String> it = slots.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(key);
                if (slotLoaders != null) {
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    buffer.append(slotLoaders.toString());
                    buffer.append("\n");
                    buffer.append("\n");
                }
            }
        }
        String dump = buffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dump;
    }

    /** 清除指定广告位的所有广告。 */
    public void clearSlot(String slot) {
        // Empties the slot's set in place but keeps the key in the map, so later lookups find the
        // key and see an empty set. No entry is reported or released.
        long startTime = System.currentTimeMillis();
        if (slot == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (slots.containsKey(slot)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(slot);
            if (slotLoaders != null) {
                slotLoaders.clear();
                // The debug log after clearing shows the now-empty set.
                if (AppBootstrap2.isDebugMode()) {
                    AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLoaders.toString());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 把加载完成的广告副本存入广告位缓存，必要时裁剪并重新编号。 */
    public void addLoader(String slot, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Null, not-ready and consumed loaders are turned away here and below, with at most a
        // debug-mode log. Nothing is stored and no trimming runs for them.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean isReady = adLoader.isReady();
        String empty = "";
        if (!isReady) {
            if (AppBootstrap2.isDebugMode()) {
                AppLog.info(logTag, new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slot)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getPositionId())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getPositionConfig() != null ? adLoader.getPositionConfig().getPositionName() : empty)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adLoader.isConsumed()) {
            if (AppBootstrap2.isDebugMode()) {
                AppLog.info(logTag, new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slot)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionId())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getPositionConfig() != null ? adLoader.getPositionConfig().getPositionName() : empty)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The position config decides both the mark set on the loader and whether the slot is
        // trimmed. Bidding or multi-bidding marks bidding and trims. Otherwise, preload mode marks
        // preload and skips trimming, reuse mode marks reuse and skips trimming, and the remaining
        // case trims. A loader without a config is trimmed.
        AdPositionConfig config = adLoader.getPositionConfig();
        boolean needTrim;
        if (config != null) {
            if (!config.isBidding() && !config.isMultiBidding()) {
                if (config.isPreloadMode()) {
                    adLoader.markPreload();
                    needTrim = false;
                } else if (!config.isReuseMode()) {
                    needTrim = true;
                } else {
                    adLoader.markReuse();
                    needTrim = false;
                }
            } else {
                adLoader.markBidding();
                needTrim = true;
            }
        } else {
            needTrim = true;
        }
        // The marks are set on the incoming loader before duplicate() is called, and the copy is
        // what goes into the cache. The incoming loader stays as trimSlot's reference.
        AdLoader loader = adLoader.duplicate();
        ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders;
        // If the key is present but its set vanished between containsKey and get, a fresh set is
        // made. The unconditional put further down then stores it.
        if (slots.containsKey(slot)) {
            slotLoaders = slots.get(slot);
            if (slotLoaders == null) {
                slotLoaders = new ConcurrentSkipListSet<>();
            }
        } else {
            slotLoaders = new ConcurrentSkipListSet<>();
            slots.put(slot, slotLoaders);
        }
        slotLoaders.add(AdLoaderCacheEntry.createNow(loader));
        if (AppBootstrap2.isDebugMode()) {
            AppLog.info(logTag, new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slot)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(loader.getPositionConfig() != null ? loader.getPositionConfig().getPositionName() : empty)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        // Trimming runs after the add, so the new entry is part of the count compared with the
        // configured maximum.
        if (needTrim) {
            trimSlot(slotLoaders, adLoader);
        }
        // Numbering starts at 1 when the config has a reserved slot and the loader has a load
        // controller, and at 0 otherwise. For example, two cached entries become 1 and 2 in the
        // first case and 0 and 1 in the second.
        reindexSlot(slotLoaders, config != null && config.hasReservedSlot() && adLoader.getLoadController() != null ? 1 : 0);
        // Put again unconditionally, so a set created by the fallback above gets stored. For an
        // existing set it writes back the same value.
        slots.put(slot, slotLoaders);
        if (AppBootstrap2.isDebugMode()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLoaders.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 从广告位缓存中取出一个可用的广告，同时移除超时和已消耗的条目。 */
    public AdLoader obtainLoader(AdRequestConfig adRequestConfig) {
        long startTime = System.currentTimeMillis();
        // The request's log value serves as the slot key throughout this method.
        String log = adRequestConfig.getLog();
        boolean isAutoShow = adRequestConfig.isAutoShow();
        String sourceKey = adRequestConfig.getSourceKey();
        String slotId = adRequestConfig.getSlotId();
        AdLoader requestLoader = adRequestConfig.getLoader();
        boolean isForceRefresh = adRequestConfig.isForceRefresh();
        boolean isPreload = adRequestConfig.isPreload();
        if (!slots.containsKey(log)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A null set here, possible only after a concurrent removal, skips the whole block and
        // ends in the null return.
        ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(log);
        if (slotLoaders != null && !slotLoaders.isEmpty()) {
            // Expired and consumed entries are purged and reported first. If that empties the
            // slot, there is nothing to hand out.
            cleanupSlot(slotLoaders);
            if (slotLoaders.isEmpty()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // The same gate as in hasMatchingLoader: only prefixed slots whose source key is
            // allowed are filtered by source name or code id. Other slots consider every entry.
            boolean isAllowed = log.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager2.getInstance().isPositionAllowed(sourceKey);
            Iterator<AdLoaderCacheEntry> it = slotLoaders.iterator();
            // adType keeps the type of the last entry visited and is used only for the
            // onSlotEmptied call.
            int adType = -1;
            // removed becomes true only when a matched entry was timed out or consumed and
            // therefore dropped. Skipped entries do not set it.
            boolean removed = false;
            // 请求方自带的广告被跳过时置为 true
            boolean skippedOwn = false;
            // An explicit iterator is used so that timed-out and consumed matches can be removed
            // with it.remove() in the middle of the scan.
            while (it.hasNext()) {
                AdLoaderCacheEntry next = it.next();
                AdLoader entryLoader = next.loader;
                adType = entryLoader.getAdType();
                // Entries that fail the filter are left untouched and do not end the scan.
                if (!isAllowed || ((!TextUtils.isEmpty(entryLoader.getSourceName()) && entryLoader.getSourceName().equals(sourceKey))
                        || (!TextUtils.isEmpty(entryLoader.getCodeId()) && entryLoader.getCodeId().equals(slotId)))) {
                    // Expiry is checked again even though cleanupSlot ran above. A timed-out match
                    // is reported with code 1, removed through the iterator and released with no
                    // related loader.
                    boolean timedOut = next.isTimedOut();
                    String name = "";
                    if (timedOut) {
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() != null ? entryLoader.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() != null ? entryLoader.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        // The report is made before removal, so a slot description built for it
                        // can still include this entry.
                        reportLoaderStatus(entryLoader, 1);
                        it.remove();
                        logLoaderEvent(entryLoader, null);
                    } else {
                        if (!entryLoader.isConsumed()) {
                            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                            // In force mode, outside preload, a reusable loader is skipped and the
                            // next entry is examined. Nothing is removed.
                            if (!isPreload && isForceEnabled() && isReusable(entryLoader)) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getEcpm())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() != null ? entryLoader.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                                continue;
                            }
                            // The matched entry is only a starting point: selectBestLoader may
                            // swap in an equal-eCPM entry that better matches the request's source
                            // key or slot id. The chosen entry stays in the set; only its loader
                            // is returned.
                            AdLoader best = selectBestLoader(adRequestConfig, next, slotLoaders).loader;
                            // A chosen loader that is fresh during a forced refresh is passed
                            // over. If it is the loader the request itself brought, skippedOwn is
                            // set instead of reporting; any other skipped loader gets an indexed
                            // event with code 1.
                            if (isForceRefresh && AdCacheManager5.isFresh(best)) {
                                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getRequestId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (requestLoader != null && best == requestLoader) {
                                    skippedOwn = true;
                                    continue;
                                }
                                ReportBuilder.reportEventIndexed(best.getPositionConfig(), 1);
                                continue;
                            }
                            // When the request's own loader was skipped earlier and a different
                            // one is now handed out, that own loader gets the indexed event with
                            // code 1. requestLoader is non-null here because skippedOwn is only
                            // set when it is.
                            if (skippedOwn && best != requestLoader) {
                                ReportBuilder.reportEventIndexed(requestLoader.getPositionConfig(), 1);
                            }
                            if (AppBootstrap2.isDebugMode()) {
                                if (isAutoShow) {
                                    AppLog.info(logTag, new StringBuilder()
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(best.getPositionId())
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(best.getPositionConfig() != null ? best.getPositionConfig().getPositionName() : name)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                                } else {
                                    AppLog.info(logTag, new StringBuilder()
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(best.getPositionId())
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(best.getPositionConfig() != null ? best.getPositionConfig().getPositionName() : name)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                                }
                            }
                            if (AppBootstrap2.isDebugMode()) {
                                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLoaders.toString());
                            }
                            // Auto-show requests leave the loader unmarked. Otherwise it is marked
                            // used before it is returned.
                            if (!isAutoShow) {
                                best.markUsed();
                            }
                            // Resets the cached eCPM on the position config to -1.0 when the
                            // loader is handed out. getPositionConfig() is dereferenced without a
                            // null check, so this path expects the chosen loader to have a config.
                            best.getPositionConfig().setCacheEcpm(-1.0);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569181L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return best;
                        }
                        // A matched entry that is not timed out but consumed is logged in debug
                        // mode, then reported with code 2 and removed.
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() != null ? entryLoader.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() != null ? entryLoader.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        // Reported with code 2 before the iterator removes it. Unlike the
                        // timed-out case, the loader is not released.
                        reportLoaderStatus(entryLoader, 2);
                        it.remove();
                    }
                    removed = true;
                }
            }
            // Calls the onSlotEmptied hook only when this pass dropped something and the set ended
            // up empty.
            if (removed && slotLoaders.size() == 0) {
                onSlotEmptied(adType);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when no entry qualified: every match was skipped, dropped or filtered out.
        return null;
    }

    /** 从广告位缓存中最多取出两个可用的广告。 */
    public AdLoader[] obtainLoaders(AdRequestConfig adRequestConfig) {
        long startTime = System.currentTimeMillis();
        String log = adRequestConfig.getLog();
        boolean isAutoShow = adRequestConfig.isAutoShow();
        String sourceKey = adRequestConfig.getSourceKey();
        String slotId = adRequestConfig.getSlotId();
        AdLoader requestLoader = adRequestConfig.getLoader();
        boolean isForceRefresh = adRequestConfig.isForceRefresh();
        // The result always has length 2, with unused positions left null. The empty array, not
        // null, is returned when the slot is missing or empties during cleanup.
        AdLoader[] loaders = new AdLoader[2];
        if (!slots.containsKey(log)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaders;
        }
        ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(log);
        AdLoaderCacheEntry lastEntry;
        int count;
        // A null or empty set skips the scan and leaves count at 0, so no reordering happens and
        // the array stays all null.
        if (slotLoaders != null && !slotLoaders.isEmpty()) {
            // The same purge as in obtainLoader runs before scanning.
            cleanupSlot(slotLoaders);
            if (slotLoaders.isEmpty()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaders;
            }
            Iterator<AdLoaderCacheEntry> it = slotLoaders.iterator();
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isAllowed = log.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager2.getInstance().isPositionAllowed(sourceKey);
            // index counts picks and is the next free array position. The loop stops once two
            // loaders are picked or the set runs out. count and lastEntry track how many were
            // picked and the last entry picked.
            int index = 0;
            count = 0;
            lastEntry = null;
            while (it.hasNext() && index < 2) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                AdLoaderCacheEntry next = it.next();
                AdLoader entryLoader = next.loader;
                // The same source-name or code-id filter as in obtainLoader. Entries that fail it
                // are left in place.
                if (!isAllowed || ((!TextUtils.isEmpty(entryLoader.getSourceName()) && entryLoader.getSourceName().equals(sourceKey))
                        || (!TextUtils.isEmpty(entryLoader.getCodeId()) && entryLoader.getCodeId().equals(slotId)))) {
                    // Unlike obtainLoader, a timed-out match here is removed and released without
                    // a status report. A consumed match below is removed without report or
                    // release.
                    if (next.isTimedOut()) {
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() == null ? "" : entryLoader.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() == null ? "" : entryLoader.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        it.remove();
                        logLoaderEvent(entryLoader, null);
                    } else if (entryLoader.isConsumed()) {
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() == null ? "" : entryLoader.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() == null ? "" : entryLoader.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        it.remove();
                    } else if (isForceRefresh && AdCacheManager5.isFresh(entryLoader)) {
                        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getAdType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getRequestId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (requestLoader != null && entryLoader == requestLoader) {
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ReportBuilder.reportEventIndexed(entryLoader.getPositionConfig(), 1);
                        }
                    } else {
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() == null ? "" : entryLoader.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(entryLoader.getPositionConfig() == null ? "" : entryLoader.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        if (AppBootstrap2.isDebugMode()) {
                            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLoaders.toString());
                        }
                        // A picked loader has its config's cached eCPM reset to -1.0 straight
                        // away, even if the reordering below later drops it from the result.
                        entryLoader.getPositionConfig().setCacheEcpm(-1.0);
                        // count = index + 1 followed by index = count is a plain increment; both
                        // hold the number of loaders picked so far.
                        count = index + 1;
                        loaders[index] = entryLoader;
                        index = count;
                        lastEntry = next;
                    }
                }
            }
        } else {
            count = 0;
            lastEntry = null;
        }
        // Reordering happens only when something was picked and the request names a source key or
        // slot id. selectBestLoader ranks the equal-eCPM peers of the last picked entry, so best
        // is either that entry or one of its live peers.
        if (count > 0 && (!TextUtils.isEmpty(sourceKey) || !TextUtils.isEmpty(slotId))) {
            AdLoader best = selectBestLoader(adRequestConfig, lastEntry, slotLoaders).loader;
            // With two picks: if best is neither of them, it takes the first position and pushes
            // the old first to the second when both picks share an eCPM; otherwise it replaces the
            // second. Example: picks A 5.0 and B 5.0 with best C give [C, A]; picks A 6.0 and B
            // 5.0 with best C give [A, C].
            if (count == 2) {
                AdLoader first = loaders[0];
                AdLoader second = loaders[1];
                if (best != first && best != second) {
                    if (first.getEcpm() == second.getEcpm()) {
                        loaders[0] = best;
                        loaders[1] = first;
                    } else {
                        loaders[1] = best;
                    }
                } else if (first.getEcpm() == second.getEcpm() && second == best) {
                    AdLoader swap = loaders[0];
                    loaders[0] = loaders[1];
                    loaders[1] = swap;
                }
            } else {
                // With one pick, best replaces it outright. Since best is a peer of that pick, it
                // may be the same loader.
                loaders[0] = best;
            }
        }
        // Marking happens after reordering, so a loader swapped in by selectBestLoader is marked
        // and a dropped pick is not.
        if (!isAutoShow) {
            for (int i = 0; i < 2; i++) {
                AdLoader picked = loaders[i];
                if (picked != null) {
                    picked.markUsed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * 缓存数量超过上限时裁剪广告位缓存。
     *
     * <p>超时的条目直接移除；未被使用的条目按价格从高到低排序，超出上限且未被引用的部分被移除。
     *
     * @param cacheSet 广告位缓存，会被修改
     * @param target 参考 Loader，为 {@code null} 时取缓存首位
     */
    private void trimSlot(ConcurrentSkipListSet<AdLoaderCacheEntry> cacheSet, AdLoader target) {
        long startTime = System.currentTimeMillis();
        // The disabled flag turns trimming off completely. No other code shown here reads it.
        if (disabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null or empty set is left alone. The reference loader falls back to the set's first
        // entry when no target is given.
        if (cacheSet != null && cacheSet.size() >= 1) {
            AdLoader reference;
            if (target == null) {
                reference = cacheSet.first().loader;
            } else {
                reference = target;
            }
            // The configured maximum is read on every call. It serves both as the trigger and as
            // the number of trimming candidates kept.
            int maxRetryCount = AdConfigManager2.getInstance().getMaxRetryCount();
            // Nothing is trimmed while the set holds no more entries than the maximum, timed-out
            // entries included.
            if (cacheSet.size() > maxRetryCount) {
                // kept collects the survivors. Timed-out and surplus entries are removed from
                // cacheSet directly during the loop, which the weakly consistent iterator of
                // ConcurrentSkipListSet allows.
                ConcurrentSkipListSet<AdLoaderCacheEntry> kept = new ConcurrentSkipListSet<>();
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheSet.size());
                // The first entry is captured before any removal and is passed as the related
                // loader whenever a removed loader is released.
                AdLoaderCacheEntry first = cacheSet.first();
                ArrayList<AdLoaderCacheEntry> unused = new ArrayList<>();
                for (AdLoaderCacheEntry next : cacheSet) {
                    AdLoader adLoader = next.loader;
                    // Classification: loaders that are not trimmable are kept. Timed-out entries
                    // are removed and released at once. Unconsumed cache-type-0 loaders become
                    // trimming candidates. Every other entry is kept.
                    if (!adLoader.isTrimmable()) {
                        kept.add(next);
                        continue;
                    }
                    if (next.isTimedOut()) {
                        // Removal and release happen immediately, so a timed-out entry ends up
                        // neither in kept nor among the candidates.
                        boolean removed = cacheSet.remove(next);
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(next.hashCode()));
                        logLoaderEvent(adLoader, first.loader);
                    } else if (adLoader.getCacheType() == 0 && !adLoader.isConsumed()) {
                        unused.add(next);
                    } else {
                        kept.add(next);
                    }
                }
                // Candidates are ordered by price, highest first. At equal price the later load
                // time comes first, because an earlier-or-equal left entry compares as greater.
                // Example: two at price 4, loaded at 10 and at 20, put the one loaded at 20 first.
                Collections.sort(unused, (left, right) -> {
                    long lambdaStart = System.currentTimeMillis();
                    double price = left.loader.getPrice();
                    double price2 = right.loader.getPrice();
                    int order = -1;
                    if (price > price2) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1712717569181L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (left.loader.getPrice() < right.loader.getPrice()) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1712717569181L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    if (left.getLoadTime() <= right.getLoadTime()) {
                        order = 1;
                    }
                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                    if (lambdaElapsed > 1712717569181L) {
                        System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return order;
                });
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + unused.size());
                // Candidates are removed only when they outnumber the maximum. Otherwise all of
                // them are kept.
                if (unused.size() > maxRetryCount) {
                    int i = 0;
                    for (AdLoaderCacheEntry adLoaderEntry : unused) {
                        // ++i counts from 1, so the first maxRetryCount candidates in sorted order
                        // are kept unconditionally.
                        if (++i <= maxRetryCount) {
                            kept.add(adLoaderEntry);
                            continue;
                        }
                        AdLoader loader = adLoaderEntry.loader;
                        // A surplus candidate survives when the reference loader's position config
                        // contains it, when its own backup config contains it, or when its pending
                        // count is above 0. Otherwise it is removed and released. Example: maximum
                        // 2 and unreferenced candidates priced 9, 7, 5, 3 keep 9 and 7 and remove
                        // 5 and 3.
                        boolean referencedByTarget = reference.getPositionConfig() != null && reference.getPositionConfig().containsLoader(loader);
                        boolean inBackup = loader.getBackupConfig() != null && loader.getBackupConfig().containsLoader(loader);
                        if (!referencedByTarget && !inBackup && loader.getPendingCount() <= 0) {
                            boolean removed = cacheSet.remove(adLoaderEntry);
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(adLoaderEntry.hashCode()));
                            logLoaderEvent(loader, first.loader);
                            continue;
                        }
                        // Surplus candidates that are referenced or pending stay, so the set can
                        // remain larger than the configured maximum.
                        kept.add(adLoaderEntry);
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(adLoaderEntry.hashCode()));
                    }
                } else {
                    // All candidates fit within the maximum, so in this case only timed-out
                    // entries were dropped.
                    kept.addAll(unused);
                }
                // Removals already happened on cacheSet, so this rebuild runs only when kept and
                // cacheSet differ in size. An empty kept never clears the set.
                if (kept.size() > 0 && kept.size() != cacheSet.size()) {
                    cacheSet.clear();
                    cacheSet.addAll(kept);
                }
                // For each surviving entry, the debug dump shows whether its cache type is 0, its
                // age in seconds (elapsedRealtime minus load time, divided by 1000) and its eCPM.
                if (AppBootstrap2.isDebugMode()) {
                    for (AdLoaderCacheEntry entry : cacheSet) {
                        AdLoader entryLoader = entry.loader;
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getSourceName())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getPositionId())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(Integer.toHexString(entry.hashCode()))
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getCacheType() == 0)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append((SystemClock.elapsedRealtime() - entry.getLoadTime()) / 1000L)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entryLoader.getEcpm()).toString());
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 按 Loader 查找并移除对应条目，再以新集合替换广告位缓存。 */
    private void removeEntryByLoader(String slot, ConcurrentSkipListSet<AdLoaderCacheEntry> set, AdLoaderCacheEntry entry) {
        // Fallback removal by loader identity. removeLoader calls it when removing an equal entry
        // from the set did not succeed.
        long startTime = System.currentTimeMillis();
        if (entry == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionId());
        // Works on a list copy: the first entry whose loader is the same object is dropped, and a
        // new set built from the rest replaces the map value. This happens even when nothing
        // matched. Holders of the old set, including the caller, keep seeing its old contents.
        List<AdLoaderCacheEntry> list = new ArrayList<>(set);
        AdLoaderCacheEntry found = null;
        for (AdLoaderCacheEntry candidate : list) {
            // Loaders are compared with ==, so only the very same loader object matches.
            if (candidate.loader == entry.loader) {
                found = candidate;
                break;
            }
        }
        if (found != null) {
            list.remove(found);
        }
        slots.put(slot, new ConcurrentSkipListSet<>(list));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 在与该条目相关的广告位中，找出首位价格最高的条目。 */
    private AdLoaderCacheEntry findBestRelatedEntry(AdLoaderCacheEntry entry) {
        // Builds three keys from the entry's position config: a prefix plus the group id, a prefix
        // plus the scene id, and the position name. Only existing slots whose key equals one of
        // them take part. The result is null when none of those slots has entries.
        long startTime = System.currentTimeMillis();
        AdPositionConfig config = entry.loader.getPositionConfig();
        String positionName = "";
        String groupKey = config != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionConfig().getGroupId() : "";
        String sceneKey = entry.loader.getPositionConfig() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionConfig().getSceneId()
                : "";
        if (entry.loader.getPositionConfig() != null) {
            positionName = entry.loader.getPositionConfig().getPositionName();
        }
        AdLoaderCacheEntry best = null;
        // The whole loop is inside the try, so a single NoSuchElementException ends the search
        // rather than skipping just that slot.
        try {
            for (String key : slots.keySet()) {
                if (!key.equals(groupKey) && !key.equals(sceneKey) && !key.equals(positionName)) {
                    continue;
                }
                ConcurrentSkipListSet<AdLoaderCacheEntry> set = slots.get(key);
                if (set != null && set.size() != 0) {
                    if (best == null) {
                        best = set.first();
                        continue;
                    }
                    // Only a strictly higher price replaces the current best, so ties keep the
                    // slot met first in key-set order.
                    if (best.loader.getPrice() < set.first().loader.getPrice()) {
                        best = set.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // 集合被并发清空时 first() 会抛出，此时保留已找到的结果
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /** 选择价格更高的广告。 */
    private AdLoader pickHigherPrice(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        if (first == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return second;
        } else if (second == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        } else {
            AdLoader higher = first.getEcpm() >= second.getEcpm() ? first : second;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return higher;
        }
    }

    /** 上报广告位缓存状态。 */
    private void reportLoaderStatus(AdLoader adLoader, int code) {
        // Callers pass code 1 for timed-out entries and code 2 for consumed ones. A null loader is
        // ignored.
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig statData = adLoader.getPositionConfig();
        String cacheKey = adLoader.getPositionConfig() != null ? adLoader.getPositionConfig().getCacheKey() : null;
        // When the config carries a non-empty cache key, the config first receives a text
        // description of the slot stored under that key. The report then carries the config, the
        // key, the code and the position id.
        if (!TextUtils.isEmpty(cacheKey)) {
            statData.setCacheInfo(describeSlot(cacheKey));
        }
        ReportBuilder.reportWithCode(statData, cacheKey, code, adLoader.getPositionId());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 释放被移除的广告，必要时交给回收器处理。 */
    private void logLoaderEvent(AdLoader loader, AdLoader related) {
        // What happens depends on force mode. With it off, the loader is only logged. With it on,
        // a cache-type-0 loader with a position config is handed to AdLoaderRecycler together with
        // the related loader; a type-0 loader without a config only triggers a warning; any other
        // loader is only logged.
        long startTime = System.currentTimeMillis();
        if (!AdConfigManager2.getInstance().isForceEnabled()) {
            // loader.getAdSource() is dereferenced in every branch, so callers must pass a
            // non-null loader that has an ad source.
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getSourceName() + " " + loader.getPositionId() + " " + loader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + " " + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader != null && loader.getCacheType() == 0) {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + " "
                    + loader.getPositionId() + " " + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (loader.getPositionConfig() != null) {
                // related may be null: the expiry paths in the obtain methods pass none, while
                // cleanupSlot and trimSlot pass a loader when they found one.
                AdLoaderRecycler.recycle(loader, related);
            } else {
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + " "
                    + loader.getPositionId() + " " + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + " " + loader.getPositionId() + " "
                + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 获取广告位缓存，cleanup 为 true 时先清理。 */
    public Set<AdLoaderCacheEntry> getSlotEntries(String slot, boolean cleanup) {
        // Returns the live set stored in the map, not a copy, so changes made by the caller go
        // straight into the cache. A null or unknown slot gives null. Cleanup runs only when
        // requested and only on a non-empty set.
        long startTime = System.currentTimeMillis();
        if (slot == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!slots.containsKey(slot)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderCacheEntry> set = slots.get(slot);
        if (cleanup && set != null && set.size() > 0) {
            cleanupSlot(set);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public Set<AdLoaderCacheEntry> peekSlotEntries(String slot) {
        // The same lookup without the purge, so timed-out and consumed entries are still present
        // in the returned set.
        long startTime = System.currentTimeMillis();
        Set<AdLoaderCacheEntry> set = getSlotEntries(slot, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /** 描述广告位缓存信息。 */
    public String describeSlot(String slot) {
        // Produces a fixed header. For an existing slot it then appends the slot key and each
        // entry's position id followed by a separator, in set order. An unknown key yields only
        // the header.
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(slot);
        if (slotLoaders != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(slot);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Iterator<AdLoaderCacheEntry> it = slotLoaders.iterator();
            while (it.hasNext()) {
                // Iterates the live set, so entries added or removed at the same moment may or may
                // not appear.
                sb.append(it.next().loader.getPositionId());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String description = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /** 从广告位缓存中移除指定广告。 */
    public void removeLoader(String slot, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The null check comes after this first log line, so a null slot is logged and then
        // ignored.
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot);
        if (slot == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (slots.containsKey(slot)) {
            // The debug log dereferences the set directly, relying on the map never holding null
            // values.
            ConcurrentSkipListSet<AdLoaderCacheEntry> set = slots.get(slot);
            if (AppBootstrap2.isDebugMode()) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
            }
            // An empty set is left alone, so the fallback replacement below never runs for it.
            if (!set.isEmpty()) {
                // A new entry is made only to locate the cached one. Whether set.remove finds it
                // depends on how AdLoaderCacheEntry compares entries; when it does not,
                // removeEntryByLoader searches by loader identity instead.
                AdLoaderCacheEntry entry = AdLoaderCacheEntry.createNow(loader);
                boolean removed = set.remove(entry);
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);
                if (removed) {
                    AppLog.info(logTag, new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slot)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(loader.getPositionConfig() == null ? "" : loader.getPositionConfig().getPositionName())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    if (AppBootstrap2.isDebugMode()) {
                        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                    }
                } else {
                    // This path replaces the map value with a new set, so the debug log that
                    // follows reads the slot from the map rather than from the local set.
                    removeEntryByLoader(slot, set, entry);
                    if (AppBootstrap2.isDebugMode()) {
                        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + slots.get(slot).toString());
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 广告位因清理而变空时调用。 */
    public void onSlotEmptied(int adType) {
        // Does nothing beyond the timing check in this class; because it is public and the class
        // is abstract, a subclass can override it. Callers pass the type of the last entry they
        // visited before the set became empty.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 移除超时与已消耗的条目并上报。 */
    public void cleanupSlot(ConcurrentSkipListSet<AdLoaderCacheEntry> set) {
        // Removes entries in place while iterating, which the weakly consistent iterator of
        // ConcurrentSkipListSet permits. Timed-out entries are reported with code 1 and released.
        // Consumed ones are reported with code 2 and dropped. Live, unconsumed entries stay.
        long startTime = System.currentTimeMillis();
        if (set == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean removed = false;
        int adType = -1;
        for (AdLoaderCacheEntry entry : set) {
            AdLoader entryLoader = entry.loader;
            // adType is overwritten on every entry, kept or not, so the hook receives the type of
            // the last entry visited.
            adType = entryLoader.getAdType();
            if (entry.isTimedOut()) {
                reportLoaderStatus(entryLoader, 1);
                // The related entry is looked up before removal, so when this entry heads one of
                // the matched slots it can be its own related entry.
                AdLoaderCacheEntry related = findBestRelatedEntry(entry);
                // dropped records whether the entry was still in the set; it only feeds the debug
                // log.
                boolean dropped = set.remove(entry);
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + dropped);
                AdLoader relatedLoader = related != null ? related.loader : null;
                logLoaderEvent(entry.loader, relatedLoader);
            } else {
                if (!entryLoader.isConsumed()) {
                    continue;
                }
                reportLoaderStatus(entryLoader, 2);
                // Consumed entries are removed without being released through logLoaderEvent.
                set.remove(entry);
            }
            removed = true;
        }
        // The hook fires only when this pass removed something and left the set empty. A set that
        // was empty from the start does not trigger it.
        if (removed && set.size() == 0) {
            onSlotEmptied(adType);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Collection<? extends SortedSet<AdLoaderCacheEntry>> getAllSlots() {
        // Returns the map's live values view. Slots added or removed later show up in it, and each
        // element is the cached set itself.
        long startTime = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<AdLoaderCacheEntry>> collection = slots.values();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return collection;
    }

    public static LoaderManager createAdQueue(String ecpm) {
        // Builds a new LoaderCache from the given value with the flag set to true. Each call
        // returns a separate instance, unlike getAdQueue.
        long startTime = System.currentTimeMillis();
        LoaderCache loaderCache = new LoaderCache(ecpm, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderCache;
    }

    public static LoaderManager getAdQueue() {
        long startTime = System.currentTimeMillis();
        // Returns the single shared queue held by Providers.
        LoaderManager adQueue = Providers.getAdQueue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adQueue;
    }

    public static AdLoaderStore newAdStore(String key) {
        long startTime = System.currentTimeMillis();
        // A fresh LoaderCacheImpl on every call, named with a fixed prefix followed by the key.
        // getAdStore returns the shared one instead.
        LoaderCacheImpl adStore = new LoaderCacheImpl(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStore;
    }

    public static AdLoaderStore getAdStore() {
        long startTime = System.currentTimeMillis();
        // Returns the single shared store held by Providers.
        AdLoaderStore adStore = Providers.getAdStore();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStore;
    }

    public static AdLoaderManager createAdRepository(String key) {
        long startTime = System.currentTimeMillis();
        // A new AdCacheManager4 whose constructor receives a prefix plus the key. getAdRepository
        // returns the shared instance instead.
        AdCacheManager4 adCacheManager = new AdCacheManager4(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCacheManager;
    }

    public static AdLoaderManager getAdRepository() {
        long startTime = System.currentTimeMillis();
        // Returns the single shared repository held by Providers.
        AdLoaderManager repository = Providers.getAdRepository();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return repository;
    }

    public static AdLoaderProvider2 getAdFactory() {
        long startTime = System.currentTimeMillis();
        // Returns the single shared factory held by Providers.
        AdLoaderProvider2 factory = Providers.getAdFactory();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * @param suffix 追加到日志标识的后缀。
     */
    public AdCacheManager2(String suffix) {
        // The field initializer has already set the base tag, so the suffix is appended after a
        // separator. An instance built with the no-argument constructor keeps the base tag.
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix;
    }

    public AdCacheManager2() {
    }

    /**
     * Holds one shared instance each of the repository, queue, factory and store, created when the
     * nested class is initialized. The getters return these same objects on every call, and the
     * private constructor prevents instances.
     */
    public static class Providers {
        private static final AdLoaderManager repository = new AdCacheManager4();
        private static final LoaderManager queue = new LoaderCache();
        private static final AdLoaderProvider2 factory = new DefaultAdFactory();
        private static final AdLoaderStore store = new LoaderCacheImpl();

        private Providers() {
        }

        public static AdLoaderManager getAdRepository() {
            long startTime = System.currentTimeMillis();
            AdLoaderManager adLoaderManager = repository;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderManager;
        }

        public static LoaderManager getAdQueue() {
            long startTime = System.currentTimeMillis();
            LoaderManager loaderManager = queue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaderManager;
        }

        public static AdLoaderStore getAdStore() {
            long startTime = System.currentTimeMillis();
            AdLoaderStore adLoaderStore = store;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderStore;
        }

        public static AdLoaderProvider2 getAdFactory() {
            long startTime = System.currentTimeMillis();
            AdLoaderProvider2 adLoaderProvider2 = factory;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderProvider2;
        }
    }
}
