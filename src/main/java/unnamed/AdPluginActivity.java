/*
 * Sets up the Baidu Mobads ad SDK as one ad controller and reports which ad types it serves. On
 * the first activity attach, while the inherited enabled flag is still set on Android 6.0 or
 * later, requestPermissions passes device-ID, storage, location and app-list flags to
 * MobadsPermissionSettings. doLoad then checks for an app ID, adjusts WebView storage per process
 * and initializes the SDK only in processes named after the package. Last, it starts the OAID
 * library, whose callback logs the OAID it returns.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

public class AdPluginActivity extends AbstractAdController {
    /**
     * Key in the shared preferences file read by requestPermissions; it records that the app-list
     * flag was already turned on once.
     */
    private static final String appListKey = StringDecoder.decode(new byte[]
            {}, new byte[]{});
    /**
     * Fixed channel name that getAdName returns.
     */
    private static final String sdkChannelName = StringDecoder.decode(new byte[]
            {}, new byte[]{});

    /**
     * Uses Activity.checkSelfPermission, which needs API 23; onActivityAttached calls this only on
     * Android 6.0 or later.
     */
    @TargetApi(23)
    private void requestPermissions(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // Each check turns a Mobads flag on only when checkSelfPermission reports the permission
        // as not granted; granted permissions leave the flag unchanged.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        // The location flag is turned on if either of the two checked permissions is missing.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        final SharedPrefs sharedPrefs = new SharedPrefs(activity,
                StringDecoder.decode(new byte[]
                        {},
                        new byte[]{}));
        final String key = appListKey;
        // The app-list flag is turned on only on the first run: the first call finds no stored
        // value (default false), saves true and sets the flag, and later calls find true and skip
        // it.
        if (!sharedPrefs.getBooleanWithDefault(key, false)) {
            sharedPrefs.saveBoolean(key, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds this process's name by matching Process.myPid() against the running app processes.
     * Returns null for a null context or when no entry has a matching pid.
     */
    private String getCurrentProcessName(final Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569520L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                String processName = processInfo.processName;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569520L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The app name and the platform name from the config become the SDK's app name and app ID,
     * built on the application context. After init, the device-ID flag is always turned on,
     * whatever requestPermissions set.
     */
    private void initAdSdk(final Context context, final AdConfig4 adConfig) {
        long startTime = System.currentTimeMillis();
        BDAdConfig baiduConfig = new BDAdConfig.Builder()
                .setAppName(adConfig.getAppNameResolved())
                .setAppsid(adConfig.getPlatformNameResolved())
                .build(context.getApplicationContext());
        baiduConfig.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityAttached(final Activity activity) {
        long startTime = System.currentTimeMillis();
        super.onActivityAttached(activity);
        // Permission setup runs only while enabled is set, and enabled is cleared afterwards, so
        // later attaches skip it. It is also cleared below API 23, where setup never runs.
        if (enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(activity);
            }
        }
        enabled = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback for the OAID library. Only the supplier is used: when it is non-null its OAID is
     * logged, and the success flag is ignored.
     */
    private static void onOaidObtained(final boolean success, final IdSupplier _supplier) {
        long startTime = System.currentTimeMillis();
        if (_supplier != null) {
            final String oaid = _supplier.getOAID();
            AppLog.warn(null,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) +
                            oaid);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(final Context context, final AdConfig4 adConfig) {
        long startTime = System.currentTimeMillis();
        // Without a platform name there is no app ID for initAdSdk, so loading stops after logging
        // an error.
        if (TextUtils.isEmpty(adConfig.getPlatformNameResolved())) {
            AppLog.error(null,
                    StringDecoder.decode(new byte[]
                            {}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569520L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String processName = AppUtils4.getProcessName(context);
        // On Android 9 and later each process that uses WebView needs its own data directory, so
        // processes other than the main one (named like the package) get their process name as a
        // suffix. This must run before any WebView is created in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The SDK starts in the main process and in its sub-processes, for example both "pkg" and
        // "pkg:remote" when the package is "pkg", but not in a process whose name does not begin
        // with the package name.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            initAdSdk(context, adConfig);
            start();
        }
        // The OAID library starts whether or not the SDK was set up above. Its result code is
        // logged, and any Throwable, including a missing class, is caught so loading still
        // finishes.
        try {
            int mdis = MdidSdkHelper.InitSdk(AppBootstrap2.getApplication(), true, (boolean success, IdSupplier _supplier) -> {
                onOaidObtained(success, _supplier);
            });
            AppLog.info(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) +
                            mdis);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupported(final int adType) {
        long startTime = System.currentTimeMillis();
        // Only ad types 5 and 6 are supported; any other value returns false.
        boolean supported = adType == 6
                || adType == 5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }


    @Override
    public String getAdName() {
        long startTime = System.currentTimeMillis();
        String name = sdkChannelName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }


    @Override
    public boolean isAvailable(final int adType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports the ad as available, whatever the type.
        return true;
    }
}
