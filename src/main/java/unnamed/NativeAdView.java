/*
 * Supplies the child views of one native ad layout to the slots that BaseAdView asks for. Each
 * getter looks up one view by resource id in rootView, a field inherited from BaseAdView, and
 * returns it unchecked. getActionView reuses the button view and getLogoView always returns null.
 * initViews wraps the banner container in an ImageBannerView and registers it through setListener,
 * so it relies on rootView already holding the inflated layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

/**
 * Every lookup except getLayoutId and getLogoView dereferences rootView, so rootView must be set
 * before any of these getters runs, or the call throws NullPointerException.
 */
public class NativeAdView extends BaseAdView {

	public NativeAdView(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public TextView getInfoView() {
		long startTime = System.currentTimeMillis();
		// findViewById returns null when the layout has no view with this id, and that null is
		// passed straight to the caller.
		TextView ad_subtitle = rootView.findViewById(R.id.ad_subtitle);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return ad_subtitle;
	}

	@Override
	public ImageView getIconView() {
		long startTime = System.currentTimeMillis();
		ImageView ad_icon = rootView.findViewById(R.id.ad_icon);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return ad_icon;
	}

	@Override
	public void initViews() {
		long startTime = System.currentTimeMillis();
		// The container is resolved at the moment initViews runs, so the ImageBannerView is bound
		// to whatever view rootView holds under that id then; a missing container reaches the
		// ImageBannerView constructor as null.
		setListener(new ImageBannerView(getBannerContainer()));
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
	}

	@Override
	public ViewGroup getBannerContainer() {
		long startTime = System.currentTimeMillis();
		// The banner container is returned as found; a layout without this id yields null here and
		// in initViews.
		ViewGroup vs = rootView
				.findViewById(R.id.advanced_view_container);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		return vs;
	}

	@Override
	public TextView getButtonView() {
		long startTime = System.currentTimeMillis();
		TextView default_btn = rootView.findViewById(R.id.default_btn);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return default_btn;
	}

	@Nullable
	@Override
	public ViewGroup getShakeContainer() {
		long startTime = System.currentTimeMillis();
		ViewGroup fl_shake_group = rootView
				.findViewById(R.id.fl_shake_group);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return fl_shake_group;
	}

	@NonNull
	@Override
	public View getActionView() {
		long startTime = System.currentTimeMillis();
		// The action and button slots resolve to the same TextView object, and each call repeats
		// the lookup done in getButtonView.
		TextView default_btn = this.getButtonView();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return default_btn;
	}

	@Override
	public ImageView getAdTagView() {
		long startTime = System.currentTimeMillis();
		ImageView ad_tag = rootView.findViewById(R.id.ad_tag);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return ad_tag;
	}

	@Override
	public int getLayoutId() {
		long startTime = System.currentTimeMillis();
		// Only the layout resource id is returned; nothing is inflated here.
		int yg_sdk_native_ad_style_1 = R.layout.yg_sdk_native_ad_style_1;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return yg_sdk_native_ad_style_1;
	}

	@Override
	public TextView getTitleView() {
		long startTime = System.currentTimeMillis();
		TextView sceneadsdk_default_ad_title = rootView
				.findViewById(R.id.sceneadsdk_default_ad_title);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return sceneadsdk_default_ad_title;
	}

	@Override
	public View getCloseButton() {
		long startTime = System.currentTimeMillis();
		// The close button is typed as a plain View, so any view class under this id is accepted.
		View close_btn = rootView.findViewById(R.id.close_btn);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return close_btn;
	}

	@Override
	public TextView getDescriptionView() {
		long startTime = System.currentTimeMillis();
		// The description slot is filled from the view with the discount_tag id, not from a
		// separate description id.
		TextView discount_tag = rootView
				.findViewById(R.id.discount_tag);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return discount_tag;
	}

	@Override
	public ImageView getLogoView() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569306L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		// This layout provides no logo view, so callers always receive null and must handle it.
		return null;
	}

}
