/*
 * Keeps ad pools stocked from a high-eCPM position config. startLoading gets the config, from the
 * network when the cached copy is missing or older than 12 hours and otherwise from cache, and
 * flattens the normal and fallback pool items into one queue. It then starts up to a given number
 * of loads, and each finished load pulls the next queued item. When both the queue and loadingKeys
 * are empty, the running flag is cleared and source preloading starts. After each load,
 * tryLoadItem schedules delayed reloads with growing delays until the position's cache reaches its
 * minimum; requestPositionAd, refreshPosition and prefetchAdIfMissing load single positions
 * outside the queue, and canShowPosition applies a per-ad-type source block list.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 功能描述: 拉取配置，加载不同广告位池子
 */
public final class PositionPoolManager {
    /**
     * Tag passed to most of the log calls in this class.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 高 eCPM 池配置
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems = new ArrayList<>();

    // 广告池配置上次加载时间
    private long lastLoadTime;

    // 上一次缓存时间
    private long lastCacheTime;

    // 请求开始时间
    private long requestStartTime;

    // 任务是否执行
    private final AtomicBoolean running = new AtomicBoolean(false);

    //加载失败重试次数
    private final Map<String, Integer> retryCounts = new HashMap<>();

    // 正在延迟加载的广告位任务标记（键为广告位标识）
    private final Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<>());

    // 正在加载标记
    private final Set<String> loadingKeys = new HashSet<>();


    //读写锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    // 观察者列表
    private final List<AdListener4<AdConfig>> listeners = new ArrayList<>();

    /**
     * Listeners live in a plain list, so a listener added twice is notified twice, and removal
     * drops only its first occurrence.
     */
    public boolean addListener(AdListener4<AdConfig> listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(AdListener4<AdConfig> listener) {
        return listeners.remove(listener);
    }

    /**
     * Builds a new AdConfig for each listener from the loaded ad, the constant 2 and the position
     * type; both load paths call this after a successful load.
     */
    private void notifyListeners(AdConfig7 adInfo, int adPositionType) {
        for (AdListener4<AdConfig> listener : listeners) {
            listener.onEvent(new AdConfig(adInfo, 2, adPositionType));
        }
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE only when this nested class is first used, so the
     * single manager is created lazily and exactly once.
     */
    public static class InstanceHolder {
        private static final PositionPoolManager INSTANCE = new PositionPoolManager();

        public static PositionPoolManager getInstance() {
            return INSTANCE;
        }
    }


    /**
     * prefetchAdIfMissing also goes through this shared instance when it calls refreshPosition.
     */
    public static PositionPoolManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 43200000 ms is 12 hours, counted from lastLoadTime, which only the network success callbacks
     * and setLastLoadTime write; until one of them runs, lastLoadTime is 0 and the config always
     * counts as expired, as does a null cache.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean cacheConfigBean) {
        return System.currentTimeMillis() - lastLoadTime > 43200000L || cacheConfigBean == null;
    }

    /**
     * 加载配置，如果过期请求网络，否则加载缓存
     */
    private void fetchConfigs(ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // 记录请求开始时间
        requestStartTime = System.currentTimeMillis();
        // 读取缓存
        HighEcpmPositionConfigBean cacheConfigBean = AdConfigCache.loadHighEcpmBean();

        // 判断是否超时或缓存为空
        if (isConfigExpired(cacheConfigBean)) { // 缓存过期
            // The cache is expired or missing, so a fresh config is requested; the callback
            // chooses between the new data, the stale cache and failure.
            AdPositionConfigLoader loader = AdPositionConfigLoader.getInstance(AppBootstrap2.getApplication());
            loader.fetchHighEcpmConfig(new ResultCallback4<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean configBean) {
                    // Restarts the 12-hour window; lastCacheTime is also handed to every load
                    // through configurePosition.
                    lastLoadTime = System.currentTimeMillis();

                    // 更新缓存时间
                    lastCacheTime = System.currentTimeMillis();

                    // The config reaches AdPoolManager before the business callback runs, and it
                    // is written to AdConfigCache only after that callback returns.
                    AdPoolManager.getInstance().setHighEcpmConfig(configBean);

                    // 数据可靠，回调业务层
                    callback.onSuccess(flattenConfigs(configBean));

                    //更新缓存
                    AdConfigCache.saveHighEcpmBean(configBean);
                }

                @Override
                public void onFailure(String message) {
                    // 更新缓存时间
                    lastCacheTime = System.currentTimeMillis();

                    // Every network failure is reported, even when the stale cache below lets the
                    // caller carry on.
                    ErrorReport adInfo = new ErrorReport();
                    adInfo.category = StringDecoder.decode(new byte[]{}, new byte[]{});
                    adInfo.message = message;
                    ReportBuilder.uploadBean(adInfo);

                    // cacheConfigBean may be expired here but is still used, so loading continues
                    // when the network fails; only a missing cache ends in callback.onFailure.
                    if (cacheConfigBean != null) {
                        AdPoolManager.getInstance().setHighEcpmConfig(cacheConfigBean);

                        // 加载缓存，回调业务层
                        callback.onSuccess(flattenConfigs(cacheConfigBean));
                    } else {
                        callback.onFailure(message);
                    }
                }
            });
        } else {
            // 缓存时间
            lastCacheTime = System.currentTimeMillis();
            // 加载缓存数据
            AdPoolManager.getInstance().setHighEcpmConfig(cacheConfigBean);

            // 加载缓存，回调业务层
            callback.onSuccess(flattenConfigs(cacheConfigBean));
        }
    }

    /**
     * 拉取配置后按 parallelTasks 的数量填充加载任务
     */
    public void startLoading(int parallelTasks) {
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Sets the flag that makes prefetchAdIfMissing skip requests; it is cleared again on
        // config failure, when fillPool finds nothing to load, or when loadNext finds the queue
        // empty and nothing loading.
        running.compareAndSet(false, true);
        fetchConfigs(new ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                // The list comes fresh from flattenConfigs, so fillPool and loadItem can shrink
                // this queue without touching the config bean's own lists.
                setConfigItems(PositionPoolManager.this, configItems);

                PositionPoolManager.this.fillPool(parallelTasks);
            }

            @Override
            public void onFailure(String message) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // With no config there is nothing to queue, so the batch ends here and, unlike the
                // empty-queue paths, source preloading is not started.
                getRunningFlag(PositionPoolManager.this).compareAndSet(true, false);
            }
        });
    }

    /**
     * 填充 pool 中的任务
     */
    private void fillPool(int parallelTasks) {
        if (configItems == null || configItems.isEmpty()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Clearing running before preloading starts lets single-position prefetches through
            // again.
            running.compareAndSet(true, false);

            // 若没有广告位，直接启动广告源预加载
            AdPreloadManager2.getInstance().startPreloadSource();
            return;
        }

        // 先过滤出已经满足缓存条件的
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> itemList = new ArrayList<>();
        // Positions whose cache already meets minCacheCount leave the queue before any load
        // starts; for example, an item with minCacheCount 2 and 3 cached ads is dropped.
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configItems) {
            if (hasEnoughCache(configItem)) {
                itemList.add(configItem);
            }
        }

        configItems.removeAll(itemList);

        if (configItems.isEmpty()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 启动广告源预加载
            AdPreloadManager2.getInstance().startPreloadSource();

            // 当没有需要加载的广告位时，重置标志位
            running.compareAndSet(true, false);
            return;
        }

        // 并发数不超过配置数量
        if (configItems.size() < parallelTasks) {
            // Clamp: with 5 queued items and parallelTasks 8, only 5 loads start; with
            // parallelTasks of zero or less the loop starts nothing.
            parallelTasks = configItems.size();
        }

        // Each pass takes the head because loadItem removes the item it handles. When the head is
        // already loading, loadItem drops it and chains into loadNext, which can start the
        // following item in the same pass; that is why the emptiness check sits inside the loop.
        for (int i = 0; i < parallelTasks; i++) {
            if (configItems.isEmpty()) {
                return;
            }
            // 取出第 0 个依次加载
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = configItems.get(0);
            // 加载后会从列表中移除
            loadItem(item);
        }
    }

    /**
     * 加载完成后调用，继续加载列表中的下一个；列表为空且没有进行中的任务时启动广告源预加载
     */
    private void loadNext() {
        // Called from loadItem's callbacks each time a queued load ends, so one finished load
        // starts one new load and the number in flight stays at the parallel count until the queue
        // runs dry.
        if (!configItems.isEmpty()) {
            loadItem(configItems.get(0));
        } else if (!hasPendingItems()) {
            // 启动广告源预加载
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Reached only when the queue is empty and loadingKeys holds no position, meaning the
            // last load in flight has finished.
            running.compareAndSet(true, false);

            AdPreloadManager2.getInstance().startPreloadSource();
        }
    }

    /**
     * 重新请求配置并加载指定广告位
     */
    public void refreshPosition(String positionId) {
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

        // Uses loadConfigs, which always asks the network, unlike requestPositionAd, whose
        // fetchConfigs accepts a cache younger than 12 hours.
        loadConfigs(new ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                if (configItems == null || configItems.isEmpty()) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configItems) {
                    // positionId is compared with the position type as a string. Only the first
                    // matching item is handled, and it is loaded through loadPool, outside the
                    // queue, only when its cache is below minCacheCount.
                    if (positionId.equals(String.valueOf(configItem.getAdPositionType()))) {
                        if (!isItemCached(PositionPoolManager.this, configItem)) {
                            loadItemFor(PositionPoolManager.this, configItem);
                        } else {
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                // Reached when no item's position type equals positionId.
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(String message) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }
        });
    }

    public void requestPositionAd(String positionId) {
        // Single-position loads are refused until source preloading has been started.
        if (!AdPreloadManager2.getInstance().isStarted()) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

        // runLoadTask also takes this path for delayed reloads, so every retry reads the config
        // again, from cache while it is fresh.
        fetchConfigs(new ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                if (configItems == null || configItems.isEmpty()) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configItems) {
                    if (positionId.equals(String.valueOf(configItem.getAdPositionType()))) {
                        if (!isItemCached(PositionPoolManager.this, configItem)) {
                            loadItemFor(PositionPoolManager.this, configItem);
                        } else {
                            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(String message) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }
        });
    }

    /**
     * 指定广告位缓存不足时重新拉取配置并加载
     */
    public void prefetchAdIfMissing(String positionId, String reason) {
        // 任务执行中则跳过
        if (running.get()) {
            // While a startLoading batch is in progress, single-position prefetches are skipped.
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 防止并发下重复加载同一个广告位
        if (pendingKeys.contains(positionId)) {
            // 已有加载任务等待，跳过请求
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // A position in pendingKeys already has a delayed reload scheduled by tryLoadItem, so the
        // check above avoids starting a second one.
        boolean needFetch = false;
        // Only a cached config younger than 12 hours is searched. An expired or missing cache
        // returns null, which forces a refresh just like an item whose cache is short.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem = findItemByPosition(positionId);
        if ( configItem == null || !hasEnoughCache(configItem)) {
            needFetch = true;
        }
        if (needFetch) {
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // refreshPosition fetches the config from the network, with the cached bean as
            // fallback.
            getInstance().refreshPosition(positionId);
        }
    }

    /**
     * Same success and fallback handling as fetchConfigs, but without the expiry check: the
     * network is always asked, and the cached bean read up front is used only if that request
     * fails.
     */
    public void loadConfigs(ResultCallback4<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // 记录请求开始时间
        requestStartTime = System.currentTimeMillis();

        // 读取缓存
        HighEcpmPositionConfigBean cacheConfigBean = AdConfigCache.loadHighEcpmBean();

        AdPositionConfigLoader loader = AdPositionConfigLoader.getInstance(AppBootstrap2.getApplication());

        loader.fetchHighEcpmConfig(new ResultCallback4<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean t) {
                lastLoadTime = System.currentTimeMillis();

                // 更新缓存时间
                lastCacheTime = System.currentTimeMillis();

                AdPoolManager.getInstance().setHighEcpmConfig(t);

                // 数据可靠，回调业务层
                callback.onSuccess(flattenConfigs(t));

                //更新缓存
                AdConfigCache.saveHighEcpmBean(t);
            }

            @Override
            public void onFailure(String message) {
                // 更新缓存时间
                lastCacheTime = System.currentTimeMillis();

                ErrorReport adInfo = new ErrorReport();
                adInfo.category = StringDecoder.decode(new byte[]{}, new byte[]{});
                adInfo.message = message;
                ReportBuilder.uploadBean(adInfo);

                // The network failed but a cached bean exists, even an expired one, so the caller
                // still gets items to load.
                if (cacheConfigBean != null) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    AdPoolManager.getInstance().setHighEcpmConfig(cacheConfigBean);

                    // 加载缓存，回调业务层
                    callback.onSuccess(flattenConfigs(cacheConfigBean));
                } else {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onFailure(message);
                }
            }
        });
    }

    /**
     * 计算当前轮询的延迟时间（毫秒）
     */
    public static int computeStepDelay(int currentStep, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Delays rise linearly from minDuration to maxDuration, both in seconds, across stepCount
        // steps and are returned in milliseconds; integer division truncates the per-step
        // increment.
        int totalDuration = (int) item.maxDuration;
        int totalStep = item.stepCount;
        // 最小延迟时间
        int minDuration = (int) item.minDuration;

        // 计算每步递增秒数，确保至少1步以防除零错误
        int stepIncrement = (totalDuration - minDuration) / Math.max(1, totalStep - 1);

        // Example: minDuration 5, maxDuration 30 and stepCount 6 give stepIncrement (30 - 5) / 5 =
        // 5, so step 1 waits 5 s, step 3 waits 15 s and step 6 waits 30 s.
        int delay = minDuration + (currentStep - 1) * stepIncrement;

        // Caps later steps: in that example step 8 computes 40 and is cut to 30, so retries past
        // stepCount keep the maximum. With stepCount 1 the divisor is max(1, 0) = 1, so step 2
        // already reaches the maximum.
        delay = (int) Math.min(delay, item.maxDuration);
        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + stepIncrement + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Converts seconds to the milliseconds postMainDelayed expects; for example, 30 becomes
        // 30000.
        return delay * 1000;
    }

    /**
     * 将高 eCPM 配置扁平化为一个列表，包含正常池和兜底池的所有条目
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flattenConfigs(HighEcpmPositionConfigBean configBean) {
        // Normal pool items come before fallback items, so fillPool loads normal pools first. A
        // null or empty list is skipped, and if both are absent the result is an empty list.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flatList = new ArrayList<>();

        // 添加正常池配置
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> normalPools = configBean.poolConfigs;
        if (normalPools != null && !normalPools.isEmpty()) {
            flatList.addAll(normalPools);
        }

        // 添加兜底池配置
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPools = configBean.errorPoolConfigs;
        if (errorPools != null && !errorPools.isEmpty()) {
            flatList.addAll(errorPools);
        }

        return flatList;
    }

    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        final String positionKey = String.valueOf(configItem.getAdPositionType());

        // 唯一池标识
        final String poolIdKey = configItem.getAdPoolId();

        // 在加载前立即检查，避免重复启动
        if (isLoading(positionKey)) {
            // A load is already running for this position type, so the item leaves the queue
            // without a new loader and the queue moves on to its next item.
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

            // 移除该任务
            configItems.remove(configItem);

            // 加载下一个
            loadNext();
            return;
        }

        // The controller is keyed by pool id, while loadingKeys, pendingKeys and retry counts are
        // keyed by position type, so two pools with the same position type never load at the same
        // time.
        TextHolder positionId = new TextHolder(poolIdKey);
        final AdLoadController loader = new AdLoadController(AppBootstrap2.getApplication(), positionId, new ViewState());

        // 加载广告任务
        loader.setAdListener(new TimingAdListener() {
            @Override
            public void onAdLoaded() {
                // The loading mark is cleared before loadNext so that hasPendingItems no longer
                // counts this position. Listeners then get the ad, and tryLoadItem resets the
                // retry count and schedules another load if the cache is still short.
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

                // 清除加载中标记
                clearLoading(PositionPoolManager.this, positionKey);

                // 加载下一个
                loadNextOf(PositionPoolManager.this);

                notifyListeners(loader.getCurrentAd(), configItem.getAdPositionType());

                dispatchLoadResult(PositionPoolManager.this, true, positionKey, configItem);
            }

            @Override
            public void onAdFailed(String ErrorMessage) {
                // The queue advances on failure too; a delayed reload is scheduled only when the
                // item has ad configs or bid configs, otherwise its retry count and pending state
                // stay unchanged.
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

                // 清除加载中标记
                clearLoading(PositionPoolManager.this, positionKey);

                // 加载下一个
                loadNextOf(PositionPoolManager.this);

                boolean supportFallback = false;

                // 有广告配置或竞价配置时才继续重试
                ArrayList<PositionConfigBean.PositionConfigItem> itemList = configItem.getAdConfig();
                if (itemList != null && !itemList.isEmpty()) {
                    supportFallback = true;
                }

                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = configItem.getBidConfigs();
                if (bidConfigs != null && !bidConfigs.isEmpty()) {
                    supportFallback = true;
                }

                if (supportFallback) {
                    // 进入延迟重试流程
                    dispatchLoadResult(PositionPoolManager.this, false, positionKey, configItem);
                }
            }
        });
        // The queue removal and addLoading below run after startLoad returns; fillPool depends on
        // the removal to reach the next head.
        loader.startLoad();

        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

        loader.markPending(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

        // Hands the loader the time this round's config request began and the last config cache
        // time.
        loader.configurePosition(configItem, requestStartTime, lastCacheTime);

        // 移除该任务
        configItems.remove(configItem);

        // 标记为进行中
        PositionPoolManager.this.addLoading(positionKey);
    }

    /**
     * 加载广告
     */
    private void loadPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        // Single-position variant reached from requestPositionAd and refreshPosition through
        // loadItemFor. It leaves the queue alone, never calls loadNext, passes null as the
        // ViewState and enters the delayed reload flow on every failure.
        final String positionKey = String.valueOf(configItem.getAdPositionType());

        // 唯一池标识
        final String poolIdKey = configItem.getAdPoolId();

        // 广告位标识
        TextHolder positionId = new TextHolder(poolIdKey);

        // 在加载前立即检查，避免重复启动
        if (isLoading(positionKey)) {
            // This position type is already loading, so nothing starts; the running load's own
            // callback drives any reload.
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

            return;
        }

        AdLoadController loader = new AdLoadController(AppBootstrap2.getApplication(), positionId, null);

        // 加载广告任务
        loader.setAdListener(new TimingAdListener() {
            @Override
            public void onAdLoaded() {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

                // 清除加载中标记
                clearLoading(PositionPoolManager.this, positionKey);

                notifyListeners(loader.getCurrentAd(), configItem.getAdPositionType());

                dispatchLoadResult(PositionPoolManager.this, true, positionKey, configItem);
            }

            @Override
            public void onAdFailed(String ErrorMessage) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

                // 清除加载中标记
                clearLoading(PositionPoolManager.this, positionKey);

                // 进入延迟重试流程
                dispatchLoadResult(PositionPoolManager.this, false, positionKey, configItem);
            }
        });
        loader.startLoad();

        // 配置广告位
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolIdKey);

        loader.configurePosition(configItem, requestStartTime, lastCacheTime);

        // 标记为进行中
        PositionPoolManager.this.addLoading(positionKey);
    }

    /**
     * 检查是否有正在运行的广告加载任务
     */
    private boolean hasPendingItems() {
        // Reads loadingKeys under the read lock, while addLoading and removeLoading hold the write
        // lock, so the check never overlaps a change to the set.
        try {
            lock.readLock().lock();
            // 返回加载中标记是否不为空
            return !loadingKeys.isEmpty();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 判断指定广告位是否已有足够的缓存
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        // The count from getLoaderPriority for the position-type key is compared with >=: with
        // minCacheCount 2, two cached ads are enough and one is not.
        String adPositionKey = String.valueOf(configItem.getAdPositionType());

        // 取出缓存
        AdLoaderManager cachedPool = AdCacheManager2.getAdRepository();

        // 查询缓存数量
        int cacheSize = cachedPool.getLoaderPriority(adPositionKey, true);

        boolean hasAd = cacheSize >= configItem.minCacheCount;

        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.minCacheCount);

        return hasAd;
    }

    /**
     * Keys are position types turned into strings with String.valueOf, matching what both load
     * paths store.
     */
    private boolean isLoading(String key) {
        try {
            lock.readLock().lock();
            return loadingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    private void addLoading(String key) {
        try {
            lock.writeLock().lock();
            loadingKeys.add(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void removeLoading(String key) {
        try {
            lock.writeLock().lock();
            loadingKeys.remove(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 加载结束后判断缓存是否足够，不足时按步长延迟重试
     */
    private void tryLoadItem(boolean isSuccessCallback, String positionKey, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        // A success restarts the delay schedule at step 1, while failures keep the stored count,
        // so repeated failures wait longer each time, up to maxDuration.
        if (isSuccessCallback) {
            resetRetryCount(positionKey);
        }

        if (hasEnoughCache(configItem)) {
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 检查是否已经在 pending 状态
        if (pendingKeys.contains(positionKey)) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        //重试次数从1开始
        int retryCount = getRetryCount(positionKey) + 1;

        // Example: a stored count of 0 gives step 1 and the minDuration delay. Only runLoadTask
        // saves the count, so the next failure after that reload computes step 2.
        int delay = computeStepDelay(retryCount, configItem);

        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);

        // 延迟后执行加载
        ThreadUtils3.postMainDelayed(() -> {
            runLoadTask(configItem, positionKey, retryCount);
        }, delay);

        // Marks the position as waiting, so later load results and prefetchAdIfMissing skip it
        // until runLoadTask removes the mark.
        pendingKeys.add(positionKey);
    }

    /**
     * Runs when the delay ends. If the cache filled up in the meantime, the count is reset and
     * nothing loads; otherwise the step number is stored for the next tryLoadItem and the position
     * is reloaded.
     */
    private void runLoadTask(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem, String positionKey, int loadTimes) {
        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (hasEnoughCache(configItem)) {
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 缓存已满足，重试次数清零
            resetRetryCount(positionKey);

            // 移除任务
            pendingKeys.remove(positionKey);
            return;
        }

        putRetryCount(positionKey, loadTimes);

        // 移除任务
        pendingKeys.remove(positionKey);

        // The pending mark is already gone, so this load's callback can schedule the next step. If
        // requestPositionAd returns early because preloading has not started, no item matches or
        // the cache is sufficient, no further reload is scheduled.
        requestPositionAd(positionKey);
    }

    /**
     * Maps an absent or null entry to 0, so the unboxing in getRetryCount cannot hit null.
     */
    private void ensureRetryCount(String positionKey) {
        if (retryCounts.containsKey(positionKey)) {
            Integer count = retryCounts.get(positionKey);
            if (count == null) {
                retryCounts.put(positionKey, 0);
            }
        } else {
            retryCounts.put(positionKey, 0);
        }
    }

    private int getRetryCount(String positionKey) {
        ensureRetryCount(positionKey);

        return retryCounts.get(positionKey);
    }

    private void putRetryCount(String positionKey, int count) {
        retryCounts.put(positionKey, count);
    }

    /**
     * Called after a successful load and when a scheduled reload finds the cache already full.
     */
    private void resetRetryCount(String positionKey) {
        retryCounts.put(positionKey, 0);
        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static forwarders let the anonymous callbacks reach this instance's private members through
     * PositionPoolManager.this.
     */
    public static void dispatchLoadResult(PositionPoolManager instance, boolean isSuccessCallback, String positionKey, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        instance.tryLoadItem(isSuccessCallback, positionKey, configItem);
    }

    /**
     * 加载指定广告位
     */
    public static void loadItemFor(PositionPoolManager instance, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        instance.loadPool(configItem);
    }

    public static void clearLoading(PositionPoolManager instance, String key) {
        instance.removeLoading(key);
    }

    public static void loadNextOf(PositionPoolManager instance) {
        instance.loadNext();
    }

    public static void fillPoolOf(PositionPoolManager instance, int parallelTasks) {
        instance.fillPool(parallelTasks);
    }

    public static void dispatchEvent(PositionPoolManager instance, AdConfig7 adInfo, int adPositionType) {
        instance.notifyListeners(adInfo, adPositionType);
    }

    public static boolean isItemCached(PositionPoolManager instance, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        return instance.hasEnoughCache(configItem);
    }

    public static List getFlatConfigs(PositionPoolManager instance, HighEcpmPositionConfigBean configBean) {
        return instance.flattenConfigs(configBean);
    }

    /**
     * Stores the given list itself as the queue; fillPool and loadItem then remove items from it,
     * so the list must be mutable.
     */
    public static List setConfigItems(PositionPoolManager instance, List configItems) {
        instance.configItems = configItems;
        return configItems;
    }

    /**
     * Returns the same AtomicBoolean that startLoading, fillPool and loadNext update.
     */
    public static AtomicBoolean getRunningFlag(PositionPoolManager instance) {
        return instance.running;
    }

    public static long setLastCacheTime(PositionPoolManager instance, long lastCacheTime) {
        instance.lastCacheTime = lastCacheTime;
        return lastCacheTime;
    }

    public static long setLastLoadTime(PositionPoolManager instance, long lastLoadTime) {
        instance.lastLoadTime = lastLoadTime;
        return lastLoadTime;
    }

    /**
     * 根据广告位 key 找配置
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPosition(String positionKey) {
        // Applies the same 12-hour test as fetchConfigs to the cached bean; the first item whose
        // position type matches wins, and normal pools are searched before fallback pools.
        HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmBean();
        if (!isConfigExpired(cachedConfig)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : flattenConfigs(cachedConfig)) {
                if (String.valueOf(item.getAdPositionType()).equals(positionKey)) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * 检查广告源+广告位是否允许展示
     */
    public boolean canShowPosition(String sourceName, PositionConfigBean positionItem) {
        // A missing position item, a missing console config or an empty pool list means there is
        // no restriction, so the source is allowed.
        AdConfig8 consoleConfig = AdConfigCache.loadSourceShows();
        if (positionItem == null || consoleConfig == null || consoleConfig.highPoolConfigList == null
                || consoleConfig.highPoolConfigList.size() == 0) {
            AppLog.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // In debug mode, logs each pool's ad type together with its listed sources.
        if (AppBootstrap2.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig8.PoolConfig pool : consoleConfig.highPoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(pool.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (pool.positionId != null) {
                    for (String source : pool.positionId) {
                        sb.append(source);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debug(TAG, sb.toString());
        }
        // The first pool whose adType matches decides. A non-empty positionId list works as a
        // block list: if it holds sources A and B, A is refused and C is allowed. A null or empty
        // list, or no pool for this type, allows the source.
        int adType = positionItem.getAdPositionType();
        for (AdConfig8.PoolConfig pool : consoleConfig.highPoolConfigList) {
            if (adType == pool.adType) {
                if (pool.positionId != null && !pool.positionId.isEmpty()) {
                    boolean allowed = !pool.positionId.contains(sourceName);
                    AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                    return allowed;
                }
                AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }
}
