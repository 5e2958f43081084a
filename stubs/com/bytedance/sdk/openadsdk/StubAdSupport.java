// Stand-in helper for the Pangle/CSJ ad SDK (vendor SDK, not served by the registries): placeholder ad views, main-thread posting and the numbers an ad carries.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class StubAdSupport {
    /** eCPM (in cents) every stand-in ad reports. */
    static final int ECPM_CENTS = 1000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private StubAdSupport() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static TextView placeholder(Context context, String label) {
        TextView v = new TextView(context);
        v.setText(label);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(Color.DKGRAY);
        v.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        return v;
    }

    /** Runs onShown once, when the view first is attached to a window. */
    static void onFirstAttach(View view, Runnable onShown) {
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

    static Map<String, Object> mediaExtra(AdSlot slot) {
        Map<String, Object> m = new HashMap<>();
        m.put("price", ECPM_CENTS);
        m.put("request_id", "stub-" + REQUEST_IDS.incrementAndGet());
        if (slot != null) {
            m.put("code_id", slot.getCodeId());
        }
        return m;
    }
}
