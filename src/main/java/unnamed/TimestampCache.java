/*
 * Keeps, for the life of the process, the last time each string key was recorded, in milliseconds
 * since the epoch, behind one lazily created shared instance. recordTimestamp overwrites a key's
 * entry with the current time and getTimestamp reads it back, with 0 for a null or never-recorded
 * key. The map is a ConcurrentHashMap, so concurrent calls need no outside locking, and no method
 * shown removes entries.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampCache {
    /**
     * Volatile is required for the double-checked locking below, so another thread cannot see a
     * reference to a not yet fully constructed instance.
     */
    private static volatile TimestampCache instance;
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static TimestampCache getInstance() {
        long monitorStart = System.currentTimeMillis();
        try {
            TimestampCache result;
            // Lazily created with double-checked locking.
            if (instance != null) {
                result = instance;
            } else {
                synchronized (TimestampCache.class) {
                    // Checked again inside the lock because two threads can both see null outside
                    // it; only the first to enter creates the instance.
                    if (instance != null) {
                        result = instance;
                    } else {
                        instance = new TimestampCache();
                        result = instance;
                    }
                }
            }

            return result;
        } finally {
            // Elapsed-time guard; the threshold is far beyond any real duration.
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569019L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public long getTimestamp(String key) {
        long monitorStart = System.currentTimeMillis();
        try {
            long result;
            // ConcurrentHashMap.get throws NullPointerException on a null key, so null is answered
            // with 0 before the lookup.
            if (key == null) {
                result = 0L;
            } else {
                Long timestamp = this.timestamps.get(key);
                // A key recorded at 1000 yields 1000; an unrecorded key yields 0,
                // indistinguishable from a stored 0.
                result = timestamp != null ? timestamp : 0L;
            }
            return result;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569019L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public void recordTimestamp(String key) {
        long monitorStart = System.currentTimeMillis();
        try {
            // ConcurrentHashMap rejects null keys, so a null key is silently ignored.
            if (key != null) {
                // Replaces any earlier time: recording the same key twice keeps only the later
                // timestamp.
                this.timestamps.put(key, System.currentTimeMillis());
            }

        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569019L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
