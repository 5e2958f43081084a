/*
 * Answers screen questions from window insets or the default display, each guarded by API level
 * and null checks so that any missing piece reads as no notch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/** What the device's screen offers: the status bar's height and whether the display has a notch (cutout). */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static int readStatusBarHeight(Activity activity) {
        return com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
    }

    public static boolean hasNotchFeature(Activity activity) {
        // Cutout insets arrive with API 28; before that, or without an activity, the answer is no
        // notch.
        if (Build.VERSION.SDK_INT < 28 || activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // Root insets are null while the view isn't attached to a window, so asking too early
        // answers false.
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        // A cutout object with no bounding rects counts as no notch.
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
    /** Whether the system offers the official notch (display cutout) API: Android P on. */
    public static boolean isNotchModeEnabled() {
        return Build.VERSION.SDK_INT >= 28;
    }

    /** Whether the display [view] is shown on has a notch (cutout). */
    public static boolean isEnabledFor(View view) {
        // Same test as hasNotchFeature, but on any view's insets instead of an activity's decor
        // view.
        if (!isNotchModeEnabled() || view == null) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /** The notch's size [width, height] in pixels as the display reports it; [0, 0] without one. */
    public static int[] getBarSize(Context context) {
        int[] size = new int[]{0, 0};
        // Display.getCutout needs API 29, one level above the insets checks, so API 28 answers [0,
        // 0] here even with a notch.
        if (Build.VERSION.SDK_INT < 29 || context == null) {
            return size;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
        DisplayCutout cutout = display == null ? null : display.getCutout();
        if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
            // Only the first bounding rect is measured; a display with several cutouts reports
            // just that one.
            android.graphics.Rect notch = cutout.getBoundingRects().get(0);
            size[0] = notch.width();
            size[1] = notch.height();
        }
        return size;
    }
}
