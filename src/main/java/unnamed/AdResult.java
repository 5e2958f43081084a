/*
 * Describes a rendered ad view: its layout id and context, its root and banner container, and the
 * text, image, action and close views an ad is bound into. setNativeDate hands it the ad data, and
 * three boolean setters switch its states.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** An ad view: the layout an ad's data is rendered into, and the views it holds. */
public interface AdResult {
    int getLayoutId();

    Context getContext();

    <T extends ViewGroup> T getRootView();

    ViewGroup getBannerContainer();

    TextView getTitleView();

    TextView getDescriptionView();

    TextView getButtonView();

    ImageView getIconView();

    ImageView getAdTagView();

    ImageView getLogoView();

    View getActionView();

    View getCloseButton();

    void setNativeDate(NativeAdRenderer<?> nativeAd);

    void setAttached(boolean attached);

    void setInteractive(boolean interactive);

    void setHighlighted(boolean highlighted);
}
