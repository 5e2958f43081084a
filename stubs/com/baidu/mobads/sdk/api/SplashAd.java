// Stand-in for the Baidu Mobads SDK's splash ad (vendor SDK, not served by the registries): loads at once; shown in the container as a placeholder that dismisses itself after a short countdown; a click on it counts as an ad click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public class SplashAd {
    /** How long the splash stays before it dismisses itself. */
    public static final long SHOW_MILLIS = 3000L;

    private final SplashInteractionListener listener;
    private String appSid;
    private boolean loaded;
    private boolean dismissed;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String sid) {
        this.appSid = sid;
    }

    public void load() {
        StubAdSupport.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || destroyed || container == null) {
            return;
        }
        TextView view = StubAdSupport.placeholder(container.getContext(), "Splash ad");
        view.setOnClickListener(v -> {
            if (listener != null && !dismissed) {
                listener.onAdClick();
            }
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StubAdSupport.post(() -> {
            if (listener != null && !dismissed && !destroyed) {
                listener.onAdPresent();
            }
        });
        StubAdSupport.MAIN.postDelayed(() -> {
            if (!dismissed && !destroyed) {
                dismissed = true;
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        }, SHOW_MILLIS);
    }

    public String getECPMLevel() {
        return StubAdSupport.ECPM_LEVEL;
    }

    /**
     * Empty here; the SDK reports the bid result to its server.
     */
    public void biddingSuccess(String price) { }

    public void biddingFail(String reason, HashMap<String, Object> info) { }

    /**
     * Only sets a flag here and leaves the placeholder in the container; the SDK's destroy
     * releases the ad.
     */
    public void destroy() {
        destroyed = true;
    }
}
