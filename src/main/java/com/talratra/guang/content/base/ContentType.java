/*
 * Content kinds: INFO_BAIDU and an UNKNOWN value.
 */
package com.talratra.guang.content.base;

/**
 * 内容类型
 */
public enum ContentType {
    INFO_BAIDU,
    UNKNOWN
}
