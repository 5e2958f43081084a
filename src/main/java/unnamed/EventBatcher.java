/*
 * Buffers analytics events in a `StatHandler` and asks it to check its contents from a delayed run
 * on a handler made by `StatUtils.createNamedHandler`. `track` adds a stat, calls `enqueueCheck`
 * with the batch size of 20 and arms the timer. `run` clears the armed flag and calls
 * `requestCheck`, so the next `schedule` call can post again. The constructor initializes the
 * buffer, queues `enqueueCheck(1)` and arms the first timer; the buffer also receives this object
 * as its callback. `cancel` removes the pending run and drops the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatcher implements EventSink, Runnable, EventCallback {

    /**
     * 15 seconds, i.e. 15000 ms, between the first `schedule` call in a window and the resulting
     * `run`.
     */
    private static final long flushIntervalMillis = TimeUnit.SECONDS.toMillis(15);
    private static final int batchSize = 20;

    /**
     * Set by `schedule` and cleared by `run`, which executes on the handler's thread; volatile
     * makes each write visible to callers on other threads.
     */
    private volatile boolean scheduled;

    private final StatHandler buffer;
    /**
     * Not final because `cancel` sets it to null after removing the pending run.
     */
    private Handler handler;

    public EventBatcher(EventConfig config) {
        buffer = new StatHandler(config, this);
        handler = StatUtils.createNamedHandler(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Initialization is requested before any check is queued or timer armed, so the buffer
        // receives its init request first.
        buffer.requestInit();
        buffer.enqueueCheck(1);
        schedule(1);
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        buffer.requestCheck();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717568935L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void schedule(int what) {
        long startTime = System.currentTimeMillis();
        StatUtils.logMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + what);
        // Calls coalesce here. If `track` runs at t=0, a run is posted for t=15 s, and `track`
        // calls at t=3 s and t=9 s return at this check. At t=15 s `run` clears the flag, so a
        // `track` at t=16 s posts the next run for t=31 s.
        if (scheduled) {
            long enTime = System.currentTimeMillis() - startTime;
            if (enTime > 1712717568935L) {
                System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        scheduled = true;
        StatUtils.logMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + what);
        handler.postDelayed(this, flushIntervalMillis);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717568935L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void enqueue(JSONObject event) {
        long startTime = System.currentTimeMillis();
        buffer.enqueueJson(event);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717568935L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        // Only a pending run is removed. `scheduled` stays true afterwards, so later `schedule`
        // calls return at the early check.
        if (scheduled) {
            if (handler != null) {
                handler.removeCallbacks(this);
                handler = null;
            }
        }
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717568935L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void track(String eventName, JSONObject payload) {
        long startTime = System.currentTimeMillis();
        buffer.enqueueStat(eventName, payload);
        // Every tracked event is followed by a check with the batch size of 20, in addition to the
        // timed check.
        buffer.enqueueCheck(batchSize);
        schedule(3);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717568934L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // The flag is cleared before the check so that a `schedule` triggered during the check can
        // post the next run.
        scheduled = false;
        buffer.requestCheck();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717568935L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
