/*
 * Static helpers that run Runnables on a TaskExecutor2 pool, on one background HandlerThread, or
 * on the main thread. Both Handlers are created lazily on first use and kept for the life of the
 * process. The background thread is never quit once started. Both lazy set-up paths lock
 * ThreadUtils3.class, and the static synchronized initMainHandler takes the same monitor, so only
 * one Handler of each kind is created. Every public method ignores a null Runnable. The remove
 * methods do nothing before their Handler exists, since nothing can have been posted to it yet.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils3 {

    /**
     * Set together with handlerThread by initBackgroundHandler and bound to that thread's Looper.
     */
    private static Handler backgroundHandler;
    private static HandlerThread handlerThread;
    private static Handler mainHandler;

    /**
     * Hands the task to TaskExecutor2 without touching either Handler.
     */
    public static void executeTask(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569633L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        TaskExecutor2.execute(runnable);
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1712717569633L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked: the outer test skips the lock once the Handler exists, and the inner test
     * stops a second thread that was waiting on the lock from starting another HandlerThread. The
     * Looper is read after start(), which is when the thread makes it available.
     */
    private static void initBackgroundHandler() {
        long startTime = System.currentTimeMillis();
        if (backgroundHandler == null) {
            try {
                synchronized (ThreadUtils3.class) {
                    if (backgroundHandler == null) {
                        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        handlerThread.start();
                        backgroundHandler = new Handler(handlerThread.getLooper());
                    }
                }
            } catch (Throwable th) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1712717569633L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The Throwable is rethrown unchanged after the timing check, so failures still
                // reach the caller.
                throw th;
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569633L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every task posted here runs one at a time on the single background thread, in order of due
     * time, so a long task delays the ones after it.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569633L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        initBackgroundHandler();
        backgroundHandler.postDelayed(runnable, delayMillis);
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1712717569633L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only removes pending posts of this exact Runnable instance. A task that is already running
     * is not stopped.
     */
    public static void removeMainCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null || mainHandler == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569633L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        mainHandler.removeCallbacks(runnable);
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1712717569633L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the synchronized initMainHandler rather than the double-checked block in
     * runOnMainThread. Both lock the same monitor, so only one main Handler is ever created.
     */
    public static void postMainDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569633L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        initMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1712717569633L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like removeMainCallbacks, but for the background Handler.
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null || backgroundHandler == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569633L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        backgroundHandler.removeCallbacks(runnable);
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1712717569633L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task at once when called on the main thread and alwaysPost is false; otherwise it
     * queues it. For example, a call from the main thread with false finishes the task before
     * returning, while the same call from a worker thread only queues it and returns.
     */
    public static void runOnMainThread(Runnable runnable, boolean alwaysPost) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569633L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (mainHandler == null) {
            try {
                synchronized (ThreadUtils3.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            } catch (Throwable th) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1712717569633L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1712717569633L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static synchronized void initMainHandler() {
        long startTime = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569633L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always queues, so even on the main thread the task runs after the current main-thread work
     * finishes, not inside the caller.
     */
    public static void postToMain(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        runOnMainThread(runnable, true);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569633L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
