// Stand-in for the Pangle/CSJ ad SDK's full-screen and rewarded video ads (vendor SDK, not served by the registries): showing plays through at once: shown, video complete, reward verified (rewarded only), closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/**
 * Showing plays nothing and ignores the activity and scene. It only posts show, video complete,
 * reward (rewarded ads only) and close to the listener, where the real SDK plays the video on its
 * own screen. A second show call does nothing.
 */
final class StubVideoAd implements TTFullScreenVideoAd, TTRewardVideoAd {
    private static final long VALID_MILLIS = 60 * 60 * 1000L;

    private final Map<String, Object> extra;
    private final long expiresAt = System.currentTimeMillis() + VALID_MILLIS;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;
    private boolean shown;

    StubVideoAd(AdSlot slot) {
        this.extra = StubAdSupport.mediaExtra(slot);
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.fullScreenListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        showFullScreenVideoAd(activity, null, null);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneTag) {
        if (shown) {
            return;
        }
        shown = true;
        final FullScreenVideoAdInteractionListener l = fullScreenListener;
        if (l == null) {
            return;
        }
        StubAdSupport.post(l::onAdShow);
        StubAdSupport.post(l::onVideoComplete);
        StubAdSupport.post(l::onAdClose);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        showRewardVideoAd(activity, null, null);
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneTag) {
        if (shown) {
            return;
        }
        shown = true;
        final RewardAdInteractionListener l = rewardListener;
        if (l == null) {
            return;
        }
        StubAdSupport.post(l::onAdShow);
        StubAdSupport.post(l::onVideoComplete);
        StubAdSupport.post(() -> {
            l.onRewardVerify(true, 1, "reward", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
        });
        StubAdSupport.post(l::onAdClose);
    }

    @Override
    public long getExpirationTimestamp() {
        return expiresAt;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }
}
