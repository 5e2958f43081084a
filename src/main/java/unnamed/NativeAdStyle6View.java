/*
 * Maps the roles a BaseBannerView asks for to views inside the inherited rootView, using the
 * yg_sdk_interction_style_6 layout. Each getter runs a findViewById on rootView, so rootView must
 * already hold the inflated layout before any getter or setNativeDate is called. This style has no
 * logo or ad tag view, and those two getters return null. setNativeDate first lets the base class
 * bind the ad, then fills a second icon, title and description set with the same ad's icon URL,
 * headline and body.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle6View extends BaseBannerView {


    /**
     * This style installs no listener or helper here, unlike NativeAdStyleView, which wraps its
     * banner container in an ImageBannerView.
     */
    @Override
    public void initViews() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public NativeAdStyle6View(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is given this resource id. The other lookups assume its layout holds
        // every id they search for.
        int layoutId = R.layout.yg_sdk_interction_style_6;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null: this style offers no logo view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Ad media goes into fl_empty_ad_container. The result is cast to ViewGroup, so that id
        // must name a ViewGroup in the layout or the cast throws.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_empty_ad_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null: this style shows no ad tag image.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The primary title is R.id.title. It is separate from title_2, which setNativeDate fills
        // directly.
        TextView view = (TextView) rootView.findViewById(R.id.title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getInfoView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The primary description is R.id.sub_title. It is separate from sub_title_2, which
        // setNativeDate fills directly.
        TextView view = (TextView) rootView.findViewById(R.id.sub_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getActionView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The whole bottom_container is returned as the action area, not only the tv_view button
        // that getButtonView returns.
        View view = rootView.findViewById(R.id.bottom_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.icon);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The countdown text is the view with id sceneAdSdk_count_down_close.
        TextView view = (TextView) rootView.findViewById(R.id.sceneAdSdk_count_down_close);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // The close control is a plain View, so any view type with id iv_close works here without
        // a cast.
        View view = rootView.findViewById(R.id.iv_close);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The button text view is tv_view, which sits apart from the action area returned by
        // getActionView.
        TextView view = (TextView) rootView.findViewById(R.id.tv_view);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(NativeAdRenderer<?> nativeAdData) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class binds the ad first, and the extra views below are filled after it. A null
        // ad is still passed to super before the null check skips the extra views.
        super.setNativeDate(nativeAdData);
        // With null data, nothing beyond the super call happens, so the secondary views keep
        // whatever they showed before.
        if (nativeAdData != null) {
            // 应用Icon
            ImageView ivAppIcon = (ImageView) rootView.findViewById(R.id.iv_app_icon_small);
            // The icon is loaded by Universal Image Loader, which fetches the URL and sets it on
            // the small icon view using the shared ImageLoaderUtil config.
            ImageLoader.getInstance().displayImage(nativeAdData.getIconUrl(), ivAppIcon, ImageLoaderUtil.getConfig());
            // 应用标题
            TextView titleTv = (TextView) rootView.findViewById(R.id.title_2);
            titleTv.setText(nativeAdData.getAdHeadline());
            // 应用描述
            TextView subTitleTv = (TextView) rootView.findViewById(R.id.sub_title_2);
            // Headline and body go into the title_2 and sub_title_2 views, in addition to whatever
            // the base class put into the title and sub_title views.
            subTitleTv.setText(nativeAdData.getAdBody());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569305L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
