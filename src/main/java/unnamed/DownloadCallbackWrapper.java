/*
 * A notification factory that hands every download the one listener it was given, so the download
 * reports progress to that listener and no notification is built.
 */
package unnamed;

import android.app.Activity;

/** Hands a download's events to a given listener instead of a notification. */
public class DownloadCallbackWrapper extends BaseNotificationFactory {
    private final DownloadListener listener;

    public DownloadCallbackWrapper(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener createNotifier(CacheKey cacheKey, Activity activity) {
        // The key and the activity are ignored, and the same listener is returned for every
        // download.
        return listener;
    }
}
