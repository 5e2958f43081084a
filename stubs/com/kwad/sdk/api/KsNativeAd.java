// Stand-in for the Kuaishou SDK's self-rendered native ad (vendor SDK, not served by the registries): fixed texts, a placeholder video view; registered views report show and clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    public static final int INTERACTION_TYPE_H5 = 2;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        default boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
            return false;
        }

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private final Map<String, Object> extra;

    KsNativeAd(KsScene scene) {
        this.extra = StubAdSupport.mediaExtra(scene);
    }

    public String getAdDescription() { return "An advertisement"; }
    public String getActionDescription() { return "Open"; }
    public String getAdSource() { return "Ad"; }
    public String getAppIconUrl() { return ""; }
    public String getAppName() { return ""; }
    public int getInteractionType() { return INTERACTION_TYPE_H5; }
    /**
     * The only image has zero size and an empty URL, so its isValid() is false; the SDK gives the
     * ad's own images.
     */
    public List<KsImage> getImageList() { return Collections.singletonList(new KsImage(0, 0, "")); }
    public int getECPM() { return StubAdSupport.ECPM_CENTS; }
    public Map<String, Object> getMediaExtraInfo() { return extra; }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return StubAdSupport.placeholder(context, "Video ad");
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> listener.onAdClicked(x, this));
            }
        }
        if (container != null) {
            StubAdSupport.onFirstAttach(container, () -> listener.onAdShow(this));
        }
    }
}
