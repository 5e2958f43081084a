/*
 * Counts elapsed time toward a fixed total, calling onTick at regular intervals and onFinish once
 * the total is reached. Time comes from SystemClock.elapsedRealtime, which keeps counting through
 * deep sleep and ignores wall-clock changes, and it is added to elapsed at each tick and on stop.
 * A Handler drives the loop: start posts an immediate message unless the total is already reached,
 * and each handled message adds in the time since lastStartTime, then either finishes or
 * reschedules itself. The public methods and handleMessage synchronize on the timer instance, so
 * the callbacks run while holding that lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class TickTimer {
    private static final int MSG_TICK = 1;
    private final long millisInFuture;
    /**
     * The elapsedRealtime of the last moment whose time has already been added to elapsed.
     */
    private long lastStartTime;
    private long elapsed = 0;
    private boolean paused = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the timer, so
     * ticks and callbacks from the loop run on that thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            long sysTime = System.currentTimeMillis();
            try {
                synchronized (TickTimer.this) {
                    // Guards against a message that is already being handled when pause runs;
                    // pause sets the flag under the same lock.
                    if (!TickTimer.this.paused) {
                        long previousStartTime = lastStartTime;
                        lastStartTime = SystemClock.elapsedRealtime();
                        elapsed += (lastStartTime - previousStartTime);
                        if (millisInFuture <= elapsed) {
                            onFinish(elapsed);
                            return;
                        }
                        onTick(elapsed);
                        // Aligns the next tick to a multiple of countDownInterval. With interval
                        // 1000, elapsed 2300 and no time passed since lastStartTime, delay is 1000
                        // - 300 = 700, which lands at 3000. When at most one interval remains, the
                        // remaining time is used as the delay, so the last message arrives at the
                        // finish.
                        long delay = millisInFuture - elapsed;
                        if (delay > countDownInterval) {
                            // If onTick ran long, this value can go negative; the loop that
                            // follows adds whole intervals until it is not negative.
                            delay = lastStartTime + countDownInterval - SystemClock.elapsedRealtime() - elapsed % countDownInterval;
                        }

                        while (delay < 0) delay += countDownInterval;
                        sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                    }
                }
            } finally {
                long sysTime2 = System.currentTimeMillis();
                if (sysTime2 - sysTime > 1712717569016L) {
                    System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    };
    /**
     * Must be positive, because a zero interval would make the modulo above throw
     * ArithmeticException.
     */
    private final long countDownInterval;

    public TickTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onFinish(long elapsed);

    public abstract void onTick(long elapsed);

    /**
     * Cancels pending ticks, adds the time since the last tick to elapsed, and reports it through
     * onTick. It does not set paused, and it does not call onFinish even if the total has been
     * reached.
     */
    public synchronized TickTimer stop() {
        long sysTime = System.currentTimeMillis();
        handler.removeMessages(MSG_TICK);
        long now = SystemClock.elapsedRealtime();
        elapsed += (now - lastStartTime);
        lastStartTime = now;
        onTick(elapsed);
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569016L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Clears paused, then either finishes at once if elapsed already reaches millisInFuture, or
     * sets lastStartTime to now, so time spent stopped or paused is not counted, and posts an
     * immediate tick.
     */
    public synchronized TickTimer start() {
        long sysTime = System.currentTimeMillis();
        paused = false;
        if (millisInFuture <= elapsed) {
            onFinish(elapsed);
            long sysTime2 = System.currentTimeMillis();
            if (sysTime2 - sysTime > 1712717569016L) {
                System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        lastStartTime = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569016L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Zeroes elapsed and clears paused, but leaves pending messages and lastStartTime as they are.
     */
    public synchronized void reset() {
        long sysTime = System.currentTimeMillis();
        elapsed = 0;
        paused = false;
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569016L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the time since lastStartTime whether or not the timer is running, so after stop or
     * pause the result keeps growing until the next start.
     */
    public synchronized final long getElapsedTime() {
        long sysTime = System.currentTimeMillis();
        long elapsedTime = elapsed + SystemClock.elapsedRealtime() - lastStartTime;
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569016L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime;
    }

    /**
     * Unlike stop, it does not add the time since the last tick to elapsed, and it makes no
     * callback.
     */
    public synchronized void pause() {
        long sysTime = System.currentTimeMillis();
        paused = true;
        handler.removeMessages(MSG_TICK);
        long sysTime2 = System.currentTimeMillis();
        if (sysTime2 - sysTime > 1712717569016L) {
            System.out.println("" + (sysTime2 - sysTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
