/*
 * Fans ad events out to a fixed, ordered set of handlers held by a lazily created shared instance.
 * The constructor registers a RequestThrottler followed by an EventTracker3, and every dispatch
 * method walks them in that order. notifyHandlers gives each handler only its own settings.
 * broadcastEvent and dispatchAction reach every handler, while dispatchForResult stops at the
 * first positive answer, so the throttler is asked first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdHandlerDispatcher {
    /**
     * volatile lets another thread safely see the instance published by the double-checked lock in
     * getInstance.
     */
    private static volatile AdHandlerDispatcher instance = null;
    /**
     * Filled only in the constructor and iterated afterwards. The list is unsynchronized, so
     * adding handlers later while dispatch is running could throw ConcurrentModificationException.
     */
    private ArrayList<ResultListener2> handlers = new ArrayList();

    public AdHandlerDispatcher() {
        this.handlers.add(new RequestThrottler());
        this.handlers.add(new EventTracker3());
    }

    public static AdHandlerDispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            // Reads the volatile field once into a local, so the fast path does a single volatile
            // read.
            AdHandlerDispatcher adHandlerDispatcher = instance;
            if (adHandlerDispatcher == null) {
                synchronized (AdHandlerDispatcher.class) {
                    // Re-read under the lock because another thread may have created the instance
                    // between the first check and acquiring the lock.
                    adHandlerDispatcher = instance;
                    if (adHandlerDispatcher == null) {
                        adHandlerDispatcher = new AdHandlerDispatcher();
                        instance = adHandlerDispatcher;
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569137L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adHandlerDispatcher;
        } catch (Throwable th) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569137L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
    }

    /**
     * refreshInterval and threshold go to the throttler, and cacheThreshold and sources go to the
     * tracker. Handlers of any other type are skipped.
     */
    public void notifyHandlers(int refreshInterval, int threshold, int cacheThreshold, List<String> sources) {
        long startTime = System.currentTimeMillis();
        for (ResultListener2 listener : this.handlers) {
            if (listener instanceof RequestThrottler) {
                ((RequestThrottler) listener).configure(refreshInterval, threshold);
            } else if (listener instanceof EventTracker3) {
                ((EventTracker3) listener).configure(cacheThreshold, sources);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void broadcastEvent(String reason, String category, String metadata) {
        long startTime = System.currentTimeMillis();
        for (ResultListener2 listener : this.handlers) {
            listener.track(reason, category, metadata);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The tag is prefixed with a fixed string before being passed to AppLog.info.
     */
    public void recordLog(String tag, String message) {
        long startTime = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A result of 0 or less means the handler has no decision, and the next handler is asked. For
     * example, if the throttler returns 0 and the tracker returns 3, the result is 3. If the
     * throttler returns 2, the tracker is never asked. If no handler returns a positive value, the
     * result is 0.
     */
    public int dispatchForResult(String action, String slotId, String slotIdDetailed, boolean isSuccess, boolean isClicked) {
        long startTime = System.currentTimeMillis();
        for (ResultListener2 listener : this.handlers) {
            int result = listener.check(action, slotId, slotIdDetailed, isSuccess, isClicked);
            if (result > 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569137L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Every handler receives the report, and no handler can stop the others from receiving it.
     */
    public void dispatchAction(String slotIdDetailed, String level, String action, int state, String slotId) {
        long startTime = System.currentTimeMillis();
        for (ResultListener2 listener : this.handlers) {
            listener.report(slotIdDetailed, level, action, state, slotId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
