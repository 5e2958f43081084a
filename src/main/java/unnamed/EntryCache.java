/*
 * Keeps one process-wide, string-keyed store of ReportData objects, reached through the lazily
 * created instance from getInstance. getEntry and putEntry read and write the same map. Each
 * method measures its own elapsed time and prints it with a decoded suffix only when the time
 * passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class EntryCache {
    /**
     * LinkedTreeMap iterates in insertion order. Every access goes through getEntry or putEntry,
     * and neither takes a lock.
     */
    private LinkedTreeMap<String, ReportData> cache = new LinkedTreeMap<>();
    /**
     * Marked volatile so that the double-checked creation in getInstance publishes a fully
     * constructed object to other threads.
     */
    private volatile static EntryCache instance;

    public static EntryCache getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EntryCache.class) {
                try {
                    // This second check inside the lock stops two threads that both saw null from
                    // creating two instances.
                    if (instance == null) {
                        instance = new EntryCache();
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569185L) {
                        System.out.println(
                                (endTime - startTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    // The failure is rethrown after the timing check, so instance stays null and a
                    // later call tries again.
                    throw e;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569185L) {
            System.out.println(
                    (endTime - startTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public ReportData getEntry(String key) {
        long startTime = System.currentTimeMillis();
        // A null or empty key returns null without touching the map.
        if (TextUtils.isEmpty(key)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569185L) {
                System.out.println(
                        (endTime - startTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Returns null both for an absent key and for a key stored with a null value.
        ReportData data = cache.get(key);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569185L) {
            System.out.println(
                (endTime - startTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    public void putEntry(String key, ReportData value) {
        long startTime = System.currentTimeMillis();
        // Unlike getEntry, no empty-key check is made here, so an empty key can be stored even
        // though getEntry never returns it.
        cache.put(key, value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569185L) {
            System.out.println(
                (endTime - startTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
