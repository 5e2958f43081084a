/*
 * Converts resources and dp values to pixels, always against the Application's resources from
 * blankj Utils. The many int methods are aliases that all call getDimensionPixelSize.
 */
package unnamed;

import android.content.res.Resources;

import androidx.annotation.DimenRes;

import com.blankj.utilcode.util.Utils;

/**
 * Dimension resources in pixels, and dp/px conversion, for the app's screens (the callers know it under
 * several names; each name below is the same lookup).
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    private static Resources resources() {
        // Utils.getApp must be initialised before any call, and no Activity-level configuration is
        // applied.
        return Utils.getApp().getResources();
    }

    /** A dimension resource in whole pixels. */
    public static int getDimensionPixelSize(@DimenRes int id) {
        // Android rounds the size and keeps any non-zero size at least 1 px, e.g. a resource of
        // 0.3 px gives 1.
        return resources().getDimensionPixelSize(id);
    }

    /** A dimension resource in (fractional) pixels. */
    public static float getDimension(@DimenRes int id) {
        // Unrounded: 10.5dp at density 2.75 gives 28.875f.
        return resources().getDimension(id);
    }

    public static int getDimenPx(@DimenRes int id) {
        // Each alias calls getDimensionPixelSize, so a change there changes every alias.
        return getDimensionPixelSize(id);
    }

    public static int dimenPx(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimen(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int dimen(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getPixelSize(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int toPx(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int toPixels(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int dimenToPx(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    /** dp to whole pixels. */
    public static int dpToPx(float dp) {
        // Math.round rounds half up: 10dp at density 2.625 gives 26.25, which becomes 26.
        return Math.round(dp * resources().getDisplayMetrics().density);
    }

    /** Pixels to whole dp. */
    public static int pxToDp(float px) {
        // Example: 101px at density 2.625 gives 38.48, which becomes 38dp. Converting back gives
        // 99.75, which becomes 100, so a round trip need not return the same pixels.
        return Math.round(px / resources().getDisplayMetrics().density);
    }
}
