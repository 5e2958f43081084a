/*
 * Decides whether an ad source may show ads and builds per-position settings for it, using a
 * strategy config that is loaded in the background. Callers get the shared instance and call init
 * once, which installs a default config and starts the load. After that they query by source id or
 * by position type. A source id resolves to a position type through the per-source cache first and
 * the config's source lists second. Position type 5 is further gated by a persisted shown flag
 * that markFirstShown sets.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * 类描述：广告开关管理类<br/>
 */
public class AdShowManager implements AdController3 {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean ENABLED = true;

    /**
     * Static, so once created it is kept for the life of the process.
     */
    private static AdController3 sInstance;

    private static final String KEY_SHOWN_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Reads the stored strategies; loadConfig is the only place it is used.
     */
    private final AdPresetStrategyLoader configCache = new AdPresetStrategyLoader();

    /**
     * Volatile so the config written by the background load is seen by threads calling the query
     * methods; it is null until init runs.
     */
    private volatile AdConfig6 config;

    /**
     * Creates the manager on the first call and returns that stored instance afterwards.
     */
    public static AdController3 getInstance() {
        long timeFunction = System.currentTimeMillis();
        if (sInstance == null) {
            sInstance = new AdShowManager();
        }
        AdController3 aRet = sInstance;
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569035L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    @Override
    public void init(Context context) {
        long timeFunction = System.currentTimeMillis();
        long timeItem = System.currentTimeMillis();
        // Installing a default config before the load means queries made during loading read that
        // default instead of null.
        config = new AdConfig6();
        // The start time is captured before the task is queued, so the log line in loadConfig
        // reports the load time including any wait for the task to run.
        ThreadUtils3.executeTask(() -> loadConfig(context, timeItem));
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569035L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadConfig(Context context, long timeStart) {
        long timeFunction = System.currentTimeMillis();
        // Replaces the default config in one volatile write once the strategies are read.
        config = configCache.loadStrategies(context);
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - timeStart));
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569036L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAdAllowed(String adSource) {
        long timeFunction = System.currentTimeMillis();
        // An unknown source resolves to 0, which is allowed only if the config lists a position of
        // type 0.
        boolean aRet = isPositionAllowed(getPositionType(adSource));
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569036L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    private boolean isPositionAllowed(int adPositionType) {
        long timeFunction = System.currentTimeMillis();
        // All three must hold: a config exists, it is enabled, and it lists this position type.
        boolean aRet = config != null
                && config.enabled
                && isPositionInConfig(adPositionType);
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569036L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    private boolean isPositionInConfig(int adPositionType) {
        long timeFunction = System.currentTimeMillis();
        if (config != null && config.enabled) {
            // Linear scan; the first position whose type matches ends the search.
            for (AdConfig6.AdPosition position : config.positions) {
                if (adPositionType == position.positionType) {
                    long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
                    if (timeFunctionEnd > 1712717569036L) {
                        System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569036L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private int getPositionType(String adSource) {
        long timeFunction = System.currentTimeMillis();
        // A per-source config, when found, decides the type, and the strategy config is not
        // consulted.
        PositionConfigBean positionConfig = AdConfigCache.loadPositionConfig(adSource);
        if (positionConfig != null) {
            int aRet = positionConfig.getAdPositionType();
            long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
            if (timeFunctionEnd > 1712717569036L) {
                System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return aRet;
        }
        // Fallback: the first position whose source id list contains an equal string gives the
        // type; positions with no list are skipped.
        if (config != null && config.enabled) {
            for (AdConfig6.AdPosition position : config.positions) {
                List<String> adSourceList = position.sourceIds;
                if (adSourceList != null) {
                    for (String source : adSourceList) {
                        if (source.equals(adSource)) {
                            int aRet = position.positionType;
                            long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
                            if (timeFunctionEnd > 1712717569036L) {
                                System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return aRet;
                        }
                    }
                }
            }
        }
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569036L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 0 means no type was found, because nothing matched or the config is missing or disabled.
        return 0;
    }

    /**
     * Never returns null: with no matching position, or with a missing or disabled config, it
     * returns a freshly built default position.
     */
    private AdConfig6.AdPosition getPositionItem(int adPositionType) {
        long timeFunction = System.currentTimeMillis();
        AdConfig6.AdPosition aRet = null;
        if (config != null && config.enabled) {
            for (AdConfig6.AdPosition position : config.positions) {
                if (adPositionType == position.positionType) {
                    aRet = position;
                    break;
                }
            }
        }
        if (aRet == null) {
            aRet = new AdConfig6.AdPosition();
        }
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569036L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    private boolean isFirstTimeShow(String sourceId) {
        long timeFunction = System.currentTimeMillis();
        MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag defaults to false, so it reads as not shown until markFirstShown stores true.
        boolean isCacheEnable = mmkv.getBoolean(KEY_SHOWN_FLAG, false);
        // True only on a first launch before the flag is set. Once markFirstShown runs with type
        // 5, the MMKV-persisted flag keeps this false on later launches.
        boolean aRet = UsageTracker.firstLaunch && !isCacheEnable;
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569036L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    @Override
    @NonNull
    public PositionConfigHolder getAdResult(String sourceId, boolean enabled) {
        long timeFunction = System.currentTimeMillis();
        // Starts from a holder with caching off; callers get this unless every gate below passes.
        PositionConfigHolder aRet = new PositionConfigHolder();
        aRet.cacheEnabled = false;
        // When enabled is false, no lookup is made at all.
        if (!enabled) {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
            if (timeFunctionEnd > 1712717569035L) {
                System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return aRet;
        }
        int adPositionType = getPositionType(sourceId);
        boolean isStartSplash = adPositionType == 5;
        boolean isFirstShow = isFirstTimeShow(sourceId);
        boolean isPositionAllowed = isPositionAllowed(adPositionType);
        // Example: a source resolving to type 5 on first launch, with the flag unset and an
        // enabled config listing type 5, gets that position's settings; any other type gets the
        // default holder.
        boolean allow = isStartSplash && isFirstShow && isPositionAllowed;
        if (allow) {
            AdConfig6.AdPosition position = getPositionItem(adPositionType);
            aRet = position.toSettings(true);
        }
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isStartSplash + StringDecoder.decode(new byte[]{}, new byte[]{}) + isFirstShow + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPositionAllowed);
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), (allow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569035L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    @Override
    @NonNull
    public PositionConfigHolder getAdResultByType(String sourceId, int positionType) {
        long timeFunction = System.currentTimeMillis();
        // A positionType of 0 asks for the type to be resolved from the source id.
        int adPositionType = positionType;
        if (positionType == 0) {
            adPositionType = getPositionType(sourceId);
        }

        // Unlike getAdResult, there is no type-5 or first-launch gate here: any type listed in an
        // enabled config gets its settings.
        if (isPositionInConfig(adPositionType)) {
            AdConfig6.AdPosition position = getPositionItem(adPositionType);
            PositionConfigHolder aRet = position.toSettings(true);
            long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
            if (timeFunctionEnd > 1712717569035L) {
                System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return aRet;
        }

        // Types the config does not list, including an unresolved 0 when no position has type 0,
        // get a holder with caching off.
        PositionConfigHolder aRet = new PositionConfigHolder();
        aRet.cacheEnabled = false;
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569035L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    @Override
    public void markFirstShown(String sourceId, int positionType) {
        long timeFunction = System.currentTimeMillis();
        // Only type 5 records the flag; calls with any other type have no effect.
        if (positionType == 5) {
            MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Once this is stored, isFirstTimeShow returns false, which closes the getAdResult
            // gate for type 5.
            mmkv.putBoolean(KEY_SHOWN_FLAG, true);
        }
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569035L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
