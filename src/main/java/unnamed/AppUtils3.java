/*
 * Static helpers built on the running application. Most methods get their context from
 * getAppContext, launch intents whose actions and types are decoded strings, show confirmation or
 * rationale dialogs, or read device and installed-app data. The permission helpers that take no
 * Context each pass one decoded string to checkPermission, where debug builds can force the answer
 * before AppUtils2.isAppInstalled decides. The storage and camera checks go straight to
 * ContextCompat. The confirm dialog's positive button chains into openAppSettings.
 * getOrCreateUniqueId stores a generated id in preferences and returns the stored one when its
 * read finds it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppUtils3 {
    /**
     * Keeps callers from instantiating this holder of static methods.
     */
    private AppUtils3() {

    }

    /**
     * Starts an activity from an intent with a decoded action and a data URI made of a decoded
     * prefix followed by this app's package name.
     */
    public static void openAppSettings() {
        Context context = AppUtils3.getAppContext();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the Application context
        // rather than an Activity; Android refuses such a start without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes one decoded permission string through checkPermission with the application context,
     * so the debug override in checkPermission applies here too.
     */
    public static boolean hasBasicPermission() {
        return AppUtils3.checkPermission(AppUtils3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断 app 是否拥有对应权限
     *
     * @return true 表示拥有 false 表示没有
     */
    public static boolean hasPermission(Context applicationContext) {
        // Checks its own decoded permission string through checkPermission, reading the context
        // from getAppContext.
        return AppUtils3.checkPermission(AppUtils3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a two-slot array: slot 0 from DeviceConfig.getDeviceId, slot 1 from
     * DeviceConfig.getMac. A null context leaves both slots null. An exception keeps whatever was
     * filled before it, so a failure in getMac still returns the device id with a null second
     * slot.
     */
    public static String[] getDeviceIds(Context context) {
        String[] ids = new String[2];
        try {
            if (context != null) {
                ids[0] = DeviceConfig.getDeviceId(context);
                ids[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
            // do nothing
        }
        return ids;
    }

    /**
     * Shorthand for showConfirmDialog with isFinishContext false, so the calling activity stays
     * open whichever button is pressed.
     */
    public static void showDialog(Context context, String message) {
        showConfirmDialog(context, message, false);
    }

    public static Application getAppContext() {
        // AppContextHolder2 must already hold a context; if getContext returns null, this line
        // throws NullPointerException.
        return (Application) AppContextHolder2.getInstance().getContext().getApplicationContext();
    }
    /**
     * 调用系统可打开文件的应用打开
     *
     * @param fileUrl         文件 path
     * @param applicationContext 上下文
     */
    public static void openFile(String fileUrl, Context applicationContext) {
        // Action and MIME type come from decoded strings; NEW_TASK is set because the passed
        // context may be the Application rather than an Activity.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(fileUrl);
        //设置intent的data和Type属性
        FileUriUtils.setFileDataAndType(applicationContext, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppUtils2.startActivitySafely(applicationContext, intent);
    }

    /**
     * Reports the user's choice to the pending PermissionUtils request: positive calls
     * again(true), negative calls again(false). The builder's default cancelability is kept, so a
     * dismissal by any other means calls neither.
     */
    public static void showRationaleDialog(Activity activity, String message, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        // SensorsDataAutoTrackHelper.trackDialog records the click for analytics
                        // after the callback's own work; every dialog listener in this class ends
                        // the same way.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(false);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).show();
    }
    /**
     * Returns the stored id when it is non-empty. Otherwise it generates one with
     * generateRandomId, saves it through putString and apply, and returns it. An empty stored
     * string counts as absent and is replaced.
     */
    public static String getOrCreateUniqueId() {
        PreferenceStore libPreferences = PreferenceStore.openTertiary(getAppContext());
        String oldStoreId = libPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(oldStoreId)) {
            return oldStoreId;
        }
        String idStr = generateRandomId();
        libPreferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), idStr);
        libPreferences.apply();
        return idStr;
    }
    /**
     * Puts title and text as extras on an intent with a decoded action and type, then wraps it in
     * a system chooser; the null chooser title leaves the heading to the system.
     */
    public static void shareText(String text, String title) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent chooserIntent = Intent.createChooser(intent, null);
        getAppContext().startActivity(chooserIntent);
    }
    /**
     * Checks its own decoded permission string through checkPermission with the application
     * context.
     */
    public static boolean hasFeaturePermission() {
        return AppUtils3.checkPermission(AppUtils3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 显示确认弹窗
     *
     * @param context         上下文
     * @param message         消息
     * @param isFinishContext 为true, 点击后关闭上下文的Activity
     */
    public static void showConfirmDialog(final Context context, String message, final boolean isFinishContext) {
        // The dialog is made non-cancelable, so it closes only through one of its two buttons.
        // Both buttons dismiss it and, when isFinishContext is true, finish the Activity that
        // ActivityUtils resolves from context. A context with no Activity behind it finishes
        // nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinishContext) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinishContext) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Runs after the activity is finished; openAppSettings uses the application
                // context with NEW_TASK, so it does not depend on that activity.
                AppUtils3.openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Maps package name to label for non-system packages; a null context yields an empty map.
     * Packages whose label equals their package name are skipped too. For example,
     * com.example.notes labelled Notes is kept, while one labelled com.example.notes is dropped.
     */
    public static Map<String, String> getUserInstalledApps(Context context) {
        Map<String, String> installedApps = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfoList.size(); i++) {
                PackageInfo packageInfo = packageInfoList.get(i);
                //filter system apps
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue;
                }
                String packageName = packageInfo.packageName;
                CharSequence appName = packageManager.getApplicationLabel(packageInfoList.get(i).applicationInfo);
                if (appName.equals(packageName)) {
                    continue;
                }
                installedApps.put(packageName, String.valueOf(appName));
            }
        }
        return installedApps;
    }

    /**
     * In debug builds, four specific permission strings each read a stored override from
     * MediaStoreKeyValue. A value equal to the first decoded marker forces true, and one equal to
     * the second forces false.
     */
    public static boolean checkPermission(Context context, String permission) {
        if (DebugFlags.isDebugEnabled()) {
            // in debug builds a stored override can force the result
            String value = "";
            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A value matching neither marker leaves the decision to the check below.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                return false;
            }
        }
        // Release builds, permissions outside the four, and unmatched overrides all end here with
        // the same context and string.
        return AppUtils2.isAppInstalled(context, permission);
    }
    /**
     * Builds the id from the current millisecond timestamp followed by five random digits, each 0
     * to 9 from nextInt(10); a 13-digit timestamp therefore gives an 18-character id.
     */
    private static String generateRandomId() {
        StringBuilder sb = new StringBuilder();
        long timeStamp = System.currentTimeMillis();
        sb.append(String.valueOf(timeStamp));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public static boolean hasExtraPermission() {
        // Checks its own decoded permission string through checkPermission with the application
        // context.
        return AppUtils3.checkPermission(AppUtils3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Whether the app may write to shared storage (the share SDK's sign-in needs it). */
    public static boolean hasStoragePermission(Context context) {
        // Uses the supplied context; any result other than PERMISSION_GRANTED gives false.
        return androidx.core.content.ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may use the camera. */
    public static boolean hasCameraPermission() {
        // Unlike hasStoragePermission, reads the context from getAppContext, so AppContextHolder2
        // must be set.
        return androidx.core.content.ContextCompat.checkSelfPermission(getAppContext(),
                android.Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
