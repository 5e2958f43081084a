/*
 * Estimates server time without trusting the device clock. After setServerTime, each read adds the
 * monotonic time elapsed since that call to the stored server value. Before that call, reads fall
 * back to the wall clock. isSameTimeSlot groups timestamps into day-long slots.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * 时钟同步类
 */
public class ClockSync {
    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Integer.MIN_VALUE marks both bases as not yet set.
     */
    private static long serverTimeBase = Integer.MIN_VALUE;
    private static long elapsedRealtimeBase = Integer.MIN_VALUE;

    public static void setServerTime(long serverTime) {
        serverTimeBase = serverTime;
        elapsedRealtimeBase = SystemClock.elapsedRealtime();
    }

    public static long getServerTime() {
        long currentTime;
        if (serverTimeBase == Integer.MIN_VALUE || elapsedRealtimeBase == Integer.MIN_VALUE) {
            currentTime = System.currentTimeMillis();
        } else {
            // elapsedRealtime ignores changes to the device clock, so the estimate holds if the
            // user resets it.
            long deltaTime = SystemClock.elapsedRealtime() - elapsedRealtimeBase;
            currentTime = serverTimeBase + deltaTime;
        }
        return currentTime;
    }

    public static boolean isSameTimeSlot(long time1, long time2) {
        long realTime1 = time1 / DAY_MILLIS * DAY_MILLIS;
        long realTime2 = time2 / DAY_MILLIS * DAY_MILLIS;
        // 计算是否在同一个网络日期调用
        long extraHour1 = (time1 % DAY_MILLIS) / HOUR_MILLIS;
        long extraHour2 = (time2 % DAY_MILLIS) / HOUR_MILLIS;
        // 计算是否同一个时间片
        long slot1Millis = extraHour1 < 16 ? realTime1 : (realTime1 + DAY_MILLIS);
        long slot2Millis = extraHour2 < 16 ? realTime2 : (realTime2 + DAY_MILLIS);
        return slot1Millis == slot2Millis;
    }
}
