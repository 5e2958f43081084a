/*
 * Routes log calls to Android's Log behind one static debug switch. The printing methods return at
 * once unless setDebugEnabled(true) has been called. When the switch is on, logInfo and
 * logRemoteError also show a toast. Each tag handed to Log comes from buildTag, which normalizes
 * the given tag and appends the file name and line number of the first caller outside this class,
 * found by scanning the current thread's stack.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志记录工具
 */
public final class LogUtil {

    /**
     * Shared by every method here; as a static boolean it starts false, so nothing is printed or
     * toasted until setDebugEnabled(true) is called.
     */
    private static boolean debugEnabled;

    private LogUtil() {
        // Throws even when reached through reflection, so the class is only ever used through its
        // static methods.
        throw new RuntimeException(LogUtil.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logError(Throwable throwable) {
        logException(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
    }

    public static void logWarning(Throwable throwable) {
        logThrowableTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
    }

    public static void logInfo(String msg) {
        // The toast appears only in debug mode; printError below checks the same flag again before
        // writing to Log.
        if (debugEnabled) {
            ToastUtil.showToast(AppBootstrap2.getApplication(), msg);
        }
        printError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    public static void logErrorMessage(String msg) {
        printError(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    public static void logTrace(String msg) {
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    /**
     * 返回调用栈中紧跟在本类之后的第一个外部调用者
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        // The flag records whether the previous frame belonged to this class, and the first
        // non-LogUtil frame right after a LogUtil frame is returned. Frames before the first
        // LogUtil frame are passed over because the flag is still false. Example: for
        // [Thread.getStackTrace, LogUtil.findCallerElement, LogUtil.buildTag, LogUtil.printError,
        // Foo.bar], Foo.bar is returned. The result is null if no LogUtil frame is followed by
        // another frame.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        final String name = LogUtil.class.getName();
        boolean flag = false;

        for (StackTraceElement stackTraceElement : stackTraceElements) {
            boolean pre = stackTraceElement.getClassName().equals(name);
            if (flag && !pre) {
                return stackTraceElement;
            }
            flag = pre;
        }
        return null;
    }

    public static void logDebug(String msg) {
        printDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    public static void logMessage(String tag, String msg) {
    }

    public static void logException(String s, Throwable t) {
        if (!debugEnabled) {
            return;
        }
        // TextUtils.isEmpty covers both null and empty messages, and those go to standard error as
        // a full stack trace. Otherwise only the message is logged. t must be non-null once
        // debugging is on.
        if (TextUtils.isEmpty(t.getMessage())) {
            t.printStackTrace();
        } else {
            Log.e(buildTag(s), t.getMessage());
        }

    }

    public static void setDebugEnabled(boolean flag) {
        debugEnabled = flag;
    }

    public static void printError(String s, String s1) {
        if (!debugEnabled) {
            return;
        } else {
            Log.e(buildTag(s), s1);
            return;
        }
    }

    public static void logThrowableTagged(String s, Throwable throwable) {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void printDebug(String s, String s1) {
        if (!debugEnabled) {
            return;
        } else {
            Log.d(buildTag(s), s1);
            return;
        }
    }

    public static void logVerboseTagged(String s, String s1) {
    }

    @NonNull
    private static String buildTag(@Nullable String tag) {
        // A null or empty tag is replaced by a default. A tag that lacks the expected prefix gets
        // it prepended, so tags that already carry it are not prefixed twice.
        if (tag == null || tag.length() == 0) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(tag);
        }
        // The caller lookup runs here, inside the chain of LogUtil frames. If no outside caller is
        // found, the tag is returned without a location.
        StackTraceElement stackTraceElement = findCallerElement();
        if (stackTraceElement != null) {
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(stackTraceElement.getFileName())
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .concat(String.valueOf(stackTraceElement.getLineNumber()))
                    .concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tag;
    }

    public static void logRemoteError(String s, String s1) {
        // Works like logInfo, but the caller supplies the tag.
        if (debugEnabled) {
            ToastUtil.showToast(AppBootstrap2.getApplication(), s1);
        }
        printError(s, s1);
    }

    public static void logVerboseMessage(String msg) {
        logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }
}
