/*
 * Supplies a BaseAdView with the views of the yg_sdk_native_ad_style_6 layout, each found by id in
 * the inherited rootView. initViews wraps the banner container, fl_ad_img, in an ImageBannerView
 * and installs it as the listener. The action view is the same view as the button, so only that
 * button acts as the click target. Unlike NativeAdStyle6View, this style has an ad tag view but
 * still no logo.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyleView extends BaseAdView {

    @Override
    public void initViews() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer is called here, so rootView must already be inflated when initViews
        // runs. Otherwise findViewById is called on null.
        setListener(new ImageBannerView(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public NativeAdStyleView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class uses this id to build rootView, and every lookup below expects its ids.
        int layoutId = R.layout.yg_sdk_native_ad_style_6;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null: this layout has no logo slot.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Ad images go into fl_ad_img, which the ImageBannerView set up in initViews wraps.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike the style 6 view, this layout provides an ad tag image, with id ad_tag.
        ImageView view = (ImageView) rootView.findViewById(R.id.ad_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.ad_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getInfoView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description text lives in des_tv.
        TextView view = (TextView) rootView.findViewById(R.id.des_tv);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The call-to-action text is the view with id btn. getActionView reuses it.
        TextView view = (TextView) rootView.findViewById(R.id.btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getActionView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to getButtonView, so the action area and the button are one view. It is
        // non-null only if the layout contains btn.
        TextView view = getButtonView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The app icon is icon_img, cast to ImageView.
        ImageView view = (ImageView) rootView.findViewById(R.id.icon_img);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // The close control is close_btn, returned as a plain View without a cast.
        View view = rootView.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569312L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
