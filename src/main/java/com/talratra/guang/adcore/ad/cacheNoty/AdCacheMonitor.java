/*
 * Runs one repeating task on its own HandlerThread: each tick asks the cache manager to refresh,
 * then schedules itself 60 s later. The manager reports back through onCacheRefreshed, which keeps
 * the latest map and logs it. Calls go init, then startMonitor; stopMonitor pauses the ticks and
 * release ends the thread.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

import unnamed.AdCacheManager3;
import unnamed.AdLoaderCacheEntry;
import unnamed.AdResultListener;

/**
 * 高价未展示广告缓存的监控：在工作线程上定时刷新聚合缓存（过期 / 价格 / 状态过滤）。
 */
public class AdCacheMonitor implements AdResultListener {

    private static final long INTERVAL_MS = 60_000L;

    private HandlerThread thread;
    private Handler handler;
    private AdCacheManager3 cacheManager;
    /**
     * Starts empty, so callers get an empty map before the first refresh; each refresh replaces it
     * whole rather than merging.
     */
    private HashMap<Integer, AdLoaderCacheEntry> lastCache = new HashMap<>();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            cacheManager.refreshCache();
            // Rescheduling from inside the task keeps one tick in flight, and
            // removeCallbacks(tick) breaks the chain.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void init() {
        // A second init is ignored while the thread lives; after release it builds a new thread
        // and a new manager.
        if (thread == null) {
            thread = new HandlerThread("AdCacheMonitor");
            thread.start();
            handler = new Handler(thread.getLooper());
            cacheManager = new AdCacheManager3(this);
        }
    }

    public void startMonitor() {
        if (handler != null) {
            // Removing first keeps repeated starts from running two chains at once; the first tick
            // runs right away.
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void stopMonitor() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
    }

    public void release() {
        stopMonitor();
        // Clearing handler makes later start and stop calls do nothing until init runs again.
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    @Override
    public void onCacheRefreshed(HashMap<Integer, AdLoaderCacheEntry> cache) {
        lastCache = cache;
        AdCacheManager3.logCache(cache);
    }

    public HashMap<Integer, AdLoaderCacheEntry> getLastCache() {
        return lastCache;
    }
}
