/*
 * Describes one ad position's strategy: the waterfall items in adConfig, the bidding items in
 * bidConfigs, and position facts, switches and limits, with the per-source item type nested below.
 * The three checks decide from list contents and the strategy id, and getEcpmPrice turns a missing
 * item price into zero. @Data supplies accessors, equals and hashCode for both classes, and the
 * local-state fields take part in equality too.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.HashMap;

import lombok.Data;

/**
 * 广告位策略配置：瀑布流配置 adConfig 与竞价配置 bidConfigs
 */
@Data
public class PositionConfigBean {
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;
    private int adPositionType;
    private String adPositionTypeName;
    private String adPosName;
    private String audienceId;
    private String crowdId;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String limitStg;
    private String moduleId;
    private String moduleName;
    private String adPoolId;
    private String adPoolName;
    private String ip;
    private String predictId;
    private String autoStrategyId;
    private int autoStrategyType;
    private int bidStrategyType;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private boolean usePreStg;
    private boolean algStrategy;
    private int intervalTime;
    private int muted;
    /**
     * The only field given a non-zero start value: 1.
     */
    private int fillAdTargetNum = 1;
    private int showLimit;
    private int ecpmLimit;
    private double bidEcpmLimit;
    private ArrayList<String> limitAdId;
    private ArrayList<String> limitPlatform;
    private HashMap<String, Double> predictEcpmMap;
    // 本地状态：配置来自缓存 / 预置策略
    private boolean configFromCache;
    private boolean localCacheConfig;
    private boolean usePresetCache;
    private String useLocalStgReason;

    public boolean isEmpty() {
        // Empty only when both lists are null or empty; no waterfall items but one bid item is not
        // empty.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public boolean isBidStrategy() {
        // Any bid item makes this a bidding strategy, even when waterfall items are also present.
        return bidConfigs != null && !bidConfigs.isEmpty();
    }

    public boolean isAutoStrategy() {
        // Both null and an empty id mean no auto strategy.
        return autoStrategyId != null && !autoStrategyId.isEmpty();
    }

    /**
     * 单个广告源配置
     */
    @Data
    public static class PositionConfigItem {
        private String adId;
        private String adName;
        private String adPlatform;
        private int adStyle;
        private int adType;
        private String adTypeName;
        private int adPositionType;
        private String adProductID;
        private String adPositionID;
        private boolean openShare;
        private int priorityS;
        private int property;
        private boolean revealEcpm;
        private int shakeStatus;
        /**
         * Boxed so that a missing price stays null instead of reading as zero.
         */
        private Double thirdEcpm;
        private boolean useIcon;
        private int weightL;
        private int maxShowCount;
        private String recordShowCountKey;
        // the position's own facts, copied onto each item when the config arrives (AdPositionConfigLoader.applyBeanToItems)
        private String vAdPosId;
        private String vadPosName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        private String adPositionTypeName;
        private int ecpmLimit;
        private int muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;

        public double getEcpmPrice() {
            // Falls back to zero, so callers never unbox a null.
            return thirdEcpm != null ? thirdEcpm : 0d;
        }
    }
}
