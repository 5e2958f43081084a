/*
 * Static helpers that read device facts. Each call queries the system again, except the user
 * agent, which is kept in a volatile field once setCachedOverride runs. Calls that can fail return
 * an empty string rather than null.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** Device facts the request parameters carry: screen size, network type and the WebView's user agent. */
public class DeviceInfo {
    /**
     * Volatile, so a user agent set on the WebView's thread is seen by the threads that build
     * requests. It is null until setCachedOverride runs.
     */
    private static volatile String cachedUserAgent;

    /** The screen's size in pixels, width by height. */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Reports the current metrics, e.g. "1080x2340"; DisplayMetrics follows the current
        // orientation.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /** The active network's type name (e.g. WIFI, MOBILE), empty when there is none. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reading the active network needs the ACCESS_NETWORK_STATE permission. A missing manager
        // and no active network both give an empty string.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /** Remembers the WebView's user agent once a WebView was set up. */
    public static void setCachedOverride(String userAgent) {
        cachedUserAgent = userAgent;
    }

    /** The WebView's user agent as last remembered, else the system's HTTP agent. */
    public static String getCachedOverride(Context context) {
        // The context is never read, which is why DeviceInfo2 can pass null here.
        String userAgent = cachedUserAgent;
        return userAgent != null ? userAgent : System.getProperty("http.agent", "");
    }

    /** The id of the device's second SIM slot (IMEI 2): empty from Android 10 on, or without the phone permission. */
    public static String getSecondaryId(Context context) {
        // getImei exists only from API 26, and from API 29 the system refuses it to ordinary apps,
        // so both ends of the range return "" without asking. The permission is checked before the
        // call.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 29
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Slot index 1 is the second SIM slot; index 0 would be the first.
            String id = manager == null ? null : manager.getImei(1);
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** A Huawei phone (its maker or brand says so). */
    public static boolean isHuaweiDevice() {
        // Either field matching in any letter case counts, e.g. a maker or a brand of "HUAWEI".
        return "huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "huawei".equalsIgnoreCase(android.os.Build.BRAND);
    }
}
