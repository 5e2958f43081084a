/*
 * Schedules one-shot and repeating broadcasts through an AlarmManager, keyed by an integer index,
 * and routes each firing to a caller-supplied callback. The constructor gets the alarm service and
 * registers an inner receiver for the given action. The schedule methods build a broadcast
 * PendingIntent that carries the index, arm it, and record a ScheduledAlarm in a SparseArray. When
 * the broadcast arrives, the receiver looks the index up, re-arms repeating entries on API 23+ or
 * drops one-shot entries, and then invokes the callback. The static accessors hand out the
 * internal state directly.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * A simple wrapper for {@link AlarmManager}.
 */
public class AlarmScheduler {

    /**
     * The receiver gets this value from getIntExtra when a broadcast has no index extra, so such a
     * broadcast matches nothing unless an alarm was scheduled with index -1.
     */
    public static final int INVALID_ID = -1;
    /**
     * Key under which the schedule methods store the index in each alarm intent; the receiver
     * reads it back with its own decoded key, and the two must be equal for lookups to succeed.
     */
    private static final String EXTRA_REQUEST_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Live alarms keyed by index. The schedule methods add entries, cancel removes them, and the
     * receiver removes one-shot entries when they fire. Scheduling an index again overwrites its
     * entry.
     */
    private SparseArray<ScheduledAlarm> scheduled = new SparseArray<>();
    private Context context;
    private String action;

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        // The receiver is registered from construction onward, so the action is heard before any
        // alarm is armed.
        registerReceiver();
    }

    private void registerReceiver() {
        long l3 = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
        long l = System.currentTimeMillis();
        if (l - l3 > 1712717569263L) {
            System.out.println(l - l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * triggerMillis is an offset from now, not an absolute time: with now T and triggerMillis 5000
     * the first firing is at T+5000. A null callback throws before anything is armed. Any other
     * exception while arming is printed and swallowed, and then no entry is recorded, because the
     * put comes after the arm.
     */
    public void scheduleRepeating(int index, long triggerMillis, long intervalMillis, boolean useRealtime,
                                  AlarmCallback callback) {
        long l5 = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException invalidArgument =
                    new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis();
            if (l - l5 > 1712717569263L) {
                System.out.println(l - l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw invalidArgument;
        }

        try {
            Intent intent = new Intent(action);
            // The index is used as both the extra and the request code. getBroadcast tells
            // PendingIntents apart by intent and request code, not by extras, so each index gets
            // its own PendingIntent. FLAG_UPDATE_CURRENT means rescheduling an index reuses its
            // PendingIntent, which replaces the earlier system alarm.
            intent.putExtra(EXTRA_REQUEST_CODE, index);
            Context ctx = context;
            // Tracking hooks wrap getBroadcast and receive exactly the same arguments, so that
            // call and the hooks stay consistent.
            PushAutoTrackHelper.hookIntentGetBroadcast(ctx, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, index, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, ctx, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long l9 = System.currentTimeMillis() + triggerMillis;
            // Kept only in the ScheduledAlarm entry as its type.
            int mode = useRealtime ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // On API 23+ a single exact alarm is set that may fire even in Doze; the next
            // occurrence comes from the receiver re-arming it after each delivery. The older
            // branches let the system handle timing: setWindow may deliver anywhere within
            // intervalMillis after l9, and setRepeating repeats on its own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(0, l9, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(0, l9, intervalMillis, pendingIntent);
            } else {
                alarmManager.setRepeating(0, l9, intervalMillis, pendingIntent);
            }

            // The entry is recorded as repeating, which tells the receiver to re-arm it instead of
            // removing it.
            scheduled.put(index,
                    new ScheduledAlarm(pendingIntent, callback, true, mode, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long l3 = System.currentTimeMillis();
        if (l3 - l5 > 1712717569263L) {
            System.out.println(l3 - l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * An unknown index is a no-op. Removing the entry makes isScheduled return false for it
     * afterward.
     */
    public void cancel(int index) {
        long l2 = System.currentTimeMillis();
        ScheduledAlarm alarm = scheduled.get(index);
        if (alarm != null) {
            alarmManager.cancel(alarm.pendingIntent);
            scheduled.remove(index);
        }

        long l = System.currentTimeMillis();
        if (l - l2 > 1712717569263L) {
            System.out.println(l - l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Works like scheduleRepeating, but arms one alarm with set() using the chosen mode. The entry
     * is marked non-repeating with type 0 and interval 0, so the receiver removes it when it
     * fires.
     */
    public void scheduleOnce(int index, long triggerMillis, boolean useRealtime, AlarmCallback callback) {
        long l5 = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException invalidArgument =
                    new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis();
            if (l - l5 > 1712717569263L) {
                System.out.println(l - l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw invalidArgument;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_CODE, index);

            Context ctx = context;

            PushAutoTrackHelper.hookIntentGetBroadcast(ctx, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(ctx, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, ctx, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long l9 = System.currentTimeMillis() + triggerMillis;
            int mode = useRealtime ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // On API 19+ set() is inexact, so delivery may come some time after l9.
            alarmManager.set(mode, l9, pendingIntent);

            scheduled.put(index, new ScheduledAlarm(pendingIntent, callback, false, 0, 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long l3 = System.currentTimeMillis();
        if (l3 - l5 > 1712717569263L) {
            System.out.println(l3 - l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean isScheduled(int index) {
        long l4 = System.currentTimeMillis();
        // True from a successful schedule until cancel, or until a one-shot alarm fires.
        boolean has = scheduled.get(index) != null;
        long l3 = System.currentTimeMillis();
        if (l3 - l4 > 1712717569263L) {
            System.out.println(l3 - l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    public void cancelAll() {
        long l4 = System.currentTimeMillis();
        // Walks the array by position with valueAt and cancels each system alarm through the
        // PendingIntent stored in its entry.
        for (int i = 0; i < scheduled.size(); i++) {
            ScheduledAlarm alarm = scheduled.valueAt(i);
            alarmManager.cancel(alarm.pendingIntent);
        }

        long l5 = System.currentTimeMillis();
        if (l5 - l4 > 1712717569263L) {
            System.out.println(l5 - l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Dispatches alarm broadcasts for this scheduler's action. A receiver registered without a
     * handler runs on the main thread, so callbacks run there as well.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long l2 = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (AlarmScheduler.this.action.equals(action)) {
                // A missing extra yields INVALID_ID, which normally finds no entry, so the
                // broadcast is ignored.
                int index = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                ScheduledAlarm alarm = scheduled.get(index);
                if (alarm != null) {
                    if (alarm.repeating) {
                        try {
                            // Re-arms the next occurrence interval ms after this delivery: with
                            // interval 60000 and delivery at T, the next firing is at T+60000, so
                            // any delivery delay carries forward. Failures are swallowed so that
                            // the callback still runs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(0,
                                        System.currentTimeMillis() + alarm.interval, alarm.pendingIntent);
                            }
                        } catch (Throwable ignored) {
                        }
                    } else {
                        // The entry is removed before the callback runs, so a callback that
                        // reschedules the same index keeps its new entry.
                        scheduled.remove(index);
                    }
                    alarm.callback.onAlarm(index);
                }
            }

            long l1 = System.currentTimeMillis();
            if (l1 - l2 > 1712717569263L) {
                System.out.println(l1 - l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Stores the PendingIntent needed for cancelling, the callback, and the data the receiver uses
     * to re-arm.
     */
    public class ScheduledAlarm {
        public PendingIntent pendingIntent;
        public AlarmScheduler.AlarmCallback callback;
        public boolean repeating;
        public int type;
        public long interval;

        public ScheduledAlarm(PendingIntent pendIntent, AlarmScheduler.AlarmCallback aCallback, boolean repeat,
                              int type, long internal) {
            this.pendingIntent = pendIntent;
            this.callback = aCallback;
            this.repeating = repeat;
            this.type = type;
            this.interval = internal;
        }
    }

    public interface AlarmCallback {
        /**
         * Called when an alarm rings.
         *
         * @param index the request id used to schedule the corresponding event.
         */
        void onAlarm(int index);
    }

    /**
     * Returns the live array, not a copy, so changes made through it affect the scheduler.
     */
    public static SparseArray getScheduled(AlarmScheduler alarmScheduler) {
        long l4 = System.currentTimeMillis();
        SparseArray alarms = alarmScheduler.scheduled;
        long l5 = System.currentTimeMillis();
        if (l5 - l4 > 1712717569263L) {
            System.out.println(l5 - l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alarms;

    }

    public static AlarmManager getAlarmManager(AlarmScheduler alarmScheduler) {
        long l5 = System.currentTimeMillis();
        AlarmManager am = alarmScheduler.alarmManager;
        long l3 = System.currentTimeMillis();
        if (l3 - l5 > 1712717569263L) {
            System.out.println(l3 - l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return am;

    }

    public static String getAction(AlarmScheduler alarmScheduler) {
        long l5 = System.currentTimeMillis();

        String result = alarmScheduler.action;
        long l2 = System.currentTimeMillis();
        if (l2 - l5 > 1712717569263L) {
            System.out.println(l2 - l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }
}
