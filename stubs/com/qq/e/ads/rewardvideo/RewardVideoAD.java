// Stand-in for the GDT ad SDK's rewarded video ad (vendor SDK, not served by the registries): loads at once; showing plays through at once: shown, exposed, complete, rewarded, closed.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.StubAdSupport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD extends LiteAbstractAD {
    private static final long VALID_MILLIS = 60 * 60 * 1000L;

    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;
    private long expireAt;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    /**
     * volumeOn and token are ignored in this stub.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        StubAdSupport.post(() -> {
            loaded = true;
            shown = false;
            expireAt = System.currentTimeMillis() + VALID_MILLIS;
            if (listener != null) {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean isValid() {
        return loaded && !shown && System.currentTimeMillis() < expireAt;
    }

    public long getExpireTimestamp() {
        return expireAt;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        showAD(null);
    }

    /**
     * The activity is ignored and no video plays: every callback is posted back to back, while the
     * SDK opens its own full-screen player and calls them as playback goes.
     */
    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        if (listener == null) {
            return;
        }
        StubAdSupport.post(listener::onADShow);
        StubAdSupport.post(listener::onADExpose);
        StubAdSupport.post(listener::onVideoComplete);
        StubAdSupport.post(() -> {
            Map<String, Object> info = new HashMap<>();
            info.put("transId", UUID.randomUUID().toString());
            if (verificationOptions != null) {
                info.put("userId", verificationOptions.getUserId());
            }
            listener.onReward(info);
        });
        StubAdSupport.post(listener::onADClose);
    }
}
