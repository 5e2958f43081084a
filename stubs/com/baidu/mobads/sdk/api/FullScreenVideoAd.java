// Stand-in for the Baidu Mobads SDK's full-screen video ad (vendor SDK, not served by the registries): loads at once; showing plays through at once: shown, complete, closed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class FullScreenVideoAd {
    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        default void playCompletion() {
        }
    }

    private final FullScreenVideoAdListener listener;
    private String appSid;
    private RequestParameters params;
    private boolean ready;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * useSurfaceView is ignored here; the SDK uses it to choose the kind of view its video plays
     * on.
     */
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void setAppSid(String sid) { this.appSid = sid; }
    public void setRequestParameters(RequestParameters p) { this.params = p; }

    public void load() {
        StubAdSupport.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready || listener == null) {
            return;
        }
        ready = false;
        StubAdSupport.post(listener::onAdShow);
        StubAdSupport.post(listener::playCompletion);
        StubAdSupport.post(() -> listener.onAdClose(1f));
    }

    public String getECPMLevel() {
        return StubAdSupport.ECPM_LEVEL;
    }

    /**
     * Empty here; the SDK reports the bid result to its server.
     */
    public void biddingSuccess(String price) { }

    public void biddingFail(String reason, HashMap<String, Object> info) { }
}
