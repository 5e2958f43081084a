/*
 * Supplies one ad layout variant to BaseBannerView and finds its child views by id inside the
 * inherited rootView. Each view getter is a plain findViewById call on rootView, so rootView must
 * already hold the layout named by getLayoutId before any getter runs. A lookup gives null when
 * that layout lacks the id. The button and the clickable action area resolve to the same view. The
 * image style is fixed, and no logo view is provided.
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
 * Keeps no state of its own, and nothing is cached, so each getter searches rootView again on
 * every call.
 */
public class InteractionAdView2 extends BaseBannerView {
    /**
     * Passes both arguments straight to BaseBannerView and does nothing else.
     */
    public InteractionAdView2(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
		
    }
    
    /**
     * The layout named here must contain every id the getters below look up, since they search
     * only rootView.
     */
    @Override
    public int getLayoutId() {
		long startTime = System.currentTimeMillis();
		int layoutId = R.layout.yg_sdk_interction_style_3;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return layoutId;
	}

    /**
     * Gives the small icon image, or null if the layout has no little_icon id.
     */
    @Override
    public ImageView getIconView() {
		long startTime = System.currentTimeMillis();
		ImageView iconView = this.rootView.findViewById(R.id.little_icon);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return iconView;
	}

    /**
     * The view is assigned to TextView, so the view with this id must be a TextView or a
     * ClassCastException is thrown.
     */
    @Override
    public TextView getTitleView() {
		long startTime = System.currentTimeMillis();
		TextView titleView = this.rootView.findViewById(R.id.title);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return titleView;
	}

    /**
     * The description text comes from the des id.
     */
    @Override
    public TextView getInfoView() {
		long startTime = System.currentTimeMillis();
		TextView infoView = this.rootView.findViewById(R.id.des);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return infoView;
	}

	/**
	 * Uses the same btn id as getActionView, so both methods return the same view instance.
	 */
	@Override
	public TextView getButtonView() {
		long startTime = System.currentTimeMillis();
		TextView buttonView = this.rootView.findViewById(R.id.btn);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return buttonView;
	}

    @Override
    public ImageView getAdTagView() {
		long startTime = System.currentTimeMillis();
		ImageView adTagView = this.rootView.findViewById(R.id.native_interction_ad_tag);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return adTagView;
	}

    /**
     * 获取按钮区域
     */
    @NonNull
    @Override
    public View getActionView() {
		// The method is declared @NonNull, yet findViewById returns null when btn is absent, so
		// the layout must define that id.
		long startTime = System.currentTimeMillis();
		View actionView = this.rootView.findViewById(R.id.btn);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return actionView;
	}

    /**
     * 获取关闭按钮
     */
    @Override
    public View getCloseButton() {
		// Gives null if the layout has no view with this id, so code that attaches a close handler
		// must handle that case.
		long startTime = System.currentTimeMillis();
		View closeButton = this.rootView.findViewById(R.id.naive_interction_ad_close_btn);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return closeButton;
	}

    /**
     * 获取倒计时文字
     */
    @Override
    public TextView getCountdownView() {
		// The countdown text is looked up fresh on each call, so changes made to the returned view
		// act on the inflated layout itself.
		long startTime = System.currentTimeMillis();
		TextView countdownView = this.rootView.findViewById(R.id.native_interction_countdown_text);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return countdownView;
	}

	@Override
	public ViewGroup getBannerContainer() {
		// The result is assigned to ViewGroup, so the view with the banner_container id must be a
		// ViewGroup or the assignment throws ClassCastException.
		long startTime = System.currentTimeMillis();
		ViewGroup bannerContainer = this.rootView.findViewById(R.id.banner_container);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return bannerContainer;
	}

    @Override
    public int getImageStyle() {
		// This variant always returns 1 and does not check the content.
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return 1;
	}

	@Override
	public ImageView getLogoView() {
		// This variant has no logo view, so callers get null and must handle the missing logo.
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569303L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return null;
	}
}
