/*
 * Gathers high-price pool items and fallback pool items, each split into success and error lists
 * by subclass type; the fallback lists reuse BottomAdPoolConfig's item classes.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 高价广告池配置（含兜底池）
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** 一个高价池的广告位配置（与 PositionConfigBean 同形，多出池的时长/步数/缓存数） */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public long minDuration;
        public long maxDuration;
        public int stepCount;
        public int minCacheCount;
        public double bidLimitEcpm;
        public String errorMsg;

        public boolean isSuccess() {
            // Decided by errorMsg alone, not by which list or subclass holds the item.
            return errorMsg == null;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
