/*
 * Plain holder for one platform's app ID, key and secret, plus an int bid type.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * 广告平台的应用标识
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public int bidType;
}
