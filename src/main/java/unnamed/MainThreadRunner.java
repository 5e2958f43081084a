/*
 * Static helpers that send Runnables either to the main thread, through one Handler bound to the
 * main Looper, or to one shared cached thread pool. Most public methods are aliases. The
 * run-or-post ones funnel into runOnMainThread(runnable, alwaysPost), the delayed ones into
 * postDelayed, and the cancel ones into removeCallbacks. Only work still queued on the main
 * Handler can be cancelled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (through its Looper) or on a shared worker pool.
 */
public class MainThreadRunner {

    /**
     * Bound to the main Looper at class load, so a post from any thread lands on the main thread's
     * queue.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A cached pool reuses idle threads and creates new ones on demand with no upper bound, so a
     * burst of execute calls can start many threads.
     */
    private static final ExecutorService worker = Executors.newCachedThreadPool();

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    /** Posts to the main thread; with alwaysPost false it runs at once when already there. */
    public static void runOnMainThread(Runnable runnable, boolean alwaysPost) {
        // When run inline, the runnable finishes before this method returns. When posted, it runs
        // after the main thread's current message completes.
        if (!alwaysPost && isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    public static void runInUiThread(Runnable runnable) {
        runOnMainThread(runnable, false);
    }

    public static void runInUiThread(Runnable runnable, boolean alwaysPost) {
        runOnMainThread(runnable, alwaysPost);
    }

    public static void postToMainThread(Runnable runnable, boolean alwaysPost) {
        runOnMainThread(runnable, alwaysPost);
    }

    /**
     * Always queues, even on the main thread, unlike post(runnable, alwaysPost) with false.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void post(Runnable runnable, boolean alwaysPost) {
        runOnMainThread(runnable, alwaysPost);
    }

    public static void post(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runInUiThreadDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes every still-queued posting of this same Runnable object; a run already in progress
     * is not interrupted.
     */
    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void removeFromUiThread(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void cancel(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /** Runs on the worker pool. */
    public static void execute(Runnable runnable) {
        worker.execute(runnable);
    }

    /** Runs on the worker pool; with alwaysAsync false it runs at once when already off the main thread. */
    public static void runInWorkThread(Runnable runnable, boolean alwaysAsync) {
        // Off the main thread with alwaysAsync false, the work runs on the caller's thread and
        // blocks it until done.
        if (!alwaysAsync && !isMainThread()) {
            runnable.run();
        } else {
            worker.execute(runnable);
        }
    }

    public static void runAsync(Runnable runnable, boolean alwaysAsync) {
        runInWorkThread(runnable, alwaysAsync);
    }
}
