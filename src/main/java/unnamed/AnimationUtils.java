/*
 * Builds ready-made view animations and starts a few property animations for Android views. The
 * create methods each assemble a view AnimationSet and return it without starting it, so the
 * caller passes it to a view's startAnimation. animateHeight, animateTextFlip and shake start
 * their animation straight away on the view they are given. makeSceneTransitionOptions returns an
 * options Bundle for launching an activity with a shared-element transition. The only state shared
 * between methods is the static interpolators, which are stateless and reused across calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画辅助类
 */
public class AnimationUtils {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * The class holds only static helpers, so constructing it throws
     * UnsupportedOperationException.
     */
    public AnimationUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 弹入动画
     */
    public static AnimationSet createPopInAnimation(Context context) {
        // Fades from fully transparent to opaque in 100 ms while scaling from 80% to full size
        // about the view's centre in 150 ms, so the whole set finishes after 150 ms.
        long start = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // The interpolator is set on the set itself rather than on each child animation.
        animationSet.setInterpolator(new BounceInterpolator());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * 上滑入动画
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // Moves the view from one full view height below its place (Y delta 1.0 relative to
        // itself) up to its resting position, with no horizontal movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * 弹出动画
     */
    public static AnimationSet createPopOutAnimation(Context cx) {
        long start = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(cx, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // This is the reverse of the pop-in: it fades to transparent and shrinks to 80% about the
        // centre, over the same 100 ms and 150 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new OvershootInterpolator());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return set;
    }

    /**
     * 等比例拉伸动画
     */
    public static AnimationSet createScaleFillAnimation(Context cx) {
        long start = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(cx, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Only the scale animation is added to the set: it grows from half size to full size about
        // the centre over three seconds.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        // fillAfter keeps the full-size end state once the animation stops, and fillBefore(false)
        // leaves the view untransformed before it starts.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnimation);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return set;
    }

    /**
     * View的高度动画
     */
    public static void animateHeight(final View view, final int height, long animDuration, Animator.AnimatorListener listener) {
        long start = System.currentTimeMillis();
        // The start height is read once, at call time, so the view should already be laid out or
        // this will be 0.
        final int startHeight = view.getHeight();
        // The animator runs over the integers 1 to 100 and the listener turns each value into a
        // fraction; because the range starts at 1, the first frame already applies 1% of the
        // change.
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long innerStart = System.currentTimeMillis();
                // Example: startHeight 200, target 400, animated value 50 gives fraction 0.5, and
                // IntEvaluator returns 200 + 0.5 * 200 = 300.
                float fraction = (float) ((int) animation.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, height);
                // Changing the layout params alone has no visible effect; requestLayout makes the
                // new height take effect on the next layout pass.
                view.requestLayout();
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712717569592L)
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // The listener is optional; a null listener is skipped instead of being added.
        if (listener != null) {
            anim.addListener(listener);
        }

        anim.setDuration(animDuration).start();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        long start = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // This mirrors the slide-up: the view moves from its place down by one full view height
        // over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * 对象变换形状动画
     */
    public static Bundle makeSceneTransitionOptions(Activity activity, View view, String name) {
        long start = System.currentTimeMillis();
        // With a null view the list stays empty, and an options Bundle is still built from an
        // empty shared-element array.
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (view != null) {
            pairs.add(Pair.create(view, name));
        }
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                (Pair<View, String>[]) pairs.toArray(new Pair[pairs.size()])).toBundle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bundle;
    }

    /**
     * 文本翻滚动画
     */
    public static void animateTextFlip(final TextView tv, final AnimatorListenerAdapter listener) {
        long start = System.currentTimeMillis();
        AnimatorSet animSet = new AnimatorSet();

        // The first stage animates its property from 0 to 360 over 250 ms and speeds up as it
        // goes.
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360.0f);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        // Both grow animators take their property from 0.2 to 1.0 over 250 ms with the shared
        // overshoot interpolator, so the value briefly passes 1.0 before settling.
        ObjectAnimator growAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        growAnimator.setDuration(250);
        growAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator growAnimatorWithListener = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        growAnimatorWithListener.setDuration(250);
        growAnimatorWithListener.setInterpolator(overshootInterpolator);
        // Only this animator carries the caller's listener, so its callbacks report on the grow
        // stage and not on the first stage.
        growAnimatorWithListener.addListener(listener);

        // The two grow animators run together once the lead animator ends, so the whole sequence
        // lasts about 500 ms.
        animSet.play(growAnimator).with(growAnimatorWithListener).after(leadAnimator);
        animSet.start();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 控件抖动动画
     */
    public static void shake(View shakeTarget) {
        long start = System.currentTimeMillis();
        final int MAX_OFFSET = 5;
        // The offsets are absolute pixels: the view moves from 0 to 5 px left on the X axis and
        // does not move vertically.
        TranslateAnimation tlt = new TranslateAnimation(
                0, -MAX_OFFSET, 0, 0
        );
        tlt.setInterpolator(new OvershootInterpolator());
        tlt.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms passes (0 to -5, back to 0, to -5, back
        // to 0), so the view ends where it started after about 400 ms.
        tlt.setRepeatCount(3);
        tlt.setRepeatMode(Animation.REVERSE);
        shakeTarget.startAnimation(tlt);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569592L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
