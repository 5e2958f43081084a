// Stand-in for the GDT ad SDK's express (SDK-rendered) ad view (vendor SDK, not served by the registries): a placeholder inside; render, exposure (on attach) and clicks go to the listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.StubAdSupport;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = StubAdSupport.extraInfo();
    private boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        TextView ad = StubAdSupport.placeholder(context, "Ad");
        ad.setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onADClicked(this);
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        StubAdSupport.onFirstAttach(this, () -> {
            if (listener != null && !destroyed) {
                listener.onADExposure(this);
            }
        });
    }

    /**
     * Always reports onRenderSuccess in this stub and never onRenderFail, while the GDT view
     * renders its template and can fail.
     */
    public void render() {
        StubAdSupport.post(() -> {
            if (listener != null && !destroyed) {
                listener.onRenderSuccess(this);
            }
        });
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override public String getTitle() { return "Sponsored"; }
            @Override public String getDesc() { return "An advertisement"; }
            @Override public int getECPM() { return StubAdSupport.ECPM_CENTS; }
            @Override public String getECPMLevel() { return ""; }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Empty in this stub, while GDT reports the bidding result to its server.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void destroy() {
        destroyed = true;
    }
}
