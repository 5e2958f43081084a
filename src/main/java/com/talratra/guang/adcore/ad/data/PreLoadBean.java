/*
 * Public-field holder that lists the positions to preload, each by adPosId and vAdPosId, together
 * with the load queue size.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 预加载配置：待预加载的广告位与队列长度
 */
public class PreLoadBean {
    public List<AdConfigBean> positionList;
    public int adLoadQueueSize;

    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
