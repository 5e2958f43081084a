/*
 * Caches ready ad loaders, keyed by a text key, together with the time each was stored, and limits
 * how many loads run at once. Callers get the shared pool from getInstance, then call requestAd or
 * requestAds, which lead into loadAd. loadAd skips a key that has a fresh cached loader or an
 * active task, queues the key when five tasks are active, and otherwise starts an AdLoadController
 * and marks the key active. The controller's listener stores a successful loader and its time,
 * clears the key's task, starts one queued key and runs the idle refresh check. getLoader and
 * takeLoader return only loaders younger than expireMillis.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoaderPool {

    /**
     * The shared pool, set once by getInstance's double-checked lock; being volatile, it is never
     * seen by another thread half-built.
     */
    private static volatile AdLoaderPool instance;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by a TextHolder's raw text; entries are put only from onAdLoaded, after a successful
     * load.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Store time in millis for each key in loaders. isLoaderExpired treats a missing time as
     * expired. takeLoader removes only the loader, so the old time stays until a later successful
     * load overwrites it.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * Static, so setExpireMinutes changes the age limit for every lookup; the default of 45
     * minutes is 2,700,000 ms.
     */
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Loads that have started and not yet reported back. Adding, removing and iterating happen
     * under lock, but loadAd and refreshLoaders read size without it.
     */
    private volatile Set<TextHolder> activeTasks = new HashSet<>();
    /**
     * With five tasks active, a further key goes to pendingTasks instead of starting.
     */
    private static final int MAX_ACTIVE_TASKS = 5;
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Keys waiting for a free slot, in FIFO order; each finished load drains at most one through
     * loadNextPending.
     */
    private Queue<TextHolder> pendingTasks = new LinkedBlockingQueue<>();
    /**
     * Starts at 0, so the first idle refresh check after a load finishes passes the time test.
     */
    private volatile long lastRefreshTime;

    private AdLoaderPool() {
    }

    /**
     * Matches by raw text rather than by TextHolder equality, so two holders with the same text
     * count as one task. The loop scans every entry instead of stopping at the first match.
     */
    private boolean isTaskActive(TextHolder text) {
        long startTime = System.currentTimeMillis();
        boolean active = false;
        this.lock.readLock().lock();
        try {
            Iterator<TextHolder> it = this.activeTasks.iterator();
            while (it.hasNext()) {
                if (it.next().getRawText().equals(text.getRawText())) {
                    active = true;
                }
            }
            return active;
        } finally {
            this.lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Once idle, reloads every entry that is missing or expired.
    private void refreshLoaders() {
        Activity topActivity;
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Runs only when no task is active or queued and at least expireMillis has passed since
        // the last pass. For example, with a 45-minute expiry, a load that finishes 10 minutes
        // after the last pass does nothing here.
        if (now - this.lastRefreshTime >= expireMillis && this.activeTasks.size() == 0 && this.pendingTasks.size() == 0) {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stamping the time before the loop means any pass started within the window does
            // nothing.
            this.lastRefreshTime = now;
            for (String key : this.loaders.keySet()) {
                // The top activity is fetched for each key that needs reloading; with no
                // foreground activity, nothing is requested.
                if ((this.loaders.get(key) == null || isLoaderExpired(key)) && (topActivity = AppBootstrap2.getTopActivity()) != null) {
                    AdLoader adLoader = this.loaders.get(key);
                    // A ConcurrentHashMap holds no null values, so get returns null only if the
                    // entry was removed meanwhile; such a key is skipped.
                    if (adLoader != null) {
                        // This goes through loadAd, which sees the expired entry, so up to five
                        // reloads start and the rest queue.
                        requestAd(topActivity, adLoader.getTextHolder());
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Taken under the write lock, so it cannot overlap isTaskActive's iteration or
     * removeTasksForKey.
     */
    private void addActiveTask(TextHolder text) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.activeTasks.add(text);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void enqueueTask(TextHolder text) {
        long startTime = System.currentTimeMillis();
        // The queue is unbounded, so add does not fail. The same key may be queued more than once;
        // loadAd checks it again when it is polled.
        this.pendingTasks.add(text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isLoaderExpired(String key) {
        long startTime = System.currentTimeMillis();
        Long loadTime = this.loadTimes.get(key);
        // A null time counts as expired, and so does an age exactly equal to expireMillis.
        boolean expired = loadTime == null || System.currentTimeMillis() - loadTime.longValue() >= expireMillis;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * Starts at most one queued key per call. With no top activity, the queue is left untouched
     * and the key waits for a later call.
     */
    private void loadNextPending() {
        long startTime = System.currentTimeMillis();
        Activity topActivity = AppBootstrap2.getTopActivity();
        if (topActivity != null) {
            TextHolder next = pendingTasks.poll();
            // A null or empty entry is dropped after poll, not put back.
            if (!(next == null || TextUtils.isEmpty(next.getRawText()))) {
                requestAd(topActivity, next);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches are collected first and removed afterwards, because removing from a HashSet while
     * iterating it throws ConcurrentModificationException.
     */
    private void removeTasksForKey(String key) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            List<TextHolder> matching = new ArrayList<>();
            for (TextHolder text : this.activeTasks) {
                if (text.getRawText().equals(key)) {
                    matching.add(text);
                }
            }
            this.activeTasks.removeAll(matching);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdLoaderPool getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdLoaderPool.class) {
                if (instance == null) {
                    instance = new AdLoaderPool();
                }
            }
        }
        AdLoaderPool adLoaderPool = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderPool;
    }

    /**
     * Removes the entry only if the cached loader is the same instance as the argument, so a
     * caller holding an older loader cannot evict a newer one stored under the same key. The key's
     * time is left in loadTimes.
     */
    public void removeLoader(String key, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (this.loaders.get(key) == adLoader) {
            this.loaders.remove(key);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null both for an unknown key and for a stale one. A stale loader stays in the map
     * until a reload or a new load overwrites it.
     */
    public AdLoader getLoader(String key) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = this.loaders.get(key);
        if (adLoader == null || isLoaderExpired(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Wraps each key in a new TextHolder; a null or empty list does nothing.
     */
    public void requestAds(Activity activity, List<String> keys) {
        long startTime = System.currentTimeMillis();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                requestAd(activity, new TextHolder(key));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the loader to the caller and drops it from the cache, so the next loadAd for that key
     * starts a fresh load. A stale or missing entry returns null and is left in place.
     */
    public AdLoader takeLoader(String key) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (getLoader(key) != null) {
            AdLoader loader = this.loaders.remove(key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public void loadAd(Activity activity, TextHolder text, boolean closed) {
        long startTime = System.currentTimeMillis();
        // A missing activity or application context only logs and returns; the key is not queued.
        if (activity == null || activity.getApplicationContext() == null) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        String rawText = text.getRawText();
        // A fresh cached loader sends the call to the final else branch, which only logs.
        if (this.loaders.get(rawText) == null || isLoaderExpired(rawText)) {
            // A key that is already loading is skipped, not queued, so one load runs per key.
            if (isTaskActive(text)) {
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569009L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (activeTasks.size() >= MAX_ACTIVE_TASKS) {
                enqueueTask(text);
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569009L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                // The controller is told the ad is visible, with the caller's closed flag;
                // requestAd always passes false.
                ViewState viewState = new ViewState();
                viewState.setVisible(true);
                viewState.setClosed(closed);
                AdLoadController adLoadController = new AdLoadController(activity, text, viewState);
                adLoadController.setAdListener(new TimingAdListener() {
                    @Override
                    public void onAdLoaded() {
                        long startTime = System.currentTimeMillis();
                        // If getSucceedLoader is null, nothing is cached and the task stays in
                        // activeTasks, because the clearing, dequeue and refresh steps all sit
                        // inside this branch.
                        AdLoader adLoader = adLoadController.getSucceedLoader();
                        if (adLoader != null) {
                            // The loader and its time are stored before the task is cleared. A
                            // loadAd call that no longer sees the task therefore also finds the
                            // fresh loader.
                            AdLoaderPool.getLoaders(AdLoaderPool.this).put(rawText, adLoader);
                            AdLoaderPool.getLoadTimes(AdLoaderPool.this).put(rawText, System.currentTimeMillis());
                            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                            // Clearing the task first frees a slot, so loadNextPending can start a
                            // queued key; the idle refresh check comes last.
                            AdLoaderPool.removeTasksForKeyOf(AdLoaderPool.this, rawText);
                            AdLoaderPool.loadNextPendingOf(AdLoaderPool.this);
                            AdLoaderPool.refreshLoadersOf(AdLoaderPool.this);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569008L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        long startTime = System.currentTimeMillis();
                        // On failure, nothing is cached and the key is not retried here; only a
                        // later request starts it again.
                        AdLoaderPool.removeTasksForKeyOf(AdLoaderPool.this, rawText);
                        AdLoaderPool.loadNextPendingOf(AdLoaderPool.this);
                        AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                        AdLoaderPool.refreshLoadersOf(AdLoaderPool.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569008L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The key is marked active before startLoad, so a callback fired during startLoad
                // finds a task to remove, and a repeat request in the meantime is skipped.
                addActiveTask(text);
                adLoadController.startLoad();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569009L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void requestAd(Activity activity, TextHolder text) {
        long startTime = System.currentTimeMillis();
        loadAd(activity, text, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The age is computed at each lookup, so the new limit applies at once to existing entries.
     * For example, 10 gives 600,000 ms, and 0 makes every entry expired because any age is at
     * least 0.
     */
    public void setExpireMinutes(int minutes) {
        long startTime = System.currentTimeMillis();
        expireMillis = TimeUnit.MINUTES.toMillis(minutes);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the anonymous listener in loadAd reach the private refreshLoaders.
     */
    public static void refreshLoadersOf(AdLoaderPool adLoaderPool) {
        long startTime = System.currentTimeMillis();
        adLoaderPool.refreshLoaders();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the listener reach the private loadNextPending.
     */
    public static void loadNextPendingOf(AdLoaderPool adLoaderPool) {
        long startTime = System.currentTimeMillis();
        adLoaderPool.loadNextPending();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the listener clear a key's active tasks.
     */
    public static void removeTasksForKeyOf(AdLoaderPool adLoaderPool, String key) {
        long startTime = System.currentTimeMillis();
        adLoaderPool.removeTasksForKey(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live loadTimes map as a raw ConcurrentMap, so puts through it are not
     * type-checked.
     */
    public static ConcurrentMap getLoadTimes(AdLoaderPool adLoaderPool) {
        long startTime = System.currentTimeMillis();
        ConcurrentMap<String, Long> times = adLoaderPool.loadTimes;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return times;
    }

    /**
     * Returns the live loaders map, not a copy; the listener writes successful loaders into it.
     */
    public static ConcurrentMap getLoaders(AdLoaderPool adLoaderPool) {
        long startTime = System.currentTimeMillis();
        ConcurrentMap<String, AdLoader> loaders = adLoaderPool.loaders;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }
}
