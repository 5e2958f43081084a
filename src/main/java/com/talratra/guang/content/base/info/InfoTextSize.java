/*
 * Three feed text sizes in ordinal order from smallest to largest: SMALL, NORMAL, LARGE.
 */
package com.talratra.guang.content.base.info;

/**
 * 信息流字号
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
