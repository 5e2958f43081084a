/*
 * Tracks packages whose ad was clicked until each package shows up as installed or its record
 * expires, reporting an install through ReportBuilder with the stored ad data. Records are held in
 * a map keyed by package name, written to MMKV as JSON on a background executor, and reloaded from
 * MMKV when the singleton is built. addPackage and checkPending call scheduleCheck, which lazily
 * starts one HandlerThread and posts checkInstalled to it. checkInstalled drops finished or
 * expired entries and posts itself again one minute later while any remain, so at most one check
 * is pending at a time.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PackageWatcher {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final MMKV kv;
    private static final String spareKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which saveToStore writes the JSON form of the whole record map.
     */
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Concurrent because addRecord runs on the caller's thread while checkInstalled iterates and
     * removes on the worker thread and saveToStore serialises on the executor thread.
     */
    private final Map<String, AdClickInfo> records = new ConcurrentHashMap<>();

    /**
     * Runs on the worker thread; a run that returns early on an empty map schedules nothing, so
     * polling stops until scheduleCheck is called again.
     */
    private void checkInstalled() {
        long start = System.currentTimeMillis();
        if (records.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AppBootstrap2.isDebugMode()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + records);
        }
        // Removals are collected first and applied after the loop, so the key set is not changed
        // while it is being walked.
        Set<String> keys = records.keySet();
        List<String> toRemove = new ArrayList<>();

        for (String key : keys) {
            // Expiry is checked before installation, so an expired entry is dropped without any
            // report even if its package is now installed.
            if (records.get(key).isExpired()) {
                AppLog.info(logTag, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                toRemove.add(key);
                continue;
            }
            if (AppUtils.isAppInstalled(key)) {
                AppLog.info(logTag, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An installed package is removed whether or not it has ad data; only entries with
                // ad data produce a report.
                if (records.get(key).getAdId() != null) {
                    // 报告安装
                    String adIdJson = records.get(key).getAdId();
                    // The stored string is the JSON that addRecord made from the entry's adInfo,
                    // read back as an AdPositionConfig and marked paused before it is reported.
                    AdPositionConfig config = GsonUtils.fromJson(adIdJson, AdPositionConfig.class);
                    config.setPaused(true);
                    ReportBuilder.reportExtended2(config);
                }
                toRemove.add(key);
            }else {
                AppLog.info(logTag, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        for (String key : toRemove) {
            records.remove(key);
        }
        // Persists after every pass, including passes that removed nothing.
        saveAsync();
        if (!records.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 1000 * 60 = 60,000 ms, so the next pass runs one minute later; scheduleTask clears
            // earlier callbacks first, so this replaces any pending run.
            DelayedTaskThread.postTask(worker, 1000 * 60);
        }else {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1712717569136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Created once by scheduleCheck and reused afterwards; null until the first record needs
     * checking.
     */
    private DelayedTaskThread worker;

    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        // The null check ensures prepare, and so Thread.start, runs only once, since starting a
        // HandlerThread a second time throws IllegalThreadStateException.
        if (worker == null) {
            Runnable runnable = () -> checkInstalled();
            worker = new DelayedTaskThread(runnable);
            DelayedTaskThread.prepare(worker);
        }
        if (!records.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A delay of 0 runs a check right away on the worker thread and cancels any pending
            // one-minute run.
            DelayedTaskThread.postTask(worker, 0);
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1712717569136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The write happens off the calling thread; each call serialises the map as it stands when the
     * task runs.
     */
    private void saveAsync() {
        long start = System.currentTimeMillis();
        TaskExecutor2.getInstance().execute2(this::saveToStore);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1712717569136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The whole map is encoded as one JSON string and replaces the previous value under storeKey.
     */
    private void saveToStore() {
        long start = System.currentTimeMillis();
        kv.encode(storeKey, GsonUtils.toJson(records));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1712717569136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The entry's key is used as a package name. A package that is already installed is not
     * recorded at all, so no report is made for it.
     */
    private void addRecord(AdCacheEntry info) {
        long start = System.currentTimeMillis();
        AdClickInfo record = new AdClickInfo();
        String key = info.getKey();
        if(AppUtils.isAppInstalled(key)) {
            AppLog.info(logTag, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        record.setPackageName(key);
        record.setClickTime(info.getTimestamp());
        record.setAdId(GsonUtils.toJson(info.adInfo));
        // A second click for the same package replaces the earlier record, including its click
        // time and ad data.
        records.put(key, record);
        // Every new record triggers an immediate check, which also persists the map.
        scheduleCheck();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1712717569136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single background thread with its own Looper that runs one fixed task, with at most one
     * pending post at a time.
     */
    public static class DelayedTaskThread extends HandlerThread {

        private Handler handler;
        private final Runnable task;

        public DelayedTaskThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * getLooper blocks until the started thread has prepared its Looper, so the Handler is
         * always bound to this thread.
         */
        private void startHandler() {
            long start = System.currentTimeMillis();
            start();
            if(handler == null) {
                handler = new Handler(getLooper());
            }
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Requires prepare to have run first, otherwise handler is null. Removing all callbacks
         * before posting keeps a single pending run of task.
         */
        private void scheduleTask(long delayMillis) {
            long start = System.currentTimeMillis();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMillis);
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void prepare(DelayedTaskThread worker) {
            long start = System.currentTimeMillis();
            worker.startHandler();
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void postTask(DelayedTaskThread worker, long delayMillis) {
            long start = System.currentTimeMillis();
            worker.scheduleTask(delayMillis);
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Holder idiom: the instance is built when this class is first initialised, and the JVM makes
     * that initialisation happen once across threads.
     */
    public static class InstanceHolder {
        private static final PackageWatcher instance = new PackageWatcher();

        private InstanceHolder() {}

        public static PackageWatcher getInstance() {
            // Like the other methods, this measures elapsed time and prints only when it passes a
            // fixed threshold.
            long start = System.currentTimeMillis();
            PackageWatcher watcher = instance;
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return watcher;
        }
    }

    public static PackageWatcher getInstance() {
        long start = System.currentTimeMillis();
        PackageWatcher watcher = InstanceHolder.getInstance();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1712717569136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return watcher;
    }

    /**
     * Restores records saved by an earlier run; an empty string or a null parse result leaves the
     * map empty. It does not schedule a check, which is left to checkPending or addPackage.
     */
    private PackageWatcher() {
        this.kv = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String jsonStr = kv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new TypeToken<Map<String, AdClickInfo>>() {
            }.getType();
            Map<String, AdClickInfo> infos = GsonUtils.fromJson(jsonStr, type);
            if (infos != null) {
                records.putAll(infos);
            }
        }
    }

    /**
     * Resumes polling for records already in the map, such as those loaded by the constructor; it
     * does nothing until the host config reports ready or while there are no records.
     */
    public void checkPending() {
        long start = System.currentTimeMillis();
        HostConfig2 config = AppBootstrap2.getHostConfig();
        if (!config.isReady()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (records.isEmpty()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduleCheck();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1712717569136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加一个包名
     */
    public void addPackage(AdCacheEntry adCacheEntry) {
        // Entries passed in before the host config is ready are dropped, not queued, and a null
        // entry is ignored.
        long start = System.currentTimeMillis();
        HostConfig2 config = AppBootstrap2.getHostConfig();
        if (!config.isReady()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adCacheEntry == null) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if(elapsed > 1712717569136L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        addRecord(adCacheEntry);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1712717569136L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
