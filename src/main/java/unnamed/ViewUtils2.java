/*
 * Static view helpers: one detaches a view from its parent, the other converts density-independent
 * pixels to whole pixels.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils2 {

    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        // Null views, and views whose parent is not a ViewGroup (including detached views), are
        // left untouched.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568796L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int dpToPx(Context context, float dp) {
        long startTime = System.currentTimeMillis();
        final float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round. For example, 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, so 28 px. For negative dp the cast truncates toward zero, so -10dp gives
        // -27.
        int px = (int) (dp * density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568796L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }
}
