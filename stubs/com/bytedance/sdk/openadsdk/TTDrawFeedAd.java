// Stand-in for the Pangle/CSJ ad SDK's draw (full-screen video feed) ad (vendor SDK, not served by the registries).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setActivityForDownloadApp(Activity activity);
}
