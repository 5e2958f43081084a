/*
 * Extends ImageBannerView so that, before the inherited binding runs, the inherited scale is
 * applied to the container as its aspect ratio.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

public class RatioLayoutBinder extends ImageBannerView {

    public RatioLayoutBinder(RatioLayout container) {
        super(container);
    }

    @Override
    public void bindData(NativeAdRenderer<?> nativeAdData) {
        long currentTimeMillis = System.currentTimeMillis();
        // A scale of zero or less leaves the ratio untouched. The instanceof check keeps the cast
        // from failing if the container is not a RatioLayout.
        if (this.scale > 0 && container instanceof RatioLayout) {
            ((RatioLayout)container).setRatio(this.scale);
        }
        // The ratio is set before the parent binds the ad, so the content is placed into the
        // resized layout.
        super.bindData(nativeAdData);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569297L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
