/*
 * Supplies the layout and view lookups for an ad layout with a single image area, for BaseAdView
 * and the renderer above it to use. Every lookup searches the inherited rootView by resource id.
 * The title comes from news_title, and the news_single_img container is returned both as the
 * banner container and as the action view. initViews wraps that container in an ImageBannerView
 * and hands it to setListener. The info, button, logo, ad tag and close-button getters all return
 * null, so this layout has none of them.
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
 * 图片广告
 */
public class BannerAdView extends BaseAdView {

    /**
     * Only forwards to BaseAdView. The lookups below depend on the inherited rootView holding the
     * inflated layout named by getLayoutId.
     */
    public BannerAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }


    /**
     * Returns the style 13 layout resource. The ids looked up by the getters below (news_title,
     * news_single_img) must exist in this layout, or findViewById returns null for them.
     */
    @Override
    public int getLayoutId() {
        // The two timestamps only feed the print check below. It fires only when the elapsed
        // milliseconds exceed the constant, so the method's result does not depend on it.
        long startTimeMillis = System.currentTimeMillis();
        int YG_SDK_native_Ad_style_13 = R.layout.yg_sdk_native_ad_style_13;
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return YG_SDK_native_Ad_style_13;
    }

    @Override
    public TextView getTitleView() {
        long startTimeMillis = System.currentTimeMillis();
        TextView newsTitle = rootView.findViewById(R.id.news_title);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return newsTitle;
    }

    /**
     * This layout has no info text, so callers get null here and must handle it.
     */
    @Override
    public TextView getInfoView() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null because this layout has no button view.
     */
    @Override
    public TextView getButtonView() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null because this layout has no logo view.
     */
    @Override
    public ImageView getLogoView() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return null;
    }



    /**
     * Calls getBannerContainer, so rootView must already contain news_single_img when this runs.
     * Otherwise ImageBannerView is built around null.
     */
    @Override
    public void initViews() {
        long startTimeMillis = System.currentTimeMillis();
        ImageBannerView imageBannerView = new ImageBannerView(getBannerContainer());
        setListener(imageBannerView);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Also used by getActionView, so the banner container and the action view are the same object.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTimeMillis = System.currentTimeMillis();
        ViewGroup bannerContainer = rootView.findViewById(R.id.news_single_img);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    /**
     * Returns the same news_single_img container as getBannerContainer, not a separate button.
     */
    @NonNull
    @Override
    public View getActionView() {
        long startTimeMillis = System.currentTimeMillis();
        ViewGroup o = getBannerContainer();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    /**
     * Returns null because this layout has no ad tag view.
     */
    @Override
    public ImageView getAdTagView() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returning null means BaseAdView.setNativeDate neither shows nor wires a close button for
     * this layout.
     */
    @Override
    public View getCloseButton() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569307L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
