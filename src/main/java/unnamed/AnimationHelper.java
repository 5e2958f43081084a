/*
 * Builds reusable view animations and starts a few directly: bounce-in, scale-out, slide, pulse
 * and shake effects, an animated height change, a three-step text animation, and options for a
 * shared-element activity transition. The create methods only return a configured AnimationSet
 * that the caller must start on a view. animateHeight, playTextAnimation and shake start their
 * animations themselves. The interpolators are static fields shared by every call.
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
 * 自定义动画效果
 */
public class AnimationHelper {


    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 gives a much stronger overshoot than the default-tension OvershootInterpolator
     * used in createScaleOut. It is shared by both animators in playTextAnimation.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.f);


    /**
     * Instantiation always throws UnsupportedOperationException, so every member is reached
     * statically.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Fades from transparent to opaque in 100 ms while scaling from 80% to full size around the
     * view centre in 150 ms, with a bounce easing set on the whole set.
     */
    public static AnimationSet createBounceIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation animAlphaIn = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation animScaleIn = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animAlphaIn.setDuration(100);
        animScaleIn.setDuration(150);
        animationSet.addAnimation(animAlphaIn);
        animationSet.addAnimation(animScaleIn);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }


    /**
     * Translates the view from one full own-height below its place (Y offset 1.0 relative to self)
     * up to its resting position over 250 ms.
     */
    public static AnimationSet createSlideUp(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation animSlideDown = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animSlideDown.setDuration(250);
        animationSet.addAnimation(animSlideDown);
        return animationSet;
    }


    /**
     * Mirror of createBounceIn: fades out in 100 ms and shrinks to 80% around the centre in 150
     * ms, with an overshoot easing.
     */
    public static AnimationSet createScaleOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation animAlphaOut = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation animScaleOut = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animAlphaOut.setDuration(100);
        animScaleOut.setDuration(150);
        animationSet.addAnimation(animAlphaOut);
        animationSet.addAnimation(animScaleOut);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Only the scale animation is added to the set, growing from half size to full over 3 seconds
     * with a bounce. fillAfter keeps the final scale once it ends.
     */
    public static AnimationSet createPulse(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // 首先设置透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // 然后设置缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f, 1f, // 水平缩放因子
                0.5f, 1f, // 垂直缩放因子
                Animation.RELATIVE_TO_SELF, 0.5f, // 缩放中心点X
                Animation.RELATIVE_TO_SELF, 0.5f); // 缩放中心点Y
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    public static void animateHeight(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        // The start height is read once, before the animator runs, so later layout changes do not
        // shift the starting point.
        final int startHeight = view.getHeight();

        // Frames step through 1..100 and are mapped to a fraction 0.01..1.0. For a start of 200
        // and a target of 400, value 50 gives fraction 0.5 and height 300.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int va = (int) animation.getAnimatedValue();
                float fraction = (float) va / 100;
                IntEvaluator integerEvaluator = new IntEvaluator();
                view.getLayoutParams().height = integerEvaluator.evaluate(fraction, startHeight, height);
                // Changing the layout params alone has no visible effect; requestLayout makes the
                // parent measure the view again with the new height.
                view.requestLayout();
            }
        });

        if (listener != null) {
            valueAnimator.addListener(listener);
        }

        valueAnimator.setDuration(duration).start();

    }


    public static AnimationSet createSlideDown(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation animSlideUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1);
        animSlideUp.setDuration(250);
        animationSet.addAnimation(animSlideUp);
        return animationSet;
    }


    /**
     * Returns an options Bundle for starting an activity with a scene transition. A null
     * shareElement gives an empty pair array, so the transition has no shared element.
     */
    public static Bundle makeSceneBundle(Activity activity, View shareElement, String sharedTransitionName) {
        List<Pair<View, String>> sharedElementMap = new ArrayList<>();
        if (shareElement != null) {
            sharedElementMap.add(Pair.create(shareElement, sharedTransitionName));
        }

        Pair[] array = sharedElementMap.toArray(new Pair[sharedElementMap.size()]);

        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, array);
        return activityOptionsCompat.toBundle();
    }


    /**
     * introAnim runs first for 250 ms with acceleration from 0 to 360. Then followAnim and
     * finalAnim run together for 250 ms, each from 0.2 to 1.0 with strong overshoot, so the whole
     * sequence takes about 500 ms.
     */
    public static void playTextAnimation(TextView targetView, AnimatorListenerAdapter listenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator introAnim = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360f);
        introAnim.setDuration(250);
        introAnim.setInterpolator(accelerateInterpolator);

        ObjectAnimator followAnim = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        followAnim.setDuration(250);
        followAnim.setInterpolator(overshootInterpolator);


        ObjectAnimator finalAnim = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        finalAnim.setDuration(250);
        finalAnim.setInterpolator(overshootInterpolator);
        // The listener is attached only to finalAnim, so its end callback fires when the second
        // phase finishes, not after introAnim.
        finalAnim.addListener(listenerAdapter);

        animatorSet.play(followAnim).with(finalAnim).after(introAnim);
        animatorSet.start();
    }


    public static void shake(View view) {
        // 定义摇晃动画
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, -5, 0, 0);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100); // 设置动画持续时间
        shakeAnimation.setRepeatCount(3); // 设置动画重复次数
        // With 3 repeats there are four 100 ms passes in total (forward, back, forward, back), so
        // the view ends at its original position after about 400 ms.
        shakeAnimation.setRepeatMode(Animation.REVERSE); // 设置动画重复模式
        // 开始动画
        view.startAnimation(shakeAnimation);
    }


}
