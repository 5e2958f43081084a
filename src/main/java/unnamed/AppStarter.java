/*
 * Runs the app's startup sequence as a lazily created singleton that captures the application
 * context once. setup (also reached through register) must run first: it stores the InitConfig
 * that trackLaunch and initComponents write into and pass to the SDK provider, pre-initializes
 * components, and runs startApp right away only when privacy was already accepted. Otherwise
 * start() runs startApp later, and the static started flag keeps that from happening twice.
 * onPrivacyAgreed separately brings up storage, Umeng pre-init, ad logging and lifecycle tracking.
 * Most work is delegated to the providers held by ComponentManager.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.ComponentRegistry;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStarter implements ComponentRegistry {

    /**
     * Set only by setup; trackLaunch and initComponents assign mainActivityClass on it, so calling
     * them before setup throws a NullPointerException.
     */
    private InitConfig launchConfig;
    /**
     * Static, so it is shared across the process; set by start() and by setup when privacy was
     * already accepted.
     */
    private static boolean started = false;

    private final Application application;
    /**
     * The holder class is loaded only on the first getInstance call, so the instance is built
     * lazily and the JVM's class-initialization lock makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final AppStarter instance = new AppStarter();

        private SingletonHolder() {
        }
    }

    private AppStarter() {
        this.application = AppUtils3.getAppContext();
    }




    /**
     * 初始化umeng
     */
    private void initUmeng() {
        // 设置组件化的Log开关
        UMConfigure.setLogEnabled(DebugFlags.isDebug());
        // The app key is read from manifest meta-data rather than held in code, and the same
        // lookup is repeated in initUmengCrash for the full init.
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelName = String.valueOf(ChannelStore.getChannel(application));
        // 预初始化
        UMConfigure.preInit(application, appKey, channelName);
        //设置页面统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void startApp() {
        trackLaunch();
        // The identifier lookup is started here with a null callback, so the result is not used
        // directly in this method.
        OaidManager.getInstance(AppUtils3.getAppContext()).getIdentifier(AppUtils3.getAppContext(), null);
        initUmengCrash();
        new CrashReportInitializer().init(application);
        ComponentManager.Companion componentManager = ComponentManager.Companion;
        // Expiration is checked only for a user with a non-empty id whose date has not expired.
        if (!TextUtils.isEmpty(componentManager.getInstance().getUserProvider().getUserId())
                && !UserSettings.getInstance().isDateExpired()) {
            componentManager.getInstance().getAppCallback().checkExpiration();
        }
        //打开APP
        componentManager.getInstance().getAppCallback().openApp();
        componentManager.getInstance().getStartupProvider().onStart();
        String oaid = DeviceInfoCollector.getDeviceOaid(AppUtils3.getAppContext());
        // The distinct id is the constant prefix, a decoded separator and the OAID; start() sets
        // the same id again after data collection is enabled.
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.CONFIG_STRING_42+ StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        try {
            JSONObject profile = new JSONObject();
            // oaid is non-empty inside this branch, so charAt(length - 1) is safe. Its last
            // character, lowercased, becomes the check value, and the derived digit and index are
            // stored with it.
            if (!TextUtils.isEmpty(oaid)) {
                char check = Character.toLowerCase(oaid.charAt(oaid.length() - 1));
                int num = ShareCodeUtils.toCheckDigit(check);
                int index = ShareCodeUtils.extractIndex(oaid);
                profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), check);
                profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
                profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index);
            }
            // The manufacturer is stored even when no OAID is present, so the profile always has
            // at least this one key.
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            SensorsTracker4.uploadProfile(profile,true);
        } catch (Exception ignored) {
        }
        componentManager.getInstance().getModuleProvider().init(application);
        //提前初始化一下
        new OverScroller(AppUtils3.getAppContext());
    }

    private void initAdSdk() {
        AdConfigBuilder mAdConfigBuilder = AdConfigBuilder.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();

        // The adapter logs only in debug builds, whatever the message type or text.
        LogBridge.addLogAdapter(new AdCallback(mAdConfigBuilder) {
            @Override
            public boolean isLoggable(int type, @Nullable String msg) {
                return DebugFlags.isDebug();
            }

        });

    }

    /**
     * 初始化模块组件
     */
    private void initComponents() {
        // In debug builds a cached device id, when present, is pushed to the SDK provider before
        // it is configured.
        if (DebugFlags.isDebug()){
            String deviceId = DeviceInfoCollector.getCachedId();
            if (!TextUtils.isEmpty(deviceId)){
                ComponentManager.Companion.getInstance().getSdkProvider().setDeviceId(deviceId);
            }
        }
        ComponentManager.Companion componentManager = ComponentManager.Companion;
        // Passes true here and false in trackLaunch, and calls preInit here where trackLaunch
        // calls init, so the provider is configured in two stages.
        componentManager.getInstance().getSdkProvider().configure(application,true);
        new FlagState().activate();
        // mainActivityClass must be set before preInit, because preInit receives the config.
        launchConfig.mainActivityClass = MainActivity.class;
        componentManager.getInstance().getSdkProvider().preInit(application,launchConfig);


        componentManager.getInstance().getSessionProvider().init(application);
    }

    /**
     * 跟踪启动
     */
    private void trackLaunch() {
        String channelStore = ComponentManager.Companion.getInstance().getUserProvider().getChannel();
        // Falls back to the locally stored channel when the user provider has none, for example
        // before any user data has been loaded.
        channelStore = !TextUtils.isEmpty(channelStore) ? channelStore : ChannelStore.getChannel(AppUtils3.getAppContext());
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelStore);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ComponentManager.Companion componentManager = ComponentManager.Companion;
        componentManager.getInstance().getSdkProvider().configure(application,false);
        launchConfig.mainActivityClass = MainActivity.class;
        componentManager.getInstance().getSdkProvider().init(application,launchConfig);
        componentManager.getInstance().getRouterProvider().init(AppUtils3.getAppContext());
        refreshSession();
    }

    /**
     * 启动服务
     */
    private void startServices() {
        ComponentManager.Companion.getInstance().getServiceProvider().start();
    }

    public static AppStarter getInstance() {
        return AppStarter.SingletonHolder.instance;
    }




    private void initUmengCrash() {
        String channel = String.valueOf(ChannelStore.getChannel(AppUtils3.getAppContext()));
        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppUtils3.getAppContext(), AppUtils3.getAppContext().getPackageName()));
        String versionName = AppUtils2.getVersionName(AppUtils3.getAppContext(), AppUtils3.getAppContext().getPackageName());
        // Debug builds report the channel code from UserSettings, and release builds report a
        // fixed constant.
        String buildCode = Integer.toString(DebugFlags.isDebug() ? UserSettings.getInstance().getChannelCode(): ConfigKeys.CONFIG_INT_01);
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(AppUtils3.getAppContext(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, ConfigKeys.CONFIG_STRING_61);
        UMCrash.setAppVersion(versionName, buildCode, versionCode);
        // The callback attaches the build code to each crash report; buildCode is effectively
        // final, so the anonymous class can capture it.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildCode;
            }
        });
        // Reuses the channel, version name and build code computed above, so log uploads and crash
        // reports carry the same values.
        LogWriter.getInstance().uploadLog(channel, versionName, buildCode);
    }


    public void start() {
        // Returns at once if setup already ran startApp because privacy had been accepted, so
        // enableDataCollect and this identify call are then skipped.
        if (started){return;}
        started = true;
        UserSettings settings = UserSettings.getInstance();
        settings.setEnabled();
        startApp();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.CONFIG_STRING_42+ StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoCollector.getDeviceOaid(AppUtils3.getAppContext()));
        initContent();
    }

    @Override
    public void register(InitConfig config) {
        setup(config);
    }

    /**
     * 启动应用
     */
    public void setup(InitConfig config) {
        launchConfig = config;
        ComponentManager.Companion componentManager = ComponentManager.Companion;
        componentManager.getInstance().getAppCallback().openApp();
        ScreenBitmapUtils.initIfNeeded(application);
        SensorsTracker4.initSensors(application);
        // syncUserState is not run directly but handed to MainThreadRunner.post from inside the
        // execute task, after which preloadAll runs in that same task.
        MainThreadRunner.execute(() -> {
            MainThreadRunner.post(() -> ComponentManager.Companion.getInstance().getUserProvider().syncUserState());
            PreferenceStore.preloadAll();
        });
        //初始化部分组件数据
        initComponents();
        try {
            JSONObject properties = new JSONObject();
            // The SDK version code and name become super properties, so every later Sensors event
            // carries them.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), componentManager.getInstance().getSdkProvider().getSDKVersionCode());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), componentManager.getInstance().getSdkProvider().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException error) {
        }
        if (UserSettings.getInstance().isPrivacyAccepted()){
            // Setting the flag before startApp makes a later start() call a no-op.
            started = true;
            startApp();
        }
        //启动服务
        startServices();
        initContent();
    }

    /**
     * Resolves the content SDK service through an ARouter path and casts the result. It is called
     * from setup, start and onPrivacyAgreed, so it can run more than once.
     */
    private void initContent() {
        ((IThirdGGSdkService) ARouter.getInstance().build("/thridAd/provider/thridAdSdk").navigation()).initContent(application);
    }

    public void onPrivacyAgreed() {
        MmkvManager.getInstance().init();
        //初始化友盟
        initUmeng();

        initAdSdk();
        ActivityLifecycleWatcher.getInstance().registerLifecycleCallbacks(application);
        // 隐私同意后初始化内容SDK（内容服务自身也只在已同意时初始化）
        initContent();

    }

    public void refreshSession() {
        ComponentManager.Companion componentManager = ComponentManager.Companion;
        // Called at the end of trackLaunch, and public so that callers can refresh the session at
        // other times.
        componentManager.getInstance().getSessionProvider().refresh();
    }


}
