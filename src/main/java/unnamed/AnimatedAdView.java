/*
 * An interstitial ad view built on BaseBannerView that animates its fixed layout and hands the
 * base class the child views it binds ad content into. The constructor starts a spinning
 * background and a pulsing button once the base constructor has made rootView available. Most
 * getters look their view up by id on each call, but the button is found once and kept in a field.
 * initRenderer ties a countdown updater to the countdown view, and setNativeDate lets the base
 * class bind the ad first, then overwrites the button label with the ad source text.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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

/**
 * 插屏-跳动的按钮
 */
public class AnimatedAdView extends BaseBannerView {
    /**
     * Found once in the constructor and shared by getButtonView, getActionView and setNativeDate;
     * it stays null when the layout has no ad_btn view, which is why the constructor and
     * setNativeDate check it first.
     */
    private TextView adButton;

    public AnimatedAdView(Context context, ViewGroup parent) {
        // Has to come first, since every lookup below reads rootView right after it returns.
        super(context, parent);

        // 背景
        View lightView = rootView.findViewById(R.id.light_bg);
        if (lightView != null) {
            // Pivots of 0.5 relative to the view itself put the centre of rotation in the middle,
            // so the light spins in place, taking 3000 ms per full turn at a steady speed because
            // of the linear interpolator, and it never stops.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightView.startAnimation(rotateAnimation);
        }

        // 按钮
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales both axes from 70% to 105% about the centre. With REVERSE and INFINITE
            // repeats, each 200 ms pass is followed by one back, so one full grow-and-shrink takes
            // 400 ms and eases at both ends.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation to the button, so start() is needed to give
            // it a start time and run it.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public TextView getInfoView() {
        long start = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return container;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        TextView adButton1 = adButton;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return adButton1;
    }

    /**
     * The same value, 1, for every instance; nothing in this class changes it.
     */
    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return 1;
    }

    @NonNull
    @Override
    public View getActionView() {
        long start = System.currentTimeMillis();
        TextView adButton1 = adButton;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return adButton1;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_5;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    /**
     * Ties the countdown updater to the view that getCountdownView finds, looked up when this
     * method runs.
     */
    @Override
    public void initRenderer() {
        long start = System.currentTimeMillis();
        setRenderer(new CountdownTextUpdater(getCountdownView()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * This layout has no title view, so callers get null and must cope with it.
     */
    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        TextView countdownView = rootView.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return countdownView;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View closeButton = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return closeButton;
    }

    /**
     * No logo view in this layout; always null.
     */
    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer<?> adRenderer) {
        long start = System.currentTimeMillis();
        // Runs first, so the base class binds the ad before the button label below is replaced.
        super.setNativeDate(adRenderer);
        String adSource = adRenderer.getAdSource();
        // Labels of two characters or fewer leave the button text as the base class set it. For
        // example, "AB" is skipped and "ABC" is used.
        if (adButton != null && adSource != null && adSource.length() > 2) {
            adSource = adRenderer.getAdSource().replaceAll(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            // 去掉末尾的换行
            if (adSource.lastIndexOf("\n") == adSource.length() - 1) {
                // Removes one trailing newline only. For example, "ABC\n" has lastIndexOf 3, which
                // equals length 4 minus 1, so it becomes "ABC"; a text ending in "\n\n" keeps one
                // newline.
                adSource = adSource.substring(0, adSource.length() - 1);
            }
            adButton.setText(adSource);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569303L)
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes the countdown number into the text view held by the WeakTextViewHolder base,
     * rendering it as HTML and hiding the view when the number turns negative.
     */
    public static class CountdownTextUpdater extends WeakTextViewHolder {
        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int countdownMillis) {
            long start = System.currentTimeMillis();
            TextView textView = getTextView();
            // getTextView may return null, and then no text is written.
            if (textView != null) {
                textView.setText(Html.fromHtml(String.format(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), countdownMillis)));
            }
            // The text is set before this check, so a negative value is formatted once and then
            // the view is hidden.
            if (countdownMillis < 0) {
                ViewUtils.hide(textView);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569303L)
                System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
