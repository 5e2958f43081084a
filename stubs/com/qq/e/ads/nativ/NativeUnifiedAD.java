// Stand-in for the GDT ad SDK's native ad loader (vendor SDK, not served by the registries): fills every request with stand-in image ads whose bound views report exposure and clicks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.StubAdSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    /**
     * Every request succeeds at once with max(1, count) fixed ads, e.g. loadData(3) gives three
     * and loadData(0) gives one, while the SDK fills from its servers and may return fewer.
     */
    public void loadData(int count) {
        final List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new Data());
        }
        StubAdSupport.post(() -> {
            if (listener != null) {
                listener.onADLoaded(ads);
            }
        });
    }

    static final class Data implements NativeUnifiedADData {
        private final Map<String, Object> extra = StubAdSupport.extraInfo();
        private NativeADEventListener eventListener;
        private boolean destroyed;

        /**
         * Fixed content in this stub: the same title, text and eCPM, empty image URLs, never an
         * app ad, and null compliance info, where the SDK gives each served ad's own values.
         */
        @Override public String getTitle() { return "Sponsored"; }
        @Override public String getDesc() { return "An advertisement"; }
        @Override public int getECPM() { return StubAdSupport.ECPM_CENTS; }
        @Override public String getECPMLevel() { return ""; }
        @Override public String getImgUrl() { return ""; }
        @Override public List<String> getImgList() { return Collections.emptyList(); }
        @Override public String getIconUrl() { return ""; }
        @Override public int getAdPatternType() { return AD_PATTERN_TYPE_TWO_IMAGE_TWO_TEXT; }
        @Override public boolean isAppAd() { return false; }
        @Override public NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
        @Override public Map<String, Object> getExtraInfo() { return extra; }
        /**
         * Bidding results are dropped here; the SDK reports them to its servers.
         */
        @Override public void sendWinNotification(int price) { }
        @Override public void sendLossNotification(int price, int reason, String winnerId) { }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(x -> {
                        if (eventListener != null && !destroyed) {
                            eventListener.onADClicked();
                        }
                    });
                }
            }
            if (container != null) {
                StubAdSupport.onFirstAttach(container, () -> {
                    if (eventListener != null && !destroyed) {
                        eventListener.onADExposed();
                    }
                });
            }
        }

        @Override
        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
            if (mediaView != null) {
                mediaView.removeAllViews();
                mediaView.addView(StubAdSupport.placeholder(mediaView.getContext(), "Video ad"));
            }
            if (listener != null) {
                StubAdSupport.post(() -> {
                    listener.onVideoInit();
                    listener.onVideoLoaded(15);
                    listener.onVideoReady();
                });
            }
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            this.eventListener = listener;
        }

        @Override public void resume() { }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }
}
