/*
 * Supplies the views of one native ad layout to BaseBannerView, finding each by id in rootView,
 * which the superclass sets up before this constructor body runs. The constructor gives the bottom
 * button an endless pulsing scale animation, and most getters look their view up afresh on every
 * call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionView extends BaseBannerView {

    private final TextView bottomButton;

    public NativeInteractionView(Context context, ViewGroup container) {
        super(context, container);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% around the button's own center; with REVERSE and INFINITE
        // repeat, each 200 ms pass flips direction, so one grow-and-shrink cycle takes 400 ms and
        // never stops by itself.
        float fromX = 0.9f, toX = 1.05f, fromY = 0.9f, toY = 1.05f,
                pivotXValue = 0.5f, pivotYValue = 0.5f;
        int pivotXType = Animation.RELATIVE_TO_SELF, pivotYType = Animation.RELATIVE_TO_SELF;
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        int repeatCount = Animation.INFINITE, repeatMode = Animation.REVERSE;
        animation.setRepeatMode(repeatMode);
        animation.setRepeatCount(repeatCount);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        long duration = 200;
        animation.setDuration(duration);
        bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getInfoView() {
        // findViewById runs on each call, so a layout lacking this id yields null here.
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getButtonView() {
        return bottomButton;
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @NonNull
    @Override
    public View getActionView() {
        // The action target is the same animated bottom button, which must exist in the layout for
        // the @NonNull promise to hold.
        return getButtonView();
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_8;
    }

    @Override
    public ImageView getLogoView() {
        // Always null, so callers get no logo view from this class.
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }
}
