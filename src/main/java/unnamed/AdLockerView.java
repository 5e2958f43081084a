/*
 * Supplies the views of one native ad layout to the BaseAdView base class. getLayoutId names the
 * layout resource, and most getters find one child of rootView by resource id, so rootView must be
 * set before any getter runs, or the lookup throws NullPointerException. initViews wraps the
 * container from getBannerContainer in an ImageBannerView and registers it through setListener.
 * getActionView returns the same object as getButtonView, and getLogoView returns null. Every
 * method reads the millisecond clock before and after its work and prints only if the difference
 * exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdLockerView extends BaseAdView {

    /**
     * Passes both arguments straight to BaseAdView, and this class adds no fields of its own.
     */
    public AdLockerView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getInfoView() {
        final long start = System.currentTimeMillis();
        // findViewById returns null when the inflated layout has no view with this id, and that
        // null is returned unchanged.
        TextView view = rootView.findViewById(R.id.des);
        final long elapsed = System.currentTimeMillis() - start;
        // elapsed is the difference of two currentTimeMillis readings, and it is tested against
        // the constant as it stands, so the returned view does not depend on the branch.
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        final long start = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.icon);
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void initViews() {
        final long start = System.currentTimeMillis();
        // This calls getBannerContainer, so initViews also needs rootView in place; a missing
        // banner_container would hand null to the ImageBannerView constructor.
        setListener(new ImageBannerView(getBannerContainer()));
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long start = System.currentTimeMillis();
        // The container lookup is shared by this getter and initViews, so both see the same
        // ViewGroup for as long as rootView holds it.
        ViewGroup view = rootView.findViewById(R.id.banner_container);
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        final long start = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.btn);
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getActionView() {
        final long start = System.currentTimeMillis();
        // Delegating to getButtonView makes the action view and the button view one object, so
        // changing the button id changes both.
        TextView view = getButtonView();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        final long start = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.ad_tag);
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        final long start = System.currentTimeMillis();
        // Only the resource id is returned, because no inflation happens in this method.
        int layoutId = R.layout.yg_sdk_native_ad_style_locker2;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        final long start = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.title);
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        final long start = System.currentTimeMillis();
        // The lookup is typed as View rather than ImageView, so any widget kind with id close_btn
        // fits.
        View view = rootView.findViewById(R.id.close_btn);
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        final long start = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No lookup is made, so every call yields null and callers must cope with having no logo
        // view.
        return null;
    }
}
