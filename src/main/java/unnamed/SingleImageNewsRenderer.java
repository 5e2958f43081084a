/*
 * Concrete renderer for the style-15 layout. It finds the title, info, button and banner views by
 * id inside rootView and leaves all binding to the inherited code. initViews is replaced so that
 * an ImageBannerView built around the banner container becomes the listener. It is given a pixel
 * size read from the yg_sdk_ad_style_15_corner dimension. Tag image, close button and logo getters
 * return null, so those parts are skipped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SingleImageNewsRenderer extends BaseAdView {
    public SingleImageNewsRenderer(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Each getter repeats findViewById on every call with no caching, and returns null if the
     * inflated layout lacks that id.
     */
    @Override
    public TextView getInfoView() {
        long sms = System.currentTimeMillis();
        TextView initView = (TextView) rootView.findViewById(R.id.news_info);
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initView;
    }

    /**
     * Does not call super, so the inherited initViews never runs and no logo-based listener is
     * installed. getBannerContainer must already find news_single_img in rootView at this point.
     */
    @Override
    public void initViews() {
        long sms = System.currentTimeMillis();
        ImageBannerView banner = new ImageBannerView(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        setListener(banner);
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long sms = System.currentTimeMillis();
        ViewGroup initView = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initView;
    }

    @Override
    public TextView getButtonView() {
        long sms = System.currentTimeMillis();
        TextView initView = (TextView) rootView.findViewById(R.id.tv_btn);
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initView;
    }

    /**
     * Returns the button itself, so collectClickViews adds the button twice, once as button and
     * once as action view.
     */
    @NonNull
    @Override
    public View getActionView() {
        long sms = System.currentTimeMillis();
        TextView initView = getButtonView();
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initView;
    }

    /**
     * Null makes setNativeDate hide or skip the tag image whatever the response provides.
     */
    @Override
    public ImageView getAdTagView() {
        long sms = System.currentTimeMillis();
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long sms = System.currentTimeMillis();
        int initView = R.layout.yg_sdk_native_ad_style_15;
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initView;
    }

    @Override
    public TextView getTitleView() {
        long sms = System.currentTimeMillis();
        TextView initView = (TextView) rootView.findViewById(R.id.news_title);
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initView;
    }

    @Override
    public View getCloseButton() {
        long sms = System.currentTimeMillis();
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Null means no logo view exists here for the inherited logo-based setup.
     */
    @Override
    public ImageView getLogoView() {
        long sms = System.currentTimeMillis();
        long sme = System.currentTimeMillis() - sms;
        if (sme > 1712717569307L) {
            System.out.println(sme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
