// Stand-in for the Kuaishou SDK's interstitial ad (vendor SDK, not served by the registries): showing opens a dialog with a placeholder (clicks reported); closing it closes the ad.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private final Map<String, Object> extra;
    private AdInteractionListener listener;
    private Dialog dialog;

    KsInterstitialAd(KsScene scene) {
        this.extra = StubAdSupport.mediaExtra(scene);
    }

    /**
     * The same fixed value for every ad in this stub, unlike the SDK's per-ad price.
     */
    public int getECPM() {
        return StubAdSupport.ECPM_CENTS;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void setAdInteractionListener(AdInteractionListener l) {
        this.listener = l;
    }

    /**
     * The play config is ignored in this stub; the SDK applies it to the ad's video.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null || activity.isFinishing() || dialog != null) {
            return;
        }
        TextView view = StubAdSupport.placeholder(activity, "Interstitial ad");
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
        dialog.show();
        StubAdSupport.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
    }
}
