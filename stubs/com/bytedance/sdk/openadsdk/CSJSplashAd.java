// Stand-in for the Pangle/CSJ ad SDK's splash ad (vendor SDK, not served by the registries): a placeholder view that counts down and closes; a click on it counts as an ad click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class CSJSplashAd {
    public static final int CLOSE_TYPE_CLICK_SKIP = 1;
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;
    /** How long the splash stays before it closes by itself. */
    public static final long SHOW_MILLIS = 3000L;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    private final Map<String, Object> extra;
    private final TextView view;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.extra = StubAdSupport.mediaExtra(slot);
        this.view = StubAdSupport.placeholder(context, "Splash ad");
        view.setOnClickListener(v -> {
            if (listener != null && !closed) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /**
     * Ignored here, and this stub's ads are always landing-page type; the real SDK reports
     * app-download progress to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public void setSplashAdListener(SplashAdListener l) {
        this.listener = l;
    }

    public View getSplashView() {
        return view;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StubAdSupport.post(() -> {
            if (listener != null && !closed) {
                listener.onSplashAdShow(this);
            }
        });
        // Closes only by count-down; the real splash also closes with CLOSE_TYPE_CLICK_SKIP when
        // skip is tapped, which this placeholder never sends.
        StubAdSupport.MAIN.postDelayed(() -> {
            if (!closed) {
                closed = true;
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
                }
            }
        }, SHOW_MILLIS);
    }

    public void setSplashClickEyeListener(SplashClickEyeListener l) {
        this.clickEyeListener = l;
    }

    /** This stand-in has no click-eye (small floating) mode. */
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeClose();
        }
    }
}
