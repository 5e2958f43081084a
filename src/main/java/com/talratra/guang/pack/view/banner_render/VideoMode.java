/*
 * Integer codes for a banner's video mode; source retention means lint checks them, and nothing of
 * them exists at runtime.
 */
package com.talratra.guang.pack.view.banner_render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 横幅视频模式：0 不播放视频（默认），1 播放视频
 */
@IntDef({VideoMode.NONE, VideoMode.PLAY})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
    int NONE = 0;
    int PLAY = 1;
}
