/*
 * Adapts an interstitial placement onto the feed adapter base class, showing the ad when an
 * activity resume is reported to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BaiduInterstitialAd extends FeedAdAdapter {

    public BaiduInterstitialAd(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewState viewState, String positionId) {
        super(context, adController, positionConfigItem, adListener, viewState, positionId);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Passes the resumed activity straight to showAd, with no check of earlier showings, so
        // each reported resume calls it again.
        showAd(activity);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717568749L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
