// Stand-in for the Kuaishou SDK's splash ad (vendor SDK, not served by the registries): a placeholder view that ends itself after a short countdown; a click on it counts as an ad click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class KsSplashScreenAd {
    /** How long the splash stays before it ends by itself. */
    public static final long SHOW_MILLIS = 3000L;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private final Map<String, Object> extra;
    private boolean ended;

    KsSplashScreenAd(KsScene scene) {
        this.extra = StubAdSupport.mediaExtra(scene);
    }

    public int getECPM() {
        return StubAdSupport.ECPM_CENTS;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public boolean isAdEnable() {
        return !ended;
    }

    /**
     * Only onAdClicked, onAdShowStart and onAdShowEnd ever fire in this stub, and the splash
     * always ends after SHOW_MILLIS, while the Kuaishou splash has a skip button that reports
     * onSkippedAd.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = StubAdSupport.placeholder(context, "Splash ad");
        view.setOnClickListener(v -> {
            if (listener != null && !ended) {
                listener.onAdClicked();
            }
        });
        StubAdSupport.onFirstAttach(view, () -> {
            if (listener != null && !ended) {
                listener.onAdShowStart();
            }
            StubAdSupport.MAIN.postDelayed(() -> {
                if (!ended) {
                    ended = true;
                    if (listener != null) {
                        listener.onAdShowEnd();
                    }
                }
            }, SHOW_MILLIS);
        });
        return view;
    }
}
