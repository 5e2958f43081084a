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

    private static volatile AdLoaderPool instance;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);
    private volatile Set<TextHolder> activeTasks = new HashSet<>();
    private static final int MAX_ACTIVE_TASKS = 5;
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private Queue<TextHolder> pendingTasks = new LinkedBlockingQueue<>();
    private volatile long lastRefreshTime;

    private AdLoaderPool() {
    }

    private boolean isTaskActive(TextHolder text) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        this.lock.readLock().lock();
        try {
            Iterator<TextHolder> it = this.activeTasks.iterator();
            while (it.hasNext()) {
                if (it.next().getRawText().equals(text.getRawText())) {
                    z = true;
                }
            }
            return z;
        } finally {
            this.lock.readLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis();
            long j = currentTimeMillis2 - currentTimeMillis;
            if (j > 1712717569009L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Once idle, reloads every entry that is missing or expired.
    private void refreshLoaders() {
        Activity topActivity;
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - this.lastRefreshTime >= expireMillis && this.activeTasks.size() == 0 && this.pendingTasks.size() == 0) {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.lastRefreshTime = currentTimeMillis2;
            for (String str : this.loaders.keySet()) {
                if ((this.loaders.get(str) == null || isLoaderExpired(str)) && (topActivity = AppBootstrap2.getTopActivity()) != null) {
                    AdLoader adLoader = this.loaders.get(str);
                    if (adLoader != null) {
                        requestAd(topActivity, adLoader.getTextHolder());
                    }
                }
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        long j = currentTimeMillis3 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addActiveTask(TextHolder text) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.activeTasks.add(text);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis();
            long j = currentTimeMillis2 - currentTimeMillis;
            if (j > 1712717569009L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void enqueueTask(TextHolder text) {
        long currentTimeMillis = System.currentTimeMillis();
        this.pendingTasks.add(text);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isLoaderExpired(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Long l = this.loadTimes.get(str);
        boolean z = l == null || System.currentTimeMillis() - l.longValue() >= expireMillis;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    private void loadNextPending() {
        long currentTimeMillis = System.currentTimeMillis();
        Activity topActivity = AppBootstrap2.getTopActivity();
        if (topActivity != null) {
            TextHolder poll = pendingTasks.poll();
            if (!(poll == null || TextUtils.isEmpty(poll.getRawText()))) {
                requestAd(topActivity, poll);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void removeTasksForKey(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            List<TextHolder> arrayList = new ArrayList<>();
            for (TextHolder text : this.activeTasks) {
                if (text.getRawText().equals(str)) {
                    arrayList.add(text);
                }
            }
            this.activeTasks.removeAll(arrayList);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis();
            long j = currentTimeMillis2 - currentTimeMillis;
            if (j > 1712717569009L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdLoaderPool getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdLoaderPool.class) {
                if (instance == null) {
                    instance = new AdLoaderPool();
                }
            }
        }
        AdLoaderPool adLoaderPool = instance;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderPool;
    }

    public void removeLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.loaders.get(str) == adLoader) {
            this.loaders.remove(str);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = this.loaders.get(str);
        if (adLoader == null || isLoaderExpired(str)) {
            long currentTimeMillis2 = System.currentTimeMillis();
            long j = currentTimeMillis2 - currentTimeMillis;
            if (j > 1712717569009L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        long j2 = currentTimeMillis3 - currentTimeMillis;
        if (j2 > 1712717569009L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    public void requestAds(Activity activity, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        if (list != null && !list.isEmpty()) {
            for (String str : list) {
                requestAd(activity, new TextHolder(str));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader takeLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            long j = currentTimeMillis2 - currentTimeMillis;
            if (j > 1712717569009L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (getLoader(str) != null) {
            AdLoader remove = this.loaders.remove(str);
            long currentTimeMillis3 = System.currentTimeMillis();
            long j2 = currentTimeMillis3 - currentTimeMillis;
            if (j2 > 1712717569009L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return remove;
        } else {
            long currentTimeMillis4 = System.currentTimeMillis();
            long j3 = currentTimeMillis4 - currentTimeMillis;
            if (j3 > 1712717569009L) {
                System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public void loadAd(Activity activity, TextHolder text, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis();
            long j = currentTimeMillis2 - currentTimeMillis;
            if (j > 1712717569009L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        String rawText = text.getRawText();
        if (this.loaders.get(rawText) == null || isLoaderExpired(rawText)) {
            if (isTaskActive(text)) {
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                long currentTimeMillis3 = System.currentTimeMillis();
                long j2 = currentTimeMillis3 - currentTimeMillis;
                if (j2 > 1712717569009L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (activeTasks.size() >= MAX_ACTIVE_TASKS) {
                enqueueTask(text);
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                long currentTimeMillis4 = System.currentTimeMillis();
                long j3 = currentTimeMillis4 - currentTimeMillis;
                if (j3 > 1712717569009L) {
                    System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                ViewState viewState = new ViewState();
                viewState.setVisible(true);
                viewState.setClosed(z);
                AdLoadController adLoadController = new AdLoadController(activity, text, viewState);
                adLoadController.setAdListener(new TimingAdListener() {
                    @Override
                    public void onAdLoaded() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLoader adLoader = adLoadController.getSucceedLoader();
                        if (adLoader != null) {
                            AdLoaderPool.getLoaders(AdLoaderPool.this).put(rawText, adLoader);
                            AdLoaderPool.getLoadTimes(AdLoaderPool.this).put(rawText, System.currentTimeMillis());
                            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                            AdLoaderPool.removeTasksForKeyOf(AdLoaderPool.this, rawText);
                            AdLoaderPool.loadNextPendingOf(AdLoaderPool.this);
                            AdLoaderPool.refreshLoadersOf(AdLoaderPool.this);
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (j > 1712717569008L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String str) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLoaderPool.removeTasksForKeyOf(AdLoaderPool.this, rawText);
                        AdLoaderPool.loadNextPendingOf(AdLoaderPool.this);
                        AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
                        AdLoaderPool.refreshLoadersOf(AdLoaderPool.this);
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (j > 1712717569008L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                addActiveTask(text);
                adLoadController.startLoad();
                long currentTimeMillis3 = System.currentTimeMillis();
                long j2 = currentTimeMillis3 - currentTimeMillis;
                if (j2 > 1712717569009L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rawText);
            long currentTimeMillis5 = System.currentTimeMillis();
            long j4 = currentTimeMillis5 - currentTimeMillis;
            if (j4 > 1712717569009L) {
                System.out.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void requestAd(Activity activity, TextHolder text) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAd(activity, text, false);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setExpireMinutes(int minutes) {
        long currentTimeMillis = System.currentTimeMillis();
        expireMillis = TimeUnit.MINUTES.toMillis(minutes);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void refreshLoadersOf(AdLoaderPool adLoaderPool) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoaderPool.refreshLoaders();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void loadNextPendingOf(AdLoaderPool adLoaderPool) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoaderPool.loadNextPending();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeTasksForKeyOf(AdLoaderPool adLoaderPool, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoaderPool.removeTasksForKey(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ConcurrentMap getLoadTimes(AdLoaderPool adLoaderPool) {
        long currentTimeMillis = System.currentTimeMillis();
        ConcurrentMap<String, Long> concurrentMap = adLoaderPool.loadTimes;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return concurrentMap;
    }

    public static ConcurrentMap getLoaders(AdLoaderPool adLoaderPool) {
        long currentTimeMillis = System.currentTimeMillis();
        ConcurrentMap<String, AdLoader> concurrentMap = adLoaderPool.loaders;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (j > 1712717569009L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return concurrentMap;
    }
}
