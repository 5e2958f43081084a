/*
 * List row for ad entries. It keeps one BaiduAdController per NameHolder, so a rebound row reuses
 * the controller built for that ad instead of creating another. Each new controller gets the
 * current remove listener. Every other child is hidden so the ad view stands alone. release stops
 * all cached controllers and ends the view's use.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaiduAdController;
import unnamed.NameHolder;
import unnamed.ValueSource;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    /**
     * Keyed by data item, so the same NameHolder maps to the same controller across rebinds.
     */
    private Map<ValueSource, BaiduAdController> viewCache = new HashMap<>();
    private OnItemRemoveListener removeListener;

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载广告条目
     */
    public void showItem(NameHolder xm) {
        if (xm == null) {
            return;
        }
        BaiduAdController adController = viewCache.get(xm);
        if (adController == null) {
            adController = new BaiduAdController(this, xm);
            // Only new controllers receive the listener; cached ones keep whatever listener was
            // set when they were created.
            adController.setListener(removeListener);
            viewCache.put(xm, adController);
        }

        final View adView = adController.getAdView();
        // 切换显示
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child except the ad view is made invisible, still reserving its space. The ad
            // view itself is left unchanged here.
            if (adView != child && child != null && child.getVisibility() != View.INVISIBLE) {
                child.setVisibility(INVISIBLE);
            }
        }
        adController.ensureAdView();
    }

    public void setRemoveListener(OnItemRemoveListener listener) {
        removeListener = listener;
    }

    public void release() {
        if (viewCache != null) {
            for (ValueSource key : viewCache.keySet()) {
                BaiduAdController controller = viewCache.get(key);
                if (controller != null) {
                    controller.release();
                }
            }
            viewCache.clear();
            // After this, showItem can no longer use the cache, so release must come last.
            viewCache = null;
        }
        removeListener = null;
    }

    public interface OnItemRemoveListener {
        void onItemRemoved(ValueSource dataSource);
    }

}
