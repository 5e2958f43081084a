/*
 * A frame layout that holds an ad's media and treats its first child as the content view.
 */
package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 承载广告媒体（图片 / 视频）的容器；内容为第一个子 View
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        this(context, null);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Falls back to the layout itself when it has no children, so callers never get null.
     */
    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
