package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载服务
 */
public class AdLoadController {

    private static final int FLAG_256 = 256;

    private static final int FLAG_512 = 512;

    private static final int FLAG_8 = 8;

    private static final int FLAG_1 = 1;

    private static final int FLAG_16 = 16;

    private static final int FLAG_2048 = 2048;

    private static final int FLAG_4 = 4;

    private static final int FLAG_1024 = 1024;

    private static final int FLAG_128 = 128;

    private static final int FLAG_2 = 2;

    private static final int FLAG_64 = 64;

    private static final int FLAG_32 = 32;

    @Deprecated
    public static final String LEGACY_TAG = StringDecoder.li1llI1ll(new byte[]{},
            new byte[]{});

    public static long loadTimeoutMillis = 5000L;

    private final String adPositionTypeName;
    private int adPositionType2;
    /**
     * 上下文
     */
    private Context context;

    private final AtomicBoolean hasTimedOut;
    private final Handler handler;
    private final String slotId;
    private final AdRequestController adEventReporter;
    public String adPositionKey;
    private final Map<String, AdDataHolder> adCache = new ConcurrentHashMap<>();
    private AdLoader adLoader;
    private ViewState adConfig;
    private AdWaterfall adRequest;
    private BottomAdPoolItemWrapper adConfig2;
    private AdSource adCacheWrapper;
    /**
     * 回调
     */
    private CompositeAdListener adCallback;
    private AdRequestListener adListener;
    private List<AdListener2> adItems = new CopyOnWriteArrayList<>();
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private String adPosKey;
    private long adPositionType;
    private String context2;
    private String adSceneKey;
    private String adKey;
    private TextHolder textHolder;
    private final AtomicBoolean isCancelled = new AtomicBoolean();

    private int flags = 0;
    private long configTimeMillis;
    private Record loadRequest;
    private StringBuilder logBuilder;
    private boolean isReady = false;
    private boolean loading;
    private boolean hasCache;
    private AdLoader currentLoader = null;
    private long loadStartTime;
    private long createTime;
    public volatile boolean bidInProgress;
    private boolean isPreloadMode;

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
            String positionKey = ReportBuilder.fetchCachedString();
            getDataHolder(positionKey).setTimestamp(SystemClock.uptimeMillis());
            if (adConfig2.getItem().isSuccess()) {
                new ErrorLogger(this, positionKey).onConfigReceived(adConfig2.getItem());
            } else {

                new ErrorLogger(this, positionKey).onEvent(-1, adConfig2.getItem().errorMsg);
            }
        } else {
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

        String cacheId = getPositionName();
        String currentCacheKey = getCacheKey();
        String sourceKey = getLoaderKey();
        boolean isActive = getViewState() != null && getViewState().getReady();

        AdLoader loader1 = null;
        AdLoader loader2 = null;
        AdLoader loader3 = null;

        if (!isActive && PositionPoolManager.getInstance().canShowPosition(adPositionTypeName, adPoolModel)) {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            loader1 = AdCacheManager2.getAdRepository().getLoader(currentCacheKey, false);
            if (loader1 != null) {
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader1.getPositionId());
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader1.getEcpm());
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

        loader2 = AdCacheManager2.getAdFactory().findLoader(sourceKey, getSlotKey(), getChannelKey(), false);
        boolean hasCache = AdCacheManager2.getAdFactory().hasCachedPair(cacheId, sourceKey);
        if (loader2 != null) {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader2.getPositionId());
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader2.getEcpm());
        } else {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }

        if (adPoolModel.isEnableCache()) {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}));
            loader3 = AdCacheManager2.getAdQueue().peekLoader(cacheId);
            if (loader3 != null) {
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + loader3.getPositionId());
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})
                        + loader3.getEcpm());
            } else {
                AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
        } else {
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}));
            loader3 = null;
        }

        AdLoader loader4 = pickBetterLoader(loader1, loader2);
        loader4 = pickBetterLoader(loader3, loader4);

        if (loader1 == null && loader3 == null && !hasCache) {
            AppLog.debug(adKey, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            loader4 = null;
        }

        if (loader4 != null) {
            if (loader1 != null && loader4 != loader1) {
                loader1.getStatRecord().setOwnEcpm(loader1.getEcpm());
                loader1.getStatRecord().setWinnerEcpm(loader4.getEcpm());
            }
            AppLog.info(adKey, StringDecoder.li1llI1ll(new byte[]{},
                    new byte[]{}) + loader4.getPositionId());

            if (!checkCache) {
                loader4.markUsed();
            }
            if (loader4.isFromPositionPool()) adPositionKey = currentCacheKey;
            if (loader4.isFromLoaderCache()) adPositionKey = sourceKey;
            adPositionKey = cacheId;
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712717569214L) {
                System.out.println(executionTime + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return loader4;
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
    private void release() {
        long startTime = System.currentTimeMillis();

        AppLog.debug(adKey, this + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        isCancelled.set(true);  // 标记已取消

        if (adCallback != null) {
            adCallback.setDelegate(null);
        }

        AdLoader loaderToRelease = pickCurrentLoader();
        if (loaderToRelease != null) {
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
        adEventReporter.finishRequest(this);
        if (hasTimedOut.get()) {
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

}
