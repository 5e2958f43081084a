/*
 * Static builders for Universal Image Loader parts: disk and memory caches, file name generators,
 * a decoder, a downloader and thread pools. The disk cache is a bounded LRU cache when either
 * limit is positive and that cache can be built; otherwise it is unlimited. A memory size of zero
 * is replaced by a share of the app's memory class. Both executors get their threads from
 * NamedThreadFactory, so these threads are non-daemon, prioritised and named with a pool number
 * shared across factories.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoaderFactory {
    /**
     * Each call builds a new factory, which takes the next pool number from the shared static
     * counter.
     */
    private static ThreadFactory newThreadFactory(int threadPriority, String threadNamePrefix) {
        return new NamedThreadFactory(threadPriority, threadNamePrefix);
    }

    /**
     * Called only after hasHoneycombApi confirms API 11 or later, which getLargeMemoryClass
     * requires.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int getLargeMemoryClassCompat(ActivityManager am) {
        return am.getLargeMemoryClass();
    }

    /**
     * Returns a BaseImageDecoder and passes showError to it; no cache is created here.
     */
    public static ImageDecoder createLruDiscCacheStub(boolean showError) {
        return new BaseImageDecoder(showError);
    }

    public static DiskCache createDiscCache(Context context, FileNameGenerator fileNameGenerator, long diskCacheSize, int diskCacheFileCount) {
        // This reserve directory is handed to whichever disk cache is built as its second
        // directory.
        File reserveCacheDir = getDiscCacheDir(context);
        // A bounded LRU cache is chosen when either the size or the file count is positive, for
        // example a size of 50 MB with a count of 0.
        if (diskCacheSize > 0 || diskCacheFileCount > 0) {
            File individualCacheDir = StorageUtils.getIndividualCacheDirectory(context);
            try {
                return new LruDiskCache(individualCacheDir, reserveCacheDir, fileNameGenerator, diskCacheSize, diskCacheFileCount);
            } catch (IOException ie) {
                // An IOException from the LRU cache is only logged, and control falls through to
                // the unlimited cache.
                Logger.logError(ie.toString());
            }
        }

        // Reached when both limits are zero or negative, or when building the LRU cache threw.
        File externalCacheDir = StorageUtils.getCacheDirectory(context);
        return new UnlimitedDiskCache(externalCacheDir, reserveCacheDir, fileNameGenerator);
    }

    public static ImageDownloader createImageDownloader(Context context) {
        return new BaseImageDownloader(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean isLargeHeapEnabled(Context context) {
        // Bit test on the application flags; it is true when the manifest asks for a large heap.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    /**
     * Same result as createDefaultFileNameGenerator: cache file names come from the hash code of
     * the image URI.
     */
    public static FileNameGenerator createFileNameGenerator() {
        return new HashCodeFileNameGenerator();
    }

    private static boolean hasHoneycombApi() {
        return android.os.Build.VERSION.SDK_INT >= 11;
    }

    public static Executor createTaskDistributor() {
        // Unbounded cached pool with priority 5 and an empty prefix, so threads are named like
        // "<pool>-thread-<n>".
        return Executors.newCachedThreadPool(newThreadFactory(5, ""));
    }

    public static Executor createTaskExecutor(int threadPoolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
        // LIFO makes the newest queued task run first; any other processing type gets a FIFO
        // queue.
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> taskQueue;
        if (lifo) {
            taskQueue = new LIFOLinkedBlockingDeque<>();
        } else {
            taskQueue = new LinkedBlockingQueue<>();
        }
        // Fixed-size pool: core equals max, so extra tasks wait in the unbounded queue, and a
        // threadPoolSize of zero or less makes the constructor throw IllegalArgumentException.
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue, newThreadFactory(threadPriority, ""));
    }

    // Uses a "uil-images" subfolder of the cache directory when it exists or can be created.
    private static File getDiscCacheDir(Context context) {
        // The false argument asks for the cache directory without preferring external storage.
        File cacheDir = StorageUtils.getCacheDirectory(context, false);
        File individualDir = new File(cacheDir, "uil-images");
        // If the subfolder neither exists nor can be created, the parent cache directory itself is
        // returned.
        if (individualDir.exists() || individualDir.mkdir()) {
            cacheDir = individualDir;
        }
        return cacheDir;
    }

    public static FileNameGenerator createDefaultFileNameGenerator() {
        return new HashCodeFileNameGenerator();
    }

    // A size of 0 means one eighth of the app's available memory class.
    public static MemoryCache createMemoryCache(Context context, int memoryCacheSize) {
        // Example: a memory class of 64 MB gives 1024 * 1024 * 64 / 8 = 8,388,608 bytes.
        if (memoryCacheSize == 0) {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            int memoryClass = am.getMemoryClass();
            // An app that requests a large heap is sized from the larger memory class.
            if (hasHoneycombApi() && isLargeHeapEnabled(context)) {
                memoryClass = getLargeMemoryClassCompat(am);
            }
            memoryCacheSize = 1024 * 1024 * memoryClass / 8;
        }
        return new LruMemoryCache(memoryCacheSize);
    }

    /**
     * Names threads as prefix + pool number + "-thread-" + thread number; pool numbers count
     * across all instances, thread numbers within one instance.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolCounter = new AtomicInteger(1);

        private final int priority;
        private final ThreadGroup group;
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        private final String namePrefix;

        public NamedThreadFactory(int priority, String prefix) {
            this.priority = priority;
            // New threads join the group of whichever thread constructed the factory.
            group = Thread.currentThread().getThreadGroup();
            namePrefix = prefix + poolCounter.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the VM pick its default.
            Thread t = new Thread(this.group, r, namePrefix + threadCounter.getAndIncrement(), 0L);
            // A new thread inherits daemon status from its creator, so it is forced back to
            // non-daemon here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // The priority must lie in 1 to 10, or setPriority throws, and it is capped at the
            // group's maximum.
            t.setPriority(priority);
            return t;
        }
    }
}
