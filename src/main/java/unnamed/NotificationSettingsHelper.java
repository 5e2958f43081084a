/*
 * Opens the system screen where the user manages this app's notifications, and reports whether
 * notifications, or a single notification channel, are enabled. The settings intent is chosen by
 * device model and SDK level. If launching it fails, the app-details settings screen from
 * IntentUtils is the fallback. The enabled check uses NotificationManagerCompat on API 24 and
 * above; on API 19 to 23 it reaches AppOpsManager by reflection through two decoded member names,
 * and isChannelEnabled builds on that check. invokeSystemServiceMethod reflectively calls one
 * no-argument method on a system service, picking the method name by SDK level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationSettingsHelper {

    /**
     * Name of the AppOpsManager method that areNotificationsEnabled2 invokes with (int, int,
     * String).
     */
    private static final String appOpsCheckMethodName = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    /**
     * Name of the AppOpsManager field whose static int value is passed to that method as the
     * operation code.
     */
    private static final String opModeFieldName = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    public static void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Needed because the context may not be an Activity; starting an activity from a
        // non-Activity context without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // One specific device model gets its own action and a URI built from a decoded scheme and
        // the package name, skipping the SDK checks.
        if (isMatchingDeviceModel()) {
            intent.setAction(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decrypt(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            // API 26 and above, and API 22 to 25, both pass the package name and uid as extras,
            // each under its own decoded action and keys. API 21 and below use an action plus a
            // scheme and package URI.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decrypt(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > 21) {
                intent.setAction(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decrypt(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decrypt(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent = IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true);
            context.startActivity(intent);
        }
    }

    public static boolean isMatchingDeviceModel() {
        String deviceModel = Build.MODEL; // 获取设备型号
        // The decoded string is the receiver, so a null Build.MODEL simply yields false; the match
        // is exact and case-sensitive.
        return StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(deviceModel); // 目标设备
    }

    /**
     * 获取通知权限 (注意4.4以下没有关闭通知的选项,默认为已开启,无法设置)
     *
     * @param context                 context
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }
        // API 24 and above has a public query, so the reflection below only runs on API 19 to 23.
        if (Build.VERSION.SDK_INT >= 24) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());

            Method checkMethod = appOpsClass.getMethod(appOpsCheckMethodName, Integer.TYPE, Integer.TYPE,
                    String.class);

            Field opField = appOpsClass.getDeclaredField(opModeFieldName);

            // The field is static, so the argument to get is ignored; the int read here is the
            // operation code passed to the check.
            int value = (Integer) opField.get(Integer.class);

            // Notifications count as enabled only when the check returns MODE_ALLOWED; any other
            // mode counts as disabled.
            return ((Integer) checkMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // Any reflection failure, such as a missing method or field, is logged and reported as
            // disabled.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isChannelEnabled(Context context, String channelId) {
        // The app-level switch is checked first; when it is off, every channel reports false.
        if (!areNotificationsEnabled2(context)) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            // A channel id that the manager does not know counts as enabled.
            if(channel == null) {
                return true;
            }
            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }

        // Before API 26 there are no channels, so the app-level result alone decides.
        return true;
    }

    public static void invokeSystemServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // Returns quietly when the service is unavailable.
        if(service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            Method method;
            // API 16 and below use a different method name from newer releases; both methods take
            // no arguments.
            if (Build.VERSION.SDK_INT <= 16) {
                method = serviceClass.getMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            // Failures from the lookup or the invocation are logged and swallowed, so the caller
            // gets no signal.
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
