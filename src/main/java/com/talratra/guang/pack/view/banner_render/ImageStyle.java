/*
 * Integer codes for a banner's image style; source retention means lint checks them, and nothing
 * of them exists at runtime.
 */
package com.talratra.guang.pack.view.banner_render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 横幅图片样式：1 短图（默认），2 长图
 */
@IntDef({ImageStyle.SHORT, ImageStyle.LONG})
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
    int SHORT = 1;
    int LONG = 2;
}
