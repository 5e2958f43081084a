/*
 * Callback contract for one download: start, byte progress, warnings, errors with a retry
 * decision, and completion with count and speed totals.
 */
package unnamed;

import com.liulishuo.filedownloader.download.DownloadRunnable;

public interface DownloadListener2 {
    void onStarted();
    void onError(Exception e);
    boolean shouldRetry(Exception e);
    void onWarning(Exception ex);
    void onComplete(DownloadRunnable task, long totalCount, long totalSpeed);
    void onProgress(long diff);
}
