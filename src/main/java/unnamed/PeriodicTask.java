/*
 * Runs a Runnable on an Android Handler, first after an initial delay and then again and again at
 * a fixed interval. It keeps a flag in shared preferences that records whether the first run has
 * happened. schedule stores the task and timings, then calls startHandler. startHandler posts a
 * start message only while pendingSchedule is set. Each tick message runs the task and posts the
 * next tick, so the chain keeps going until resetTimer removes the queued ticks and re-arms
 * pendingSchedule.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class PeriodicTask {

    /**
     * Message codes for TimerHandler; the methods and handleMessage use the same numbers as plain
     * literals, so changing a value here alone changes nothing.
     */
    private static final int MSG_START = 1;
    private static final int MSG_RESCHEDULE = 2;
    private static final int MSG_TICK = 3;
    private static final int MSG_RESTART = 0;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this object.
     */
    private Handler handler;
    private SharedPrefs prefStore;
    private boolean active;
    /**
     * True means the next startHandler call will post a start message. It is set in the
     * constructor and by resetTimer, and cleared by startHandler, so repeated schedule calls do
     * not start a second tick chain.
     */
    private boolean pendingSchedule;
    private Runnable task;
    private long intervalMillis;
    private long delayMillis;

    public PeriodicTask() {
        this.handler = new TimerHandler();
        this.prefStore = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defaults to false, so a fresh store takes the initial-delay path (message 1).
        this.active = this.prefStore.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.pendingSchedule = true;
    }

    // Accessors used by TimerHandler.
    public static long getDelay(PeriodicTask owner) {
        long startTime = System.currentTimeMillis();
        // These static accessors are how TimerHandler reads the current fields on every message.
        // Values changed by a later schedule call are picked up on the next tick.
        long result = owner.delayMillis;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void activate(PeriodicTask owner) {
        long startTime = System.currentTimeMillis();
        owner.markActive();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markActive() {
        long startTime = System.currentTimeMillis();
        this.active = true;
        // Persisted so that a new instance built later starts in the interval-only path (message
        // 2).
        this.prefStore.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Runnable getTask(PeriodicTask owner) {
        long startTime = System.currentTimeMillis();
        Runnable result = owner.task;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static long getInterval(PeriodicTask owner) {
        long startTime = System.currentTimeMillis();
        long result = owner.intervalMillis;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void runTask() {
        long startTime = System.currentTimeMillis();
        // Cancels queued ticks and re-arms pendingSchedule before running. runTask posts nothing
        // itself, so periodic runs resume only after another schedule or startHandler call.
        resetTimer();
        this.task.run();
        if (!this.active) {
            markActive();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetTimer() {
        long startTime = System.currentTimeMillis();
        this.handler.removeMessages(3);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingSchedule = true;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For example, schedule(r, 5000, 60000) with active false posts message 1. The task then runs
     * at 5 s, which sets active, and again every 60 s after that. If active is already true, the
     * first run comes at 60 s.
     */
    public void schedule(Runnable runnable, long delayMillis, long periodMillis) {
        long startTime = System.currentTimeMillis();
        this.task = runnable;
        this.delayMillis = delayMillis;
        this.intervalMillis = periodMillis;
        startHandler();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startHandler() {
        long startTime = System.currentTimeMillis();
        // When false, the call only updates task, delay and interval; the chain already running
        // uses them on its next tick.
        if (this.pendingSchedule) {
            if (!this.active) {
                this.handler.sendEmptyMessage(1);
            } else {
                this.handler.sendEmptyMessage(2);
            }
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingSchedule = false;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569008L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public class TimerHandler extends Handler {

        private TimerHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            long startTime = System.currentTimeMillis();
            switch (message.what) {
                case 0:
                    // Replaces any queued tick with one that fires after the interval.
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, PeriodicTask.getInterval(PeriodicTask.this));
                    break;
                case 1:
                    // The first tick carries the initial delay in arg1.
                    Message standardMessage = Message.obtain();
                    standardMessage.what = 3;
                    // Stored as an int while the check in case 3 compares it with the long delay,
                    // so it matches only while the delay fits in an int and is unchanged.
                    standardMessage.arg1 = (int) PeriodicTask.getDelay(PeriodicTask.this);
                    sendMessageDelayed(standardMessage, PeriodicTask.getDelay(PeriodicTask.this));
                    break;
                case 2:
                    // Ticks sent with sendEmptyMessageDelayed carry arg1 = 0. With a delay of 0,
                    // every tick therefore satisfies the check in case 3.
                    sendEmptyMessageDelayed(3, PeriodicTask.getInterval(PeriodicTask.this));
                    break;
                case 3:
                    PeriodicTask.getTask(PeriodicTask.this).run();
                    if (message.arg1 == PeriodicTask.getDelay(PeriodicTask.this)) {
                        PeriodicTask.activate(PeriodicTask.this);
                    }
                    // Re-posting here is what keeps the loop running; only removeMessages(3) in
                    // resetTimer or case 0 stops or replaces it.
                    sendEmptyMessageDelayed(3, PeriodicTask.getInterval(PeriodicTask.this));
                    break;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569008L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
