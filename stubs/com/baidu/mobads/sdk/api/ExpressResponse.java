// Stand-in for the Baidu Mobads SDK's express (SDK-rendered) ad (vendor SDK, not served by the registries): a placeholder view; render, exposure (on attach) and clicks go to the listener.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class ExpressResponse {
    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    private final TextView view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        view = StubAdSupport.placeholder(context, "Ad");
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        StubAdSupport.onFirstAttach(view, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener l) {
        this.listener = l;
    }

    /**
     * Reports success with the view's current size, which is 0 by 0 until the view has been laid
     * out; the SDK renders the ad first.
     */
    public void render() {
        StubAdSupport.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public String getECPMLevel() {
        return StubAdSupport.ECPM_LEVEL;
    }

    /**
     * Empty here; the SDK reports the bid result to its server.
     */
    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
