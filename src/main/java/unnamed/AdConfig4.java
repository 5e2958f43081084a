/*
 * Holds the settings for loading and showing ads in one object that callers fill through the
 * nested AdConfigBuilder. The builder keeps each value, plus a "was it set" flag for about twenty
 * of them. build() turns unset flagged values into defaults, passes everything to the long
 * constructor, then copies the remaining fields straight into the new instance. Most getters
 * return a stored field. The getters ending in Resolved instead call resolveSourceField, which
 * prefers an id or key registered in ConfigRegistry under an upper-cased source key and falls back
 * to the stored field. toBuilder copies an instance back into a fresh builder so that a modified
 * copy can be built.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Outside this class, an instance can only be changed through setTitle, setVisible,
 * setChannelName, setListener, setCallback and setToken. Every other field keeps the value build()
 * gave it. Plan any new mutable state with that in mind.
 */
public class AdConfig4 {

    /**
     * The ad kind as an int. A builder that never called setAdType produces 1, the same value as
     * TYPE_SPLASH. A builder that called setAdType(0) keeps 0, because the set flag, not the
     * value, decides whether the default is used.
     */
    private int adType;
    /**
     * Has no set flag in the builder, so a config built without setAdEnabled carries false.
     */
    private boolean adEnabled;
    /**
     * Returned unchanged by getPosId. Unlike codeId, it never goes through a registry lookup.
     */
    private String posId;
    /**
     * The fallback for getCodeIdResolved. A non-empty appId registered for the source key wins
     * over it, so this value only shows when the registry has nothing usable.
     */
    private String codeId;
    /**
     * The fallback for getSdkKeyResolved, which looks up the registry appId (keyType 0), not the
     * registry appKey.
     */
    private String sdkKey;
    /**
     * The fallback for getAppNameResolved, which is resolved against the registry appId.
     */
    private String appName;
    /**
     * The fallback for getPlatformNameResolved, which is resolved against the registry appId.
     */
    private String platformName;
    /**
     * Passed through unchanged by getAppVersion. It is not the same field as appVersionKey, which
     * build() sets separately.
     */
    private String appVersion;
    /**
     * Returned as stored by getSourceName. It plays no part in the registry lookup:
     * resolveSourceField uses the key string each Resolved getter passes in.
     */
    private String sourceName;
    /**
     * Returned as stored by getPackageName. The builder has no flag or default for it, so it is
     * null unless setPackageName was called.
     */
    private String packageName;
    /**
     * One of the few fields that can change after build, through setChannelName. A caller holding
     * the config sees the new value at once.
     */
    private String channelName;
    /**
     * Can be replaced after build through setTitle. toBuilder copies whatever value it holds at
     * that moment.
     */
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;
    /**
     * No set flag in the builder, so an unset timeout arrives here as 0. The code here does not
     * state its unit.
     */
    private int timeout;
    /**
     * No set flag in the builder, so the value is 0 unless setPriority was called.
     */
    private int priority;
    private String layout;
    private String iconUrl;
    /**
     * Stored and returned as is. The config only carries this AppContext.ReadyCallback and never
     * invokes it.
     */
    private AppContext.ReadyCallback loadMode;
    /**
     * The fallback for getLinkUrlResolved, resolved against the registry appId (keyType 0).
     */
    private String linkUrl;
    /**
     * The fallback for getCacheKeyResolved. That getter asks for the registry appKey (keyType 1),
     * not the appId.
     */
    private String cacheKey;
    /**
     * The fallback for getLabelTextResolved, resolved against the registry appId.
     */
    private String labelText;
    /**
     * The fallback for getGroupIdResolved, resolved against the registry appId.
     */
    private String groupId;
    /**
     * The fallback for getExtraResolved, which asks the registry for appKey (keyType 1).
     */
    private String extra;
    private String storeUrl;
    /**
     * The fallback for getDeepLinkResolved, resolved against the registry appId.
     */
    private String deepLink;
    /**
     * The fallback for getTagResolved, which asks the registry for appKey (keyType 1).
     */
    private String tag;
    /**
     * The fallback for getRuleResolved, resolved against the registry appId.
     */
    private String ruleId;
    /**
     * The fallback for getReportIdResolved, which asks the registry for appKey (keyType 1).
     */
    private String reportId;
    /**
     * Defaults to true, the only boolean here whose builder default is true besides fullScreen.
     * Logging stays on unless setLogEnabled(false) is called.
     */
    private boolean logEnabled;
    /**
     * When setCacheDir was never called, build() fills this with the value from
     * cacheDirDefaultValue. An explicit setCacheDir(null) stays null.
     */
    private String cacheDir;
    /**
     * Unset in the builder means the value from sceneNameDefaultValue. It is independent of the
     * scene field, which has no default.
     */
    private String sceneName;
    /**
     * Holds the very list passed to setTagList. The builder, this config and any copy made with
     * toBuilder share it, so changes to it are seen by all of them.
     */
    private List<String> tagList;
    private boolean debugFlag;
    /**
     * Written by setSkip and read by isSkip. No set flag, so false unless set.
     */
    private boolean skipFlag;
    /**
     * Returned exactly as stored by getSecretKey. None of the getters here request keyType 2, so
     * the registry appSecret never replaces it.
     */
    private String secretKey;
    private String referrer;
    /**
     * Read two ways: getUserId returns it raw, and getUserIdResolved lets a non-empty registry
     * appId take its place.
     */
    private String userId;
    /**
     * The fallback for getSessionIdResolved, resolved against the registry appId.
     */
    private String sessionId;
    private String buttonText;
    /**
     * The fallback for getVendorResolved, resolved against the registry appId.
     */
    private String vendorName;
    /**
     * The fallback for getSettingsResolved, resolved against the registry appId. No parsing
     * happens here despite the name.
     */
    private String settingsJson;
    /**
     * Read through isAutoCloseEnabled. It has no builder flag or default, so false unless
     * setAutoClose(true) was called.
     */
    private boolean autoClose;
    /**
     * Defaults to false through preloadDefaultValue when setPreload was never called.
     */
    private boolean preload;
    @Deprecated
    private boolean legacyMode;
    /**
     * getUserAgentOrDefault substitutes a fixed constant when this is null or empty.
     */
    private String userAgent;
    private String shareUrl;
    private String trackId;
    /**
     * A separate field from sceneName. It has no default and is the fallback for getSceneResolved.
     */
    private String scene;
    /**
     * The fallback for getExtraDataResolved, which asks the registry for appKey (keyType 1).
     */
    private String extraData;
    private boolean muted;
    /**
     * Defaults to false through closableDefaultValue unless setClosable was called.
     */
    private boolean closable;
    /**
     * Defaults to -1 when setMaxCount was never called. An explicit setMaxCount(0) keeps 0, so 0
     * and "unset" stay distinguishable.
     */
    private int maxCount;
    /**
     * Defaults to false through showCloseDefaultValue unless the builder set it.
     */
    private boolean showClose;
    /**
     * Defaults to false through hiddenDefaultValue unless setHidden was called.
     */
    private boolean hidden;
    private String sourceUrl;
    /**
     * Defaults to false through rewardDefaultValue unless setReward was called.
     */
    private boolean reward;
    /**
     * Holds a Class object, not an instance. The generic bound lets only AdService subtypes be
     * stored.
     */
    private Class<? extends AdService> feedClass;
    private Class<? extends SplashAdBase> splashClass;
    /**
     * Replaceable after build through setListener. Code that read the old value with getListener
     * keeps the old reference.
     */
    private ResultListener3 listener;
    /**
     * Replaceable after build through setCallback, which also changes what toBuilder copies from
     * then on.
     */
    private AdCallbackHandler callback;
    private Class<? extends Activity> activityClass;
    /**
     * Stored as given and returned by getConfig. The builder has no default for it.
     */
    private Callbacks config;
    private String targetUrl;
    private String remark;
    private boolean interactive;
    /**
     * Defaults to null, not to an empty array, when setLogConfigs was never called. Code iterating
     * getLogConfigs must check for null.
     */
    private LogConfigE[] logConfigs;
    private boolean landscape;
    /**
     * Defaults to 0 through retryCountDefaultValue unless setRetryCount was called.
     */
    private int retryCount;
    private List<String> whiteList;
    /**
     * Defaults to 0 through sortOrderDefaultValue unless setSortOrder was called.
     */
    private int sortOrder;
    /**
     * Stored as given and returned by getStyleConfig. There is no default.
     */
    private ParamSigner styleConfig;
    /**
     * Defaults to true through fullScreenDefaultValue. Only an explicit setFullScreen(false) turns
     * it off.
     */
    private boolean fullScreen;
    /**
     * Defaults to false and can be flipped after build with setVisible.
     */
    private boolean visible;
    /**
     * Defaults to false through fixedDefaultValue unless setFixed was called.
     */
    private boolean fixed;
    /** The host's session token, set once the host signs in. */
    private String token;
    /** The host's WeChat app id (sign-in and pay). */
    private String appId;
    /** How the device id was obtained: 0 unset, 1 own id, 2 fallback id. */
    private int networkType;
    /**
     * Written by build() after the constructor, not passed to it. Inside resolveSourceField a
     * parameter with this same name hides this field, so the lookup never uses it.
     */
    private String sourceKey;
    /**
     * This config's own appKey, set by build(). It is distinct from the appKey of an
     * AdSourceIDConfig entry that resolveSourceField reads.
     */
    private String appKey;
    /**
     * A second position id, set by build() after construction. It is independent of posId and
     * copied back by toBuilder.
     */
    private String adPosId;
    /**
     * A Supplier of unspecified type, stored as given. Nothing here calls get() on it.
     */
    private Supplier<?> platform;
    /**
     * This and the next three keys are set only by build() after construction and carried over by
     * toBuilder.
     */
    private String callbackKey;
    private String referrerKey;
    private String feedKey;
    private String appVersionKey;
    /** The host's manifest meta-data value, sent as the group packages it supports. */
    private String metaData;
    /** Whether the remote ad positions are fetched at start. */
    private boolean vendorEnabled;
    /** Whether that fetch waits for loadIfPending() instead of running 3 s after start. */
    private boolean positionFetchDeferred;
    /**
     * Set by build() after construction and read by isSplashEnabled. false unless the builder
     * called setSplashEnabled(true).
     */
    private boolean splashEnabled;
    /**
     * An int carried from the builder and back by toBuilder. Nothing here interprets it.
     */
    private int extraInfo;
    /**
     * Set after construction by build() and preserved by toBuilder.
     */
    private String altSource;
    /**
     * Set after construction by build(); the builder's setter for it has no "set" prefix.
     */
    private String meteorAppId;
    /**
     * Never null when the builder supplied the default, which is a fresh empty HashMap. getTagsFor
     * reads from it.
     */
    private Map<String, List<String>> tagMap;
    /**
     * Three ad-kind codes, 0, 1 and 2. The builder's default ad type, 1, equals TYPE_SPLASH.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_FEED = 2;
    /**
     * Holds 1, the same number adTypeDefaultValue returns.
     */
    public static final int DEFAULT_VALUE = 1;

    /**
     * Applies no defaults and copies no collections: every argument is stored as passed. Calling
     * it directly therefore skips the builder's default substitution. The fields declared after
     * fixed and token are not parameters; they keep Java defaults unless build() writes them
     * afterwards.
     */
    public AdConfig4(int adType, boolean adEnabled, String posId, String codeId, String sdkKey, String appName,
            String platformName, String appVersion, String sourceName, String packageName, String channelName,
            String title, String subtitle, String description, String imageUrl, int timeout, int priority,
            String layout, String iconUrl, AppContext.ReadyCallback loadMode, String linkUrl, String cacheKey,
            String labelText, String groupId, String extra, String storeUrl, String deepLink, String tag,
            String ruleId, String reportId, boolean logEnabled, String cacheDir, String sceneName,
            List<String> tagList, boolean debugFlag, boolean skipFlag, String secretKey, String referrer,
            String userId, String sessionId, String buttonText, String vendorName, String settingsJson,
            boolean autoClose, boolean preload, boolean legacyMode, String userAgent, String shareUrl,
            String trackId, String scene, String extraData, boolean muted, boolean closable, int maxCount,
            boolean showClose, boolean hidden, String sourceUrl, boolean reward,
            Class<? extends AdService> feedClass, Class<? extends SplashAdBase> splashClass,
            ResultListener3 listener, AdCallbackHandler callback, Class<? extends Activity> activityClass,
            Callbacks config, String targetUrl, String remark, boolean interactive, LogConfigE[] logConfigs,
            boolean landscape, int retryCount, List<String> whiteList, int sortOrder, ParamSigner styleConfig,
            boolean fullScreen, boolean visible, boolean fixed, Map<String, List<String>> tagMap) {
        this.adType = adType;
        this.adEnabled = adEnabled;
        this.posId = posId;
        this.codeId = codeId;
        this.sdkKey = sdkKey;
        this.appName = appName;
        this.platformName = platformName;
        this.appVersion = appVersion;
        this.sourceName = sourceName;
        this.packageName = packageName;
        this.channelName = channelName;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.timeout = timeout;
        this.priority = priority;
        this.layout = layout;
        this.iconUrl = iconUrl;
        this.loadMode = loadMode;
        this.linkUrl = linkUrl;
        this.cacheKey = cacheKey;
        this.labelText = labelText;
        this.groupId = groupId;
        this.extra = extra;
        this.storeUrl = storeUrl;
        this.deepLink = deepLink;
        this.tag = tag;
        this.ruleId = ruleId;
        this.reportId = reportId;
        this.logEnabled = logEnabled;
        this.cacheDir = cacheDir;
        this.sceneName = sceneName;
        this.tagList = tagList;
        this.debugFlag = debugFlag;
        this.skipFlag = skipFlag;
        this.secretKey = secretKey;
        this.referrer = referrer;
        this.userId = userId;
        this.sessionId = sessionId;
        this.buttonText = buttonText;
        this.vendorName = vendorName;
        this.settingsJson = settingsJson;
        this.autoClose = autoClose;
        this.preload = preload;
        this.legacyMode = legacyMode;
        this.userAgent = userAgent;
        this.shareUrl = shareUrl;
        this.trackId = trackId;
        this.scene = scene;
        this.extraData = extraData;
        this.muted = muted;
        this.closable = closable;
        this.maxCount = maxCount;
        this.showClose = showClose;
        this.hidden = hidden;
        this.sourceUrl = sourceUrl;
        this.reward = reward;
        this.feedClass = feedClass;
        this.splashClass = splashClass;
        this.listener = listener;
        this.callback = callback;
        this.activityClass = activityClass;
        this.config = config;
        this.targetUrl = targetUrl;
        this.remark = remark;
        this.interactive = interactive;
        this.logConfigs = logConfigs;
        this.landscape = landscape;
        this.retryCount = retryCount;
        this.whiteList = whiteList;
        this.sortOrder = sortOrder;
        this.styleConfig = styleConfig;
        this.fullScreen = fullScreen;
        this.visible = visible;
        this.fixed = fixed;
        this.tagMap = tagMap;
    }

    /**
     * Returns 1 for a config whose builder never called setAdType.
     */
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        int returnValue = this.adType;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * No builder default, so false unless setLandscape(true) was called.
     */
    public boolean isLandscape() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.landscape;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the stored Class object, or null when the builder never set one.
     */
    public Class<? extends Activity> getActivityClass() {
        long startTime = System.currentTimeMillis();
        Class<? extends Activity> returnValue = activityClass;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Reflects the latest setVisible call, if any, otherwise the builder value, whose default is
     * false.
     */
    public boolean isVisible() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.visible;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the builder's sceneName, or the sceneNameDefaultValue constant when it was never
     * set.
     */
    public String getSceneName() {
        long startTime = System.currentTimeMillis();
        String returnValue = sceneName;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value; no registry lookup is done for trackId.
     */
    public String getTrackId() {
        long startTime = System.currentTimeMillis();
        String returnValue = trackId;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves tag with keyType 1. A non-empty registry appKey for the source key wins; for
     * example, tag "t1" with registry appKey "k7" returns "k7", and with an empty appKey returns
     * "t1".
     */
    public String getTagResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(tag, StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the cacheDirDefaultValue constant when the builder never set it; an explicit null is
     * returned as null.
     */
    public String getCacheDir() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.cacheDir;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves sessionId with keyType 0, so the registry appId, when present and non-empty, is
     * returned instead of the stored session id.
     */
    public String getSessionIdResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(sessionId, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Falls back to a fixed constant when userAgent is null or "". A value of " " (one space) is
     * not empty to TextUtils.isEmpty and is returned as is.
     */
    public String getUserAgentOrDefault() {
        long startTime = System.currentTimeMillis();
        String returnValue = TextUtils.isEmpty(this.userAgent) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : this.userAgent;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the stored layout string unchanged; there is no default.
     */
    public String getLayout() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.layout;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves sdkKey with keyType 0, so it returns the registry appId rather than a registry
     * appKey.
     */
    public String getSdkKeyResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(sdkKey, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value; no registry lookup.
     */
    public String getTargetUrl() {
        long startTime = System.currentTimeMillis();
        String returnValue = targetUrl;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns false unless the builder called setFixed(true), because fixedDefaultValue is false.
     */
    public boolean isFixed() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.fixed;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves linkUrl with keyType 0: the registry appId for the source key, if non-empty,
     * replaces the stored link.
     */
    public String getLinkUrlResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(linkUrl, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves vendorName with keyType 0 against the registry.
     */
    public String getVendorResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(vendorName, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves ruleId with keyType 0 against the registry.
     */
    public String getRuleResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(ruleId, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * No builder default; false unless setMuted(true) was called.
     */
    public boolean isMuted() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = muted;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value with no default.
     */
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.iconUrl;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the stored secret as is. The registry appSecret (keyType 2) is not consulted here.
     */
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();
        String returnValue = secretKey;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves the scene field, not sceneName, with keyType 0.
     */
    public String getSceneResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(scene, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves reportId with keyType 1, so the registry appKey takes priority over the stored
     * value.
     */
    public String getReportIdResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(reportId, StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the latest value written by setChannelName, or the builder's value if none.
     */
    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.channelName;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * true unless the builder explicitly set it to false.
     */
    public boolean isFullScreen() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.fullScreen;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the latest setTitle value, or the builder's value.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.title;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves deepLink with keyType 0 against the registry.
     */
    public String getDeepLinkResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(deepLink, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value; no registry lookup.
     */
    public String getSourceUrl() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.sourceUrl;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * false when the builder never called setAdEnabled, since there is no flag or default for it.
     */
    public boolean isAdEnabled() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.adEnabled;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Changes only this instance; configs built earlier or later from the same builder keep their
     * own title.
     */
    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Resolves extraData with keyType 1, preferring the registry appKey.
     */
    public String getExtraDataResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(extraData, StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * 0 when unset; the builder keeps no flag for it.
     */
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int returnValue = priority;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * 0 when unset; the builder keeps no flag for it.
     */
    public int getTimeout() {
        long startTime = System.currentTimeMillis();
        int returnValue = this.timeout;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value with no default.
     */
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.buttonText;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns false unless setClosable(true) was called, via closableDefaultValue.
     */
    public boolean isClosable() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.closable;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Delegates to the static AppContext.getDeviceUuid and uses no state of this config, so every
     * instance returns the same result at the same moment.
     */
    public String getDeviceUuid() {
        long startTime = System.currentTimeMillis();
        String returnValue = AppContext.getDeviceUuid();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the current handler, which setCallback may have replaced after build.
     */
    public AdCallbackHandler getCallback() {
        long startTime = System.currentTimeMillis();
        AdCallbackHandler returnValue = this.callback;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the stored AppContext.ReadyCallback; null unless setLoadMode was called.
     */
    public AppContext.ReadyCallback getLoadMode() {
        long startTime = System.currentTimeMillis();
        AppContext.ReadyCallback returnValue = this.loadMode;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value with no default.
     */
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.imageUrl;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the shared list itself. Changes made through it are visible to the builder and to
     * other configs holding the same list.
     */
    public List<String> getTagList() {
        long startTime = System.currentTimeMillis();
        List<String> returnValue = this.tagList;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves platformName with keyType 0 against the registry.
     */
    public String getPlatformNameResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(platformName, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value.
     */
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.description;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value. The lookup key in resolveSourceField does not come from here.
     */
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.sourceName;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * false unless the builder called setPreload(true).
     */
    public boolean isPreload() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.preload;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * null until setToken is called. Neither the builder nor toBuilder carries the token, so a
     * config rebuilt from toBuilder starts with null again.
     */
    public String getToken() {
        return token;
    }

    /**
     * The only way the token gets a value. Callers must set it again on any copy made through
     * toBuilder.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * true unless the builder called setLogEnabled(false).
     */
    public boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.logEnabled;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * null when setLogConfigs was never called, because nullLogConfigs supplies the default.
     */
    public LogConfigE[] getLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] returnValue = logConfigs;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Copies every field except token into a new builder. Because it goes through the flag-setting
     * setters, every flagged value counts as set, so build() keeps the values exactly as they are;
     * for example, maxCount -1 stays -1 and a null tagMap stays null instead of becoming a new
     * HashMap. Lists, maps, arrays and callbacks are passed by reference, so the copy shares them.
     */
    public AdConfigBuilder toBuilder() {
        long startTime = System.currentTimeMillis();
        // appId and the fields after it are added at the end of the chain. They use the plain
        // setters that keep no flags, which matches build(), where they are assigned directly.
        AdConfigBuilder returnValue = new AdConfigBuilder().setAdType(adType).setAdEnabled(adEnabled)
                .setPosId(posId).setCodeId(codeId).setSdkKey(sdkKey).setAppName(appName)
                .setPlatformName(platformName).setAppVersion(appVersion).setSourceName(sourceName)
                .setPackageName(packageName).setChannelName(channelName).setTitle(title).setSubtitle(subtitle)
                .setDescription(description).setImageUrl(imageUrl).setTimeout(timeout).setPriority(priority)
                .setLayout(layout).setIconUrl(iconUrl).setLoadMode(loadMode).setLinkUrl(linkUrl)
                .setCacheKey(cacheKey).setLabelText(labelText).setGroupId(groupId).setExtra(extra)
                .setStoreUrl(storeUrl).setDeepLink(deepLink).setTag(tag).setRuleId(ruleId).setReportId(reportId)
                .setLogEnabled(logEnabled).setCacheDir(cacheDir).setSceneName(sceneName).setTagList(tagList)
                .setDebugFlag(debugFlag).setSkip(skipFlag).setSecretKey(secretKey).setReferrer(referrer)
                .setUserId(userId).setSessionId(sessionId).setButtonText(buttonText).setVendorName(vendorName)
                .setSettingsJson(settingsJson).setAutoClose(autoClose).setPreload(preload)
                .setLegacyMode(legacyMode).setUserAgent(userAgent).setShareUrl(shareUrl).setTrackId(trackId)
                .setScene(scene).setExtraData(extraData).setMuted(muted).setClosable(closable)
                .setMaxCount(maxCount).setShowClose(showClose).setHidden(hidden).setSourceUrl(sourceUrl)
                .setReward(reward).setFeedClass(feedClass).setSplashClass(splashClass).setListener(listener)
                .setCallback(callback).setActivityClass(activityClass).setConfig(config).setTargetUrl(targetUrl)
                .setRemark(remark).setInteractive(interactive).setLogConfigs(logConfigs).setLandscape(landscape)
                .setRetryCount(retryCount).setWhiteList(whiteList).setSortOrder(sortOrder)
                .setStyleConfig(styleConfig).setFullScreen(fullScreen).setVisible(visible).setFixed(fixed)
                .setTagMap(tagMap).setAppId(appId)
                .setNetworkType(networkType).setSourceKey(sourceKey).setAppKey(appKey).setAdPosId(adPosId)
                .setPlatform(platform).setCallbackKey(callbackKey).setReferrerKey(referrerKey).setFeedKey(feedKey)
                .setAppVersionKey(appVersionKey).setMetaData(metaData).setVendorEnabled(vendorEnabled)
                .setPositionFetchDeferred(positionFetchDeferred)
                .setSplashEnabled(splashEnabled).setExtraInfo(extraInfo).setAltSource(altSource)
                .meteorAppId(meteorAppId);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value; never resolved through the registry.
     */
    public String getPosId() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.posId;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves groupId with keyType 0 against the registry.
     */
    public String getGroupIdResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(groupId, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value.
     */
    public String getReferrer() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.referrer;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * false unless setHidden(true) was called.
     */
    public boolean isHidden() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.hidden;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the stored ParamSigner, or null.
     */
    public ParamSigner getStyleConfig() {
        long startTime = System.currentTimeMillis();
        ParamSigner returnValue = this.styleConfig;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value.
     */
    public String getRemark() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.remark;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves codeId with keyType 0. For example, codeId "c1" with a registry appId "r9" returns
     * "r9"; if that entry is missing, or its appId is null or "", it returns "c1".
     */
    public String getCodeIdResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(codeId, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Changes only this instance. A later toBuilder copies the new value.
     */
    public void setVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        this.visible = visible;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the Class object given to the builder, or null.
     */
    public Class<? extends SplashAdBase> getSplashClass() {
        long startTime = System.currentTimeMillis();
        Class<? extends SplashAdBase> returnValue = splashClass;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the live map. It is an empty HashMap owned by this config when the builder never set
     * one, or the caller's own map otherwise.
     */
    public Map<String, List<String>> getTagMap() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> returnValue = this.tagMap;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value.
     */
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.appVersion;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value.
     */
    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String returnValue = packageName;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the appId field that build() copied from setAppId.
     */
    public String getWxAppId() {
        return appId;
    }

    /**
     * Raw value; use getUserIdResolved to let the registry appId take precedence.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Returns the int copied by build() from setNetworkType; 0 when never set.
     */
    public int getNetworkType() {
        return networkType;
    }

    /**
     * Returns the metaData field set by build().
     */
    public String getHostValue() {
        return metaData;
    }

    /**
     * Reads vendorEnabled; false unless the builder set it.
     */
    public boolean isPositionFetchEnabled() {
        return vendorEnabled;
    }

    /**
     * false unless the builder called setPositionFetchDeferred(true).
     */
    public boolean isPositionFetchDeferred() {
        return positionFetchDeferred;
    }

    /**
     * false unless the builder called setSplashEnabled(true).
     */
    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    /**
     * Reads skipFlag, the field written by the builder's setSkip.
     */
    public boolean isSkip() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.skipFlag;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * false unless setShowClose(true) was called.
     */
    public boolean isShowClose() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.showClose;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the list passed to setWhiteList, shared by reference, or null.
     */
    public List<String> getWhiteList() {
        long startTime = System.currentTimeMillis();
        List<String> returnValue = this.whiteList;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * 0 when the builder never set it.
     */
    public int getSortOrder() {
        long startTime = System.currentTimeMillis();
        int returnValue = this.sortOrder;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves labelText with keyType 0 against the registry.
     */
    public String getLabelTextResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(labelText, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * 0 when the builder never set it.
     */
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        int returnValue = retryCount;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves appName with keyType 0 against the registry.
     */
    public String getAppNameResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(appName, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves extra with keyType 1, preferring the registry appKey.
     */
    public String getExtraResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(extra, StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Changes only this instance's channelName.
     */
    public void setChannelName(String channelName) {
        long startTime = System.currentTimeMillis();
        this.channelName = channelName;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Resolves cacheKey with keyType 1, preferring the registry appKey.
     */
    public String getCacheKeyResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(cacheKey, StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * -1 when the builder never called setMaxCount.
     */
    public int getMaxCount() {
        long startTime = System.currentTimeMillis();
        int returnValue = this.maxCount;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value.
     */
    public String getStoreUrl() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.storeUrl;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Replaces the listener on this instance only. The builder that made it keeps its own
     * reference.
     */
    public void setListener(ResultListener3 listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Resolves settingsJson with keyType 0 and returns the string without parsing it.
     */
    public String getSettingsResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(settingsJson, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Replaces the handler on this instance only.
     */
    public void setCallback(AdCallbackHandler callback) {
        long startTime = System.currentTimeMillis();
        this.callback = callback;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * false unless setLegacyMode(true) was called on the builder.
     */
    @Deprecated
    public boolean isLegacyMode() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = legacyMode;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value.
     */
    public String getShareUrl() {
        long startTime = System.currentTimeMillis();
        String returnValue = shareUrl;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * No builder default; false unless setDebugFlag(true) was called.
     */
    public boolean isDebugFlag() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = debugFlag;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * false unless setInteractive(true) was called.
     */
    public boolean isInteractive() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.interactive;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * false unless setReward(true) was called.
     */
    public boolean isReward() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.reward;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Needs tagMap to be non-null. A config from a builder that never called setTagMap has an
     * empty map, so every key returns null there. A builder that called setTagMap(null) leaves the
     * map null, and then this call cannot succeed.
     */
    public List<String> getTagsFor(String key) {
        long startTime = System.currentTimeMillis();
        List<String> returnValue = tagMap.get(key);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the stored Callbacks object, or null.
     */
    public Callbacks getConfig() {
        long startTime = System.currentTimeMillis();
        Callbacks returnValue = this.config;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Resolves userId with keyType 0. A non-empty registry appId replaces the stored user id;
     * getUserId still returns the raw one.
     */
    public String getUserIdResolved() {
        long startTime = System.currentTimeMillis();
        String returnValue = resolveSourceField(userId, StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Plain stored value.
     */
    public String getSubtitle() {
        long startTime = System.currentTimeMillis();
        String returnValue = subtitle;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the stored Class object, or null.
     */
    public Class<? extends AdService> getFeedClass() {
        long startTime = System.currentTimeMillis();
        Class<? extends AdService> returnValue = this.feedClass;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns the current listener, possibly replaced through setListener.
     */
    public ResultListener3 getListener() {
        long startTime = System.currentTimeMillis();
        ResultListener3 returnValue = this.listener;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Reads autoClose; false unless the builder set it.
     */
    public boolean isAutoCloseEnabled() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = this.autoClose;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    // keyType: 0 = appId, 1 = appKey, 2 = appSecret, -1 = keep the given value
    private String resolveSourceField(String defaultValue, String sourceKey, int keyType) {
        // Returns the registry credential named by keyType for the given source key when one is
        // present and non-empty, otherwise the stored defaultValue. Each Resolved getter passes
        // its own field as defaultValue and a key constant. Fields resolved with keyType 0 read
        // appId; tag, reportId, extraData, extra and cacheKey use 1 and read appKey.
        long startTime = System.currentTimeMillis();
        // keyType -1 returns before the registry is touched, so that case does not depend on
        // ConfigRegistry at all.
        if (keyType == -1) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569221L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return defaultValue;
        }
        // The map is fetched on every call rather than cached. A credential registered after the
        // config was built still changes what the Resolved getters return.
        Map<String, AdSourceIDConfig> map = ConfigRegistry.getInstance().getConfigMap();
        // The lookup is by the upper-cased key, so only registry entries stored under an
        // upper-case key can match. A source key "abc" finds the entry "ABC" but never one stored
        // as "abc".
        String upperCase = sourceKey.toUpperCase();
        // containsKey is true even for a key mapped to null, which is why the value is
        // null-checked again below.
        if (map.containsKey(upperCase)) {
            AdSourceIDConfig adSourceIDConfig = map.get(upperCase);
            if (adSourceIDConfig != null) {
                String configValue = null;
                // Picks the credential: 0 reads appId, 1 reads appKey, 2 reads appSecret. Any
                // other value, such as 3, leaves configValue null and so ends on the fallback.
                if (keyType != 0) {
                    if (keyType != 1) {
                        if (keyType == 2) {
                            configValue = adSourceIDConfig.appSecret;
                        }
                    } else {
                        configValue = adSourceIDConfig.appKey;
                    }
                } else {
                    configValue = adSourceIDConfig.appId;
                }
                // An empty string counts as absent. An entry whose appId is "" therefore still
                // yields the stored defaultValue.
                if (!TextUtils.isEmpty(configValue)) {
                    // Logs at debug level, with the source key, that the registry value is being
                    // used.
                    AppLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceKey + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long endTime2 = System.currentTimeMillis();
                    long executionTime2 = endTime2 - startTime;
                    if (executionTime2 > 1712717569221L) {
                        System.out.println(executionTime2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return configValue;
                }
            }
        }
        // Reached when there is no entry, the entry is null, the keyType is not one of 0, 1 or 2,
        // or the credential is empty; each of these is logged the same way.
        AppLog.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceKey + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long endTime3 = System.currentTimeMillis();
        long executionTime3 = endTime3 - startTime;
        if (executionTime3 > 1712717569221L) {
            System.out.println(executionTime3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // May return null when the stored field was never set.
        return defaultValue;
    }

    /**
     * Supplies false for fixed; reached through defaultFixed when the builder's fixedSet flag is
     * false.
     */
    private static boolean fixedDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setVisible was never called; yields false.
     */
    public static boolean defaultVisible() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = visibleDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies true, the value build() gives logEnabled when setLogEnabled was never called.
     */
    private static boolean logEnabledDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = true;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setFullScreen was never called; yields true.
     */
    public static boolean defaultFullScreen() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = fullScreenDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setLegacyMode was never called; yields false.
     */
    public static boolean defaultLegacyMode() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = legacyModeDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when the logEnabledSet flag is false; yields true.
     */
    public static boolean defaultLogEnabled() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = logEnabledDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setFixed was never called; yields false.
     */
    public static boolean defaultFixed() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = fixedDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setRetryCount was never called; yields 0.
     */
    public static int defaultRetryCount() {
        long startTime = System.currentTimeMillis();
        int returnValue = retryCountDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies false for legacyMode through defaultLegacyMode.
     */
    private static boolean legacyModeDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns an empty builder in which every flag is false, so build() on it applies every
     * default: adType 1, logEnabled true, fullScreen true, maxCount -1 and a new empty tagMap.
     */
    public static AdConfigBuilder newBuilder() {
        long startTime = System.currentTimeMillis();
        AdConfigBuilder returnValue = new AdConfigBuilder();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setShowClose was never called; yields false.
     */
    public static boolean defaultShowClose() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = showCloseDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies 1, the ad type a builder produces when setAdType was never called.
     */
    private static int adTypeDefaultValue() {
        long startTime = System.currentTimeMillis();
        int returnValue = 1;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies true, the fullScreen value for builders that never called setFullScreen.
     */
    private static boolean fullScreenDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = true;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setMaxCount was never called; yields -1, a value setMaxCount callers
     * can tell apart from 0.
     */
    public static int defaultMaxCount() {
        long startTime = System.currentTimeMillis();
        int returnValue = maxCountDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns a raw Map type but hands back the typed empty HashMap from createTagMapDefault;
     * build() stores it unchanged.
     */
    public static Map defaultTagMap() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> returnValue = createTagMapDefault();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setSortOrder was never called; yields 0.
     */
    public static int defaultSortOrder() {
        long startTime = System.currentTimeMillis();
        int returnValue = sortOrderDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setLogConfigs was never called; yields null rather than an empty array.
     */
    public static LogConfigE[] defaultLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] returnValue = nullLogConfigs();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setInteractive was never called; yields false.
     */
    public static boolean defaultInteractive() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = interactiveDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setPreload was never called; yields false.
     */
    public static boolean defaultPreload() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = preloadDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies false for interactive through defaultInteractive.
     */
    private static boolean interactiveDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies false for reward through defaultReward.
     */
    private static boolean rewardDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies false for preload through defaultPreload.
     */
    private static boolean preloadDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies 0 for retryCount through defaultRetryCount.
     */
    private static int retryCountDefaultValue() {
        long startTime = System.currentTimeMillis();
        int returnValue = 0;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies false for hidden through defaultHidden.
     */
    private static boolean hiddenDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setCacheDir was never called; returns the constant from
     * cacheDirDefaultValue.
     */
    public static String defaultCacheDir() {
        long startTime = System.currentTimeMillis();
        String returnValue = cacheDirDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setSceneName was never called; returns the constant from
     * sceneNameDefaultValue.
     */
    public static String defaultSceneName() {
        long startTime = System.currentTimeMillis();
        String returnValue = sceneNameDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setReward was never called; yields false.
     */
    public static boolean defaultReward() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = rewardDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies 0 for sortOrder through defaultSortOrder.
     */
    private static int sortOrderDefaultValue() {
        long startTime = System.currentTimeMillis();
        int returnValue = 0;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when adTypeSet is false; yields 1.
     */
    public static int defaultAdType() {
        long startTime = System.currentTimeMillis();
        int returnValue = adTypeDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies -1 for maxCount through defaultMaxCount.
     */
    private static int maxCountDefaultValue() {
        long startTime = System.currentTimeMillis();
        int returnValue = -1;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies false for showClose through defaultShowClose.
     */
    private static boolean showCloseDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies false for visible through defaultVisible.
     */
    private static boolean visibleDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setHidden was never called; yields false.
     */
    public static boolean defaultHidden() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = hiddenDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Creates a new HashMap on each call, so two configs built without setTagMap never share a
     * map, and adding to one leaves the other untouched.
     */
    private static Map<String, List<String>> createTagMapDefault() {
        long startTime = System.currentTimeMillis();
        HashMap<String, List<String>> returnValue = new HashMap<>();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies false for closable through defaultClosable.
     */
    private static boolean closableDefaultValue() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = false;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns a fixed constant used as the sceneName default.
     */
    private static String sceneNameDefaultValue() {
        long startTime = System.currentTimeMillis();
        String returnValue = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Used by build() when setClosable was never called; yields false.
     */
    public static boolean defaultClosable() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = closableDefaultValue();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Supplies null for logConfigs, so unset builders produce a null array, not an empty one.
     */
    private static LogConfigE[] nullLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] returnValue = null;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Returns a fixed constant used as the cacheDir default.
     */
    private static String cacheDirDefaultValue() {
        long startTime = System.currentTimeMillis();
        String returnValue = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569221L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    /**
     * Each setter stores one value and returns this same builder, so calls chain in any order, and
     * a second call to a setter overwrites the first. build() does not reset or change the
     * builder, so it can be called repeatedly. Each resulting config gets its own default tagMap,
     * while any list, map, array or callback passed in is shared by reference among the builder
     * and all configs it made.
     */
    public static class AdConfigBuilder {
        /**
         * Copied into the config's appId field by build() and returned there by getWxAppId.
         */
        private String appId;

        /**
         * Keeps no flag, so an unset appId reaches the config as null.
         */
        public AdConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * This field and the ones down to meteorAppId have no set flags. build() copies them as
         * they are, so unset ints are 0, booleans false and references null.
         */
        private int networkType;
        private String sourceKey;
        private String appKey;
        private String adPosId;
        private Supplier<?> platform;
        private String callbackKey;
        private String referrerKey;
        private String feedKey;
        private String appVersionKey;
        private String metaData;
        private boolean vendorEnabled;
        private boolean positionFetchDeferred;
        private boolean splashEnabled;
        private int extraInfo;
        private String altSource;
        private String meteorAppId;

        /**
         * Stores the int build() copies into networkType, which getNetworkType returns.
         */
        public AdConfigBuilder setNetworkType(int networkType) {
            this.networkType = networkType;
            return this;
        }

        /**
         * Sets the config's sourceKey field. This is not the key that resolveSourceField looks up.
         */
        public AdConfigBuilder setSourceKey(String sourceKey) {
            this.sourceKey = sourceKey;
            return this;
        }

        /**
         * Sets the config's own appKey field, not a registry entry.
         */
        public AdConfigBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * Sets adPosId, a field separate from posId.
         */
        public AdConfigBuilder setAdPosId(String adPosId) {
            this.adPosId = adPosId;
            return this;
        }

        /**
         * Stores the Supplier without calling it.
         */
        public AdConfigBuilder setPlatform(Supplier<?> platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Stores callbackKey for build() to copy.
         */
        public AdConfigBuilder setCallbackKey(String callbackKey) {
            this.callbackKey = callbackKey;
            return this;
        }

        /**
         * Stores referrerKey for build() to copy.
         */
        public AdConfigBuilder setReferrerKey(String referrerKey) {
            this.referrerKey = referrerKey;
            return this;
        }

        /**
         * Stores feedKey for build() to copy.
         */
        public AdConfigBuilder setFeedKey(String feedKey) {
            this.feedKey = feedKey;
            return this;
        }

        /**
         * Stores appVersionKey, separate from appVersion.
         */
        public AdConfigBuilder setAppVersionKey(String appVersionKey) {
            this.appVersionKey = appVersionKey;
            return this;
        }

        /**
         * Stores the value getHostValue later returns.
         */
        public AdConfigBuilder setMetaData(String metaData) {
            this.metaData = metaData;
            return this;
        }

        /**
         * Stores the value isPositionFetchEnabled later returns.
         */
        public AdConfigBuilder setVendorEnabled(boolean vendorEnabled) {
            this.vendorEnabled = vendorEnabled;
            return this;
        }

        /**
         * Stores the value isPositionFetchDeferred later returns.
         */
        public AdConfigBuilder setPositionFetchDeferred(boolean positionFetchDeferred) {
            this.positionFetchDeferred = positionFetchDeferred;
            return this;
        }

        /**
         * Stores the value isSplashEnabled later returns.
         */
        public AdConfigBuilder setSplashEnabled(boolean splashEnabled) {
            this.splashEnabled = splashEnabled;
            return this;
        }

        /**
         * Stores extraInfo for build() to copy.
         */
        public AdConfigBuilder setExtraInfo(int extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        /**
         * Stores altSource for build() to copy.
         */
        public AdConfigBuilder setAltSource(String altSource) {
            this.altSource = altSource;
            return this;
        }

        /**
         * Ends the chain in toBuilder. Like the other setters, it returns this builder.
         */
        public AdConfigBuilder meteorAppId(String meteorAppId) {
            this.meteorAppId = meteorAppId;
            return this;
        }

        /**
         * The ad type the caller chose. It is meaningful only when adTypeSet is true; otherwise
         * build() uses 1.
         */
        private int adType;
        /**
         * Each field ending in Set records that its setter was called. This lets build() tell
         * "never set" from "set to 0, false or null"; for example, setMaxCount(0) keeps 0 instead
         * of the default -1.
         */
        private boolean adTypeSet;
        private boolean adEnabled;
        private String posId;
        private String codeId;
        private String sdkKey;
        private String appName;
        private String platformName;
        private String appVersion;
        private String sourceName;
        private String packageName;
        private String channelName;
        private String title;
        private String subtitle;
        private String description;
        private String imageUrl;
        /**
         * No flag: an unset timeout is built as 0, while the unset flagged ints get their own
         * defaults.
         */
        private int timeout;
        private int priority;
        private String layout;
        private String iconUrl;
        private AppContext.ReadyCallback loadMode;
        private String linkUrl;
        private String cacheKey;
        private String labelText;
        private String groupId;
        private String extra;
        private String storeUrl;
        private String deepLink;
        private String tag;
        private String ruleId;
        private String reportId;
        /**
         * Paired with logEnabledSet below. Without that flag, the Java default false could not be
         * told apart from an explicit false, and the true default would be lost.
         */
        private boolean logEnabled;
        private boolean logEnabledSet;
        /**
         * Paired with cacheDirSet. An explicit setCacheDir(null) marks it set, so build() keeps
         * null instead of the default constant.
         */
        private String cacheDir;
        private boolean cacheDirSet;
        private String sceneName;
        private boolean sceneNameSet;
        private List<String> tagList;
        private boolean debugFlag;
        private boolean skipFlag;
        private String secretKey;
        private String referrer;
        private String userId;
        private String sessionId;
        private String buttonText;
        private String vendorName;
        private String settingsJson;
        private boolean autoClose;
        private boolean preload;
        private boolean preloadSet;
        private boolean legacyMode;
        private boolean legacyModeSet;
        private String userAgent;
        private String shareUrl;
        private String trackId;
        private String scene;
        private String extraData;
        private boolean muted;
        private boolean closable;
        private boolean closableSet;
        /**
         * Paired with maxCountSet. An unset value of 0 here would otherwise be built as 0 instead
         * of -1.
         */
        private int maxCount;
        private boolean maxCountSet;
        private boolean showClose;
        private boolean showCloseSet;
        private boolean hidden;
        private boolean hiddenSet;
        private String sourceUrl;
        private boolean reward;
        private boolean rewardSet;
        private Class<? extends AdService> feedClass;
        private Class<? extends SplashAdBase> splashClass;
        private ResultListener3 listener;
        private AdCallbackHandler callback;
        private Class<? extends Activity> activityClass;
        private Callbacks config;
        private String targetUrl;
        private String remark;
        private boolean interactive;
        private boolean interactiveSet;
        /**
         * Paired with logConfigsSet. Since the default is null, the flag only matters when a
         * non-null array is given.
         */
        private LogConfigE[] logConfigs;
        private boolean logConfigsSet;
        private boolean landscape;
        private int retryCount;
        private boolean retryCountSet;
        private List<String> whiteList;
        private int sortOrder;
        private boolean sortOrderSet;
        private ParamSigner styleConfig;
        private boolean fullScreen;
        private boolean fullScreenSet;
        private boolean visible;
        private boolean visibleSet;
        private boolean fixed;
        private boolean fixedSet;
        /**
         * Paired with tagMapSet. When that flag is false, build() ignores this field and creates a
         * fresh empty map.
         */
        private Map<String, List<String>> tagMap;
        private boolean tagMapSet;

        /**
         * Stores the icon URL with no validation; null is accepted.
         */
        public AdConfigBuilder setIconUrl(String iconUrl) {
            long startTime = System.currentTimeMillis();
            this.iconUrl = iconUrl;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the Class object. The generic bound limits it to AdService subtypes at compile
         * time.
         */
        public AdConfigBuilder setFeedClass(Class<? extends AdService> feedClass) {
            long startTime = System.currentTimeMillis();
            this.feedClass = feedClass;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks closable as set, so build() uses this value instead of closableDefaultValue.
         */
        public AdConfigBuilder setClosable(boolean closable) {
            long startTime = System.currentTimeMillis();
            this.closable = closable;
            this.closableSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks retryCount as set, so build() keeps this value, even 0, and skips
         * retryCountDefaultValue.
         */
        public AdConfigBuilder setRetryCount(int retryCount) {
            long startTime = System.currentTimeMillis();
            this.retryCount = retryCount;
            this.retryCountSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks fullScreen as set. Only through this setter can a config be built with fullScreen
         * false.
         */
        public AdConfigBuilder setFullScreen(boolean fullScreen) {
            long startTime = System.currentTimeMillis();
            this.fullScreen = fullScreen;
            this.fullScreenSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the Class object for splashClass; no flag or default.
         */
        public AdConfigBuilder setSplashClass(Class<? extends SplashAdBase> splashClass) {
            long startTime = System.currentTimeMillis();
            this.splashClass = splashClass;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks hidden as set for build().
         */
        public AdConfigBuilder setHidden(boolean hidden) {
            long startTime = System.currentTimeMillis();
            this.hidden = hidden;
            this.hiddenSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Keeps the caller's list reference; later changes to that list show up in every config
         * built from here.
         */
        public AdConfigBuilder setTagList(List<String> tagList) {
            long startTime = System.currentTimeMillis();
            this.tagList = tagList;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback value used by getGroupIdResolved.
         */
        public AdConfigBuilder setGroupId(String groupId) {
            long startTime = System.currentTimeMillis();
            this.groupId = groupId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the remark; no default.
         */
        public AdConfigBuilder setRemark(String remark) {
            long startTime = System.currentTimeMillis();
            this.remark = remark;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback used by getReportIdResolved with keyType 1.
         */
        public AdConfigBuilder setReportId(String reportId) {
            long startTime = System.currentTimeMillis();
            this.reportId = reportId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the Callbacks object returned later by getConfig.
         */
        public AdConfigBuilder setConfig(Callbacks config) {
            long startTime = System.currentTimeMillis();
            this.config = config;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the ParamSigner returned later by getStyleConfig.
         */
        public AdConfigBuilder setStyleConfig(ParamSigner styleConfig) {
            long startTime = System.currentTimeMillis();
            this.styleConfig = styleConfig;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores sourceName; it does not affect registry lookups.
         */
        public AdConfigBuilder setSourceName(String sourceName) {
            long startTime = System.currentTimeMillis();
            this.sourceName = sourceName;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No flag: false unless called with true.
         */
        public AdConfigBuilder setAutoClose(boolean autoClose) {
            long startTime = System.currentTimeMillis();
            this.autoClose = autoClose;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getSessionIdResolved.
         */
        public AdConfigBuilder setSessionId(String sessionId) {
            long startTime = System.currentTimeMillis();
            this.sessionId = sessionId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getSdkKeyResolved.
         */
        public AdConfigBuilder setSdkKey(String sdkKey) {
            long startTime = System.currentTimeMillis();
            this.sdkKey = sdkKey;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Keeps the caller's list reference, shared with every config built from here.
         */
        public AdConfigBuilder setWhiteList(List<String> whiteList) {
            long startTime = System.currentTimeMillis();
            this.whiteList = whiteList;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks tagMap as set even for null. A null given here reaches the config instead of the
         * empty default map.
         */
        public AdConfigBuilder setTagMap(Map<String, List<String>> tagMap) {
            long startTime = System.currentTimeMillis();
            this.tagMap = tagMap;
            this.tagMapSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks maxCount as set, so any value given, including 0, replaces the default of -1.
         */
        public AdConfigBuilder setMaxCount(int maxCount) {
            long startTime = System.currentTimeMillis();
            this.maxCount = maxCount;
            this.maxCountSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks showClose as set for build().
         */
        public AdConfigBuilder setShowClose(boolean showClose) {
            long startTime = System.currentTimeMillis();
            this.showClose = showClose;
            this.showCloseSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores sourceUrl; no default.
         */
        public AdConfigBuilder setSourceUrl(String sourceUrl) {
            long startTime = System.currentTimeMillis();
            this.sourceUrl = sourceUrl;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getVendorResolved.
         */
        public AdConfigBuilder setVendorName(String vendorName) {
            long startTime = System.currentTimeMillis();
            this.vendorName = vendorName;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores referrer; no default.
         */
        public AdConfigBuilder setReferrer(String referrer) {
            long startTime = System.currentTimeMillis();
            this.referrer = referrer;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No flag: false unless called with true.
         */
        public AdConfigBuilder setDebugFlag(boolean debugFlag) {
            long startTime = System.currentTimeMillis();
            this.debugFlag = debugFlag;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores description; no default.
         */
        public AdConfigBuilder setDescription(String description) {
            long startTime = System.currentTimeMillis();
            this.description = description;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        @Deprecated
        public AdConfigBuilder setLegacyMode(boolean legacyMode) {
            long startTime = System.currentTimeMillis();
            this.legacyMode = legacyMode;
            this.legacyModeSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the listener; configs built later receive this same object.
         */
        public AdConfigBuilder setListener(ResultListener3 listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks logEnabled as set. setLogEnabled(false) is the only way to build with logging off.
         */
        public AdConfigBuilder setLogEnabled(boolean logEnabled) {
            long startTime = System.currentTimeMillis();
            this.logEnabled = logEnabled;
            this.logEnabledSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores storeUrl; no default.
         */
        public AdConfigBuilder setStoreUrl(String storeUrl) {
            long startTime = System.currentTimeMillis();
            this.storeUrl = storeUrl;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks adType as set. setAdType(0) therefore builds with 0, not with the default 1.
         */
        public AdConfigBuilder setAdType(int adType) {
            long startTime = System.currentTimeMillis();
            this.adType = adType;
            this.adTypeSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the secret returned as is by getSecretKey.
         */
        public AdConfigBuilder setSecretKey(String secretKey) {
            long startTime = System.currentTimeMillis();
            this.secretKey = secretKey;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks sceneName as set, so even null overrides the sceneNameDefaultValue constant.
         */
        public AdConfigBuilder setSceneName(String sceneName) {
            long startTime = System.currentTimeMillis();
            this.sceneName = sceneName;
            this.sceneNameSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores scene, which is distinct from sceneName and has no default.
         */
        public AdConfigBuilder setScene(String scene) {
            long startTime = System.currentTimeMillis();
            this.scene = scene;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the Activity Class object; no default.
         */
        public AdConfigBuilder setActivityClass(Class<? extends Activity> activityClass) {
            long startTime = System.currentTimeMillis();
            this.activityClass = activityClass;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks preload as set for build().
         */
        public AdConfigBuilder setPreload(boolean preload) {
            long startTime = System.currentTimeMillis();
            this.preload = preload;
            this.preloadSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks visible as set; the built config can still be changed later through its own
         * setVisible.
         */
        public AdConfigBuilder setVisible(boolean visible) {
            long startTime = System.currentTimeMillis();
            this.visible = visible;
            this.visibleSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getTagResolved.
         */
        public AdConfigBuilder setTag(String tag) {
            long startTime = System.currentTimeMillis();
            this.tag = tag;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores layout; no default.
         */
        public AdConfigBuilder setLayout(String layout) {
            long startTime = System.currentTimeMillis();
            this.layout = layout;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks interactive as set for build().
         */
        public AdConfigBuilder setInteractive(boolean interactive) {
            long startTime = System.currentTimeMillis();
            this.interactive = interactive;
            this.interactiveSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Writes the skipFlag field, which the config reads through isSkip.
         */
        public AdConfigBuilder setSkip(boolean skipFlag) {
            long startTime = System.currentTimeMillis();
            this.skipFlag = skipFlag;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks reward as set for build().
         */
        public AdConfigBuilder setReward(boolean reward) {
            long startTime = System.currentTimeMillis();
            this.reward = reward;
            this.rewardSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the user agent. Null or "" leads getUserAgentOrDefault to return its constant.
         */
        public AdConfigBuilder setUserAgent(String userAgent) {
            long startTime = System.currentTimeMillis();
            this.userAgent = userAgent;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No flag: false unless called with true.
         */
        public AdConfigBuilder setAdEnabled(boolean adEnabled) {
            long startTime = System.currentTimeMillis();
            this.adEnabled = adEnabled;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the value read raw by getUserId and as a fallback by getUserIdResolved.
         */
        public AdConfigBuilder setUserId(String userId) {
            long startTime = System.currentTimeMillis();
            this.userId = userId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getExtraDataResolved.
         */
        public AdConfigBuilder setExtraData(String extraData) {
            long startTime = System.currentTimeMillis();
            this.extraData = extraData;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks cacheDir as set, so the given value, even null, replaces the default constant.
         */
        public AdConfigBuilder setCacheDir(String cacheDir) {
            long startTime = System.currentTimeMillis();
            this.cacheDir = cacheDir;
            this.cacheDirSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getLinkUrlResolved.
         */
        public AdConfigBuilder setLinkUrl(String linkUrl) {
            long startTime = System.currentTimeMillis();
            this.linkUrl = linkUrl;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the initial channelName; the built config can change its own copy with
         * setChannelName.
         */
        public AdConfigBuilder setChannelName(String channelName) {
            long startTime = System.currentTimeMillis();
            this.channelName = channelName;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the initial title; the built config can change it with setTitle.
         */
        public AdConfigBuilder setTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getSettingsResolved.
         */
        public AdConfigBuilder setSettingsJson(String settingsJson) {
            long startTime = System.currentTimeMillis();
            this.settingsJson = settingsJson;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores appVersion; no default.
         */
        public AdConfigBuilder setAppVersion(String appVersion) {
            long startTime = System.currentTimeMillis();
            this.appVersion = appVersion;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No flag: 0 unless set.
         */
        public AdConfigBuilder setPriority(int priority) {
            long startTime = System.currentTimeMillis();
            this.priority = priority;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Makes a new config from the builder's current state without changing the builder.
         * Flagged fields fall back to AdConfig4's static defaults when unset, and the unflagged
         * ones go in as they are. Fields that are not constructor parameters are written after
         * construction, so the object is complete only once this method returns.
         */
        public AdConfig4 build() {
            long startTime = System.currentTimeMillis();
            // Each line chooses between the caller's value and the default by the set flag alone.
            // For example, with maxCountSet false and maxCount 0, resolvedMaxCount is -1.
            int resolvedAdType = !adTypeSet ? AdConfig4.defaultAdType() : adType;
            boolean resolvedLogEnabled = !logEnabledSet ? AdConfig4.defaultLogEnabled() : logEnabled;
            // The default constant applies only when setCacheDir was never called; an explicit
            // null passes through.
            String resolvedCacheDir = !cacheDirSet ? AdConfig4.defaultCacheDir() : cacheDir;
            String resolvedSceneName = !sceneNameSet ? AdConfig4.defaultSceneName() : sceneName;
            boolean resolvedPreload = !preloadSet ? AdConfig4.defaultPreload() : preload;
            boolean resolvedLegacyMode = !legacyModeSet ? AdConfig4.defaultLegacyMode() : legacyMode;
            boolean resolvedClosable = !closableSet ? AdConfig4.defaultClosable() : closable;
            int resolvedMaxCount = !maxCountSet ? AdConfig4.defaultMaxCount() : maxCount;
            boolean resolvedShowClose = !showCloseSet ? AdConfig4.defaultShowClose() : showClose;
            boolean resolvedHidden = !hiddenSet ? AdConfig4.defaultHidden() : hidden;
            boolean resolvedReward = !rewardSet ? AdConfig4.defaultReward() : reward;
            boolean resolvedInteractive = !interactiveSet ? AdConfig4.defaultInteractive() : interactive;
            // Both branches can give null: the default is null, and setLogConfigs(null) also
            // stores null.
            LogConfigE[] resolvedLogConfigs = !logConfigsSet ? AdConfig4.defaultLogConfigs() : logConfigs;
            int resolvedRetryCount = !retryCountSet ? AdConfig4.defaultRetryCount() : retryCount;
            int resolvedSortOrder = !sortOrderSet ? AdConfig4.defaultSortOrder() : sortOrder;
            boolean resolvedFullScreen = !fullScreenSet ? AdConfig4.defaultFullScreen() : fullScreen;
            boolean resolvedVisible = !visibleSet ? AdConfig4.defaultVisible() : visible;
            boolean resolvedFixed = !fixedSet ? AdConfig4.defaultFixed() : fixed;
            // When tagMapSet is false, a new empty HashMap is made for this config alone. When it
            // is true, the caller's map is shared as it is.
            Map resolvedTagMap = !tagMapSet ? AdConfig4.defaultTagMap() : tagMap;
            // The argument order must match the constructor's parameter order exactly. Several
            // neighbouring parameters share a type (String, boolean or int), so a swap would still
            // compile and silently put values into the wrong fields.
            AdConfig4 returnValue = new AdConfig4(resolvedAdType, adEnabled, posId, codeId, sdkKey, appName,
                    platformName, appVersion, sourceName, packageName, channelName, title, subtitle, description,
                    imageUrl, timeout, priority, layout, iconUrl, loadMode, linkUrl, cacheKey, labelText, groupId,
                    extra, storeUrl, deepLink, tag, ruleId, reportId, resolvedLogEnabled, resolvedCacheDir,
                    resolvedSceneName, tagList, debugFlag, skipFlag, secretKey, referrer, userId, sessionId,
                    buttonText, vendorName, settingsJson, autoClose, resolvedPreload, resolvedLegacyMode, userAgent,
                    shareUrl, trackId, scene, extraData, muted, resolvedClosable, resolvedMaxCount,
                    resolvedShowClose, resolvedHidden, sourceUrl, resolvedReward, feedClass, splashClass, listener,
                    callback, activityClass, config, targetUrl, remark, resolvedInteractive, resolvedLogConfigs,
                    landscape, resolvedRetryCount, whiteList, resolvedSortOrder, styleConfig, resolvedFullScreen,
                    resolvedVisible, resolvedFixed, resolvedTagMap);
            // These fields are not constructor parameters, so they are written directly into the
            // new object's private fields, which the nested class may access. token is not among
            // them and stays null.
            returnValue.appId = appId;
            returnValue.networkType = networkType;
            returnValue.sourceKey = sourceKey;
            returnValue.appKey = appKey;
            returnValue.adPosId = adPosId;
            returnValue.platform = platform;
            returnValue.callbackKey = callbackKey;
            returnValue.referrerKey = referrerKey;
            returnValue.feedKey = feedKey;
            returnValue.appVersionKey = appVersionKey;
            returnValue.metaData = metaData;
            // The three booleans here have no flags or defaults, so an unset value arrives as
            // false.
            returnValue.vendorEnabled = vendorEnabled;
            returnValue.positionFetchDeferred = positionFetchDeferred;
            returnValue.splashEnabled = splashEnabled;
            returnValue.extraInfo = extraInfo;
            returnValue.altSource = altSource;
            returnValue.meteorAppId = meteorAppId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return returnValue;
        }

        /**
         * Stores the handler; configs built later receive this same object.
         */
        public AdConfigBuilder setCallback(AdCallbackHandler callback) {
            long startTime = System.currentTimeMillis();
            this.callback = callback;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores subtitle; no default.
         */
        public AdConfigBuilder setSubtitle(String subtitle) {
            long startTime = System.currentTimeMillis();
            this.subtitle = subtitle;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No flag: false unless set.
         */
        public AdConfigBuilder setMuted(boolean muted) {
            long startTime = System.currentTimeMillis();
            this.muted = muted;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getCodeIdResolved.
         */
        public AdConfigBuilder setCodeId(String codeId) {
            long startTime = System.currentTimeMillis();
            this.codeId = codeId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the AppContext.ReadyCallback without calling it.
         */
        public AdConfigBuilder setLoadMode(AppContext.ReadyCallback loadMode) {
            long startTime = System.currentTimeMillis();
            this.loadMode = loadMode;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getRuleResolved.
         */
        public AdConfigBuilder setRuleId(String ruleId) {
            long startTime = System.currentTimeMillis();
            this.ruleId = ruleId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No flag: false unless set.
         */
        public AdConfigBuilder setLandscape(boolean landscape) {
            long startTime = System.currentTimeMillis();
            this.landscape = landscape;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getLabelTextResolved.
         */
        public AdConfigBuilder setLabelText(String labelText) {
            long startTime = System.currentTimeMillis();
            this.labelText = labelText;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getAppNameResolved.
         */
        public AdConfigBuilder setAppName(String appName) {
            long startTime = System.currentTimeMillis();
            this.appName = appName;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getPlatformNameResolved.
         */
        public AdConfigBuilder setPlatformName(String platformName) {
            long startTime = System.currentTimeMillis();
            this.platformName = platformName;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores targetUrl; no default.
         */
        public AdConfigBuilder setTargetUrl(String targetUrl) {
            long startTime = System.currentTimeMillis();
            this.targetUrl = targetUrl;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores packageName; no default.
         */
        public AdConfigBuilder setPackageName(String packageName) {
            long startTime = System.currentTimeMillis();
            this.packageName = packageName;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks logConfigs as set; since the default is also null, only a non-null array changes
         * the outcome.
         */
        public AdConfigBuilder setLogConfigs(LogConfigE[] logConfigs) {
            long startTime = System.currentTimeMillis();
            this.logConfigs = logConfigs;
            this.logConfigsSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks sortOrder as set for build().
         */
        public AdConfigBuilder setSortOrder(int sortOrder) {
            long startTime = System.currentTimeMillis();
            this.sortOrder = sortOrder;
            this.sortOrderSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No flag: 0 unless set.
         */
        public AdConfigBuilder setTimeout(int timeout) {
            long startTime = System.currentTimeMillis();
            this.timeout = timeout;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores buttonText; no default.
         */
        public AdConfigBuilder setButtonText(String buttonText) {
            long startTime = System.currentTimeMillis();
            this.buttonText = buttonText;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getDeepLinkResolved.
         */
        public AdConfigBuilder setDeepLink(String deepLink) {
            long startTime = System.currentTimeMillis();
            this.deepLink = deepLink;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Marks fixed as set for build().
         */
        public AdConfigBuilder setFixed(boolean fixed) {
            long startTime = System.currentTimeMillis();
            this.fixed = fixed;
            this.fixedSet = true;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores posId, returned unresolved by getPosId.
         */
        public AdConfigBuilder setPosId(String posId) {
            long startTime = System.currentTimeMillis();
            this.posId = posId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getCacheKeyResolved.
         */
        public AdConfigBuilder setCacheKey(String cacheKey) {
            long startTime = System.currentTimeMillis();
            this.cacheKey = cacheKey;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores shareUrl; no default.
         */
        public AdConfigBuilder setShareUrl(String shareUrl) {
            long startTime = System.currentTimeMillis();
            this.shareUrl = shareUrl;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores the fallback for getExtraResolved.
         */
        public AdConfigBuilder setExtra(String extra) {
            long startTime = System.currentTimeMillis();
            this.extra = extra;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores imageUrl; no default.
         */
        public AdConfigBuilder setImageUrl(String imageUrl) {
            long startTime = System.currentTimeMillis();
            this.imageUrl = imageUrl;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stores trackId; no default.
         */
        public AdConfigBuilder setTrackId(String trackId) {
            long startTime = System.currentTimeMillis();
            this.trackId = trackId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            // Joins each field with fixed text pieces in declaration order. Arrays.deepToString
            // lists the logConfigs elements and yields "null" for a null array, where plain
            // concatenation would print only the array's type and hash.
            String returnValue = StringDecoder.decode(new byte[] {}, new byte[] {}) + adType
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + adEnabled
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + posId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + codeId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sdkKey
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + appName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + platformName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + appVersion
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + channelName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + title
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + subtitle
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + description
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + imageUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + timeout
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + priority
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + layout
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + iconUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + loadMode
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + linkUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + cacheKey
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + labelText
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + groupId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + extra
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + storeUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + deepLink
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + tag
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + ruleId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + reportId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + logEnabled
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + cacheDir
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + tagList
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + debugFlag
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + skipFlag
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + secretKey
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + referrer
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + userId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sessionId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + buttonText
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + vendorName
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + settingsJson
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + autoClose
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + preload
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + legacyMode
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + userAgent
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + shareUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + trackId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + scene
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + extraData
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + muted
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + closable
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + maxCount
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + showClose
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + hidden
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + reward
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + feedClass
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + splashClass
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + listener
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + callback
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + activityClass
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + config
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + targetUrl
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + remark
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + interactive
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + Arrays.deepToString(logConfigs)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + landscape
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + retryCount
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + whiteList
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + sortOrder
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + styleConfig
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + fullScreen
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + visible
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + fixed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + tagMap
                    + StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569220L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return returnValue;
        }
    }
}
