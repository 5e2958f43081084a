/*
 * Writes log messages only when debug is on. The flag is read once, when the class is initialized.
 * Errors go straight to android.util.Log under TAG, while other levels go through LogBridge.
 */
package unnamed;

import android.util.Log;

public class Logger {

    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean debugEnabled = DebugFlags.isDebug();

    public static void logInfo(String message) {
        if (debugEnabled) {
            LogBridge.info(message);
        }
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            LogBridge.debug( message);
        }
    }

    public static void logWarning(String message) {
        if (debugEnabled) {
            LogBridge.warn(message);
        }
    }

    public static void logError(String message) {
        if (debugEnabled) {
            Log.e(TAG, message);
        }
    }
}
