// Shared by the ad-SDK stand-ins in stubs/ (vendor SDKs not served by the registries): placeholder views, dialogs
// and main-thread posting. Each SDK's StubAdSupport extends it and adds the numbers its ads carry.
package com.stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StubViews {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected StubViews() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static TextView placeholder(Context context, String label) {
        TextView v = new TextView(context);
        v.setText(label);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(Color.DKGRAY);
        v.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        return v;
    }

    /** Runs onShown once, when the view first is attached to a window. */
    public static void onFirstAttach(View view, Runnable onShown) {
        final boolean[] done = {false};
        Runnable once = () -> {
            if (!done[0]) {
                done[0] = true;
                onShown.run();
            }
        };
        if (view.isAttachedToWindow()) {
            post(once);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(once);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows view in a dialog over activity; onClosed runs when the dialog goes away. */
    public static Dialog showDialog(Activity activity, View view, Runnable onClosed) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) {
                onClosed.run();
            }
        });
        dialog.show();
        return dialog;
    }
}
