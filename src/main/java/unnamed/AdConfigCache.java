/*
 * Keeps ad configuration and show counters in MMKV key-value stores as fastjson JSON, plus two
 * in-memory structures: a set of strategy ids and a per-position map of config beans used as a
 * fallback. Position configs sit in their own store, keyed by position id. Counters, the ad source
 * list, the source-show config with its update time, and the high-ECPM bean share a second store.
 * Extras use a third. Loaders turn missing or unparsable data into null, or, for the three counter
 * types, into a new counter with empty maps, and report parse failures through ReportBuilder.
 * Counter saves run on TaskExecutor2, ad record and stat calls go to CacheStore, and each method
 * times itself and prints the elapsed milliseconds past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {
    /**
     * Name of the MMKV store that holds one JSON PositionConfigBean per position id.
     * saveBeanAndRun and saveBeanWithLog write to it, and loadPositionConfig reads from it.
     */
    private static final String positionStoreId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the shared MMKV store used by the counter, source-show, last-update-time,
     * ad-source-list and high-ECPM keys below.
     */
    private static final String cacheStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key for the AdConfig8 JSON written by saveSourceShows. It is always written together with
     * lastUpdateTimeKey.
     */
    private static final String sourceShowKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastUpdateTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used both as the MMKV store name and as the key inside that store, so all extras occupy a
     * single entry of their own store.
     */
    private static final String extrasStoreKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key for the ad source list. The stored value is the output of ConfigJsonCodec.decryptValue,
     * and loadAdSourceConfigs parses it as a JSON array.
     */
    private static final String adSourceListKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String highEcpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Keys for the three counter blobs. Each blob is a whole counter object serialized as one JSON
     * string, so every save replaces the previous one completely.
     */
    private static final String positionCounterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeCounterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceCounterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Held only in memory and filled only through addStgId, so it starts empty whenever the class
     * is initialized. It is a plain HashSet with no synchronization of its own.
     */
    private static final Set<String> stgIdSet;
    /**
     * Fallback that getPositionConfig consults only when the position store has no readable bean
     * for the id. It is filled only by putBeanCache and is never persisted from here.
     */
    private static final Map<String, PositionConfigBean> beanCache = new HashMap<>();

    /**
     * True only for ids added through addStgId since the class was loaded. Nothing here restores
     * the set from storage.
     */
    public static boolean isStgCached(String stgId) {
        long l = System.currentTimeMillis();
        boolean result = stgIdSet.contains(stgId);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The counter is serialized inside the TaskExecutor2 task, not at call time. The caller
     * therefore returns before the write, and changes made to the same object before the task runs
     * end up in the stored JSON. Write failures are dropped.
     */
    public static void saveSourceCounter(SourceShowCounter sourceCounter) {
        long l = System.currentTimeMillis();
        TaskExecutor2.execute(() -> {
            long l1 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(cacheStoreName).encode(sourceCounterKey, JSON.toJSONString(sourceCounter));
            } catch (Exception e) {
            }
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1712717569184L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the timestamp that saveSourceShows stores next to the config. MMKV's decodeLong
     * returns 0 for an absent key, so 0 means no accepted save has happened yet.
     */
    public static long getLastUpdateTime() {
        long l = System.currentTimeMillis();
        long result = MmkvProvider.getMmkv(cacheStoreName).decodeLong(lastUpdateTimeKey);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same asynchronous pattern as saveSourceCounter: JSON is produced on the background task, and
     * exceptions are swallowed without a report.
     */
    public static void savePositionCounter(PositionShowCounter positionCounter) {
        long l = System.currentTimeMillis();
        TaskExecutor2.execute(() -> {
            long l1 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(cacheStoreName).encode(positionCounterKey, JSON.toJSONString(positionCounter));
            } catch (Exception e) {
            }
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1712717569184L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Updates only the in-memory map, so the entry is lost when the process ends.
     * getPositionConfig checks the store first, so a persisted config for the same id takes
     * precedence over this bean.
     */
    public static void putBeanCache(String positionId, PositionConfigBean bean) {
        long l = System.currentTimeMillis();
        beanCache.put(positionId, bean);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same asynchronous, failure-swallowing write as the other counter saves, targeting
     * typeCounterKey.
     */
    public static void saveTypeCounter(TypeShowCounter typeCounter) {
        long l = System.currentTimeMillis();
        TaskExecutor2.execute(() -> {
            long l1 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(cacheStoreName).encode(typeCounterKey, JSON.toJSONString(typeCounter));
            } catch (Exception e) {
            }
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1712717569184L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the whole map as one JSON string, so a later call replaces the earlier extras instead
     * of merging them. The write is synchronous on the calling thread.
     */
    public static void saveExtras(Map<String, String> extras) {
        long l = System.currentTimeMillis();
        try {
            MmkvProvider.getMmkv(extrasStoreKey).encode(extrasStoreKey, JSON.toJSONString(extras));
        } catch (Exception e) {
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored bean's stgId only when its limitStg is null or empty. A config with a
     * non-empty limitStg yields null, just like a missing one. Unlike getPositionConfig, this does
     * not fall back to beanCache.
     */
    public static String getStgIdForPosition(String positionId) {
        long l = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            String stgId = positionConfigBean.getStgId();
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1712717569184L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stgId;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * A parse exception is reported with the raw string and then handled like absence. A null
     * parse result, such as when nothing is stored, also leads to a new counter.
     */
    public static TypeShowCounter loadTypeCounter() {
        long l = System.currentTimeMillis();
        TypeShowCounter typeCounter = null;
        String myDate = null;
        try {
            myDate = MmkvProvider.getMmkv(cacheStoreName).decodeString(typeCounterKey);
            typeCounter = JSON.parseObject(myDate, TypeShowCounter.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.rawValue = myDate;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportBuilder.reportError(errorInfo);
        }
        // A fresh counter is stamped with the current time as creationTime and starts with all
        // three maps empty.
        if (typeCounter == null) {
            typeCounter = new TypeShowCounter();
            typeCounter.creationTime = System.currentTimeMillis();
            typeCounter.totalTypeShowCounts = new ConcurrentHashMap<>();
            typeCounter.todayTypeShowCounts = new ConcurrentHashMap<>();
            typeCounter.todayTypeExcludeBingoCounts = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack any one of the maps, so each is filled separately. Callers can then
        // use all three maps without null checks.
        if (typeCounter.todayTypeShowCounts == null) {
            typeCounter.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeCounter.totalTypeShowCounts == null) {
            typeCounter.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeCounter.todayTypeExcludeBingoCounts == null) {
            typeCounter.todayTypeExcludeBingoCounts = new ConcurrentHashMap<>();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeCounter;
    }

    public static void saveSourceListRaw(String configJson) {
        long l = System.currentTimeMillis();
        // Null or empty input is ignored, and so is a failure inside decryptValue or the write. In
        // both cases any previously stored list stays in place.
        if (!TextUtils.isEmpty(configJson)) {
            try {
                MmkvProvider.getMmkv(cacheStoreName).encode(adSourceListKey, ConfigJsonCodec.decryptValue(configJson));
            } catch (Exception e) {
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Adding an id that is already present leaves the set unchanged.
     */
    public static void addStgId(String stgId) {
        long l = System.currentTimeMillis();
        stgIdSet.add(stgId);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persists only a config whose positionAdTypeConfigs is non-null and non-empty. Otherwise
     * nothing is written, and the previous config and timestamp remain.
     */
    public static void saveSourceShows(AdConfig8 config8) {
        long l = System.currentTimeMillis();
        if (config8 != null && config8.positionAdTypeConfigs != null && !config8.positionAdTypeConfigs.isEmpty()) {
            try {
                MMKV mmkv = MmkvProvider.getMmkv(cacheStoreName);
                mmkv.encode(sourceShowKey, JSON.toJSONString(config8));
                // Written after the config, so getLastUpdateTime reflects the last accepted save.
                // If the first encode throws, this timestamp is skipped too.
                mmkv.encode(lastUpdateTimeKey, System.currentTimeMillis());
            } catch (Exception e) {
            }
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1712717569184L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites the single high-ECPM entry. It runs synchronously and drops exceptions silently.
     */
    public static void saveHighEcpmBean(HighEcpmPositionConfigBean bean) {
        long l = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheStoreName);
            mmkv.encode(highEcpmKey, JSON.toJSONString(bean));
        } catch (Exception e) {
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The persisted config is looked up first, and loadPositionConfig marks it as coming from
     * cache. beanCache is tried next, and null is returned when neither has the id. Example: after
     * putBeanCache("p1", b) with nothing stored for p1, this returns b; once a bean for p1 is
     * written to the position store, the stored bean is returned instead.
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        long l = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        if (positionConfigBean != null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1712717569184L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigBean;
        }
        PositionConfigBean config8 = beanCache.get(positionId);
        if (config8 != null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1712717569184L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config8;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // config8 is null on this path, so the method returns null.
        return config8;
    }

    /**
     * Builds a map keyed by the upper-cased platform and skips entries whose platform is null.
     * Platforms that differ only in case collapse to one key, and the later entry wins: "abc"
     * followed by "ABC" leaves only "ABC" mapped to the second entry. An exception stops the loop
     * and returns what was collected so far, so the result is never null.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        long l = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> md5ChannelMap = new HashMap<>();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheStoreName);
            String json = mmkv.decodeString(adSourceListKey);
            List<AdSourceIDConfig> adSourceConfigs = JSON.parseArray(json, AdSourceIDConfig.class);
            if (adSourceConfigs != null) {
                for (AdSourceIDConfig adSourceConfig : adSourceConfigs) {
                    if (adSourceConfig.platform != null) {
                        md5ChannelMap.put(adSourceConfig.platform.toUpperCase(), adSourceConfig);
                    }
                }
            }
        } catch (Exception e) {
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return md5ChannelMap;
    }

    /**
     * The answer comes entirely from CacheStore.hasStoredData. It does not look at the MMKV stores
     * used by the other methods.
     */
    public static boolean isCacheReady() {
        long l = System.currentTimeMillis();
        boolean isReady = CacheStore.hasStoredData();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isReady;
    }

    /**
     * Follows the same recovery rules as loadTypeCounter, but there is only one map to guarantee.
     */
    public static SourceShowCounter loadSourceCounter() {
        long l = System.currentTimeMillis();
        String myDate = null;
        SourceShowCounter sourceCounter = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheStoreName);
            myDate = mmkv.decodeString(sourceCounterKey);
            sourceCounter = JSON.parseObject(myDate, SourceShowCounter.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.rawValue = myDate;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportBuilder.reportError(errorInfo);
        }
        if (sourceCounter == null) {
            sourceCounter = new SourceShowCounter();
            sourceCounter.creationTime = System.currentTimeMillis();
            sourceCounter.todaySourcesShowCounts = new ConcurrentHashMap<>();
        }
        if (sourceCounter.todaySourcesShowCounts == null) {
            sourceCounter.todaySourcesShowCounts = new ConcurrentHashMap<>();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceCounter;
    }

    /**
     * Forwards to CacheStore.updateItem, whereas updateAdStat forwards to saveItem. Choose between
     * the two by the CacheStore operation needed, not by the method name.
     */
    public static void saveAdStat(Outline.Chapter chapter) {
        long l = System.currentTimeMillis();
        CacheStore.updateItem(chapter);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void updateAdStat(Outline.Chapter chapter) {
        long l = System.currentTimeMillis();
        CacheStore.saveItem(chapter);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveAdRecord(Outline outline) {
        long l = System.currentTimeMillis();
        CacheStore.saveAsync(outline);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when nothing was saved or when parsing fails, in which case the failure is
     * reported. Unlike the counter loaders it creates no empty default, so callers must check for
     * null.
     */
    public static Map<String, String> loadExtras() {
        long l = System.currentTimeMillis();
        Map<String, String> extras = null;
        String myDate = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(extrasStoreKey);
            String jsonString = mmkv.decodeString(extrasStoreKey, null);
            myDate = jsonString;
            extras = JSON.parseObject(jsonString, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.rawValue = myDate;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportBuilder.reportError(errorInfo);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extras;
    }

    /**
     * The MMKV write runs on a ThreadUtils3 task, and the method returns at once. callback is
     * posted to the main thread after the write attempt, so on success a loadPositionConfig call
     * made inside callback sees the new bean.
     */
    public static void saveBeanAndRun(String positionId, PositionConfigBean bean, Runnable callback) {
        long l = System.currentTimeMillis();
        ThreadUtils3.executeTask(() -> {
            long l1 = System.currentTimeMillis();
            try {
                MMKV mmkv = MmkvProvider.getMmkv(positionStoreId);
                mmkv.encode(positionId, JSON.toJSONString(bean));
            } catch (Exception e) {
            } finally {
                // the callback runs whether or not the write succeeded
                ThreadUtils3.postToMain(callback);

                long l2 = System.currentTimeMillis() - l1;
                if (l2 > 1712717569184L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the config last accepted by saveSourceShows, or null when none is stored or the JSON
     * cannot be parsed.
     */
    public static AdConfig8 loadSourceShows() {
        long l = System.currentTimeMillis();
        AdConfig8 adConfig8 = null;
        String myDate = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheStoreName);
            String jsonString = mmkv.decodeString(sourceShowKey, null);
            myDate = jsonString;
            adConfig8 = JSON.parseObject(jsonString, AdConfig8.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.rawValue = myDate;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportBuilder.reportError(errorInfo);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig8;
    }

    /**
     * A missing key returns null straight away without a report. Only a parse exception is
     * reported, and that report carries the position id as its key.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        long l = System.currentTimeMillis();
        PositionConfigBean positionBean = null;
        String myDate = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(positionStoreId);
            String jsonString = mmkv.decodeString(positionId, null);
            myDate = jsonString;
            if (jsonString == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1712717569184L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            positionBean = JSON.parseObject(jsonString, PositionConfigBean.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.key = positionId;
            errorInfo.rawValue = myDate;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportBuilder.reportError(errorInfo);
        }
        // Every bean returned from this method is marked with setConfigFromCache(true). A bean
        // from beanCache, via getPositionConfig, does not pass through here and is not marked.
        if (positionBean != null) {
            positionBean.setConfigFromCache(true);
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionBean;
    }


    /**
     * Returns null when nothing is stored or parsing fails. No default bean is created.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmBean() {
        long l = System.currentTimeMillis();
        String myDate = null;
        HighEcpmPositionConfigBean configBean = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheStoreName);
            myDate = mmkv.decodeString(highEcpmKey, null);
            configBean = JSON.parseObject(myDate, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.rawValue = myDate;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportBuilder.reportError(errorInfo);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configBean;
    }

    /**
     * An empty stored string is skipped before parsing, which differs from the type and source
     * loaders. Whether the data is missing, empty or broken, the method still returns a counter
     * with a non-null map.
     */
    @NonNull
    public static PositionShowCounter loadPositionCounter() {
        long l = System.currentTimeMillis();
        String myDate = null;
        PositionShowCounter positionCounter = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(cacheStoreName);
            myDate = mmkv.decodeString(positionCounterKey);
            if (!TextUtils.isEmpty(myDate)) {
                positionCounter = JSON.parseObject(myDate, PositionShowCounter.class);
            }

        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.rawValue = myDate;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportBuilder.reportError(errorInfo);
        }
        if (positionCounter == null) {
            positionCounter = new PositionShowCounter();
            positionCounter.creationTime = System.currentTimeMillis();
            positionCounter.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        // Covers stored JSON that parsed but lacked the adPositionShowCounts field.
        if (positionCounter.adPositionShowCounts == null) {
            positionCounter.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionCounter;
    }


    /**
     * Returns whatever CacheStore.getCached holds. No default is built here, unlike the counter
     * loaders.
     */
    public static Outline loadAdRecord() {
        long l = System.currentTimeMillis();
        Outline record = CacheStore.getCached();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * Performs the same write as saveBeanAndRun, but synchronously on the calling thread and
     * without a callback, and it logs the JSON through AppLog.debug first. If serialization
     * throws, neither the log nor the write happens.
     */
    public static void saveBeanWithLog(String positionId, PositionConfigBean bean) {
        long l = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvProvider.getMmkv(positionStoreId);
            String jsonString = JSON.toJSONString(bean);
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonString);
            mmkv.encode(positionId, jsonString);
        } catch (Exception e) {
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1712717569184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class PositionShowCounter {
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * The three maps are independent and keyed by Integer. When any of them is absent from the
     * stored JSON, loadTypeCounter replaces it with an empty ConcurrentHashMap.
     */
    public static class TypeShowCounter {
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeExcludeBingoCounts;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Holds a single map of today's counts keyed by string, with creationTime set when
     * loadSourceCounter has to create the counter fresh.
     */
    public static class SourceShowCounter {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    static {
        // Created once at class initialization. Later code only adds to it and reads it.
        stgIdSet = new HashSet<>();
    }

}
