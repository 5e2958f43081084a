/*
 * A static helper that writes debug-level logcat lines under the tag WebCache. The caller passes
 * the enabled flag on each call, so nothing is stored between calls.
 */
package unnamed;

import android.util.Log;

/** The web cache's log: written only where the cache was built with logging on. */
public final class DebugLog {
    private static final String TAG = "WebCache";

    /**
     * The private constructor means the class is used only through its static method.
     */
    private DebugLog() {
    }

    public static void logIfEnabled(String message, boolean enabled) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
