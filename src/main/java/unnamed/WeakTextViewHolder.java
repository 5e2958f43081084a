/*
 * Base for banner renderers that draw into one TextView held only weakly, so the holder does not
 * keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class WeakTextViewHolder implements BannerRenderer {
    /**
     * Stays null when the constructor gets null. getTextView then returns null, and it also
     * returns null once the view has been garbage-collected.
     */
    private WeakReference<TextView> viewRef;

    public WeakTextViewHolder(TextView textView) {
        if (textView == null) return;
        viewRef = new WeakReference<>(textView);
    }

    public TextView getTextView() {
        long startTime = System.currentTimeMillis();

        TextView textView= viewRef == null ? null : viewRef.get();
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569297L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return textView;
    }
}
