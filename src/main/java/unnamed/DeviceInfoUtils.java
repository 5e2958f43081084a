/*
 * Static helpers that read device, locale, network, screen and clipboard state from Android system
 * services, most of them looked up by names produced by StringDecoder. Several readers catch
 * failures and fall back to an empty string, null, zero, false or a locale-based value instead of
 * throwing. Two values are cached in static fields for the life of the process: the device id once
 * a non-null id is read, and the status bar height once it resolves, so later calls skip the
 * lookup. getRiskLevel and isSuspiciousEnvironment combine RomDetector checks into a level and a
 * flag.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtils {
    public static final int NETWORK_TYPE_1 = 1;
    public static final int NETWORK_TYPE_2 = 2;
    public static final int NETWORK_TYPE_3 = 3;
    public static final int NETWORK_TYPE_4 = 4;
    public static final int NETWORK_TYPE_5 = 5;
    public static final int NETWORK_TYPE_6 = 6;

    /**
     * Cached status bar height in pixels; -1 means not yet resolved, so a failed lookup leaves it
     * at -1 and the next call tries again.
     */
    private static int mStatusBarHeight = -1;
    /**
     * Cached device id; null means not yet read or not readable, so getDeviceId retries on each
     * call until a read gives a non-null value.
     */
    private static String mImei = null;

    private static String cachedImei = "";

    public static String getSimOperator2(Context context) {
        // Starts from a decoded default, which is returned unchanged when context is null or the
        // lookup throws.
        String operator = StringDecoder.decode(new byte[] {}, new byte[] {});
        try {
            if (context != null) {
                operator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).getSimOperator();
            }
        } catch (Throwable th) {}
        return operator;
    }

    public static String getDeviceId(Context context) {
        // On API level 29 and above, or when UserSettings already has a key, the id is never read
        // and an empty string is returned without touching the cache.
        if (Build.VERSION.SDK_INT >= 29 || UserSettings.getInstance().hasKey()) {
            return "";
        }
        if (mImei != null) {
            return mImei;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (tm != null) {
            // The id is read only when the checked permission is granted; otherwise mImei stays
            // null and null is returned, so a first call without the grant gives null and a later
            // call after the grant reads and caches the id.
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[] {}, new byte[] {}))
                    == PackageManager.PERMISSION_GRANTED) {
                mImei = tm.getDeviceId();
            }
        }
        return mImei;
    }

    public static void adjustViewHeight(Context ctx, View view) {
        // Below API level 19 the view is left unchanged; the height comes from getStatusBarHeight
        // and so shares its cache.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layout = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(ctx);
            if (layout != null) {
                layout.height = statusBarHeight;
                view.setLayoutParams(layout);
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        // Connected only when an active network exists and reports itself
                        // connected; a null manager or null network info falls through to false.
                        return mNetworkInfo.isConnected();
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getLocaleCode(Context ctx) {
        Locale locale = Locale.getDefault();
        String code = null;

        //  get country from SIM
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (telephonyManager != null) {
                String simCountry = telephonyManager.getSimCountryIso();
                // A null or empty SIM country skips this step so the default locale fills in
                // below; any failure in the SIM lookup is swallowed the same way.
                if (simCountry != null && !simCountry.equals("")) {
                    // Both parts are lowercased before formatting, so language EN with SIM country
                    // US fills the pattern with en and us.
                    code = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), locale.getLanguage().toLowerCase(), simCountry.toLowerCase());
                }
            }
        } catch (Throwable t) {}

        //  get country from local locale
        if (code == null || code.equals("")) {
            // Fallback uses the default locale's own country, which is formatted even when it is
            // empty.
            code = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (code == null) {
            code = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        return code;
    }

    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        // Short display name of the default zone, always the standard-time form because daylight
        // is passed as false.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    public static int getStatusBarHeight(Context ctx) {
        if (mStatusBarHeight != -1) {
            return mStatusBarHeight;
        }

        // The dimension id is read from a public field of a class loaded by name and instantiated,
        // converted through its string form to an int, then resolved to pixels.
        try {
            String rClsName = StringDecoder.decode(new byte[] {}, new byte[] {});
            Class<?> rCls = Class.forName(rClsName);
            Object newInstance = rCls.newInstance();
            Field field = rCls.getField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            int x = Integer.parseInt(field.get(newInstance).toString());
            mStatusBarHeight = ctx.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mStatusBarHeight;
    }

    public static String getUserId(Context ctx) {
        // The context is not used; the id comes from the user provider of the shared
        // ComponentManager instance.
        return ComponentManager.Companion.getInstance().getUserProvider().getUserId();
    }

    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        // Returns the zone id rather than a display name, so the result does not vary with the
        // display locale.
        return tz.getID();
    }

    public static String getNetworkTypeName(Context context) {
        String netWorkType = "";
        try {
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            // No active network yields an empty string; an exception anywhere in the lookup also
            // leaves the empty initial value.
            if (null == networkInfo) {
                return "";
            }

            // WiFi
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkType = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            // mobile
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three labels: the five listed 2G-family types, the six
                // listed 3G-family types, and every other subtype, including newer ones, under the
                // default label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: //  2G
                    case TelephonyManager.NETWORK_TYPE_EDGE: // 2.75G
                    case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // 2.5G
                    case TelephonyManager.NETWORK_TYPE_IDEN: // 2.5G
                        netWorkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSDPA: // 3.5G
                    case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                        netWorkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                    default:
                        netWorkType = StringDecoder.decode(new byte[] {}, new byte[] {});
                }
            } else {
                // Active types other than WiFi and mobile get their own label.
                netWorkType = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return netWorkType;
    }

    public static String getSimCountryCode(Context ctx) {
        String simCountry = null;

        //  get country from SIM value
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (telephonyManager != null) {
                // A null ISO string makes toLowerCase throw, which the catch swallows, so null and
                // empty both fall back to the locale country, e.g. an empty SIM value with locale
                // country DE gives de.
                simCountry = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable t) {}
        if (simCountry == null || simCountry.equals("")) {
            simCountry = Locale.getDefault().getCountry().toLowerCase();
        }

        return simCountry;
    }

    public static int getNavBarHeight(Context context) {
        // The resource id is looked up twice with the same three names; 0 means no such resource,
        // in which case 0 pixels is returned.
        if (0 != context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void requestPermission(Activity act) {
        // Does nothing for a null activity, below API level 23, or when the checked permission is
        // already granted; the request uses request code 0.
        if (act != null && Build.VERSION.SDK_INT >= 23) {
            int hasSelfPermission = ContextCompat.checkSelfPermission(act.getApplicationContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (hasSelfPermission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[] {};
                ActivityCompat.requestPermissions(act, permissions, 0);
            }
        }
    }

    /**
     * Screen resolution as width and height joined by a separator.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Width and height come from the default display's metrics, e.g. 1080 by 2340 gives 1080,
        // the decoded separator, then 2340.
        return width + StringDecoder.decode(new byte[] {}, new byte[] {}) + height;
    }

    /**
     * Calls a static two-string method looked up by reflection; returns defaultValue on failure.
     */
    private static String invokeSystemProperty(String key, String defaultValue) {
        String ret;
        try {
            Class<?> SystemProperties = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Method get = SystemProperties.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class<?>[] {String.class, String.class});
            // The class object is passed as receiver, which reflection ignores for a static
            // method; any lookup or invocation failure returns defaultValue unchanged.
            ret = (String) get.invoke(SystemProperties, key, defaultValue);
        } catch (Exception e) {
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * Returns the clipboard text, or null on failure.
     */
    public static CharSequence getClipboardText(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // A missing service or any other exception is printed and null is returned.
            return clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Width of the default display in pixels; unlike the guarded getters, a failed service
        // lookup here is not caught.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    /**
     * copy text to clip
     */
    public static void setClipboardText(Context context, String text) {
        // No exception handling, so a missing service fails in the caller.
        ClipboardManager clip = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        clip.setText(text);
    }

    /**
     * check wifi connected
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (conn != null) {
                    NetworkInfo info = conn.getActiveNetworkInfo();
                    if (info != null) {
                        // True only when the active network is both connected and of type WiFi; a
                        // null context, manager or network info, or any exception, gives false.
                        if ((info.isConnected() & info.getType() == ConnectivityManager.TYPE_WIFI)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static int getRiskLevel() {
        // Level 1 by default; the manufacturer check runs first, so a device matching both checks
        // gets 2, not 3.
        int value = 1;

        if (RomDetector.isManufacturerMatch()) {
            value = 2;
        } else if (RomDetector.brandContainsEitherB()) {
            value = 3;
        }

        return value;
    }

    public static boolean isSuspiciousEnvironment() {
        // True when any of seven RomDetector checks matches; evaluation stops at the first true
        // result.
        return RomDetector.brandContainsMarker()
                || RomDetector.brandContainsEither()
                || RomDetector.isSpecialDevice()
                || RomDetector.brandContainsEitherB()
                || RomDetector.modelMatchesA()
                || RomDetector.modelMatchesB()
                || RomDetector.isManufacturerMatch();
    }
}
