/*
 * Routes tagless and tagged lines alike: every added adapter gets every line with its priority,
 * and AppLog prints only while no adapter has been added.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's plain log lines (no tag of their own): through the log adapters the app added ({@link #addLogAdapter}),
 * each printing what it finds loggable, else through {@link AppLog}.
 */
public final class LogBridge {

    private static final String TAG = "App";

    /**
     * Copy-on-write, so adding an adapter while another thread logs neither throws nor disturbs
     * the loop.
     */
    private static final List<AdCallback> adapters = new CopyOnWriteArrayList<>();

    private LogBridge() {
    }

    public static void addLogAdapter(AdCallback adapter) {
        // There is no duplicate check: an adapter added twice gets each line twice.
        adapters.add(adapter);
    }

    public static void debug(String msg) {
        if (!toAdapters(Log.DEBUG, TAG, msg)) {
            AppLog.debug(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (!toAdapters(Log.INFO, TAG, msg)) {
            AppLog.info(TAG, msg);
        }
    }

    public static void warn(String msg) {
        if (!toAdapters(Log.WARN, TAG, msg)) {
            AppLog.warn(TAG, msg);
        }
    }

    public static void log(String tag, String msg) {
        // Same routing as debug, at DEBUG priority, with the caller's tag in place of App.
        if (!toAdapters(Log.DEBUG, tag, msg)) {
            AppLog.debug(tag, msg);
        }
    }

    /** Hands the line to the adapters; false when there is none. */
    private static boolean toAdapters(int priority, String tag, String msg) {
        for (AdCallback adapter : adapters) {
            adapter.log(priority, tag, msg);
        }
        return !adapters.isEmpty();
    }
}
