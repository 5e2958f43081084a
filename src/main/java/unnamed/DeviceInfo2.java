/*
 * A static facade. Each method forwards to AppBootstrap2, DeviceInfoUtils or DeviceInfo, except
 * the CPU count, which comes from the Java runtime, and the Meizu check on Build.MANUFACTURER.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/** Device identifiers and facts the SDK reports: Android id, IMEI, user agent, CPU count, vendor, network state. */
public class DeviceInfo2 {

    public static String getAndroidId(Context context) {
        return AppBootstrap2.getDeviceId(context);
    }

    /** The phone's IMEI where the system still gives it out (and the permission was granted), else empty. */
    public static String getImei(Context context) {
        return DeviceInfoUtils.getDeviceId(context);
    }

    /** The user agent remembered from the app's WebView, else the system's HTTP agent. */
    public static String getCachedUserAgent() {
        // Passing null works only because getCachedOverride never reads its context, so this and
        // getUserAgent return the same value.
        return DeviceInfo.getCachedOverride(null);
    }

    public static String getUserAgent(Context context) {
        return DeviceInfo.getCachedOverride(context);
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static boolean isMeizuDevice() {
        // The test is a substring on the lowercased maker, so "Meizu" and "MEIZU" both match.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("meizu");
    }

    public static boolean isNetworkConnected(Context context) {
        return DeviceInfoUtils.isNetworkConnected(context);
    }
}
