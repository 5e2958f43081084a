// Stand-in for the Kuaishou SDK's full-screen video ad (vendor SDK, not served by the registries): showing plays through at once: start, end, dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private final Map<String, Object> extra;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene) {
        this.extra = StubAdSupport.mediaExtra(scene);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public int getECPM() {
        return StubAdSupport.ECPM_CENTS;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        this.listener = l;
    }

    /**
     * The activity and config go unused and no screen opens; the SDK plays the video on a
     * full-screen page it starts from the activity.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        StubAdSupport.post(l::onVideoPlayStart);
        StubAdSupport.post(l::onVideoPlayEnd);
        StubAdSupport.post(l::onPageDismiss);
    }
}
