package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/** What the device's screen offers: the status bar's height and whether the display has a notch (cutout). */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static int readStatusBarHeight(Activity activity) {
        return com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
    }

    public static boolean hasNotchFeature(Activity activity) {
        if (Build.VERSION.SDK_INT < 28 || activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
