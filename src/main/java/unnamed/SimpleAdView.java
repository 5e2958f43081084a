/*
 * A simple feed-style native ad view that maps ids in one fixed layout onto the views BaseAdView
 * binds ad content into. Each getter searches rootView by id on every call and caches nothing.
 * initViews puts an ImageBannerView on the banner container, and the action view is the same
 * default button that getButtonView returns. Logo lookups give null because this layout has no
 * logo view.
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
 * 信息流简易布局
 */
public class SimpleAdView extends BaseAdView {
    public SimpleAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * The subtitle view acts as the info text here.
     */
    @Override
    public TextView getInfoView() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return imageView;
    }

    /**
     * Calls getBannerContainer, so rootView must already hold the inflated layout when this runs;
     * the ImageBannerView is built around advanced_view_container.
     */
    @Override
    public void initViews() {
        long start = System.currentTimeMillis();
        setListener(new ImageBannerView(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return container;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        TextView adButton = rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return adButton;
    }

    /**
     * Marked nullable: the caller must handle a null result if the layout has no fl_shake_group
     * view.
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        ViewGroup shakeContainer = rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return shakeContainer;
    }

    /**
     * Calls getButtonView rather than holding a field, so each call repeats the lookup and returns
     * the same default_btn view.
     */
    @NonNull
    @Override
    public View getActionView() {
        long start = System.currentTimeMillis();
        TextView defaultButton = getButtonView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return defaultButton;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return imageView;
    }

    /**
     * Every other id in this class is looked up in this layout, so changing it means the new
     * layout must keep those ids.
     */
    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return closeButton;
    }

    /**
     * The description slot is filled by the discount_tag view.
     */
    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return textView;
    }

    /**
     * No logo view in this layout; always null.
     */
    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569308L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

}
