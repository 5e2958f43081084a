/*
 * Ads stay ordinary children of this FrameLayout and are moved only by translation, so their
 * layout position stays at the top-left. The page's window coordinates are turned into offsets
 * from this container's own window position. addAdLayout takes the view from any earlier parent,
 * layoutChild moves it and shows or hides it, and detachAdLayout removes it. Calls for views that
 * are not children of this container are ignored.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A layer over a web page that holds the page's native feed ads: each ad's layout is added, then placed where
 * the page says its slot is (window coordinates) and shown or hidden as the page scrolls; then taken off again.
 */
public class FeedAdContainerView extends FrameLayout {

    /**
     * A reused buffer for getLocationInWindow, so repeated layoutChild calls allocate nothing.
     */
    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an ad's layout, [adWidth] px wide (match the page when not positive), hidden until placed. */
    public void addAdLayout(int adWidth, ViewGroup adLayout) {
        // Detaching first avoids the IllegalStateException that addView throws for a view that
        // already has a parent.
        if (adLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) adLayout.getParent()).removeView(adLayout);
        }
        adLayout.setVisibility(INVISIBLE);
        // For example, adWidth 0 or -1 gives MATCH_PARENT, and 300 gives a fixed width of 300 px.
        addView(adLayout, new LayoutParams(adWidth > 0 ? adWidth : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Places [child] at ([left], [top]) in window coordinates; it shows when [isDrawChild] (its slot is on
     * screen). [isPvFrameDraw] is not used here.
     */
    public void layoutChild(View child, int left, int top, boolean isDrawChild, boolean isPvFrameDraw) {
        if (child.getParent() != this) {
            return;
        }
        getLocationInWindow(location);
        // Window coordinates become offsets from this container: with the container at window (0,
        // 200) and the slot at (16, 500), the translation is (16, 300).
        child.setTranslationX(left - location[0]);
        child.setTranslationY(top - location[1]);
        child.setVisibility(isDrawChild ? VISIBLE : INVISIBLE);
    }

    /** Takes an ad's layout off the page ([isDrawChild]: whether it was showing). */
    public void detachAdLayout(ViewGroup adLayout, boolean isDrawChild) {
        // A null view, or a view held by another parent, is ignored.
        if (adLayout != null && adLayout.getParent() == this) {
            removeView(adLayout);
        }
    }
}
