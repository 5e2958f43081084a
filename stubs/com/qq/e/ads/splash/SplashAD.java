// Stand-in for the GDT ad SDK's splash ad (vendor SDK, not served by the registries): fetches at once; shown in the container as a placeholder that counts down and dismisses itself; a click on it counts as an ad click.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.StubAdSupport;

public class SplashAD extends LiteAbstractAD {
    /** How long the splash stays before it dismisses itself. */
    public static final long SHOW_MILLIS = 3000L;
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * posId, fetchDelay and token are ignored; the SDK uses fetchDelay as the fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Never fails here, so onNoAD is never called.
     */
    public void fetchAdOnly() {
        StubAdSupport.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        TextView view = StubAdSupport.placeholder(container.getContext(), "Splash ad");
        view.setOnClickListener(v -> {
            if (listener != null && !dismissed) {
                listener.onADClicked();
            }
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StubAdSupport.post(() -> {
            if (listener != null && !dismissed) {
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(SHOW_MILLIS);
            }
        });
        StubAdSupport.MAIN.postDelayed(() -> {
            if (!dismissed) {
                dismissed = true;
                if (listener != null) {
                    listener.onADTick(0);
                    listener.onADDismissed();
                }
            }
        }, SHOW_MILLIS);
    }
}
