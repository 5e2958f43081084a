/*
 * Builds a rounded-rectangle GradientDrawable that is either filled with a colour or drawn as a
 * transparent outline.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class GradientDrawableFactory {
    /**
     * 返回一个自定义背景的 GradientDrawable
     *
     * @param cornorRadius  圆角的半径
     * @param color         填充的颜色或者边框的颜色，若想生成空心圆需要背景透明，isFillColor设为false
     * @param isFillColor   是否填充颜色
     * @param strokeDensity 边框的宽度
     * @return GradientDrawable
     */
    public static GradientDrawable createRoundedBackground(int cornorRadius, int color, boolean isFillColor,
                                                           int strokeDensity) {
        // The eight values are the x and y radii of the four corners, all equal here.
        float[] radius = new float[]{cornorRadius, cornorRadius, cornorRadius, cornorRadius, cornorRadius, cornorRadius,
            cornorRadius, cornorRadius};
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(radius);
        gd.setColor(isFillColor ? color : Color.TRANSPARENT);
        // A filled shape gets no stroke, while an outline gets a stroke strokeDensity wide in the
        // same colour.
        gd.setStroke(isFillColor ? 0 : strokeDensity, color);
        return gd;
    }
}
