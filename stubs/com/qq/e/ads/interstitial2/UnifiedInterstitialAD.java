// Stand-in for the GDT ad SDK's interstitial ad (vendor SDK, not served by the registries): loads at once; showing opens a dialog with a placeholder (clicks reported, closing it closes the ad).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.StubAdSupport;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * The posId, params and token are ignored in this stub; GDT requests the ad for the placement
     * that posId names.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params, String token) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener l) {
        this.mediaListener = l;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    /**
     * In this stub a load always succeeds, so onNoAD and onRenderFail never fire, while the GDT
     * SDK reports a failed or empty load through onNoAD.
     */
    private void load() {
        StubAdSupport.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return loaded && !destroyed;
    }

    public void show() {
        show(activity);
    }

    public void show(Activity act) {
        open(act);
    }

    public void showFullScreenAD(Activity act) {
        open(act);
    }

    private void open(Activity act) {
        if (!isValid() || act == null || act.isFinishing() || dialog != null) {
            return;
        }
        TextView view = StubAdSupport.placeholder(act, "Interstitial ad");
        view.setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onADClicked();
            }
        });
        dialog = StubAdSupport.showDialog(act, view, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            if (listener != null && !destroyed) {
                listener.onADClosed();
            }
        });
        StubAdSupport.post(() -> {
            if (listener != null && !destroyed) {
                listener.onADOpened();
                listener.onADExposure();
            }
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
