/*
 * A native ad view on `BaseAdView` whose layout is `yg_sdk_native_ad_style_22`. Only the icon and
 * the close button are looked up by id. The whole `rootView` serves as both the banner container
 * and the action view. The info, button, title, ad tag and logo slots return null, so the base
 * class has nothing to bind for them. Each getter only adds a timing check that prints past a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView2 extends BaseAdView {

    public NativeAdView2(Context context, ViewGroup parent) {
        // The constructor adds nothing beyond the base class; views are found lazily by the
        // getters.
        super(context, parent);
    }

    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No info view, so this layout carries no secondary text.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon is the one content image looked up by id in this layout.
        ImageView view = rootView.findViewById(R.id.iv_ad_icon);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public void initViews() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The content container is the layout root itself, so ad content is bound against the
        // entire view, unlike layouts that use a dedicated child container.
        ViewGroup viewGroup = this.rootView;
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No button view exists, even though `getActionView` returns a non-null view.
        return null;
    }

    @NonNull
    @Override
    public View getActionView() {
        long startTime = System.currentTimeMillis();
        // The entire root is reported as the action view, rather than a single button.
        ViewGroup viewGroup = this.rootView;
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No ad tag image is offered by this layout.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The base class uses this id to choose which layout becomes `rootView`.
        int layoutResID = R.layout.yg_sdk_native_ad_style_22;
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutResID;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No title view is offered.
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close control is looked up by id on each call; it is the only control in this layout
        // found that way.
        View view = rootView.findViewById(R.id.close_btn);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569309L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No logo view is offered.
        return null;
    }
}
