/*
 * Binds a native ad style that carries a marquee view to its layout, giving the base view each
 * slot it asks for by resource-id lookup in rootView. The constructor hides the marquee, and
 * setAttached then shows it while the ad is attached and hides it when detached, after the base
 * class has handled the change. initViews wraps the banner container in an ImageBannerView and
 * registers it as the listener. The icon, info and logo slots return null, while the button and
 * action slots resolve to the same view.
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
 * 含有轮播图的样式
 */
public class NativeAdView7 extends BaseAdView {

    /**
     * Found once in the constructor and kept, unlike the other views, which are looked up on every
     * call.
     */
    private final View adMarqueeView;

    public NativeAdView7(Context mContext, ViewGroup rootView) {
        super(mContext, rootView);
        // The marquee is searched in the root view held by the base class, after super has run.
        adMarqueeView = this.rootView.findViewById(R.id.adMarqueeView);
        // The layout may lack the marquee, in which case the field stays null and nothing is
        // hidden here.
        if (adMarqueeView != null) {
            ViewUtils.hide(adMarqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // Each getter searches the view tree on every call; findViewById yields null when the id
        // is absent from the layout.
        TextView view = rootView.findViewById(R.id.tv_ad_title);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // No lookup is made; this style always reports no icon view.
        return null;
    }

    @Override
    public void initViews() {
        long start = System.currentTimeMillis();
        // The banner wraps the container found by getBannerContainer, which is looked up afresh at
        // this point.
        setListener(new ImageBannerView(getBannerContainer()));
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup view = rootView.findViewById(R.id.fl_ad_img);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_ad_btn);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // Marked nullable: the result is null whenever the layout has no fl_shake_group.
        ViewGroup view = rootView.findViewById(R.id.fl_shake_group);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public void setAttached(boolean visible) {
        long start = System.currentTimeMillis();
        // The base class handles attachment first; the marquee's visibility then follows the same
        // flag, shown while attached and hidden otherwise.
        super.setAttached(visible);
        // 广告轮播
        if (visible) {
            ViewUtils.show(adMarqueeView);
        } else {
            ViewUtils.hide(adMarqueeView);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getActionView() {
        long start = System.currentTimeMillis();
        // Same id as getButtonView, so the button and the action target are one view.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.iv_tag);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_8;
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getInfoView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Like the icon and logo getters, returns null without a lookup.
        return null;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // The description slot is filled by the discount_tag view rather than a separate
        // description id.
        TextView view = rootView.findViewById(R.id.discount_tag);
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712717569313L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }
}
