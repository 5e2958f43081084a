// Stand-in for the Pangle/CSJ ad SDK's express ad (vendor SDK, not served by the registries): a placeholder view; render, show (on attach), click and dismiss fire the listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * Render always succeeds once the posted task runs, reporting the slot's accepted size, and never
 * calls onRenderFail. A long press reports the first dislike option at once, where the real SDK
 * lets the user choose in a dialog. The download listener and the video-interrupt setting are
 * ignored.
 */
final class StubNativeExpressAd implements TTNativeExpressAd {
    private final TextView view;
    private final AdSlot slot;
    private final Map<String, Object> extra;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean destroyed;

    StubNativeExpressAd(Context context, AdSlot slot, String label) {
        this.slot = slot;
        this.extra = StubAdSupport.mediaExtra(slot);
        this.view = StubAdSupport.placeholder(context, label);
        view.setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        view.setOnLongClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "not interested", false);
            }
            return true;
        });
        StubAdSupport.onFirstAttach(view, () -> {
            if (listener != null && !destroyed) {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void render() {
        StubAdSupport.post(() -> {
            if (listener != null && !destroyed) {
                float w = slot == null ? 0 : slot.getExpressViewAcceptedWidth();
                float h = slot == null ? 0 : slot.getExpressViewAcceptedHeight();
                listener.onRenderSuccess(view, w, h);
            }
        });
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        this.listener = l;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener l) {
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || activity == null || activity.isFinishing()) {
            return;
        }
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener && !destroyed) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
