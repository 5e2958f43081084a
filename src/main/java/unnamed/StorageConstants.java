/*
 * Holds decoded string constants for storage directory names and two groups of keys, plus
 * StoragePaths, whose mutable static path fields are first built from the external storage
 * directory and may later be rebuilt by refreshPaths. Every path hangs off baseDir, which hangs
 * off externalRoot, so the fields form a chain that must be computed root first. Readers that run
 * before refreshPaths, or when it changes nothing, see the paths built from the external storage
 * directory.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

/**
 * Interface fields are implicitly public, static and final, so each decoded name is computed once
 * when the interface is initialized and cannot be reassigned afterwards.
 */
public interface StorageConstants {
    String baseDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

    String logDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

    String appDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

    String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Every segment joined in StoragePaths uses this separator, so changing it changes all derived
     * paths at once.
     */
    String separator = Constants10.separator;

    /**
     * Nested interfaces are initialized separately from the outer one, so these decoded entries
     * are computed only when one of their own fields is first read.
     */
    interface FileKeys{
        String textEntry01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry03 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry05 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry09 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry10 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry11 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry12 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
    /**
     * Same pattern as FileKeys: thirty decoded constants fixed at interface initialization.
     */
    interface KeyStrings{
        String textEntry01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry03 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry05 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry09 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry10 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry11 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry12 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry13 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry14 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry15 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry16 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry17 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry18 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry19 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry20 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry21 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry22 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry23 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry24 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry25 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry26 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry27 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry28 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String textEntry29 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String textEntry30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Declared inside an interface, this class is implicitly public and static; its fields are not
     * final and are shared by every caller, so one refreshPaths call changes what all later
     * readers see.
     */
    class StoragePaths {
        /**
         * Static initializers run in textual order, so externalRoot must stay above baseDir, and
         * baseDir above the three paths built from it; reordering would build paths that start
         * with the text null.
         */
        public static String externalRoot =  Environment.getExternalStorageDirectory().getPath();
        public static String baseDir = externalRoot + separator + StringDecoder.decode(new byte[]{},
                new byte[]{});
        public static String cacheDir = baseDir + separator + StringDecoder.decode(new byte[]{},
                new byte[]{});
        /**
         * Unlike the other paths, the decoded suffix follows the package name directly, with no
         * separator between them.
         */
        public static String packageDir = baseDir + separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        public static String dataDir = baseDir + separator + StringDecoder.decode(new byte[]{}, new byte[]{});

        // Under scoped storage without all-files access, rebase every path on the app's Documents directory.
        @TargetApi(value = 30)
        public static void refreshPaths(Context context) {
            long start = System.currentTimeMillis();
            // Paths are rebased only when the app targets API 30 or higher; otherwise the initial
            // values stay.
            if (context.getApplicationInfo().targetSdkVersion >= 30) {
                // This check guards isExternalStorageManager, which exists only from API 30 (R);
                // on older devices the branch leaves every path unchanged.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                } else if (!Environment.isExternalStorageManager()) {
                    // The four dependent paths below are rebuilt in the same order as the
                    // initializers, because each reads the baseDir just reassigned here.
                    externalRoot = FileUtils2.getExternalOrInternalDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                    baseDir = externalRoot + separator + StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    cacheDir = baseDir + separator + StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    packageDir = baseDir + separator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    dataDir = baseDir + separator + StringDecoder.decode(new byte[]{}, new byte[]{});

                }

            }
            long diffported = System.currentTimeMillis() - start;
            // Elapsed time is printed, followed by a decoded suffix, only when it exceeds this
            // fixed threshold.
            if (diffported > 1712717569595L) {
                System.out.println(diffported + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

    }

}
