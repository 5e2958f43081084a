/*
 * An interaction-style ad view on `BaseBannerView` whose layout is `yg_sdk_interction_style_11`.
 * Its getters look up child views in `rootView` by id and hand them to the base class to fill with
 * ad content. The bottom button is cached, pulses with an endless scale animation, serves as the
 * action view and shows the ad source text once data arrives. The title, icon and logo slots
 * return null and the image style is reported as 1. Each getter times its lookup and prints only
 * past a fixed threshold.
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

public class InteractionAdView extends BaseBannerView {

    /**
     * Cached in the constructor because both the animation and `setNativeDate` need it;
     * `getButtonView` looks the same id up again instead of using this field.
     */
    private final TextView bottomButton;

    public InteractionAdView(Context context, ViewGroup parent) {
        super(context, parent);
        // `rootView` is read directly after the base constructor, so it must already hold the
        // inflated layout at this point.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // 添加呼吸动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scales from 90% to 100% on both axes around the view's centre (pivot 0.5 relative to
        // itself). `REVERSE` with -1 repeats runs 0.9→1.0→0.9 without end, each leg lasting 200
        // ms, so one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // `setAnimation` attaches the animation to the button so it is drawn with it, and `start`
        // then sets it to begin running.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();
        // The info slot is filled by the sub-title view; there is no separate title view in this
        // layout.
        TextView view = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No icon view is offered, so the base class gets null for the icon slot.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The ad content container is a dedicated child of the root, not the root itself.
        ViewGroup view = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        // The same id as the cached `bottomButton`, so a fresh lookup yields the button that
        // `getActionView` returns.
        TextView view = rootView.findViewById(R.id.bottom_btn);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getActionView() {
        long startTime = System.currentTimeMillis();
        // The cached field is returned here, not a new lookup.
        View view = this.bottomButton;
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // The ad tag is an image view found by id in the inflated layout.
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The base class uses this id to choose which layout becomes `rootView`.
        int layoutResID = R.layout.yg_sdk_interction_style_11;
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutResID;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No title view is offered; title text has nowhere to go in this layout.
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        // The countdown is shown in a dedicated text view found by id.
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close control is looked up by id on every call rather than cached.
        View view = rootView.findViewById(R.id.close_btn);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer<?> data) {
        long startTime = System.currentTimeMillis();
        // The base class receives the data first, and only then is the button text overwritten
        // with the ad source. With null data the button keeps the text it has from the layout.
        super.setNativeDate(data);
        if (data != null) {
            bottomButton.setText(data.getAdSource());
        }
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569301L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
