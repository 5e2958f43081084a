/*
 * Converts two server response messages into client config objects with static, stateless methods.
 * convertResp builds an AdConfig8 from the global response, copying top-level values and passing
 * each nested message or list to a private helper. convertPositionConfig builds a
 * PositionConfigBean from a per-position response and maps each ad rule through
 * convertAdRuleConfig. Every method returns null for a null argument. Many empty strings and zero
 * values are skipped so the target keeps its own default. Each method also times itself with the
 * same elapsed-time check.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 将 protobuf 配置转换为 AdConfig8 和 PositionConfigBean
 */
public class ConfigConverter {
    /**
     * Builds one AdConfig8.PoolConfig per input entry, in input order, copying the ad type, pool
     * id and position id list. convertResp uses it for both the base and the high pool lists. A
     * null list gives null, but an empty list gives an empty list, so callers must tell those two
     * cases apart.
     */
    private static List<AdConfig8.PoolConfig> convertPools(List<GlobalConfigBeanPb.PoolConfig> poolConfigsList) {
        // Every method here records its start time. On each return or throw path it computes the
        // elapsed milliseconds and prints them with a decoded suffix only when they pass the fixed
        // threshold below. The check never changes the value returned.
        long startTime = System.currentTimeMillis();
        if (poolConfigsList == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            // The print happens only when elapsed is strictly greater than this constant.
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<AdConfig8.PoolConfig> poolConfigs = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig poolConfig : poolConfigsList) {
            AdConfig8.PoolConfig p = new AdConfig8.PoolConfig();
            p.adType = poolConfig.getAdType();
            p.poolId = poolConfig.getPoolId();
            // The list returned by the getter is stored as is, with no copy, unlike fillAudience
            // in convertFreqConfig, which is copied into a new ArrayList.
            p.positionId = poolConfig.getPositionIdList();
            poolConfigs.add(p);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return poolConfigs;
    }

    /**
     * Wraps the single riskEcpm value of the risk-show message in a new RiskEcpmConfig. It returns
     * null only when the getter in convertResp handed it null.
     */
    private static AdConfig8.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShowEcpm) {
        long startTime = System.currentTimeMillis();
        if (riskShowEcpm == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdConfig8.RiskEcpmConfig riskEcpmConfig = new AdConfig8.RiskEcpmConfig();
        riskEcpmConfig.riskEcpm = riskShowEcpm.getRiskEcpm();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return riskEcpmConfig;
    }

    /**
     * Copies every frequency and caching field of the DTO into a new AdReqFreqConfig and passes
     * the high-price recycle entries to convertHighPriceFields. Scalars are copied
     * unconditionally, so a zero or false in the DTO overwrites any default the target had.
     */
    private static AdConfig8.AdReqFreqConfig convertFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfigDto) {
        long startTime = System.currentTimeMillis();
        if (adReqFreqConfigDto == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdConfig8.AdReqFreqConfig freqConfig = new AdConfig8.AdReqFreqConfig();
        freqConfig.fillSkipRate = adReqFreqConfigDto.getFillSkipRate();
        // Copying into a new ArrayList gives fillAudience a separate list that can be modified
        // without touching the source message.
        freqConfig.fillAudience = new ArrayList<>(adReqFreqConfigDto.getFillAudienceList());
        freqConfig.freqTime = adReqFreqConfigDto.getFreqTime();
        freqConfig.freqAdIdCeil = adReqFreqConfigDto.getFreqAdIdCeil();
        freqConfig.shareEcpm = adReqFreqConfigDto.getShareEcpm();
        freqConfig.shareStatus = adReqFreqConfigDto.getShareStatus();
        freqConfig.mergeStatus = adReqFreqConfigDto.getMergeStatus();
        freqConfig.firstUnshowRecycleStatus = adReqFreqConfigDto.getFirstUnshowRecycleStatus();
        // An empty high-price list arrives here as an empty list, not null, because
        // convertHighPriceFields returns null only for a null argument.
        freqConfig.highPriceUnShowRecycleFields = convertHighPriceFields(adReqFreqConfigDto.getHighPriceUnShowRecycleFieldsList());
        freqConfig.highPriceCacheTime = adReqFreqConfigDto.getHighPriceCacheTime();
        freqConfig.highPriceBackendNotify = adReqFreqConfigDto.getHighPriceBackendNotify();
        freqConfig.highPriceUnshowRecycleStatus = adReqFreqConfigDto.getHighPriceUnshowRecycleStatus();
        freqConfig.bidCacheStatus = adReqFreqConfigDto.getBidCacheStatus();
        // Only a non-empty source list replaces unusedSharePoolPositionList. With a count of zero,
        // the field keeps whatever AdConfig8.AdReqFreqConfig starts it with.
        if (adReqFreqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
            freqConfig.unusedSharePoolPositionList = new ArrayList<>(adReqFreqConfigDto.getUnusedSharePoolPositionListList());
        }
        freqConfig.clientBid = adReqFreqConfigDto.getClientBid();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return freqConfig;
    }

    /**
     * Builds a PositionConfigBean from a per-position response. Each rule list becomes an item
     * list through convertAdRuleConfig, text fields are set only when non-empty, and several
     * values are renamed or reshaped on the way. A null response returns null.
     */
    public static PositionConfigBean convertPositionConfig(AdConfigProto.AdConfigResp resp) {
        long startTime = System.currentTimeMillis();
        if (resp == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PositionConfigBean positionConfigBean = new PositionConfigBean();
        // Rules become PositionConfigItems in the same order. A null rule would be added as a null
        // element, since convertAdRuleConfig returns null for it. When the list is empty,
        // setAdConfig is never called and the bean keeps its default.
        if (resp.getConfigsList() != null && resp.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : resp.getConfigsList()) {
                adConfigs.add(convertAdRuleConfig(config));
            }
            positionConfigBean.setAdConfig(adConfigs);
        }
        positionConfigBean.setAdPositionType(resp.getAdPositionType());
        // TextUtils.isEmpty is true for null or zero-length strings, so empty text in the response
        // leaves the bean's own defaults in place instead of overwriting them with "".
        if (!TextUtils.isEmpty(resp.getAdPositionTypeName())) {
            positionConfigBean.setAdPositionTypeName(resp.getAdPositionTypeName());
        }
        if (!TextUtils.isEmpty(resp.getAdPosName())) {
            positionConfigBean.setAdPosName(resp.getAdPosName());
        }
        // crowdId feeds both setAudienceId here and setCrowdId further down, so whenever it is
        // non-empty the two bean fields carry the same value.
        if (!TextUtils.isEmpty(resp.getCrowdId())) {
            positionConfigBean.setAudienceId(resp.getCrowdId());
        }
        // Bid rules go through the same convertAdRuleConfig mapping but are stored in their own
        // list through setBidConfigs.
        if (resp.getBidConfigsList() != null && resp.getBidConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : resp.getBidConfigsList()) {
                bidConfigs.add(convertAdRuleConfig(config));
            }
            positionConfigBean.setBidConfigs(bidConfigs);
        }
        // cacheAfterShow and priceRatioStatus are stored under differently named setters. Keep
        // this pairing when changing either side.
        positionConfigBean.setCacheEmptyAutoPush(resp.getCacheAfterShow());
        positionConfigBean.setCacheNotEmptyAutoBidding(resp.getPriceRatioStatus());
        if (!TextUtils.isEmpty(resp.getCpAdPosId())) {
            positionConfigBean.setCpAdPosId(resp.getCpAdPosId());
        }
        if (!TextUtils.isEmpty(resp.getCrowdId())) {
            positionConfigBean.setCrowdId(resp.getCrowdId());
        }
        positionConfigBean.setEnableCache(resp.getSupportCacheStatus());
        positionConfigBean.setEnableCacheHighEcpmAdPool(resp.getHighStatus());
        positionConfigBean.setIntervalTime((int) resp.getIntervalTime());
        // Both limit lists are copied into new ArrayLists, and only when non-empty. An empty list
        // leaves the bean field untouched.
        if (resp.getLimitAdIdList() != null && resp.getLimitAdIdList().size() > 0) {
            positionConfigBean.setLimitAdId(new ArrayList<>(resp.getLimitAdIdList()));
        }
        if (resp.getLimitPlatformList() != null && resp.getLimitPlatformList().size() > 0) {
            positionConfigBean.setLimitPlatform(new ArrayList<>(resp.getLimitPlatformList()));
        }
        if (!TextUtils.isEmpty(resp.getLimitStg())) {
            positionConfigBean.setLimitStg(resp.getLimitStg());
        }
        // A module id of 0 counts as unset. Any other value is stored as its decimal string, so 42
        // becomes "42".
        if (resp.getModuleId() != 0) {
            positionConfigBean.setModuleId(String.valueOf(resp.getModuleId()));
        }
        if (!TextUtils.isEmpty(resp.getModuleName())) {
            positionConfigBean.setModuleName(resp.getModuleName());
        }
        positionConfigBean.setMuted(resp.getMuted());
        if (!TextUtils.isEmpty(resp.getStgId())) {
            positionConfigBean.setStgId(resp.getStgId());
        }
        if (!TextUtils.isEmpty(resp.getStgName())) {
            positionConfigBean.setStgName(resp.getStgName());
        }
        positionConfigBean.setUsePreStg(resp.getUsePreStg());
        if (!TextUtils.isEmpty(resp.getVrAdPosId())) {
            positionConfigBean.setVAdPosId(resp.getVrAdPosId());
        }
        if (!TextUtils.isEmpty(resp.getVrAdPosName())) {
            positionConfigBean.setVadPosName(resp.getVrAdPosName());
        }
        positionConfigBean.setAlgStrategy(resp.getAlgStrategy());
        // Copying into a new HashMap gives the bean its own map. The setter is skipped when the
        // response map has no entries.
        if (resp.getPredictEcpmMapMap() != null && resp.getPredictEcpmMapCount() > 0) {
            positionConfigBean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
        }
        positionConfigBean.setPredictId(resp.getPredictId());
        // Clamps the fill target to at least 1: a response value of 0 or -2 becomes 1, while 3
        // stays 3.
        positionConfigBean.setFillAdTargetNum(Math.max(1, resp.getFillAdTargetNum()));
        positionConfigBean.setBidEcpmLimit(resp.getBidShowTargetEcpm());
        positionConfigBean.setAutoStrategyType(resp.getStrategyAudienceType());
        positionConfigBean.setAutoStrategyId(resp.getAutoStrategyId());
        positionConfigBean.setIp(resp.getIp());
        positionConfigBean.setBidStrategyType(resp.getRealTimeBidType());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigBean;
    }

    /**
     * Maps each high-price recycle entry to an EcpmPositionConfig holding its ecpm and position
     * type, keeping input order. A null list returns null.
     */
    private static List<AdConfig8.EcpmPositionConfig> convertHighPriceFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> highPriceFields) {
        long startTime = System.currentTimeMillis();
        if (highPriceFields == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<AdConfig8.EcpmPositionConfig> ecpmPositionConfigs = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField highPriceField : highPriceFields) {
            AdConfig8.EcpmPositionConfig epc = new AdConfig8.EcpmPositionConfig();
            epc.ecpm = highPriceField.getEcpm();
            epc.positionType = highPriceField.getPositionType();
            ecpmPositionConfigs.add(epc);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpmPositionConfigs;
    }

    /**
     * Turns one ad rule into a PositionConfigItem. Text fields are set only when non-empty and
     * adStyle only when non-zero, so otherwise those keep the item's defaults. All other fields
     * are copied exactly as they come.
     */
    private static PositionConfigBean.PositionConfigItem convertAdRuleConfig(AdConfigProto.AdConfigResp.AdRuleConfig config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PositionConfigBean.PositionConfigItem positionConfigItem = new PositionConfigBean.PositionConfigItem();
        if (!TextUtils.isEmpty(config.getAdId())) {
            positionConfigItem.setAdId(config.getAdId());
        }
        if (!TextUtils.isEmpty(config.getAdName())) {
            positionConfigItem.setAdName(config.getAdName());
        }
        if (!TextUtils.isEmpty(config.getAdPlatform())) {
            positionConfigItem.setAdPlatform(config.getAdPlatform());
        }
        if (config.getAdStyle() != 0) {
            positionConfigItem.setAdStyle(config.getAdStyle());
        }
        positionConfigItem.setAdType(config.getAdType());
        if (!TextUtils.isEmpty(config.getAdTypeName())) {
            positionConfigItem.setAdTypeName(config.getAdTypeName());
        }
        positionConfigItem.setOpenShare(config.getOpenShare());
        // outSort is stored as priorityS, ecpm as thirdEcpm and inSort as weightL. Source and
        // target names differ, so match fields by these calls, not by name.
        positionConfigItem.setPriorityS(config.getOutSort());
        positionConfigItem.setProperty(config.getProperty());
        positionConfigItem.setRevealEcpm(config.getRevealEcpm());
        positionConfigItem.setShakeStatus(config.getShakeStatus());
        positionConfigItem.setThirdEcpm(config.getEcpm());
        positionConfigItem.setUseIcon(config.getUseIcon());
        positionConfigItem.setWeightL(config.getInSort());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigItem;
    }

    /**
     * Converts each platform limit into an AdConfig8.PlatformLimit holding its bidding, platform
     * and time limits. convertImpressionLimits calls it once per impression-limit entry.
     */
    private static List<AdConfig8.PlatformLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> platformLimitsList) {
        long startTime = System.currentTimeMillis();

        if (platformLimitsList == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig8.PlatformLimit> configs = new ArrayList<>();

        for (GlobalConfigBeanPb.PlatformLimitVO platformLimit : platformLimitsList) {
            AdConfig8.PlatformLimit platformLimit8 = new AdConfig8.PlatformLimit();
            platformLimit8.limitedBidding = platformLimit.getLimitedBidding();
            platformLimit8.limitedPlatform = platformLimit.getLimitedPlatform();
            platformLimit8.limitedTime = platformLimit.getLimitedTime();
            configs.add(platformLimit8);
        }

        // 计算方法执行时间
        long elapsed = System.currentTimeMillis() - startTime;
        // 执行时间超过阈值时打印
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    /**
     * Builds one ImpressionLimit per entry and fills its platformLimits through
     * convertPlatformLimits, so the elapsed time measured here includes those nested calls.
     */
    private static List<AdConfig8.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> impressionLimitsList) {
        long startTime = System.currentTimeMillis();
        if (impressionLimitsList == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<AdConfig8.ImpressionLimit> impressionLimit1s = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO imp : impressionLimitsList) {
            AdConfig8.ImpressionLimit impressionLimit = new AdConfig8.ImpressionLimit();
            impressionLimit.adPositionType = imp.getAdPositionType();
            // A null nested list would leave platformLimits null for that entry, while an empty
            // one gives an empty list.
            impressionLimit.platformLimits = convertPlatformLimits(imp.getPlatformLimitsList());
            impressionLimit1s.add(impressionLimit);
        }

        // 计算方法执行时间
        long elapsed = System.currentTimeMillis() - startTime;
        // 执行时间超过阈值时打印
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return impressionLimit1s;
    }

    /**
     * Copies the five per-platform parallel counts of the waterfall message into the five
     * ShowCounts fields in a fixed pairing. A null message gives null.
     */
    private static AdConfig8.ShowCounts convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel waterfallParallel) {
        long startTime = System.currentTimeMillis();
        if (waterfallParallel == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig8.ShowCounts showCounts = new AdConfig8.ShowCounts();

        // Each getter feeds exactly one field. The first four platform counts go to closeCount,
        // clickCount, bidShowCount and downloadCount, and the count for all other platforms goes
        // to totalCount.
        showCounts.closeCount = waterfallParallel.getCsjParallelNum();
        showCounts.clickCount = waterfallParallel.getGdtParallelNum();
        showCounts.bidShowCount = waterfallParallel.getBaiduParallelNum();
        showCounts.downloadCount = waterfallParallel.getKsParallelNum();
        showCounts.totalCount = waterfallParallel.getElsePlatformParallelNum();

        // 计算方法执行时间
        long elapsed = System.currentTimeMillis() - startTime;
        // 执行时间超过阈值时打印
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showCounts;
    }

    /**
     * Builds one PositionAdTypeConfig per entry. It parses the ad type string to an int and
     * overrides expiry and over time only when they are positive.
     */
    private static List<AdConfig8.PositionAdTypeConfig> convertPositionAdTypes(List<GlobalConfigBeanPb.PositionAdTypeConfig> positionAdTypeConfigsList) {
        long startTime = System.currentTimeMillis();
        if (positionAdTypeConfigsList == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig8.PositionAdTypeConfig> configs = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig configsVo : positionAdTypeConfigsList) {
            AdConfig8.PositionAdTypeConfig positionAdTypeConfig = ((AdConfig8.PositionAdTypeConfig) null).createDefault();
            try {
                // A non-numeric or empty ad type, such as "abc", makes parseInt throw. The
                // exception is wrapped in a RuntimeException and rethrown after the timing check,
                // which aborts convertResp.
                positionAdTypeConfig.adType = Integer.parseInt(configsVo.getAdType());
            } catch (NumberFormatException e) {
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569024L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw wrapped;
            }
            // Zero or negative values keep the starting value. For example, an expireTime of 0
            // leaves the default, while 600 replaces it; overTime follows the same rule.
            if (configsVo.getExpireTime() > 0) {
                positionAdTypeConfig.expireTime = configsVo.getExpireTime();
            }
            if (configsVo.getOverTime() > 0) {
                positionAdTypeConfig.overTime = configsVo.getOverTime();
            }
            configs.add(positionAdTypeConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    /**
     * Assembles an AdConfig8 from the global response by copying top-level values and passing each
     * nested message or list to its converter. A null response returns null. In debug mode it also
     * hands a task to TaskExecutor2 that logs the result as JSON.
     */
    public static AdConfig8 convertResp(GlobalConfigBeanPb.Resp resp) {
        long startTime = System.currentTimeMillis();
        if (resp == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569024L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig8 adConfig8 = new AdConfig8();
        adConfig8.appSourceConfig = resp.getAppSourceConfig();
        adConfig8.userMustang = resp.getUserMustang();
        adConfig8.projectId = resp.getProjectId();
        // Both prices are stored in their String.valueOf text form, whatever numeric type the
        // getters return.
        adConfig8.wiPrice = String.valueOf(resp.getWiPrice());
        adConfig8.faPrice = String.valueOf(resp.getFaPrice());
        adConfig8.uploadRate = resp.getUploadRate();
        // These three lists are assigned exactly as the getters return them, with no copy, unlike
        // the limit lists that convertPositionConfig copies.
        adConfig8.uploadMissPosition = resp.getUploadMissPositionList();
        adConfig8.closePositionList = resp.getClosePositionListList();
        adConfig8.filterEventList = resp.getFilterEventListList();
        adConfig8.bidCacheTime = resp.getBidCacheTime();
        // The nested conversions run in this order, with convertPositionAdTypes first. A bad ad
        // type string therefore throws before any later field is filled, and no partial AdConfig8
        // is returned.
        adConfig8.positionAdTypeConfigs = convertPositionAdTypes(resp.getPositionAdTypeConfigsList());
        adConfig8.impressionLimits = convertImpressionLimits(resp.getImpressionLimitsList());
        // A null DTO from the getter leaves adReqFreqConfigDto null; otherwise every scalar is
        // copied by convertFreqConfig.
        adConfig8.adReqFreqConfigDto = convertFreqConfig(resp.getAdReqFreqConfigDto());
        adConfig8.basePoolConfigList = convertPools(resp.getBasePoolConfigListList());
        adConfig8.highPoolConfigList = convertPools(resp.getHighPoolConfigListList());
        adConfig8.ip = resp.getIp();
        adConfig8.ksMediaId = resp.getKsMediaId();
        adConfig8.riskShowEcpm = convertRiskShow(resp.getRiskShowEcpm());
        adConfig8.waterfallDropNum = resp.getWaterfallDropNum();
        adConfig8.showCounts = convertWaterfallParallel(resp.getWaterfallParallelNum());
        adConfig8.bidCacheLimit = resp.getBidCacheLimit();
        adConfig8.presetStrategyTimeout = resp.getPresetStrategyTimeout();
        adConfig8.waterfallDropNum = resp.getWaterfallDropNum();
        adConfig8.showCounts = convertWaterfallParallel(resp.getWaterfallParallelNum());
        // 调试模式下异步打印转换后的配置
        if (AppBootstrap2.isDebugMode()) {
            // The lambda captures adConfig8 by reference and serialises it with fastjson only when
            // the task runs. If TaskExecutor2 runs it after this method returns, the logged JSON
            // shows the object as it is at that moment, including any later changes by the caller.
            TaskExecutor2.execute(() -> {
                long taskStartTime = System.currentTimeMillis();
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(adConfig8));
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                // 执行时间超过阈值时打印
                if (taskElapsed > 1712717569024L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        // 计算方法执行时间
        long elapsed = System.currentTimeMillis() - startTime;
        // 执行时间超过阈值时打印
        if (elapsed > 1712717569024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig8;
    }
}
