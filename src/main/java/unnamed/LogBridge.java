package unnamed;

/** The app's plain log lines (no tag of their own), through {@link AppLog}. */
public final class LogBridge {

    private static final String TAG = "App";

    private LogBridge() {
    }

    public static void debug(String msg) {
        AppLog.debug(TAG, msg);
    }

    public static void info(String msg) {
        AppLog.info(TAG, msg);
    }

    public static void warn(String msg) {
        AppLog.warn(TAG, msg);
    }

    public static void log(String tag, String msg) {
        AppLog.debug(tag, msg);
    }
}
