/*
 * Static aliases over AppLog: isLogEnabled forwards to isEnabled, and both log forms go to
 * AppLog's debug calls, the throwable form swapping its argument order.
 */
package unnamed;

/** {@link AppLog} under the name some callers use, with the two forms they call that AppLog lacks. */
public class Logger2 extends AppLog {

    public static boolean isLogEnabled() {
        return isEnabled();
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, Throwable throwable, String msg) {
        debugWithThrowable(tag, msg, throwable);
    }
}
