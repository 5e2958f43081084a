/*
 * Keeps a small set of usage values (timestamps, a counter, an interval and a boolean flag) in
 * preferences reached through SharedPrefs. A fresh SharedPrefs is built on every call from a name,
 * and each entry uses a key, both produced by StringDecoder.decode. Every method is static, and
 * the only state held in memory is the firstLaunch field, so callers pass a Context each time.
 * Higher-level methods build on lower ones: resetIfNewDay reads getTimestamp and clears the flag
 * through applyFlag, which calls updateTimestamp; getHoursElapsed builds on getStoredTime;
 * decrementCount and isCountEmpty build on getCount. Each method also times its own work and
 * prints the result only above a fixed constant.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class UsageTracker {
    
    /**
     * Set to true by initialize when no positive timestamp is stored; nothing in this class sets
     * it back to false, so once set it stays true for the rest of the process.
     */
    public static boolean firstLaunch = false;

    public static void saveTimestamp(Context context) {
        // Start is captured before the SharedPrefs is built, so the measured time covers string
        // decoding, preference construction and the write of the current wall-clock milliseconds.
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        storage.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long totalTime = System.currentTimeMillis() - start;
        // Prints the elapsed time only when it exceeds the threshold
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * A count of zero or below counts as empty, so after decrementCount takes the count from 0 to
     * -1 this still returns true.
     */
    public static boolean isCountEmpty(Context context) {
        long start = System.currentTimeMillis();
        boolean result = getCount(context) <= 0;
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Stores the count exactly as given, with no lower bound, so negative values produced by
     * decrementCount are kept.
     */
    public static void saveCount(Context context, int count) {
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        storage.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Clears the flag when no positive timestamp is saved, or when the saved time and the current
     * time format to different strings under the decoded date pattern.
     */
    public static void resetIfNewDay(Context context) {
        long start = System.currentTimeMillis();
        long saved = getTimestamp(context);
        
        // A missing or non-positive timestamp is handled like a new day; applyFlag also stamps the
        // current time through updateTimestamp, and the early return skips the date comparison.
        if (saved <= 0) {
            applyFlag(context, false);
            long totalTime = System.currentTimeMillis() - start;
            if (totalTime > 1712717569239L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        try {
            // Any exception here, for example the IllegalArgumentException SimpleDateFormat throws
            // for an invalid pattern, is swallowed by the empty catch, leaving the flag as it was;
            // the timing check still runs afterwards.
            SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String savedDay = fmt.format(saved);
            String today = fmt.format(System.currentTimeMillis());
            
            // Only exact string equality matters, so how fine the decoded pattern is decides the
            // outcome: two times that format identically keep the flag, any difference clears it.
            if (!savedDay.equals(today)) {
                applyFlag(context, false);
            }
        } catch (Exception e) {}
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Clamps a negative stored value to 0 with Math.max, so callers see 0 for both a zero and a
     * negative entry.
     */
    public static long getStoredTime(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long value = storage.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long result = Math.max(value, 0L);
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static void resetTimestamp(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        storage.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static long getTimestamp(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long result = storage.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Returns whole hours since the stored time, truncated toward zero: a difference of 7,200,000
     * ms gives 7200 s and then 2 hours, while 5,399,999 ms gives 5399 s and then 1 hour.
     */
    public static int getHoursElapsed(Context context) {
        long start = System.currentTimeMillis();
        long stored = getStoredTime(context);
        
        // Because getStoredTime clamps negatives to 0, this branch covers both zero and negative
        // stored values and reports 0 hours.
        if (stored <= 0) {
            long totalTime = System.currentTimeMillis() - start;
            if (totalTime > 1712717569239L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        
        long current = System.currentTimeMillis();
        // A stored time later than now makes diff negative, so for example -7,200,000 ms yields -2
        // hours rather than 0.
        long diff = current - stored;
        int hours = (int) (diff / 1000 / 3600);
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hours;
    }
    
    public static void updateTimestamp(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        storage.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getSavedTimestamp(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long result = storage.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes the flag and then calls updateTimestamp, so every flag change also records the
     * current time; the measured time includes that nested call.
     */
    public static void applyFlag(Context context, boolean value) {
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        storage.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        updateTimestamp(context);
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The explicit default means an absent entry reads as false.
     */
    public static boolean getFlag(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs storage = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = storage.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * On a zero or negative stored timestamp, sets firstLaunch and saves the current time; in both
     * branches it logs a decoded tag and message through AppLog.infoBlock.
     */
    public static void initialize(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs tracker = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long savedTimestamp = tracker.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (savedTimestamp <= 0) {
            firstLaunch = true;
            AppLog.infoBlock(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            tracker.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        } else {
            AppLog.infoBlock(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static long getStoredLong(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs tracker = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long result = tracker.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Falls back to 86400 (24 × 3600) when the stored int is zero or negative, so callers always
     * receive a positive interval.
     */
    public static int getIntervalSeconds(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs tracker = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int loaded = tracker.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (loaded <= 0) {
            loaded = 86400;
        }
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }
    
    /**
     * Reads and then writes with no lower bound: a count of 0 becomes -1, which isCountEmpty still
     * reports as empty.
     */
    public static void decrementCount(Context context) {
        long start = System.currentTimeMillis();
        int current = getCount(context);
        saveCount(context, current - 1);
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Like saveCount, stores the value with no range check, through its own decoded preference
     * name and key.
     */
    public static void storeCount(Context context, int count) {
        long start = System.currentTimeMillis();
        SharedPrefs tracker = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        tracker.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns the raw stored int without clamping, so negatives written by decrementCount come
     * back unchanged.
     */
    public static int getCount(Context context) {
        long start = System.currentTimeMillis();
        SharedPrefs tracker = new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int result = tracker.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long totalTime = System.currentTimeMillis() - start;
        if (totalTime > 1712717569239L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
