// Stand-in helper for the Kuaishou ad/content SDK (vendor SDK, not served by the registries): placeholder views, main-thread posting and the numbers an ad carries.
package com.kwad.sdk.api;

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

public final class StubAdSupport {
    /** eCPM (in cents) every stand-in Kuaishou ad reports. */
    public static final int ECPM_CENTS = 1100;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private StubAdSupport() {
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

    public static Map<String, Object> mediaExtra(KsScene scene) {
        Map<String, Object> m = new HashMap<>();
        m.put("ecpm", ECPM_CENTS);
        m.put("request_id", "stub-" + REQUEST_IDS.incrementAndGet());
        if (scene != null) {
            m.put("pos_id", scene.getPosId());
            if (scene.getRewardCallbackExtraData() != null) {
                m.putAll(scene.getRewardCallbackExtraData());
            }
        }
        return m;
    }
}
