/*
 * Builds and posts app notifications, either in the standard layout or in a custom RemoteViews
 * layout that can hold a remotely loaded image, and manages their Android O+ channels.
 * showNotification resolves the sound, fills placeholders when an original title and content are
 * both given, and then takes the custom path or builds a standard notification. Both paths share
 * createBuilder and applyChannel. The custom path recolors its text when the system notification
 * text color is far from black, a color it finds by inflating a default notification layout.
 * notifyTagged and ensureChannel serve callers that bring their own builder.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * Volatile is needed for the double-checked locking in getInstance.
     */
    private static volatile NotificationHelper instance;
    /**
     * Fetched once from the context passed to the first getInstance call; notifyTagged,
     * ensureChannel and the cancel methods use it.
     */
    private final NotificationManager notificationManager;

    private final String soundDefaultKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final String soundGoldKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final String userNamePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final String extraPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Values of useCustomNotificationView: 1 and 2 pick the custom layout with the image on the
     * right and the left, and 3 drops the large icon in the standard layout. As constant variables
     * they can serve as switch case labels.
     */
    private final int typeDefault = 1;

    private final int typeLeft = 2;

    private final int typeRight = 3;

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the first caller's context is used; context arguments on later calls are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns a raw-resource URI only for the two known keys and null for any other key. A null
     * soundKey throws NullPointerException, because equals is called on it.
     */
    private Uri getSoundUri(Context context, String soundKey) {
        Uri parse = null;
        if (soundKey.equals(soundGoldKey)) {
            parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        } else if (soundKey.equals(soundDefaultKey)) {
            parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        }

        return parse;
    }

    /**
     * A null URI leaves the channel's sound untouched; setSound exists only on O+, hence the
     * version check.
     */
    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        if (soundUri == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(soundUri, audioAttributes);
        }
    }

    /**
     * Both branches set an empty vibration pattern. Mute also clears the sound, and lights and
     * vibration are enabled only when not muted. These settings must be applied before the channel
     * is registered.
     */
    private void configureChannel(boolean mute, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mute) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!mute);
            channel.enableVibration(!mute);
        }
    }

    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        int smallIcon;

        // Picks a different small icon according to DeviceInfoUtils.isSuspiciousEnvironment.
        if (DeviceInfoUtils.isSuspiciousEnvironment()) {
            smallIcon = R.drawable.business_app_icon_small;
        } else {
            smallIcon = R.drawable.business_app_icon_small_white;
        }

        // Auto-cancel removes the notification when it is tapped. On O+ the channel id is added
        // afterwards by applyChannel or notifyTagged.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        return builder;
    }

    public void notifyWithoutTag(int notificationId,
                                 ChannelConfig channelConfig,
                                 Notification.Builder builder,
                                 boolean playSound,
                                 boolean mute) {
        notifyTagged(null, notificationId, channelConfig, builder, playSound, mute);
    }

    public void notifyTagged(String tag,
                             int notificationId,
                             ChannelConfig channelConfig,
                             Notification.Builder builder,
                             boolean playSound,
                             boolean mute) {
        // On O+ a notification without a valid channel is not shown, so the channel is created and
        // set on the builder before build().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(channelConfig, playSound, mute);
            builder.setChannelId(channelConfig.channelId);
        }
        NotificationManager mgr = notificationManager;
        Notification n = builder.build();
        // The tag and id together identify the notification, so posting again with the same pair
        // replaces the earlier one.
        mgr.notify(tag, notificationId, n);
        PushAutoTrackHelper.onNotify(mgr, tag, notificationId, n);
    }

    /**
     * Registers the channel on O+. An existing channel with this id is deleted first and a freshly
     * configured one is created, because the system keeps an existing channel's sound and
     * vibration settings and ignores later changes to them.
     */
    public void ensureChannel(ChannelConfig channelConfig, boolean playSound, boolean mute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = this.notificationManager;
            if (nm == null) return;

            String channelId = channelConfig.channelId;
            String channelName = channelConfig.channelName;

            NotificationChannel ch = nm.getNotificationChannel(channelId);
            if (ch == null) {
                ch = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                // The configuration must come before createNotificationChannel; changes made after
                // registration are not picked up.
                configureChannel(mute, ch);
                nm.createNotificationChannel(ch);
            } else {
                nm.deleteNotificationChannel(channelId);
                ch = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(mute, ch);
                nm.createNotificationChannel(ch);
            }
        }
    }

    public void showNotification(Context context, ChannelConfig channelConfig, int notificationId, PendingIntent pendingIntent,
                                 String title, String content, String originTitle, String originContent, int useCustomNotificationView, String notificationIconUrl, String soundKey) {
        // The sound URI is computed once and passed to whichever path posts the notification.
        Uri soundUri = getSoundUri(context, soundKey);

        String currentTitle = title;
        String currentContent = content;
        // 处理原始推送信息
        if (!TextUtils.isEmpty(originTitle) && !TextUtils.isEmpty(originContent)) {
            currentTitle = originTitle;
            currentContent = originContent;
            // This fallback name is used when UserSettings returns null or an empty string.
            String defaultUserName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String userName = UserSettings.getInstance().getNullableString();
            if (!TextUtils.isEmpty(userName)) {
                defaultUserName = userName;
            }
            String varietyName = StringDecoder.decode(new byte[]{},
                    new byte[]{});

            // 替换用户名
            if (originTitle.contains(userNamePlaceholder)) {
                // String.replace substitutes every occurrence, so a placeholder that appears twice
                // is filled twice.
                currentTitle = originTitle.replace(userNamePlaceholder, defaultUserName);
            }
            // The second replacement works on the result of the first, so a title can hold both
            // placeholders.
            if (currentTitle.contains(extraPlaceholder)) {
                currentTitle = currentTitle.replace(extraPlaceholder, varietyName);
            }
            if (originContent.contains(userNamePlaceholder)) {
                currentContent = originContent.replace(userNamePlaceholder, defaultUserName);
            }
            if (currentContent.contains(extraPlaceholder)) {
                currentContent = currentContent.replace(extraPlaceholder, varietyName);
            }

            // The custom layout is used only when both original texts are given and the type is 1
            // or 2. Every other case falls through to the standard notification. Without original
            // texts, that standard notification shows the plain title and content parameters.
            switch (useCustomNotificationView) {
                case typeLeft:
                case typeDefault:
                    showCustomNotification(context, channelConfig, notificationId, pendingIntent, currentTitle, currentContent, useCustomNotificationView, notificationIconUrl, soundUri);
                    return;
            }
        }

        // This path uses a manager taken from the caller's context rather than the cached field.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);

        // Html.fromHtml reads the text as HTML, so markup is rendered and entities are decoded.
        builder.setContentTitle(Html.fromHtml(currentTitle));
        builder.setContentText(Html.fromHtml(currentContent));

        if (useCustomNotificationView != typeRight) {
            Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.business_app_icon);
            builder.setLargeIcon(imageBitmap);
        }

        // Unlike ensureChannel, this never deletes an existing channel, so a channel already
        // registered under this id keeps its earlier sound settings.
        applyChannel(channelConfig, soundUri, builder, notificationManager);

        Notification notification = builder.build();
        int riskLevel = DeviceInfoUtils.getRiskLevel();
        // Assigning flags replaces whatever build() set. A risk level of exactly 5 adds
        // FLAG_ONGOING_EVENT, which the user cannot swipe away; any other level gets only
        // auto-cancel.
        if (riskLevel == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * A new channel is created on O+ on every call; below O the builder is left unchanged.
     */
    private void applyChannel(ChannelConfig channelConfig, Uri soundUri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelConfig.channelId;
            String channelName = channelConfig.channelName;
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, channel);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelConfig.channelId);
        }
    }


    /**
     * Builds the custom RemoteViews layout, shows at most one image slot according to the type,
     * and then posts the notification at once or after the image load.
     */
    private void showCustomNotification(Context context, ChannelConfig channelConfig, int notificationId, PendingIntent pendingIntent, String title, String content, int useCustomNotificationView, String notificationIconUrl, Uri soundUri) {
        String notificationTitle;
        String notificationContent;
        notificationTitle = title;
        notificationContent = content;

        /* 自定义通知 */
        RemoteViews notificationRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        notificationRemoteView.setTextViewText(R.id.tv_title, Html.fromHtml(notificationTitle));
        notificationRemoteView.setTextViewText(R.id.tv_content, Html.fromHtml(notificationContent));
        // Zero means no image slot was chosen; it is checked below to skip the image load.
        int imageViewId = 0;
        switch (useCustomNotificationView) {
            case typeLeft:
                //当类型为2时
                imageViewId = R.id.iv_left;
                notificationRemoteView.setViewVisibility(R.id.iv_left, View.VISIBLE);
                notificationRemoteView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            case typeDefault:
                //当类型为1时
                notificationRemoteView.setViewVisibility(R.id.iv_left, View.GONE);
                imageViewId = R.id.iv_right;
                notificationRemoteView.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            default:
                notificationRemoteView.setViewVisibility(R.id.iv_left, View.GONE);
                notificationRemoteView.setViewVisibility(R.id.iv_right, View.GONE);
        }

        try {
            // getNotificationTextColor inflates a system layout, so failures are caught, and the
            // layout's own colors are kept.
            if (isLightBackground(context)) {
                notificationRemoteView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                notificationRemoteView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContent(notificationRemoteView);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        applyChannel(channelConfig, soundUri, builder, notificationManager);
        final Notification notification = builder.build();
        // The custom path always marks the notification as ongoing, whatever the risk level.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        // With an image slot and a URL, posting is deferred to ImageLoadTask on the main thread,
        // and its listener posts after the load succeeds or fails. Otherwise the notification is
        // posted now, if a manager was returned.
        if (imageViewId != 0 && !TextUtils.isEmpty(notificationIconUrl)) {
            MainThreadRunner.runOnMainThread(new ImageLoadTask(this, context, notificationIconUrl, notificationManager, notificationId, notification, notificationRemoteView, imageViewId));
        } else {
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }
    }

    /**
     * Checks whether the default notification text color is clearly different from black.
     *
     * @param context the context whom this is called.
     * @return true if the text color is not close to black else false.
     */
    private boolean isLightBackground(Context context) {
        int textColor = getNotificationTextColor(context);
        // Example: white text (255,255,255) lies about 441.7 from black, which is not under 180,
        // so this returns true; text at (51,51,51) lies about 88.3 away, so it returns false.
        return !isSimilarColor(Color.BLACK, textColor);
    }

    /**
     * Get the text color of the notification.
     *
     * @param context the context whom this is called.
     * @return text color integer of notification.
     */
    private int getNotificationTextColor(Context context) {
        int color;
        Notification notification;
        // An empty notification is built only to learn the system's default content layout. From N
        // onward build() leaves contentView unset, so the layout comes from createContentView().
        Notification.Builder builder = new Notification.Builder(context);
        int layoutId;
        notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutId = builder.createContentView().getLayoutId();
        } else {
            layoutId = notification.contentView.getLayoutId();
        }
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView textView;
        // The standard title view is preferred; only when it is missing is the whole tree
        // searched.
        if (localView.findViewById(android.R.id.title) != null) {
            textView = (android.widget.TextView) localView.findViewById(android.R.id.title);
            color = textView.getCurrentTextColor();
        } else {
            color = findTextColor(localView);
        }
        return color;
    }

    /**
     * Traverse the view to find the text color.
     *
     * @param viewGroup the view need to find.
     * @return text color integer of notification.
     */
    private int findTextColor(ViewGroup viewGroup) {
        // Breadth-first search that returns 0 when no TextView matches. A later match overwrites
        // an earlier one, so the last qualifying TextView in visit order wins. A color of -1 is
        // opaque white, so white TextViews are skipped.
        int color = 0;
        LinkedList<ViewGroup> linkedList = new LinkedList<>();
        linkedList.add(viewGroup);
        while (linkedList.size() > 0) {
            ViewGroup v = linkedList.getFirst();
            for (int i = 0; i < v.getChildCount(); i++) {
                if (v.getChildAt(i) instanceof ViewGroup) {
                    linkedList.add((ViewGroup) v.getChildAt(i));
                } else if (v.getChildAt(i) instanceof TextView
                        && ((TextView) v.getChildAt(i)).getCurrentTextColor() != -1) {
                    color = ((TextView) v.getChildAt(i)).getCurrentTextColor();
                }
            }
            // remove(v) drops the first occurrence, which is the head just read, so each group is
            // processed once.
            linkedList.remove(v);
        }
        return color;
    }

    /**
     * Determine if is similar color.
     *
     * @param baseColor  the color.
     * @param otherColor another color.
     * @return true if is similar color else false.
     */
    private boolean isSimilarColor(int baseColor, int otherColor) {
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleOtherColor = otherColor | 0xff000000;
        int baseRed = Color.red(simpleBaseColor);
        int baseGreen = Color.green(simpleBaseColor);
        int baseBlue = Color.blue(simpleBaseColor);
        int otherRed = Color.red(simpleOtherColor);
        int otherGreen = Color.green(simpleOtherColor);
        int otherBlue = Color.blue(simpleOtherColor);
        // Euclidean distance in RGB space, which ranges from 0 for identical colors to about 441.7
        // for black against white.
        double distance = Math.sqrt(((baseRed - otherRed) * (baseRed - otherRed)
                + (baseGreen - otherGreen) * (baseGreen - otherGreen)
                + (baseBlue - otherBlue) * (baseBlue - otherBlue)));

        // 180.0 为调参阀值, 越小表明颜色对比度越大; 反之, 越大说明颜色对比度小.
        return distance < 180.0;
    }

    public void ensureDefaultChannel(ChannelConfig channelConfig) {
        // Passing mute false gives the channel the default notification sound with lights and
        // vibration enabled.
        ensureChannel(channelConfig, true, false);
    }

    public void cancelNotification(String tag, int id) {
        // The cached manager can be null if getSystemService returned null, so cancel is skipped
        // in that case.
        if (notificationManager != null)
            notificationManager.cancel(tag, id);
    }

    public void cancelAll() {
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

}
