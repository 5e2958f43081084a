// Stand-in for the Pangle/CSJ ad SDK's native/feed/draw ad (vendor SDK, not served by the registries): fixed texts, a placeholder media view; registered views report show and clicks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Texts are fixed, and the icon and image have no size or URL, so TTImage.isValid() is false for
 * them, unlike real ads, whose creatives come from the server. The download listener,
 * video-interrupt setter and download activity setter do nothing here.
 */
final class StubFeedAd implements TTDrawFeedAd {
    private final Context context;
    private final Map<String, Object> extra;
    private View adView;
    private boolean destroyed;

    StubFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.extra = StubAdSupport.mediaExtra(slot);
    }

    @Override public String getTitle() { return "Sponsored"; }
    @Override public String getDescription() { return "An advertisement"; }
    @Override public String getButtonText() { return "Open"; }
    @Override public String getSource() { return "Ad"; }
    @Override public TTImage getIcon() { return new TTImage(0, 0, ""); }
    @Override public List<TTImage> getImageList() { return Collections.singletonList(new TTImage(0, 0, "")); }
    @Override public int getImageMode() { return 3; }
    @Override public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }

    @Override
    public View getAdView() {
        if (adView == null) {
            adView = StubAdSupport.placeholder(context, "Ad");
        }
        return adView;
    }

    @Override public Map<String, Object> getMediaExtraInfo() { return extra; }
    @Override public void setDownloadListener(TTAppDownloadListener listener) { }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        List<View> clicks = clickViews == null ? new ArrayList<>() : clickViews;
        List<View> creatives = creativeViews == null ? new ArrayList<>() : creativeViews;
        for (View v : clicks) {
            if (!creatives.contains(v)) {
                v.setOnClickListener(x -> {
                    if (!destroyed) {
                        listener.onAdClicked(x, this);
                    }
                });
            }
        }
        for (View v : creatives) {
            v.setOnClickListener(x -> {
                if (!destroyed) {
                    listener.onAdCreativeClick(x, this);
                }
            });
        }
        if (container != null) {
            StubAdSupport.onFirstAttach(container, () -> {
                if (!destroyed) {
                    listener.onAdShow(this);
                }
            });
        }
    }

    @Override public void setCanInterruptVideoPlay(boolean canInterrupt) { }
    @Override public void setActivityForDownloadApp(Activity activity) { }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
