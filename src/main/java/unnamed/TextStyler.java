/*
 * Static helpers that change a TextView's Paint directly: stroke width under FILL_AND_STROKE style
 * for thicker glyphs, fake bold on or off, and the strikethrough flag. The level helpers delegate
 * to applyStroke with widths 1, 2, 3 and 4. No invalidate or requestLayout is called here, so each
 * change only alters the paint's state.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 统一处理 TextView 的描边/删除线/加粗等样式的工具类。
 */
public class TextStyler {
    /**
     * Despite its name, this leaves the paint flags untouched and applies stroke width 4, the
     * widest of the level helpers.
     */
    public static void setStrikeThroughOff(TextView textView) {
        long t0 = System.currentTimeMillis();
        applyStroke(textView, 4);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only clears fake bold; any stroke width set earlier stays in effect.
     */
    public static void clearBold(TextView textView) {
        long t0 = System.currentTimeMillis();
        textView.getPaint().setFakeBoldText(false);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStrokeLevel2(TextView textView) {
        long t0 = System.currentTimeMillis();
        applyStroke(textView, 2);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Negative levels clamp to 0; for example, -3 becomes 0, which gives the same paint state as
     * resetStroke. The int is passed to setStrokeWidth as a float width.
     */
    public static void applyStroke(TextView textView, int level) {
        long t0 = System.currentTimeMillis();
        int level1 = level;
        if (level1 < 0) level1 = 0;
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(level1);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStrikeThrough(TextView textView) {
        long t0 = System.currentTimeMillis();
        // setFlags replaces the whole flag set, so flags set earlier are cleared, including fake
        // bold; for example, setBold followed by setStrikeThrough leaves the text unbolded.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setBold(TextView textView) {
        long t0 = System.currentTimeMillis();
        textView.getPaint().setFakeBoldText(true);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStrokeLevel3(TextView textView) {
        long t0 = System.currentTimeMillis();
        applyStroke(textView, 3);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keeps the FILL_AND_STROKE style but sets width 0, which is the same as applyStroke with
     * level 0.
     */
    public static void resetStroke(TextView textView) {
        long t0 = System.currentTimeMillis();
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStrokeLevel1(TextView textView) {
        long t0 = System.currentTimeMillis();
        applyStroke(textView, 1);
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569627L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }
}
