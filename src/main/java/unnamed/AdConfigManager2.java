/*
 * Keeps one lazily created ad configuration instance for the process. A full config is fetched
 * with refreshConfig, cached through AdConfigCache and copied by applyConfig into fields such as
 * the sampling threshold, allowed positions, prices and per-adType settings; several getters
 * instead read the cached config again on each call. A separate strategy request runs through
 * fetchConfig, and a product-to-position map is filled from stored extras, a bundled asset or a
 * remote list. Two timers on the time-since-boot clock, lastFetchTime and lastRequestTime, trigger
 * refetches after twelve hours. cacheLock guards the position maps, and the loading flag allows
 * one strategy request at a time.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告配置管理器
 */
public class AdConfigManager2 {

    /**
     * 配置请求锁，防止并发重复请求
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * 刷新锁
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * 本地广告位映射(productId → positionId)
     */
    private final Map<String, String> localPositionMap = new HashMap<>();
    /**
     * Product-to-position map filled by fetchRemotePositions. This class only adds to it and never
     * clears it. Once it has entries, lookups use it instead of localPositionMap.
     */
    private final Map<String, String> remotePositionMap = new HashMap<>();
    /**
     * 已请求过的广告位（防止重复请求同一广告位）
     */
    private static final Set<String> requestedPositions = new HashSet<>();
    /**
     * 广告位数据缓存读写锁
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Set by initialize when the remote position fetch is deferred. loadIfPending consumes it and
     * resets it to false before posting the fetch.
     */
    private boolean pendingLoad = false;
    /**
     * 按广告类型索引的广告位配置
     */
    private final Map<Integer, AdConfig8.PositionAdTypeConfig> adSourcesById = new HashMap<>();
    /**
     * 强制启用缓存标志
     */
    private boolean forceEnabled;
    /**
     * 最大缓存竞价失败次数
     */
    public int maxRetryCount = 3;
    /**
     * Strategy request clock on SystemClock.elapsedRealtime. It is -1 before any result, 0 after
     * onFetchError, and otherwise the time of the last success or deliberate skip.
     * refreshIfExpired refetches on 0 or when the value is older than refreshIntervalMs, and never
     * on -1.
     */
    private long lastRequestTime = -1;
    /**
     * Full-config clock. It is -1 until first set, elapsedRealtime after a successful
     * refreshConfig or a fresh cached start, and 0 after a failed refreshConfig. Because the check
     * subtracts from time since boot, a value of 0 triggers shouldShowAd's refresh only once the
     * device has been up longer than refreshIntervalMs.
     */
    private long lastFetchTime = -1;
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms, shared by both refresh timers.
     */
    private static final long refreshIntervalMs = 12 * 60 * 60 * 1000L;
    /**
     * Taken from unusedSharePoolPositionList. While it is null or empty, isPositionAllowed rejects
     * every id.
     */
    private List<String> allowedPositions;
    /**
     * Set from clientBid in applyConfig, and kept when a config has no adReqFreqConfigDto. It is
     * false until such a config arrives.
     */
    private boolean bidEnabled;
    /**
     * Loaded lazily from ConfigRegistry by loadBidType. getBidType reports 1 while it stays null.
     */
    private Integer bidType;
    /**
     * Parsed from wiPrice together with priceRatio from faPrice. getPriceBase and getPriceRatio
     * substitute 1 for null.
     */
    private BigDecimal priceBase;
    private BigDecimal priceRatio;
    private static final long expireTimeMs = 5 * 60 * 1000L;
    /**
     * Positions for which shouldShowAd returns true without sampling. It takes uploadMissPosition
     * as given, so it may be null, and becomes an empty list when applyConfig receives null.
     */
    public List<String> missPositions;
    /**
     * Bound compared with a random number from 0 to 98 in shouldShowAd. It falls back to 100 when
     * uploadRate is null.
     */
    public int randomThreshold = 100;
    /**
     * Copied from projectId by applyConfig and returned by getSessionTag.
     */
    private String sessionTag;

    /**
     * Private so that the only instance is the one built in InstanceHolder.
     */
    private AdConfigManager2() {
    }

    /**
     * 静态内部类单例
     */
    public static class InstanceHolder {
        /**
         * The JVM initializes the holder class on first access to INSTANCE. The manager is
         * therefore created lazily and exactly once, even when the first calls are concurrent.
         */
        private static final AdConfigManager2 INSTANCE = new AdConfigManager2();

        public static AdConfigManager2 getInstance() {
            long a = System.currentTimeMillis();

//            返回INSTANCE单例对象实例

            AdConfigManager2 instance = INSTANCE;

            long b = System.currentTimeMillis()-a;
            if (b>1712717569188L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return instance;
        }

        private InstanceHolder() {
        }
    }




    /**
     * 静态单例创建对象
     */


    public static AdConfigManager2 getInstance() {
        // Delegates to InstanceHolder. The first call here is what triggers creation of the
        // instance.
        long a = System.currentTimeMillis();

//        调用InstanceHolder类中的getInstance()方法获取AdConfigManager2实例

        AdConfigManager2 instance = AdConfigManager2.InstanceHolder.getInstance();

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return instance;
    }




    /**
     * 判断是否启用了缓存标志
     *
     * @return true 缓存启用，false 缓存未启用
     */


    public static boolean isCacheFlagEnabled() {
        long a = System.currentTimeMillis();

//        加载广告显示配置
//        如果有，则获取是否启用缓存的标志随即结束
//        如果没有，则返回false，随即结束

        AdConfig8 config = AdConfigCache.loadSourceShows();
        // Reads the cached config on every call rather than the fields applyConfig set. Returns
        // false when there is no config or no adReqFreqConfigDto.
        if (config!=null&&config.adReqFreqConfigDto!=null) {
            boolean shareStatus = config.adReqFreqConfigDto.shareStatus;

            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return shareStatus;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return false;
    }

    /**
     * 初始化广告配置，并根据配置对象的不同属性进行相应的赋值操作
     *
     * @param config 广告配置对象
     */


    private void applyConfig(AdConfig8 config) {
        long a = System.currentTimeMillis();

//        默认概率设置为100%
        int defaultThreshold = 100;

//        如果配置文件中存在配置项，则进行以下设置：
//        * 设置需要上传的未命中广告位信息列表(missPositions)
//        * 设置上传配置中的概率阈值(randomThreshold)

        if (config!=null) {
            // The list reference is kept as given. A config without uploadMissPosition therefore
            // leaves missPositions null, and shouldShowAd then goes straight to sampling.
            this.missPositions = config.uploadMissPosition;

            Integer uploadRate = config.uploadRate;
            // Example: an uploadRate of 30 gives a randomThreshold of 30. A missing uploadRate
            // gives 100, under which every sample in shouldShowAd passes.
            int randomThresholdValue = uploadRate!=null?uploadRate:defaultThreshold;
            this.randomThreshold = randomThresholdValue;




//        ============================================================


            AdConfig8.AdReqFreqConfig reqFreqConfig = config.adReqFreqConfigDto;
            // Without adReqFreqConfigDto, the earlier allowedPositions and bidEnabled values are
            // kept, not reset.
            if (reqFreqConfig!=null) {
                this.allowedPositions = reqFreqConfig.unusedSharePoolPositionList;
                this.bidEnabled = reqFreqConfig.clientBid;
            }

//        ============================================================

//        将config.wiPrice配置项的值转换为BigDecimal类型，并赋给priceBase变量
            try {
                // Both parses share one try block. If wiPrice is null or not a number, the
                // exception also skips faPrice, and both fields keep their earlier values.
                this.priceBase = new BigDecimal(config.wiPrice);
//        将config.faPrice配置项的值转换为BigDecimal类型，并赋给priceRatio变量
                this.priceRatio = new BigDecimal(config.faPrice);
            } catch (Exception ignored) {
            }

//        ============================================================

            String sources = config.appSourceConfig;

//        获取项目id
            this.sessionTag = config.projectId;

//        如果sources不为空，则执行以下操作：

            if (!TextUtils.isEmpty(sources)) {
//            保存sources到存储空间，可能包含广告配置信息
                AdConfigCache.saveSourceListRaw(sources);
//            清空广告数据源配置注册表
                ConfigRegistry.clear();
                // The registry is cleared before loadAllConfigs runs. If loadAllConfigs throws,
                // loadBidType is skipped and bidType keeps its earlier value.
                try {
//                加载所有可用的配置数据，并更新注册表
                    AdSourceManager.requireInstance().loadAllConfigs();
                    loadBidType();
                } catch (Exception ignored) {
//                如果加载配置失败，不做任何处理
                }
            }

//        ============================================================

            List<AdConfig8.PositionAdTypeConfig> posTypeConfigs = config.positionAdTypeConfigs;

//        如果 posTypeConfigs 不为 null 且不为空，则遍历 posTypeConfigs 列表中的每个 PositionAdTypeConfig 对象。
            if (posTypeConfigs!=null&&!posTypeConfigs.isEmpty()) {
//            对于每个 PositionAdTypeConfig 对象，将其与其 adType 号码放入 adSourcesById 映射中，以便稍后查找和使用。
                for (AdConfig8.PositionAdTypeConfig typeConfig : config.positionAdTypeConfigs) {
                    // Entries are keyed by adType, so a later entry with the same adType replaces
                    // an earlier one. Entries are only ever added, so adTypes missing from a newer
                    // config keep their old settings.
                    this.adSourcesById.put(typeConfig.adType, typeConfig);
                }
            }

//        AdLoaderUtils 是一个工具类，用于加载广告源配置数据
            AdCacheManager5.loadConfig(config);
//        最大缓存竞价失败次数
            maxRetryCount = config.bidCacheLimit;
        } else {
//            如果config为null,执行以下操作：
//            设置missPositions为一个新的ArrayList，存储未命中广告位信息列表
            this.missPositions = new ArrayList<>();
//            设置randomThreshold为默认值100，上传配置中的概率阈值
            this.randomThreshold = 100;
        }

//        ============================================================

//        发布StateChecker事件到EventBus，事件携带当前配置
        EventBus.getDefault().post(new StateChecker(config));

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 从asset中读取广告位数据并更新到内存中
     */


    private void loadPositionsFromAssets() {
        long a = System.currentTimeMillis();

//        从asset文件中读取广告位数据，并将其转换为字符串
        String adPositionString = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
//        如果adPositionString不为空
        if (adPositionString!=null) {
//            使用FastJSON库中的parseArray()函数将adPositionString转换为AdProdID2PosAdIDBean类型的对象列表
            List<AdProdID2PosAdIDBean> adPositionBeans = null;
            try {
                // A parse failure is printed and leaves adPositionBeans null. localPositionMap is
                // then left untouched.
                adPositionBeans = JSON.parseArray(adPositionString, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
//            如果adPositionBeans列表不为空
            if (adPositionBeans!=null) {
//                使用ReadWriteLock锁定cacheLock，然后遍历adPositionBeans列表中的所有AdProdID2PosAdIDBean对象
                try {
                    // The whole list is written under the write lock, so readers holding the read
                    // lock in containsPosition or getPositionId wait until it is complete.
                    // Duplicate productIDs keep the last positionId.
                    this.cacheLock.writeLock().lock();
                    for (int i = 0; i<adPositionBeans.size(); i++) {
                        AdProdID2PosAdIDBean bean = adPositionBeans.get(i);
//                        将每个对象的productID和positionId添加到localPositionMap中
                        this.localPositionMap.put(bean.productID, bean.positionId);
                    }
                } finally {
//                    使用ReadWriteLock解锁cacheLock，以便其他线程可以访问共享资源。
                    this.cacheLock.writeLock().unlock();
                }
            }
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 加载广告位信息
     * 1. 首先从本地存储中加载广告位信息
     * 2. 如果本地存储中有广告位信息，则将其添加到本地映射中
     * 3. 如果本地存储中没有广告位信息，则在后台从asset中加载
     */


    private void loadPositions() {
        // Stored extras, which fetchRemotePositions saves from a remote list, take priority over
        // the bundled asset. When extras exist they are merged at once and the asset is never
        // read. Otherwise the asset is parsed on a background thread, so localPositionMap may
        // still be empty when this returns.
        long a = System.currentTimeMillis();

//        从本地存储中加载额外的广告位数据
        Map<String, String> extraPositions = AdConfigCache.loadExtras();
//        如果额外的广告位数据不为空，且 extraPositions 中包含数据
        if (extraPositions!=null&&!extraPositions.isEmpty()) {
//            将额外的广告位数据添加到本地位置映射（localPositionMap）中
            this.localPositionMap.putAll(extraPositions);

            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return;
        }

//        如果额外的广告位数据为空，则在后台从asset中加载广告位数据
        BackgroundExecutor.execute(() -> {
            this.loadPositionsFromAssets();
        });

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 获取广告显示配置数据中的共享ecpm
     *
     * @return 共享ecpm，没有配置时返回null
     */


    public static Double getPriceCoefficient() {
        long a = System.currentTimeMillis();

//        加载已保存的广告配置
        AdConfig8 config = AdConfigCache.loadSourceShows();
        // Returns null both when nothing is cached and when shareEcpm itself is null.
        if (config!=null&&config.adReqFreqConfigDto!=null) {
            Double shareEcpm = config.adReqFreqConfigDto.shareEcpm;

            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return shareEcpm;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return null;
    }

    /**
     * 加载广告数据中 bid 类型
     */


    private void loadBidType() {
        long a = System.currentTimeMillis();

//        获取广告数据源配置并读取其竞价类型
        AdSourceIDConfig sourceConfig = ConfigRegistry.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing registry entry leaves bidType unchanged. getBidType then repeats this lookup
        // on each call while bidType stays null.
        if (sourceConfig!=null) {
            this.bidType = sourceConfig.bidType;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 获取远程位置映射表
     *
     * @return 远程位置映射表
     */


    public static Map getRemotePositionMap(AdConfigManager2 manager) {
        long a = System.currentTimeMillis();

//        返回远程位置映射表
        Map<String, String> posMap = manager.remotePositionMap;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return posMap;
    }

    /**
     * 获取本地位置映射表
     *
     * @return 本地位置映射表
     */


    public static Map getLocalPositionMap(AdConfigManager2 manager) {
        long a = System.currentTimeMillis();

        // Returns the live local map. loadPositionsFromAssets fills it and fetchRemotePositions
        // clears it under the write lock of cacheLock.
        Map<String, String> posMap = manager.localPositionMap;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return posMap;
    }

    /**
     * 获取广告位数据缓存读写锁
     *
     * @return 读写锁
     */


    public static ReadWriteLock getCacheLock(AdConfigManager2 manager) {
        long a = System.currentTimeMillis();

        // The one lock that guards both position maps, shared so that callers holding the maps
        // from the accessors above can read them consistently.
        ReadWriteLock lock = manager.cacheLock;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return lock;
    }

    /**
     * 对指定实例应用广告配置
     *
     * @param manager 广告配置管理实例
     * @param config 广告配置
     */


    public static void applyConfigToInstance(AdConfigManager2 manager, AdConfig8 config) {
        long a = System.currentTimeMillis();

        // Static entry to the private applyConfig. refreshConfig's callbacks use it on both
        // success and failure.
        manager.applyConfig(config);

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 处理文件策略结果
     * 当文件策略请求成功后，将会执行此方法，处理返回的策略对象
     *
     * @param strategy 策略对象
     */


    private void handleFetchResult(Outline strategy) {
        // Success path of fetchConfig's request. loading is cleared first so a later fetchConfig
        // can start. The strategy is then stored, and lastRequestTime is set to now, which holds
        // off refreshIfExpired for refreshIntervalMs.
        long a = System.currentTimeMillis();

//        如果启用日志输出，打印文件策略返回结果
        if (AppLog.isEnabled()) {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}))+(JSON.toJSONString(strategy)));
        }

//        请求结束，释放配置请求锁
        loading.set(false);

//        保存策略结果
        AdConfigCache.saveAdRecord(strategy);
//        记录请求时间
        this.lastRequestTime = SystemClock.elapsedRealtime();

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 远程获取广告产品列表，并将结果更新到本地
     */


    private void fetchRemotePositions() {
        long a = System.currentTimeMillis();

//        获取广告产品列表的耗时记录
        final ReportData report = new ReportData();
        // Start time of the timing report. setSize later records the end time, and setWidth marks
        // the outcome: 0 for success, -1 for failure.
        report.setExpiryTime(SystemClock.uptimeMillis());

//        请求AD产品列表
        AdPositionConfigLoader.getInstance(AppBootstrap2.getApplication()).fetchAdProdList(new ResultCallback4<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> positions) {
                // An empty list returns here without logging a report and without touching either
                // map, so the previous mapping stays in use.
                long a = System.currentTimeMillis();

//                如果返回的广告位列表为空，则直接返回
                if (positions.isEmpty()) {
                    long b = System.currentTimeMillis()-a;
                    if (b>1712717569188L) {
                        System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                report.setSize(SystemClock.uptimeMillis());
                report.setWidth(0);
//                上报返回
                ReportBuilder.logTiming(report);

//                将广告位数据添加到本地缓存中
                try {
//                    加锁
                    cacheLock.writeLock().lock();
//                    遍历广告位数据
                    for (int i = 0; i<positions.size(); i++) {
                        // Entries are merged into remotePositionMap rather than replacing it.
                        // Products missing from this list keep positions from earlier fetches.
                        AdProdID2PosAdIDBean bean = positions.get(i);
//                        将广告位ID映射到远程映射中
                        remotePositionMap.put(bean.productID, bean.positionId);
                    }

//                    将远程广告位数据保存到本地存储中
                    if (!remotePositionMap.isEmpty()) {
                        // Once the remote map has entries, lookups ignore localPositionMap, so it
                        // is emptied and the remote map is persisted as extras. On the next
                        // initialize, loadPositions reads those extras into localPositionMap.
                        localPositionMap.clear();
                        AdConfigCache.saveExtras(remotePositionMap);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                    long b = System.currentTimeMillis()-a;
                    if (b>1712717569188L) {
                        System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                long a = System.currentTimeMillis();

                // The failure path only reports. Both maps stay as they were, and nothing here
                // schedules a retry.
                report.setWidth(-1);
                report.setSize(SystemClock.uptimeMillis());
                ReportBuilder.logTiming(report);

                long b = System.currentTimeMillis()-a;
                if (b>1712717569188L) {
                    System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        });

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 处理网络请求错误的情况
     *
     * @param error 网络请求错误信息
     */


    private void onFetchError(VolleyError error) {
        // Clears loading and sets lastRequestTime to 0, which refreshIfExpired treats as "fetch
        // now". The next shouldShowAd call therefore starts another request.
        long a = System.currentTimeMillis();

//        打印错误信息Log
        AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}))+(error.getMessage()));
//        释放配置请求锁
        loading.set(false);
//        设置lastRequestTime为0
        this.lastRequestTime = 0;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 设置上次拉取时间
     *
     * @param manager   广告配置管理实例
     * @param fetchTime 上次拉取时间
     * @return 上次拉取时间
     */


    public static long setLastFetchTime(AdConfigManager2 manager, long fetchTime) {
        // Returns the stored value. refreshConfig writes elapsedRealtime on success and 0 on
        // failure.
        long a = System.currentTimeMillis();

//        将fetchTime参数的值赋给成员变量lastFetchTime
        manager.lastFetchTime = fetchTime;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return fetchTime;
    }

    /**
     * 策略请求失败过或已超过12小时，则重新拉取策略
     */


    private void refreshIfExpired() {
        // Example: with lastRequestTime at 1,000 and now at 43,201,001, the gap of 43,200,001 ms
        // just exceeds refreshIntervalMs, so fetchConfig runs. A value of -1, from before any
        // request, satisfies neither test.
        long a = System.currentTimeMillis();

//        上次请求失败(为0)，或距上次请求已超过刷新间隔，则重新拉取
        if (this.lastRequestTime==0||(this.lastRequestTime>0&&(SystemClock.elapsedRealtime()-this.lastRequestTime)>refreshIntervalMs)) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // fetchConfig itself ignores this call while another request is in flight.
            this.fetchConfig();
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 获取远程广告位信息
     */


    public static void fetchRemotePositionsFor(AdConfigManager2 manager) {
        // Static entry that loadIfPending's posted task uses to reach the private
        // fetchRemotePositions.
        long a = System.currentTimeMillis();

//        获取远程广告位信息
        manager.fetchRemotePositions();

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 获取广告源配置
     *
     * @param adType 广告类型
     * @return 广告源配置
     */


    public AdConfig8.PositionAdTypeConfig getAdSourceById(int adType) {
        long a = System.currentTimeMillis();

//        检查 广告类型 是否存在，然后根据 adSourcesById 返回相应的 广告源信息。
        if (this.adSourcesById.containsKey(adType)) {
            // A configured adType returns the object stored by applyConfig, so changes to it
            // affect later callers.
            AdConfig8.PositionAdTypeConfig sourceConfig = this.adSourcesById.get(adType);

            long b = System.currentTimeMillis()-a;
            if (b>1712717569188L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return sourceConfig;
        }

        // An unknown adType gets a fresh default from createDefault on every call. It is not
        // stored in adSourcesById.
        AdConfig8.PositionAdTypeConfig sourceConfig = AdConfig8.PositionAdTypeConfig.createDefault();
        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return sourceConfig;
    }

    /**
     * 检查指定广告位是否允许使用
     *
     * @param positionId 广告位id
     * @return true 如果允许，false 如果不允许
     */


    public boolean isPositionAllowed(String positionId) {
        // Null or empty ids are rejected first, before the list is consulted.
        long a = System.currentTimeMillis();

//        如果 positionId 为空，则直接返回 false
        if (TextUtils.isEmpty(positionId)) {
            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return false;
        }
//        检查允许列表
        if (this.allowedPositions!=null&&this.allowedPositions.size()>0) {

            // Example: with the list ["a","b"], "b" gives true and "c" gives false. A null or
            // empty list rejects every id.
            boolean result = this.allowedPositions.contains(positionId);
//            记录日志信息
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}))+positionId+(StringDecoder.decode(new byte[]{}, new byte[]{}))+result);

            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return result;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return false;
    }

    /**
     * 获取基准价
     *
     * @return 基准价
     */


    public BigDecimal getPriceBase() {
        long a = System.currentTimeMillis();

//        如果priceBase为空，则设置默认值为1
        if (this.priceBase==null) {
            // The default of 1 is stored, so it stays in place until applyConfig parses a new
            // wiPrice.
            this.priceBase = BigDecimal.valueOf(1);
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

//        返回基准价
        return this.priceBase;
    }

    /**
     * 是否允许竞价
     *
     * @return 是否允许竞价
     */


    public boolean isBidEnabled() {
        // Reflects the last applied clientBid. It is false before any config with
        // adReqFreqConfigDto has been applied.
        long a = System.currentTimeMillis();

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

//        bidEnabled表示竞价是否启用，由配置下发
        return this.bidEnabled;
    }

    /**
     * 获取配置关键字
     *
     * @return 配置关键字，没有配置时返回空字符串
     */


    public String getConfigKey() {
        long a = System.currentTimeMillis();

        String option;
        // Read from the cache on every call. Yields "" when nothing is cached, and otherwise
        // whatever ksMediaId holds, which may be null.
        AdConfig8 config = AdConfigCache.loadSourceShows();
        if (config!=null) {
//            配置文件中的
            option = config.ksMediaId;
        } else {
//            默认配置
            option = "";
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return option;
    }

    /**
     * 刷新广告配置
     */


    public void refreshConfig() {
        // Both callbacks apply some config, so the fields end up holding either the fresh response
        // or the last cached copy. lastFetchTime records which case happened.
        long a = System.currentTimeMillis();

//        请求广告
        AdRequestManager.getInstance(AppBootstrap2.getApplication()).requestRaw(new ResultCallback4<AdConfig8>() {
            @Override
            public void onSuccess(AdConfig8 config) {
                // The response is applied before it is saved. Getters that read the cache still
                // see the previous config until saveSourceShows runs.
                long a = System.currentTimeMillis();

//                应用广告策略配置
                applyConfigToInstance(AdConfigManager2.this, config);
//                保存广告配置
                AdConfigCache.saveSourceShows(config);
//                设置上次请求时间
                setLastFetchTime(AdConfigManager2.this, SystemClock.elapsedRealtime());
//                设置请求频次配置
                AdConfig8.AdReqFreqConfig reqFreqConfig = config.adReqFreqConfigDto;
                // Frequency values reach AdStrategyBridge only when the response carries
                // adReqFreqConfigDto. Otherwise AdStrategyBridge is not called.
                if (reqFreqConfig!=null) {
                    AdStrategyBridge.setPositionIds(reqFreqConfig.freqTime, reqFreqConfig.freqAdIdCeil, reqFreqConfig.fillSkipRate, reqFreqConfig.fillAudience);
                }

                long b = System.currentTimeMillis()-a;
                if (b>1712717569188L) {
                    System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onFailure(String error) {
                long a = System.currentTimeMillis();

//                加载已保存的广告策略配置
                AdConfig8 config = AdConfigCache.loadSourceShows();
                // The cached config may be null. In that case applyConfig resets missPositions to
                // an empty list and randomThreshold to 100.
                applyConfigToInstance(AdConfigManager2.this, config);
//                设置上次请求时间
                setLastFetchTime(AdConfigManager2.this, 0);

                long b = System.currentTimeMillis()-a;
                if (b>1712717569188L) {
                    System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        });

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 按需拉取广告策略，满足跳过条件时只记录请求时间
     */


    public void refreshIfNeeded() {
        long a = System.currentTimeMillis();

        // The skip rules apply only when a cache is ready and debug mode is off. Otherwise
        // fetchConfig is attempted straight away.
        if (AdConfigCache.isCacheReady()&&!AppContext.isDebugMode()) {
//            检查时间以防止特定时段刷新广告
            Calendar calendar = Calendar.getInstance();
            // Example: on a device that passes the device check, a call at 00:07 skips the fetch,
            // while a call at 00:11 or 01:05 does not.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);

//            满足设备条件且时间在0点0分到10分之间，则跳过拉取
            if (DeviceInfo.isHuaweiDevice()&&hour==0&&min>=0&&min<=10) {
                AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Recording the current time makes refreshIfExpired wait a full refreshIntervalMs.
                // Without it, lastRequestTime could stay at 0 or -1, and 0 would refetch on the
                // next shouldShowAd.
                this.lastRequestTime = SystemClock.elapsedRealtime();

                long b = System.currentTimeMillis()-a;
                if (b>1712717569189L) {
                    System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                return;
            }

//            如果记录的时间存在且距今小于2小时，则跳过拉取
            long lastKsRefresh = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 2 × 60 × 60 × 1000 = 7,200,000 ms of wall-clock time. A stored time one hour old
            // skips the fetch and one three hours old does not; a value of 0 or less never skips.
            if (lastKsRefresh>0&&(System.currentTimeMillis()-lastKsRefresh)<2*60*60*1000) {
                AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.lastRequestTime = SystemClock.elapsedRealtime();

                long b = System.currentTimeMillis()-a;
                if (b>1712717569189L) {
                    System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                return;
            }
        }

        // Reached when no skip rule applied. fetchConfig still declines if a request is already
        // running.
        this.fetchConfig();

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 当广告位请求时调用
     *
     * @param positionId 广告位id
     */


    public synchronized void onPositionRequested(String positionId) {
        // Synchronized, so the checks and the add to requestedPositions below run for one caller
        // at a time on this instance.
        long a = System.currentTimeMillis();

//        与特定值相同则直接返回
        if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equals(positionId)) {
            // This fixed id returns at once and is never recorded.
            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return;
        }

//        然后检查已经请求过的广告位中是否包含此广告位，如果有则直接返回
        if (requestedPositions.contains(positionId)) {
            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return;
        }

//        如果正在拉取配置，则直接返回
        if (this.loading.get()) {
            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return;
        }

//        如果网络未连接，则直接返回
        if (!DeviceInfoUtils.isNetworkConnected(AppBootstrap2.getApplication())) {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}))+positionId+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return;
        }

        // Only ids that pass every check are recorded, and they are recorded before fetching. An
        // id skipped because a request was running or the network was down can trigger a fetch
        // later. A recorded id never triggers another one, even if its fetch fails, because
        // nothing here removes it.
        AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}))+positionId+(StringDecoder.decode(new byte[]{}, new byte[]{})));
//        将该广告位加入已请求过的广告位集合中，防止后续重复请求同一广告位
        requestedPositions.add(positionId);
//        拉取最新的广告策略
        this.fetchConfig();

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 空操作
     */


    public void touch() {
        long a = System.currentTimeMillis();

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 检查是否需要显示广告
     *
     * @param positionId 广告位id
     * @return true 显示广告
     * false 不显示广告
     */


    public boolean shouldShowAd(String positionId) {
        // Each call first gives both refresh timers a chance to start a fetch. It then decides
        // from missPositions and randomThreshold as they currently stand.
        long a = System.currentTimeMillis();

//        如果距上次拉取配置已超过12小时，则刷新配置
        if (this.lastFetchTime>=0&&(SystemClock.elapsedRealtime()-this.lastFetchTime)>refreshIntervalMs) {
            // Runs while lastFetchTime is 0 or a real time older than refreshIntervalMs. The
            // initial value of -1 never triggers it.
            refreshConfig();
        }
//        检查是否过期
        refreshIfExpired();

//        首先检查是否在未命中广告位列表中，存在则直接返回true
        if (this.missPositions!=null&&this.missPositions.contains(positionId)) {
            // A listed position returns true before any sampling, whatever randomThreshold is.
            AppLog.debug(ReportBuilder.logTag, positionId+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long b = System.currentTimeMillis()-a;
            if (b>1712717569188L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return true;
        }

//        按randomThreshold概率抽样
        int randomNum = new Random().nextInt(99);
        System.out.println(randomNum);
        AppLog.debug(ReportBuilder.logTag, positionId+(StringDecoder.decode(new byte[]{}, new byte[]{}))+randomThreshold);
        // nextInt(99) yields 0 to 98. A threshold of 30 passes the 30 values 0–29, about 30.3 % of
        // calls. A threshold of 99 or more passes every call, and 0 or less passes none.
        if (randomNum<randomThreshold) {
            AppLog.debug(ReportBuilder.logTag, positionId+(StringDecoder.decode(new byte[]{}, new byte[]{})));

            long b = System.currentTimeMillis()-a;
            if (b>1712717569188L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return true;
        } else {
            AppLog.debug(ReportBuilder.logTag, positionId+(StringDecoder.decode(new byte[]{}, new byte[]{})));

            long b = System.currentTimeMillis()-a;
            if (b>1712717569188L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return false;
        }
    }

    /**
     * 启动时刷新广告配置，30分钟内更新过的配置直接使用
     */


    public void refreshConfigOnStart() {
        long a = System.currentTimeMillis();

//        设置刷新标志为true
        this.refreshing.set(true);
//        加载已保存的广告配置
        AdConfig8 config = AdConfigCache.loadSourceShows();

//        如果已保存的配置不为空且应用程序不处于调试模式
        if (config!=null&&!AppContext.isDebugMode()) {
//            上次更新在30分钟内则直接应用已保存的配置
            long lastKsRefresh = AdConfigCache.getLastUpdateTime();
            // 1,800,000 ms is 30 minutes of wall-clock time. A cache updated 10 minutes ago is
            // applied as is, and lastFetchTime starts the twelve-hour timer now. A cache 40
            // minutes old, a missing config or debug mode all fall through to refreshConfig.
            if (lastKsRefresh>0&&(System.currentTimeMillis()-lastKsRefresh)<1800000L) {
//            接下来设置刷新标志为false
                this.refreshing.set(false);
//            应用已保存的配置
                this.applyConfig(config);
//            设置最后获取时间为当前系统时间
                this.lastFetchTime = SystemClock.elapsedRealtime();
                AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long b = System.currentTimeMillis()-a;
                if (b>1712717569189L) {
                    System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                return;
            }
        }

//        接下来设置刷新标志为false
        this.refreshing.set(false);
//        无已保存配置或已超过缓存时间，则开始加载
        this.refreshConfig();

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 判断是否开启合并开关
     *
     * @return 合并开关状态
     */


    public boolean isCacheEnabled() {
        long a = System.currentTimeMillis();

        AdConfig8 config = AdConfigCache.loadSourceShows();
        // Same cache lookup as isCacheFlagEnabled, but for mergeStatus. Returns false when the
        // config or adReqFreqConfigDto is missing.
        if (config!=null&&config.adReqFreqConfigDto!=null) {
            boolean mergeStatus = config.adReqFreqConfigDto.mergeStatus;

            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return mergeStatus;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return false;
    }

    /**
     * 获取是否启用竞价缓存
     *
     * @return true 强制启用或配置开启，false 未启用
     */


    public boolean isForceEnabled() {
        long a = System.currentTimeMillis();

        // Once forceEnable has run, this returns true without reading the cache. Nothing in this
        // class clears the flag.
        if (this.forceEnabled) {
            AppLog.info(ReportBuilder.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return true;
        }

        AdConfig8 config = AdConfigCache.loadSourceShows();
        if (config!=null&&config.adReqFreqConfigDto!=null) {
            boolean bidCacheStatus = config.adReqFreqConfigDto.bidCacheStatus;

            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return bidCacheStatus;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return false;
    }

    /**
     * 初始化广告数据源注册表、广告位，并安排远程广告位的拉取
     */


    public void initialize() {
        // Reloads the registry and loads local positions first, so lookups have a mapping before
        // any remote list arrives.
        long a = System.currentTimeMillis();

//        重新加载广告数据源注册表
        ConfigRegistry.reload();
//        加载本地广告位
        loadPositions();
        if (AppContext.getHostConfig().isPositionFetchEnabled()) {
            // During startup, unless deferral is configured, the remote fetch is posted to the
            // main thread 3,000 ms later. Otherwise pendingLoad waits for loadIfPending. Nothing
            // is scheduled when isPositionFetchEnabled is false.
            if (AppContext.isInitializing()&&!AppContext.getHostConfig().isPositionFetchDeferred()) {
//                3秒后拉取远程广告位
                ThreadUtils3.postMainDelayed(() -> {
                    fetchRemotePositions();
                }, 3L*1000);
            } else {
//                延后到loadIfPending()中拉取
                this.pendingLoad = true;
            }
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 获取竞价类型
     *
     * @return 竞价类型，没有配置时返回1
     */


    public int getBidType() {
        long a = System.currentTimeMillis();

//        如果bidType为空，则调用loadBidType()方法加载
        if (this.bidType==null) {
            // Retries the registry lookup lazily, which covers a registry that was filled after
            // applyConfig ran.
            loadBidType();
        }

        if (this.bidType==null) {
//            如果bidType仍然为空，则返回默认值1
            long b = System.currentTimeMillis()-a;
            if (b>1712717569188L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return 1;
        }

//        返回bidType
        int type = this.bidType;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return type;
    }

    /**
     * 查询产品是否有对应的广告位
     *
     * @param productId 产品id
     * @return true 存在，false 不存在
     */


    public boolean containsPosition(String productId) {
        long a = System.currentTimeMillis();

//        获取读锁
        try {
            // Same map choice as getPositionId: the remote map when it has entries, otherwise the
            // local map. Returns whether the product has any entry, even one mapped to an empty
            // string.
            cacheLock.readLock().lock();

            Map<String, String> positionMap = this.localPositionMap;
//            如果远程广告位映射表不为空，则使用远程广告位映射
            if (this.remotePositionMap!=null&&!this.remotePositionMap.isEmpty()) {
                positionMap = this.remotePositionMap;
            }

//            如果广告位映射表为空，则返回 false
            if (positionMap==null) {
                return false;
            }

//            返回ID是否在广告位映射表中
            return positionMap.containsKey(productId);
        } finally {
//            释放读锁
            cacheLock.readLock().unlock();
            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }

    }

    /**
     * 获取最大缓存竞价失败次数
     *
     * @return 最大缓存竞价失败次数，小于1时返回3
     */


    public int getMaxRetryCount() {
        long a = System.currentTimeMillis();

        // Values below 1, such as 0 from a config with no positive bidCacheLimit, are reported as
        // 3. The field itself is left unchanged.
        if (this.maxRetryCount<1) {
            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return 3;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return this.maxRetryCount;
    }

    /**
     * 获取广告展示规则
     *
     * @return RiskEcpmConfig对象
     */


    public AdConfig8.RiskEcpmConfig getBidRule() {
        long a = System.currentTimeMillis();

//        从配置文件中获取策略风险ecpm
        AdConfig8 config = AdConfigCache.loadSourceShows();
        // Returns null either when nothing is cached or when riskShowEcpm is absent.
        if (config!=null) {
            AdConfig8.RiskEcpmConfig rule = config.riskShowEcpm;

            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            return rule;
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return null;
    }

    public void loadIfPending() {
        long a = System.currentTimeMillis();

//        检查是否挂起加载
        if (this.pendingLoad) {
            // The flag is cleared before posting. A second call made before the task runs
            // therefore does not post a second fetch.
            this.pendingLoad = false;
            ThreadUtils3.postToMain(new Runnable() {
                @Override
                public void run() {
                    long a = System.currentTimeMillis();

//                    加载远程广告位信息
                    fetchRemotePositionsFor(AdConfigManager2.this);

                    long b = System.currentTimeMillis()-a;
                    if (b>1712717569187L) {
                        System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            });
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 获取配置中的 IP
     *
     * @return IP，没有配置时返回空字符串
     */


    public String getIp() {
        long a = System.currentTimeMillis();

        String ip;

        // Read from the cache on every call. Gives "" when nothing is cached, and otherwise
        // config.ip, which may be null.
        AdConfig8 config = AdConfigCache.loadSourceShows();
        if (config!=null) {
//            返回 IP 地址
            ip = config.ip;
        } else {
//            返回空字符串
            ip = "";
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return ip;
    }

    /**
     * 拉取广告策略
     */


    public void fetchConfig() {
        long a = System.currentTimeMillis();

//        同一时间只拉取一次
        if (this.loading.compareAndSet(false, true)) {
            // Only the caller whose compareAndSet flips loading from false to true starts a
            // request; every other caller returns at once. The flag is reset by handleFetchResult
            // on success or by onFetchError on failure.
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            StrategyManager.getInstance().fetchFileStrategy(config -> {
                        handleFetchResult(config);
                    }, error -> {
                        onFetchError(error);
                    }
            );
        }

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 强制启用配置
     */


    public void forceEnable() {
        long a = System.currentTimeMillis();

        // Makes isForceEnabled return true for the life of this instance, whatever the cached
        // bidCacheStatus says.
        this.forceEnabled = true;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569189L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 获取价格因子
     *
     * @return 价格因子
     */


    public BigDecimal getPriceRatio() {
        long a = System.currentTimeMillis();

//        如果priceRatio为空，则设置为1
        if (this.priceRatio==null) {
            // The default of 1 is stored, so it stays in place until applyConfig parses a new
            // faPrice.
            this.priceRatio = BigDecimal.valueOf(1);
        }

//        返回priceRatio的值
        BigDecimal ratio = this.priceRatio;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return ratio;
    }

    /**
     * 获取广告位id
     *
     * @param productId 产品id
     * @return 广告位id，找不到时返回传入的id
     */


    public String getPositionId(String productId) {
        long a = System.currentTimeMillis();

//        从缓存中获取广告位id
        try {
            // Example: the remote map {"p1":"a1","p2":""} gives "a1" for "p1", and the input
            // itself for "p2" and for an unknown "p3". With an empty remote map, localPositionMap
            // is consulted instead.
            cacheLock.readLock().lock();
//            远程映射不为空时优先使用远程映射
            Map<String, String> positionMap = this.localPositionMap;
            if (this.remotePositionMap!=null&&!this.remotePositionMap.isEmpty()) {
                positionMap = this.remotePositionMap;
            }
            if (positionMap!=null&&positionMap.containsKey(productId)) {
                String posId = positionMap.get(productId);
                if (!TextUtils.isEmpty(posId)) {
                    //            找到则返回
                    return posId;
                }
            }
        } finally {
            // Released in finally, so the lock is also freed on the early return of a found id.
            cacheLock.readLock().unlock();
            long b = System.currentTimeMillis()-a;
            if (b>1712717569189L) {
                System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }

//        找不到则返回传入的id本身
        return productId;
    }

    /**
     * 获取会话标签
     *
     * @return 会话标签
     */


    public String getSessionTag() {
        long a = System.currentTimeMillis();

        // null until applyConfig has run with a config, and null again if a later config has no
        // projectId.
        String tag = this.sessionTag;

        long b = System.currentTimeMillis()-a;
        if (b>1712717569188L) {
            System.out.println(b+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return tag;
    }
}
