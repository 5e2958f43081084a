/*
 * Frame layout that watches the touches passing down to its children.
 */
package com.talratra.guang.adcore.ad.loader.manager;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.AdActivityLifecycleHelper;

/**
 * 包在广告页面 decorView 内的布局：把每次按下的位置交给 {@link AdActivityLifecycleHelper} 做重复点击检测。
 */
public class ProxyAdFrameLayout extends FrameLayout {

    public ProxyAdFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger's press is reported; later fingers arrive as ACTION_POINTER_DOWN,
        // and moves are skipped. Raw coordinates are relative to the screen, not to this layout.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            AdActivityLifecycleHelper.getInstance().onTouchPosition(ev.getRawX(), ev.getRawY());
        }
        // Always forwards to super, so children still receive every event.
        return super.dispatchTouchEvent(ev);
    }
}
