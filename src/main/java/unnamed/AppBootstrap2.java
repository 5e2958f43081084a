package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;

import org.json.JSONObject;

import java.util.TimeZone;
import java.util.UUID;

/**
 * The SDK's state, held statically: the application, the host app's config ({@link AdConfig4}) and environment
 * ({@link AppConfig3}), whether it is initialised, and the device ids it keeps. The host starts it with
 * {@link #init(Application, AdConfig4, AppConfig3)}. Callers also reach it as {@code AppContext}'s static side.
 */
public final class AppBootstrap2 {

    private static final String PREFS = "app_bootstrap";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    private static Application application;
    private static AdConfig4 hostConfig;
    private static AppConfig3 environment;
    private static volatile boolean initializing;
    private static volatile boolean initialized;
    private static volatile boolean privacyAgreed;
    private static String deviceUuid;
    private static final Store store = new Store();

    private AppBootstrap2() {
    }

    /** Starts the SDK for [app] with the host's config and environment. */
    public static synchronized void init(Application app, AdConfig4 config, AppConfig3 env) {
        if (initialized || initializing) {
            return;
        }
        initializing = true;
        application = app;
        hostConfig = config;
        environment = env;
        app.registerActivityLifecycleCallbacks(AdActivityLifecycleHelper.getInstance());
        initializing = false;
        initialized = true;
    }

    /** The host tells the SDK the user agreed to the privacy policy. */
    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AdConfig4 getHostConfig() {
        return hostConfig;
    }

    /** The host config (the SDK's settings are the host's). */
    public static AdConfig4 getConfig() {
        return hostConfig;
    }

    public static AdConfig4 getInstance() {
        return hostConfig;
    }

    public static AppConfig3 getEnvironment() {
        return environment;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isReady() {
        return initialized && hostConfig != null;
    }

    public static boolean isDebugMode() {
        return hostConfig != null && hostConfig.isDebugFlag();
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public static boolean isAgreed() {
        return privacyAgreed;
    }

    public static boolean isOfflineMode() {
        return hostConfig != null && hostConfig.isLegacyMode();
    }

    /** The server environment the host runs against (0: production). */
    public static int getHostState() {
        return environment == null ? 0 : environment.getMode();
    }

    public static int getMode() {
        return getHostState();
    }

    public static int getFlavor() {
        return getHostState();
    }

    public static int getPlatformId() {
        return environment == null ? 0 : environment.getPlatformId();
    }

    public static String getAppChannel() {
        if (hostConfig != null && !TextUtils.isEmpty(hostConfig.getChannelName())) {
            return hostConfig.getChannelName();
        }
        return environment == null ? "" : environment.getChannel();
    }

    /** The host's session token, once the host has set one on its config. */
    public static String getHostToken() {
        return hostConfig == null ? null : hostConfig.getToken();
    }

    public static String getPackageVersion() {
        return hostConfig == null ? null : hostConfig.getAppVersion();
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getAdvertisingId() {
        return store.getOaid();
    }

    public static JSONObject getExtraInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("oaid", store.getOaid());
            info.put("uuid", getDeviceUuid());
            info.put("channel", getAppChannel());
        } catch (Exception ignored) {
            // JSONObject.put fails only for non-finite numbers
        }
        return info;
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** A random id made once for this install and kept in the app's preferences. */
    public static synchronized String getDeviceUuid() {
        if (deviceUuid == null && application != null) {
            SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            deviceUuid = prefs.getString(KEY_DEVICE_UUID, null);
            if (TextUtils.isEmpty(deviceUuid)) {
                deviceUuid = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_UUID, deviceUuid).apply();
            }
        }
        return deviceUuid;
    }

    /** The id the server knows this device by: the install's uuid. */
    public static String getUniqueId(Context context) {
        return getDeviceUuid();
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isMainProcess(Application app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return app.getPackageName().equals(Application.getProcessName());
        }
        return true;
    }

    public static Store getStore() {
        return store;
    }

    /** Keeps the device's advertising id (OAID). */
    public static void putSecureEntry(String oaid) {
        store.oaid = oaid;
    }

    /** Keeps the device id the risk check gave. */
    public static void addStoreItem(String id) {
        store.currentId = id;
    }

    /** Reports an SDK event through the app's event service. */
    public static void reportEvent(String eventType, JSONObject data) {
        AppContext appContext = ModuleManager.get(AppContext.class);
        if (appContext != null) {
            appContext.logEvent(eventType, data);
        }
    }

    /** The device ids the SDK keeps. */
    public static final class Store {
        private volatile String oaid;
        private volatile String currentId;

        public String getOaid() {
            return oaid;
        }

        public String getCurrentId() {
            return currentId;
        }

        public String getDescription() {
            return "oaid=" + oaid + ", id=" + currentId;
        }
    }
}
