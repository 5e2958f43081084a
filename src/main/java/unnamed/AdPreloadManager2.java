/*
 * Schedules ad preloading through one process-wide instance. requestPreloadConfig fetches a
 * preload list, letting only one fetch run at a time, and handlePreload starts up to loadQueueSize
 * position loads at once. Each finished load then pulls the next entry from the same list until
 * the list is drained. A set of position keys, guarded by a read-write lock, is shared with loadAd
 * so a key that is already loading is skipped instead of started twice. When a forced run ends
 * with nothing pending, startPreload hands off to PositionPoolManager at most once, and
 * startPreloadSource likewise refreshes AdPoolManager at most once.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 新广告预加载管理器
 * <p>
 * 负责广告预加载的总体调度，包括拉取预加载配置、预加载引擎启动等
 */
public class AdPreloadManager2 {

    // 日志标签
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 正在加载的广告位id 防止重复加载
    private final Set<String> loadingIds = new HashSet<>();
    // 正在预加载的广告配置
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();
    // 保护 loadingIds 的读写锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    // 是否已启动
    private final AtomicBoolean started = new AtomicBoolean(false);

    // 拉取状态标记
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    // 是否已经开始执行广告源表的预加载引擎
    private final AtomicBoolean sourceStarted = new AtomicBoolean(false);
    // 同一时刻加载的广告数
    private int loadQueueSize = 3;

    /**
     * SingletonHolder 类
     *
     * <p>仅在需要时初始化实例</p>
     */
    public static class SingletonHolder {
        // 单例实例
        private static final AdPreloadManager2 INSTANCE = new AdPreloadManager2();

        private SingletonHolder() {}

        /**
         * INSTANCE is built when the holder class is first initialized, which the JVM does once,
         * so every caller gets the same object without explicit locking.
         */
        public static AdPreloadManager2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取 AdPreloadManager2 单例实例
     *
     * @return AdPreloadManager2 实例
     */
    public static AdPreloadManager2 getInstance() {
        // Delegates to the holder, so the instance is created on the first call here rather than
        // when AdPreloadManager2 itself is loaded.
        return SingletonHolder.getInstance();
    }

    /**
     * 发起广告预加载请求
     * 负责请求广告配置信息
     */
    public void requestPreload() {
        // Always passes force=true, so a run that drains with nothing pending may go on to start
        // the pool engine.
        requestPreloadConfig(true);
    }


    /**
     * 发起广告预加载请求
     *
     * @param force 是否强制预加载
     */
    public void requestPreloadConfig(boolean force) {
        // 如果正在请求中，则不再重复请求
        // 否则，开始请求并设置状态为true
        if (requesting.compareAndSet(false, true)) {//CAS更新
            // Only the caller whose compareAndSet flips requesting from false to true gets here; a
            // concurrent call takes the warning branch. In the shown code only onFailure clears
            // the flag, so after a successful fetch isRequesting keeps returning true and later
            // calls also take that branch.
            AdInit.logSimpleEvent();
            // 拉取预加载列表
            AdPositionConfigLoader.getInstance(AppBootstrap2.getApplication()).fetchPreLoad(new ResultCallback4<PreLoadBean>() {
                @Override
                public void onSuccess(PreLoadBean bean) {
                    // 处理预加载结果
                    handleBean(bean);
                }

                // Clearing the flag on failure lets a later requestPreloadConfig call retry the
                // fetch.
                @Override
                public void onFailure(String errorMsg) {
                    // 重置请求状态
                    requesting.set(false);
                }

                // Helper on the anonymous callback that captures the enclosing force argument and
                // passes it on to handlePreload.
                public void handleBean(PreLoadBean bean) {
                    // 处理返回的预加载数据
                    handlePreload(bean, force);
                }
            });
        } else {
            // 已有请求进行中，直接忽略
            AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理预加载回包
     *
     * @param bean  预加载回包数据
     * @param force 是否强制预加载
     */
    private void handlePreload(PreLoadBean bean, boolean force) {
        // 检查 SDK 是否初始化
        if (!AppBootstrap2.isInitialized()) {
            // When bootstrap is not initialized the bean is dropped entirely: loadQueueSize keeps
            // its previous value and no load or engine start happens.
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Replaces the default of 3 with the server value; the same field is later passed to
        // PositionPoolManager.startLoading, so it caps concurrency there too.
        loadQueueSize = bean.adLoadQueueSize;

        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadQueueSize);
        // 使用可变列表来处理广告位
        List<PreLoadBean.AdConfigBean> workingList = bean.positionList;
        // workingList is the bean's own list object, not a copy, so every removal loadItem makes
        // also shrinks bean.positionList.
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.positionList.toString());

        // 开启预加载 可以进行预加载
        if (workingList.isEmpty()) {
            // 暂无广告 直接开启预加载链
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty list skips item loading; with force set and nothing in pendingConfigs, this
            // goes straight to startPreload.
            preloadIfNeeded(force);
            return;
        }

        //确定要加载的数量
        int initCount = workingList.size() < loadQueueSize ? workingList.size() : loadQueueSize;
        //同时加载
        for (int i = 0; i < initCount; ++i) {
            // Each pass uses element 0 because loadItem removes the head it handles. A cached or
            // already-loading head makes loadItem recurse through loadFirst and consume further
            // entries, so one pass can empty the list, and that is why isEmpty is checked before
            // get(0). Example: with 5 entries and a queue size of 3, three loads start and two
            // entries wait for completions.
            if (workingList.isEmpty()) {
                return;
            }
            loadItem(workingList, workingList.get(0), force);
        }

    }

    /**
     * 加载一个广告位
     *
     * @param configList 广告配置列表
     * @param config     广告配置
     * @param force      是否强制预加载
     */
    private void loadItem(List<PreLoadBean.AdConfigBean> configList, PreLoadBean.AdConfigBean config, boolean force) {
        // The load key prefers the virtual id. With adPosId "a" and an empty vAdPosId the key is
        // "a", and with vAdPosId "v" it is "v".
        String adId = config.adPosId;
        String vAdId = config.vAdPosId;

        // 计算此时加载的位置Id
        String positionId = TextUtils.isEmpty(vAdId) ? adId : vAdId;

        // 预检查, 已经存在缓存中 无需预加载
        if (AdCacheManager2.getAdQueue().hasLoader(positionId)) {
            // A cache hit drops the entry and immediately tries the new head. Consecutive hits
            // therefore recurse once per skipped entry instead of waiting for a callback.
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
            // 加载下一个
            configList.remove(config);
            // 取出第一个广告位
            loadFirst(configList, force);
            return;
        }

        // 正在加载中, 直接抛弃
        if (isLoading(positionId)) {

            // The key may also have been marked by loadAd, which shares loadingIds. Such an entry
            // is discarded rather than retried later.
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);

            // 加载下一个
            configList.remove(config);
            // 取出第一个广告位
            loadFirst(configList, force);
            return;
        }

        // 进入正常加载环节
        addLoadingId(positionId);
        // The key is marked before the controller is built, and the listener below clears it on
        // both success and failure, so a key never stays marked after its load reports back.
        ViewState viewState = new ViewState();
        AdLoadController adLoadController = new AdLoadController(AppBootstrap2.getApplication(), new TextHolder(adId),
                viewState, new TimingAdListener() {
            @Override
            public void onAdLoaded() {
                // Both callbacks run the same steps in this order: unmark the key, drop the config
                // from pendingConfigs, start the next list entry, then check whether the chain is
                // finished.
                super.onAdLoaded();
                // 无论加载成功失败, 都移除加载标记并继续加载
                removeLoadingId(positionId);

                // 从预加载的广告池中移除
                pendingConfigs.remove(config);// 移除对应广告配置
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
                // 并且显示当前的预加载数量;
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.toString());

                // 加载下一个
                loadFirst(configList, force);

                // Runs after loadFirst. While configList still has entries, the next load is
                // already in pendingConfigs, so the pool engine can start only after the last
                // outstanding load reports back.
                preloadIfNeeded(force);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                // 无论加载成功失败, 都移除加载标记并继续加载
                removeLoadingId(positionId);

                // 从预加载的广告池中移除
                pendingConfigs.remove(config);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
                // 并且显示当前的预加载数量;
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.toString());

                // 加载下一个
                loadFirst(configList, force);

                preloadIfNeeded(force);
            }
        });

        // 移除
        configList.remove(config);
        // 加入
        pendingConfigs.add(config);

        // 加载 虚拟广告位与普通广告位走不同的加载方式
        if (!TextUtils.isEmpty(vAdId)) {
            // The config has already moved from configList into pendingConfigs, so a callback that
            // fires inside this call removes it from pending and makes loadFirst take the
            // following entry, not this one. A non-empty vAdPosId takes resetState instead of
            // startLoad.
            adLoadController.resetState();
        } else {
            adLoadController.startLoad();
        }

        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
        // 并且显示当前的预加载数量;
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.toString());
    }

    /**
     * 根据是否强制预加载，判断是否需要继续预加载
     *
     * @param force 是否强制预加载
     */
    private void preloadIfNeeded(boolean force) {
        // 强制预加载且没有正在预加载的广告
        if (force && pendingConfigs.isEmpty()) {
            // Requires both force and an empty pendingConfigs. Example: with two loads
            // outstanding, the first completion leaves the size at 1 and takes the last branch,
            // and the second completion reaches this call.
            startPreload();
            // 开启预加载引擎
        } else if (!force) {
            // 不是强制预加载
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // This branch means force is set but loads are still outstanding; a later completion
            // will re-run this check.
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 有广告在加载中 等待加载 无需继续执行预加载链
        }
    }

    /**
     * 锁 加载队列
     */
    private void addLoadingId(String positionId) {
        // HashSet has no synchronization of its own, so every read and write of loadingIds goes
        // through this lock.
        lock.writeLock().lock();
        try {
            loadingIds.add(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 锁 检查广告位是否正在加载
     *
     * @param positionId 广告位ID
     * @return 如果广告位正在加载则返回true，否则返回false
     */
    private boolean isLoading(String positionId) {
        // The read lock lets several isLoading checks run at once while excluding add and remove.
        lock.readLock().lock();
        try {
            // 检查广告位ID是否在正在加载的集合中
            return loadingIds.contains(positionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 锁 移除
     *
     * @param positionId 广告位ID
     */
    private void removeLoadingId(String positionId) {
        // Removing a key that is not present leaves the set unchanged.
        lock.writeLock().lock(); // 获取写锁
        try {
            loadingIds.remove(positionId); // 从正在加载中的集合中移除指定的广告位ID
        } finally {
            lock.writeLock().unlock(); // 确保释放写锁
        }
    }


    /**
     * 启动广告预加载引擎
     */
    private void startPreload() {
        // 如果当前Manager尚未启动，则进行启动逻辑
        if (started.compareAndSet(false, true)) {
            // Only the first caller passes the compareAndSet. started is never reset here, so
            // later calls, including forcePreload, do nothing.
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 委托PositionPoolManager启动广告预加载，数值表示并发请求的数量
            PositionPoolManager.getInstance().startLoading(loadQueueSize);
        }
    }

    /**
     * 加载列表中的第一个广告位
     *
     * @param configList 广告配置列表
     * @param force      是否强制预加载
     */
    private void loadFirst(List<PreLoadBean.AdConfigBean> configList, boolean force) {
        // An empty list ends the chain of loads started from completion callbacks.
        if (configList.isEmpty()) {
            return;
        }
        PreLoadBean.AdConfigBean config = configList.get(0);
        loadItem(configList, config, force);
    }


    /**
     * 加载广告
     *
     * @param adWaterfall 广告瀑布流
     * @param isPush      是否推送
     */
    public void loadAd(AdBaseScheduler adWaterfall, boolean isPush) {
        // A null scheduler is logged and ignored, and no key is marked.
        if (adWaterfall == null) {
            AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The ad type is the key for AdConfigCache, while channel is the key used for
        // duplicate-load tracking.
        String positionType = adWaterfall.getAdType();

        // 加载时所需的位置key
        String loadKey = adWaterfall.channel;

        // Push gating: a config with cacheEmptyAutoPush continues only if the chain is valid, a
        // config without that flag stops here, and a missing config lets the load go ahead.
        // Non-push calls skip these checks.
        if (isPush) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadKey, adWaterfall.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 获取广告位配置
            PositionConfigBean configBean = AdConfigCache.getPositionConfig(positionType);
            if (configBean != null) {
                if (configBean.isCacheEmptyAutoPush()) {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadKey, adWaterfall.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 检测当前瀑布流是否有效
                    if (!adWaterfall.isChainValid()) {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadKey, adWaterfall.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                } else {
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadKey, adWaterfall.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            } else {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadKey, adWaterfall.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadKey, adWaterfall.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // loadKey shares loadingIds with the position ids marked by loadItem, so the same string
        // from either path blocks the other.
        if (isLoading(loadKey)) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadKey, adWaterfall.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        addLoadingId(loadKey);

        // The load runs on a copy made by AdLoadController.recreate. The original from
        // getPlacement is only asked isLoaderReady, and the copy's listener clears loadKey on
        // either outcome.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + adWaterfall.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 获取加载控制器
        AdLoadController adLoadController = adWaterfall.getPlacement();
        // 复制加载控制器
        AdLoadController copyController = AdLoadController.recreate(adLoadController);

        // 设置广告监听器
        copyController.setAdListener(new TimingAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingId(loadKey); // 加载完成后移除加载key
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                removeLoadingId(loadKey); // 加载失败后移除加载key
            }
        });

        // 根据加载控制器是否准备好
        if (adLoadController.isLoaderReady()) {
            // 如果是推送 则请求竞价广告
            if (isPush) {
                // Four paths: the original's readiness chooses between the plain methods and their
                // Sync variants, and isPush chooses bidding over waterfall.
                copyController.loadBidding();
            } else {
                copyController.loadWaterfall();
            }
        } else {
            if (isPush) {
                copyController.loadBiddingSync();
            } else {
                copyController.loadWaterfallSync();
            }
        }
    }


    /**
     * 以推送方式加载广告
     *
     * @param adWaterfall 广告瀑布流
     */
    public void loadAdPush(AdBaseScheduler adWaterfall) {
        // Push entry point; it goes through the same config gating and duplicate check as loadAd.
        loadAd(adWaterfall, true);
    }

    /**
     * 启动广告源预加载引擎
     * 此方法会确保广告源只被刷新一次，以避免重复操作
     */
    public void startPreloadSource() {

        // 如果尚未启动广告源，则进行启动操作
        if (sourceStarted.compareAndSet(false, true)) {
            // 记录日志，通知正在启动广告源预加载引擎
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 委托AdPoolManager刷新广告池
            AdPoolManager.getInstance().refreshPool();
        }

    }

    /**
     * A null controller, a missing position config or a disabled cacheNotEmptyAutoBidding flag all
     * end the method without binding anything.
     */
    public void loadFromCache(AdLoadController adLoadController) {
        if (adLoadController == null) {
            return;
        }
        // 获取广告位id
        String positionKey = adLoadController.getPositionId();

        // 获取广告位参数配置
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionKey);

        if (positionConfig != null) {
            // 判断缓存不为空时是否自动竞价

            if (positionConfig.isCacheNotEmptyAutoBidding()) {

                // Holds whichever lookup succeeds first: the factory loader built from the
                // controller's type, id and placement, then a loader fetched from the queue by
                // slot key.
                AdLoader readyCacheAdLoader = null;

                // 首先直接从缓存中利用positionId获取缓存的key
                AdLoader cacheAdLoader = AdCacheManager2.getAdFactory().createLoader(adLoadController.getPositionTypeText(), adLoadController.getPositionId(),
                        adLoadController.getPlacement(), false);

                if (cacheAdLoader != null) {
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    readyCacheAdLoader = cacheAdLoader;
                } else {
                    // 如果为空再获取slot key
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 使用slot key获取
                    AdLoader slotAdLoader = AdCacheManager2.getAdQueue().fetchLoader(adLoadController.getSlotKey());
                    if (slotAdLoader != null) {
                        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        readyCacheAdLoader = slotAdLoader;
                    } else {
                        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // When neither lookup finds a loader, the method returns before any copy or record
                // is made.
                if (readyCacheAdLoader == null) {
                    return;
                }

                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + readyCacheAdLoader.getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        readyCacheAdLoader.getPositionConfig().getToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + readyCacheAdLoader.getEcpm());

                // 拷贝
                AdLoadController copyController = AdLoadController.recreate(adLoadController);

                // 绑定广告数据
                Record record = new Record();
                // The record takes its token, address and revision from the loader's position
                // config, its label from the ad source name, and its ratio from the loader's eCPM.
                record.setToken(readyCacheAdLoader.getPositionConfig().getToken());
                record.setLabel(readyCacheAdLoader.getAdSource().getAdName());
                record.setRatio(readyCacheAdLoader.getEcpm());

                record.setAddress(readyCacheAdLoader.getPositionConfig().getAddress());
                record.setRevision(readyCacheAdLoader.getPositionConfig().getRevision());

                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + readyCacheAdLoader.getEcpm());
                // The record is bound to the recreated copy, so the controller passed in is left
                // unchanged.
                copyController.bindRecord(record);
            } else {
                // 缓存不为空时不自动竞价
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }


    }

    // ========== 公开接口 ==========

    /**
     * 获取当前状态
     */
    public boolean isStarted() {
        // Becomes true once startPreload has run, and stays true from then on.
        return started.get();
    }

    /**
     * 获取当前状态
     */
    public boolean isRequesting() {
        // True from the moment a fetch starts until onFailure clears it.
        return requesting.get();
    }


    /**
     * 启动预加载引擎
     */
    public void forcePreload() {
        // 强制预加载
        startPreload();
    }
}
