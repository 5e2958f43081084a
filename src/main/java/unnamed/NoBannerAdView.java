/*
 * Supplies the view lookups for an ad layout without an image area. Icon, title, subtitle, button,
 * ad tag and close button are all looked up by id in the inherited rootView. rootView itself
 * serves as the banner container, and the button view doubles as the action view. Because
 * getCloseButton can return a real view, BaseAdView.setNativeDate can show it and attach its close
 * handler. initViews and the setNativeDate override add no behaviour beyond timing.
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
 * 无图广告
 */
public class NoBannerAdView extends BaseAdView {

    /**
     * Only forwards to BaseAdView. Every getter below reads the inherited rootView.
     */
    public NoBannerAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * Returns the no-banner layout. It must contain the icon, title, sub_title, btn, ad_tag and
     * close_btn ids, or those getters return null.
     */
    @Override
    public int getLayoutId() {
        // The timestamps only feed the print check. It fires only when the elapsed milliseconds
        // exceed the constant, so it never changes a return value.
        long startTimeMillis = System.currentTimeMillis();
        int YG_SDK_native_ad_style_no_banner = R.layout.yg_sdk_native_ad_style_no_banner;
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost+StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return YG_SDK_native_ad_style_no_banner;
    }

    /**
     * Unlike BannerAdView, this class overrides the icon getter, so the renderer can get a
     * non-null icon from this layout.
     */
    @Override
    public ImageView getIconView() {
        long startTimeMillis = System.currentTimeMillis();
        ImageView icon = rootView.findViewById(R.id.icon);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public TextView getTitleView() {
        long startTimeMillis = System.currentTimeMillis();
        TextView title = rootView.findViewById(R.id.title);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * The sub_title view is the info text, so info content lands under the title.
     */
    @Override
    public TextView getInfoView() {
        long startTimeMillis = System.currentTimeMillis();
        TextView subTitle = rootView.findViewById(R.id.sub_title);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return subTitle;
    }

    /**
     * This layout has no logo, so callers receive null.
     */
    @Override
    public ImageView getLogoView() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The btn view is returned here and again by getActionView, so the button and the action view
     * are one object.
     */
    @Override
    public TextView getButtonView() {
        long startTimeMillis = System.currentTimeMillis();
        TextView btn = rootView.findViewById(R.id.btn);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    /**
     * There is no separate image area, so the whole rootView is returned as the container.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTimeMillis = System.currentTimeMillis();
        ViewGroup bannerContainer = rootView;
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    /**
     * Nothing is built here. No ImageBannerView is created and setListener is not called, unlike
     * in BannerAdView.
     */
    @Override
    public void initViews() {
        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The local is named closeButton, but the view comes from getButtonView (R.id.btn), not from
     * getCloseButton (R.id.close_btn).
     */
    @NonNull
    @Override
    public View getActionView() {
        long startTimeMillis = System.currentTimeMillis();
        TextView closeButton = getButtonView();
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    /**
     * The ad tag is an ImageView found by ad_tag. It is null if the layout lacks that id.
     */
    @Override
    public ImageView getAdTagView() {
        long startTimeMillis = System.currentTimeMillis();
        ImageView adTag = rootView.findViewById(R.id.ad_tag);

        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * A non-null result here lets BaseAdView.setNativeDate make close_btn visible and route its
     * clicks to handleAdClick.
     */
    @Override
    public View getCloseButton() {
        long startTimeMillis = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    /**
     * Only delegates to BaseAdView, so the close-button wiring there is inherited unchanged.
     */
    @Override
    public void setNativeDate(NativeAdRenderer<?> nativeAdRenderer) {
        long startTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nativeAdRenderer);
        long endTimeMillis = System.currentTimeMillis();
        long cost = (endTimeMillis - startTimeMillis);

        if (cost > 1712717569313L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
}
