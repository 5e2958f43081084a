/*
 * Subclasses make a DownloadListener for each CacheKey and Activity. downloadController stays null
 * until a download sets it.
 */
package unnamed;

import android.app.Activity;

/** Makes the listener that shows a download's progress; the download that uses it hands itself over. */
public abstract class BaseNotificationFactory {
    /** The download this factory serves (set by {@link DownloadManager2#setNotificationFactory}). */
    protected DownloadManager2 downloadController;

    public abstract DownloadListener createNotifier(CacheKey cacheKey, Activity activity);
}
