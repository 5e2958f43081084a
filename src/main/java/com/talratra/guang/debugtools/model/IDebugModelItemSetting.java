/*
 * Gives every debug item setting the title its view displays.
 */
package com.talratra.guang.debugtools.model;

/**
 * 调试项的设置：每种调试项（开关、输入、按钮）由调用方实现
 */
public interface IDebugModelItemSetting {
    String showTitle();
}
