/*
 * Spreads runnables over two background HandlerThreads, each served by a CountingHandler that
 * tracks how many of its messages are still queued or running. Each post picks the handler with
 * the fewest pending messages. start() must run before any post, because the handler slots stay
 * unset until it fills them. removeCallbacks clears the runnable from every handler because
 * callers cannot know which one received it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerPool {

    private static final int POOL_SIZE = 2;
    private static final String threadNamePrefix = unnamed.StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Increments on every enqueue, since Handler routes post and postDelayed through
     * sendMessageAtTime, and decrements only after dispatch returns, so a running message still
     * counts.
     */
    public static class CountingHandler extends Handler {

        private int pendingCount = 0;
        public CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message message, long uptimeMillis) {
            ++pendingCount;
            return super.sendMessageAtTime(message, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            --pendingCount;
        }
    }

    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

    public void start() {
        for (int i = 0; i < POOL_SIZE; ++i) {
            HandlerThread thread = new HandlerThread(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            handlers[i] = new CountingHandler(thread.getLooper());
        }
    }

    /**
     * Returns the first handler with the strictly smallest count, so ties go to the lower index;
     * with counts 3 and 1 it returns the second.
     */
    private CountingHandler selectLeastBusy() {
        if (handlers.length > 0) {
            CountingHandler res = handlers[0];
            for (CountingHandler h : handlers) {
                if (h.pendingCount < res.pendingCount) {
                    res = h;
                }
            }
            return res;
        }
        return null;
    }

    public void post(Runnable r, boolean needQueue) {
        if (r == null) {
            return;
        }
        CountingHandler handler = selectLeastBusy();
        if (handler != null) {
            // Runs inline only when not asked to queue and the caller is already on the chosen
            // handler's thread; the choice is made first, so being on the other pool thread still
            // queues.
            if (Looper.myLooper() == handler.getLooper() && !needQueue) {
                r.run();
            } else {
                handler.post(r);
            }
        }
    }

    public void postDelayed(Runnable r, long delay) {
        if (r == null) {
            return;
        }
        CountingHandler handler = selectLeastBusy();
        if (handler != null) {
            handler.postDelayed(r, delay);
        }
    }

    public void postOnMainQueue(Runnable r) {
        this.post(r, false);
    }

    public void removeCallbacks(Runnable r) {
        if (r == null) {
            return;
        }
        for (CountingHandler h : handlers) {
            h.removeCallbacks(r);
        }
    }
}
