/*
 * Lets NativeAdRenderer subclasses skip view binding. The constructor hands the ad info and
 * optional listener straight to the parent, and bindViews leaves layout and container untouched,
 * doing only the usual clock comparison.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * bindViews 为空实现
 */
public abstract class ViewBinderBase<T> extends NativeAdRenderer<T> {
    public ViewBinderBase(T adInfo, @Nullable AdListener2 adEventListener) {
        super(adInfo, adEventListener);
    }

    @Override
    public void bindViews(@NonNull ViewGroup layout, @NonNull View container) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569134L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
