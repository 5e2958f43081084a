/*
 * Nine ad kinds, from FEED to NOTIFICATION, including OTHER and ERROR values.
 */
package com.talratra.guang.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    FEED, INTERACTION, SPLASH, REWARD_VIDEO, FULL_VIDEO, BANNER, OTHER, ERROR, NOTIFICATION
}
