/*
 * Adapts the TTAdSdk SDK to the bidding adapter base class. The constructor passes everything to
 * the base class. getBidToken asks the SDK's ad manager for a bidding token built from the base
 * class's ad slot. prepareLoad reports a failure at once instead of loading an ad, and showAd
 * displays nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 穿山甲（TTAdSdk）竞价适配
 */
public class TtAdProvider extends BaseBiddingAdapter {


    public TtAdProvider(Context context, AbstractAdController adInfo, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener, ViewState viewState, String tag) {
        super(context, adInfo, positionConfig, listener, viewState, tag);
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The slot comes from the base class's buildAdSlot, and the token is returned unchanged
        // for the bidding round.
        String biddingToken = ttAdManager.getBiddingToken(buildAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568785L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingToken;
    }

    @Override
    public void prepareLoad() {
        long start = System.currentTimeMillis();
        // An error is recorded first and the base class is then told the load failed, so any load
        // through this adapter ends in failure.
        recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568785L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        // Apart from timing itself, the method does nothing, so no ad is shown for the given
        // activity.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568785L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
