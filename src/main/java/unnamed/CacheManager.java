/*
 * Measures, formats and clears an Android app's caches. A recursive walk sums file sizes under a
 * folder in the cache directory, and the total is formatted with a unit suffix. Clearing covers
 * Glide's memory cache, Glide's disk cache and a recursive delete of that same folder. clearAll
 * clears memory on the calling thread, does the disk and folder work on a background thread, then
 * posts the optional callback to the main thread.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    /**
     * Sums file lengths depth-first, recursing into subfolders. A folder whose listFiles returns
     * null adds zero, and an exception returns whatever was summed so far.
     */
    private long getDirectorySize(File directory) throws Exception {

        long dirSize = 0;

        try {

            File[] files = directory.listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        dirSize += getDirectorySize(file);
                    } else {
                        dirSize += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dirSize;
    }

    /**
     * Deletes children before their parent, so a folder is empty by the time it is checked. With
     * root false only the contents go and the given path stays. A folder is deleted only if
     * nothing is left in it, so one undeletable child keeps all its ancestors. False comes back
     * only when an exception is thrown, not when a delete call fails.
     */
    private boolean deleteRecursive(String fileOrDirectory, boolean root) {

        try {

            File directory = new File(fileOrDirectory);

            if (directory.isDirectory()) {

                File[] childDirectories = directory.listFiles();

                for (File childDirectory : childDirectories) {

                    deleteRecursive(childDirectory.getAbsolutePath(), true);
                }
            }

            if (root) {

                if (!directory.isDirectory()) {
                    directory.delete();
                } else if (directory.listFiles().length == 0) {
                    directory.delete();
                }
            }

            return true;

        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
    }

    /**
     * Divides by 1024 per step and stops at the first unit whose value is under 1024. For example,
     * 1536 bytes gives KB 1.5, which prints as 1.50 plus the suffix. Sizes under 1024 bytes are
     * concatenated raw, without rounding.
     */
    private static String formatSize(double size) {

        double KB = size / 1024;

        if (KB < 1) {
            return size + StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        double MB = KB / 1024;

        if (MB < 1) {

            // Building from Double.toString makes HALF_UP rounding act on the printed decimal
            // digits rather than on the binary expansion.
            BigDecimal bigBecimal = new BigDecimal(Double.toString(KB));

            return bigBecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        double GB = MB / 1024;

        if (GB < 1) {

            BigDecimal bigBecimal = new BigDecimal(Double.toString(MB));

            return bigBecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        double TB = GB / 1024;

        if (TB < 1) {

            BigDecimal bigBecimal = new BigDecimal(Double.toString(GB));

            return bigBecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        BigDecimal bigBecimal = new BigDecimal(TB);

        return bigBecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    public String getCacheSize(Application context) {

        try {

            // Any exception falls through to the fixed decoded string below instead of
            // propagating.
            return formatSize(getDirectorySize(
                    new File(context.getCacheDir() + StringDecoder.decode(new byte[] {}, new byte[] {})
                            +
                            StringDecoder.decode(new byte[] {}, new byte[] {}))));
        } catch (Exception e) {

            e.printStackTrace();
        }

        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * On the main thread the disk clear goes to a new thread, and true returns before it finishes.
     * On any other thread it runs inline.
     */
    public boolean clearDiskCache2(final Application context) {

        try {

            // Glide's disk cache must not be cleared on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {

                (new Thread(new Runnable() {

                    @Override
                    public void run() {

                        Glide.get(context).clearDiskCache();
                    }
                })).start();
            } else {

                Glide.get(context).clearDiskCache();
            }

            return true;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    /**
     * Memory is cleared only on the main thread; from any other thread nothing happens and false
     * is returned.
     */
    public boolean clearMemoryCache(Application context) {

        try {

            if (Looper.myLooper() == Looper.getMainLooper()) {

                Glide.get(context).clearMemory();
                return true;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    public boolean clearAppCache(final Application context) {

        return deleteRecursive(context.getCacheDir() + StringDecoder.decode(new byte[] {}, new byte[] {})
                +
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                true);
    }

    /**
     * Clears the image memory cache, then off the main thread the image disk cache and the app's cache folder,
     * and says done on the main thread.
     */
    public void clearAll(Context context, final Runnable onDone) {
        final Application app = (Application) context.getApplicationContext();
        // clearMemoryCache does nothing off the main thread, so clearAll must be called on the
        // main thread for memory to be cleared.
        clearMemoryCache(app);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // On this worker thread the disk clear runs inline, so it finishes before the
                // folder delete starts and before onDone is posted.
                clearDiskCache2(app);
                clearAppCache(app);
                if (onDone != null) {
                    // onDone runs on the main thread after both clears. A null onDone just skips
                    // it.
                    new Handler(Looper.getMainLooper()).post(onDone);
                }
            }
        }).start();
    }
}
