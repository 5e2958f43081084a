// Stand-in for the Kuaishou SDK's draw (full-screen video feed) ad (vendor SDK, not served by the registries): a placeholder view; shown on attach, clicks reported.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private final Map<String, Object> extra;
    private AdInteractionListener listener;
    private TextView view;

    KsDrawAd(KsScene scene) {
        this.extra = StubAdSupport.mediaExtra(scene);
    }

    /**
     * A fixed value for every ad in this stub; the SDK reports each ad's own price.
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

    public View getDrawView(Context context) {
        if (view == null) {
            view = StubAdSupport.placeholder(context, "Video ad");
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            StubAdSupport.onFirstAttach(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    // Only show and start ever fire here; no pause, resume, end or error follows.
                    listener.onVideoPlayStart();
                }
            });
        }
        return view;
    }
}
