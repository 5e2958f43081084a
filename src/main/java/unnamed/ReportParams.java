/*
 * Fills an analytics report builder with key-value pairs describing a content placement, a scene
 * placement, or the running device and app, and also produces a hashed random identifier. Each add
 * method takes a ReportBuilder owned by the caller and only calls put on it, so a caller can apply
 * several of them to one builder before sending. Every public method times itself with the wall
 * clock and prints the elapsed milliseconds only when they exceed a fixed threshold. The class
 * holds no state and cannot be instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

public final class ReportParams {

    /**
     * Always throws, so the class can only be used through its static methods, even when the
     * constructor is reached by reflection.
     */
    private ReportParams() {
        throw new RuntimeException(ReportParams.class.getSimpleName() + StringDecoder.decrypt(new byte[]{},
                new byte[]{}));
    }

    /**
     * Copies nine ContentConfig values into the builder in one fluent chain. The channel id passes
     * through String.valueOf, so it is sent as text. A null contentConfig throws
     * NullPointerException on the first field read, before anything is added.
     */
    public static void addContentConfig(AnalyticsReporter2.ReportBuilder builder, ContentConfig contentConfig) {
        long start = System.currentTimeMillis();
        builder
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), contentConfig.contentPosId)
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), contentConfig.contentPosName)
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), contentConfig.type)
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), contentConfig.stgId)
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), contentConfig.platform)
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), contentConfig.sourceId)
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), String.valueOf(contentConfig.getChannelId()))
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), contentConfig.adPosId)
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), contentConfig.getSessionId());
        long end = System.currentTimeMillis();
        // The elapsed milliseconds are compared with a fixed constant, and the message goes to
        // standard output only above it; this check has the same form in each method.
        if ((end - start) > 1712717574606L) {
            System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds identity, SDK, OS, network, manufacturer, app version, screen size and device id
     * entries. The version and screen steps each catch their own exceptions, so one failure never
     * stops the entries that follow.
     */
    public static void addDeviceInfo(AnalyticsReporter2.ReportBuilder builder) {
        long start = System.currentTimeMillis();
        Context context = AppBootstrap2.getApplication();
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceUuid());
        //sdk版本
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), ModuleManager.get(AdSdk.class).getSdkVersion());
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 3001);
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // A null or empty OS release or model is replaced by a decoded default instead of being
        // sent blank; non-empty values are trimmed first.
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decrypt(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim());
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decrypt(new byte[]{}, new byte[]{}) : Build.MODEL.trim());
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkTypeName(context));
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 3001);
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Boolean.TRUE);
        builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), JsonReportUtils.getNormalizedManufacturer());
        try {
            // 获取应用的版本信息
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), info.versionCode);
            builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), info.versionName);
        } catch (Exception e) {
            LogUtil.logWarning(e);
        }
        // These metric sizes are the values sent if any call in the window-manager block below
        // throws.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        //屏幕分辨率
        try {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            // Rotation is read here so the helpers below can decide which dimension is reported
            // under each key.
            int rotation = display.getRotation();

            if (Build.VERSION.SDK_INT >= 17) {
                //获取包含虚拟按键在内的真实屏幕尺寸
                Point size = new Point();
                display.getRealSize(size);
                screenWidth = size.x;
                screenHeight = size.y;
            }
            // Both keys receive values chosen by JsonReportUtils from the rotation and the two
            // sizes; the rule for the choice lives in those helpers.
            builder.put(StringDecoder.decrypt(new byte[]{85, 91, 106, 70, 90, 66, 85, 85, 95, 114, 65, 92, 81, 77, 88}, new byte[]{}),
                    JsonReportUtils.selectAlternateValue(rotation, screenWidth, screenHeight));
            builder.put(StringDecoder.decrypt(new byte[]{85, 91, 106, 70, 90, 66, 85, 85, 95, 114, 94, 80, 92, 94, 88, 68}, new byte[]{}),
                    JsonReportUtils.selectValueByType(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            // On failure the plain metric width and height are sent under their own keys, so the
            // report carries these keys instead of the rotation-based ones.
            builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), screenWidth);
            builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), screenHeight);
        }
        String androidId = AppBootstrap2.getDeviceId(context);
        // The device id entry is added only when a non-empty id is returned, so consumers of the
        // report must treat it as optional.
        if (!TextUtils.isEmpty(androidId)) {
            builder.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), androidId);
        }

        long end = System.currentTimeMillis();
        if ((end - start) > 1712717574606L) {
            System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies six SceneConfig getter results into the builder unchanged, in the same chained style
     * as addContentConfig.
     */
    public static void addSceneConfig(AnalyticsReporter2.ReportBuilder builder, SceneConfig sceneConfig) {
        long start = System.currentTimeMillis();
        builder
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sceneConfig.getId())
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sceneConfig.getSceneId())
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sceneConfig.getPlaceId())
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sceneConfig.getAdId())
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId())
                .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), sceneConfig.getPlatformName());
        long end = System.currentTimeMillis();
        if ((end - start) > 1712717574606L) {
            System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 由设备标识、随机UUID和当前时间生成MD5唯一ID。
     *
     * @return 唯一ID
     */
    public static String generateUniqueId() {
        long start = System.currentTimeMillis();
        // Joins the device id, a random UUID, wall-clock milliseconds and elapsed-realtime
        // nanoseconds into one string. Two calls in the same millisecond still differ because of
        // the UUID and the nanosecond clock. A null device id is concatenated as the text "null"
        // rather than throwing.
        String stringBuilder = AppBootstrap2.getDeviceId(AppBootstrap2.getApplication()) +
                UUID.randomUUID() +
                System.currentTimeMillis() +
                SystemClock.elapsedRealtimeNanos();
        // The joined string is hashed with Md5Util, so the returned id has the format that helper
        // produces, whatever the input length.
        String value = Md5Util.stringMd5(stringBuilder);
        long end = System.currentTimeMillis();
        if ((end - start) > 1712717574606L) {
            System.out.println(end - start + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
