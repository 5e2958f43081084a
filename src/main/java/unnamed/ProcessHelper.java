/*
 * Reads firstInstallTime from a PackageManager lookup with flags 0. Only NameNotFoundException is
 * caught, so any other exception still reaches the caller.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about an installed package. */
public final class ProcessHelper {

    private ProcessHelper() {
    }

    /** When the package was first installed (ms since the epoch), 0 when it is not installed. */
    public static long getPackageInfoValue(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
