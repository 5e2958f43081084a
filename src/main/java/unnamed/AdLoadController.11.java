package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    private static final int DEFAULT_BUFFER_SIZE = 256;
    private static final int BUFFER_SIZE = 512;
    private static final int MAX_ITEMS = 8;
    private static final int FLAG_1 = 0x1;
    private static final int FLAG_16 = 0x10;
    private static final int FLAG_2048 = 0x800;
    private static final int FLAG_4 = 0x4;
    private static final int FLAG_1024 = 0x400;
    private static final int FLAG_EXPIRED = 0x80;
    private static final int FLAG_2 = 0x2;
    private static final int FLAG_RETRY = 0x40;
    private static final int FLAG_CACHED = 0x20;

    @Deprecated

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static long DEFAULT_TIMEOUT_MS = 5000L;

    private long adPositionType;

    private boolean hasCache;

    public String adPositionKey;

    private long createTime;

    private AdWaterfall adRequest;

    private AdLoader adLoader;

    private String adPositionTypeName;

    private AdSource adCacheWrapper;

    private String cacheLabel;

    private long configTimeMillis;

    private int adPositionType2;
    private List<AdListener2> adItems = new CopyOnWriteArrayList<>();

    private final AtomicBoolean isCancelled = new AtomicBoolean();

    private Context context;

    private final String positionId;

    private final String logTag;

    public static class ErrorLogger implements AdRequestListener {
        private final String adKey;
        private final AdLoadController owner;

        public ErrorLogger(String adKey, AdLoadController owner) {
            this.adKey = adKey;
            this.owner = owner;
        }

        @Override

        public void onConfigReceived(PositionConfigBean adResponse) {
            long startMillis = System.currentTimeMillis();
            if (owner == null || owner.isDestroyed()) {
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712717569212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (getListener(owner) != null) {
                getListener(owner).onConfigLoaded(adResponse);
            }

            setVAdPosId(owner, adResponse.getVAdPosId());

            setAdPositionType(owner, adResponse.getAdPositionType());

            setAdPositionTypeName(owner, adResponse.getAdPositionTypeName());
            getCacheManager(owner).recordConfig(adResponse, adKey);

            if (owner.isResumedRequest() || owner.isRelayRequest()) {
                owner.adPositionKey = String.valueOf(adResponse.getAdPositionType());
            } else {
                owner.adPositionKey = owner.buildPositionKey();
            }

            if (adResponse.isAutoStrategy() || adResponse.isBidStrategy()) {
                AppLog.info(ReportBuilder.logTag, owner.getLogPrefix() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdConfigManager2.getInstance().forceEnable();
            }

            if (owner.shouldQueueRequest()) {
                if (!TextUtils.isEmpty(getPositionKey(owner))) {
                    if (RequestQueue2.getInstance().enqueue(getPositionKey(owner), owner)) {
                        AppLog.verbose(getAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - startMillis;
                        if (elapsed > 1712717569212L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppLog.verbose(getAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                AdLoader loader = getLoader(owner, adResponse, false);
                if (loader != null) {
                    invokeStartLoad(owner, adResponse, loader, adKey);

                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1712717569212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            if (owner.canReuseLoader()) {
                if (getReadyLoader(owner) != null) {
                    invokePrepareAndLoad(owner, adResponse, getReadyLoader(owner));
                    AppLog.verbose(getAdKey(owner), getAdPositionKey(owner) + " " + getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1712717569212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            if (owner.isPreloadEnabled()) {
                AdLoader loader = getLoader(owner, adResponse, true);
                if (loader != null) {
                    AppLog.debug(getAdKey(owner), getAdPositionKey(owner) + " " + getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getCacheManager(owner).recordPreloadHit(adResponse);

                    if (getEventListener(owner) != null) {
                        getEventListener(owner).onAdLoaded();
                    }

                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1712717569212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            getCacheManager(owner).recordLoadStart(adResponse);
            int adSourceType = adResponse.getAdPositionType();

            int adSourceIndex = AdConfigManager2.getInstance().getAdSourceById(adSourceType).index;
            TaskConfig task = owner.getTask(adKey);
            long taskCreateTime = task.getCreateTime();
            if (adResponse.isEmpty() && !TextUtils.isEmpty(adResponse.getStgId())) {
                AdPositionConfig adPositionConfig = AdPositionConfig.from(adResponse);
                adPositionConfig.setInstanceHash(owner.hashCode());

                ReportBuilder.applyLimitConfig(adPositionConfig, adResponse);
                adPositionConfig.setAdKey(adKey);


                adPositionConfig.setAdPositionKey(getAdPositionKey(owner));
                adPositionConfig.setStartTime(SystemClock.uptimeMillis());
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
                if (owner.isResumedRequest()) {
                    adPositionConfig.setRequestTime(getCreatedTime(owner));
                } else {
                    adPositionConfig.setRequestTime(SystemClock.uptimeMillis());
                }
                adPositionConfig.setStatus(0);
                adPositionConfig.setSourceIndex(adSourceIndex);
                adPositionConfig.setSceneInfo(owner.getSceneInfo());
                if (getConfigHolder(owner) != null) {
                    adPositionConfig.setGroupId(getConfigHolder(owner).getGroupId());
                }

                ReportBuilder.reportExtended(adPositionConfig);
                AppLog.verbose(getAdKey(owner), getAdPositionKey(owner) + " " + getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils3.postToMain(() -> {
                    notifyEmptyConfig(adResponse);
                });
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712717569212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                long requestStartTime = SystemClock.uptimeMillis();
                task.setRequestTime(requestStartTime);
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
                if (getConfigHolder(owner) != null) {
                    adPositionConfig.setGroupId(getConfigHolder(owner).getGroupId());
                }
                adPositionConfig.setLoadMode(owner.getLoadMode());
                ReportBuilder.applyLimitConfig(adPositionConfig, adResponse);

                task.setPositionConfig(adPositionConfig);

                AdPositionConfig adPositionConfig2 = AdPositionConfig.from(adResponse);
                ReportBuilder.applyLimitConfig(adPositionConfig2, adResponse);
                adPositionConfig2.setAdKey(adKey);
                adPositionConfig2.setInstanceHash(owner.hashCode());
                adPositionConfig2.setAdPositionKey(getAdPositionKey(owner));
                adPositionConfig2.setStartTime(taskCreateTime);
                if (owner.isPreloadRequest()) {
                    adPositionConfig2.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isResumedRequest()) {
                    adPositionConfig2.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRelayRequest()) {
                    adPositionConfig2.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isCacheRequest()) {
                    adPositionConfig2.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRetryRequest()) {
                    adPositionConfig2.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBackgroundRequest()) {
                    adPositionConfig2.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                    adPositionConfig2.setSource(sourceLabel);
                }
                adPositionConfig2.setConfigFromCache(adResponse.isConfigFromCache());
                adPositionConfig2.setUseLocalStgReason(adResponse.getUseLocalStgReason());
                if (owner.isResumedRequest()) {
                    adPositionConfig2.setRequestTime(getCreatedTime(owner));
                } else {
                    adPositionConfig2.setRequestTime(SystemClock.uptimeMillis());
                }
                adPositionConfig2.setStatus(0);
                adPositionConfig2.setSourceIndex(sourceIndex);
                adPositionConfig2.setSceneInfo(owner.getSceneInfo());
                if (getConfigHolder(owner) != null) {
                    adPositionConfig2.setGroupId(getConfigHolder(owner).getGroupId());
                }
                ReportBuilder.reportExtended(adPositionConfig2);
                owner.appendTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(owner));
                owner.appendTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner));
                owner.appendTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getCpAdPosId());
                owner.appendTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getVAdPosId());
                owner.appendTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getAdPosName());
                owner.appendTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getStgId());
                AppLog.debug(getAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(getAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResponse.getVAdPosId());
                prepareLoaderChain(owner, adKey, adResponse);
                if (getLoaderChain(owner) == null) {
                    AppLog.error(getAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils3.postToMain(() -> {
                        cleanupResources();
                    });
                    long elapsed = System.currentTimeMillis() - startMillis;
                    if (elapsed > 1712717569212L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                performStep(owner, adKey);
                AppLog.debug(getAdKey(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPositionKey(owner));
                setReady(owner, false);

                getLoaderChain(owner).onStart();

                int reduceRate = owner.getTimeoutMultiplier();
                getMainHandler(owner).removeCallbacksAndMessages(null);
                // The load timeout is the chain's timeout scaled by the multiplier.
                getMainHandler(owner).postDelayed(() -> {
                    long timeoutStart = System.currentTimeMillis();
                    onLoadTimeout(owner);
                    long timeoutElapsed = System.currentTimeMillis() - timeoutStart;
                    if (timeoutElapsed > 1712717569212L) {
                        System.out.println(timeoutElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, getLoaderChain(owner).getTimeout() * reduceRate);

                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1712717569212L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ;
            }
        }
    }
}
