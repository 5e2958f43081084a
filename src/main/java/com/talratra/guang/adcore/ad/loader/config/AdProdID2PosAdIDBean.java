/*
 * Plain holder that pairs one product ID with one ad position ID, both strings.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * 产品 id 与广告位 id 的对应
 */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
