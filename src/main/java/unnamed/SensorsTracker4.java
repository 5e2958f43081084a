/*
 * Wraps the Sensors Data analytics SDK. initSensors starts the SDK with a service URL chosen from
 * the device identifier and registers super properties that go with every event. It then writes
 * the device profile and tracks the install. trackEvent sends one event, and setDeviceProfile,
 * setProfileOnce and uploadProfile write user profile properties, each stamped with the local
 * time. Property keys come from StringDecoder, and every call after start goes through the SDK's
 * sharedInstance that initSensors started.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件工具类
 */
public class SensorsTracker4 {

    public static void doNothing() {

    }

    public static void trackEvent(String eventName, JSONObject jsonObject) {
        // 神策数据统计
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
        if (DebugFlags.isDebug()) {
            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                JsonUtils.formatJson(jsonObject1.toString());
            } catch (JSONException jsonException) {
            }
        }
    }

    /**
     * 设置设备相关的用户属性
     */
    public static void setDeviceProfile(Context context) {
        //打包渠道
        String mainChannel = ComponentManager.Companion.getInstance().getConfigProvider().getMainChannel();
        //应用渠道
        String appChannel = ChannelStore.getChannel(context);
        // An empty or null packing channel falls back to the app channel, so the channel property
        // below is empty only when the app channel is empty too.
        if (TextUtils.isEmpty(mainChannel)) {
            mainChannel = appChannel;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_STRING_42);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_STRING_62);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appChannel);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mainChannel);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_INT_01);
            // These values go through profileSetOnce, so values already on the user profile are
            // kept rather than overwritten.
            uploadProfile(jsonObject, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //设置应用版本
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectiveFlagChecker.isVendorFlagEnabled());
            // Version-dependent values go through profileSet, so each call overwrites them with
            // the current values.
            uploadProfile(jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 一次性用户属性设置
     *
     * @param sex 性别
     */
    public static void setProfileOnce(String sex) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sex);
            // The sex is written with profileSetOnce, so the first value recorded stays on the
            // profile.
            uploadProfile(jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logout() {
        SensorsDataAPI.sharedInstance().logout();
    }

    public static void showWebView(WebView webView) {
        if (null != webView) {
            // A null view is skipped, and any other view is handed to the SDK.
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * 用户属性上报
     */
    public static void uploadProfile(JSONObject jsonObject, boolean hasOnceEvent) {
        // A null object is ignored, so nothing is sent.
        if (null == jsonObject) {
            return;
        }
        try {
            // The local time is put into the caller's own JSONObject before sending, so the
            // caller's object is changed by this call.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils2.currentLocalTime());
            if (hasOnceEvent) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isTestChannel() {
        String channel = ConfigKeys.CONFIG_STRING_42;
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void initSensors(Application application) {
        // The identifier for the current debug state is compared with a config constant to pick
        // one of two service URLs.
        String serviceUrl = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        if (!ConfigKeys.CONFIG_STRING_45.equals(serviceUrl)) {
            serviceUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            serviceUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final SAConfigOptions saConfigOptions = new SAConfigOptions(serviceUrl);
        // 自动采集事件类型
        saConfigOptions.setAutoTrackEventType(3).enableLog(DebugFlags.isDebug());
        // Without privacy consent the SDK starts with data collection disabled.
        if (!UserSettings.getInstance().isPrivacyAccepted()) {
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_STRING_42);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelStore.getChannel(application));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_INT_01);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            // Super properties are sent with every later event, and any exception here is
            // swallowed so that the profile and install steps still run.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception exception) {
        }
        // 设置用户属性
        setDeviceProfile(application);
        // 注册安装
        trackInstall();
    }
}
