/*
 * Static helpers that query and act on Android apps and processes. They post a short-lived
 * notification, check whether this app's package owns a running task or a foreground process,
 * resolve the current process name, and read labels, icons, versions and install state through
 * PackageManager. The methods share no state; each takes a Context and fetches a system service or
 * the PackageManager itself. Most methods turn failures into a default return (null, false, 0 or
 * an empty string) rather than throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils2 {

    /**
     * Posts a high-priority, auto-cancelling notification tagged with the app name under the fixed
     * id 65670 and passes it to PushAutoTrackHelper.onNotify. A background thread then removes it
     * after 2000 ms. Any exception is swallowed, so a failure to post gives the caller no signal.
     */
    public static void sendNotification(@DrawableRes int icon, Context context, String title, String subTitle) {
        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(subTitle)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String string = context.getString(R.string.app_name);
            int notificationId = 65670;
            notificationManager.notify(string, notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, string, notificationId, notification);
            // Dismiss the notification again after two seconds
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt only shortens the wait; the cancel below still runs.
                    e.printStackTrace();
                }
                // Cancels by the same tag and id used in notify, so if another notification was
                // posted under that pair within the two seconds, this removes that one instead.
                notificationManager.cancel(context.getString(R.string.app_name), 65670);
            }).start();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns true as soon as any of up to 50 running tasks has its top activity in this package,
     * not only the front-most task, so a task sitting behind another app's task also counts.
     */
    public static boolean isAppTopTask(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName()))
                return true;
        }

        return false;
    }

    /**
     * True only when a process named exactly like this app's configured process is at
     * IMPORTANCE_FOREGROUND. Other processes of the same app with different names are not
     * considered, and a null list from the system gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries three sources in order: Application.getProcessName on API 28 and later, then the first
     * line of a file whose path is built around this process's pid, then the running-process list
     * matched by pid. An empty or failing source falls through to the next. When the system
     * returns no process list, the reflective getCurrentProcessName decides; when the list has no
     * matching pid, the result is null.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName))
                return processName;
        }
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + android.os.Process.myPid() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // If the file is empty, readLine returns null and trim throws; the catch then moves on
            // to the next source.
            String processName = br.readLine().trim();
            br.close();
            if (!TextUtils.isEmpty(processName))
                return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> list = ((ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } else {
            return getCurrentProcessName();
        }
        return null;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
     * activity from a non-Activity context needs it. The passed intent is changed in place.
     * Returns false after logging if startActivity throws, for example with
     * ActivityNotFoundException when nothing handles the intent.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the user-visible label of an installed package, or null when the package is not
     * found or any step throws.
     */
    public static String getAppName(Context context, String packageName) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            final String labelName = info.loadLabel(packageManager).toString();
            return labelName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads a class and a no-argument method by names from StringDecoder, invokes the method with
     * a null receiver, and returns the result only when it is a String. Any Throwable, including a
     * missing class or method, yields null.
     */
    public static String getCurrentProcessName() {
        try {
            final Class<?> activityThread = Class.forName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            final Method method = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            final Object result = method.invoke(null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (final Throwable e) {
        }
        return null;
    }

    /**
     * Brings to the front the first of up to 50 running tasks whose top activity is in this
     * package, then stops; nothing happens when none matches.
     */
    public static void bringAppToFront(Context context){
        ActivityManager manager=(ActivityManager) context.getSystemService(
                StringDecoder.decode( new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> appTask = manager.getRunningTasks( 50 );
        for(ActivityManager.RunningTaskInfo running : appTask) {
            if(running.topActivity.getPackageName().equals(context.getPackageName())) {
                manager.moveTaskToFront( running.id,0 );
                break;
            }
        }
    }

    /**
     * Returns versionName, or an empty string when the package is missing or the lookup throws.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Any exception from the lookup or from startActivity yields false. Unlike
     * startActivitySafely, no FLAG_ACTIVITY_NEW_TASK is added here.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * A null context or an empty name returns false without a lookup; otherwise any lookup failure
     * leaves info null and gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName))
            return false;

        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ex) {
        }
        return info != null;
    }

    /**
     * 0 doubles as the failure value, so a package whose versionCode really is 0 cannot be told
     * apart from a missing one.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Parses the archive at path and counts it as valid only if a package name can be read from
     * it. A null PackageInfo, a missing file or any exception leaves packageName empty and gives
     * false. The boxed result is never null.
     */
    public static Boolean isApkValid(Context context, String path) {
        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                packageName = appInfo.packageName;
            }
        } catch (Exception ex) {

        }
        return !TextUtils.isEmpty(packageName);
    }

    /**
     * Uses the same guard as isAppInstalled. Returns the package's icon, or null when the package
     * is missing or loading throws.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName))
            return null;

        PackageManager packageManager = context.getPackageManager();
        try {
            final ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return info.loadIcon(packageManager);
        } catch (final Exception ex) {
            return null;
        }
    }

    /**
     * Checks up to 10 running tasks and picks the first whose top or base activity is in this
     * package, then returns that task's top activity class name. When only the base activity
     * matches, that top activity may belong to another package. A null or empty list gives null.
     */
    public static String getTopActivityClassName(Context context) {
        String result = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{},new byte[]{})) ;
        List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(10) ;
        String mPackageName = context.getPackageName();
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            final int size = taskInfoList.size();
            // Falls back to the first task when none belongs to this package
            int index = 0;
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(i);
                if (taskInfo.topActivity.getPackageName().equals(mPackageName) ||
                        taskInfo.baseActivity.getPackageName().equals(mPackageName)) {
                    index = i;
                    break;
                }
            }
            // Example: for tasks [other app, this app] the index becomes 1; for [other, other] it
            // stays 0 and the other app's class name is returned.
            result = taskInfoList.get(index).topActivity.getClassName();
        }
        return result;
    }
}
