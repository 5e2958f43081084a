/*
 * Keeps a static, process-wide cache that decides whether a loaded ad is still fresh. loadConfig
 * rebuilds a table of platform TTL limits keyed by ad position type, markLoaded records when an ad
 * key was loaded, and isFresh compares the time since that record with the TTL that getCachedTtl
 * resolves from the position type, the ad source name and the bidding mode. hasCachedTtl runs the
 * same lookup without logging. Both maps are plain HashMaps shared by every caller with no
 * locking.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告缓存管理
 */
public class AdCacheManager5 {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // adKey、加载时间
    private static final Map<String, Long> loadTimes = new HashMap<>();

    // adPositionType、平台、PlatformLimit
    private static final Map<String, Map<String, AdConfig8.PlatformLimit>> configCache = new HashMap<>();

    /**
     * 判断缓存是否未过期
     */
    public static boolean isFresh(AdLoader loader) {
        long start = System.currentTimeMillis();
        Long loadTime = loadTimes.get(loader.getAdKey());
        // An ad key that never went through markLoaded counts as stale, so the result is false.
        if (loadTime == null) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            // This timing check only prints when the call ran longer than the threshold; it never
            // changes the return value.
            if (end - start > 1712717569166L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // With no matching TTL, limitedTime stays 0, so the ad is fresh only if no milliseconds
        // have passed since markLoaded.
        Integer ttl = getCachedTtl(loader, true);
        long limitedTime = 0L;
        if (ttl != null) {
            // The TTL is in seconds and is widened to long before multiplying, so the product does
            // not overflow int; a TTL of 30 gives 30000 ms.
            limitedTime = (long) ttl * 1000L;
        }

        long nowTime = SystemClock.elapsedRealtime();
        // The bound is inclusive: with loadTime 10000, now 40000 and a 30 s TTL, the difference of
        // 30000 equals the limit, so the ad is still fresh.
        boolean fresh = (nowTime - loadTime) <= limitedTime;
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (nowTime - loadTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + fresh);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569166L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fresh;
    }

    /**
     * 获取缓存的过期时间（秒），无配置时返回 null
     */
    public static Integer getCachedTtl(AdLoader loader, boolean printLog) {
        long start = System.currentTimeMillis();
        // Returns null when no config is loaded, when the position type has no entry, when the ad
        // source name has no entry, or when a bidding loader hits a limit with limitedBidding
        // false; otherwise it returns the configured limitedTime.
        if (isCacheEmpty()) {
            if (printLog) {
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdKey());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1712717569166L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Converted to a string because loadConfig keys the outer map by the config's
        // adPositionType strings.
        String adSpotId = String.valueOf(loader.getAdPositionType());
        String type = loader.getAdSource().getAdName();
        // Client-side and server-side bidding are treated the same for the limitedBidding check
        // below.
        boolean bidding = loader.isBidding() || loader.isServerBidding();

        Map<String, AdConfig8.PlatformLimit> value = configCache.get(adSpotId);
        // An empty inner map occurs when an impression limit listed no platform limits.
        if (value == null || value.size() == 0) {
            if (printLog) {
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSpotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdKey());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1712717569166L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdConfig8.PlatformLimit cached = value.get(type);
        if (cached == null) {
            if (printLog) {
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSpotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdKey());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1712717569166L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // A limit with limitedBidding false applies only to non-bidding loaders; a bidding loader
        // gets null here, as if nothing were configured.
        if (cached.limitedBidding == false && bidding) {
            if (printLog) {
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSpotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdKey());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1712717569166L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (printLog) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSpotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + cached.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
        }

        // If the configured limitedTime is null, isFresh treats it like a missing TTL.
        Integer limitedTime = cached.limitedTime;

        long end = System.currentTimeMillis();
        if (end - start > 1712717569166L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return limitedTime;
    }


    /**
     * 标记广告已加载
     */
    public static void markLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        String adKey = loader.getAdKey();
        // Overwrites any earlier time for the same key, so a reload restarts the freshness window.
        loadTimes.put(adKey, SystemClock.elapsedRealtime());
        long end = System.currentTimeMillis();
        if (end - start > 1712717569166L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载配置到缓存
     */
    public static void loadConfig(AdConfig8 config) {
        long start = System.currentTimeMillis();
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing first means a null config or a null list leaves the cache empty, so every later
        // getCachedTtl returns null.
        configCache.clear();
        if (config != null) {
            List<AdConfig8.ImpressionLimit> impressionLimits = config.impressionLimits;
            if (impressionLimits != null) {
                for (AdConfig8.ImpressionLimit impressionLimit : impressionLimits) {
                    Map<String, AdConfig8.PlatformLimit> platformLimits = new HashMap<>();
                    // If two platform limits share a platform name, the later one replaces the
                    // earlier.
                    for (AdConfig8.PlatformLimit platformLimit : impressionLimit.platformLimits) {
                        platformLimits.put(platformLimit.limitedPlatform, platformLimit);
                    }
                    AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionLimit.adPositionType);
                    // A repeated adPositionType replaces the earlier map, so the last impression
                    // limit in the list wins.
                    configCache.put(impressionLimit.adPositionType, platformLimits);
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712717569166L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否有对应的缓存时长配置
     */
    public static boolean hasCachedTtl(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Passes printLog false so that this probe does not write the lookup logs.
        boolean has = getCachedTtl(loader, false) != null;
        long end = System.currentTimeMillis();
        if (end - start > 1712717569166L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    private static boolean isCacheEmpty() {
        long start = System.currentTimeMillis();
        // Tells only whether any position type is configured at all, not whether the one being
        // looked up is.
        boolean empty = configCache.size() == 0;
        long end = System.currentTimeMillis();
        if (end - start > 1712717569166L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

}
