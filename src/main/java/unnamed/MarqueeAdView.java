/*
 * A native ad view for one fixed layout that adds a marquee element to BaseAdView's standard
 * parts. The constructor finds the marquee, applies a style code and its colours, and hides it;
 * setAttached shows it again after the base class handles attachment. The other overrides give the
 * base class the title, button, tag, close and container views by looking them up in rootView on
 * each call, and return null for the icon, info and logo views.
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
import com.talratra.guang.pack.view.AdMarqueeView;

public class MarqueeAdView extends BaseAdView {

    /**
     * Null when the layout has no marquee element, in which case the constructor applies no style.
     */
    private final View marqueeView;

    public MarqueeAdView(Context context, ViewGroup viewGroup, int marqueeStyle) {
        super(context, viewGroup);
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(marqueeStyle);
            // Style 2 gets a two-stop single colour and style 3 gets two three-colour sets through
            // setMultiColors. Any other style keeps the view's own colours.
            if (marqueeStyle == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{ 0xffffcc00, 0xffffcc00 });
            } else if (marqueeStyle == 3) {
                ((AdMarqueeView) marqueeView).setMultiColors(
                        new int[] { 0xffff639f, 0xfff74dff, 0xff9471fd },
                        new int[] { 0xffa4f4ab, 0xfff3ff32, 0xffffa85f });
            }
            // The marquee stays hidden from construction until setAttached is called.
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();

        // Each getter runs findViewById on rootView again instead of caching, and findViewById
        // returns null when the id is absent.
        TextView result = rootView.findViewById(R.id.tv_ad_title);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout provides no icon, so the base class receives null.
        return null;
    }

    @Override
    public void initViews() {
        long startTime = System.currentTimeMillis();

        // The banner listener wraps the view returned by getBannerContainer, so that lookup must
        // find fl_ad_img in this layout.
        setListener(new ImageBannerView(getBannerContainer()));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        ViewGroup result = rootView.findViewById(R.id.fl_ad_img);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();

        // getActionView uses the same id, so this button text view is also the view used as the
        // action target.
        TextView result = rootView.findViewById(R.id.tv_ad_btn);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();

        ViewGroup result = rootView.findViewById(R.id.fl_shake_group);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setAttached(boolean isVisible) {
        long startTime = System.currentTimeMillis();

        // The base attachment logic runs first, and the marquee is then shown whatever the value
        // of isVisible.
        super.setAttached(isVisible);
        ViewUtils.show(marqueeView);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getActionView() {
        long startTime = System.currentTimeMillis();

        // Only the button is returned as the action view, unlike VideoListAdView, which returns
        // its whole root.
        View result = rootView.findViewById(R.id.tv_ad_btn);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();

        ImageView result = rootView.findViewById(R.id.iv_tag);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();

        // Every id looked up in this class must exist in this layout.
        int result = R.layout.yg_sdk_native_ad_style_11;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No info text view exists in this layout, so null is returned.
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();

        View result = rootView.findViewById(R.id.close_btn);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view is supplied for this style.
        return null;
    }

    /** The plain marquee (style 1, AdMarqueeView's default). */
    public MarqueeAdView(Context context, ViewGroup viewGroup) {
        // Passes style code 1, so neither colour branch in the main constructor runs.
        this(context, viewGroup, 1);
    }
}
