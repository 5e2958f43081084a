/*
 * Extends GdtNativeAdLoader for splash ads. When the view state supplies a container, it returns a
 * SplashAd5 built in that container instead of the parent's wrapped result. Only the latest
 * SplashAd5 is kept, and its animator is cancelled when a new one replaces it or when release
 * runs. With no view state or no container, the parent's wrapRewardListener decides the result.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdProvider extends GdtNativeAdLoader {
    /**
     * Holds the most recent SplashAd5 made in wrapRewardListener, and is cleared by release.
     */
    private SplashAd5 splashView;//开始广告View
    public SplashAdProvider(Context ctx, AbstractAdController controller, PositionConfigBean.PositionConfigItem cfg, AdListener2 rewardListener, ViewState viewState, String positionId) {
        super(ctx, controller, cfg, rewardListener, viewState, positionId);
    }

    @Override
    public void release() {

        long enter_1712717568850 = System.currentTimeMillis();

        // The parent's release runs before the splash animator is cancelled.
        super.release();
        if (splashView != null) {
            splashView.cancelAnimator();
            // Clearing the field makes a second release skip the cancel.
            splashView = null;
        }

        long outer_1712717568850 = System.currentTimeMillis() - enter_1712717568850;
        if (outer_1712717568850 > 1712717568850L) {
            System.out.println(outer_1712717568850 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {

        long enter_1712717568849 = System.currentTimeMillis();

        AdSourceType back = AdSourceType.SPLASH;

        long outer_1712717568849 = System.currentTimeMillis() - enter_1712717568849;
        if (outer_1712717568849 > 1712717568849L) {
            System.out.println(outer_1712717568849 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return back;
    }

    @Override
    public AdResult wrapRewardListener(AdResult original) {

        long enter_1712717568849 = System.currentTimeMillis();

        // A null viewState is treated the same as a view state with no container.
        ViewGroup container = viewState == null ? null : viewState.getContainer();
        if (container == null) {
            AdResult back = super.wrapRewardListener(original);

            long outer_1712717568849 = System.currentTimeMillis() - enter_1712717568849;
            if (outer_1712717568849 > 1712717568849L) {
                System.out.println(outer_1712717568849 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return back;
        }
        final SplashAd5 splashView = new SplashAd5(context, container);
        // Stops the previous view's animator before the field is overwritten, so at most one held
        // view keeps animating.
        if (this.splashView != null) {
            this.splashView.cancelAnimator();
        }
        this.splashView = splashView;

        long outer_1712717568849 = System.currentTimeMillis() - enter_1712717568849;
        if (outer_1712717568849 > 1712717568849L) {
            System.out.println(outer_1712717568849 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The new SplashAd5 is itself returned as the AdResult, in place of anything derived from
        // original.
        return splashView;
    }
}
