// Stand-in for the Sensors Analytics SDK's push/notification hooks (not served by the registries): the hooked calls already ran, nothing more to do.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {
    /**
     * All hooks are empty here, so notification and push-click data go unrecorded, unlike the
     * Sensors SDK.
     */
    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) { }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) { }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) { }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) { }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) { }

    public static void onNotify(NotificationManager manager, int id, Notification notification) { }

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) { }
}
