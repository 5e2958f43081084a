package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoadController {
    /** 标志8：接收到外部加载器 */
    private static final int FLAG_8 = 8;

    /** 标志1：需要日志记录 */
    private static final int FLAG_1 = 1;

    private static final int FLAG_2048 = 2048;

    /** 标志4：使用自定义加载请求 */
    private static final int FLAG_4 = 4;

    private static final int FLAG_1024 = 1024;

    private static final int FLAG_128 = 128;

    private static final int FLAG_2 = 2;

    /** 标志64：重试 */
    private static final int FLAG_64 = 64;

    private static final int FLAG_32 = 32;

    /** 日志标签 */
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /** 加载起始时间 */
    private long loadStartTime;

    private long loadFinishTime;

    /** 为真时，缺少广告位配置即直接失败 */
    private boolean hasCache;

    /** 广告位置Key */
    public String adPositionKey;

    /** 广告加载请求 */
    private Record loadRequest;

    /** 广告位配置回调 */
    private AdRequestListener adListener;

    private AdWaterfall adRequest;

    private String adPosKey;

    /** 广告加载器（用户传递） */
    private AdLoader adLoader;

    /** 广告事件监听器 */
    private CompositeAdListener adCallback;

    private String adPositionTypeName;

    private String adPositionName;

    /** 广告位置类型 */
    private int adPositionType;

    /** 已添加的监听器列表 */
    private List<AdListener2> adItems = new CopyOnWriteArrayList<>();

    /** 标志位 */
    private int flags = 0;

    /** 当前加载器 */
    private AdLoader currentLoader = null;

    /** 广告位置 */
    private final String adPosition;

    /** 展示配置 */
    private ViewState adConfig;

    private LoadTracker loadTracker;

    /** 日志使用的广告Key */
    private String adKey;

    public volatile boolean bidInProgress;

    /**
     * 移除标志位
     */
    private void clearFlags(int flag) {
        long currentTimeMillis = System.currentTimeMillis();
        flags = ~flag & flags;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeRegisterWithManager(AdLoadController loadController) {
        long currentTimeMillis = System.currentTimeMillis();
        loadController.registerWithManager();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdPositionName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.adPositionName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /** 获取广告位置 */
    public String getAdPosition() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.adPosition;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /** 获取广告位置类型（字符串形式） */
    public String getAdPosByType() {
        long currentTimeMillis = System.currentTimeMillis();
        String typeName = String.valueOf(adPositionType);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }

    /** 是否为广告日志标志 */
    public boolean isLogEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasFlag = hasFlag(1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

    /** 是否为缓存广告 */
    public boolean hasEnterCache() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasFlag = hasFlag(256);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

    /** 是否为重试标志位置广告 */
    public boolean hasEnterRetry() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasFlag = hasFlag(64);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

    /** 设置广告加载器，并触发加载流程 */
    public void setAdLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        resetFlags();
        addFlags(8);
        this.adLoader = loader;
        startAdLoad();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 加载器是否在瀑布流中被跳过 */
    public boolean isSkippedByWaterfall(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdWaterfall header = this.adRequest;
        if (header != null) {
            boolean isSkippedInChain = header.isSkippedInChain(loader);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569214L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isSkippedInChain;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712717569214L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /** 获取日志使用的广告Key */
    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.adKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /** 瀑布流链上的每一环是否都已结束 */
    public boolean isWaterfallFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        AdWaterfall waterfall = this.adRequest;
        if (waterfall == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569214L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        for (; waterfall != null; waterfall = waterfall.getNext()) {
            if (!waterfall.isLoadFinished()) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1712717569214L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1712717569214L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /** 获取当前加载器的广告信息 */
    public AdInfo getAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        AdInfo adInfo = loader != null ? loader.getAdInfo() : null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * 设置广告加载请求参数，并触发加载流程
     */
    public void setLoadRequest(Record adRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        resetFlags();
        addFlags(4);
        this.loadRequest = adRequest;
        startAdLoad();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 加载广告；本地无广告位配置时先等待配置回调 */
    public void load(Activity activity, int adType) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isAdReady() && flags != 0) {
            PositionConfigBean bean = PositionConfigCache.getCachedConfig(adPosition);
            if (bean == null) {
                adListener = new AdRequestListener() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean config) {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        AdLoadController.showAd(AdLoadController.this, activity, adType, config);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
                        if (currentTimeMillis2 > 1712717569212L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onConfigFailed(int code, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (AdLoadController.getEventListener(AdLoadController.this) != null) {
                            ResultInfo resultInfo = new ResultInfo();
                            resultInfo.setCode(code);
                            resultInfo.setMessage(message);
                            AdLoadController.getEventListener(AdLoadController.this).onAdRequestSent(resultInfo);
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1712717569212L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                if (hasCache) {
                    AppLog.debug(adKey,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                    adListener.onConfigFailed(701,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.debug(adKey,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                }
            } else {
                AppLog.debug(adKey,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                doLoad(activity, adType, bean);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717569214L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1712717569214L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 展示广告（类型不限） */
    public void show(Activity activity, ViewState config) {
        long currentTimeMillis = System.currentTimeMillis();
        showAdInView(activity, -1, config);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdPosKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.adPosKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /** 设置监听器 */
    public void setAdListener(AdListener2 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adCallback = new CompositeAdListener(listener, this.adItems) {
            @Override
            public void onAdRequestSent(ResultInfo info) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logWithPosition(AdLoadController.getAdPositionKey(AdLoadController.this), info);
                AdLoadController.invokeLoadCallback(AdLoadController.this, info);
                super.onAdRequestSent(info);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712717569211L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLoader currentLoader = AdLoadController.this.getCurrentLoader();
                AppLog.debug(AdLoadController.getAdKey(AdLoadController.this), AdLoadController.this + StringDecoder.decode(new byte[]{}, new byte[]{}) + (currentLoader != null ? currentLoader.getLoaderIndex() : -1));
                if (AdLoadController.this.isLoaderSkipped(null, currentLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1712717569211L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (AdLoadController.this.isLogEnabled()) {
                    AdLogger.logLoaderInfo(AdLoadController.getAdPositionKey(AdLoadController.this), AdLoadController.this.getCurrentLoader());
                }
                AdLoadController.invokeLoadStep(AdLoadController.this);
                super.onAdLoaded();
                if (AdLoadController.this.isAdReady() && currentLoader != null && !currentLoader.isUsed() && !currentLoader.isDestroyed() && currentLoader.getCacheLevel() != 0) {
                    if (AdLoadController.this.hasEnterRetry()) {
                        AdCacheManager.getRetryInstance().cacheRetryLoader(AdLoadController.this.adPositionKey, currentLoader);
                    } else {
                        AdCacheManager.getInstance().cacheLoader(AdLoadController.this.adPositionKey, currentLoader);
                    }
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1712717569211L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.debug(AdLoadController.getAdKey(AdLoadController.this), AdLoadController.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdLoadController.this.isLogEnabled()) {
                    AdLogger.logStageEvent(AdLoadController.getAdPositionKey(AdLoadController.this), errorMsg);
                }
                AdLoadController.invokeLoadStep(AdLoadController.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorMsg)) {
                    AdLoadController.this.bidInProgress = true;
                }
                super.onAdFailed(errorMsg);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712717569211L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLoadController.setPreloadMode(AdLoadController.this, true);
                super.onAdClosed();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712717569211L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void invokeNextAd() {
                long currentTimeMillis = System.currentTimeMillis();
                AdRequestController requestController = AdLoadController.getCacheManager(AdLoadController.this);
                AdLoadController loadController = AdLoadController.this;
                requestController.callNextAd(loadController, loadController.getCurrentLoader());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712717569211L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void release() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logMessage(AdLoadController.getAdPositionKey(AdLoadController.this));
                ThreadUtils3.postToMain(() -> invokeNextAd());
                super.release();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712717569211L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 添加监听器 */
    public void addListener(AdListener2 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adItems.add(listener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569214L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
