package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdLoadController {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final int FLAG_EXPIRED = 1 << 7;
    private static final int FLAG_RETRY = 1 << 6;
    private static final int FLAG_CACHED = 1 << 5;
    private static final int FLAG_2 = 1 << 1;
    private final String adPosition;
    private final String adScene;
    private String adKey;
    private int flags = 0;
    private boolean loading;
    private boolean hasCache;
    private long createTime;
    private ViewState adConfig;
    private TextHolder adStatus;
    private CompositeAdListener adCallback;
    private AdSource adCacheWrapper;
    private AdWaterfall adRequest;
    private long configTimeMillis;
    private AdRequestListener adListener;
    private boolean isPreloadMode;
    private String context2;
    private int adPositionType2;
    private String adPositionTypeName;
    private final Map<String, TaskConfig> adCache = new ConcurrentHashMap<>();
    private final AdRequestController adEventReporter;
    private Context context;
    private String adPosKey;
    private boolean isReady = false;
    private AdLoader currentLoader = null;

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

    public static AdLoader accessCreateLoader(AdLoadController controller, PositionConfigBean currentPositionConfig,
            boolean flag) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = controller.createLoader(currentPositionConfig, flag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    private void requestAd(String snapshotUnitId, PositionConfigBean currentPositionConfig) {
        long startTime = System.currentTimeMillis();
        if (currentPositionConfig.getAdConfig() == null && !currentPositionConfig.isBidStrategy()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adRequest != null) {
            if (AdSdk.isDebugMode()) {
                AdLoader adLoader = getCurrentLoader();
                if (adLoader != null && !adLoader.isDestroyed() && !isPreloadMode) {
                    AdLog.warn(adKey,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    AdLog.warn(adKey,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            isPreloadMode = false;
            adRequest.markReleased();
        }
        long timeoutMillis = SystemClock.uptimeMillis() - createTime;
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
        adRequest = AdLoadOrchestrator.loadAds(loadRequest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public static AdLoadController recreate(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Context context = controller.context;
        if (context == null) {
            context = AdSdk.getContext();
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

    private void doLoad(Activity activity, int showAdNetType, PositionConfigBean currentPositionConfig) {
        long startTime = System.currentTimeMillis();
        AdLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adRequest != null)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + hasCache
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);
        if (isShowBlocked() || flags == 0 || currentPositionConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569214L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader adLoader = getCurrentLoader();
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
        this.context2 = currentPositionConfig.getVAdPosId();
        this.adPositionType2 = currentPositionConfig.getAdPositionType();
        this.adPositionTypeName = currentPositionConfig.getAdPositionTypeName();
        adLoader = loadBestAd();
        AdLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader);
        if (adLoader == null || adLoader.isDestroyed() || shouldSkipLoader(currentPositionConfig, adLoader)) {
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
        AdLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPlatform()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isProxy()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoadState()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);

        if (adLoader.isProxy()) {
            adLoader = adLoader.createProxyLoader(activity, this, adConfig, adPosKey, adCallback);
            if (adLoader != null && adRequest != null) {
                adLoader.setWaterfall(adRequest);
            }
        }
        if (adLoader != null) {
            adEventReporter.reportShow(this, adPosition, adPosKey);
            isReady = true;
            this.currentLoader = adLoader;

            String unitIdForReport = adRequest != null ? adRequest.getAdUnitId() : getUnitId();
            ReportBuilder.sendStringPair(adPosition, unitIdForReport);

            adLoader.showAd(activity, showAdNetType, true);
            TaskConfig adWrap = getTaskConfig(unitIdForReport);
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
        adInfoWrap.stopLoading();
        adInfoWrap.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569214L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
}
