/*
 * Describes the host app to the SDK in two layers. The static methods read AppBootstrap2's state
 * directly, so they work without looking up a service. The abstract methods are answered by
 * whichever implementation ModuleManager returns for AppContext. The default methods build aliases
 * and derived values on top of both layers: several names over getFlavor, negations of
 * isCollectEnabled, and fields of AppBootstrap2.getEnvironment that fall back to null or 0 when no
 * environment is set.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

/**
 * The SDK's view of the host app, as a service ({@code ModuleManager.get(AppContext.class)}; implemented by
 * {@link AppInfoProvider2}). Its static side is {@link AppBootstrap2}'s state.
 */
public interface AppContext extends AdBaseService {

    /** Tells a waiting caller the host is ready. */
    interface ReadyCallback {
        void onReady();
    }

    /**
     * Looks the service up through ModuleManager on every call; nothing is cached here.
     */
    static AppContext getInstance() {
        return ModuleManager.get(AppContext.class);
    }

    static AdConfig4 getHostConfig() {
        return AppBootstrap2.getHostConfig();
    }

    static boolean isDebugMode() {
        return AppBootstrap2.isDebugMode();
    }

    static boolean isAgreed() {
        return AppBootstrap2.isAgreed();
    }

    static boolean isInitializing() {
        return AppBootstrap2.isInitializing();
    }

    static String getDeviceUuid() {
        return AppBootstrap2.getDeviceUuid();
    }

    boolean isActive();
    String getChannel();
    Class<? extends AdService> getServiceClass();
    boolean isTrackingEnabled();
    String getRegion();
    String getDeviceId();
    int getSDKVersionCode();
    boolean isNotInitialized();
    void logEvent(String eventType, JSONObject jsonObject);
    String getAdvertisingId();
    int getConfigVersion();
    String getChannelName();
    boolean isCollectEnabled();
    boolean isPrivacyAgreed();
    String getPlaceholder();
    int getPlatformId();
    int getFlavor();
    void initAnalytics(Context context, String channel);
    boolean isReady();
    boolean isDebug();
    String getProjectId();
    String getServerUrl();
    boolean isOfflineMode();
    String getPackageVersion();
    void submitRecord(JSONObject object);
    int getAppVersionCode();
    List<String> getTagList();
    String getDefaultString();
    JSONObject getExtraInfo();
    String getDeviceModel();
    String getCountry();
    String getTimezone();

    /** The server environment (0: production); callers also name it env type, server environment, variant. */
    default int getMode() {
        return getFlavor();
    }

    /**
     * Like getMode, this and the two aliases below only return getFlavor, so an implementation
     * overrides getFlavor. Overriding just one alias would make the four names disagree.
     */
    default int getEnvType() {
        return getFlavor();
    }

    default int getServerEnvironment() {
        return getFlavor();
    }

    default int getVariant() {
        return getFlavor();
    }

    default void reportEvent(String eventType, JSONObject data) {
        logEvent(eventType, data);
    }

    /**
     * This and isServiceDisabled are both the negation of isCollectEnabled: with collection off,
     * both return true.
     */
    default boolean isUploadDisabled() {
        return !isCollectEnabled();
    }

    default boolean isServiceDisabled() {
        return !isCollectEnabled();
    }

    default boolean isDebugBuild() {
        return isDebug();
    }

    /**
     * The token is read from AppBootstrap2, not from the implementation, so overriding the
     * abstract methods does not change it.
     */
    default String getUserToken() {
        return AppBootstrap2.getHostToken();
    }

    default String getAppKey() {
        AppConfig3 env = AppBootstrap2.getEnvironment();
        return env == null ? null : env.getAppKey();
    }

    default int getProductId() {
        AppConfig3 env = AppBootstrap2.getEnvironment();
        // Returns 0 when AppBootstrap2 has no environment, so callers cannot tell that case from a
        // product id of 0.
        return env == null ? 0 : env.getProductId();
    }

    default String getAppVersion() {
        return getPackageVersion();
    }

    default String getSDKVersionName() {
        // Gives the decimal text of the version code, not a dotted name: a code of 10203 yields
        // "10203".
        return String.valueOf(getSDKVersionCode());
    }

    /** Whether the real device id may not be read yet (privacy not agreed): a fixed id stands in. */
    default boolean isDefaultDeviceId() {
        return !isPrivacyAgreed();
    }

    /** This install's own id. */
    default String getUniqueId() {
        // Uses the same call as the static getDeviceUuid, so the instance and static routes read
        // the same value.
        return AppBootstrap2.getDeviceUuid();
    }

    default String getUserAgent() {
        AdConfig4 config = AppBootstrap2.getHostConfig();
        // Returns null when AppBootstrap2 holds no host config; otherwise the config picks its
        // user agent or its default.
        return config == null ? null : config.getUserAgentOrDefault();
    }

    /** The channel of the campaign the user came through. */
    default String getActivityChannel() {
        AppConfig3 env = AppBootstrap2.getEnvironment();
        return env == null ? null : env.getAdChannel();
    }

    /** Where the app was started from (the campaign's source). */
    default String getStartFrom() {
        AppConfig3 env = AppBootstrap2.getEnvironment();
        return env == null ? null : env.getAdSource();
    }

    /** The event types whose reports need a 200 status (the host config's white list). */
    List<String> getWhitelist();
}
