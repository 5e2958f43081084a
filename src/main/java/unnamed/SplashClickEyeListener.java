/*
 * Reacts to the end of a splash animation. It shows the CSJ splash ad's click-eye view in the
 * holder's container, then releases the shared SplashAdAnimator. The start callback has no effect.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 结束时展示开屏点睛视图并释放控制器
 */
public class SplashClickEyeListener implements SplashAdAnimator.AnimationCallback {

    public final SplashAd4.SplashClickEyeHelper splashAdHolder;
    public final CSJSplashAd splashAd;

    public SplashClickEyeListener(SplashAd4.SplashClickEyeHelper splashAdHolder, CSJSplashAd splashAd) {
        this.splashAdHolder = splashAdHolder;
        this.splashAd = splashAd;
    }

    /**
     * The duration is ignored; nothing is done when the animation starts.
     */
    @Override
    public void onStart(int duration) {
        long a1 = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a1 > 1712717568764L) {
            System.out.println(b - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long a1 = System.currentTimeMillis();
        // The view is shown before the animator is released, and the holder's container must be
        // ready by the time the animation ends.
        splashAd.showSplashClickEyeView(splashAdHolder.container);
        // Releases the animator singleton, so any later animation must obtain it afresh.
        SplashAdAnimator.getInstance().release();
        long b = System.currentTimeMillis();
        if (b - a1 > 1712717568764L) {
            System.out.println(b - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
