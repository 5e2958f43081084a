/*
 * Receives the whole refreshed cache map at once, keyed by ad type.
 */
package unnamed;

import java.util.HashMap;

/**
 * 缓存刷新结果：广告类型 → 缓存条目
 */
public interface AdResultListener {
    void onCacheRefreshed(HashMap<Integer, AdLoaderCacheEntry> cache);
}
