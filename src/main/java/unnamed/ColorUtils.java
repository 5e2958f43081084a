/*
 * Helpers for ARGB color ints: channel-wise blending, alpha replacement and hex formatting.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.math.MathUtils;

public class ColorUtils {

    /**
     * Each channel becomes c1 + (c2 - c1) * ratio, with ratio clamped to 0..1 and the product
     * truncated toward zero; e.g. alpha 0 to 255 at 0.5 gives 127.
     */
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        final float clamped = MathUtils.clamp(ratio, 0.0F, 1.0F);
        int alpha1 = Color.alpha(color1);
        int a = (int) ((Color.alpha(color2) - alpha1) * clamped) + alpha1;
        int red1 = Color.red(color1);
        int r = (int) ((Color.red(color2) - red1) * clamped) + red1;
        int green1 = Color.green(color1);
        int g = (int) ((Color.green(color2) - green1) * clamped) + green1;
        int blue1 = Color.blue(color1);
        return Color.argb(a, r, g, (int) ((Color.blue(color2) - blue1) * clamped) + blue1);
    }

    /**
     * Ignores the color's current alpha, so 0.5 gives alpha 127 whatever the input's alpha was.
     */
    public static int withAlpha(@ColorInt int color, float alphaValue) {
        return applyAlpha(color, alphaValue, true);
    }

    public static String toHex(@ColorInt int color) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), color);
    }

    /**
     * @param clearAlpha when true, the color's own alpha is ignored and full opacity is scaled instead
     */
    public static int applyAlpha(@ColorInt int color, float alphaValue, boolean clearAlpha) {
        // With clearAlpha false the existing alpha is scaled instead, e.g. 200 at 0.5 gives 100;
        // the RGB bytes are kept unchanged.
        int alpha = (int) ((clearAlpha ? 0xFF : (0xFF & (color >> 24))) * alphaValue);
        return (alpha << 24) | (0x00FFFFFF & color);
    }

}
