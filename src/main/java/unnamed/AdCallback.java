/*
 * Prints log lines through android.util.Log, formatting each message with its AdConfigBuilder and
 * choosing the tag from that builder or from the caller.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/** A log adapter the app adds to {@link LogBridge}: prints the lines it finds loggable, formatted by its {@link AdConfigBuilder}. */
public class AdCallback {

    private final AdConfigBuilder format;

    public AdCallback(AdConfigBuilder format) {
        this.format = format;
    }

    /** Whether a line of [priority] ({@link Log#DEBUG}...) is printed. */
    public boolean isLoggable(int priority, @Nullable String tag) {
        // Every priority and tag passes by default; a subclass overrides this to filter lines.
        return true;
    }

    public void log(int priority, @Nullable String tag, String message) {
        if (!isLoggable(priority, tag)) {
            return;
        }
        // A non-empty configured tag wins, then the passed tag; when both are missing, Log.println
        // gets an empty tag instead of null.
        String printedTag = !TextUtils.isEmpty(format.tag) ? format.tag : tag;
        Log.println(priority, printedTag == null ? "" : printedTag, format.format(message));
    }
}
