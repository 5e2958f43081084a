/*
 * Static wrappers over android.util.Log at debug, info and error level. The forms that take a
 * source Object prefix the message with that object's simple class name, e.g. "Player: started".
 * The other forms pass String.valueOf(msg), so a null message prints as "null".
 */
package unnamed;

import android.util.Log;

/** The crash reporter's log: tagged lines, the object that logs them named in the line. */
public final class Logger3 {

    private Logger3() {
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg, Object source) {
        // source must not be null, since getClass() on it throws NullPointerException.
        Log.i(tag, source.getClass().getSimpleName() + ": " + msg);
    }

    public static void logErrorThrowable(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void logErrorWithObject(String tag, String msg, Object source) {
        Log.e(tag, source.getClass().getSimpleName() + ": " + msg);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
