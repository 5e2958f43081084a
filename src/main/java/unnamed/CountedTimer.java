/*
 * Makes a TickTimer rerun itself a set number of times. Each onFinish either restarts the timer
 * through reset() and then start(), or, once the count is used up, reports 0 and clears the
 * running flag. The running flag is read and written under the instance lock by the lifecycle
 * overrides, so repeated start() calls do nothing until reset, stop or pause clears it.
 */
package unnamed;

/**
 * 可指定运行次数且默认线程安全的TickTimer
 */
public class CountedTimer extends TickTimer {

    /**
     * Sentinel meaning repeat forever: onFinish never decrements a remaining count equal to this
     * value.
     */
    public static final int MAX_COUNT = Integer.MAX_VALUE;
    /**
     * Runs left, including the current one; a count of 3 gives three runs, and a count of 1 or
     * less ends after the first finish.
     */
    private int remaining;
    /**
     * Set only by start(); cleared by reset, stop, pause and clearRunning.
     */
    private boolean running = false;

    public CountedTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, MAX_COUNT);
    }

    public CountedTimer(long millisInFuture, long countDownInterval, int count) {
        super(millisInFuture, countDownInterval);
        remaining = count;
    }

    /**
     * reset() must come first because it clears running; otherwise the guard in start() would
     * return without restarting the finished timer.
     */
    private void restart() {
        long startTime = System.currentTimeMillis();
        reset();
        start();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A second call while running returns this without reaching the parent. Being final, like the
     * other lifecycle overrides, subclasses cannot bypass the flag.
     */
    @Override
    public final synchronized TickTimer start() {
        long startTime = System.currentTimeMillis();
        if (running) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712717569017L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        running = true;
        TickTimer result = super.start();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public final synchronized void reset() {
        long startTime = System.currentTimeMillis();
        super.reset();
        running = false;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized TickTimer stop() {
        long startTime = System.currentTimeMillis();
        // Cleared before delegating so that a later start() goes through again.
        running = false;
        TickTimer result = super.stop();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public final synchronized void pause() {
        long startTime = System.currentTimeMillis();
        super.pause();
        // The flag is false after pausing, so the next start() is passed to the parent instead of
        // being ignored.
        running = false;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example with count 3: the first finish leaves 2 and restarts, the second leaves 1 and
     * restarts, and the third reaches 0, reports 0 and stops. This method is not synchronized
     * itself; the restart goes through the locked reset() and start().
     */
    @Override
    public final void onFinish(long msUntilFinished) {
        long startTime = System.currentTimeMillis();
        if (remaining == MAX_COUNT) {
            restart();
            onCountChanged(MAX_COUNT);
        } else if (--remaining > 0) {
            restart();
            onCountChanged(remaining);
        } else {
            onCountChanged(0);
            clearRunning();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void stopTimer() {
        long startTime = System.currentTimeMillis();
        stop();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startTimer() {
        long startTime = System.currentTimeMillis();
        start();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Touches only the flag, not the parent timer, so the next start() reaches TickTimer.start()
     * again.
     */
    public void clearRunning() {
        long startTime = System.currentTimeMillis();
        running = false;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook for subclasses to act on each tick.
     */
    @Override
    public void onTick(long msUntilFinished) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook called after every finish with the runs left: MAX_COUNT for an endless timer, and
     * 0 once the last run is over.
     */
    public void onCountChanged(int count) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569017L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
