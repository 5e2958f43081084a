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
        AdLoaderCacheEntry cacheEntry2 = cacheEntry;
        long currentTimeMillis = System.currentTimeMillis();
        String log = adRequestConfig.getLog();
        String str = adRequestConfig.getSourceKey();
        String str2 = adRequestConfig.getSlotId();
        boolean isPreload = adRequestConfig.isPreload();
        boolean isForceRefresh = adRequestConfig.isForceRefresh();
        if (!TextUtils.isEmpty(str) || !TextUtils.isEmpty(str2)) {
            List<AdLoaderCacheEntry> list = new ArrayList<>();
            double tempCpm = cacheEntry.loader.getEcpm();
            Iterator<AdLoaderCacheEntry> it = slotLoaders.iterator();
            while (true) {
                if (it.hasNext()) {
                    AdLoaderCacheEntry next = it.next();
                    AdLoader nextLoader = next.loader;
                    if (nextLoader == null || next.isTimedOut() || nextLoader.isConsumed() || next == cacheEntry) {
                        continue;
                    }
                    if (!isPreload && isForceEnabled() && isReusable(nextLoader)) {
                        AppLog.info(logTag, new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(nextLoader.getPositionId())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(nextLoader.getPositionConfig() == null ? "" : nextLoader.getPositionConfig().getPositionName())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        continue;
                    }
                    if (isForceRefresh && AdCacheManager5.isFresh(nextLoader)) {
                        continue;
                    }
                    // 遇到 eCPM 不同的条目即停止收集
                    if (tempCpm == nextLoader.getEcpm()) {
                        if (list.size() == 0) {
                            list.add(cacheEntry);
                        }
                        list.add(next);
                        continue;
                    }
                }
                if (list.size() > 0) {
                    Collections.sort(list, (cacheEntry3, cacheEntry4) -> {
                        long lambdaStart = System.currentTimeMillis();
                        boolean equals = cacheEntry3.loader.getSourceKey().equals(str);
                        boolean equals2 = cacheEntry4.loader.getSourceKey().equals(str);
                        boolean z = cacheEntry3.loader.getSourceSlotId() != null && cacheEntry3.loader.getSourceSlotId().equals(str2);
                        boolean z2 = cacheEntry4.loader.getSourceSlotId() != null && cacheEntry4.loader.getSourceSlotId().equals(str2);
                        if (equals && equals2) {
                            int i = cacheEntry3.getLoadTime() < cacheEntry4.getLoadTime() ? -1 : 1;
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return i;
                        } else if (equals) {
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return -1;
                        } else if (equals2) {
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        } else if (z && z2) {
                            int i2 = cacheEntry3.getLoadTime() < cacheEntry4.getLoadTime() ? -1 : 1;
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return i2;
                        } else if (z) {
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return -1;
                        } else if (z2) {
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        } else {
                            int i3 = cacheEntry3.getLoadTime() < cacheEntry4.getLoadTime() ? -1 : 1;
                            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                            if (lambdaElapsed > 1712717569181L) {
                                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return i3;
                        }
                    });
                    logCandidates(list, log, str, str2);
                    cacheEntry2 = list.get(0);
                    AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEntry2.loader.getSourceKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEntry2.loader.getPositionId());
                    break;
                }
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEntry.loader.getPositionId());
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheEntry2;
    }

    /** 输出候选条目列表。 */
    private void logCandidates(List<AdLoaderCacheEntry> list, String log, String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(log);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(str);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(str2);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (AdLoaderCacheEntry entry : list) {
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
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 从给定起始序号开始为缓存条目重新编号。 */
    private void reindexSlot(ConcurrentSkipListSet<AdLoaderCacheEntry> set, int index) {
        long currentTimeMillis = System.currentTimeMillis();
        if (set == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdLoaderCacheEntry entry : set) {
            entry.loader.setCacheIndex(index);
            index++;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isForceEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isForceEnabled = AdConfigManager2.getInstance().isForceEnabled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isForceEnabled;
    }

    public boolean isReusable(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = adLoader == null || adLoader.getCacheType() != 0 || adLoader.isPreloaded();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return !z;
    }

    public void storeEntriesAll(String str, Set<AdLoaderCacheEntry> set) {
        long currentTimeMillis = System.currentTimeMillis();
        storeEntries(str, set, null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把条目存入广告位缓存，随后清空传入的集合。
     *
     * @param str 广告位。
     * @param set 待存入的条目。
     * @param set2 收集已消耗条目的集合，其中的条目不会存入。
     */
    public void storeEntries(String str, Set<AdLoaderCacheEntry> set, Set<AdLoaderCacheEntry> set2) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (set == null || set.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Iterator<AdLoaderCacheEntry> it = set.iterator();
            while (it.hasNext()) {
                AdLoaderCacheEntry next = it.next();
                if (set2 != null && next != null && next.loader.isConsumed()) {
                    set2.add(next);
                }
            }
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
            ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet = slots.get(str);
            if (concurrentSkipListSet == null) {
                concurrentSkipListSet = new ConcurrentSkipListSet<>();
                slots.put(str, concurrentSkipListSet);
            }
            if (set2 == null || set2.size() == 0) {
                concurrentSkipListSet.addAll(set);
            } else {
                Iterator<AdLoaderCacheEntry> it2 = set.iterator();
                while (it2.hasNext()) {
                    AdLoaderCacheEntry next2 = it2.next();
                    if (!set2.contains(next2)) {
                        concurrentSkipListSet.add(next2);
                    } else {
                        AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + next2.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            trimSlot(concurrentSkipListSet, set.iterator().next().loader);
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
            set.clear();
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasAvailableLoader(String str, boolean quiet) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(str, null, null, quiet);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    public boolean hasLoaderFor(String sourceKey) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(sourceKey, null, null, !isForceEnabled());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    /**
     * 是否有匹配 广告位/资源key/资源广告位 的广告。
     *
     * @param str 广告位
     * @param str2 资源key
     * @param str3 资源广告位
     * @return True 表示有可用的广告
     */
    public boolean hasLoaderMatching(String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasMatchingLoader = hasMatchingLoader(str, str2, str3, !isForceEnabled());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasMatchingLoader;
    }

    /**
     * 是否有匹配 广告位/资源key/资源广告位 的广告。
     *
     * @param str 广告位
     * @param str2 资源key
     * @param str3 资源广告位
     * @param quiet 为 true 时可复用的广告也算在内
     * @return True 表示有可用的广告
     */
    public boolean hasMatchingLoader(String str, String str2, String str3, boolean quiet) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slots.containsKey(str)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(str);
            if (slotLoaders != null && !slotLoaders.isEmpty()) {
                cleanupSlot(slotLoaders);
            }
            if (slotLoaders != null && !slotLoaders.isEmpty()) {
                boolean isAllowed = str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && AdConfigManager2.getInstance().isPositionAllowed(str2);
                if (isAllowed) {
                    for (AdLoaderCacheEntry entry : slotLoaders) {
                        AdLoader adLoader = entry.loader;
                        if (!quiet && isReusable(adLoader)
                                || !((!TextUtils.isEmpty(adLoader.getSourceName()) && adLoader.getSourceName().equals(str2))
                                || (!TextUtils.isEmpty(adLoader.getCodeId()) && adLoader.getCodeId().equals(str3)))) {
                            continue;
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712717569181L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else {
                    if (quiet) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712717569181L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                    for (AdLoaderCacheEntry entry : slotLoaders) {
                        if (entry.loader.getCacheType() > 0) {
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1712717569181L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /** 是否有可展示次数大于 0 的条目。 */
    private boolean hasValidEntries(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slots.containsKey(str)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(str);
            if (slotLoaders != null && !slotLoaders.isEmpty()) {
                cleanupSlot(slotLoaders);
            }
            List<AdLoaderCacheEntry> list = new ArrayList<>();
            if (slotLoaders != null) {
                for (AdLoaderCacheEntry entry : slotLoaders) {
                    AdLoader entryLoader = entry.loader;
                    if (entryLoader != null && entryLoader.getCacheType() > 0) {
                        list.add(entry);
                    }
                }
            }
            boolean z = !list.isEmpty();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 按请求 ID 从广告位中找出未超时、未消耗的广告，不做清理。
     *
     * @param str 广告位
     * @param str2 请求 ID
     * @param i 类型，见 {@link #isLoaderUsable(AdLoader, int)}
     */
    public AdLoader pollLoader(String str, String str2, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str2 == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!slots.containsKey(str)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet = slots.get(str);
            if (concurrentSkipListSet == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            for (AdLoaderCacheEntry entry : concurrentSkipListSet) {
                if (!entry.isTimedOut()) {
                    AdLoader entryLoader = entry.loader;
                    if (entryLoader != null && !entryLoader.isConsumed() && str2.equals(entryLoader.getRequestId()) && isLoaderUsable(entryLoader, i)) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712717569181L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return entryLoader;
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /** i 为 1 时要求是视频类广告，否则要求不是。 */
    private boolean isLoaderUsable(AdLoader adLoader, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (i == 1) {
            boolean z = adLoader.isRewardVideo() || adLoader.isFullVideo();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
        boolean z2 = (adLoader.isRewardVideo() || adLoader.isFullVideo()) ? false : true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z2;
    }

    /** 统计广告位中的条目数，quiet 为 false 时不计可复用的广告。 */
    public int countLoaders(String str, boolean quiet) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (slots.containsKey(str)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> slotLoaders = slots.get(str);
            if (slotLoaders != null && !slotLoaders.isEmpty()) {
                cleanupSlot(slotLoaders);
            }
            ArrayList<AdLoaderCacheEntry> arrayList = new ArrayList<>();
            if (slotLoaders != null) {
                Iterator<AdLoaderCacheEntry> it = slotLoaders.iterator();
                while (it.hasNext()) {
                    AdLoaderCacheEntry next = it.next();
                    if (next.loader != null) {
                        if (quiet) {
                            arrayList.add(next);
                        } else if (!isReusable(next.loader)) {
                            arrayList.add(next);
                        }
                    }
                }
            }
            int size = arrayList.size();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return size;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /** 以字符串形式输出不带前缀的广告位缓存，调试用。 */
    public String dumpSlots() {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Iterator<String> it = slots.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (!next.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet = slots.get(next);
                if (concurrentSkipListSet != null) {
                    stringBuffer.append(next);
                    stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuffer.append(concurrentSkipListSet.toString());
                    stringBuffer.append("\n");
                    stringBuffer.append("\n");
                }
            }
        }
        String stringBuffer2 = stringBuffer.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuffer2;
    }

    /** 以字符串形式输出带前缀的广告位缓存，调试用。 */
    public String dumpPrefixedSlots() {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Iterator<String> it = slots.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (next.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet = slots.get(next);
                if (concurrentSkipListSet != null) {
                    stringBuffer.append(next);
                    stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stringBuffer.append(concurrentSkipListSet.toString());
                    stringBuffer.append("\n");
                    stringBuffer.append("\n");
                }
            }
        }
        String stringBuffer2 = stringBuffer.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuffer2;
    }

    /** 清除指定广告位的所有广告。 */
    public void clearSlot(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (slots.containsKey(str)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> valueOf = slots.get(str);
            if (valueOf != null) {
                valueOf.clear();
                if (AppBootstrap2.isDebugMode()) {
                    AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOf.toString());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 把加载完成的广告副本存入广告位缓存，必要时裁剪并重新编号。 */
    public void addLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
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
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getPositionId())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getPositionConfig() != null ? adLoader.getPositionConfig().getPositionName() : empty)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adLoader.isConsumed()) {
            if (AppBootstrap2.isDebugMode()) {
                AppLog.info(logTag, new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionId())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adLoader.getPositionConfig() != null ? adLoader.getPositionConfig().getPositionName() : empty)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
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
        AdLoader loader = adLoader.duplicate();
        ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet;
        if (slots.containsKey(str)) {
            concurrentSkipListSet = slots.get(str);
            if (concurrentSkipListSet == null) {
                concurrentSkipListSet = new ConcurrentSkipListSet<>();
            }
        } else {
            concurrentSkipListSet = new ConcurrentSkipListSet<>();
            slots.put(str, concurrentSkipListSet);
        }
        concurrentSkipListSet.add(AdLoaderCacheEntry.createNow(loader));
        if (AppBootstrap2.isDebugMode()) {
            AppLog.info(logTag, new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(loader.getPositionConfig() != null ? loader.getPositionConfig().getPositionName() : empty)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        if (needTrim) {
            trimSlot(concurrentSkipListSet, adLoader);
        }
        reindexSlot(concurrentSkipListSet, config != null && config.hasReservedSlot() && adLoader.getLoadController() != null ? 1 : 0);
        slots.put(str, concurrentSkipListSet);
        if (AppBootstrap2.isDebugMode()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 从广告位缓存中取出一个可用的广告，同时移除超时和已消耗的条目。 */
    public AdLoader obtainLoader(AdRequestConfig adRequestConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        String log = adRequestConfig.getLog();
        boolean isAutoShow = adRequestConfig.isAutoShow();
        String str = adRequestConfig.getSourceKey();
        String str2 = adRequestConfig.getSlotId();
        AdLoader loader = adRequestConfig.getLoader();
        boolean isForceRefresh = adRequestConfig.isForceRefresh();
        boolean isPreload = adRequestConfig.isPreload();
        if (!slots.containsKey(log)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet = slots.get(log);
        if (concurrentSkipListSet != null && !concurrentSkipListSet.isEmpty()) {
            cleanupSlot(concurrentSkipListSet);
            if (concurrentSkipListSet.isEmpty()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            boolean isAllowed = log.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager2.getInstance().isPositionAllowed(str);
            Iterator<AdLoaderCacheEntry> it = concurrentSkipListSet.iterator();
            int adType = -1;
            boolean removed = false;
            // 请求方自带的广告被跳过时置为 true
            boolean skippedOwn = false;
            while (it.hasNext()) {
                AdLoaderCacheEntry next = it.next();
                AdLoader loader2 = next.loader;
                adType = loader2.getAdType();
                if (!isAllowed || ((!TextUtils.isEmpty(loader2.getSourceName()) && loader2.getSourceName().equals(str))
                        || (!TextUtils.isEmpty(loader2.getCodeId()) && loader2.getCodeId().equals(str2)))) {
                    boolean timedOut = next.isTimedOut();
                    String name = "";
                    if (timedOut) {
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() != null ? loader2.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() != null ? loader2.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        reportLoaderStatus(loader2, 1);
                        it.remove();
                        logLoaderEvent(loader2, null);
                    } else {
                        if (!loader2.isConsumed()) {
                            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                            if (!isPreload && isForceEnabled() && isReusable(loader2)) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getEcpm())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() != null ? loader2.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                                continue;
                            }
                            AdLoader loader3 = selectBestLoader(adRequestConfig, next, concurrentSkipListSet).loader;
                            if (isForceRefresh && AdCacheManager5.isFresh(loader3)) {
                                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader3.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader3.getAdType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader3.getRequestId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (loader != null && loader3 == loader) {
                                    skippedOwn = true;
                                    continue;
                                }
                                ReportBuilder.reportEventIndexed(loader3.getPositionConfig(), 1);
                                continue;
                            }
                            if (skippedOwn && loader3 != loader) {
                                ReportBuilder.reportEventIndexed(loader.getPositionConfig(), 1);
                            }
                            if (AppBootstrap2.isDebugMode()) {
                                if (isAutoShow) {
                                    AppLog.info(logTag, new StringBuilder()
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader3.getPositionId())
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(loader3.getPositionConfig() != null ? loader3.getPositionConfig().getPositionName() : name)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                                } else {
                                    AppLog.info(logTag, new StringBuilder()
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader3.getPositionId())
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(loader3.getPositionConfig() != null ? loader3.getPositionConfig().getPositionName() : name)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                                }
                            }
                            if (AppBootstrap2.isDebugMode()) {
                                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
                            }
                            if (!isAutoShow) {
                                loader3.markUsed();
                            }
                            loader3.getPositionConfig().setCacheEcpm(-1.0);
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1712717569181L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return loader3;
                        }
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() != null ? loader2.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() != null ? loader2.getPositionConfig().getPositionName() : name)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        reportLoaderStatus(loader2, 2);
                        it.remove();
                    }
                    removed = true;
                }
            }
            if (removed && concurrentSkipListSet.size() == 0) {
                onSlotEmptied(adType);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /** 从广告位缓存中最多取出两个可用的广告。 */
    public AdLoader[] obtainLoaders(AdRequestConfig adRequestConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        String log = adRequestConfig.getLog();
        boolean isAutoShow = adRequestConfig.isAutoShow();
        String str = adRequestConfig.getSourceKey();
        String str2 = adRequestConfig.getSlotId();
        AdLoader loader = adRequestConfig.getLoader();
        boolean isForceRefresh = adRequestConfig.isForceRefresh();
        AdLoader[] loaders = new AdLoader[2];
        if (!slots.containsKey(log)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaders;
        }
        ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet = slots.get(log);
        AdLoaderCacheEntry lastEntry;
        int count;
        if (concurrentSkipListSet != null && !concurrentSkipListSet.isEmpty()) {
            cleanupSlot(concurrentSkipListSet);
            if (concurrentSkipListSet.isEmpty()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717569181L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaders;
            }
            Iterator<AdLoaderCacheEntry> it = concurrentSkipListSet.iterator();
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isAllowed = log.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager2.getInstance().isPositionAllowed(str);
            int index = 0;
            count = 0;
            lastEntry = null;
            while (it.hasNext() && index < 2) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                AdLoaderCacheEntry next = it.next();
                AdLoader loader2 = next.loader;
                if (!isAllowed || ((!TextUtils.isEmpty(loader2.getSourceName()) && loader2.getSourceName().equals(str))
                        || (!TextUtils.isEmpty(loader2.getCodeId()) && loader2.getCodeId().equals(str2)))) {
                    if (next.isTimedOut()) {
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() == null ? "" : loader2.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() == null ? "" : loader2.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        it.remove();
                        logLoaderEvent(loader2, null);
                    } else if (loader2.isConsumed()) {
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() == null ? "" : loader2.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() == null ? "" : loader2.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        it.remove();
                    } else if (isForceRefresh && AdCacheManager5.isFresh(loader2)) {
                        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getAdType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getRequestId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader != null && loader2 == loader) {
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ReportBuilder.reportEventIndexed(loader2.getPositionConfig(), 1);
                        }
                    } else {
                        if (AppBootstrap2.isDebugMode()) {
                            if (isAutoShow) {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() == null ? "" : loader2.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                AppLog.info(logTag, new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(log)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader2.getPositionConfig() == null ? "" : loader2.getPositionConfig().getPositionName())
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        if (AppBootstrap2.isDebugMode()) {
                            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + log + StringDecoder.decode(new byte[]{}, new byte[]{}) + concurrentSkipListSet.toString());
                        }
                        loader2.getPositionConfig().setCacheEcpm(-1.0);
                        count = index + 1;
                        loaders[index] = loader2;
                        index = count;
                        lastEntry = next;
                    }
                }
            }
        } else {
            count = 0;
            lastEntry = null;
        }
        if (count > 0 && (!TextUtils.isEmpty(str) || !TextUtils.isEmpty(str2))) {
            AdLoader best = selectBestLoader(adRequestConfig, lastEntry, concurrentSkipListSet).loader;
            if (count == 2) {
                AdLoader loader1 = loaders[0];
                AdLoader loader2 = loaders[1];
                if (best != loader1 && best != loader2) {
                    if (loader1.getEcpm() == loader2.getEcpm()) {
                        loaders[0] = best;
                        loaders[1] = loader1;
                    } else {
                        loaders[1] = best;
                    }
                } else if (loader1.getEcpm() == loader2.getEcpm() && loader2 == best) {
                    AdLoader loader3 = loaders[0];
                    loaders[0] = loaders[1];
                    loaders[1] = loader3;
                }
            } else {
                loaders[0] = best;
            }
        }
        if (!isAutoShow) {
            for (int i = 0; i < 2; i++) {
                AdLoader loader1 = loaders[i];
                if (loader1 != null) {
                    loader1.markUsed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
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
     * @param targetObj 参考 Loader，为 {@code null} 时取缓存首位
     */
    private void trimSlot(ConcurrentSkipListSet<AdLoaderCacheEntry> cacheSet, AdLoader targetObj) {
        long currentTimeMillis = System.currentTimeMillis();
        if (disabled) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (cacheSet != null && cacheSet.size() >= 1) {
            AdLoader reference;
            if (targetObj == null) {
                reference = cacheSet.first().loader;
            } else {
                reference = targetObj;
            }
            int maxRetryCount = AdConfigManager2.getInstance().getMaxRetryCount();
            if (cacheSet.size() > maxRetryCount) {
                ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet = new ConcurrentSkipListSet<>();
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheSet.size());
                AdLoaderCacheEntry first = cacheSet.first();
                ArrayList<AdLoaderCacheEntry> arrayList = new ArrayList<>();
                for (AdLoaderCacheEntry next : cacheSet) {
                    AdLoader adLoader = next.loader;
                    if (!adLoader.isTrimmable()) {
                        concurrentSkipListSet.add(next);
                        continue;
                    }
                    if (next.isTimedOut()) {
                        boolean remove = cacheSet.remove(next);
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(next.hashCode()));
                        logLoaderEvent(adLoader, first.loader);
                    } else if (adLoader.getCacheType() == 0 && !adLoader.isConsumed()) {
                        arrayList.add(next);
                    } else {
                        concurrentSkipListSet.add(next);
                    }
                }
                Collections.sort(arrayList, (next2, second) -> {
                    long lambdaStart = System.currentTimeMillis();
                    double price = next2.loader.getPrice();
                    double price2 = second.loader.getPrice();
                    int i3 = -1;
                    if (price > price2) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1712717569181L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (next2.loader.getPrice() < second.loader.getPrice()) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1712717569181L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    if (next2.getLoadTime() <= second.getLoadTime()) {
                        i3 = 1;
                    }
                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                    if (lambdaElapsed > 1712717569181L) {
                        System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return i3;
                });
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayList.size());
                if (arrayList.size() > maxRetryCount) {
                    int i = 0;
                    for (AdLoaderCacheEntry adLoaderEntry : arrayList) {
                        if (++i <= maxRetryCount) {
                            concurrentSkipListSet.add(adLoaderEntry);
                            continue;
                        }
                        AdLoader loader = adLoaderEntry.loader;
                        boolean z = reference.getPositionConfig() != null && reference.getPositionConfig().containsLoader(loader);
                        boolean z2 = loader.getBackupConfig() != null && loader.getBackupConfig().containsLoader(loader);
                        if (!z && !z2 && loader.getPendingCount() <= 0) {
                            boolean remove2 = cacheSet.remove(adLoaderEntry);
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(adLoaderEntry.hashCode()));
                            logLoaderEvent(loader, first.loader);
                            continue;
                        }
                        concurrentSkipListSet.add(adLoaderEntry);
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(adLoaderEntry.hashCode()));
                    }
                } else {
                    concurrentSkipListSet.addAll(arrayList);
                }
                if (concurrentSkipListSet.size() > 0 && concurrentSkipListSet.size() != cacheSet.size()) {
                    cacheSet.clear();
                    cacheSet.addAll(concurrentSkipListSet);
                }
                if (AppBootstrap2.isDebugMode()) {
                    for (AdLoaderCacheEntry next3 : cacheSet) {
                        AdLoader loader2 = next3.loader;
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getSourceName())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getPositionId())
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(Integer.toHexString(next3.hashCode()))
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getCacheType() == 0)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append((SystemClock.elapsedRealtime() - next3.getLoadTime()) / 1000L)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader2.getEcpm()).toString());
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 按 Loader 查找并移除对应条目，再以新集合替换广告位缓存。 */
    private void removeEntryByLoader(String str, ConcurrentSkipListSet<AdLoaderCacheEntry> set, AdLoaderCacheEntry entry) {
        long currentTimeMillis = System.currentTimeMillis();
        if (entry == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionId());
        List<AdLoaderCacheEntry> list = new ArrayList<>(set);
        AdLoaderCacheEntry found = null;
        for (AdLoaderCacheEntry candidate : list) {
            if (candidate.loader == entry.loader) {
                found = candidate;
                break;
            }
        }
        if (found != null) {
            list.remove(found);
        }
        slots.put(str, new ConcurrentSkipListSet<>(list));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 在与该条目相关的广告位中，找出首位价格最高的条目。 */
    private AdLoaderCacheEntry findBestRelatedEntry(AdLoaderCacheEntry entry) {
        long currentTimeMillis = System.currentTimeMillis();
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
                    if (best.loader.getPrice() < set.first().loader.getPrice()) {
                        best = set.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // 集合被并发清空时 first() 会抛出，此时保留已找到的结果
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /** 选择价格更高的广告。 */
    private AdLoader pickHigherPrice(AdLoader adLoader, AdLoader adLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader2;
        } else if (adLoader2 == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        } else {
            AdLoader adLoader3 = adLoader.getEcpm() >= adLoader2.getEcpm() ? adLoader : adLoader2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader3;
        }
    }

    /** 上报广告位缓存状态。 */
    private void reportLoaderStatus(AdLoader adLoader, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig statData = adLoader.getPositionConfig();
        String cacheKey = adLoader.getPositionConfig() != null ? adLoader.getPositionConfig().getCacheKey() : null;
        if (!TextUtils.isEmpty(cacheKey)) {
            statData.setCacheInfo(describeSlot(cacheKey));
        }
        ReportBuilder.reportWithCode(statData, cacheKey, i, adLoader.getPositionId());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 释放被移除的广告，必要时交给回收器处理。 */
    private void logLoaderEvent(AdLoader loader, AdLoader loader1) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdConfigManager2.getInstance().isForceEnabled()) {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getSourceName() + " " + loader.getPositionId() + " " + loader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + " " + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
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
                AdLoaderRecycler.recycle(loader, loader1);
            } else {
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + " "
                    + loader.getPositionId() + " " + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + " " + loader.getPositionId() + " "
                + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 获取广告位缓存，cleanup 为 true 时先清理。 */
    public Set<AdLoaderCacheEntry> getSlotEntries(String str, boolean cleanup) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!slots.containsKey(str)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderCacheEntry> set = slots.get(str);
        if (cleanup && set != null && set.size() > 0) {
            cleanupSlot(set);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public Set<AdLoaderCacheEntry> peekSlotEntries(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<AdLoaderCacheEntry> set = getSlotEntries(str, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /** 描述广告位缓存信息。 */
    public String describeSlot(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<AdLoaderCacheEntry> concurrentSkipListSet = slots.get(str);
        if (concurrentSkipListSet != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(str);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Iterator<AdLoaderCacheEntry> it = concurrentSkipListSet.iterator();
            while (it.hasNext()) {
                sb.append(it.next().loader.getPositionId());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String sb2 = sb.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb2;
    }

    /** 从广告位缓存中移除指定广告。 */
    public void removeLoader(String str, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        if (str == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (slots.containsKey(str)) {
            ConcurrentSkipListSet<AdLoaderCacheEntry> set = slots.get(str);
            if (AppBootstrap2.isDebugMode()) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
            }
            if (!set.isEmpty()) {
                AdLoaderCacheEntry entry = AdLoaderCacheEntry.createNow(loader);
                boolean remove = set.remove(entry);
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + remove);
                if (remove) {
                    AppLog.info(logTag, new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(loader.getPositionConfig() == null ? "" : loader.getPositionConfig().getPositionName())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    if (AppBootstrap2.isDebugMode()) {
                        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                    }
                } else {
                    removeEntryByLoader(str, set, entry);
                    if (AppBootstrap2.isDebugMode()) {
                        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + slots.get(str).toString());
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 广告位因清理而变空时调用。 */
    public void onSlotEmptied(int adType) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 移除超时与已消耗的条目并上报。 */
    public void cleanupSlot(ConcurrentSkipListSet<AdLoaderCacheEntry> set) {
        long currentTimeMillis = System.currentTimeMillis();
        if (set == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean removed = false;
        int adType = -1;
        for (AdLoaderCacheEntry entry : set) {
            AdLoader entryLoader = entry.loader;
            adType = entryLoader.getAdType();
            if (entry.isTimedOut()) {
                reportLoaderStatus(entryLoader, 1);
                AdLoaderCacheEntry related = findBestRelatedEntry(entry);
                boolean remove = set.remove(entry);
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryLoader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove);
                AdLoader loader = related != null ? related.loader : null;
                logLoaderEvent(entry.loader, loader);
            } else {
                if (!entryLoader.isConsumed()) {
                    continue;
                }
                reportLoaderStatus(entryLoader, 2);
                set.remove(entry);
            }
            removed = true;
        }
        if (removed && set.size() == 0) {
            onSlotEmptied(adType);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Collection<? extends SortedSet<AdLoaderCacheEntry>> getAllSlots() {
        long currentTimeMillis = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<AdLoaderCacheEntry>> collection = slots.values();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return collection;
    }

    public static LoaderManager createAdQueue(String ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        LoaderCache loaderCache = new LoaderCache(ecpm, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderCache;
    }

    public static LoaderManager getAdQueue() {
        long currentTimeMillis = System.currentTimeMillis();
        LoaderManager adQueue = Providers.getAdQueue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adQueue;
    }

    public static AdLoaderStore newAdStore(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        LoaderCacheImpl adStore = new LoaderCacheImpl(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStore;
    }

    public static AdLoaderStore getAdStore() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderStore adStore = Providers.getAdStore();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStore;
    }

    public static AdLoaderManager createAdRepository(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCacheManager4 adCacheManager = new AdCacheManager4(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCacheManager;
    }

    public static AdLoaderManager getAdRepository() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderManager repository = Providers.getAdRepository();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return repository;
    }

    public static AdLoaderProvider2 getAdFactory() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderProvider2 factory = Providers.getAdFactory();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * @param str 追加到日志标识的后缀。
     */
    public AdCacheManager2(String str) {
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
    }

    public AdCacheManager2() {
    }

    public static class Providers {
        private static final AdLoaderManager repository = new AdCacheManager4();
        private static final LoaderManager queue = new LoaderCache();
        private static final AdLoaderProvider2 factory = new DefaultAdFactory();
        private static final AdLoaderStore store = new LoaderCacheImpl();

        private Providers() {
        }

        public static AdLoaderManager getAdRepository() {
            long currentTimeMillis = System.currentTimeMillis();
            AdLoaderManager adLoaderManager = repository;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderManager;
        }

        public static LoaderManager getAdQueue() {
            long currentTimeMillis = System.currentTimeMillis();
            LoaderManager loaderManager = queue;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaderManager;
        }

        public static AdLoaderStore getAdStore() {
            long currentTimeMillis = System.currentTimeMillis();
            AdLoaderStore adLoaderStore = store;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderStore;
        }

        public static AdLoaderProvider2 getAdFactory() {
            long currentTimeMillis = System.currentTimeMillis();
            AdLoaderProvider2 adLoaderProvider2 = factory;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderProvider2;
        }
    }
}
