/*
 * setTip and show communicate through a static map shared by every instance, so a tip set on one
 * AdTipView can be shown by another. show removes the tip before using it and adds this view to
 * the activity's content frame. A delayed runnable then removes the view after SHOW_MILLIS. A tip
 * that is set but never shown stays in the map.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A short tip shown over the top of an activity for an ad position (e.g. "watch to unlock"); it goes away by
 * itself after a few seconds. Tips are kept per ad position until shown.
 */
public class AdTipView extends FrameLayout {

    private static final long SHOW_MILLIS = 3000L;
    /**
     * Because the map is static, it is shared across all instances and activities. Setting the
     * same position again overwrites the earlier tip.
     */
    private static final Map<String, String> TIPS = new HashMap<>();

    private final Activity activity;
    private final TextView tipView;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        tipView = new TextView(activity);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0xCC000000);
        // Converts 12dp to pixels: at density 3 this gives 36 px of padding at the sides and 18 px
        // at the top and bottom.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tipView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    /** Keeps [tip] for the ad position [positionId]; [extra] is not used. */
    public void setTip(String positionId, String tip, Object extra) {
        TIPS.put(positionId, tip);
    }

    /** Shows the kept tip of [positionId] over the activity, once. */
    public void show(String positionId) {
        // Removing the tip instead of reading it means each tip is used at most once, even when
        // the activity is finishing and nothing is shown.
        String tip = TIPS.remove(positionId);
        if (tip == null || activity.isFinishing()) {
            return;
        }
        tipView.setText(tip);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addView throws IllegalStateException if this view already has a parent, so show must not
        // run twice on one instance while its tip is still up.
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        postDelayed(() -> {
            // The parent check makes the removal do nothing if the view has already been taken
            // off.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }, SHOW_MILLIS);
    }
}
