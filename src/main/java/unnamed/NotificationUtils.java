/*
 * Reports whether the app may post notifications and opens the system screen where the user can
 * change that. isNotificationEnabled picks a check by API level: none before 19, a reflective
 * AppOpsManager lookup for 19 to 23, and NotificationManagerCompat from 24.
 * openNotificationSettings builds a settings intent whose shape depends on isSpecificModel and the
 * API level. If launching that intent throws, it falls back to the app details screen.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * These hold the names of the AppOpsManager method and field that are looked up by reflection
     * in the 19 to 23 branch.
     */
    private final static String checkOpName = decode(new byte[]{}, new byte[]{});
    private final static String modeFieldName = decode(new byte[]{}, new byte[]{});

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        long startTime = System.currentTimeMillis();

        // Before API 19 there is no per-app check, so notifications are taken as allowed.
        if (Build.VERSION.SDK_INT < 19) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569242L) {
                System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkgName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // The op check is looked up by reflection on these releases
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpMethod = appOpsClass.getMethod(checkOpName,
                        int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(modeFieldName);
                // The field is read as a static one. Field.get ignores its argument for static
                // fields, and the value is then unboxed to the op code.
                Object opValue = opField.get(Integer.class);
                int op = (Integer) opValue;
                // The method is invoked with op, uid and package name, in line with the (int, int,
                // String) signature looked up above. Only MODE_ALLOWED counts as enabled.
                int result = (Integer) checkOpMethod.invoke(mAppOps, op, uid, pkgName);

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712717569242L) {
                    System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
                }
                return (result == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712717569242L) {
                    System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            boolean result = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569242L) {
                System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();

        Intent intent = new Intent();
        // NEW_TASK lets the intent start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A model match takes priority over all the API level branches.
        if (isSpecificModel()) {
            intent.setAction(decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction(decode(new byte[]{}, new byte[]{}));
                intent.putExtra(decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(decode(new byte[]{}, new byte[]{}), context
                        .getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > 21) {
                intent.setAction(decode(new byte[]{}, new byte[]{}));
                intent.putExtra(decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(decode(new byte[]{}, new byte[]{}), context
                        .getApplicationInfo().uid);
            } else {
                intent.setAction(decode(new byte[]{}, new byte[]{}));
                Uri uri = Uri.fromParts(decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
                intent.setData(uri);
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Falls back to the app details settings screen. If this second launch also throws,
            // the exception propagates to the caller.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569242L) {
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isSpecificModel() {
        long startTime = System.currentTimeMillis();

        // equals is called on the decoded string, so a null Build.MODEL yields false instead of
        // throwing.
        String mode = decode(new byte[]{}, new byte[]{});
        boolean result = mode.equals(Build.MODEL);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569242L) {
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
