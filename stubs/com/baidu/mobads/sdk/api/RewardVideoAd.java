// Stand-in for the Baidu Mobads SDK's rewarded video ad (vendor SDK, not served by the registries): loads at once; showing plays through at once: shown, reward verified, closed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onRewardVerify(boolean rewardVerify);

        default void playCompletion() {
        }
    }

    private final RewardVideoAdListener listener;
    private String appSid;
    private String userId;
    private String extraInfo;
    private RequestParameters params;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * useSurfaceView is ignored here; the SDK uses it to choose the kind of view its video plays
     * on.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void setAppSid(String sid) { this.appSid = sid; }
    public void setUserId(String id) { this.userId = id; }
    public void setExtraInfo(String info) { this.extraInfo = info; }
    /**
     * Empty here; the SDK applies this policy to app downloads started from the ad.
     */
    public void setDownloadAppConfirmPolicy(int policy) { }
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
        StubAdSupport.post(() -> listener.onRewardVerify(true));
        StubAdSupport.post(() -> listener.onAdClose(1f));
    }

    public String getECPMLevel() {
        return StubAdSupport.ECPM_LEVEL;
    }

    public void biddingSuccess(String price) { }

    public void biddingFail(String reason, HashMap<String, Object> info) { }
}
