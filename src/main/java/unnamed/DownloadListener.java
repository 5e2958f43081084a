/*
 * DownloadManager2 posts these callbacks to the main thread: onStart first, progress while
 * streaming, then onSuccess or onFailure. onStart and refreshNotification default to doing
 * nothing.
 */
package unnamed;

import java.io.File;

/** Hears one download: its start, its progress, its file or its failure. */
public interface DownloadListener {
    default void onStart() {
    }

    void onDownloadProgress(long downloaded, long total);

    void onSuccess(File file);

    void onFailure(Throwable throwable);

    /** Shows the listener's notification again. */
    default void refreshNotification() {
    }
}
