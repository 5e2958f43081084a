// Stand-in for the Baidu Mobads SDK's permission switches (vendor SDK, not served by the registries).
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceId;
    private static boolean location;
    private static boolean storage;
    private static boolean appList;

    /**
     * Only stored here; the SDK consults these before reading the matching device data.
     */
    public static void setPermissionReadDeviceID(boolean allow) { readDeviceId = allow; }
    public static void setPermissionLocation(boolean allow) { location = allow; }
    public static void setPermissionStorage(boolean allow) { storage = allow; }
    public static void setPermissionAppList(boolean allow) { appList = allow; }

    public static boolean getPermissionReadDeviceID() { return readDeviceId; }
    public static boolean getPermissionLocation() { return location; }
    public static boolean getPermissionStorage() { return storage; }
    public static boolean getPermissionAppList() { return appList; }
}
