/*
 * Every public method returns isDebug. The result is true only when an app context is available
 * and its ApplicationInfo has FLAG_DEBUGGABLE, so the answer is false before the context exists.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether this is a debug build: the application's debuggable flag. */
public class DebugFlags {

    public static boolean isDebug() {
        Context context = AppUtils3.getAppContext();
        // The bitwise AND tests just the debuggable bit among the application flags.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean getMode() {
        return isDebug();
    }

    public static boolean current() {
        return isDebug();
    }

    public static boolean getFlags() {
        return isDebug();
    }
}
