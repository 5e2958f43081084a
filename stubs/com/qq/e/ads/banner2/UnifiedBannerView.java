// Stand-in for the GDT ad SDK's banner view (vendor SDK, not served by the registries): loading puts a placeholder inside; shown on attach, clicks reported.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.StubAdSupport;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = StubAdSupport.extraInfo();
    private boolean destroyed;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * The posId, params and token are ignored in this stub, while the GDT SDK uses posId to choose
     * the ad placement it requests.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> params, String token) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        StubAdSupport.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            TextView ad = StubAdSupport.placeholder(getContext(), "Banner ad");
            ad.setOnClickListener(v -> {
                if (listener != null && !destroyed) {
                    listener.onADClicked();
                }
            });
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            StubAdSupport.onFirstAttach(this, () -> {
                if (listener != null && !destroyed) {
                    listener.onADExposure();
                }
            });
            if (listener != null) {
                listener.onADReceive();
            }
        });
    }

    /**
     * Only stored here, so the banner never reloads, while GDT rotates the banner at this interval
     * in seconds.
     */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public int getECPM() {
        return StubAdSupport.ECPM_CENTS;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
