/*
 * Feed entry kinds; Ad is mixed case, so name() and valueOf use "Ad".
 */
package com.talratra.guang.content.base.info;

/**
 * 信息流条目类型
 */
public enum InfoType {
    INFO,
    IMAGE,
    VIDEO,
    Ad,
    UNKNOWN
}
