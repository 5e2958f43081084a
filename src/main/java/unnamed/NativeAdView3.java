/*
 * Describes a native ad layout for BaseAdView. It returns the layout resource to inflate and uses
 * the whole root view as the click target. The icon is looked up inside that root, and every other
 * slot (title, info, button, logo, ad tag, close button, banner container) returns null.
 * getActionView and getIconView read the inherited rootView, so they need it set before they are
 * called, or findViewById would throw. Each method measures its own run time with
 * System.currentTimeMillis and prints the elapsed milliseconds, plus a decoded suffix, only when
 * that value passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView3 extends BaseAdView {
    /**
     * Passes the context and the parent container unchanged to BaseAdView.
     */
    public NativeAdView3(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void initViews() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // This resource id decides which views the findViewById lookups below can find.
        int layoutResId = R.layout.yg_sdk_native_ad_style_24;
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null return gives this layout no separate banner container.
        return null;
    }

    @NonNull
    @Override
    public View getActionView() {
        long start = System.currentTimeMillis();
        // The entire root acts as the click area. The @NonNull contract relies on rootView being
        // non-null at this point.
        ViewGroup clickView = this.rootView;
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here, and in the getters below, means this layout supplies no such view.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // findViewById returns null if the inflated layout has no view with this id.
        ImageView imageView = rootView.findViewById(R.id.iv_ad_icon);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getInfoView() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717569309L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
