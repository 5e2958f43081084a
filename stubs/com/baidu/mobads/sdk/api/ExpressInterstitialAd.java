// Stand-in for the Baidu Mobads SDK's interstitial ad (vendor SDK, not served by the registries): loads at once; showing opens a dialog with a placeholder (clicks reported); closing it closes the ad.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;
    private RequestParameters params;
    private String appSid;
    private boolean ready;
    private Dialog dialog;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setAppSid(String sid) { this.appSid = sid; }
    public void setLoadListener(ExpressInterstitialListener l) { this.listener = l; }
    public void setRequestParameters(RequestParameters p) { this.params = p; }

    public void load() {
        StubAdSupport.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Does nothing here, unlike the SDK, where it shows the loaded ad.
     */
    public void show() {
    }

    public void show(Activity activity) {
        if (!ready || activity == null || activity.isFinishing() || dialog != null) {
            return;
        }
        ready = false;
        TextView view = StubAdSupport.placeholder(activity, "Interstitial ad");
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        dialog = StubAdSupport.showDialog(activity, view, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        StubAdSupport.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    public String getECPMLevel() {
        return StubAdSupport.ECPM_LEVEL;
    }

    /**
     * Empty here; the SDK reports the bid result to its server.
     */
    public void biddingSuccess(String price) { }

    public void biddingFail(String reason, HashMap<String, Object> info) { }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
