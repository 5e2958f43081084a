/*
 * Static helpers wrap Context and PackageManager calls to look up installed packages, icons,
 * labels and versions, to resolve and start activities, to find the current process name and to
 * build an APK install intent. Many methods turn null arguments or caught exceptions into a
 * fallback value (null, 0, false or an empty string) instead of throwing, but several do not catch
 * at all. Every string constant is produced by StringDecoder.decode at its point of use. The only
 * shared state is cachedFirstInstallTime, used by getFirstInstallTime. Some helpers call each
 * other: getProcessName falls back to getProcessNameReflective, installApk chains
 * getInstallApkIntent into startActivitySafely, and the store and flagged-start helpers launch
 * through startActivitySafely.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils4 {
    /**
     * Returns the external storage directory path only when the current storage state matches a
     * decoded state string; any other state returns null.
     */
    public static String getExternalStoragePath() {
        // Each method takes this start time, and before its normal returns prints the elapsed
        // milliseconds only when they exceed the fixed threshold in the check.
        long ts=System.currentTimeMillis();
        String s=android.os.Environment.getExternalStorageState();
        // The comparison ignores case, so the state string matches whatever its letter case.
        if (s.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            s= android.os.Environment.getExternalStorageDirectory().toString();
            // On the success path the print runs before the return, so both exits run the same
            // elapsed-time check.
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return s;
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
    /**
     * Looks up the icon declared for one activity component.
     */
    public static android.graphics.drawable.Drawable getActivityIcon2(Context context, ComponentName activity) {
        long ts=System.currentTimeMillis();
        if (context == null || activity == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            // getActivityIcon throws NameNotFoundException for an unknown component, which is
            // caught below; an OutOfMemoryError while loading the drawable is also swallowed,
            // silently, and both cases end in the null return.
            android.graphics.drawable.Drawable d = context.getPackageManager().getActivityIcon(activity);
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return d;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
    /**
     * Start activity safely, return false if exception occurs.
     */
    public static boolean startActivitySafely(Context context, Intent i) {
        long ts=System.currentTimeMillis();
        // A null context also throws here and is caught, so this method reports any start failure
        // as false instead of propagating it; callers that ignore the result lose the error.
        try {
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Start the activity for a fixed action with FLAG_ACTIVITY_NEW_TASK
     */
    public static void startNewTaskActivity(Context context) {
        long ts=System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity; unlike
        // startFlaggedActivity, any exception from startActivity propagates to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Check if there's an Activity Resolved to handle such an Intent.
     */
    public static boolean isIntentResolvable(Context context) {
        long ts=System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // resolveActivity returns the component that would handle the decoded action and URI, or
        // null when none matches, so nothing is started and the result only reports whether a
        // handler exists.
        boolean r = intent.resolveActivity(context.getPackageManager()) != null;
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * Check and request permission
     */
    public static void checkAndRequestPermission(Context context) {
        long ts=System.currentTimeMillis();
        // When the decoded permission is already granted, the decoded action is started at once as
        // a new task; otherwise a request is made only if the context is an Activity, because
        // requestPermissions needs one, and other contexts do nothing.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Request permission
            if (context instanceof Activity) {
                // Request code 1001 identifies this request when the result comes back to the
                // activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{},
                        1001);
            }
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Get the name of the current process
     */
    public static String getProcessName(Context context) {
        long ts=System.currentTimeMillis();
        // Sources are tried in order: Application.getProcessName on API 28 and above, then a file
        // whose path is built from decoded parts around this process id, then the running-process
        // list, then reflection; each later source runs only when the earlier ones give an empty
        // or failed result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String n = Application.getProcessName();
            if (!TextUtils.isEmpty(n)) {
                if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return n;
            }
        }
        try {
            BufferedReader reader =
                    new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // Only the first line of the file is read and trimmed; if it is null, trim throws, and
            // the catch below moves on to the next source.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 备用方法2
        int myPid = android.os.Process.myPid();
        // The service name passed here is decoded at runtime; the running-process list is searched
        // for the entry whose pid equals this process id.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        // When the list is non-null this branch always returns, either the matching name or null,
        // so the reflective fallback is reached only when getRunningAppProcesses returns null.
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == myPid) {
                    String pr = info.processName;
                    if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return pr;
                }
            }
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // 备用方法3
        String name = getProcessNameReflective();
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return name;
    }

    /**
     * Returns the icon resource id declared in the package's ApplicationInfo; 0 means null input,
     * an unknown package, a caught error, or simply no icon declared.
     */
    public static int getAppIconResId(Context ctx, String packageName) {
        long ts=System.currentTimeMillis();
        if (ctx == null || packageName == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            int iconId=appInfo.icon;
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return iconId;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }
    public static boolean launchApp(Context ctx, String packageName) {
        long ts=System.currentTimeMillis();
        boolean rv = false;
        try {
            PackageManager pm = ctx.getPackageManager();
            // rv becomes true only after startActivity returns without throwing; a missing launch
            // intent or any start failure caught below leaves it false.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            ctx.startActivity(intent);
            rv = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rv;
    }

    /**
     * Check if package name is installed
     */
    public static boolean isPackageInstalled(Context ctx, String packageName) {
        // A null context or package name returns false before any lookup.
        long ts=System.currentTimeMillis();
        if (ctx == null || packageName == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        PackageInfo info = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a package this app cannot see; the
            // empty catch leaves info null, which is the not-installed answer.
            info = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        boolean isInstalled= info != null;
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isInstalled;
    }

    /**
     * Whether this component can be raised
     */
    public static boolean canResolveComponent(Context context, ComponentName name) {
        // Reports whether the package manager resolves an explicit intent naming exactly this
        // component.
        long ts=System.currentTimeMillis();
        if (context == null || name == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(name);
            // The result is true only when the query returns at least one activity; a null or
            // empty list, or an exception, gives false.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null) {
                if (!list.isEmpty()) {
                    if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Returns this app's first-install time in epoch milliseconds, caching it after the first
     * successful lookup.
     */
    public static long getFirstInstallTime(Context context) {
        long ts=System.currentTimeMillis();
        long firstInstallTime=0;
        // 0 marks an empty cache, so a lookup that fails leaves it at 0 and the next call queries
        // the package manager again.
        if (cachedFirstInstallTime != 0L) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedFirstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            // Logs both the first-install and last-update times through AppLog with decoded tag
            // and text pieces.
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            cachedFirstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a failed lookup this returns the cache unchanged, which is still 0 at that point.
        firstInstallTime = cachedFirstInstallTime;
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return firstInstallTime;
    }

    /**
     * Static cache shared by every call of getFirstInstallTime; 0 means not loaded yet.
     */
    private static long cachedFirstInstallTime=0L;

    /**
     * Lists package names of installed, non-system packages; returns null only for a null context
     * and an empty list when none qualify.
     */
    public static List<String> getUserPackageNames(Context context) {
        long ts=System.currentTimeMillis();
        if (context == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            // Keeps a package only when its FLAG_SYSTEM bit is clear: flags 0x1 gives 0x1 & 0x1 =
            // 1 and is skipped, flags 0x0 gives 0 and is kept; updated system apps still carry
            // FLAG_SYSTEM and are skipped too.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return packageNames;
    }

    /**
     * Retrieve application name from ApplicationInfo
     */
    public static String getAppLabel(Context context, ApplicationInfo info) {
        long ts=System.currentTimeMillis();
        if (context == null || info == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // A null label maps to an empty string, so callers get "" both for null input and for a
        // missing label.
        CharSequence sequence = info.loadLabel(context.getPackageManager());
        String v= sequence == null ? "" : sequence.toString();
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * Retrieve launch intent from package name
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long ts=System.currentTimeMillis();
        if (packageName == null || context == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // Returns null when the package is not visible or has no launcher entry; unlike launchApp,
        // nothing is started here.
        Intent launchIntent= pm.getLaunchIntentForPackage(packageName);
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return launchIntent;
    }

    /**
     * Retrieve application icon from package name
     */
    public static Drawable getAppIcon(Context ctx, String pkgName) {
        long ts=System.currentTimeMillis();
        if (ctx == null || pkgName == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            // loadIcon returns the default application icon when the package declares none; an
            // unknown package throws NameNotFoundException and ends in the null return.
            Drawable d=appInfo.loadIcon(pm);
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return d;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Start the activity for a fixed action with FLAG_ACTIVITY_NEW_TASK, ignoring failures
     */
    public static void startFlaggedActivity(Context context) {
        long ts=System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setFlags replaces all flags with FLAG_ACTIVITY_NEW_TASK; failures are swallowed by
        // startActivitySafely and its boolean result is discarded.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Read process name by reflection
     */
    public static String getProcessNameReflective() {
        long ts=System.currentTimeMillis();
        String processName = null;
        try {
            // The class is loaded by decoded name without running its static initializers (second
            // argument false), and a declared no-argument method, also named by a decoded string,
            // is invoked with a null receiver, so it must be static.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // Catching Throwable turns a missing class or method, an access failure or any error
            // thrown by the call into a null result, as does a result that is not a String.
            Object name = method.invoke(null);
            if (name instanceof String) {
                processName = (String) name;
            }
        } catch (Throwable ignore) {
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return processName;
    }

    /**
     * Open a page for the current package, trying a second address if the first can't be handled
     */
    public static void openAppStore(Context context) {
        long ts=System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The first decoded prefix plus this app's package id is tried; only if no activity can
        // handle it is the same intent retargeted to a second decoded prefix, and if neither
        // resolves nothing happens and no error is reported.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // Only the data changes on the fallback attempt; the decoded action on the intent
            // stays the same.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Retrieve installed app version from package name
     */
    public static String getVersionName(Context context, String pkgName) {
        long ts=System.currentTimeMillis();
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            // versionName can be null for a package that declares none, so callers may get null as
            // well as the empty default used on failure.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionName;
    }

    /**
     * Open by uri
     */
    public static boolean openUri(Context context, String uriString) {
        long ts=System.currentTimeMillis();
        boolean ok = false;
        if (uriString == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Uri.parse does not validate the string; whether it opens depends on startActivity
        // finding a handler for the decoded action with this data, and failures print a stack
        // trace and return false.
        Uri uri = Uri.parse(uriString);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ok;
    }

    /**
     * Retrieve application icon from ApplicationInfo
     */
    public static Drawable getAppIconFromInfo(Context context, ApplicationInfo appInfo) {
        long ts=System.currentTimeMillis();
        if (context == null || appInfo == null) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // Unlike getAppIcon there is no package lookup and no catch, so an exception while loading
        // the drawable reaches the caller.
        Drawable d=appInfo.loadIcon(context.getPackageManager());
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return d;
    }

    /**
     * Retrieve installed app version code from package name
     */
    public static int getVersionCode(Context context, String pkgName) {
        long ts=System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            // Reads the int versionCode field, deprecated from API 28 in favour of the long
            // version code, whose lower 32 bits it holds; a failed lookup keeps the 0 default.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionCode;
    }

    /**
     * Get install APK intent
     */
    public static Intent getInstallApkIntent(Context context, File file) {
        long ts=System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION gives the activity that receives the intent temporary
        // read access to the content Uri set below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Flags are set before this check, so a null context, missing file or directory still
        // returns a flagged intent with no data instead of null; file is dereferenced only when
        // context is non-null.
        if (context == null || !file.exists() || !file.isFile()) {
            if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return intent;
        }
        // A file Uri is used only when the device runs below API 24 or the app targets below 24;
        // otherwise a content Uri is needed, because passing a file Uri to another app from a 24+
        // target throws FileUriExposedException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
                context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The authority is this package name plus a decoded suffix and must match a provider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException, which is
            // not caught here.
            Uri apkUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            intent.setDataAndType(apkUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return intent;
    }

    /**
     * Open a page for the given package, trying a second address if the first can't be handled
     */
    public static void openStoreListing(Context context, String pkgName) {
        long ts=System.currentTimeMillis();
        // Same two-step fallback as openAppStore but for the given package id; a null pkgName is
        // appended as the text "null", since Java string concatenation does that.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Retrieve application name from package name
     */
    public static String getAppLabelByPackage(Context context, String pkgName) {
        long ts=System.currentTimeMillis();
        String label = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
            // An unknown package throws NameNotFoundException, and a null context throws too; both
            // are caught, leaving the empty-string default.
            label = pm.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return label;
    }

    /**
     * Install APK
     */
    public static boolean installApk(Context context, File file) {
        long ts=System.currentTimeMillis();
        // Builds the intent with getInstallApkIntent and starts it from the application context,
        // which relies on the intent's FLAG_ACTIVITY_NEW_TASK; context must be non-null because
        // getApplicationContext is called on it directly.
        Intent intent = getInstallApkIntent(context, file);
        boolean  v= startActivitySafely(context.getApplicationContext(), intent);
        if (System.currentTimeMillis()-ts>1712717569628L) System.out.println(System.currentTimeMillis()-ts+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }
}
