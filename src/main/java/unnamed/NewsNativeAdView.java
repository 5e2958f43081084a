/*
 * Renders a news-feed native ad built from the yg_sdk_native_ad_style_20 layout, which holds one
 * image, an icon and a close button. Getters for the title, info text, call-to-action button, ad
 * tag and logo all return null, so only the image, icon and close views come from the layout. The
 * whole root serves as the action view. initViews puts a rounded-corner ImageBannerView on the
 * image container and registers it through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends BaseAdView {


    /**
     * The container goes to the base class, and the getters below expect the inherited rootView to
     * be inflated from it.
     */
    public NewsNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }


    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Only the image, icon and close ids are looked up in this layout.
        int result = R.layout.yg_sdk_native_ad_style_20;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup result;
        // The returned container is the target that initViews hands to ImageBannerView.
        result = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        // This style shows no ad tag, so callers receive null.
        ImageView result;result = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        // No logo is used in this style.
        ImageView result;result = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView result;
        // The cast fails at runtime if this id belongs to a non-ImageView in the layout.
        result = (ImageView) rootView.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取关闭按钮
     */
    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View result;
        // Returns the view with the close id, typed only as View.
        result = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // This style shows no title text, and the info and button getters likewise return null.
        TextView result;result = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getActionView() {
        long start = System.currentTimeMillis();
        View result;
        // Using the whole root as the action view makes any tap on the ad count as a click, and it
        // stays non-null once the view has been inflated.
        result = (View) rootView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getInfoView() {
        long start = System.currentTimeMillis();
        // This style has no description text.
        TextView result;result = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initViews() {
        long start = System.currentTimeMillis();
        // The corner radius is read as whole pixels from a dimension resource, so it scales with
        // screen density, and the banner is then registered to receive ad data.
        ImageBannerView bannerAdView = new ImageBannerView(getBannerContainer(),
                getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        setListener(bannerAdView);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        // This style has no separate call-to-action button.
        TextView result;result = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569309l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
