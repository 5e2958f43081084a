/*
 * Shows the splash "click eye" effect for a CSJ splash ad: when SplashAdAnimator says the effect
 * is running, the splash view is animated into the activity's content root, and a listener is
 * attached to the ad that removes the floating view when the ad closes it. The ad and floating
 * view are held through SoftReferences, so either can be collected under memory pressure and every
 * use checks for null first. Any failed step ends the call without attaching the listener, and the
 * animator is released both when no effect is running and when the ad reports close.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 实现闪屏点睛功能
 */
public class SplashClickEyeHandler {

    /**
     * Source of the android.R.id.content root that the splash view is animated into.
     */
    public final Activity activity;

    /**
     * 点睛+悬浮的监听
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Soft so the floating view can be collected; it is set to null after the first close so a
         * repeated close does not touch the view again.
         */
        public SoftReference<View> viewRef;

        public ClickEyeListener(View floatingView, CSJSplashAd ad) {
            viewRef = new SoftReference<>(floatingView);
            new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long callTime = System.currentTimeMillis();

            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717568826L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long callTime = System.currentTimeMillis();

            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717568826L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long callTime = System.currentTimeMillis();
            // Hides and detaches the floating view only when it is still reachable; the animator
            // is released in either case.
            if (viewRef != null) {
                if (viewRef.get() != null) {
                    viewRef.get().setVisibility(View.GONE);
                    ViewUtils2.removeFromParent(viewRef.get());
                    viewRef = null;
                }
            }

            SplashAdAnimator.getInstance().release();

            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717568826L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public SplashClickEyeHandler(Activity activity) {
        this.activity = activity;
    }

    /* 展示闪屏点睛动画 */
    public void showSplashClickEye() {
        long callTime = System.currentTimeMillis();
        SplashAdAnimator splashAdAnimator = SplashAdAnimator.getInstance();
        //没有在进行点睛动效时直接释放
        if (!splashAdAnimator.running) {
            splashAdAnimator.release();
            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717568810L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        SplashAdAnimator currentAnimator = SplashAdAnimator.getInstance();
        SoftReference<CSJSplashAd> splashAdRef = currentAnimator.splashAdRef;
        // The soft reference may already be cleared, in which case no animation or listener is set
        // up.
        CSJSplashAd splashAd = splashAdRef != null ? splashAdRef.get() : null;
        // 闪屏占位视图的容器view
        ViewGroup parent = null;
        if (splashAd != null) {
            ViewGroup windowRoot = (ViewGroup) activity.findViewById(android.R.id.content);
            SplashClickEyeHelper splashClickEyeHelper = new SplashClickEyeHelper(this, splashAd, currentAnimator);

            if (windowRoot != null) {
                View splashContainer = currentAnimator.splashView;
                if (splashContainer != null) {
                    //执行闪屏缩放透明度动画
                    parent = currentAnimator.animateToContainer(splashContainer, windowRoot, splashClickEyeHelper);
                }
            }
        }
        // Returns without overriding the transition or attaching a listener.
        if (parent == null) {
            long elapsed = System.currentTimeMillis() - callTime;
            if (elapsed > 1712717568810L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        // Zero enter and exit animations keep the window transition from playing over the splash
        // animation.
        activity.overridePendingTransition(0, 0);//关闭入场动效或者退场动效

        SoftReference<CSJSplashAd> clickEyeAdRef = splashAdAnimator.splashAdRef;
        // Read from the reference again here; if the ad was collected in the meantime, the
        // listener is built but never attached.
        CSJSplashAd clickEyeAd = clickEyeAdRef != null ? clickEyeAdRef.get() : null;
        ClickEyeListener clickEyeListener = new ClickEyeListener(parent, clickEyeAd);
        if (clickEyeAd != null) {
            clickEyeAd.setSplashClickEyeListener(clickEyeListener);
        }

        long elapsed = System.currentTimeMillis() - callTime;
        if (elapsed > 1712717568810L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
