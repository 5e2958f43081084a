/*
 * Supplies BaseBannerView with the child views of one layout, each looked up from rootView by
 * resource id, and starts two endless animations in the constructor: a slow spin on a light view
 * and a quick pulse on the bottom button. The bottom button serves as both the button view and the
 * action view, and setNativeDate replaces its text with a cleaned-up ad source string.
 * initRenderer wraps the countdown text view in a CountdownUpdater so countdown values turn into
 * text, while getTitleView and getLogoView return null. The constructor reads rootView right after
 * super, so the base constructor must already have set it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionView2 extends BaseBannerView {
    /**
     * Looked up once in the constructor and reused by getButtonView, getActionView and
     * setNativeDate, so all three act on the same TextView instance.
     */
    private final TextView bottomButton;

    public NativeInteractionView2(Context context, ViewGroup parent) {
        super(context, parent);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // light only hosts the rotation below; if the layout lacks fo_light, findViewById returns
        // null and startAnimation on it throws a NullPointerException.
        View light = rootView.findViewById(R.id.fo_light);

        //启动旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Pivots of 0.5 relative to self spin the view about its own centre; 6000 ms per full turn
        // is 60 degrees per second, and the linear interpolator keeps that rate steady instead of
        // easing at each lap.
        rotate.setDuration(6000);
        // -1 equals Animation.INFINITE, so no end to the spin is set here.
        rotate.setRepeatCount(-1);
        rotate.setInterpolator(new LinearInterpolator());
        light.startAnimation(rotate);

        //启动放大缩小动画
        ScaleAnimation sa = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With REVERSE and 200 ms, each cycle grows from 90% to 105% of size and then shrinks
        // back, giving one full pulse every 400 ms about the centre, so the button stays in place.
        sa.setRepeatMode(ScaleAnimation.REVERSE);
        sa.setRepeatCount(-1);
        sa.setInterpolator(new AccelerateDecelerateInterpolator());
        sa.setDuration(200);
        // setAnimation only attaches the animation, so start() is called next to run it;
        // startAnimation would do both steps in one call.
        bottomButton.setAnimation(sa);
        sa.start();
    }

    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getActionView() {
        long startTime = System.currentTimeMillis();
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutResId = R.layout.yg_sdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public void initRenderer() {
        long startTime = System.currentTimeMillis();
        setRenderer(new CountdownUpdater(getCountdownView()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer<?> ad) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(ad);
        String adSource = ad.getAdSource();
        if (null != this.bottomButton) {
            // A source of one or two characters, such as "ab", fails length > 2 and is left
            // unused.
            if (null != adSource && adSource.length() > 2) {
                // Reads getAdSource again rather than the local copy; replaceAll treats its first
                // argument as a regular expression.
                adSource = ad.getAdSource().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only one trailing newline is removed: "A\n\n" becomes "A\n".
                if (adSource.lastIndexOf("\n") == adSource.length() - 1) {
                    adSource = adSource.substring(0, adSource.length() - 1);
                }
                this.bottomButton.setText(adSource);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns countdown ticks into text; it fetches the TextView from its base class on every update
     * and writes nothing when that returns null.
     */
    public static class CountdownUpdater extends WeakTextViewHolder {
        public CountdownUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int value) {
            long startTime = System.currentTimeMillis();
            TextView countdownTextView = getTextView();
            if (null != countdownTextView) {
                if (value > 0) {
                    countdownTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
                } else {
                    countdownTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569304L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
