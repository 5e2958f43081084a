/*
 * Routes log calls to android.util.Log. Each public call first asks isLoggable, which checks the
 * global enabled flag and then asks the LogConfigManager singleton about the tag, and then
 * rewrites the tag through prefixTag. Debug, verbose and info messages longer than CHUNK_SIZE are
 * split across several Log calls, while warn, error and the throwable variant write in one call.
 * The info and error paths can also append a line to a file under the package storage directory in
 * the background. Every method times itself and prints to standard output only when the elapsed
 * milliseconds pass a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class AppLog {
    /**
     * Decoded once when the class loads; prefixTag tests incoming tags against it, so tags that
     * already start with it are not prefixed again.
     */
    private static final String TAG_PREFIX = StringDecoder.li1llI1ll(new byte[]{},
            new byte[]{});
    /**
     * Shared by all callers and read by isLoggable; it starts false, so every log call does
     * nothing until setEnabled(true) runs.
     */
    private static boolean enabled = false;
    /**
     * Limits the chunk loops through the test i <= MAX_CHUNK_COUNT, which admits i from 0 to 4, so
     * up to five full chunks are written before the remainder.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    /**
     * Length in chars of each piece the chunk loops write; a message of exactly 4000 chars goes
     * out in one call because the length test is strictly greater than.
     */
    public static final int CHUNK_SIZE = 4000;

    /**
     * Returns one of three results: a decoded default when tag is null or empty (TextUtils.isEmpty
     * covers both), the tag unchanged when it already starts with TAG_PREFIX, or a decoded string
     * followed by the tag.
     */
    private static String prefixTag(String tag) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String defaultTag = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            // Every method here repeats this check: elapsed is the wall-clock difference since
            // startTime, and the println runs only when it exceeds this fixed threshold, so
            // ordinary calls print nothing.
            if (elapsed > 1712717569630L) {
                System.out.println(elapsed
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return defaultTag;
        } else if (tag.startsWith(TAG_PREFIX)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569630L) {
                System.out.println(elapsed
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return tag;
        } else {
            String prefixed = StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}) + tag;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569630L) {
                System.out.println(elapsed
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return prefixed;
        }
    }

    /**
     * Changes the shared flag that isLoggable reads, so the new value governs every later log
     * call.
     */
    public static void setEnabled(boolean on) {
        long startTime = System.currentTimeMillis();
        enabled = on;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the current flag without consulting LogConfigManager, so a true result does not mean
     * a given tag will be logged.
     */
    public static boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void debug(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String prefixTag = prefixTag(tag);
            // A null msg returns here without logging, after prefixTag has already run.
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569630L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // Only messages longer than CHUNK_SIZE enter the loop; each pass logs the first 4000
            // chars and drops them from msg, so msg ends as the part not yet written.
            if (msg.length() > CHUNK_SIZE) {
                int i = 0;
                // For a 25,000-char message, passes with i = 0 to 4 log 20,000 chars. i then
                // becomes 5 and the loop stops with 5,000 chars left, which the call after the
                // loop writes whole. Beyond five chunks, the tail can be longer than CHUNK_SIZE
                // and still goes out in one call.
                while (msg.length() > CHUNK_SIZE && i <= MAX_CHUNK_COUNT) {
                    Log.d(prefixTag, msg.substring(0, CHUNK_SIZE));
                    msg = msg.substring(CHUNK_SIZE);
                    i++;
                }
            }
            // Writes either a short message or the tail the loop left; it runs for every non-null
            // msg.
            Log.d(prefixTag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same flow as debug, but its loop allows i up to 8. Up to nine full 4000-char
     * chunks (36,000 chars) precede the tail, so a 10,000-char message goes out as 4000, 4000 and
     * 2000.
     */
    public static void debugChunked(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String prefixTag = prefixTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569630L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (msg.length() > CHUNK_SIZE) {
                int i = 0;
                while (msg.length() > CHUNK_SIZE && i <= 8) {
                    Log.d(prefixTag, msg.substring(0, CHUNK_SIZE));
                    msg = msg.substring(CHUNK_SIZE);
                    i++;
                }
            }
            Log.d(prefixTag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose counterpart of debug, with the same null handling and five-chunk limit, writing
     * through Log.v.
     */
    public static void verbose(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String prefixTag = prefixTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569630L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (msg.length() > CHUNK_SIZE) {
                int i = 0;
                while (msg.length() > CHUNK_SIZE && i <= MAX_CHUNK_COUNT) {
                    Log.v(prefixTag, msg.substring(0, CHUNK_SIZE));
                    msg = msg.substring(CHUNK_SIZE);
                    i++;
                }
            }
            Log.v(prefixTag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike debug, the message is never split; any length goes to Log.w in a single call.
     */
    public static void warn(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String prefixTag = prefixTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569630L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            Log.w(prefixTag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates with writeToFile false, so only the platform log receives the message.
     */
    public static void info(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        infoToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chunks like debug but through Log.i; when writeToFile is true, a line is also queued through
     * FileUtils2.appendFileInBackground after the Log calls.
     */
    public static void infoToFile(String tag, String msg, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String prefixTag = prefixTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569630L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (msg.length() > CHUNK_SIZE) {
                int i = 0;
                while (msg.length() > CHUNK_SIZE && i <= MAX_CHUNK_COUNT) {
                    Log.i(prefixTag, msg.substring(0, CHUNK_SIZE));
                    msg = msg.substring(CHUNK_SIZE);
                    i++;
                }
            }
            Log.i(prefixTag, msg);
            // The chunk loop has reassigned msg by this point, so for a message over CHUNK_SIZE
            // the file line holds only the tail left after the chunks, not the full text. The line
            // joins two decoded strings, the prefixed tag, msg and a CRLF terminator.
            if (writeToFile) {
                FileUtils2.appendFileInBackground(StorageConstants.StoragePaths.packageDir,
                        StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + prefixTag
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + msg
                        + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the whole msg in one Log.e call with no chunking, then does the same optional
     * background file append as infoToFile, here with the complete message.
     */
    public static void errorToFile(String tag, String msg, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String prefixTag = prefixTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569630L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            Log.e(prefixTag, msg);
            if (writeToFile) {
                FileUtils2.appendFileInBackground(StorageConstants.StoragePaths.packageDir,
                        StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + prefixTag
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + msg
                        + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates with writeToFile false, so nothing is appended to the file.
     */
    public static void error(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        errorToFile(tag, msg, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands throwable to Log.d so its stack trace is logged with the message; a null msg still
     * skips logging even when throwable is set.
     */
    public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String prefixTag = prefixTag(tag);
            if (msg == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569630L) {
                    System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // Unlike debug, there is no chunking here, so a long msg is handed over in one call
            // together with the throwable.
            Log.d(prefixTag, msg, throwable);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when the tag is not loggable; otherwise throwable must be non-null, because
     * getMessage is called on it.
     */
    public static void logThrowable(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = throwable.getMessage();
            // With no message, the stack trace goes to standard error through printStackTrace,
            // bypassing Log and the tag prefix. With a message, error runs, checks isLoggable a
            // second time and logs only the message text, not the trace.
            if (message == null) {
                throwable.printStackTrace();
            } else {
                error(tag, message);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a LogFile for the tag, which may be null; unlike the log methods, it does not consult
     * the enabled flag or isLoggable.
     */
    public static LogFile newLogger(@Nullable String tag) {
        long startTime = System.currentTimeMillis();
        LogFile logFile = new LogFile(tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return logFile;
    }

    // Logging happens only when globally enabled and the tag is not filtered out by the config.
    private static boolean isLoggable(String tag) {
        long startTime = System.currentTimeMillis();
        // When the flag is off, the config manager is never consulted and the method falls through
        // to return false.
        if (enabled) {
            boolean loggable = !LogConfigManager.getInstance().isEnabledFor(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569630L) {
                System.out.println(elapsed
                        + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return loggable;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Makes five separate warn calls, so each line passes isLoggable and prefixTag on its own, and
     * only the third appends msg. A null msg is concatenated as the text "null", so unlike a
     * direct warn call it is still logged.
     */
    public static void warnBlock(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        warn(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
        warn(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same five-line layout through info, and so through infoToFile with no file output;
     * a long middle line is split by the info chunking.
     */
    public static void infoBlock(String tag, String msg) {
        long startTime = System.currentTimeMillis();
        info(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
        info(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569630L) {
            System.out.println(elapsed
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
