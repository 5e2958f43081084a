/*
 * Builds the advertising configuration once and keeps it for the life of the process. Its inputs
 * are an InitConfig plus app-wide constants, device identifier state, the channel, the app name
 * and debug checks. The nested holder class creates the one shared manager that getInstance
 * returns. getConfig assembles and caches the AdConfig4 through its builder, and buildLogConfigs
 * turns a FlagState into the log categories it passes to that builder.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告配置管理器
 * 职责：构建和管理广告配置，提供广告配置的单例访问
 */
public class AdConfigManager {

    /**
     * The outer field copies the holder's instance during class initialization, so both
     * getInstance methods return the same object.
     */
    private static final AdConfigManager INSTANCE = InstanceHolder.getInstance();

    /**
     * Stays null until the first getConfig call builds it; nothing in this class resets it.
     */
    private AdConfig4 adConfig; // 缓存的广告配置

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    private AdConfigManager() {
    }

    /**
     * 获取或构建广告配置
     */
    public AdConfig4 getConfig(@NonNull InitConfig config) {
        // Once the config is built, it is returned and the passed InitConfig is ignored, so later
        // changes to appId, skipEnabled, fullScreen or state have no effect.
        if (adConfig == null) {

            // The network type is 0 when the device identifier is unset, 2 when it came from the
            // fallback path, and 1 otherwise. Max count is 1 for full-screen and 0 otherwise.
            // Platform is supplied as a lambda, so the current user id is read when the config
            // asks for it rather than at build time.
            AdConfig4.AdConfigBuilder builder = AdConfig4.newBuilder()
                    .setAppId(config.appId)
                    .setNetworkType(DeviceInfoCollector.isIdentifierUnset() ? 0 : DeviceInfoCollector.isIdentifierFallback() ? 2 : 1)
                    .setUserId(ConfigKeys.USER_ID)
                    .setLinkUrl(ConfigKeys.LINK_URL)
                    .setSourceUrl(ConfigKeys.SOURCE_URL)
                    .setPosId(ConfigKeys.SOURCE_URL)
                    .setSourceKey(StringDecoder.decode(new byte[]{},
                            new byte[]{}))
                    .setAppKey(ConfigKeys.APP_KEY)
                    .setChannelName(ChannelStore.getChannel(AppUtils3.getAppContext()))
                    .setAdPosId(ConfigKeys.AD_POS_ID)
                    .setSortOrder(ConfigKeys.SORT_ORDER)
                    .setPriority(ConfigKeys.PRIORITY)
                    .setAppName(AppUtils3.getAppContext().getResources().getString(R.string.app_name))
                    .setPlatform(() -> ComponentManager.Companion.getInstance().getProvider().getCurrentUserId())
                    .setCallbackKey(ConfigKeys.CALLBACK_KEY)
                    .setReferrerKey(ConfigKeys.REFERRER_KEY)
                    .setSubtitle(ConfigKeys.SUBTITLE)
                    .setAppVersion(ConfigKeys.APP_VERSION)
                    .setTagMap(ConfigKeys.TAGS_FOR)
                    .setFeedKey(ConfigKeys.FEED_KEY)
                    .setAppVersionKey(ConfigKeys.APP_VERSION_KEY)
                    .setSdkKey(ConfigKeys.SDK_KEY)
                    .setMetaData(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setDeepLink(ConfigKeys.DEEP_LINK)
                    .setCodeId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSkip(config.skipEnabled)
                    .setDebugFlag(DebugFlags.isEnabled())
                    .setVendorEnabled(true)
                    .setFeedClass(ComponentEventReporter.class)
                    .setSplashEnabled(IMainBusinessService.get().isSplashEnabled())
                    .setMaxCount(config.fullScreen ? 1 : 0)
                    .setExtraInfo(0)
                    .setShareUrl(ConfigKeys.SHARE_URL)
                    .setConfig(new ConfigLoader())
                    .setFullScreen(config.fullScreen)
                    .setSourceName(DebugChecker.resolveTypeName(AppUtils3.getAppContext()))
                    .setAltSource(DebugChecker.resolveAltTypeName())
                    .setLogConfigs(buildLogConfigs(config.state));
            // A Throwable from this setter is swallowed so the config is still built, just without
            // this app id.
            try {
                builder.meteorAppId(ConfigKeys.METEOR_APP_ID);
            } catch (Throwable throwable) {
                // failures here are ignored
            }
            // adConfig is assigned only after build returns; if any earlier step throws, the field
            // stays null and the next call tries again.
            adConfig = builder.build();
        }
        return adConfig;
    }

    /**
     * 构建日志配置
     */
    private LogConfigE[] buildLogConfigs(FlagState flags) {
        // With no flags, only load and source logging are enabled.
        if (flags == null) {
            return new LogConfigE[]{
                    LogConfigE.AD_LOAD,
                    LogConfigE.AD_SOURCE
            };
        }
        // Each true flag adds one category in this fixed order. For example, only active and
        // loading true yields AD_LOAD then AD_SOURCE, the same as the null case, and all flags
        // false yields an empty array.
        List<LogConfigE> logList = new ArrayList<>();
        if (flags.getEnabled()) logList.add(LogConfigE.USER_TAG);
        if (flags.getVisible()) logList.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        if (flags.getLocked()) logList.add(LogConfigE.AD_STATIST_LOG);
        if (flags.getPinned()) logList.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        if (flags.getActive()) logList.add(LogConfigE.AD_LOAD);
        if (flags.getReady()) logList.add(LogConfigE.HIGH_ECPM);
        if (flags.getMuted()) logList.add(LogConfigE.NET_REQUEST);
        if (flags.getHidden()) logList.add(LogConfigE.INNER_SENSORS_DATA);
        if (flags.getSelected()) logList.add(LogConfigE.WIND_CONTROL);
        if (flags.getExpanded()) logList.add(LogConfigE.BEHAVIOR);
        if (flags.getLoading()) logList.add(LogConfigE.AD_SOURCE);
        if (flags.getFocused()) logList.add(LogConfigE.PUSH);
        if (flags.getDirty()) logList.add(LogConfigE.AD_LOADER_INTERCEPT);
        return logList.toArray(new LogConfigE[0]);
    }

    /**
     * The JVM runs this holder's static initializer once, and that is when the single manager is
     * constructed through the private constructor.
     */
    public static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }

        public static AdConfigManager getInstance() {
            return INSTANCE;
        }
    }
}
