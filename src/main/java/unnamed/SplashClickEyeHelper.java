/*
 * After the splash-ad shrink animation ends, shows the ad's click-eye view in the activity's
 * content root, then releases the animator that drove it.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeHelper implements SplashAdAnimator.AnimationCallback {
    /**
     * Supplies the activity whose content view hosts the click-eye view.
     */
    public final SplashClickEyeHandler activityHolder;

    public final CSJSplashAd splashAd;

    /**
     * Animator that calls back here; it is released once the animation has finished.
     */
    public final SplashAdAnimator callback;


    public SplashClickEyeHelper(SplashClickEyeHandler activityHolder, CSJSplashAd splashAd, SplashAdAnimator callback) {
        this.activityHolder = activityHolder;
        this.splashAd = splashAd;
        this.callback = callback;
    }

    @Override
    public void onStart(int i) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long startTime = System.currentTimeMillis();
        // The click-eye view is added before the animator is released, so it is shown by the time
        // the animator's resources go away.
        this.splashAd.showSplashClickEyeView((ViewGroup) activityHolder.activity.findViewById(android.R.id.content));
        callback.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
