/*
 * Supplies BaseAdView with the views of one inflated ad layout: getLayoutId names the layout, and
 * most getters look up the title, description, icon, tag, click area and banner container by id in
 * rootView. initViews builds an ImageBannerView on the banner container with image style 2 and
 * hands it to setListener. The call-to-action button is restyled on every getButtonView call from
 * the gradientColors and textColor fields, so the two setters only take effect on a later
 * getButtonView call. No close button or logo view is provided; both getters return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class BannerAdImpl extends BaseAdView {


    /**
     * Default button gradient; getButtonView only draws a gradient when this holds more than one
     * color.
     */
    private int[] gradientColors = new int[] {
            -703155,
            -3656204,
    };
    /**
     * Button text color, parsed by Color.parseColor when the instance is created.
     */
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    public BannerAdImpl(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getInfoView() {
        long l = System.currentTimeMillis();
        TextView res = rootView.findViewById(R.id.ad_des);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    @Override
    public ImageView getIconView() {
        long l = System.currentTimeMillis();
        ImageView res = rootView.findViewById(R.id.ad_icon);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    public void setTextColor(int textColor) {
        long l = System.currentTimeMillis();
        this.textColor = textColor;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    @Override
    public void initViews() {
        long l = System.currentTimeMillis();
        // The container comes from rootView by id, so rootView must already hold the inflated
        // layout before initViews runs.
        ImageBannerView imageBannerView = new ImageBannerView(getBannerContainer());
        // The style is set before setListener passes the banner on, so the listener sees a fully
        // configured view.
        imageBannerView.setImageStyle(getImageStyle());
        setListener(imageBannerView);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        ViewGroup res = rootView.findViewById(R.id.ad_view_container);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }


    @Override
    public TextView getButtonView() {
        long l = System.currentTimeMillis();
        TextView buttonView = rootView.findViewById(R.id.ad_btn);
        if (gradientColors != null && gradientColors.length > 1) {
            // Colors run from bottom-left to top-right; the 22 dp corner radius is converted to
            // pixels by DensityUtils.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(22.0f));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // A new drawable is built on every call, replacing any background set on the button
            // before.
            buttonView.setBackground(gradientDrawable);
        }
        // A value of 0 counts as unset, so setTextColor(0) leaves the layout's own text color in
        // place instead of making the text transparent.
        if (textColor != 0) {
            buttonView.setTextColor(textColor);
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return buttonView;
    }


    public void setGradientColors(int[] gradientColors) {
        long l = System.currentTimeMillis();
        // Arrays of two or more colors are kept by reference, so later changes by the caller show
        // up on the next getButtonView call.
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1) {
            // A single color is doubled, e.g. {c} becomes {c, c}, which getButtonView accepts and
            // draws as a solid fill; null or empty input keeps the previous colors.
            this.gradientColors = new int[] { gradientColors[0], gradientColors[0], };
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    @Override
    @NonNull
    public View getActionView() {
        long l = System.currentTimeMillis();
        // Declared @NonNull, yet findViewById returns null if the layout has no click_view id.
        View res = rootView.findViewById(R.id.click_view);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    @Override
    public ImageView getAdTagView() {
        long l = System.currentTimeMillis();
        ImageView res = rootView.findViewById(R.id.ad_tag);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    @Override
    public int getLayoutId() {
        long l = System.currentTimeMillis();
        // The getters below look up ids inside this layout, so they must all exist in it for
        // lookups to return views.
        int yg_sdk_video_draw_style_layout = R.layout.yg_sdk_video_draw_style_layout;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return yg_sdk_video_draw_style_layout;
    }

    @ImageStyle
    public int getImageStyle() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Fixed style 2, which initViews applies to the ImageBannerView.
        return 2;
    }

    @Override
    public TextView getTitleView() {
        long l = System.currentTimeMillis();
        TextView res = rootView.findViewById(R.id.ad_title);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    @Override
    public View getCloseButton() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Callers must handle null, since this layout offers no close button.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569315L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Callers must handle null, since no logo view is supplied.
        return null;
    }


}
