// Stand-in for UMeng's UMConfigure (not served by the registries): remembers the settings, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static boolean logEnabled;
    private static boolean initialized;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /**
     * Ignores context, deviceType and pushSecret and starts nothing, unlike UMeng's init, which
     * starts the SDK.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }
}
