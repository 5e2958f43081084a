/*
 * Binds native interstitial style 4 onto a BaseBannerView. It maps each ad part (title,
 * description, icon, button, countdown, close button, tag, banner container and a banner image) to
 * a view id in its layout, looking each one up again in rootView on every call. Image style 1 is
 * reported to the superclass. setNativeDate lets the superclass bind the ad data, then also loads
 * that data into the banner image through ImageViewResponse. Every method times itself and prints
 * the duration only when it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 原生插屏广告样式4
 */
public class NativeInteractionAdView2 extends BaseBannerView {

    public NativeInteractionAdView2(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
    }

    @Override
    public int getLayoutId() {
        long startTs = System.currentTimeMillis();
        // The superclass inflates this layout; every id used by the getters below must exist in
        // it, or those getters return null.
        int result = R.layout.yg_sdk_interction_style_4;

        long costTime = System.currentTimeMillis() - startTs;
        // Elapsed milliseconds are compared with this fixed constant; the print happens only above
        // it, and the result is returned unchanged.
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getImageStyle() {
        long startTs = System.currentTimeMillis();
        // Constant style code handed to the superclass; its meaning is defined by BaseBannerView,
        // not here.
        int result = 1;

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getCountdownView() {
        long startTs = System.currentTimeMillis();
        // A null result here means the layout has no countdown text and the superclass gets no
        // view to update.
        TextView result = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        long startTs = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.title);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getInfoView() {
        long startTs = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.des);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTs = System.currentTimeMillis();
        ImageView result = (ImageView) rootView.findViewById(R.id.little_icon);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        long startTs = System.currentTimeMillis();
        // Same id as getActionView, so one view both carries the button text and serves as the
        // action view.
        TextView result = (TextView) rootView.findViewById(R.id.btn);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTs = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.banner_container);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long startTs = System.currentTimeMillis();
        // Looked up on every call; if the id is absent the superclass receives null.
        View result = rootView.findViewById(R.id.naive_interction_ad_close_btn);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTs = System.currentTimeMillis();
        // The banner_2 image is returned as the logo view, so setNativeDate below also targets it.
        ImageView result = (ImageView) rootView.findViewById(R.id.banner_2);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @NonNull
    public View getActionView() {
        long startTs = System.currentTimeMillis();
        // Shares R.id.btn with getButtonView; changing one id without the other splits the text
        // view from the action view.
        View result = rootView.findViewById(R.id.btn);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startTs = System.currentTimeMillis();
        // The ad tag image; null when the layout lacks this id.
        ImageView result = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setNativeDate(NativeAdRenderer<?> adData2) {
        long startTs = System.currentTimeMillis();
        // The superclass binds the common fields first; the extra image binding below runs only
        // after that.
        super.setNativeDate(adData2);
        // Calls getLogoView again, which repeats the findViewById lookup rather than reusing a
        // cached view.
        ImageView bannerView = getLogoView();
        if(bannerView != null) {
            // A new ImageViewResponse is built on each call and fills the banner image from the
            // same adData2. It is skipped entirely when the layout has no banner_2 view.
            ImageViewResponse customImageView = new ImageViewResponse(bannerView);
            customImageView.bindData(adData2);
        }
        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569303L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
