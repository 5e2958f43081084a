/*
 * A lazily created singleton with one single-thread executor. startTask queues the manager's run
 * for the key, so downloads run one at a time in the order they were submitted, off the caller's
 * thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs downloads one after another off the main thread. */
public class DownloadService {
    private static volatile DownloadService instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DownloadService getInstance() {
        // Double-checked locking on the volatile field creates exactly one service, and with it
        // exactly one worker thread.
        if (instance == null) {
            synchronized (DownloadService.class) {
                if (instance == null) {
                    instance = new DownloadService();
                }
            }
        }
        return instance;
    }

    public void startTask(CacheKey key, DownloadManager2 manager) {
        // Returns at once; the download and all its callbacks happen later.
        executor.execute(() -> manager.run(key));
    }
}
