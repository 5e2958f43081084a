/*
 * Binds the parts of native ad style 28 to views in its layout and adds a multi-colour marquee
 * view. The constructor runs the superclass setup first, which provides rootView, then configures
 * the marquee. Each getter looks its view up again in rootView on every call rather than caching
 * it. Each getter also times its own body and prints the duration only past a fixed threshold.
 * This style has no logo view, and the button view doubles as the action view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

/**
 * 原生广告样式28
 */
public class NativeAdStyle28View extends BaseAdView {

    /**
     * Held as a plain View and cast to AdMarqueeView wherever its marquee methods are needed; it
     * stays null when the layout has no view with this id.
     */
    private final View marqueeView;

    public NativeAdStyle28View(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
        // rootView is only usable here because super(context, parentContainer) has already run.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        // The null check keeps the layout's marquee optional. If a view with this id exists but is
        // not an AdMarqueeView, the cast throws ClassCastException. The second call passes two
        // arrays of three packed ARGB colour ints each.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public int getLayoutId() {
        long startTs = System.currentTimeMillis();
        // The superclass inflates this resource, and the ids looked up by the getters below must
        // exist in it, or those getters return null.
        int result = R.layout.yg_sdk_native_ad_style_28;

        long costTime = System.currentTimeMillis() - startTs;
        // Compares elapsed milliseconds with this fixed constant; the same check and message
        // appear in every method of the class.
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        long startTs = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.tv_ad_title);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getInfoView() {
        long startTs = System.currentTimeMillis();
        TextView result = (TextView) rootView.findViewById(R.id.tv_ad_desc);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTs = System.currentTimeMillis();
        ImageView result = (ImageView) rootView.findViewById(R.id.tv_ad_icon);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void initViews() {
        // Times an empty body; this style does no extra view setup beyond the constructor.
        long startTs = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAttached(boolean state) {
        long startTs = System.currentTimeMillis();
        // The superclass handles the attach state first. marqueeView is then passed to
        // ViewUtils.show for either value of state, and it may be null here.
        super.setAttached(state);
        ViewUtils.show(marqueeView);
        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getAdTagView() {
        long startTs = System.currentTimeMillis();
        ImageView result = (ImageView) rootView.findViewById(R.id.iv_tag);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTs = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTs = System.currentTimeMillis();
        // Always null, so callers get no logo view for this style.
        ImageView result = null;

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        long startTs = System.currentTimeMillis();
        // Same id as getActionView, so the button that shows text is also the view returned for
        // the ad action.
        TextView result = (TextView) rootView.findViewById(R.id.tv_ad_btn);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @NonNull
    public View getActionView() {
        long startTs = System.currentTimeMillis();
        View result = rootView.findViewById(R.id.tv_ad_btn);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long startTs = System.currentTimeMillis();
        // Returns null when the layout has no close_btn, so callers must handle a missing close
        // button.
        View result = rootView.findViewById(R.id.close_btn);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717569310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
