/*
 * Drives one ad position's load and show cycle. Every entry point that starts a load (loadBidding,
 * loadWaterfall, retryLoad, setAdLoader and the others) first clears the request-kind bits, then
 * sets its own bits and calls startAdLoad. startAdLoad then either replays a pool config it
 * already holds, reuses a loader kept by the pool, queue or factory caches, or asks
 * AdPositionConfigLoader for the position config with an ErrorLogger as handler.
 * ErrorLogger.onConfigLoaded builds a scheduler chain through requestAd, starts it and posts a
 * main-thread timeout of the chain limit times the chain length. The CompositeAdListener from
 * setAdListener handles loaded, failed and closed events, cancels that timeout through reset and
 * moves surviving loaders into a cache. Per-request state lives in AdDataHolder entries keyed by
 * request id, which loadAd settles once per key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
/**
 * 广告加载服务
 */
public class AdLoadController {

    /**
     * Bit set by loadWaterfall (through loadFlagged256) and by resetState. hasEnterCache reads it,
     * so isBannerMode and the banner report type chosen in loadAd follow it.
     */
    private static final int FLAG_256 = 256;

    /**
     * Bit set by loadBidding (through loadFlagged512) and by restartLoad. checkFlag512 reads it.
     * Either this bit or FLAG_2048 makes isBiddingMode true, and that choice picks the repository
     * wrapper in getRequestParams and the bidding flag sent to the orchestrator.
     */
    private static final int FLAG_512 = 512;

    /**
     * Bit set only by setAdLoader, so useSharedLoader sets it too. isFlagEight and
     * isResumedRequest read it. Together with a non-null adLoader it sends startAdLoad and
     * onConfigLoaded to prepareAndLoad with that loader, and it makes resumed requests key caches
     * by position type.
     */
    private static final int FLAG_8 = 8;

    /**
     * Bit set only by reloadAd. isLogEnabled reads it, which makes isReportEnabled true and turns
     * on the extra position logging in the composite callback's loaded and failed handlers.
     */
    private static final int FLAG_1 = 1;

    /**
     * Bit set only by addFlag16, which ORs it in without clearing the other bits. It therefore
     * lasts until the next entry point calls resetFlags. isBackgroundRequest and checkFlag16 read
     * it.
     */
    private static final int FLAG_16 = 16;

    /**
     * Bit set by loadBiddingSync through startLoadWithFlags, together with the preload bit. It
     * makes both isSplashMode and isBiddingMode true, so the bidding wrapper wins over the store
     * wrapper the preload bit would otherwise pick.
     */
    private static final int FLAG_2048 = 2048;

    /**
     * Bit set by setLoadRequest, and so by bindRecord, marking a relay request. It makes
     * getStateCode answer 2 first and blocks shouldQueueRequest. With a non-null record it also
     * turns on the detailed report fields in loadAd.
     */
    private static final int FLAG_4 = 4;

    /**
     * Bit set only by setAdConfig. With adConfig2 present it sends startAdLoad down the pool-item
     * replay path. It also selects the store cache in dispatchAdRequest and gives the state code
     * 6.
     */
    private static final int FLAG_1024 = 1024;

    /**
     * Bit set by loadWaterfallSync through loadFlagged128. Its value 128 equals FLAG_EXPIRED, so
     * that entry point also makes isExpired true. This affects getStateCode, fillReportStatus and
     * the reference handling in startLoad.
     */
    private static final int FLAG_128 = 128;

    /**
     * Preload bit, set by restartWithFlag2, by all three loadFlagged methods and by
     * startLoadWithFlags. It makes isPreloadRequest true and enables the preload reuse branch of
     * startAdLoad. It selects the store wrapper in getRequestParams unless a bidding bit is also
     * set.
     */
    private static final int FLAG_2 = 2;

    /**
     * Bit set only by configurePosition. Its value 64 equals FLAG_RETRY, so hasEnterRetry,
     * isRetryRequest and isRepositoryMode all read the same bit. Loaded loaders then go into the
     * repository instead of the queue.
     */
    private static final int FLAG_64 = 64;

    /**
     * Bit set by startLoadBasic, restartLoad and resetState. Its value 32 equals FLAG_CACHED, so
     * isCacheRequest reads it. It also makes isReportEnabled true, which is what runs the session
     * report, queueing and reuse checks in startAdLoad.
     */
    private static final int FLAG_32 = 32;

    @Deprecated
    public static final String LEGACY_TAG = StringDecoder.li1llI1ll(new byte[]{},
            new byte[]{});

    public static long loadTimeoutMillis = 5000L;

    private String adPositionTypeName;
    private int adPositionType2;
    /**
     * 上下文
     */
    private Context context;

    /**
     * Despite its name, this is the in-progress flag. startAdLoad raises it with compareAndSet at
     * the start of a reporting load, and reset or registerWithManager lowers it. While it stays
     * raised, onLoadTimeout and onRequestFinished treat the request as unanswered and fail it with
     * code 500, and a second reporting startAdLoad returns early.
     */
    private final AtomicBoolean hasTimedOut;
    /**
     * Main-looper handler that carries the delayed load timeout posted by onConfigLoaded. reset
     * and pauseLoading remove every callback on it, which is how a loaded or failed event cancels
     * the pending timeout.
     */
    private final Handler handler;
    /**
     * Holds adPosition from the constructor and is returned by getSlotId. setSlotId writes
     * context2 instead.
     */
    private final String slotId;
    /**
     * Per-position reporter created from adPosition. It is reset at each startAdLoad and receives
     * configs, strategies, load times and results. getCacheManager exposes it to ErrorLogger and
     * the callback overrides.
     */
    private final AdRequestController adEventReporter;
    /**
     * Cache key for pool, queue and wrapper lookups. startAdLoad and onConfigLoaded set it from
     * buildPositionKey or the position type, and selectLoader rewrites it from the winning
     * loader's origin. getRequestParams, dispatchAdRequest and onAdLoaded's cache put read it.
     */
    public String adPositionKey;
    /**
     * One AdDataHolder per request key, normally a request id. getOrCreateTaskConfig fills it
     * lazily; loadAd, the report helpers, ErrorLogger and BidConfigHolder read and update the same
     * entries.
     */
    private final Map<String, AdDataHolder> adCache = new ConcurrentHashMap<>();
    /**
     * Loader handed in through setAdLoader. hasCachedAdLoader needs it non-null before startAdLoad
     * or onConfigLoaded reuses it through prepareAndLoad.
     */
    private AdLoader adLoader;
    /**
     * View state from the caller. A paused state blocks loading, and an active one enables preload
     * in the config request. Its label and JSON feed reports. release clears it, and showAdOnMain
     * replaces it when given a new one.
     */
    private ViewState adConfig;
    /**
     * Head of the current scheduler chain. requestAd builds it through AdLoadOrchestrator, and
     * startLoad and prepareAndLoad build it through SplashAdController. The state queries and
     * showAd walk or use the chain from here.
     */
    private AdBaseScheduler adRequest;
    /**
     * Pool item given to setAdConfig. needsPostLoad and handleResponse read its item instead of
     * requesting a fresh config.
     */
    private BottomAdPoolItemWrapper adConfig2;
    /**
     * Cache wrapper that getRequestParams builds once, from the flags and key present at its first
     * call, and reuses afterwards.
     */
    private AdSource adCacheWrapper;
    /**
     * 回调
     */
    private CompositeAdListener adCallback;
    /**
     * Extra config listener that load(Activity,int) creates when no local config exists.
     * ErrorLogger forwards both config and error events to it before its own handling.
     */
    private AdRequestListener adListener;
    /**
     * Listeners added through addListener. The list object is passed to each CompositeAdListener
     * that setAdListener builds.
     */
    private List<AdListener2> adItems = new CopyOnWriteArrayList<>();
    /**
     * High-price pool config given to configurePosition. handleResult replays it as a config
     * result, and getBidLimitEcpm reads its bid limit.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Request id taken from ReportBuilder.fetchCachedString at each startAdLoad. It keys the task
     * holder for retries, is passed to proxy loaders and loadBestAd's cache lookups, and is
     * written into reports.
     */
    private String adPosKey;
    private long adPositionType;
    /**
     * Virtual position id, copied from the position config's getVAdPosId. When non-empty it
     * becomes the RequestQueue2 key, the placement and the position key.
     */
    private String context2;
    private String adSceneKey;
    private String adKey;
    private TextHolder textHolder;
    /**
     * Set only by release and not cleared anywhere in this class. A released controller therefore
     * stays blocked; recreate builds a working one.
     */
    private final AtomicBoolean isCancelled = new AtomicBoolean();

    /**
     * Request-kind bit set. Each method that calls startAdLoad first calls resetFlags and then
     * adds its own bits. A value of 0 means no entry point has run, which makes doLoad and
     * load(Activity,int) do nothing.
     */
    private int flags = 0;
    private long configTimeMillis;
    /**
     * Record given to setLoadRequest. It supplies the ratio and revision for config requests, and
     * the start time, token, label, ratio and address for the detailed reports in loadAd.
     */
    private Record loadRequest;
    private StringBuilder logBuilder;
    /**
     * Set when doLoad commits to a loader; cleared at startAdLoad and at chain start in
     * onConfigLoaded. While set, getActiveLoader falls back to loadBestAd when the chain has no
     * valid top loader.
     */
    private boolean isReady = false;
    /**
     * Set by startLoad, both on this controller and on the controller that owns the loader.
     * pauseLoading clears it. While it is set, startAdLoad skips its shortcut that reports an
     * existing loader as loaded.
     */
    private boolean loading;
    /**
     * False until reset runs after the first loaded or failed event. Once true, doLoad shows a
     * held loader directly, load(Activity,int) fails at once when there is no config, and
     * registerWithManager stops failing queued requests.
     */
    private boolean hasCache;
    /**
     * Loader chosen for showing by doLoad. loadAd prefers it when it belongs to the requested
     * position and pays more than the chain's top loader.
     */
    private AdLoader currentLoader = null;
    /**
     * Load start time passed to configurePosition. handleResult stores it as the task's duration
     * base.
     */
    private long loadStartTime;
    /**
     * Uptime taken just before the config lookup in startAdLoad. requestAd passes the time elapsed
     * since then to the orchestrator, and resumed requests report it as their request time.
     */
    private long createTime;
    /**
     * Cleared at each startAdLoad and by BidConfigHolder.pause. Set by BidConfigHolder.start and
     * by the failed handler for one marker message. It is volatile so a write on one thread is
     * seen by BidConfigHolder.isValid on another.
     */
    public volatile boolean bidInProgress;
    /**
     * Set to true when the ad closes, and cleared by requestAd. In debug mode, requestAd warns
     * when it replaces a chain whose loader is still alive while this flag is false.
     */
    private boolean isPreloadMode;

    /**
     * Delegates with no view state and no listener. The full constructor still installs a
     * composite callback.
     */
    public AdLoadController(Context context, @NonNull TextHolder textHolder) {
        this(context, textHolder, null, null);
    }

    /**
     * 处理广告请求响应结果, 进行加载或者错误处理
     */
    private void handleResponse() {
        long startTime = System.currentTimeMillis();
        AppLog.debug(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        if (adConfig2 != null && adConfig2.getItem() != null) {
            // A fresh request id keys a new task holder. The timestamp stored here is what loadAd
            // later subtracts to get the load time.
            String positionKey = ReportBuilder.fetchCachedString();
            getOrCreateTaskConfig(positionKey).setTimestamp(SystemClock.uptimeMillis());
            // A successful item runs through ErrorLogger.onConfigLoaded exactly as a fetched
            // config would. Otherwise onError reports code -1 with the item's error message.
            if (adConfig2.getItem().isSuccess()) {
                new ErrorLogger(this, positionKey).onConfigLoaded(adConfig2.getItem());
            } else {

                new ErrorLogger(this, positionKey).onError(-1, adConfig2.getItem().errorMsg);
            }
        } else {
            // Without a pool item there is nothing to load, so the failure goes straight to the
            // callback.
            if (adCallback != null) {
                adCallback.onAdFailed(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets ErrorLogger reach the private updateChainStatus once a chain is
     * built.
     */
    public static void performStep(AdLoadController yourClassInstance, String interstitialConfig) {
        long startTime = System.currentTimeMillis();
        yourClassInstance.updateChainStatus(interstitialConfig);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 选择最合适的加载器实例
     * 策略：比较缓存中的加载器和新建的加载器，筛选出最优的那个
     * 如果没有合适的加载器，返回null
     *
     */
    private AdLoader selectLoader(PositionConfigBean adPoolModel, boolean checkCache) {
        long startTime = System.currentTimeMillis();

        // Both keys read adPositionKey, so pool, queue and factory lookups share one key, while
        // sourceKey is the position type as text.
        String cacheId = getCacheKey();
        String currentCacheKey = getCacheKey();
        String sourceKey = getPositionTypeText();
        // A ready view state skips the position pool entirely.
        boolean isActive = getViewState() != null && getViewState().getReady();

        AdLoader poolLoader = null;
        AdLoader factoryLoader = null;
        AdLoader queueLoader = null;

        // The pool loader is taken only when the view is not ready and PositionPoolManager allows
        // this position. On a miss, the pool is asked to fetch one for later calls.
        if (!isActive && PositionPoolManager.getInstance().canShowPosition(adPositionTypeName, adPoolModel)) {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            poolLoader = AdCacheManager2.getAdRepository().getLoader(currentCacheKey, false);
            if (poolLoader != null) {
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + poolLoader.getPositionId());
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + poolLoader.getEcpm());
            } else {
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                        new byte[]{}));
                PositionPoolManager.getInstance().requestPositionAd(currentCacheKey);
            }
        } else if (isActive) {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }

        // The factory is always asked for a loader. hasCache records whether the factory really
        // holds one under this key, and that decides below whether a factory-only result counts.
        factoryLoader = AdCacheManager2.getAdFactory().createLoader(sourceKey, getSlotKey(), getPlacement(), false);
        boolean hasCache = AdCacheManager2.getAdFactory().containsLoader(cacheId, sourceKey);
        if (factoryLoader != null) {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + factoryLoader.getPositionId());
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + factoryLoader.getEcpm());
        } else {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }

        // The queue is consulted only when the position config enables caching; otherwise the
        // queue candidate stays null.
        if (adPoolModel.isEnableCache()) {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}));
            queueLoader = AdCacheManager2.getAdQueue().fetchLoader(cacheId);
            if (queueLoader != null) {
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + queueLoader.getPositionId());
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                        + queueLoader.getEcpm());
            } else {
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
        } else {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}));
            queueLoader = null;
        }

        // pickBetterLoader returns its first argument on a tie, so the pool beats the factory on
        // equal ecpm and the queue beats both. Example: pool 3.0, factory 5.0 and queue 5.0 give
        // the factory first; then the queue loader wins 5.0 against 5.0.
        AdLoader bestLoader = pickBetterLoader(poolLoader, factoryLoader);
        bestLoader = pickBetterLoader(queueLoader, bestLoader);

        // A factory loader alone is dropped unless the factory confirmed it holds one for this
        // key; the caller then gets null.
        if (poolLoader == null && queueLoader == null && !hasCache) {
            AppLog.debug(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            bestLoader = null;
        }

        if (bestLoader != null) {
            // A losing pool loader records its own ecpm and the winning ecpm in its config. In the
            // example above these are 3.0 and 5.0.
            if (poolLoader != null && bestLoader != poolLoader) {
                poolLoader.getPositionConfig().setOwnEcpm(poolLoader.getEcpm());
                poolLoader.getPositionConfig().setWinnerEcpm(bestLoader.getEcpm());
            }
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}) + bestLoader.getPositionId());

            // With checkCache true this only peeks and does not mark the loader used. The preload
            // branches rely on this because they only report loaded.
            if (!checkCache) {
                bestLoader.markUsed();
            }
            // adPositionKey follows the winner's origin, so the cache put in onAdLoaded later uses
            // the key that matches where the loader came from.
            if (bestLoader.isFromPositionPool()) adPositionKey = currentCacheKey;
            else if (bestLoader.isFromLoaderCache()) adPositionKey = sourceKey;
            else adPositionKey = cacheId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569214L) {
                System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return bestLoader;
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 释放资源，取消当前加载器并清理上下文对象
     */
    public void release() {
        long startTime = System.currentTimeMillis();

        AppLog.debug(adKey, this + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        // After this, isLoadBlocked stays true, so startAdLoad, doLoad and the ErrorLogger
        // callbacks return early for this controller.
        isCancelled.set(true);  // 标记已取消

        if (adCallback != null) {
            adCallback.setDelegate(null);
        }

        AdLoader loaderToRelease = getCurrentLoader();
        if (loaderToRelease != null) {
            // The loader is stopped and destroyed only when RequestQueue2 lets this controller
            // load and the loader is cancelable. A controller still waiting in that queue keeps
            // its loader.
            if (!RequestQueue2.getInstance().canLoad(this)) {
                AppLog.debug(adKey, this + StringDecoder.li1llI1ll(new byte[]{},
                        new byte[]{}));
            } else if (loaderToRelease.isCancelable()) {
                AppLog.debug(adKey, this + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loaderToRelease);
                releaseLoader(loaderToRelease);
            }
        }

        context = null;  // 清理上下文
        adConfig = null;  // 清理配置对象
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter for the request id; returns the value it stored.
     */
    public static String updateAdPosKey(AdLoadController controller, String adPosKey) {
        long startTime = System.currentTimeMillis();
        controller.adPosKey = adPosKey;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adPosKey;
    }

    /**
     * Returns slotId, which is adPosition, not context2.
     */
    public static String getSlotId(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String slotId = controller.slotId;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Static setter used by ErrorLogger; returns the stored type.
     */
    public static int setAdPositionType2(AdLoadController controller, int adPositionType2) {
        long startTime = System.currentTimeMillis();
        controller.adPositionType2 = adPositionType2;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adPositionType2;
    }

    /**
     * 结束本次请求，若已超时则通知加载失败
     */
    private void onRequestFinished(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The reporter is told first. The failure follows only if the in-progress flag is still
        // raised, which means no loaded or failed event has run reset.
        adEventReporter.doLoad(this);
        if (hasTimedOut.get()) {
            // Code 500 marks a request that ended without any answer.
            notifyLoadFailed(new AdLoadError(500,
                    StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{})));
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /** 告诉外部监听本次加载失败 */
    private void notifyLoadFailed(ResultInfo error) {
        // The callback receives the error in its toString form.
        if (adCallback != null) {
            adCallback.onAdFailed(error.toString());
        }
    }

    /**
     * ErrorLogger reads this as the request time of resumed requests.
     */
    public static long getCreatedTime(AdLoadController controller) {
        return controller.createTime;
    }

    /** 加载超时：请求仍未结束时按失败结束 */
    public static void onLoadTimeout(AdLoadController controller) {
        // Runs from the delayed task posted in onConfigLoaded. reset removes that task and lowers
        // the flag, so this check passes only when no result arrived in time.
        if (controller.hasTimedOut.get()) {
            controller.onRequestFinished(controller.currentLoader);
        }
    }

    public static boolean isTimedOut(AdLoadController controller) {
        return controller.hasTimedOut.get();
    }

    // ---- 调用方用到的访问器 ----

    public String getPositionId() {
        // positionId equals adPosition, set in the constructor.
        return positionId;
    }

    /** 广告源键：配置里有映射时是源键，否则是广告位 id */
    public String getSourceId() {
        return sourceAdKey != null ? sourceAdKey : adPosition;
    }

    /**
     * adKey is built in the constructor from adPosition and tags every log line of this
     * controller.
     */
    public String getAdTag() {
        return adKey;
    }

    public String getLogPrefix() {
        return adKey;
    }

    /** 排队等待同一虚拟广告位时用的键 */
    public String getRequestKey() {
        return context2;
    }

    /**
     * Returns the view state in adConfig; selectLoader reads its ready bit.
     */
    public ViewState getViewState() {
        return adConfig;
    }

    public AdListener2 getCallback() {
        return adCallback;
    }

    /**
     * Static setter that the close handler uses; returns the stored value.
     */
    public static boolean setPreloadMode(AdLoadController controller, boolean isPreloadMode) {
        long startTime = System.currentTimeMillis();
        controller.isPreloadMode = isPreloadMode;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return isPreloadMode;
    }

    public static String getContext2(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String context2 = controller.context2;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return context2;
    }

    /**
     * Exposes the timeout handler so ErrorLogger can clear older timeouts and post a new one.
     */
    public static Handler getHandler(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Handler handler = controller.handler;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569214L) {
            System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @Deprecated
    public static final String LEGACY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int MAX_ITEMS = 8;
    private final String adPosition;

    /**
     * Binds the chosen loader to the current chain and tells the chain it is loaded. doLoad calls
     * it when the task is already running, and loadAd calls it on the first pass for a key.
     */
    private void showLoadedAd(PositionConfigBean item) {
        long startTime = System.currentTimeMillis();
        final AdLoader loader = currentLoader;
        // Both the loader and the chain must exist; otherwise the pair is only logged.
        if (loader != null && this.adRequest != null) {
            loader.setScheduler(this.adRequest);
            if (toAdInfo(this.currentLoader) != null) {
                final AdLoader shownLoader = this.currentLoader;
                this.adRequest.onLoaded(shownLoader);
            } else {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adRequest);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares by ecpm and returns the first argument on a tie. A null on either side returns the
     * other one, and two nulls return null.
     */
    private AdLoader pickBetterLoader(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        if (second == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        if (first == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return second;
        } else {
            if (first.getEcpm() >= second.getEcpm()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569214L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return first;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569214L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return second;
            }
        }
    }

    /**
     * Bridge that lets ErrorLogger run the private requestAd with the config it received.
     */
    public static void putAd(AdLoadController controller, String key, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        controller.requestAd(key, bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called after each loaded or failed event. It drops the pending timeout and lowers the
     * in-progress flag, so onLoadTimeout then does nothing. It also sets hasCache, which changes
     * how doLoad, load(Activity,int) and registerWithManager behave from then on.
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        hasTimedOut.compareAndSet(true, false);
        hasCache = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows through the current chain, passing the given value unchanged. After release, or before
     * any chain exists, it does nothing.
     */
    private void showAd(Activity activity, int remainTime) {
        long startTime = System.currentTimeMillis();
        if (!isCancelled() && adRequest != null) {
            // The request is recorded and its unit id reported before the chain's show call.
            adEventReporter.recordRequest(this, adPosition, adRequest.getAdUnitId());
            ReportBuilder.sendStringPair(adPosition, adRequest.getAdUnitId());
            adRequest.showAd(activity, remainTime);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader given to setAdLoader, which ErrorLogger reuses for resumed requests.
     */
    public static AdLoader getLoader(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = controller.adLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Picks the loader doLoad will show. It starts with the first loader from AdLoaderChooser,
     * then takes the better of the cache wrapper's mode 0 and mode 1 loaders. The cached pick
     * replaces the chooser's unless the chooser pays strictly more. Example: chooser 4.0, mode 0
     * null and mode 1 4.0 give the mode 1 loader. The bid floor is not applied here; doLoad checks
     * it afterwards.
     */
    private AdLoader loadBestAd() {
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderChooser.chooseLoaders(adPosition, this, null, true, false);
        // Only the first returned loader is used; a null or empty array leaves no chooser
        // candidate.
        AdLoader bestLoader = loaders != null && loaders.length > 0 ? loaders[0] : null;

        if (bestLoader != null) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getRequestId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getLoadTime()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
        }
        // Cached candidates need a cache key. With no key both stay null and only the chooser's
        // loader can win.
        String handlerTag = getCacheKey();
        AdLoader cachedLoader;
        AdLoader otherCachedLoader;
        if (handlerTag != null) {
            // The wrapper is asked twice, with the cache key, the request id and mode 0 or 1. If
            // the wrapper does not exist yet, getRequestParams builds it here from the current
            // flags.
            cachedLoader = loadFromSource(handlerTag, adPosKey, 0);
            if (cachedLoader != null) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getAdType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getRequestId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getLoadTime()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
            }
            otherCachedLoader = loadFromSource(handlerTag, adPosKey, 1);
            if (otherCachedLoader != null) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + otherCachedLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherCachedLoader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherCachedLoader.getAdType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherCachedLoader.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherCachedLoader.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherCachedLoader.getRequestId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherCachedLoader.getLoadTime()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
            }
        } else {
            cachedLoader = null;
            otherCachedLoader = null;
        }
        // 取 ecpm 较高者，相同时后者优先
        if (otherCachedLoader != null && (cachedLoader == null || !(cachedLoader.getEcpm() > otherCachedLoader.getEcpm()))) {
            cachedLoader = otherCachedLoader;
        }
        if (cachedLoader != null && (bestLoader == null || !(bestLoader.getEcpm() > cachedLoader.getEcpm()))) {
            bestLoader = cachedLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    private static final int BUFFER_SIZE = 512;

    /**
     * Moves the response to the main thread before the reporter sees it.
     */
    private void postTask(ResultInfo result) {
        long startTime = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> handleCacheResult(result));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 广告加载的超时时间
    public static long DEFAULT_TIMEOUT_MS = 5000L;

    private static final int DEFAULT_BUFFER_SIZE = 256;
    private static final int FLAG_RETRY = 0x040;
    private static final int FLAG_EXPIRED = 0x080;

    private final String positionId;
    private final String sourceLabel;

    /**
     * Branch point for every load entry point, run after the flag bits are set. It fails when the
     * SDK is not initialised, stops silently when blocked, and fails when the server closed this
     * position. Next it replays pool configs. Reporting requests then register the session, may
     * queue behind the same virtual position, claim the in-progress flag and try to reuse a
     * loader. Resumed and preload requests have their own reuse branches. Everything else requests
     * the position config with an ErrorLogger as handler.
     */
    private void startAdLoad() {
        long startT = System.currentTimeMillis();
        // Without SDK initialisation the callback fails at once.
        if (!AppBootstrap2.isInitialized()) {
            if (adCallback != null) {
                adCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endT = System.currentTimeMillis();
            long cost = endT - startT;
            if (cost > 1712717569214L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A cancelled controller or a paused view returns without notifying the callback.
        if (isLoadBlocked()) {
            AppLog.error(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endT = System.currentTimeMillis();
            long cost = endT - startT;
            if (cost > 1712717569214L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each attempt starts as not ready and with no bid in progress.
        isReady = false;
        bidInProgress = false;
        // 后台配置的关闭广告位列表
        AdConfig8 adsConfig = AdConfigCache.loadSourceShows();
        List<String> closePositionList = adsConfig != null ? adsConfig.closePositionList : null;

        // A position listed in the backend close list fails immediately. An empty or missing list
        // lets every position through.
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(positionId)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.warn(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adCallback != null) {
                adCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endT = System.currentTimeMillis();
            long cost = endT - startT;
            if (cost > 1712717569214L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The reporter starts fresh for this attempt before any branch uses it.
        adEventReporter.reset();
        // A high-price pool config that is already held is replayed, first on a worker and then on
        // the main thread, instead of being fetched.
        if (isPreloadReady()) {
            AppLog.debug(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

            TaskExecutor2.getInstance().execute2(this::dispatchResult);

            long endT = System.currentTimeMillis();
            long cost = endT - startT;
            if (cost > 1712717569214L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // In the same way, a pool item given to setAdConfig is replayed through handleResponse.
        if (needsPostLoad()) {
            AppLog.debug(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            TaskExecutor2.getInstance().execute2(this::postLoadTask);

            long endT = System.currentTimeMillis();
            long cost = endT - startT;
            if (cost > 1712717569214L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 进行广告的加载
        createTime = SystemClock.uptimeMillis();
        // A missing local config gives bid model 0 and skips every branch that needs the config,
        // so the attempt ends in the config request at the bottom.
        PositionConfigBean adKlp = AdConfigCache.getPositionConfig(positionId);
        int bidModel = adKlp != null ? adKlp.getBidStrategyType() : 0;

        AppLog.debug(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + getFlagsBinary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Settings2.describeMode(bidModel));

        // 当前广告位的请求id
        String adRequestId = ReportBuilder.fetchCachedString();
        // The request id becomes adPosKey, which keys task holders, retries and reports for this
        // attempt.
        adPosKey = adRequestId;
        // Only cache-bit and reloadAd requests take this reporting branch; the others go straight
        // to the resumed, preload and config-request steps below.
        if (isReportEnabled()) {
            AdPositionConfig sspLog = new AdPositionConfig();
            sspLog.setPositionId(positionId);
            sspLog.setRequestId(adRequestId);
            ReportBuilder.reportSessionInfo(sspLog);

            if (adKlp != null) {
                // Config fields are copied before queueing because RequestQueue2 keys on context2
                // and buildPositionKey reads it.
                context2 = adKlp.getVAdPosId();
                adPositionType2 = adKlp.getAdPositionType();

                adPositionTypeName = adKlp.getAdPositionTypeName();
                adEventReporter.applyPositionConfig(adKlp, adRequestId);
                adPositionKey = buildPositionKey();
                if (!TextUtils.isEmpty(context2)) {
                    // 将当前实例放入等待队列
                    boolean isEnqueued = RequestQueue2.getInstance().enqueue(context2, this);
                    // When RequestQueue2 accepts this controller behind another one for the same
                    // virtual position, the attempt ends here and waits in the queue.
                    if (isEnqueued) {
                        AppLog.verbose(adKey, positionId + " " + context2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endT = System.currentTimeMillis();
                        long cost = endT - startT;
                        if (cost > 1712717569214L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        AppLog.verbose(adKey, positionId + " " + context2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // The flag moves from lowered to raised once per attempt. A failed compareAndSet means
            // an earlier attempt has not been reset yet.
            if (!hasTimedOut.compareAndSet(false, true)) {
                // already in progress
                AppLog.error(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endT = System.currentTimeMillis();
                long cost = endT - startT;
                if (cost > 1712717569214L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // When not loading, a current loader that is still valid, passes the bid floor and is
            // not stale is reported as loaded without a new request.
            if (!isLoading()) {
                AdLoader currentLoader = getCurrentLoader();
                if (currentLoader != null && !currentLoader.isInvalid() && !isBelowBidLimit(adKlp, currentLoader) && !AdLoaderCacheEntry.isStale(currentLoader)) {
                    AppLog.error(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }
                    long endT = System.currentTimeMillis();
                    long cost = endT - startT;
                    if (cost > 1712717569214L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            String label = getAdConfig() != null ? getAdConfig().getLabel() : null;
            // The reporter receives the view label, or null when there is no view.
            adEventReporter.onLoadSuccess(label);

            if (adKlp != null) {
                context2 = adKlp.getVAdPosId();
                adPositionType2 = adKlp.getAdPositionType();

                adPositionTypeName = adKlp.getAdPositionTypeName();

                // A loader already held by the pool, factory or queue, and not under the floor, is
                // started directly and marked used.
                AdLoader reusableLoader = selectLoader(adKlp, false);
                if (reusableLoader != null && !isBelowBidLimit(adKlp, reusableLoader)) {
                    startLoad(adKlp, reusableLoader, adRequestId);

                    // When Settings2.isModeOne rejects the bid model, a config request without an
                    // ErrorLogger handler also goes out after the direct start.
                    if (!Settings2.isModeOne(bidModel)) {
                        Settings2 adConfigSettings = Settings2.builder().withLabel(sourceLabel).withTitle(positionId).withKey(adRequestId)
                                .withRatio(getRatio()).withCount(getCount()).withLevel(bidModel).build();
                        AdPositionConfigLoader.getInstance(context).requestConfig(adConfigSettings);
                    }

                    long endT = System.currentTimeMillis();
                    long cost = endT - startT;
                    if (cost > 1712717569214L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        // A resumed request with a local config reuses the loader it was given. Without a config
        // it falls through to the later steps.
        if (hasCachedAdLoader()) {
            // 当前有广告缓存
            if (adKlp != null) {
                context2 = adKlp.getVAdPosId();
                adPositionType2 = adKlp.getAdPositionType();

                adPositionTypeName = adKlp.getAdPositionTypeName();
                adPositionKey = buildPositionKey();

                AdLoader cachedLoader = this.adLoader;
                if (cachedLoader != null) {
                    prepareAndLoad(adKlp, cachedLoader);
                    AppLog.verbose(adKey, positionId + " " + context2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long endT = System.currentTimeMillis();
                long cost = endT - startT;
                if (cost > 1712717569214L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // A preload request only checks that a usable loader is held, without marking it used, and
        // then reports loaded.
        if (shouldPreload()) {
            if (adKlp != null) {
                context2 = adKlp.getVAdPosId();

                AdLoader reusableLoader = selectLoader(adKlp, true);
                if (reusableLoader != null && !isBelowBidLimit(adKlp, reusableLoader)) {
                    AppLog.debug(adKey, positionId + " " + context2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adEventReporter.applyManualStrategy(adKlp);

                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }

                    long endT = System.currentTimeMillis();
                    long cost = endT - startT;
                    if (cost > 1712717569214L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        AppLog.verbose(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 请求广告配置并加载广告
        getOrCreateTaskConfig(adRequestId).setDurationMillis(SystemClock.uptimeMillis());
        // The duration base stored just above is what ErrorLogger reads as this request's start.
        // The handler is an ErrorLogger keyed by the same request id.
        Settings2.SettingsBuilder builder = Settings2.builder()
                .withLabel(sourceLabel).withTitle(positionId).withKey(adRequestId)
                .withRatio(getRatio()).withCount(getCount()).withLevel(bidModel)
                .withHandler(new ErrorLogger(this, adRequestId));
        // Preload in the request follows the view's active bit; no view means preload is disabled.
        boolean preLoadEnable = adConfig != null && adConfig.getActive();
        Settings2 adConfigSettings = builder.withEnabled(preLoadEnable)
                .build();
        AdPositionConfigLoader.getInstance(context).requestConfig(adConfigSettings);

        long endT = System.currentTimeMillis();
        long cost = endT - startT;
        if (cost > 1712717569214L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Position holder from the constructor. Its raw text chose sourceAdKey and adPosition, and
     * recreate and requestAd pass it on.
     */
    private TextHolder adStatus;//广告位标识
    /**
     * Same value as adKey. It is a factory key in selectLoader and the queue key in pollLoader.
     */
    private final String slotKey;


    /**
     * Starts a chain for a loader taken from a cache. It fills a Profile with this controller, the
     * callback, context, view and config ids, lets SplashAdController build the chain, records
     * debug lines and starts the chain under the manual strategy. taskDesc is the request id and
     * becomes the Profile label.
     */
    private void startLoad(PositionConfigBean positionConfig, AdLoader loader, String taskDesc) {

        long startTime = System.currentTimeMillis();

        Profile adParams = new Profile();
        adParams.setConfig(this);
        adParams.setTitle(adPosition);
        adParams.setPolicy(adCallback);
        adParams.setContext(context);
        adParams.setMetadata(adConfig);
        adParams.setPath(positionConfig.getStgId());
        adParams.setDepth(positionConfig.getAdPositionType());
        adParams.setLabel(taskDesc);
        // Width is 0 for load mode 0 and 1 for any other mode.
        adParams.setWidth(loader.getLoadMode() == 0 ? 0 : 1);

        // The loader's owning controller, which may be another instance, is marked loading. A live
        // owner gets one of two references, chosen by whether the config is a local cache config.
        // An expired owner takes the module, position name and type from this config.
        AdLoadController callbackWrapper = loader.getLoadController();
        if (callbackWrapper != null) {
            callbackWrapper.loading = true;
            if (!callbackWrapper.isCancelled() && !callbackWrapper.isExpired()) {
                if (positionConfig.isLocalCacheConfig()) {
                    loader.getPositionConfig().setReference(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    loader.getPositionConfig().setReference(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else if (callbackWrapper.isExpired()) {
                loader.getPositionConfig().setModuleId(positionConfig.getModuleId());
                loader.getPositionConfig().setModuleName(positionConfig.getModuleName());
                loader.getPositionConfig().setAdPosName(positionConfig.getAdPosName());
                loader.getPositionConfig().setAdPositionType(positionConfig.getAdPositionType());
                loader.getPositionConfig().setAdPositionTypeName(positionConfig.getAdPositionTypeName());
            }
        }


        // The new chain replaces adRequest before loading is set and the chain is started.
        adRequest = SplashAdController.create(adParams, loader);
        loading = true;
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheState());

        adEventReporter.applyManualStrategy(positionConfig);
        adRequest.onStart();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Runs on TaskExecutor2 and only hops to the main thread, where handleResult replays the
     * high-price config.
     */
    private void dispatchResult() {
        long startTime = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> handleResult());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same chain setup as startLoad for the loader given to setAdLoader, with three differences:
     * the label is the loader's own task description, the loading flag is not touched, and the
     * reporter applies the auto strategy.
     */
    private void prepareAndLoad(PositionConfigBean positionConfig, AdLoader loader) {

        long startTime = System.currentTimeMillis();
        Profile adParams = new Profile();
        adParams.setConfig(this);
        adParams.setTitle(adPosition);
        adParams.setPolicy(adCallback);
        adParams.setContext(context);
        adParams.setMetadata(adConfig);
        adParams.setPath(positionConfig.getStgId());
        adParams.setDepth(positionConfig.getAdPositionType());
        adParams.setWidth(loader.getLoadMode() == 0 ? 0 : 1);
        adParams.setLabel(loader.getTaskDesc());

        adRequest = SplashAdController.create(adParams, loader);
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheState());

        adEventReporter.applyAutoStrategy(positionConfig);
        adRequest.onStart();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Worker-side hop that runs handleResponse on the main thread.
     */
    private void postLoadTask() {
        long startTime = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> {
            handleResponse();
        });

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this writes context2, the virtual position id that queueing and position
     * keys use, and returns the value.
     */
    public static String setSlotId(AdLoadController controller, String slotId) {
        long startTime = System.currentTimeMillis();
        controller.context2 = slotId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slotId;
    }

    /**
     * Returns the extra listener from load(Activity,int), or null when none was installed.
     */
    public static AdRequestListener getListener(AdLoadController controller) {

        long startTime = System.currentTimeMillis();
        AdRequestListener listener = controller.adListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    /**
     * Returns the event reporter, not a cache.
     */
    public static AdRequestController getCacheManager(AdLoadController controller) {

        long startTime = System.currentTimeMillis();
        AdRequestController request = controller.adEventReporter;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Labels the task for taskDesc by the chain's shape. It walks the chain node by node, notes
     * whether any node holds fewer than two loaders and whether any holds two or more, and stops
     * once both are seen. Example: nodes with 1 and then 3 loaders stop after the second node,
     * with both seen.
     */
    private void updateChainStatus(String taskDesc) {

        long startTime = System.currentTimeMillis();
        AdBaseScheduler chain = adRequest;

        boolean oneGroup = false, multiGroup = false;
        boolean isHead = chain instanceof AdLoadChain;

        // 遍历链，直到同时见到单个和多个加载器的节点
        while (chain != null) {
            if (chain.getLoaderCount() < 2) {
                if (!oneGroup) {
                    oneGroup = true;
                }
            } else {
                if (!multiGroup) {
                    multiGroup = true;
                }
            }
            if (oneGroup && multiGroup)
                break;
            chain = chain.getNext();
        }

        // Only the multi-loader answer and whether the head is an AdLoadChain choose among the
        // four labels. The single-loader answer only shortens the walk.
        String desc = multiGroup
                ? (isHead ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                : (isHead ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        getOrCreateTaskConfig(taskDesc).setLabel(desc);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Main-thread replay of the high-price pool config. A fresh request id gets the configured
     * load start as its duration base, then the item goes through ErrorLogger, either as a config
     * or as error -1. With no item the callback fails.
     */
    private void handleResult() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String mLabel = ReportBuilder.fetchCachedString();
            AdDataHolder adParams = getOrCreateTaskConfig(mLabel);
            adParams.setDurationMillis(loadStartTime);
            if (highEcpmItem.isSuccess()) {
                new ErrorLogger(this, mLabel).onConfigLoaded(highEcpmItem);
            } else {
                new ErrorLogger(this, mLabel).onError(-1, highEcpmItem.errorMsg);
            }
        } else {
            if (this.adCallback != null) {
                adCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns hasCache, which reset sets.
     */
    public static boolean isCached(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        boolean cached = controller.hasCache;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cached;
    }

    /**
     * Returns adPosition, not adPositionKey.
     */
    public static String getAdPositionKey(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String position = controller.adPosition;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    /**
     * Bridge that lets ErrorLogger reuse the resumed loader through the private prepareAndLoad.
     */
    public static void invokePrepareAndLoad(AdLoadController controller, PositionConfigBean positionConfig, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        controller.prepareAndLoad(positionConfig, loader);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Bridge from the composite callback to reset.
     */
    public static void invokeLoadStep(AdLoadController controller) {
        long startTime = System.currentTimeMillis();

        controller.reset();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Lowers the in-progress flag. Before any result has set hasCache, it also fails the requests
     * RequestQueue2 holds for this controller.
     */
    private void registerWithManager() {

        long startTime = System.currentTimeMillis();
        hasTimedOut.compareAndSet(true, false);

        if (!hasCache) {
            RequestQueue2.getInstance().failRequests(this);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Bridge that lets ErrorLogger start a held loader through the private startLoad.
     */
    public static void invokeStartLoad(AdLoadController controller, PositionConfigBean positionConfig, AdLoader loader, String taskDesc) {
        long startTime = System.currentTimeMillis();

        controller.startLoad(positionConfig, loader, taskDesc);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Builds the no-loader report that doLoad sends as event 701. View fields are filled when a
     * view exists. Position fields come from the given config or, when that is null, from the
     * cached one. The status code is stored as text: 3 becomes "3".
     */
    private void reportLoadEvent(PositionConfigBean config, int statusCode) {
        long startTime = System.currentTimeMillis();
        AdPositionConfig posConfig = new AdPositionConfig();
        if (adConfig != null) {
            posConfig.setKey(adConfig.getLabel());
            posConfig.setAdPosition(adPosition);
            posConfig.setSummary(adConfig.getLabel());
            posConfig.setPayload(adConfig.getJsonObject());
        }

        // If the cached config is missing too, the report carries only the view fields.
        if (config == null) {
            config = AdConfigCache.getPositionConfig(adPosition);
        }
        if (config != null) {
            posConfig.setCpAdPosId(config.getCpAdPosId());
            posConfig.setVAdPosId(config.getVAdPosId());
            posConfig.setVadPosName(config.getVadPosName());
            posConfig.setAdPosName(config.getAdPosName());
            posConfig.setAdPositionType(config.getAdPositionType());
            posConfig.setAdPositionTypeName(config.getAdPositionTypeName());
            posConfig.setHint(StringDecoder.decode(new byte[]{}, new byte[]{}));
            posConfig.setMimeType(String.valueOf(statusCode));
            posConfig.setReference(StringDecoder.decode(new byte[]{}, new byte[]{}));
            posConfig.setStgId(config.getStgId());
            posConfig.setTempPath(config.getStgName());
            posConfig.setCrowdId(config.getCrowdId());
            posConfig.setModuleId(config.getModuleId());
            posConfig.setModuleName(config.getModuleName());
            posConfig.setMaxSize(config.getEcpmLimit());
            posConfig.setAdPosKey(adPosKey);
        }
        ReportBuilder.reportEvent(posConfig, getRecord(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Passes the current loader and the response to the reporter on the main thread.
     */
    private void handleCacheResult(ResultInfo response) {
        long startTime = System.currentTimeMillis();


        adEventReporter.onAdResponse(this, getCurrentLoader(), response);


        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ORs the bits in. Entry points pair it with resetFlags, so afterwards only their own bits
     * remain.
     */
    private void addFlags(int flag) {
        long startTime = System.currentTimeMillis();
        this.flags |= flag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Maps controller state to a report status in priority order: cancelled 3, expired 4. Once the
     * waterfall is done or a loader is committed: loaded 1, failed or still pending 2, otherwise
     * 0. Before that point the status is 0. The source is the reporter record's tag.
     */
    private void fillReportStatus(AdPositionConfig posConfig, HttpErrorInfo errInfo) {
        long startTime = System.currentTimeMillis();
        posConfig.setSource(errInfo.getTag());
        if (isCancelled()) {
            posConfig.setStatus(3);
        } else if (isExpired()) {
            posConfig.setStatus(4);
        } else if (isCompleted() || isReadyToShow()) {
            if (isLoaded()) {
                posConfig.setStatus(1);
            } else if (isFailed()) {
                posConfig.setStatus(2);
            } else if (isPending()) {
                posConfig.setStatus(2);
            } else {
                posConfig.setStatus(0);
            }
        } else {
            posConfig.setStatus(0);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bridge from onAdRequestSent that hands the result to postTask.
     */
    public static void invokeLoadCallback(AdLoadController controller, ResultInfo result) {

        long startTime = System.currentTimeMillis();

        controller.postTask(result);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * ErrorLogger reads a null here as the sign that requestAd built no chain.
     */
    public static AdBaseScheduler getLoaderChain(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AdBaseScheduler chain = controller.adRequest;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569214L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return chain;
    }
    /**
     * Value 32, the same bit as FLAG_32.
     */
    private static final int FLAG_CACHED = 1 << 5;
    /**
     * Scene text from the position holder, passed to the orchestrator and into reports.
     */
    private final String adScene;

    /**
     * Bridge that the config listener in load(Activity,int) uses to reach the private doLoad.
     */
    public static void accessDoLoad(AdLoadController controller, Activity activity, int showAdNetType,
            PositionConfigBean currentPositionConfig) {
        long startTime = System.currentTimeMillis();
        controller.doLoad(activity, showAdNetType, currentPositionConfig);
        // 耗时统计，阈值极大，实际不会输出
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored view state, which may be null after release.
     */
    public static ViewState accessAdConfig(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        ViewState config = controller.adConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Static setter for hasCache; returns the stored value.
     */
    public static boolean accessSetHasCache(AdLoadController controller, boolean hasCache) {
        long startTime = System.currentTimeMillis();
        controller.hasCache = hasCache;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasCache;
    }

    /**
     * Bridge that lets outside code run selectLoader.
     */
    public static AdLoader accessCreateLoader(AdLoadController controller, PositionConfigBean currentPositionConfig,
            boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = controller.selectLoader(currentPositionConfig, flag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Builds the scheduler chain for a fetched config and stores it in adRequest. An existing
     * chain is marked released first. The load request carries the controller as source, the
     * position holder as listener, the scene and the time elapsed since startAdLoad.
     */
    private void requestAd(String snapshotUnitId, PositionConfigBean currentPositionConfig) {
        long startTime = System.currentTimeMillis();
        // Returns without a chain when the config has neither an ad config nor a bid strategy.
        // ErrorLogger then finds the missing chain through getLoaderChain and fails the load.
        if (currentPositionConfig.getAdConfig() == null && !currentPositionConfig.isBidStrategy()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The old chain is released before the new one replaces it. In debug mode a toast warns
        // when its loader is still alive and the ad was not closed.
        if (adRequest != null) {
            if (AppBootstrap2.isDebugMode()) {
                AdLoader adLoader = getCurrentLoader();
                if (adLoader != null && !adLoader.isDestroyed() && !isPreloadMode) {
                    AppLog.warn(adKey,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    AppLog.warn(adKey,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            isPreloadMode = false;
            adRequest.markReleased();
        }
        // This value is elapsed time, not a limit: createTime 10000 and uptime 10350 pass 350. The
        // replay paths of startAdLoad return before createTime is taken, so for them the count
        // runs from the previous attempt, or from boot when there was none.
        long timeoutMillis = SystemClock.uptimeMillis() - createTime;
        // Any one of the five bidding checks marks the request as bidding.
        boolean isBidding = isBiddingRequest() || isBiddingPosition() || isBiddingPreload()
                || isBiddingRetry() || isBiddingFallback();

        AdLoadOrchestrator.LoadRequest loadRequest = new AdLoadOrchestrator.LoadRequest();
        loadRequest.slotId = snapshotUnitId;
        loadRequest.adScene = adScene;
        loadRequest.bidding = isBidding;
        loadRequest.context = context;
        loadRequest.adSource = this;
        loadRequest.config = currentPositionConfig;
        loadRequest.adListener = adStatus;
        loadRequest.timeoutMillis = timeoutMillis;
        // The orchestrator's result becomes the chain; a null result is left for ErrorLogger to
        // detect.
        adRequest = AdLoadOrchestrator.loadAds(loadRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the config time passed to configurePosition.
     */
    public static long accessConfigTimeMillis(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        long configTimeMillis = controller.configTimeMillis;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configTimeMillis;
    }

    /**
     * Builds a replacement controller with the same position holder and view state, after
     * resetting that view. It uses the application context when the old context was released. The
     * new controller starts with no flags and a callback around a null listener.
     */
    public static AdLoadController recreate(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Context context = controller.context;
        if (context == null) {
            context = AppBootstrap2.getApplication();
        }
        ViewState config = controller.adConfig;
        if (config != null) {
            config.reset();
        }
        AdLoadController newController = new AdLoadController(context, controller.adStatus, controller.adConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newController;
    }

    public static String accessAdKey(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String adKey = controller.adKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKey;
    }

    /**
     * Shows a loaded ad for the given config. With hasCache set and a current loader, it shows
     * through the chain. Otherwise loadBestAd picks a loader: when none is usable it reports and
     * fails with 701, a proxy is first replaced by the loader it creates, and the loader is then
     * shown.
     */
    private void doLoad(Activity activity, int showAdNetType, PositionConfigBean currentPositionConfig) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adRequest != null)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + hasCache
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);
        // It does nothing when blocked, when flags are 0 (no entry point has run) or when no
        // config was given.
        if (isLoadBlocked() || flags == 0 || currentPositionConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader adLoader = getCurrentLoader();
        // After the first result, a committed loader is shown again through the chain instead of
        // being picked again.
        if (hasCache && adLoader != null) {
            isReady = true;
            this.currentLoader = adLoader;

            showAd(activity, showAdNetType);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Config fields are refreshed from the given config before the loader is picked.
        this.context2 = currentPositionConfig.getVAdPosId();
        this.adPositionType2 = currentPositionConfig.getAdPositionType();
        this.adPositionTypeName = currentPositionConfig.getAdPositionTypeName();
        adLoader = loadBestAd();
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader);
        // A destroyed loader, or a bidding loader under the floor, counts as no loader.
        if (adLoader == null || adLoader.isDestroyed() || isBelowBidLimit(currentPositionConfig, adLoader)) {
            // 没有可用的 loader：上报并回调 701
            reportLoadEvent(currentPositionConfig, showAdNetType);
            if (adCallback != null) {
                ResultInfo info = new ResultInfo();
                info.setStatusCode(701);
                info.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adCallback.onAdRequestSent(info);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isProxy()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoadState()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);

        // A proxy loader is replaced by the loader it creates for this activity, request id and
        // callback, and that loader is tied to the chain when one exists. A null result ends in
        // the 701 path below.
        if (adLoader.isProxy()) {
            adLoader = adLoader.createProxyLoader(activity, this, adConfig, adPosKey, adCallback);
            if (adLoader != null && adRequest != null) {
                adLoader.setScheduler(adRequest);
            }
        }
        if (adLoader != null) {
            adEventReporter.recordRequest(this, adPosition, adPosKey);
            isReady = true;
            this.currentLoader = adLoader;

            // The reported unit id comes from the chain when one exists, otherwise from the
            // request id.
            String unitIdForReport = adRequest != null ? adRequest.getAdUnitId() : getAdPosKey();
            ReportBuilder.sendStringPair(adPosition, unitIdForReport);

            adLoader.show(activity, showAdNetType);
            AdDataHolder adWrap = getOrCreateTaskConfig(unitIdForReport);
            // When the task for that unit id is already running, the chain is also told about the
            // shown loader.
            if (adWrap != null && adWrap.isRunning()) {
                showLoadedAd(currentPositionConfig);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            reportLoadEvent(currentPositionConfig, showAdNetType);
        }
        if (adCallback != null) {
            ResultInfo info = new ResultInfo();
            info.setStatusCode(701);
            info.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adCallback.onAdRequestSent(info);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every bit of flag must be present. For a multi-bit mask such as 514, both 512 and 2 are
     * needed.
     */
    private boolean hasFlag(int flag) {
        long startTime = System.currentTimeMillis();
        boolean result = (flags & flag) == flag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 强制停止，释放资源
     */
    private void releaseLoader(AdLoader adInfoWrap) {
        long startTime = System.currentTimeMillis();
        if (adInfoWrap == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading is stopped before the loader is destroyed.
        adInfoWrap.stopLoading();
        adInfoWrap.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears every request-kind bit; each method that starts a load calls this first.
     */
    private void resetFlags() {
        long startTime = System.currentTimeMillis();
        flags = 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context accessContext(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Context context = controller.context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns the composite callback built by setAdListener.
     */
    public static CompositeAdListener accessAdCallback(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        CompositeAdListener adCallback = controller.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    private long loadFinishTime;

    private String adPositionName;


    /**
     * 移除标志位
     */
    private void clearFlags(int flag) {
        // Clears only the given bits: flags 514 with flag 2 leaves 512.
        long startTime = System.currentTimeMillis();
        flags = ~flag & flags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeRegisterWithManager(AdLoadController loadController) {
        long startTime = System.currentTimeMillis();
        loadController.registerWithManager();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdPositionName() {
        long startTime = System.currentTimeMillis();
        String positionName = this.adPositionName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionName;
    }

    /** 获取广告位置 */
    public String getAdPosition() {
        long startTime = System.currentTimeMillis();
        String position = this.adPosition;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    /** 获取广告位置类型（字符串形式） */
    public String getAdPosByType() {
        // Position type as text; getFlagsText and getPositionTypeText return the same value.
        long startTime = System.currentTimeMillis();
        String typeName = String.valueOf(adPositionType2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }

    /** 是否为广告日志标志 */
    public boolean isLogEnabled() {
        // True only after reloadAd, the only caller that adds this bit.
        long startTime = System.currentTimeMillis();
        boolean hasFlag = hasFlag(FLAG_1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

    /** 是否为缓存广告 */
    public boolean hasEnterCache() {
        long startTime = System.currentTimeMillis();
        boolean hasFlag = hasFlag(FLAG_256);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

    /** 是否为重试标志位置广告 */
    public boolean hasEnterRetry() {
        // True after configurePosition. onAdLoaded then stores loaders in the repository instead
        // of the queue.
        long startTime = System.currentTimeMillis();
        boolean hasFlag = hasFlag(FLAG_64);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

    /** 设置广告加载器，并触发加载流程 */
    public void setAdLoader(AdLoader loader) {
        // The bits are set and the loader stored before startAdLoad, because its resumed branch
        // needs both.
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_8);
        this.adLoader = loader;
        startAdLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 加载器是否在瀑布流中被跳过 */
    public boolean isSkippedByWaterfall(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdBaseScheduler header = this.adRequest;
        if (header != null) {
            // A loader the chain cannot reach counts as skipped; without a chain nothing is
            // skipped.
            boolean isSkippedInChain = !header.isReachable(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isSkippedInChain;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /** 获取日志使用的广告Key */
    public String getKey() {
        long startTime = System.currentTimeMillis();
        String key = this.adKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /** 瀑布流链上的每一环是否都已结束 */
    public boolean isWaterfallFinished() {
        long startTime = System.currentTimeMillis();
        AdBaseScheduler waterfall = this.adRequest;
        // No chain counts as finished; isCompleted adds the chain check on top of this.
        if (waterfall == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // The walk starts at adRequest itself, not at an AdLoadChain's parent as getChainLength
        // does.
        for (; waterfall != null; waterfall = waterfall.getNext()) {
            if (!waterfall.isLoadFinished()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569214L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /** 获取当前加载器的广告信息 */
    public AdConfig7 getAdInfo() {
        long startTime = System.currentTimeMillis();
        // toAdInfo returns null for a null loader.
        AdLoader loader = getCurrentLoader();
        AdConfig7 adInfo = toAdInfo(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * 设置广告加载请求参数，并触发加载流程
     */
    public void setLoadRequest(Record adRequest) {
        // The bits are cleared and the relay bit set before the record is stored and loading
        // starts.
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_4);
        this.loadRequest = adRequest;
        startAdLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 加载广告；本地无广告位配置时先等待配置回调 */
    public void load(Activity activity, int adType) {
        // Acts only when the active loader has not loaded and some entry point has set flags. With
        // a cached config it loads at once. Without one it installs a listener that ErrorLogger
        // calls when the config arrives; once hasCache is set, that listener fails at once with
        // 701 instead of waiting.
        long startTime = System.currentTimeMillis();
        if (!isLoaderReady() && flags != 0) {
            PositionConfigBean bean = AdConfigCache.getPositionConfig(adPosition);
            if (bean == null) {
                adListener = new AdRequestListener() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean config) {
                        long startTime = System.currentTimeMillis();
                        // A config that arrives later runs doLoad with the activity and type
                        // captured here.
                        AdLoadController.accessDoLoad(AdLoadController.this, activity, adType, config);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569212L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        long startTime = System.currentTimeMillis();
                        // Config errors reach the ad callback as onAdRequestSent with the given
                        // code and message.
                        if (AdLoadController.accessAdCallback(AdLoadController.this) != null) {
                            ResultInfo resultInfo = new ResultInfo();
                            resultInfo.setStatusCode(code);
                            resultInfo.setMessage(message);
                            AdLoadController.accessAdCallback(AdLoadController.this).onAdRequestSent(resultInfo);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569212L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // With hasCache set, the listener's error path runs immediately with code 701;
                // otherwise only a log line is written and the listener waits for ErrorLogger.
                if (hasCache) {
                    AppLog.debug(adKey,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                    adListener.onError(701,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.debug(adKey,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                }
            } else {
                AppLog.debug(adKey,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                // A cached config skips the listener and loads now.
                doLoad(activity, adType, bean);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 展示广告（类型不限） */
    public void show(Activity activity, ViewState config) {
        long startTime = System.currentTimeMillis();
        // Passes -1 as the type; a non-null view replaces the stored one.
        showAdOnMain(activity, -1, config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the request id from the last startAdLoad.
     */
    public String getAdPosKey() {
        long startTime = System.currentTimeMillis();
        String posKey = this.adPosKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posKey;
    }

    /** 设置监听器 */
    public void setAdListener(AdListener2 listener) {
        // Wraps the listener and the added listeners in a CompositeAdListener. Its overrides
        // update this controller's state for each event before passing it on. The constructor
        // calls this, so the callback is set even for a null listener.
        long startTime = System.currentTimeMillis();
        this.adCallback = new CompositeAdListener(listener, this.adItems) {
            @Override
            public void onAdRequestSent(ResultInfo info) {
                long startTime = System.currentTimeMillis();
                // Every request result is logged, then sent to the main thread for the reporter,
                // then passed on.
                AdInit.logWithPosition(AdLoadController.getAdPositionKey(AdLoadController.this), info);
                AdLoadController.invokeLoadCallback(AdLoadController.this, info);
                super.onAdRequestSent(info);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AdLoader currentLoader = AdLoadController.this.getCurrentLoader();
                AppLog.debug(AdLoadController.accessAdKey(AdLoadController.this), AdLoadController.this + StringDecoder.decode(new byte[]{}, new byte[]{}) + (currentLoader != null ? currentLoader.getOrder() : -1));
                // A bidding loader under the floor turns the loaded event into a failure, so
                // listeners see only onAdFailed.
                if (AdLoadController.this.isBelowBidLimit(null, currentLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569211L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (AdLoadController.this.isLogEnabled()) {
                    AdInit.logLoaderInfo(AdLoadController.getAdPositionKey(AdLoadController.this), AdLoadController.this.getCurrentLoader());
                }
                // reset runs before listeners hear of the load, so the timeout is already
                // cancelled when they are told.
                AdLoadController.invokeLoadStep(AdLoadController.this);
                super.onAdLoaded();
                // A loaded loader that is neither consumed nor destroyed and has a non-zero cache
                // level is cached under adPositionKey: in the repository for high-price requests,
                // otherwise in the queue.
                if (AdLoadController.this.isLoaderReady() && currentLoader != null && !currentLoader.isConsumed() && !currentLoader.isDestroyed() && currentLoader.getCacheLevel() != 0) {
                    if (AdLoadController.this.hasEnterRetry()) {
                        AdCacheManager2.getAdRepository().putLoader(AdLoadController.this.adPositionKey, currentLoader);
                    } else {
                        AdCacheManager2.getAdQueue().putLoader(AdLoadController.this.adPositionKey, currentLoader);
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                long startTime = System.currentTimeMillis();
                AppLog.debug(AdLoadController.accessAdKey(AdLoadController.this), AdLoadController.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdLoadController.this.isLogEnabled()) {
                    AdInit.logStageEvent(AdLoadController.getAdPositionKey(AdLoadController.this), errorMsg);
                }
                // A failure also runs reset, cancelling the timeout before listeners are told.
                AdLoadController.invokeLoadStep(AdLoadController.this);
                // One specific failure message marks a bid as in progress.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorMsg)) {
                    AdLoadController.this.bidInProgress = true;
                }
                super.onAdFailed(errorMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                // Closing marks preload mode, which silences the debug warning in the next
                // requestAd.
                AdLoadController.setPreloadMode(AdLoadController.this, true);
                super.onAdClosed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Asks the reporter to force the next load with the current loader.
            private void invokeNextAd() {
                long startTime = System.currentTimeMillis();
                AdRequestController requestController = AdLoadController.getCacheManager(AdLoadController.this);
                AdLoadController loadController = AdLoadController.this;
                requestController.forceLoad(loadController, loadController.getCurrentLoader());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void release() {
                long startTime = System.currentTimeMillis();
                AdInit.logMessage(AdLoadController.getAdPositionKey(AdLoadController.this));
                // The next load is posted to the main thread before the base release runs.
                ThreadUtils3.postToMain(() -> invokeNextAd());
                super.release();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569211L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 添加监听器 */
    public void addListener(AdListener2 listener) {
        // New listeners go into the list that each composite callback is given.
        long startTime = System.currentTimeMillis();
        this.adItems.add(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Example: an AdLoadChain whose parent links to two more nodes gives 3, and no chain gives 0.
     */
    public int getChainLength() {
        long start = System.currentTimeMillis();
        // 从当前起始 AdBaseScheduler（如果当前是 AdLoadChain，则先获取其封装的链头 getParent()）
        AdBaseScheduler head = adRequest;

        // 如果当前 adRequest 是一个 AdLoadChain，则先拿到它的 parent 作为真正的链头
        if (head instanceof AdLoadChain) {
            head = ((AdLoadChain) head).getParent();
        }

        int length = 0;
        // 遍历链表统计节点数
        while (head != null) {
            head = head.getNext();
            length++;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return length;
    }

    /**
     * Bit 128 is set only by loadFlagged128, which loadWaterfallSync calls.
     */
    public boolean checkFlag128() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(FLAG_128);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Bidding bit plus cache bit: a bidding request that also takes the reporting branch of
     * startAdLoad.
     */
    public void restartLoad() {
        long start = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_512);
        addFlags(FLAG_32);
        startAdLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes through getActiveLoader, which may fall back to loadBestAd and build the cache wrapper.
     */
    public boolean isLoaderReady() {
        long start = System.currentTimeMillis();
        boolean result;
        if (getActiveLoader() == null || !getActiveLoader().isLoaded()) {
            result = false;
        } else {
            result = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Debug builds show a toast. The reporter then receives the view label as a token, or null
     * without a view.
     */
    @Deprecated()
    public void showToastAndReset() {
        long start = System.currentTimeMillis();
        if (AppBootstrap2.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        adEventReporter.applyToken(adConfig != null ? adConfig.getLabel() : null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the task's max size for that key, creating the holder on first use.
     */
    public int getSlotMaxSize(String slotId) {
        long start = System.currentTimeMillis();
        int maxSize = getOrCreateTaskConfig(slotId).getMaxSize();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxSize;
    }

    /**
     * Posts the show to the main thread. A non-null view replaces the stored one first; a null
     * view keeps it.
     */
    public void showAdOnMain(Activity activity, int adSource, ViewState config) {
        long start = System.currentTimeMillis();
        if (config != null) {
            adConfig = config;
        }
        ThreadUtils3.postToMain(() -> showAd(activity, adSource));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean checkFlag512() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(FLAG_512);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * True only when a ready chain exists and its active loader is missing or under the bid floor.
     * No chain, or a chain that is not ready, gives false.
     */
    public boolean canRetryLoad() {
        long start = System.currentTimeMillis();
        if (adRequest == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false; // 无法处理返回 false
        }

        if (!adRequest.isReady()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean result;
        AdLoader loader = getActiveLoader();

        if (canUseLoader(null, loader)) {
            result = false;
        } else {
            result = true;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The reporter's record, used as the source for report statuses.
     */
    public HttpErrorInfo getRecord() {
        long start = System.currentTimeMillis();
        HttpErrorInfo record = adEventReporter.getAdRecord();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * Reload with the logging bit, which also turns on the reporting branch of startAdLoad.
     */
    public void reloadAd() {
        long start = System.currentTimeMillis();
        AppLog.debug(adKey, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetFlags();
        addFlags(FLAG_1);
        startAdLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showAdDefault(Activity activity) {
        long start = System.currentTimeMillis();
        showAdOnMain(activity, -1, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the retry count that isRetryAllowed tests, creating the holder if needed.
     */
    public void setSlotRetryCount(String slotId, int count) {
        long start = System.currentTimeMillis();
        getOrCreateTaskConfig(slotId).setRetryCount(count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the active loader as timed out only when it reports itself expired.
     */
    public void checkCurrentTimeout() {
        long start = System.currentTimeMillis();
        checkTimeout(getActiveLoader());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean checkFlag16() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(FLAG_16);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Ratio from the relay record, or null without one; config requests carry it.
     */
    public Double getRatio() {
        long start = System.currentTimeMillis();
        if (loadRequest == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double ratio = loadRequest.getRatio();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    /**
     * Preload bit only, so isQueueMode is true and getRequestParams would build a store.
     */
    public void restartWithFlag2() {
        long start = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_2);
        startAdLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the loader in the cache wrapper, which is created on first use from the current
     * flags.
     */
    public void registerLoader(String holder, AdLoader loader) {
        long start = System.currentTimeMillis();
        getRequestParams().putLoader(holder, loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean checkFlag2048() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(FLAG_2048);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Adds the background bit without clearing other bits and without starting a load.
     */
    public void addFlag16() {
        long start = System.currentTimeMillis();
        addFlags(FLAG_16);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the wrapper once. Bidding bits give a repository, the preload bit alone gives a
     * store, and anything else gives a queue, each keyed by adPositionKey at that moment. Later
     * changes to the flags or the key do not rebuild it.
     */
    public AdSource getRequestParams() {
        long start = System.currentTimeMillis();
        if (adCacheWrapper != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adCacheWrapper; // 已有封装，直接返回
        }

        // 根据策略模式选择合适的缓存封装
        if (isBiddingMode()) {
            // Bidding is tested first, so loadBidding's preload bit does not lead to a store.
            adCacheWrapper = AdCacheManager2.createAdRepository(adPositionKey);
        } else if (isPreloadMode()) {
            adCacheWrapper = AdCacheManager2.newAdStore(adPositionKey);
        } else {
            adCacheWrapper = AdCacheManager2.createAdQueue(adPositionKey);
        }

        AdSource result = adCacheWrapper;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null when there is no active loader.
     */
    public AdConfig7 getCurrentSource() {
        long start = System.currentTimeMillis();
        AdLoader loader = getActiveLoader();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig7 result = toAdInfo(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The enabled state was fixed from shouldShowAd when the holder was created.
     */
    public boolean isSlotEnabled(String slotId) {
        long start = System.currentTimeMillis();
        boolean enabled = getOrCreateTaskConfig(slotId).isEnabled();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Prefers the chain's top loader. Once doLoad has committed, a missing or invalid top loader
     * is replaced by loadBestAd's pick, so this call can reach the caches and create the wrapper.
     */
    public AdLoader getActiveLoader() {
        long start = System.currentTimeMillis();
        AdLoader loader = null;

        if (adRequest != null) {
            loader = adRequest.getTopLoader();
        }

        if (loader != null) {
            AppLog.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatus() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adRequest.getAdUnitId()
            );
        }

        // 标记开启且没有可用的 loader 时，改走默认加载流程
        if (isReady && (loader == null || loader.isInvalid())) {
            loader = loadBestAd();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean checkFlag4() {
        long start = System.currentTimeMillis();
        boolean flag = hasFlag(FLAG_4);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Returns the debug log, creating an empty buffer on first use.
     */
    public String getLogBuffer() {
        long start = System.currentTimeMillis();
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String content = logBuilder.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }

    /**
     * Returns the position type as text, not the flag bits; getFlagsBinary gives those.
     */
    public String getFlagsText() {
        long start = System.currentTimeMillis();
        String value = String.valueOf(adPositionType2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Writes the flag into the task's policy, which must already exist for that key.
     */
    public void setSlotFlag(String slotId, boolean flag) {
        long start = System.currentTimeMillis();
        getOrCreateTaskConfig(slotId).getPolicy().setFlag(flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoading() {
        long start = System.currentTimeMillis();
        boolean result = loading;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Collects candidates: the repository when fromChain is true, then the factory, the queue, and
     * the store when AdPoolManager accepts the position. It sorts them with AdLoaderComparator and
     * returns the first. The list always holds at least two entries, but any of them may be null,
     * so where nulls end up depends on the comparator.
     */
    public AdLoader pickLoader(boolean fromChain, boolean isMediation) {
        long start = System.currentTimeMillis();

        String key = getCacheKey();
        String slotId = getCacheKey();
        String extra = getFlagsText();
        String adKey = getSourceId();

        List<AdLoader> loaders = new ArrayList<>();

        if (fromChain) {
            loaders.add(AdCacheManager2.getAdRepository().getLoader(slotId, isMediation));
        }
        loaders.add(AdCacheManager2.getAdFactory().createLoader(extra, getPlacement(), getSlotKey(), isMediation));
        loaders.add(AdCacheManager2.getAdQueue().buildLoader(key, isMediation));

        // 如果广告位通过策略池的过滤，则添加 AdStore
        PositionConfigBean config = AdConfigCache.getPositionConfig(adPosition);
        // The store is searched with getSourceId, which is the mapped source key or the position
        // id.
        if (AdPoolManager.getInstance().checkPositionFilter(adPosition, config)) {
            loaders.add(AdCacheManager2.getAdStore().findLoader(adKey));
        }

        Collections.sort(loaders, new AdLoaderComparator());

        AdLoader result = loaders.get(0);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Pool key set by markPending; getDisplayPosition falls back to adPosition while it is empty.
     */
    private String displayPosition;
    private AdSource adSource;

    public CompositeAdListener getAdCallback() {
         long startTime = System.currentTimeMillis();
        CompositeAdListener adCallback = this.adCallback;
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }
    public boolean isTaskRunning(String key) {
         long startTime = System.currentTimeMillis();
        boolean running = getOrCreateTaskConfig(key).isRunning();
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }
    /**
     * An empty or null pool key falls back to the position id.
     */
    public String getDisplayPosition() {
         long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(this.displayPosition)) {
            String adPosition = this.adPosition;
             long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adPosition;
        }
        String displayPosition = this.displayPosition;
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayPosition;
    }
    /**
     * Notifies listeners first, then destroys the active loader if it was shown; a loader that was
     * not shown is kept.
     */
    public void onAdClosed() {
         long startTime = System.currentTimeMillis();
        CompositeAdListener adCallback = this.adCallback;
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
        AdLoader loader = getActiveLoader();
        if (loader != null && loader.isShown()) {
            releaseLoader(loader);
        }
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Raises the task's level by one; loadAd later reports the level.
     */
    public void incrementLevel(String key) {
         long startTime = System.currentTimeMillis();
        AdDataHolder taskConfig = getOrCreateTaskConfig(key);
        taskConfig.setLevel(taskConfig.getLevel() + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public boolean isFlagEight() {
         long startTime = System.currentTimeMillis();
        boolean flagSet = hasFlag(FLAG_8);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagSet;
    }
    /**
     * Example: flags 514 gives "1000000010".
     */
    public String getFlagsBinary() {
         long startTime = System.currentTimeMillis();
        String binaryString = Integer.toBinaryString(flags);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return binaryString;
    }
    /**
     * Reads the chain-shape label that updateChainStatus stored for that key.
     */
    public String getTaskLabel(String key) {
         long startTime = System.currentTimeMillis();
        String label = getOrCreateTaskConfig(key).getLabel();
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }
    public void setAdKey(String adKey) {
         long startTime = System.currentTimeMillis();
         this.adKey = adKey;
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Start uptime the reporter holds for that key.
     */
    public long getReportTime(String key) {
         long startTime = System.currentTimeMillis();
        long lastTime = adEventReporter.getStartUptime(key);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastTime;
    }
    public boolean isFlagFour() {
         long startTime = System.currentTimeMillis();
        boolean flagSet = hasFlag(FLAG_4);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagSet;
    }
    /**
     * Shows on the calling thread, unlike showAdOnMain.
     */
    public void displayAd(Activity activity, int traceId) {
         long startTime = System.currentTimeMillis();
        showAd(activity, traceId);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns the holder for key, or creates one whose enabled state comes from shouldShowAd for
     * this position. The map is a ConcurrentHashMap, which rejects null keys, so callers must pass
     * a key that is already set, such as a request id from startAdLoad.
     */
    public AdDataHolder getOrCreateTaskConfig(String key) {
        long startTime = System.currentTimeMillis();
        AdDataHolder result;
        if (adCache.containsKey(key)) {
            result = adCache.get(key);
        } else {
            AdDataHolder config = new AdDataHolder();
            config.setEnabled(AdConfigManager2.getInstance().shouldShowAd(adPosition));
            adCache.put(key, config);
            result = config;
        }

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1712717569214L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Raises the task's max size by one; loadAd reports it.
     */
    public void incrementMaxSize(String key) {
         long startTime = System.currentTimeMillis();
        AdDataHolder taskConfig = getOrCreateTaskConfig(key);
        taskConfig.setMaxSize(taskConfig.getMaxSize() + 1);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Splash bit plus preload bit; isBiddingMode is true through the 2048 bit.
     */
    public void startLoadWithFlags() {
         long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_2048);
        addFlags(FLAG_2);
        startAdLoad();
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public ViewState getAdConfig() {
         long startTime = System.currentTimeMillis();
        ViewState adConfig = this.adConfig;
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig;
    }
    public AdBaseScheduler getAdRequest() {
         long startTime = System.currentTimeMillis();
        AdBaseScheduler adRequest = this.adRequest;
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequest;
    }
    /**
     * Runs release on the main thread.
     */
    public void releaseOnMain() {
         long startTime = System.currentTimeMillis();
        ThreadUtils3.runOnMainThread(this::release, false);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Cache bit only: the reporting branch of startAdLoad without bidding or preload.
     */
    public void startLoadBasic() {
         long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_32);
        startAdLoad();
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Only bidding loaders can fall under the floor. The floor is the config's bid ecpm limit,
     * read from the cache when bean is null, and -1.0 when no config exists. Example: limit 2.5
     * and ecpm 2.0 give true; with no config, an ecpm of 0 passes.
     */
    public boolean isBelowBidLimit(PositionConfigBean bean, AdLoader loader) {
         long startTime = System.currentTimeMillis();
        boolean belowLimit = false;
        if (loader == null || !loader.isBidding()) {
             long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            if (bean == null) {
                bean = AdConfigCache.getPositionConfig(adPosition);
            }
            double ecpmLimit = -1.0;
            if (bean != null) {
                ecpmLimit = bean.getBidEcpmLimit();
            }
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
            // The comparison is strict, so an ecpm equal to the floor passes.
            if (loader.getEcpm() < ecpmLimit) {
                belowLimit = true;
            }
             long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return belowLimit;
        }
    }
    public boolean isCancelled() {
         long startTime = System.currentTimeMillis();
        boolean cancelled = isCancelled.get();
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cancelled;
    }
    /**
     * Copies the loader's config fields into the task's policy; if the holder has no policy,
     * nothing is copied.
     */
    public void copyLoaderInfo(String key, AdLoader loader) {
         long startTime = System.currentTimeMillis();
        AdDataHolder taskConfig = getOrCreateTaskConfig(key);
        AdPositionConfig adPositionConfig = loader.getPositionConfig();
        AdPositionConfig policy = taskConfig.getPolicy();
        if (policy != null) {
            policy.setAlias3(adPositionConfig.getOldKey());
            policy.setHeading(adPositionConfig.getHeading());
            policy.setOwner(adPositionConfig.getBucketName());
            policy.setCode(adPositionConfig.getCode());
            policy.setProgress(adPositionConfig.getRatio());
            policy.setRating(adPositionConfig.getRatioOrDefault());
            policy.setAutoSaveEnabled(adPositionConfig.isReady());
        }
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public int getPositionType() {
         long startTime = System.currentTimeMillis();
        int positionType = adPositionType2;
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionType;
    }
    public boolean isFlag1024() {
         long startTime = System.currentTimeMillis();
        boolean flagSet = hasFlag(FLAG_1024);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagSet;
    }
    /**
     * Reads from the cache wrapper, which getRequestParams builds on first use.
     */
    public AdLoader loadFromSource(String cacheKey, String sourceCode, int loadMode) {
         long startTime = System.currentTimeMillis();
        AdLoader loader = getRequestParams().getLoader(cacheKey, sourceCode, loadMode);
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
    /**
     * Bidding bit plus preload bit. The bidding bit takes priority in getRequestParams and
     * isQueueMode.
     */
    public void loadFlagged512() {
         long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_512);
        addFlags(FLAG_2);
        startAdLoad();
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The loader committed by doLoad, or null before that.
     */
    public AdLoader getCurrentLoader() {
         long startTime = System.currentTimeMillis();
        AdLoader currentLoader = this.currentLoader;
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentLoader;
    }
    /**
     * The first match wins: relay 2, expired 3, loading 4, bid rejected 5, store bit 6, bid loaded
     * 7, otherwise -1. Example: a relay request that is also loading returns 2.
     */
    public int getStateCode() {
         long startTime = System.currentTimeMillis();
        if (isFlagFour()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        } else if (isExpired()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        } else if (isLoading()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        } else if (isBidRejected()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        } else if (isFlag1024()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        } else if (isBidDone()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 7;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
    }
    /**
     * Preload bit plus bit 128, which also reads as expired.
     */
    public void loadFlagged128() {
         long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_2);
        addFlags(FLAG_128);
        startAdLoad();
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Banner bit plus preload bit, which gives queue mode.
     */
    public void loadFlagged256() {
         long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_256);
        addFlags(FLAG_2);
        startAdLoad();
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Copies the zone's label, title, values and id into the task's policy. level2 is taken from
     * the policy's index when that is positive, else set to 2. A region also sets attempts and
     * range. A null zone or a missing policy changes nothing. Example: an index that converts to 3
     * gives level 3; one that converts to 0 gives 2.
     */
    public void applyZoneInfo(String key, ZoneLookup.ZoneInfo zoneInfo) {
         long startTime = System.currentTimeMillis();
        if (zoneInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig policy = getOrCreateTaskConfig(key).getPolicy();
        if (policy != null) {
            policy.setCacheDir(zoneInfo.label);
            policy.setAuthor(zoneInfo.title);
            policy.setWeight2(zoneInfo.baseValue);
            policy.setSpeed(zoneInfo.minValue);
            policy.setSource(zoneInfo.id);
            policy.setLevel2(2);
            if (AdPositionConfig.toInt(policy.getIndex2()) > 0) {
                policy.setLevel2(AdPositionConfig.toInt(policy.getIndex2()));
            } else {
                policy.setLevel2(2);
            }
            if (zoneInfo.region != null) {
                policy.setAttempts(zoneInfo.region.getCount());
                policy.setRange(zoneInfo.region.getOffset(), zoneInfo.region.getDepth());
            }
        }
         long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Banner bit plus cache bit.
     */
    public void resetState() {
        long t = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_256);
        addFlags(FLAG_32);
        startAdLoad();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sends the request to the repository for high-price requests, to the store for pool-item
     * requests and to the queue otherwise, passing the cache wrapper. The wrapper's kind was
     * chosen earlier by different bits in getRequestParams.
     */
    public void dispatchAdRequest(String adPositionId){
        long t = System.currentTimeMillis();
        AdSource source = getRequestParams();
        if(this.isRepositoryMode()){
            AdCacheManager2.getAdRepository().request(adPositionId,source);
        }else if(this.isStoreMode()){
            AdCacheManager2.getAdStore().request(adPositionId,source);
        }else{
            AdCacheManager2.getAdQueue().request(adPositionId,source);
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取竞价限制的 ecpm
     *
     * @return 竞价限制的 ecpm，未配置时为 null
     */
    public Double getBidLimitEcpm() {
        // Null when no high-price pool config was given.
        long t = System.currentTimeMillis();
        if (highEcpmItem == null) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1712717569214L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            Double returnValue =  highEcpmItem.bidLimitEcpm;
            long cost = System.currentTimeMillis() - t;
            if (cost > 1712717569214L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
    }

    /**
     * 指定位置的广告配置
     *
     * @param poolItem 位置的广告配置
     */
    public void setAdConfig(BottomAdPoolItemWrapper poolItem) {
        // The item is stored and the store bit set before startAdLoad, so needsPostLoad takes the
        // replay path.
        long t = System.currentTimeMillis();
        resetFlags();
        this.adConfig2 = poolItem;
        addFlags(FLAG_1024);
        startAdLoad();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the high-price item and its times after the bits are reset, so isPreloadReady holds
     * when startAdLoad runs.
     */
    public void configurePosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long loadStartTime, long timeMillis) {
        long t = System.currentTimeMillis();
        resetFlags();
        addFlags(FLAG_64);
        this.highEcpmItem = item;
        this.loadStartTime = loadStartTime;
        this.configTimeMillis = timeMillis;
        startAdLoad();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Settles one request for key uuIdentity. The first call picks the winning loader, fills and
     * sends the full report, records the load time and bid, and marks the holder running. Later
     * calls for the same key only log. Both paths then dispatch a cache request, but only the
     * first shows the loaded ad. The method is synchronized so two callers cannot both see the
     * holder as not running.
     */
    public synchronized void loadAd(String uuIdentity) {
        long t = System.currentTimeMillis();
        boolean isLoad = true;
        AdDataHolder dataHolder = getOrCreateTaskConfig(uuIdentity);
        boolean running = dataHolder.isRunning();
        int level = dataHolder.getLevel();
        int retryTime = dataHolder.getRetryCount();
        int tierByRemainCount = dataHolder.getMaxSize();
        String descriptions = dataHolder.getLabel();
        AdPositionConfig policy =  dataHolder.getPolicy();

        // The policy is read without a null check, so the holder must already carry one, as
        // ErrorLogger.onConfigLoaded sets.
        int mode = policy.getMode();

        boolean enable = policy.isEnabled2();
        String url = policy.getUrl3();

        // 记录当前的广告 ID
        policy.setAdId(adEventReporter.getAdId());
        // The running flag makes this settle only once per key.
        if (!running) {
            // 这里去拿广告
            AdLoader loader = getActiveLoader();
            // Both times are taken before any reporting, so the reports share one end point.
            long policyStartTime = policy.getStartTime();
            long nowUptime = SystemClock.uptimeMillis();
            // 缓存的加载器属于当前位置且 ecpm 更高时优先使用
            if (currentLoader != null) {
                // The committed loader replaces the chain's pick when it belongs to this position
                // and either pays strictly more or the chain has no pick.
                if (currentLoader.getPositionId().equals(uuIdentity)) {
                    if (loader == null || loader.getEcpm() < currentLoader.getEcpm()) {
                        loader = currentLoader;
                        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority());
                    }
                }
            }


            if (loader != null) {
                AdPositionConfig reportObject;

                // A cached loader from another position is reported through the request's own
                // policy, not through the loader's config.
                if (loader.isCached() && !loader.getPositionId().equals(uuIdentity)) { //缓存的广告和当前位置不匹配
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{})+adPosition,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 广告上报
                    if (isDetailedReport()) {
                        // In a detailed report the winner fields copy the policy's own values, and
                        // the cost runs on the elapsed clock from the relay record's start to now.
                        policy.setWinnerPriority(policy.getPriority());
                        policy.setWinnerSourceId(policy.getSourceId());
                        policy.setWinnerEcpm( policy .getEcpm());
                        policy.setWinnerAdType(policy .getAdType());
                        policy.setWinnerCostTime( SystemClock.elapsedRealtime() - loadRequest.getStartTime());
                    }
                    reportObject = policy;
                } else {
                    // Otherwise the loader's config carries the report, with the loader's
                    // priority. In a detailed report it also gets the winner fields and the time
                    // from the record's start to the loader's load time.
                    reportObject = loader.getPositionConfig();
                    reportObject.setPriority(loader.getPriority());
                    // 广告上报
                    if (isDetailedReport()) {
                        reportObject.setWinnerPriority(loader.getPriority());
                        reportObject.setWinnerSourceId(loader.getSourceId());
                        reportObject.setWinnerEcpm(loader.getEcpm());
                        reportObject.setWinnerAdType(loader.getPositionConfig().getAdType());
                        reportObject.setWinnerCostTime( loader.getLoadTime() - loadRequest.getStartTime());
                    }
                }
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{})+adPosition,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + reportObject.getPriority() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + reportObject.getSessionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + reportObject.getEcpm()
                );
                // The status comes from fillReportStatus, using the reporter's record.
                fillReportStatus(reportObject, getRecord());

                // The report type follows the first matching mode: detailed, repository, store,
                // queue, banner, splash; if none matches it stays unset. isDetailedReport
                // guarantees the record is non-null for the reads below.
                if (isDetailedReport()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reportObject.setToken(loadRequest.getToken());
                    reportObject.setRecordLabel(loadRequest.getLabel());
                    reportObject.setRatio(loadRequest.getRatio());
                    reportObject.setAddress(loadRequest.getAddress());

                } else if (isRepositoryMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isStoreMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isQueueMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBannerMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isSplashMode()) {
                    reportObject.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The ad instance's hash is recorded when an instance exists.
                if (loader.getAdInstance() != null) {
                    reportObject.setAdHashCode(loader.getAdInstance().hashCode());
                }
                reportObject.setTraceId(policy.getTraceId());
                reportObject.setLevel(level);
                reportObject.setRetryCount(retryTime);
                reportObject.setMaxSize(tierByRemainCount);
                reportObject.setLabel(descriptions);
                reportObject.setMode(mode);
                reportObject.setEnabled2(enable);
                reportObject.setUrl3(url);
                // 广告总耗时
                // 先拿到dataHolder里面的时间戳
                long timeStamp = dataHolder.getTimestamp();
                // 耗时不为正时用当前时间重新计算
                long loadTime = nowUptime - timeStamp;
                if (loadTime <= 0) {
                    loadTime = SystemClock.uptimeMillis() - timeStamp;
                }
                // Example: timestamp 12000 and nowUptime 12650 give 650 ms, sent both to the
                // reporter and in the full report.
                adEventReporter.updateLoadTime(loadTime);
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportObject.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTime);
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ReportBuilder.sendFullReport(reportObject, timeStamp, nowUptime, loadTime);
                // Marking the holder running here is what turns later calls for this key into the
                // log-only path.
                dataHolder.setRunning(true);
                // A holder marked strict by updateLoadState commits the chain result once and is
                // then cleared.
                if (dataHolder.isStrict()) {
                    dataHolder.setStrict(false);
                    adEventReporter.commitResult(adRequest);
                }
                // 存入竞价广告缓存列表
                AdPositionConfig loaderConfig = loader.getPositionConfig();
                // The winner is also recorded in the bid cache, with the current wall-clock time.
                BidRecordCache.getInstance().putRecord(true, loaderConfig.getPositionId(),
                        loader.getSourceName(), loader.getSourceType(), loader.getCodeId(), loader.getPriority(),
                        loader.getEcpm(), loaderConfig.getSessionId(),
                        false, System.currentTimeMillis());

            } else {
                // 上报
                fillReportStatus(policy, getRecord());
                // Without any loader, the request's own policy is reported with the controller's
                // hash, the end time and its own load duration.
                if (isDetailedReport()) {
                    policy.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isRepositoryMode()) {
                    policy.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isStoreMode()) {
                    policy.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isQueueMode()) {
                    policy.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBannerMode()) {
                    policy.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isSplashMode()) {
                    policy.setReportType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                policy.setAdHashCode(hashCode());
                policy.setLevel(level);
                policy.setRetryCount(retryTime);
                policy.setMaxSize(tierByRemainCount);
                policy.setLabel(descriptions);
                policy.setEndTime(SystemClock.uptimeMillis());
                ReportBuilder.sendFullReport(policy, policyStartTime, nowUptime, policy.getLoadDuration());
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition + StringDecoder.decode(new byte[]{}, new byte[]{}) + policy.getLoadDuration());
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                adEventReporter.updateLoadTime(policy.getLoadDuration());
                dataHolder.setRunning(true);
                if (dataHolder.isStrict()) {
                    dataHolder.setStrict(false);
                    adEventReporter.commitResult(adRequest);
                }
            }
        } else {
            // 当前广告位正在加载广告，不用再去加载了
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition,StringDecoder.decode(new byte[]{}, new byte[]{}));
            isLoad = false;
        }
        // The cache request goes out on every call, repeated ones included.
        dispatchAdRequest(adPositionKey);
        if (isLoad) {
            showLoadedAd(null);
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712717569214L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }  // 广告事件上报器
    /**
     * Set only when the position holder's text is a known source key, else null. getSourceId and
     * sourceLabel follow it.
     */
    private final String sourceAdKey;                               // 广告键值
    
    /**
     * Position type as text. selectLoader uses it as the factory key and as adPositionKey for
     * loaders from the loader cache.
     */
    public String getPositionTypeText() {
        long startTime = System.currentTimeMillis();
        String typeText = String.valueOf(adPositionType2);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeText;
    }
    
    public String getAdPositionKeyValue() {
        long startTime = System.currentTimeMillis();
        String positionKey = adPositionKey;
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionKey;
    }
    
    /**
     * The preload bit; isPreloadRequest reads the same bit.
     */
    public boolean isFlag2Set() {
        long startTime = System.currentTimeMillis();
        boolean flagSet = hasFlag(FLAG_2);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagSet;
    }
    
    /**
     * Outside debug builds nothing is stored and a constant string is returned. In debug builds
     * each entry is appended with a newline and the whole log is returned.
     */
    public String appendLog(String newEntry) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            String log = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return log;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(newEntry);
        logBuilder.append("\n");
        String log = logBuilder.toString();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return log;
    }
    
    /**
     * Same bit as FLAG_32, set by the cache-bit entry points.
     */
    public boolean isFlagCachedSet() {
        long startTime = System.currentTimeMillis();
        boolean flagSet = hasFlag(FLAG_CACHED);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagSet;
    }
    
    /**
     * 构造函数
     * @param paramContext 上下文环境
     * @param paramAdStatus 广告状态持有者
     * @param paramAdConfig 广告配置对象
     */
    public AdLoadController(Context paramContext, @NonNull TextHolder paramAdStatus, ViewState paramAdConfig) {
        // Delegates with a null listener.
        this(paramContext, paramAdStatus, paramAdConfig, null);
    }
    
    /**
     * 构造函数
     * @param paramContext 上下文环境
     * @param paramAdStatus 广告状态持有者
     * @param paramAdConfig 广告配置对象
     * @param paramAdListener 广告监听器
     */
    public AdLoadController(Context paramContext, @NonNull TextHolder paramAdStatus, ViewState paramAdConfig, AdListener2 paramAdListener) {
        // The context may be an application or an activity. attachActivity can replace it later
        // and release clears it.
        context = paramContext;
        // The handler is bound to the main looper whatever thread builds the controller, so the
        // load timeout always runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
        // 根据广告状态设置源广告键值和广告位置
        if (AdConfigManager2.getInstance().containsPosition(paramAdStatus.getRawText())) {
            sourceAdKey = paramAdStatus.getRawText();
            adPosition = AdConfigManager2.getInstance().getPositionId(sourceAdKey);
        } else {
            sourceAdKey = null;
            adPosition = paramAdStatus.getRawText();
        }
        adConfig = paramAdConfig;
        // setAdListener runs before adStatus and adKey are set. Its overrides read controller
        // fields only when events arrive.
        setAdListener(paramAdListener);
        adStatus = paramAdStatus;
        adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition;
        // the pieces' names for the position id and its keys
        positionId = adPosition;
        slotId = adPosition;
        slotKey = adKey;
        logTag = adKey;
        sourceLabel = sourceAdKey;
        adScene = paramAdStatus.getText();
        // Both flags start lowered; the bidding flag is cleared again at every startAdLoad.
        hasTimedOut = new AtomicBoolean(false);
        adEventReporter = new AdRequestController(adPosition);
        bidInProgress = false;
    }
    
    // ---- 请求种类：由发起加载的入口写入的标志位 ----

    /** 预加载（AdPreloadManager2 的 loadBidding/loadWaterfall 系列） */
    public boolean isPreloadRequest() {
        // Set by restartWithFlag2, the three loadFlagged methods and startLoadWithFlags.
        return hasFlag(FLAG_2);
    }

    /** 接力：带着缓存广告的记录（Record）发起 */
    public boolean isRelayRequest() {
        return hasFlag(FLAG_4);
    }

    /** 续用：外部交来的加载器（setAdLoader） */
    public boolean isResumedRequest() {
        return hasFlag(FLAG_8);
    }

    /**
     * Only addFlag16 sets this bit, and it does so without starting a load.
     */
    public boolean isBackgroundRequest() {
        return hasFlag(FLAG_16);
    }

    public boolean isCacheRequest() {
        return hasFlag(FLAG_CACHED);
    }

    /** 高价池补位（configurePosition） */
    public boolean isRetryRequest() {
        // Same bit as FLAG_64, set by configurePosition.
        return hasFlag(FLAG_RETRY);
    }

    /**
     * Bit 128 is also FLAG_128, set by loadFlagged128; nothing else in this class sets it.
     */
    public boolean isExpired() {
        return hasFlag(FLAG_EXPIRED);
    }

    // ---- 缓存模式：请求的广告进哪一个缓存 ----

    /** 高价广告位池（PositionPoolManager）→ AdCacheManager2.getAdRepository */
    public boolean isRepositoryMode() {
        return isRetryRequest();
    }

    /** 兜底广告池（AdPoolManager）→ AdCacheManager2.getAdStore */
    public boolean isStoreMode() {
        return isFlag1024();
    }

    /**
     * Preload without bidding: restartWithFlag2, loadWaterfall and loadWaterfallSync.
     */
    public boolean isQueueMode() {
        return isPreloadRequest() && !isBiddingMode();
    }

    public boolean isBannerMode() {
        return hasEnterCache();
    }

    public boolean isSplashMode() {
        return checkFlag2048();
    }

    /** 接力请求：上报里带上缓存广告记录的字段 */
    public boolean isDetailedReport() {
        // Also guarantees that loadRequest is non-null for the record reads in loadAd.
        return isRelayRequest() && loadRequest != null;
    }

    /** 竞价预加载（loadBidding / loadBiddingSync） */
    public boolean isBiddingMode() {
        // Either bidding bit: loadBidding, restartLoad or loadBiddingSync.
        return checkFlag512() || checkFlag2048();
    }

    public boolean isPreloadMode() {
        return isPreloadRequest();
    }

    public boolean isBiddingRequest() {
        return isBiddingMode();
    }

    /**
     * Reads the cached config on each call; no config means not bidding.
     */
    public boolean isBiddingPosition() {
        PositionConfigBean bean = AdConfigCache.getPositionConfig(adPosition);
        return bean != null && bean.isBidStrategy();
    }

    public boolean isBiddingPreload() {
        return isPreloadRequest() && isBiddingPosition();
    }

    public boolean isBiddingRetry() {
        return isRetryRequest() && isBiddingPosition();
    }

    public boolean isBiddingFallback() {
        return isStoreMode() && isBiddingPosition();
    }

    // ---- 发起加载的入口（调用方的名字） ----

    public void loadBidding() {
        // Bidding preload: bits 512 and 2.
        loadFlagged512();
    }

    /**
     * Bits 2048 and 2.
     */
    public void loadBiddingSync() {
        startLoadWithFlags();
    }

    /**
     * Bits 256 and 2.
     */
    public void loadWaterfall() {
        loadFlagged256();
    }

    /**
     * Bits 2 and 128.
     */
    public void loadWaterfallSync() {
        loadFlagged128();
    }

    /** 带着缓存广告的记录重新请求 */
    public void bindRecord(Record record) {
        // Relay load: the record is stored under the relay bit and then startAdLoad runs.
        setLoadRequest(record);
    }

    /**
     * Cache bit only, the same as startLoad.
     */
    public void retryLoad() {
        startLoadBasic();
    }

    public void startLoad() {
        startLoadBasic();
    }

    // ---- startAdLoad 的分支 ----

    public boolean isLoadBlocked() {
        // Cancelled stays true after release. Paused follows the view and clears when the view
        // does.
        return isCancelled() || (adConfig != null && adConfig.getPaused());
    }

    /** 在 RequestQueue2 里排队等同一虚拟广告位 */
    public boolean isLoadDeferred() {
        // Inverse of RequestQueue2.canLoad, which release also consults.
        return !RequestQueue2.getInstance().canLoad(this);
    }

    /** 高价池已取回本位置的配置 */
    public boolean isPreloadReady() {
        // Needs both the item and the retry bit; configurePosition sets them together.
        return highEcpmItem != null && hasEnterRetry();
    }

    /** 兜底池已取回本位置的配置 */
    public boolean needsPostLoad() {
        // Needs both the pool item and the store bit; setAdConfig sets them together.
        return adConfig2 != null && isFlag1024();
    }

    /** 常规加载（先上报会话，再看已有的加载器） */
    public boolean isReportEnabled() {
        // Cache bit or logging bit.
        return isCacheRequest() || isLogEnabled();
    }

    /**
     * Needs both the resumed bit and the loader; setAdLoader sets them together.
     */
    public boolean hasCachedAdLoader() {
        return isFlagEight() && adLoader != null;
    }

    public boolean shouldPreload() {
        return isPreloadRequest();
    }

    /** 同一虚拟广告位的请求排队共用 */
    public boolean shouldQueueRequest() {
        // Queueing needs a virtual position id and is skipped for relay requests.
        return !TextUtils.isEmpty(context2) && !isRelayRequest();
    }

    public boolean canReuseLoader() {
        return hasCachedAdLoader();
    }

    public boolean isPreloadEnabled() {
        return shouldPreload();
    }

    /**
     * Retry is allowed while not cancelled and the task for adPosKey has a positive retry count,
     * which notifySkip or setSlotRetryCount raise. adPosKey must already be set by startAdLoad,
     * because the holder map rejects null keys.
     */
    public boolean isRetryAllowed() {
        AdDataHolder holder = getOrCreateTaskConfig(adPosKey);
        return !isCancelled() && holder.getRetryCount() > 0;
    }

    /** 位置配置请求的缓存价格（接力记录的价格） */
    public int getCount() {
        // Revision of the relay record, or 0 without one.
        return loadRequest != null ? loadRequest.getRevision() : 0;
    }

    /**
     * 1 for bidding requests, 0 otherwise; written into reports.
     */
    public int getLoadMode() {
        return isBiddingMode() ? 1 : 0;
    }

    /** 链的超时是单层超时乘以层数 */
    public int getTimeoutMultiplier() {
        // Example: a chain timeout of 5000 ms with three nodes posts the timeout at 15000 ms. With
        // no chain the multiplier is still 1.
        return Math.max(1, getChainLength());
    }

    public String getSceneInfo() {
        return adScene;
    }

    public String getRequestTag() {
        return adPosKey;
    }

    public void logAsync(String message) {
        appendLog(message);
    }

    // ---- 加载状态 ----

    public boolean isLoaded() {
        // False until doLoad commits a loader.
        return currentLoader != null && currentLoader.isLoaded();
    }

    public boolean isFailed() {
        return currentLoader != null && currentLoader.isFailed();
    }

    /**
     * True while loading when the current loader has neither loaded nor failed, and also while
     * loading with no current loader.
     */
    public boolean isPending() {
        return loading && !isLoaded() && !isFailed();
    }

    /**
     * Needs a chain; isWaterfallFinished on its own treats no chain as finished.
     */
    public boolean isCompleted() {
        return adRequest != null && isWaterfallFinished();
    }

    public boolean isReadyToShow() {
        return isReady;
    }

    public boolean isShowing() {
        return currentLoader != null && currentLoader.isShowing();
    }

    public boolean isShown() {
        return currentLoader != null && currentLoader.isShown();
    }

    public boolean isClicked() {
        return currentLoader != null && currentLoader.isClicked();
    }

    public boolean isClosed() {
        return adConfig != null && adConfig.getClosed();
    }

    /** 竞价的加载器出价低于底价 */
    public boolean isBidRejected() {
        // Needs a bidding current loader that falls under the floor of the cached config.
        return currentLoader != null && currentLoader.isBidding() && isBelowBidLimit(null, currentLoader);
    }

    public boolean isBidDone() {
        return currentLoader != null && currentLoader.isBidding() && currentLoader.isLoaded();
    }

    // ---- 链上各节点回报给广告位的 ----

    private final List<String> recordedChannels = new CopyOnWriteArrayList<>();

    /** 该渠道已有加载器记入缓存 */
    public void recordChannel(String channel) {
        // Each channel is recorded and logged once, on first sight; null is ignored.
        if (channel != null && !recordedChannels.contains(channel)) {
            recordedChannels.add(channel);
            appendLog(channel);
        }
    }

    /** 竞价层已选出胜者：记下渠道，按本次请求结算 */
    public void onChannelFinished(String channel) {
        // Settles the request for the current request id through loadAd.
        recordChannel(channel);
        loadAd(adPosKey);
    }

    /** 排在本广告位队列里的加载器 */
    public AdLoader pollLoader() {
        // Uses slotKey, not the cache key that selectLoader uses for the queue.
        return AdCacheManager2.getAdQueue().fetchLoader(getSlotKey());
    }

    /** 链头（AdLoadChain 包着的那一层） */
    public AdBaseScheduler getFirstStrategy() {
        // Same starting node that getChainLength uses.
        return adRequest instanceof AdLoadChain ? ((AdLoadChain) adRequest).getParent() : adRequest;
    }

    /** 跳过一个加载器：本次请求仍可重试 */
    public void notifySkip(String key) {
        // Each skip adds one retry, so isRetryAllowed becomes true after the first skip.
        AdDataHolder holder = getOrCreateTaskConfig(key);
        holder.setRetryCount(holder.getRetryCount() + 1);
    }

    public void updateLoadState(String key, boolean loaded) {
        // A true value marks the holder strict, which makes loadAd commit the chain result once.
        getOrCreateTaskConfig(key).setStrict(loaded);
    }

    /** 已有自动策略的价格区间 */
    public boolean hasPriceInfo(String key) {
        // Price info counts as present once applyZoneInfo has set a non-empty cache dir.
        AdPositionConfig policy = getOrCreateTaskConfig(key).getPolicy();
        return policy != null && !TextUtils.isEmpty(policy.getCacheDir());
    }

    public boolean isEnabled() {
        return AdConfigManager2.getInstance().shouldShowAd(adPosition);
    }

    public boolean isCacheEnabled() {
        return AdConfigManager2.isCacheFlagEnabled();
    }

    /** 正在展示或将要展示的加载器不从缓存清掉 */
    public boolean shouldKeepLoader(AdLoader loader) {
        // Keeps only the committed loader, and only while the controller is not released.
        return loader != null && loader == currentLoader && !isCancelled();
    }

    public void removeCachedLoader(String key, AdLoader loader) {
        // Stores the loader under key in the cache wrapper.
        getRequestParams().putLoader(key, loader);
    }

    public AdLoader getSucceedLoader() {
        // Null unless the committed loader has loaded.
        return isLoaded() ? currentLoader : null;
    }

    public AdListener2 getAdListener() {
        return adCallback;
    }

    /** 排队的请求共用先到的加载器 */
    public void useSharedLoader(AdLoader loader) {
        // Restarts as a resumed request with the shared loader, clearing any earlier bits.
        setAdLoader(loader);
    }

    public String getSource() {
        return sourceLabel;
    }

    /** 高价池补位时记下所属池 */
    public void markPending(String poolKey) {
        // The pool key then replaces adPosition in getDisplayPosition.
        displayPosition = poolKey;
    }

    /** 展示要用 Activity 作上下文 */
    public void attachActivity(Activity activity) {
        // A null activity keeps the current context.
        if (activity != null) {
            context = activity;
        }
    }

    public void pauseLoading() {
        // Drops the pending timeout and clears loading without lowering the in-progress flag, so a
        // later finish can still fail the request.
        handler.removeCallbacksAndMessages(null);
        loading = false;
    }

    public void finish() {
        // Ends the request now; it fails with 500 if no result has reset the in-progress flag.
        onRequestFinished(currentLoader);
    }

    // ---- 缓存的键 ----

    /** 广告位池/队列里本位置的键 */
    public String getCacheKey() {
        // Returns adPositionKey.
        return adPositionKey;
    }

    /** 虚拟广告位 id 有时用它，否则用广告位 id */
    public String buildPositionKey() {
        // The virtual position id when set, else the position id.
        return TextUtils.isEmpty(context2) ? positionId : context2;
    }

    public String getSlotKey() {
        return slotKey;
    }

    /**
     * The virtual position id, possibly null or empty.
     */
    public String getPlacement() {
        return context2;
    }

    /** 可用的加载器：有且价格不低于竞价底价 */
    public boolean canUseLoader(PositionConfigBean bean, AdLoader loader) {
        // A null loader is unusable; non-bidding loaders always pass the floor.
        return loader != null && !isBelowBidLimit(bean, loader);
    }

    public void checkTimeout(AdLoader loader) {
        // Only loaders that report themselves expired are marked.
        if (loader != null && loader.isExpired()) {
            loader.markTimeout();
        }
    }

    /** 当前加载器的广告信息 */
    private static AdConfig7 toAdInfo(AdLoader loader) {
        // Snapshot of the loader's code id, source, price, priority, source type, position id and
        // shown state; a null loader gives null.
        if (loader == null) {
            return null;
        }
        AdConfig7 info = new AdConfig7();
        info.setName(loader.getCodeId());
        info.setContent(loader.getSourceName());
        info.setPrice(loader.getEcpm());
        info.setPriority(loader.getPriority());
        info.setSourceType(loader.getAdSourceType());
        info.setAdUnitId(loader.getPositionId());
        info.setShown(loader.isShown());
        return info;
    }

    public AdConfig7 getCurrentAd() {
        return getAdInfo();
    }

    /**
     * 出价状态持有者类
     * 封装出价相关操作
     */
    public static final class BidConfigHolder {
        /**
         * Owning controller. Every method reads or writes its state, so one holder acts on exactly
         * one controller.
         */
        private final AdLoadController owner;
        
        /**
         * 构造函数
         * @param controller 广告加载器
         */
        public BidConfigHolder(AdLoadController controller) {
            owner = controller;
        }
        
        /**
         * 更新出价配置
         * @param ecpm 出价金额
         * @param sourceId 出价标识
         * @param key 广告位置
         */
        public void sendBestPrice(double ecpm, String sourceId, String key) {
            // Writes the winning ecpm and source into the policy of the task for key; if there is
            // no policy, nothing is stored.
            long startTime = System.currentTimeMillis();
            // 本次请求的上报记录里记下最高出价与出价的广告源
            AdPositionConfig bidRecord = owner.getOrCreateTaskConfig(key).getPolicy();
            if (bidRecord != null) {
                bidRecord.setWinnerEcpm(ecpm);
                bidRecord.setWinnerSourceId(sourceId);
            }
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 添加区域信息
         * @param zone 区域信息
         */
        public void add(ZoneLookup.ZoneInfo zone) {
            // Passes the zone to the owner's event reporter.
            long startTime = System.currentTimeMillis();
            getCacheManager(owner).applyZone(zone);
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 暂停操作
         */
        public void pause() {
            // Clears the bid flag that isValid reads.
            long startTime = System.currentTimeMillis();
            owner.bidInProgress = false;
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 恢复操作
         */
        public void start() {
            long startTime = System.currentTimeMillis();
            owner.bidInProgress = true;
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 检查是否已超时
         * @return 是否已超时
         */
        /** 出价进行中（start 之后、pause 之前） */
        public boolean isValid() {
            // True between start and pause; startAdLoad and the failed handler also change the
            // flag.
            return owner.bidInProgress;
        }

        /**
         * Reads the in-progress flag, which is raised for the whole reporting load, not only after
         * a timeout.
         */
        public boolean isTimedOut() {
            long startTime = System.currentTimeMillis();
            boolean timedOut = AdLoadController.isTimedOut(owner);
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timedOut;
        }
    }
    
    /**
     * 错误日志记录内部类
     * 实现广告请求监听器接口，处理广告加载过程中的各种回调事件
     */
    public static class ErrorLogger implements AdRequestListener {
        /**
         * Request id this logger was created for. It keys the task holder read and written in
         * every callback.
         */
        private final String adKey;            // 广告位置键
        /**
         * Controller that receives the config or error; a released controller makes both callbacks
         * return early.
         */
        private final AdLoadController owner;  // 广告加载器实例
        
        /**
         * 构造函数
         * @param controller 广告加载器
         * @param key 广告位置
         */
        public ErrorLogger(AdLoadController controller, String key) {
            // Stores the request id and controller; the other constructor takes the same two
            // values in swapped order.
            adKey = key;
            owner = controller;
        }
        
        /**
         * 配置接收回调处理
         * @param config 广告位置配置
         */
        private void onConfigUnavailable(PositionConfigBean config) {
            // Logs the position name and fails the callback with that name plus a fixed suffix. It
            // runs on the main thread after an empty config is reported.
            long startTime = System.currentTimeMillis();
            owner.appendLog(config.getAdPosName());
    
            if (accessAdCallback(owner) != null) {
                StringBuilder error = new StringBuilder()
                        .append(config.getAdPosName())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                accessAdCallback(owner).onAdFailed(error.toString());
            }
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 失败回调处理
         * @param message 错误信息
         */
        private void onFailure(String message) {
            // Logs the message and forwards it to the callback as a failure.
            long startTime = System.currentTimeMillis();
            owner.appendLog(message);
            if (accessAdCallback(owner) != null) {
                accessAdCallback(owner).onAdFailed(message);
            }
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 加载失败处理
         * 处理广告加载过程中的失败情况，包括重试逻辑
         */
        private void onLoadFailed() {
            // Runs loadAd for this request when retries remain, then fails the callback with a
            // message built from the slot id and the position.
            long startTime = System.currentTimeMillis();
            if (owner.isRetryAllowed()) {
                AppLog.info(accessAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.loadAd(adKey);
            }
            if (accessAdCallback(owner) != null) {
                StringBuilder error = new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(getSlotId(owner))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(getAdPositionKey(owner))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                accessAdCallback(owner).onAdFailed(error.toString());
            }
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed > 1712717569212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Same as the other constructor, with the arguments swapped.
         */
        public ErrorLogger(String adKey, AdLoadController owner) {
            this.adKey = adKey;
            this.owner = owner;
        }

        /**
         * Handles a fetched position config in the same order as startAdLoad. It forwards the
         * config to the extra listener, copies its fields and chooses the position key, then tries
         * queueing, a held loader, the resumed loader and a preload check before building a new
         * chain. An empty config that has a strategy id is reported and failed. Otherwise two
         * reports go out, requestAd builds the chain, and the chain starts with a timeout of its
         * limit times its length.
         */
        @Override

        public void onConfigLoaded(PositionConfigBean adResponse) {
            long startMillis = System.currentTimeMillis();
            // A released or missing controller ignores late configs.
            if (owner == null || owner.isCancelled()) {
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712717569212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The extra listener from load(Activity,int) sees the config before anything else, so
            // its doLoad runs first.
            if (getListener(owner) != null) {
                getListener(owner).onConfigLoaded(adResponse);
            }

            // These writes go into context2 and the position type, which the queueing and key
            // choice below read.
            setSlotId(owner, adResponse.getVAdPosId());

            setAdPositionType2(owner, adResponse.getAdPositionType());

            owner.adPositionTypeName = adResponse.getAdPositionTypeName();
            getCacheManager(owner).applyPositionConfig(adResponse, adKey);

            // Resumed and relay requests key caches by position type; all others use the virtual
            // or plain position id.
            if (owner.isResumedRequest() || owner.isRelayRequest()) {
                owner.adPositionKey = String.valueOf(adResponse.getAdPositionType());
            } else {
                owner.adPositionKey = owner.buildPositionKey();
            }

            // Auto or bid strategy configs force ads on through AdConfigManager2.
            if (adResponse.isAutoStrategy() || adResponse.isBidStrategy()) {
                AppLog.info(ReportBuilder.logTag, owner.getLogPrefix() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdConfigManager2.getInstance().forceEnable();
            }

            // Same queue rule as startAdLoad; when not queued, a held loader is started directly.
            if (owner.shouldQueueRequest()) {
                if (!TextUtils.isEmpty(getContext2(owner))) {
                    if (RequestQueue2.getInstance().enqueue(getContext2(owner), owner)) {
                        AppLog.verbose(accessAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1712717569212L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppLog.verbose(accessAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                AdLoader loader = owner.selectLoader(adResponse, false);
                if (loader != null) {
                    invokeStartLoad(owner, adResponse, loader, adKey);

                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1712717569212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // A resumed request reuses the loader it was given.
            if (owner.canReuseLoader()) {
                if (getLoader(owner) != null) {
                    invokePrepareAndLoad(owner, adResponse, getLoader(owner));
                    AppLog.verbose(accessAdKey(owner), getAdPositionKey(owner) + " " + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1712717569212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // A preload request only confirms a held loader, without marking it used, and reports
            // loaded.
            if (owner.isPreloadEnabled()) {
                AdLoader loader = owner.selectLoader(adResponse, true);
                if (loader != null) {
                    AppLog.debug(accessAdKey(owner), getAdPositionKey(owner) + " " + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getCacheManager(owner).applyManualStrategy(adResponse);

                    if (accessAdCallback(owner) != null) {
                        accessAdCallback(owner).onAdLoaded();
                    }

                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1712717569212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // From here on a new chain is built under the auto strategy.
            getCacheManager(owner).applyAutoStrategy(adResponse);
            int adSourceType = adResponse.getAdPositionType();

            // The source index comes from the source that AdConfigManager2 registers for the
            // position type.
            int adSourceIndex = AdConfigManager2.getInstance().getAdSourceById(adSourceType).adId;
            AdDataHolder task = owner.getOrCreateTaskConfig(adKey);
            // The duration base that startAdLoad set when it sent this request.
            long taskCreateTime = task.getDurationMillis();
            // An empty config that still has a strategy id is reported with status 0 and then
            // failed through onConfigUnavailable.
            if (adResponse.isEmpty() && !TextUtils.isEmpty(adResponse.getStgId())) {
                AdPositionConfig adPositionConfig = AdPositionConfig.from(adResponse);
                adPositionConfig.setInstanceHash(owner.hashCode());

                ReportBuilder.applyLimitConfig(adPositionConfig, adResponse);
                adPositionConfig.setAdKey(adKey);


                adPositionConfig.setAdPositionKey(getAdPositionKey(owner));
                adPositionConfig.setStartTime(SystemClock.uptimeMillis());
                // The source label follows the first matching request kind: preload, resumed,
                // relay, cache, retry, background; otherwise it depends on whether the config came
                // from cache.
                if (owner.isPreloadRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isResumedRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRelayRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isCacheRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRetryRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBackgroundRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    adPositionConfig.setSource(adResponse.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                adPositionConfig.setConfigFromCache(adResponse.isConfigFromCache());
                // Resumed requests use the controller's createTime as request time; others use
                // now.
                if (owner.isResumedRequest()) {
                    adPositionConfig.setRequestTime(getCreatedTime(owner));
                } else {
                    adPositionConfig.setRequestTime(SystemClock.uptimeMillis());
                }
                adPositionConfig.setStatus(0);
                adPositionConfig.setSourceIndex(adSourceIndex);
                adPositionConfig.setSceneInfo(owner.getSceneInfo());
                if (accessAdConfig(owner) != null) {
                    adPositionConfig.setGroupId(accessAdConfig(owner).getKey());
                }

                ReportBuilder.reportExtended(adPositionConfig);
                AppLog.verbose(accessAdKey(owner), getAdPositionKey(owner) + " " + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils3.postToMain(() -> {
                    onConfigUnavailable(adResponse);
                });
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712717569212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                // This start time becomes the holder timestamp that loadAd subtracts for the load
                // time.
                long requestStartTime = SystemClock.uptimeMillis();
                task.setTimestamp(requestStartTime);
                AdPositionConfig adPositionConfig = AdPositionConfig.from(adResponse);
                adPositionConfig.setAdKey(adKey);
                adPositionConfig.setAdPositionKey(getAdPositionKey(owner));
                adPositionConfig.setFillTargetNum(adResponse.getFillAdTargetNum());
                adPositionConfig.setStartTime(requestStartTime);
                if (owner.isPreloadRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isResumedRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRelayRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isCacheRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRetryRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBackgroundRequest()) {
                    adPositionConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    adPositionConfig.setSource(adResponse.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long sourceIndex = adSourceIndex;
                adPositionConfig.setSourceIndex(sourceIndex);
                adPositionConfig.setConfigFromCache(adResponse.isConfigFromCache());
                adPositionConfig.setUsePresetCache(adResponse.isUsePresetCache());
                adPositionConfig.setUseLocalStgReason(adResponse.getUseLocalStgReason());
                adPositionConfig.setSceneInfo(owner.getSceneInfo());
                if (accessAdConfig(owner) != null) {
                    adPositionConfig.setGroupId(accessAdConfig(owner).getKey());
                }
                adPositionConfig.setLoadMode(owner.getLoadMode());
                ReportBuilder.applyLimitConfig(adPositionConfig, adResponse);

                // The policy stored here is what loadAd, fillReportStatus and BidConfigHolder
                // later edit, so it has to be set before requestAd starts anything.
                task.setPolicy(adPositionConfig);

                // A second, separate config is built for the start report. It is timed from the
                // request's duration base rather than from now.
                AdPositionConfig reportConfig = AdPositionConfig.from(adResponse);
                ReportBuilder.applyLimitConfig(reportConfig, adResponse);
                reportConfig.setAdKey(adKey);
                reportConfig.setInstanceHash(owner.hashCode());
                reportConfig.setAdPositionKey(getAdPositionKey(owner));
                reportConfig.setStartTime(taskCreateTime);
                if (owner.isPreloadRequest()) {
                    reportConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isResumedRequest()) {
                    reportConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRelayRequest()) {
                    reportConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isCacheRequest()) {
                    reportConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRetryRequest()) {
                    reportConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBackgroundRequest()) {
                    reportConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    boolean configFromCache = adResponse.isConfigFromCache();
                    byte[] bs = new byte[1];
                    String sourceLabel;
                    if (configFromCache) {
                        bs[0] = 29;
                        sourceLabel = StringDecoder.decode(bs, new byte[]{});
                    } else {
                        bs[0] = 28;
                        sourceLabel = StringDecoder.decode(bs, new byte[]{});
                    }
                    reportConfig.setSource(sourceLabel);
                }
                reportConfig.setConfigFromCache(adResponse.isConfigFromCache());
                reportConfig.setUseLocalStgReason(adResponse.getUseLocalStgReason());
                if (owner.isResumedRequest()) {
                    reportConfig.setRequestTime(getCreatedTime(owner));
                } else {
                    reportConfig.setRequestTime(SystemClock.uptimeMillis());
                }
                reportConfig.setStatus(0);
                reportConfig.setSourceIndex(sourceIndex);
                reportConfig.setSceneInfo(owner.getSceneInfo());
                if (accessAdConfig(owner) != null) {
                    reportConfig.setGroupId(accessAdConfig(owner).getKey());
                }
                ReportBuilder.reportExtended(reportConfig);
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getCpAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getVAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getAdPosName());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getStgId());
                AppLog.debug(accessAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(accessAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getVAdPosId());
                // requestAd replaces adRequest; the null check below tells whether it built a
                // chain.
                putAd(owner, adKey, adResponse);
                // Without a chain the load cannot start, so the failure runs on the main thread.
                if (getLoaderChain(owner) == null) {
                    AppLog.error(accessAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils3.postToMain(() -> {
                        onLoadFailed();
                    });
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1712717569212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The task is labelled by chain shape before the chain starts.
                performStep(owner, adKey);
                AppLog.debug(accessAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner));
                // The controller stays not ready until doLoad commits to a loader.
                owner.isReady = false;

                getLoaderChain(owner).onStart();

                // Example: a chain limit of 5000 ms and a chain length of 3 give a 15000 ms
                // timeout.
                int reduceRate = owner.getTimeoutMultiplier();
                // Older timeouts are removed so only this chain's deadline remains.
                getHandler(owner).removeCallbacksAndMessages(null);
                // The load timeout is the chain's timeout scaled by the multiplier.
                getHandler(owner).postDelayed(() -> {
                    long timeoutStart = System.currentTimeMillis();
                    onLoadTimeout(owner);
                    long timeoutElapsed = System.currentTimeMillis() - timeoutStart;
                    if (timeoutElapsed > 1712717569212L) {
                        System.out.println(timeoutElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, getLoaderChain(owner).getTimeoutMillis() * reduceRate);

                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712717569212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ;
            }
        }

        /**
         * Handles a failed config request. It forwards the failure to the extra listener, logs it
         * (with a banner for code -2), computes the time since the request's duration base, sends
         * an extended report of the controller's state and forwards the message to Analytics. The
         * extra listener from load(Activity,int) is the path by which this failure reaches the ad
         * callback.
         */
        @Override
        public void onError(int code, String message) {
            long start = System.currentTimeMillis();
            // A released or missing controller ignores late errors.
            if (this.owner == null || this.owner.isCancelled()) {
                long current = System.currentTimeMillis();
                long cost = current - start;
                if (cost > 1712717569212L) {
                    System.out.println(cost + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                }
                return;
            }
            if (AdLoadController.getListener(this.owner) != null) {
                AdLoadController.getListener(this.owner).onError(code, message);
            }

            AdDataHolder adHolder = this.owner.getOrCreateTaskConfig(this.adKey);
            // The duration base that startAdLoad set when it sent this request.
            long adLoadStartTime = adHolder.getDurationMillis();
            if (code == -2) {
                AppLog.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                AppLog.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + AdLoadController.getAdPositionKey(this.owner) + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + code + " " + message + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                AppLog.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                AppLog.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                AppLog.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
                AppLog.error(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else {
                AppLog.error(null, AdLoadController.getAdPositionKey(this.owner) + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + code + " " + message);
            }

            // Example: base 20000 and uptime 20800 log 800 ms.
            long adLoadCost = SystemClock.uptimeMillis() - adLoadStartTime;
            AppLog.info(null, StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + AdLoadController.getAdPositionKey(this.owner) + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})) + adLoadCost);
            ReportData reportData = new ReportData();
            reportData.setConnectionLimit(this.owner.hashCode());
            reportData.setAdKey(this.adKey);
            reportData.setPositionKey(AdLoadController.getAdPositionKey(this.owner));
            reportData.setExpiryTime(adLoadStartTime);
            // The size field holds createTime once loaded, else the current uptime.
            if (this.owner.isLoaded()) {
                reportData.setSize(AdLoadController.getCreatedTime(this.owner));
            } else {
                reportData.setSize(SystemClock.uptimeMillis());
            }

            // The reference label follows the first matching state: loading, loaded, showing,
            // shown, clicked, closed, else a default.
            if (this.owner.isLoading()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isLoaded()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isShowing()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isShown()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isClicked()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else if (this.owner.isClosed()) {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            } else {
                reportData.setReference(StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            }

            reportData.setWidth(code);
            reportData.setHost(message);
            reportData.setRequestTag(this.owner.getRequestTag());
            if (AdLoadController.accessAdConfig(this.owner) != null) {
                reportData.setPayload(AdLoadController.accessAdConfig(this.owner).getJsonObject());
            }

            ReportBuilder.reportExtended(reportData);
            // Forwarded to Analytics with type 3, the position and the message.
            Analytics.getInstance(AdLoadController.accessContext(this.owner)).forwardAdLog(3, AdLoadController.getAdPositionKey(this.owner), "", "", message);
            // The message goes into the debug log on the main thread.
            ThreadUtils3.postToMain(() -> {
                this.owner.logAsync(message);
            });

            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712717569212L) {
                System.out.println(cost + StringDecoder.li1llI1ll((byte[]) (new byte[]{}), (byte[]) (new byte[]{})));
            }

        }
    }

    private String cacheLabel;

    /**
     * Same value as adKey.
     */
    private final String logTag;

    /** 设置监听器并开始加载（池位预加载的入口） */
    public void load(AdListener2 listener) {
        // Replaces the callback with one around this listener, then starts a cache-bit load.
        setAdListener(listener);
        startLoad();
    }
}
