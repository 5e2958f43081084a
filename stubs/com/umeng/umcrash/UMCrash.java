// Stand-in for UMeng crash reporting (not served by the registries): keeps the version and callback, uploads nothing.
package com.umeng.umcrash;

public class UMCrash {
    private static String versionName;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    public static void setAppVersion(String version, String sub, String build) {
        versionName = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback cb) {
        callback = cb;
    }

    /** What a crash report would carry as extra text. */
    public static String extraInfo() {
        return callback == null ? null : callback.onCallback();
    }
}
