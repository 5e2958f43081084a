/*
 * Wraps the CrashReport library behind static calls, and initCrashReport must run before reports
 * are sent. It reads a line located by the current pid through readFirstLine and compares it with
 * the package name to decide whether this process uploads. It then fills a UserStrategy with
 * device, channel and version data and registers a callback that asks the caller's ExtraProvider
 * for extra fields when a crash is handled. reportException sends caught exceptions, the test
 * methods trigger simulated crashes, and getVersionName reads the installed version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

/**
 * 异常捕获引用层
 */
public class CrashReporter {
    public static void testAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * Called from the crash callback with the library's crash details; the returned map is handed
     * back to the library as that callback's result.
     */
    public interface ExtraProvider {
        Map<String, String> buildExtras(int crashType, String errorType, String errorMessage, String errorStack);
    }

    /**
     * Returns the trimmed first line of the file whose path is built around pid. Returns null when
     * the file cannot be opened or read, or has no line; the finally block closes the reader on
     * every path.
     */
    public static String readFirstLine(int pid) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String msg = bufferedReader.readLine();
            if (!TextUtils.isEmpty(msg)) {
                msg = msg.trim();
            }
            try {
                bufferedReader.close();
                return msg;
            } catch (IOException e) {
                e.printStackTrace();
                return msg;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void testJavaCrash(){
        CrashReport.testJavaCrash();
    }

    public static void reportException(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    public static void initCrashReport(final Context context, String appChannel, String deviceId, String deviceModel,
                                       String versionName, String buildNumber, boolean debug, final ExtraProvider extraProvider) {
        try {
            String packageName = context.getPackageName();
            String msg = readFirstLine(android.os.Process.myPid());
            boolean isMainProcess = true;
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            // A null line means the process could not be identified, so it is treated as the main
            // process.
            if (msg != null) {
                isMainProcess = msg.equals(packageName);
            }
            // Only a process whose line equals the package name uploads, so the app's other
            // processes do not.
            userStrategy.setUploadProcess(isMainProcess);
            userStrategy.setDeviceID(deviceId);
            userStrategy.setDeviceModel(deviceModel);
            userStrategy.setAppChannel(appChannel);
            // The version string comes from a decoded format pattern filled with versionName, then
            // buildNumber.
            userStrategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{versionName, buildNumber}));
            userStrategy.setAppPackageName(packageName);
            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    return extraProvider.buildExtras(crashType, errorType, errorMessage, errorStack);
                }
            });
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled;
            // the app id argument is read from a manifest meta-data entry.
            CrashReport.initCrashReport(context, context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), debug, userStrategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the package manager gives no info, and an empty string if this package is
     * not found.
     */
    public static String getVersionName(Context context) {
        String versionName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info == null) {
                versionName = null;
            } else {
                versionName = info.versionName;
            }
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void testNativeCrash(){
        CrashReport.testNativeCrash();
    }
}
