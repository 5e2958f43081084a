/*
 * Keeps a bottom ad pool topped up. A config supplies position items, refreshPool turns them into
 * a queue, and loadPoolItem starts at most one ad load at a time, continuing from that load's
 * success or failure callback until the queue is empty. When the queue drains, any position whose
 * cached count is still below its configured minimum triggers a delayed retry on the main thread,
 * which re-enters through loadHighEcpmConfig and refreshPool. The flags poolLoaded and scheduled
 * stop a second pass from starting while one is running or a retry is pending, and retryCount with
 * retryLimit bounds consecutive retries.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告池管理器
 * 定时刷新池子 + 高价值广告位配置管理
 */
public class AdPoolManager {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int DEFAULT_POOL_SIZE = 2;
    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * to reach it.
     */
    private static final AdPoolManager INSTANCE = new AdPoolManager();
    /**
     * 30 * 1000 = 30000 ms between a drained queue and the next refresh attempt; the log in
     * scheduleDelayed prints it divided by 1000, so 30.
     */
    private static final int RETRY_DELAY_MS = 30 * 1000;
    /**
     * Current config, replaced by either setter; refreshPool does nothing while it is null, and
     * getMinCacheCount reads the per-type minimums from it.
     */
    private BottomAdPoolConfig poolConfig;
    /**
     * True from scheduleDelayed until cancelSchedule runs; refreshPool refuses to start while it
     * is set, so a manual refresh cannot overlap a pending retry.
     */
    private boolean scheduled = false;
    /**
     * Consecutive retries counted since the last reset; reset to 0 when the limit is hit or when
     * no position needs more ads.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Guards poolCounts: increments and decrements take the write lock, isCacheSatisfied takes the
     * read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Position types from the success items of the last registered config; rebuilt on each setter
     * call and scanned by retryPositionsIfNeeded.
     */
    private final Set<Integer> activePositionTypes = new HashSet<>();
    /**
     * Starts at 2 and is only ever raised, by setHighEcpmConfig; setBottomAdPoolConfig leaves it
     * unchanged.
     */
    private int retryLimit = 2;

    /**
     * Added to a position's minimum cache count when setHighEcpmConfig computes a candidate
     * retryLimit.
     */
    private static final int EXTRA_CACHE_COUNT = 2;

    /**
     * Keyed by String.valueOf(positionType); the value is the number of loads started for that
     * type whose callback has not yet fired.
     */
    private final Map<String, Integer> poolCounts = new HashMap<>();
    /**
     * Set true while a queue is being worked through and false once it drains, so refreshPool
     * skips while a pass is in progress.
     */
    private final AtomicBoolean poolLoaded = new AtomicBoolean(false);

    private AdPoolManager() {
    }

    /**
     * Returns the shared instance; all pool state lives on it.
     */
    public static AdPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return INSTANCE;
    }

    /**
     * Builds a BottomAdPoolConfig from the bean's success and error lists, registers its position
     * types and raises retryLimit to cover each one; a null bean leaves everything as it was.
     */
    public void setHighEcpmConfig(HighEcpmPositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        if (configBean == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        // Assigned before the loop below because getMinCacheCount reads this.poolConfig, not the
        // argument.
        this.poolConfig = new BottomAdPoolConfig(configBean.bottomAdPoolConfigs, configBean.errorBottomAdPoolConfigs);

        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerPositions(this.poolConfig);

        for (Integer adPositionType : activePositionTypes) {
            int minCacheCount = getMinCacheCount(adPositionType);
            // Each active type's candidate is its minimum plus 2; e.g. minimums 1 and 4 give 3 and
            // 6, so a retryLimit of 2 becomes max(2, 3) = 3 and then max(3, 6) = 6.
            int targetRetry = minCacheCount + EXTRA_CACHE_COUNT;
            retryLimit = Math.max(retryLimit, targetRetry);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Installs an already built config and re-registers its position types; unlike
     * setHighEcpmConfig, it does not touch retryLimit. Null is ignored.
     */
    public void setBottomAdPoolConfig(BottomAdPoolConfig config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        poolConfig = config;
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerPositions(config);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Entry point for a loading pass. It returns early with a warning when no config is set, a
     * pass is already running or a retry is pending; otherwise it queues success items then error
     * items and hands them to applyPoolItems.
     */
    public void refreshPool() {
        long startTime = System.currentTimeMillis();
        if (poolConfig == null) {
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        if (isPoolLoaded()) {
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        if (isScheduled()) {
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        // A fresh list each pass, because loadPoolItem removes items from it as it goes.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems = collectConfigItems(poolConfig);
        if (!configItems.isEmpty()) {
            applyPoolItems(configItems);
        } else {
            // An empty queue only logs; poolLoaded stays false and no retry is scheduled on this
            // path.
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private boolean isPoolLoaded() {
        long startTime = System.currentTimeMillis();
        boolean loaded = poolLoaded.get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return loaded;
    }

    /**
     * Drives the queue one item at a time: a non-empty list marks the pass as running and loads
     * its head, while an empty or null list ends the pass and decides whether to retry. It is
     * re-entered after each item, directly from loadPoolItem when an item is skipped and from the
     * listener when a load finishes.
     */
    private void applyPoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems) {
        long startTime = System.currentTimeMillis();
        if (configItems == null || configItems.isEmpty()) {
            // Cleared before retryPositionsIfNeeded so the later retry's refreshPool is not
            // blocked by this finished pass.
            poolLoaded.set(false);
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryPositionsIfNeeded();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        poolLoaded.set(true);
        loadPoolItem(configItems);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Static bridge that lets the anonymous listener in loadPoolItem continue the queue on the
     * owning manager.
     */
    public static void applyItemsTo(AdPoolManager target, List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        long startTime = System.currentTimeMillis();
        target.applyPoolItems(items);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * If the cached high-eCPM config counts as expired, asks PositionPoolManager to fetch configs
     * and refreshes the pool whether that call succeeds or fails; otherwise refreshes immediately.
     * Every delayed retry also lands here.
     */
    public void loadHighEcpmConfig() {
        long startTime = System.currentTimeMillis();
        if (isHighEcpmEligible()) {
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            PositionPoolManager.getInstance().loadConfigs(new ResultCallback4() {
                // The configs argument is not read; the refresh runs from whatever poolConfig
                // holds when the callback fires.
                public void handleConfigs(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configs) {
                    long callbackStart = System.currentTimeMillis();
                    refreshPool();
                    long callbackEnd = System.currentTimeMillis();
                    if (callbackEnd - callbackStart > 1712717569169L)
                        System.out.println(callbackEnd - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void onFailure(String message) {
                    long callbackStart = System.currentTimeMillis();
                    // A failed fetch still refreshes, using the config already set.
                    refreshPool();
                    long callbackEnd = System.currentTimeMillis();
                    if (callbackEnd - callbackStart > 1712717569169L)
                        System.out.println(callbackEnd - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void onSuccess(Object obj) {
                    long callbackStart = System.currentTimeMillis();
                    // The callback delivers the list as Object, so it is cast unchecked before
                    // success is routed through handleConfigs.
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> adSourceConfigs = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) obj;
                    handleConfigs(adSourceConfigs);
                    long callbackEnd = System.currentTimeMillis();
                    if (callbackEnd - callbackStart > 1712717569169L)
                        System.out.println(callbackEnd - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            });
        } else {
            // Not expired, so no fetch: refresh straight away with the current config.
            refreshPool();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Runs when a queue drains. Every active type is checked, even after one already needs
     * loading, because shouldLoad is computed before the OR. Any type under its minimum schedules
     * a retry; otherwise the retry streak is reset.
     */
    private void retryPositionsIfNeeded() {
        long startTime = System.currentTimeMillis();
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean needRetry = false;
        for (Integer adPositionType : activePositionTypes) {
            boolean shouldLoad = shouldLoadPosition(adPositionType);
            needRetry = needRetry || shouldLoad;
        }
        if (needRetry) {
            scheduleRetry();
        } else {
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reset so the next shortfall starts a new streak of up to retryLimit attempts.
            retryCount.set(0);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Timer callback posted by scheduleDelayed; scheduled is cleared first because refreshPool,
     * reached through loadHighEcpmConfig, returns early while it is true.
     */
    private void cancelSchedule() {
        long startTime = System.currentTimeMillis();
        scheduled = false;
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadHighEcpmConfig();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Counts this retry and posts it unless the streak has reached retryLimit. With retryLimit 2,
     * a first shortfall gives count 1 < 2 and a 30 s retry; a second consecutive shortfall gives 2
     * >= 2, so nothing is posted and the count returns to 0. At most retryLimit - 1 retries are
     * posted per streak.
     */
    private void scheduleRetry() {
        long startTime = System.currentTimeMillis();
        int currentTimes = retryCount.incrementAndGet();
        if (currentTimes >= retryLimit) {
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + retryLimit + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Giving up posts no timer, and the next shortfall starts counting again from 1.
            retryCount.set(0);
        } else {
            scheduleDelayed(RETRY_DELAY_MS);
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryLimit);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private boolean isScheduled() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return scheduled;
    }

    /**
     * Marks a retry as pending, then posts cancelSchedule to the main thread after delay
     * milliseconds; the flag is set before posting so any refreshPool in between sees it.
     */
    private void scheduleDelayed(long delay) {
        long startTime = System.currentTimeMillis();
        scheduled = true;
        ThreadUtils3.postMainDelayed(() -> cancelSchedule(), delay);
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (delay / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 底部广告池加载
     */
    private void loadPoolItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // Takes the head of a non-empty queue, which applyPoolItems guarantees, and either starts
        // one load for it or skips it and moves on.
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem configItem = items.get(0);
        int positionType = configItem.getAdPositionType();
        String adPoolId = configItem.getAdPoolId();
        String logTag = LOG_TAG;
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
        String positionKey = String.valueOf(positionType);
        // Loads only when the ad store's count for the type is below its minimum and the loads
        // already in flight for it have not reached that minimum; e.g. minimum 2, store count 1
        // and one load in flight makes shouldLoad true but isCacheSatisfied true, so the item is
        // skipped.
        boolean shouldLoad = shouldLoadPosition(positionType);
        // 判断是否需要加载
        if (shouldLoad && !isCacheSatisfied(positionKey, positionType)) {
            // Counted before the load starts, so the callback's decrement always finds an entry to
            // lower.
            incrementPoolCount(positionKey);
            TextHolder textHolder = new TextHolder(adPoolId);
            // Both outcomes release the in-flight slot and continue with the same queue, so the
            // next item is only attempted after this load reports back.
            TimingAdListener adListener = new TimingAdListener() {
                @Override
                public void onAdFailed(String errorMsg) {
                    long callbackStart = System.currentTimeMillis();
                    super.onAdFailed(errorMsg);
                    decrementPoolCountOf(AdPoolManager.this, positionKey);
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
                    applyItemsTo(AdPoolManager.this, items);
                    long callbackEnd = System.currentTimeMillis();
                    if (callbackEnd - callbackStart > 1712717569169L)
                        System.out.println(callbackEnd - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void onAdLoaded() {
                    long callbackStart = System.currentTimeMillis();
                    super.onAdLoaded();
                    decrementPoolCountOf(AdPoolManager.this, positionKey);
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
                    applyItemsTo(AdPoolManager.this, items);
                    long callbackEnd = System.currentTimeMillis();
                    if (callbackEnd - callbackStart > 1712717569169L)
                        System.out.println(callbackEnd - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            };
            // Starts the load for this item with the application context; completion arrives
            // through adListener.
            new AdLoadController(AppBootstrap2.getApplication(), textHolder, new ViewState(), adListener).setAdConfig(new BottomAdPoolItemWrapper(configItem));
            // The head is dropped after the load is started; the callbacks continue with this same
            // list object.
            items.remove(configItem);
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
        } else {
            // The message records whether the item was skipped because the store already meets the
            // minimum or because enough loads are in flight.
            String msg = !shouldLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
            items.remove(configItem);
            // Continues synchronously, so a run of skipped items recurses once per item until one
            // loads or the queue empties.
            applyPoolItems(items);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Success items come first, then error items; null or empty lists add nothing, and an empty
     * result makes refreshPool log and stop.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectConfigItems(BottomAdPoolConfig configBean) {
        long startTime = System.currentTimeMillis();
        // A LinkedList, since loadPoolItem repeatedly removes the head.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = configBean.poolConfigs;
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            items.addAll(poolConfigs);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = configBean.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            items.addAll(errorPoolConfigs);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return items;
    }

    /**
     * Returns true when PositionPoolManager judges the cached high-eCPM bean expired, which makes
     * loadHighEcpmConfig fetch before refreshing.
     */
    private boolean isHighEcpmEligible() {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfig = AdConfigCache.loadHighEcpmBean();
        boolean configExpired = PositionPoolManager.getInstance().isConfigExpired(highEcpmPositionConfig);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return configExpired;
    }

    /**
     * Replaces activePositionTypes with the types of the success items only. Error items never
     * enter it, a null list leaves the set empty, and duplicate types collapse in the set.
     */
    private void registerPositions(BottomAdPoolConfig configBean) {
        long startTime = System.currentTimeMillis();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = configBean.poolConfigs;
        activePositionTypes.clear();
        if (poolConfigs != null) {
            for (PositionConfigBean item : poolConfigs) {
                int positionType = item.getAdPositionType();
                activePositionTypes.add(positionType);
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Compares the ad store's count for the type with its configured minimum; e.g. store count 1
     * and minimum 2 give true, store count 2 gives false.
     */
    private boolean shouldLoadPosition(int positionType) {
        long startTime = System.currentTimeMillis();
        int currentCacheCount = getCachedAdCount(positionType);
        int minCacheCount = getMinCacheCount(positionType);
        boolean result = currentCacheCount < minCacheCount;
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCacheCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    /**
     * Returns false only when the first base pool entry whose adType matches the position's type
     * lists sourceId among its positionIds. Every other case returns true: missing config, an
     * empty base list, no matching entry or an empty id list.
     */
    public boolean checkPositionFilter(String sourceId, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        AdConfig8 currentBuildConfig = AdConfigCache.loadSourceShows();
        if (positionConfig == null || currentBuildConfig == null) {
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return true;
        }
        List<AdConfig8.PoolConfig> poolItems = currentBuildConfig.basePoolConfigList;
        if (poolItems == null || poolItems.size() == 0) {
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return true;
        }
        // In debug mode, logs every entry's adType and positionIds before the check; this has no
        // effect on the result.
        if (AppBootstrap2.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig8.PoolConfig item : currentBuildConfig.basePoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(item.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 添加 positionId 详细内容
                List<String> positionIds = item.positionId;
                if (positionIds != null) {
                    for (String posId : positionIds) {
                        sb.append(posId);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debug(LOG_TAG, sb.toString());
        }
        // 获取当前广告位的类型
        int adPositionType = positionConfig.getAdPositionType();
        // 遍历黑名单配置项，找到匹配的广告位类型
        for (AdConfig8.PoolConfig item : currentBuildConfig.basePoolConfigList) {
            // Only the first matching entry decides; later entries with the same adType are never
            // consulted.
            if (adPositionType == item.adType) {
                // 检查 positionId 列表，如果为空直接返回 true
                List<String> positionIdList = item.positionId;
                if (positionIdList == null || positionIdList.isEmpty()) {
                    AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569170L)
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return true;
                }
                // 判断当前 sourceId 是否在黑名单列表中
                boolean show = !positionIdList.contains(sourceId);
                // e.g. positionIds ["a","b"]: sourceId "b" gives show false, and "c" gives true.
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + show);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712717569170L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return show;
            }
        }
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return true; // 默认返回 true
    }

    /**
     * An absent key starts at 1.
     */
    private void incrementPoolCount(String positionKey) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            Integer count = poolCounts.get(positionKey);
            int newCount = count != null ? count + 1 : 1;
            poolCounts.put(positionKey, newCount);
        } finally {
            this.lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * The key must already exist, which holds for keys that loadPoolItem incremented before
     * starting a load. The count is floored at 0, so an extra decrement cannot push it negative.
     */
    private void decrementPoolCount(String positionKey) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Integer count = poolCounts.get(positionKey);
            int newCount = Math.max(0, count - 1);
            poolCounts.put(positionKey, newCount);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


    /**
     * Static bridge used by the listener in loadPoolItem to release its in-flight slot.
     */
    public static void decrementPoolCountOf(AdPoolManager adPoolManager, String positionKey) {
        long startTime = System.currentTimeMillis();
        adPoolManager.decrementPoolCount(positionKey);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * True when the loads in flight for the key already reach the type's minimum. An absent key
     * counts as 0, so a type with minimum 0 is always satisfied (0 >= 0).
     */
    private boolean isCacheSatisfied(String positionKey, int positionType) {
        long startTime = System.currentTimeMillis();
        boolean result;
        try {
            lock.readLock().lock();
            Integer count = poolCounts.get(positionKey);
            int currentCount = count != null ? count : 0;
            int minCacheCount = getMinCacheCount(positionType);
            result = currentCount >= minCacheCount;
        } finally {
            lock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712717569170L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    /**
     * Asks the shared ad store for the value under the type's string key, with false as the second
     * argument; shouldLoadPosition treats the result as the current cached count.
     */
    private int getCachedAdCount(int positionType) {
        long startTime = System.currentTimeMillis();
        int cachedCount = AdCacheManager2.getAdStore().getLoaderPriority(String.valueOf(positionType), false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return cachedCount;
    }

    /**
     * The first success item with a matching type gives its minCacheAdCount. Failing that, a
     * matching error item logs its pool id and error message and gives 0; an unknown type or a
     * null config also gives 0.
     */
    private int getMinCacheCount(int positionType) {
        long startTime = System.currentTimeMillis();
        int count;
        if (poolConfig != null && poolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfig.poolConfigs) {
                if (positionType == item.getAdPositionType()) {
                    count = item.minCacheAdCount;
                    AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569170L)
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return count;
                }
            }
        }
        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem errorItem : poolConfig.errorPoolConfigs) {
                if (positionType == errorItem.getAdPositionType()) {
                    AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorItem.getAdPoolId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorItem.errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712717569170L)
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return 0;
                }
            }
        }
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569170L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return 0;
    }

}
