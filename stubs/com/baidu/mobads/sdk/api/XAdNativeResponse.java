// Stand-in for the Baidu Mobads SDK's native ad (vendor SDK, not served by the registries): fixed texts; registered views report exposure and clicks.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    public static final int ACTION_TYPE_LANDING_PAGE = 1;
    public static final int ACTION_TYPE_DOWNLOAD = 2;

    private boolean impressionRecorded;

    XAdNativeResponse() {
    }

    @Override public String getTitle() { return "Sponsored"; }
    @Override public String getDesc() { return "An advertisement"; }
    @Override public String getIconUrl() { return ""; }
    @Override public String getImageUrl() { return ""; }
    @Override public List<String> getMultiPicUrls() { return Collections.emptyList(); }
    @Override public String getBaiduLogoUrl() { return ""; }
    @Override public String getBrandName() { return "Ad"; }
    @Override public String getVideoUrl() { return ""; }
    @Override public int getDuration() { return 0; }
    @Override public int getAdActionType() { return ACTION_TYPE_LANDING_PAGE; }
    @Override public int getStyleType() { return 28; }
    @Override public String getAppVersion() { return ""; }
    @Override public String getPublisher() { return ""; }
    @Override public String getAppPermissionLink() { return ""; }
    @Override public String getAppPrivacyLink() { return ""; }
    @Override public String getECPMLevel() { return StubAdSupport.ECPM_LEVEL; }
    /**
     * Empty here; the SDK reports the bid result to its server.
     */
    @Override public void biddingSuccess(String price) { }
    @Override public void biddingFail(String reason, HashMap<String, Object> info) { }

    /**
     * Empty here; the SDK downloads the video ahead of play.
     */
    public void preloadVideoMaterial() {
    }

    public boolean isImpressionRecorded() {
        return impressionRecorded;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> listener.onAdClick());
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (clickViews == null || !clickViews.contains(v)) {
                    v.setOnClickListener(x -> listener.onAdClick());
                }
            }
        }
        if (container != null) {
            StubAdSupport.onFirstAttach(container, listener::onADExposed);
        }
    }

    @Override
    public void recordImpression(View view) {
        // Only sets the flag here; the SDK sends an impression report.
        impressionRecorded = true;
    }
}
