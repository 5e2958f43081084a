/*
 * Supplies a native-ad layout to BaseAdView and hands back the child views this style uses, each
 * found by id inside rootView. The ad tag, title, subtitle, banner container and shake container
 * are looked up, while logo, icon, button and close button are returned as null and the whole
 * rootView serves as the action view. initViews wraps the banner container in an ImageBannerView
 * and registers it through setListener. Every method also reads the clock around its work and
 * prints the elapsed milliseconds only when they exceed a fixed constant, which never changes what
 * it returns.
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

public class NativeAdStyle17View extends BaseAdView {

    public NativeAdStyle17View(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * The getters below find their views by id in rootView, and findViewById returns null for any
     * id that rootView does not contain, so a change to this layout must keep those ids.
     */
    @Override
    public int getLayoutId() {

        // The two clock readings only feed the print below, and the resource id is returned
        // unchanged whatever the elapsed time.
        long startTimeMillis = System.currentTimeMillis();
        int yg_sdk_native_ad_style_17 = R.layout.yg_sdk_native_ad_style_17;
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return yg_sdk_native_ad_style_17;
    }

    @Override
    public ImageView getAdTagView() {

        long startTimeMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }

    /**
     * No lookup is made, so this style always reports null for the logo.
     */
    @Override
    public ImageView getLogoView() {

        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * No lookup is made, so the icon is always null for this style.
     */
    @Override
    public ImageView getIconView() {

        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Returns null if rootView holds no view with the title id.
     */
    @Override
    public TextView getTitleView() {

        long startTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    /**
     * The info text for this style comes from the subtitle view.
     */
    @Override
    public TextView getInfoView() {

        long startTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_subtitle);
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    /**
     * No button text view is provided, so this always returns null.
     */
    @Override
    public TextView getButtonView() {

        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * This is the container that initViews hands to ImageBannerView.
     */
    @Override
    public ViewGroup getBannerContainer() {

        long startTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    /**
     * The banner is built from whatever getBannerContainer finds, so the container must already be
     * inside rootView when this runs. The new ImageBannerView is passed to setListener and is not
     * kept in a field here.
     */
    @Override
    public void initViews() {

        long startTimeMillis = System.currentTimeMillis();
        ImageBannerView imageBannerView = new ImageBannerView(getBannerContainer());
        setListener(imageBannerView);
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * No close button is provided, so this always returns null.
     */
    @Override
    public View getCloseButton() {

        long startTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * This is marked Nullable because findViewById yields null when rootView lacks the shake
     * group.
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {

        long startTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_shake_group);
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    /**
     * The NonNull promise rests on rootView itself being non-null, since the root is returned
     * directly rather than a child found by id.
     */
    @NonNull
    @Override
    public View getActionView() {

        long startTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = rootView;
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569308L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }
}
