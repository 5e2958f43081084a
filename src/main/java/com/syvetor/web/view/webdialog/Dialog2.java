/*
 * Builds a white, centred text view from the config each time show(Config) runs, and places it in
 * a translucent dark window that a touch outside closes.
 */
package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** A small tip dialog over an activity; it closes by itself after {@link Config#duration} ms when that is positive. */
public class Dialog2 extends Dialog {

    /** What the dialog shows and for how long (ms; zero or less: until the user closes it). */
    public static class Config {
        public String content;
        public long duration;
    }

    private final Activity activity;

    public Dialog2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void show(Config config) {
        // Nothing shows for a null config, or when the activity is finishing or destroyed.
        if (config == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        TextView text = new TextView(activity);
        text.setText(config.content);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
        if (getWindow() != null) {
            // An alpha of 0xCC is 204 of 255, so the black is about 80% opaque.
            getWindow().setBackgroundDrawable(new ColorDrawable(0xCC000000));
        }
        setCanceledOnTouchOutside(true);
        show();
        // The timer is posted on the text view; with duration 3000 it dismisses after 3 s, and
        // isShowing skips the dismiss when the user closed it first.
        if (config.duration > 0) {
            text.postDelayed(() -> {
                if (isShowing()) {
                    dismiss();
                }
            }, config.duration);
        }
    }
}
