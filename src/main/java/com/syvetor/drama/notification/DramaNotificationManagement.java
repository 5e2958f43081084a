/*
 * A process-wide singleton that posts one custom-layout notification under a fixed tag and id,
 * through either a sound channel or a vibrate channel, and routes its clicks through a broadcast
 * receiver. initNotification runs once and registers the receiver. It builds the click
 * PendingIntent, the shared Notification.Builder and the RemoteViews, and it ensures both
 * channels. The show methods call it after a privacy check. The observe methods hand observers to
 * DataCenter.getDramaSourceType, and the public onUserGroupResult methods each forward the
 * reported source type to a private handler that decides whether to show or skip.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppUtils3;
import unnamed.ChannelConfig;
import unnamed.ConfigKeys;
import unnamed.DataCenterObserverB;
import unnamed.DataCenterObserverC;
import unnamed.DataCenterObserverDefault;
import unnamed.EventReporter;
import unnamed.GroupTestObserver;
import unnamed.NotificationHelper;
import unnamed.NotificationSettingsHelper;
import unnamed.ResultCallback3;
import unnamed.StringDecoder;
import unnamed.UserSettings;
import kotlin.Unit;

public class DramaNotificationManagement {

    /**
     * 栏目名称
     */
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 栏目描述
     */
    public static String CHANNEL_DESCRIPTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 消息Tag
     */
    private static final String NOTIFICATION_TAG = ConfigKeys.CONFIG_STRING_42;
    /**
     * 消息Id
     */
    private static final int NOTIFICATION_ID = Integer.parseInt(NOTIFICATION_TAG) + 100000;
    /**
     * rebuildCount counts successful posts. When a show call finds more than 10, it resets the
     * count and builds new RemoteViews, so after 11 posts the 12th show call starts on fresh
     * views.
     */
    private static final int REBUILD_THRESHOLD = 10;
    /**
     * 点击消息后，点击事件发送Action
     */
    public static final String ACTION_NOTIFICATION_CLICK =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile DramaNotificationManagement instance;
    /**
     * 消息栏ID
     */
    private static final String CHANNEL_ID_O0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_O2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_L1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Builder
     */
    private Notification.Builder builder;
    /**
     * 自定通知消息布局
     */
    private IDramaNotificationRemoteViews remoteViews;
    /**
     * 栏目参数
     */
    private final ChannelConfig vibrateChannelConfig = new ChannelConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final ChannelConfig soundChannelConfig = new ChannelConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Never reset in this class, so initialization happens at most once per process.
     */
    private boolean hasInitalized = false;
    /**
     * RemoteViews重建计数
     */
    private int rebuildCount;

    private DramaNotificationManagement() {

    }

    public static DramaNotificationManagement getInstance() {
        // The unsynchronized first check avoids locking on every call, and the second check inside
        // the lock stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化通知栏
     */
    public void initNotification() {
        if (hasInitalized) {
            // Returning here also avoids registering a second receiver.
            return;//不触发多次
        }
        hasInitalized = true;
        //广播通知点击事件
        final RouterBroadcastReceiver routerBroadcastReceiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFICATION_CLICK);
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The receiver is registered on the application context, so it is not tied to any
        // activity's lifecycle.
        AppUtils3.getAppContext().registerReceiver(routerBroadcastReceiver, filter);
        //点击启动Activity
        final Intent notifyIntent = new Intent(ACTION_NOTIFICATION_CLICK);
        notifyIntent.setClass(AppUtils3.getAppContext(), NotificationPolytechnicActivity.class);
        Application application = AppUtils3.getAppContext();
        // The PushAutoTrackHelper calls around getActivity let the analytics SDK see this intent.
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //Builder
        builder = new Notification.Builder(AppUtils3.getAppContext())
                //icon、when，是通知栏必要参数，no icon -> Bad notification
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                // 设置通知点击响应事件
                .setContentIntent(pendingIntent);
        //RemoteViews
        checkRebuildRemoteViews();
        // The two channels are ensured with different second boolean arguments, matching the
        // different flags later passed to notifyTagged.
        NotificationHelper.getInstance(AppUtils3.getAppContext()).ensureChannel(vibrateChannelConfig, true, true);
        NotificationHelper.getInstance(AppUtils3.getAppContext()).ensureChannel(soundChannelConfig, true, false);
    }

    /**
     * 重建RemoteViews
     */
    private void checkRebuildRemoteViews() {
        // A fresh RemoteViews replaces the old one, and setContent points the shared builder at
        // it. On API 21+ the builder also gets private lock-screen visibility.
        remoteViews = new DramaNotificationRemoteViews(AppUtils3.getAppContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    public void observeGroupTest() {
        DataCenter.Companion.getInstance().getDramaSourceType(new GroupTestObserver(this));
    }

    /**
     * Each public entry point forwards to a private handler and returns null in place of Kotlin
     * Unit, so callers get no value.
     */
    public Unit onUserGroupResultFirst(Integer it) {
        onUserGroupResultPrimary(it);
        return null;
    }

    public Unit onUserGroupResultAlt(Integer it) {
        onUserGroupResultSecondary(it);
        return null;
    }

    public Unit onUserGroupResultSilent(Integer it) {
        onUserGroupResultTertiary(it);
        return null;
    }

    private Unit onUserGroupResultPrimary(Integer dramaSourceType) {
        // A source type of 2 skips showing. Unboxing throws NullPointerException on a null value.
        if (dramaSourceType == 2) {
            return null;
        }

        // The sound notification is shown only when the cached test id does not match.
        if (!UserGroupTestManager.Companion.getInstance().matchesCachedTestIdH()) {
            showSoundNotification();
        }
        return null;
    }

    private Unit onUserGroupResultSecondary(Integer dramaSourceType) {
        if (dramaSourceType == 2) {
            return null;
        }

        if (!UserGroupTestManager.Companion.getInstance().matchesCachedTestIdH()) {
            showVibrateNotification();
        }
        return null;
    }

    private Unit onUserGroupResultTertiary(Integer dramaSourceType) {
        if (dramaSourceType == 2) {
            return null;
        }
        // Unlike the other handlers, this one only re-posts a notification that is already
        // showing, using the vibrate variant. It never creates a new one.
        if (!UserGroupTestManager.Companion.getInstance().matchesCachedTestIdH() && hasActiveNotification()) {
            showVibrateNotification();
        }
        return null;
    }

    private static boolean hasActiveNotification() {
        // The NotificationManager is looked up by a decoded service name. A null result would make
        // the next line throw.
        NotificationManager systemService = (NotificationManager) AppUtils3.getAppContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatusBarNotification[] activeNotifications = systemService.getActiveNotifications();
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            boolean sameTag = TextUtils.equals(statusBarNotification.getTag(), NOTIFICATION_TAG);
            boolean sameId = statusBarNotification.getId() == NOTIFICATION_ID;
            boolean sameChannel = true;
            // Before API 26 notifications carry no channel, so only the tag and id are compared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sameChannel = TextUtils.equals(statusBarNotification.getNotification().getChannelId(), CHANNEL_ID_O0);
                if (!sameChannel) {
                    sameChannel = TextUtils.equals(statusBarNotification.getNotification().getChannelId(), CHANNEL_ID_O2);
                }
            }
            if (sameTag && sameId && sameChannel) {
                return true;
            }
        }
        return false;
    }

    public void observeDataCenterDefault() {
        DataCenter.Companion.getInstance().getDramaSourceType(DataCenterObserverDefault.INSTANCE);
    }

    public void observeDataCenterB() {
        DataCenter.Companion.getInstance().getDramaSourceType(new DataCenterObserverB(this));
    }

    public void observeDataCenterC() {
        DataCenter.Companion.getInstance().getDramaSourceType(new DataCenterObserverC(this));
    }

    /**
     * Static because it touches no instance state. It cancels the notification posted under the
     * fixed tag and id when the source type is not 2 and the cached test id does not match.
     */
    public static Unit onGroupResultCancelNotification(Integer dramaSourceType) {
        if (dramaSourceType == 2) {
            return null;
        }

        if (!UserGroupTestManager.Companion.getInstance().matchesCachedTestIdH()) {
            NotificationHelper.getInstance(AppUtils3.getAppContext()).cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
        return null;
    }

    /**
     * 展示震动通知栏
     */
    private void showVibrateNotification() {
        // The privacy check comes before initNotification, so neither the receiver nor the builder
        // is set up before consent.
        if (!UserSettings.getInstance().isPrivacyAccepted()) {
            return;
        }
        initNotification();
        if (rebuildCount > REBUILD_THRESHOLD) {
            remoteViews = null;
            rebuildCount = 0;
            checkRebuildRemoteViews();
        }
        // The post happens only when loadDramaData reports true. Failed or empty loads therefore
        // neither post nor count toward a rebuild.
        dispatchToRemoteViews(new ResultCallback3<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    return;
                }
                rebuildCount++;
                // The vibrate variant clears any sound left on the shared builder by a previous
                // sound post.
                builder.setVibrate(new long[]{});
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppUtils3.getAppContext()).notifyTagged(NOTIFICATION_TAG, NOTIFICATION_ID, vibrateChannelConfig, builder, false, true);
            }
        });
    }

    /**
     * 展示响声通知栏
     */
    private void showSoundNotification() {
        if (!UserSettings.getInstance().isPrivacyAccepted()) {
            return;
        }
        initNotification();
        if (rebuildCount > REBUILD_THRESHOLD) {
            remoteViews = null;
            rebuildCount = 0;
            checkRebuildRemoteViews();
        }
        dispatchToRemoteViews(new ResultCallback3<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    return;
                }
                rebuildCount++;
                // The sound variant uses the system default notification sound with default audio
                // attributes and posts through the sound channel.
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                builder.setVibrate(new long[]{});
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppUtils3.getAppContext()).notifyTagged(NOTIFICATION_TAG, NOTIFICATION_ID, soundChannelConfig, builder, true, false);
            }
        });
    }

    /**
     * 分发请求到Remote Views
     *
     * @param callback 结果Callback
     */
    private void dispatchToRemoteViews(ResultCallback3<Boolean> callback) {
        // With no RemoteViews the callback is never called, so nothing is posted.
        if (remoteViews != null) {
            remoteViews.loadDramaData(callback);
        }
    }

    /**
     * 通知点击广播接收器
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The event is reported to the analytics SDK first, even when the intent is null.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            // 点击
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                if (remoteViews != null) {
                    // The reported fields come from the current RemoteViews, which hold the data
                    // from their last load.
                    EventReporter.trackPushClicked(remoteViews.dramaId, remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.localTag);
                }
                // After a click, the default observer is handed to the data center, and then the
                // system-service helper is invoked with the app context.
                DramaNotificationManagement.getInstance().observeDataCenterDefault();
                NotificationSettingsHelper.invokeSystemServiceMethod(AppUtils3.getAppContext());
            }
        }
    }
}
