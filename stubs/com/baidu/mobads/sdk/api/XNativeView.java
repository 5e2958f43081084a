// Stand-in for the Baidu Mobads SDK's native video view (vendor SDK, not served by the registries): shows a placeholder for the bound ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeItem(NativeResponse response) {
        this.item = response;
    }

    public void setShowProgress(boolean show) { }
    public void setProgressBarColor(int color) { }
    public void setProgressBackgroundColor(int color) { }
    public void setProgressHeightInDp(int dp) { }

    /**
     * Shows the ad title as a placeholder instead of playing the video, as the SDK's view does.
     */
    public void render() {
        removeAllViews();
        if (item != null) {
            addView(StubAdSupport.placeholder(getContext(), item.getTitle()),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
