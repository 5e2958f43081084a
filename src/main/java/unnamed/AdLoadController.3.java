package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单个广告位的加载控制
 */
public class AdLoadController {
    private static final int BUFFER_SIZE = 512;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 广告加载的超时时间
    public static long DEFAULT_TIMEOUT_MS = 5000L;

    private static final int DEFAULT_BUFFER_SIZE = 256;

    private static final int FLAG_2 = 0x02;
    private static final int FLAG_4 = 0x04;
    private static final int FLAG_16 = 0x010;
    private static final int FLAG_32 = 0x020;
    private static final int FLAG_RETRY = 0x040;
    private static final int FLAG_EXPIRED = 0x080;
    private static final int FLAG_1024 = 0x400;
    private static final int MAX_ITEMS = 8;
    private static final int FLAG_1 = 0x01;
    private static final int FLAG_2048 = 2048;
    private boolean isReady = false;
    // 防止同一实例重复发起加载
    private final AtomicBoolean hasTimedOut;
    private long loadStartTime;
    private long configTimeMillis;

    private AdLoadParams loadRequest;
    private CompositeAdListener adCallback;
    private final AdRequestController adEventReporter;
    private AdLoader adLoader;
    private ViewState adConfig;
    private Context context;
    private int adPositionType2;
    public String adPositionKey;

    public volatile boolean bidInProgress;
    private String adKey;
    private AdWaterfall adRequest;
    /**
     * 内部使用的请求广告id
     */
    private String context2;
    private String adPositionTypeName;

    private final String positionId;

    /**
     * 广告开始加载的时间
     */
    private long createTime;
    private final String sourceLabel;

    // 当前请求id
    private String adPosKey;

    private void startAdLoad() {
        long startT = System.currentTimeMillis();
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
        if (isLoadBlocked()) {
            AppLog.error(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endT = System.currentTimeMillis();
            long cost = endT - startT;
            if (cost > 1712717569214L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        isReady = false;
        bidInProgress = false;
        // 后台配置的关闭广告位列表
        AdConfig8 adsConfig = AdConfigCache.loadSourceShows();
        List<String> closePositionList = adsConfig != null ? adsConfig.closePositionList : null;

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

        adEventReporter.reset();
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
        PositionConfigBean adKlp = AdConfigCache.getPositionConfig(positionId);
        int bidModel = adKlp != null ? adKlp.getBidStrategyType() : 0;

        AppLog.debug(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + describeState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Settings2.describeMode(bidModel));

        // 当前广告位的请求id
        String adRequestId = ReportBuilder.fetchCachedString();
        adPosKey = adRequestId;
        if (isReportEnabled()) {
            AdPositionConfig sspLog = new AdPositionConfig();
            sspLog.setPositionId(positionId);
            sspLog.setRequestId(adRequestId);
            ReportBuilder.reportSessionInfo(sspLog);

            if (adKlp != null) {
                context2 = adKlp.getVAdPosId();
                adPositionType2 = adKlp.getAdPositionType();

                adPositionTypeName = adKlp.getAdPositionTypeName();
                adEventReporter.applyPositionConfig(adKlp, adRequestId);
                adPositionKey = buildPositionKey();
                if (!TextUtils.isEmpty(context2)) {
                    // 将当前实例放入等待队列
                    boolean isEnqueued = RequestQueue2.getInstance().enqueue(context2, this);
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

            if (!isLoadPending()) {
                AdLoader currentLoader = getCachedLoader();
                if (currentLoader != null && !currentLoader.isInvalid() && !shouldSkipLoader(adKlp, currentLoader) && !AdLoaderCacheEntry.isStale(currentLoader)) {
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

            String label = currentAdConfig() != null ? currentAdConfig().getLabel() : null;
            adEventReporter.onLoadSuccess(label);

            if (adKlp != null) {
                context2 = adKlp.getVAdPosId();
                adPositionType2 = adKlp.getAdPositionType();

                adPositionTypeName = adKlp.getAdPositionTypeName();

                AdLoader reusableLoader = selectLoader(adKlp, false);
                if (reusableLoader != null && !shouldSkipLoader(adKlp, reusableLoader)) {
                    startLoad(adKlp, reusableLoader, adRequestId);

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

        if (shouldPreload()) {
            if (adKlp != null) {
                context2 = adKlp.getVAdPosId();

                AdLoader reusableLoader = selectLoader(adKlp, true);
                if (reusableLoader != null && !shouldSkipLoader(adKlp, reusableLoader)) {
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
        getTaskConfig(adRequestId).setDurationMillis(SystemClock.uptimeMillis());
        Settings2.SettingsBuilder builder = Settings2.builder()
                .withLabel(sourceLabel).withTitle(positionId).withKey(adRequestId)
                .withRatio(getRatio()).withCount(getCount()).withLevel(bidModel)
                .withHandler(new ErrorLogger(this, adRequestId));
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
}
