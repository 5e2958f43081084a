/*
 * Supplies one native-ad layout to BaseAdView. getLayoutId names the layout, and the getters look
 * up its children in the inherited rootView. Those lookups work only once that field holds the
 * inflated layout. initViews attaches an ImageBannerView to the image container. Logo, icon and
 * close-button getters return null, so this style supplies no view for them. The title view
 * doubles as the button view, and the whole root is returned as the action view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle18View extends BaseAdView {

    public NativeAdStyle18View(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Resource id of the layout the getters search. A getter whose id is absent from this layout
     * gets null from findViewById.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_18;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Wraps the container from getBannerContainer in an ImageBannerView and registers it through
     * setListener. A null rootView would throw here during the container lookup.
     */
    @Override
    public void initViews() {
        long currentTime = System.currentTimeMillis();
        setListener(new ImageBannerView(this.getBannerContainer()));
        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This layout has no logo view: always returns null, so callers must handle its absence.
     */
    @Override
    public ImageView getLogoView() {
        long timeElapsed = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timeElapsed;
        if (duration > 1712717569308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Searches rootView on every call; nothing is cached, so repeated calls repeat the lookup.
     */
    @Override
    public TextView getTitleView() {
        long currentTime = System.currentTimeMillis();
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long elapsedTime = System.currentTimeMillis() - currentTime;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tvTitle;
    }

    /**
     * The image area that initViews hands to ImageBannerView.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long timeStart = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.fl_ad_img);
        long timeElapsed = System.currentTimeMillis() - timeStart;
        if (timeElapsed > 1712717569308L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Text beside the ad icon, returned as the info view.
     */
    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();
        TextView adIconNameTextView = rootView.findViewById(R.id.tv_ad_icon_name);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adIconNameTextView;
    }

    /**
     * The tag image from the layout, looked up fresh on each call.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_tag);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Always returns null: this style supplies no icon view.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always returns null: this style has no close button.
     */
    @Override
    public View getCloseButton() {
        long timeStart = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - timeStart;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Delegates to getTitleView, so button and title are the same TextView, and text set through
     * either getter lands on that one view.
     */
    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView textView = getTitleView();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getActionView() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = this.rootView;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569308L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }
}
