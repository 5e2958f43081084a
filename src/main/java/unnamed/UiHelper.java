/*
 * Static UI helpers: one appends a suffix to text under a content condition, the other loads a
 * drawable with bounds set to its intrinsic size.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 返回一些Ui操作
 */
public class UiHelper {
    /**
     * Appends the suffix only when the text contains the first marker and neither of the other
     * two; null text throws.
     */
    public static String appendSuffixIfNeeded(String text) {
        return (text.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !text.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !text.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) ?
                text + StringDecoder.decode(new byte[]{}, new byte[]{}) : text;
    }

    public static Drawable getScaledDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Bounds must be set before the drawable is drawn, for example by
        // TextView.setCompoundDrawables, which uses the existing bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
