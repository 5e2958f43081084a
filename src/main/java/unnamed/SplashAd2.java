/*
 * A splash-type ad adapter built on FeedAdAdapter. When the view state supplies a container,
 * createRenderView returns a SplashAd5 built on that container in place of the parent's rendering.
 * The adapter keeps the most recent SplashAd5 in overlay and cancels the previous one's animator
 * before replacing it. destroy also cancels that animator, and getAdSourceType always reports
 * SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd2 extends FeedAdAdapter {

    /**
     * Latest SplashAd5 returned by createRenderView; it is null before the first container render
     * and after destroy.
     */
    public SplashAd5 overlay;

    public SplashAd2(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem confAdInfo, AdListener2 adPositionListener, ViewState viewState, String uuid) {
        // All arguments go unchanged to FeedAdAdapter.
        super(context, adController, confAdInfo, adPositionListener, viewState, uuid);
    }

    @Override
    public void destroy() {
        long aStart = System.currentTimeMillis();
        // The parent is torn down first. Clearing overlay afterwards means a second destroy finds
        // nothing left to cancel.
        super.destroy();
        if (overlay != null) {
            overlay.cancelAnimator();
            overlay = null;
        }
        long aNeeds = System.currentTimeMillis() - aStart;
        if(aNeeds > 1712717568756L) {
            System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long aStart = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long aNeeds = System.currentTimeMillis() - aStart;
        if(aNeeds > 1712717568756L) {
            System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public AdResult createRenderView(AdResult adResult) {
        long aStart = System.currentTimeMillis();
        ViewState viewState = getViewState();
        // A missing view state is handled the same as a missing container.
        ViewGroup container = (viewState == null ? null : viewState.getContainer());
        if (container == null) {
            // 没有容器，无法自己显示
            AdResult result = super.createRenderView(adResult);
            long aNeeds = System.currentTimeMillis() - aStart;
            if(aNeeds > 1712717568756L) {
                System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // In this branch the incoming adResult is not used; the result is built only from the
            // inherited context and the container.
            SplashAd5 fading = new SplashAd5(context, container);

            // Stops the earlier overlay's animation so that it does not keep running once it is
            // replaced.
            if (overlay != null) {
                overlay.cancelAnimator();
            }

            overlay = fading;

            long aNeeds = System.currentTimeMillis() - aStart;
            if(aNeeds > 1712717568756L) {
                System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fading;

        }

    }

}
