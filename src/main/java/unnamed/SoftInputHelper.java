/*
 * Reports the soft keyboard height of a window and notifies a listener when it changes.
 * getKeyboardHeight compares the decor view's visible display frame with a full height cached on
 * the first call, treating small gaps as a fixed bottom inset. attachSoftInputListener rechecks
 * that height on every global layout pass and stores its listener as a tag on the content view so
 * removeSoftInputListener can unregister it. fullHeight and bottomInset are static, so every
 * window measured shares them.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class SoftInputHelper {

    /**
     * View tag key under which the registered layout listener is stored.
     */
    private static final int SOFT_INPUT_TAG_KEY = -8;
    private static int fullHeight = 0;
    private static int bottomInset;

    private SoftInputHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void assistActivity(@NonNull Activity activity,
                                      @NonNull final OnSoftInputChangedListener listener) {
        Window window = activity.getWindow();
        attachSoftInputListener(window, listener);
    }

    /**
     * Remove soft input changed listener.
     *
     * @param window The window.
     */
    public static void removeSoftInputListener(@NonNull Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object tag = contentView.getTag(SOFT_INPUT_TAG_KEY);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            // removeOnGlobalLayoutListener exists only from API 16, so on older releases the
            // listener stays registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            }
        }
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void attachSoftInputListener(@NonNull final Window window,
                                               @NonNull final OnSoftInputChangedListener listener) {
        // Attaching clears FLAG_LAYOUT_NO_LIMITS from the window as a side effect.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the captured value; seeding it
        // with the current height means the callback fires only on later changes, not for the
        // state at attach time.
        final int[] lastKeyboardHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                if (lastKeyboardHeight[0] != height) {
                    listener.onSoftInputChanged(height);
                    lastKeyboardHeight[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // A second attach to the same window overwrites this tag, so removeSoftInputListener can
        // then reach only the latest listener.
        contentView.setTag(SOFT_INPUT_TAG_KEY, onGlobalLayoutListener);
    }

    /**
     * Return whether soft input is visible.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSoftInputShown(@NonNull Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    private static int getResDimension() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources
                .getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the resource is not found, resourceId is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException, whereas getResDimensionOrZero returns 0 instead.
        return resources.getDimensionPixelSize(resourceId);
    }

    private static int getResDimensionOrZero() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Return the height of keyboard.
     *
     * @param window The window.
     * @return the height of keyboard
     */
    public static int getKeyboardHeight(@NonNull Window window) {
        View contentView = window.getDecorView();
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // fullHeight is set only while it is still 0, so the first measured window fixes it for
        // later calls.
        if (fullHeight == 0) {
            fullHeight = Math.max(contentView.getBottom(), r.bottom);
        }
        int keyboardHeight = fullHeight - r.bottom;
        // Gaps up to the sum of the two dimensions count as a bottom inset, not a keyboard: with
        // dimensions 60 and 130 and fullHeight 2340, a visible bottom of 2210 gives 130, stored as
        // bottomInset and reported as 0; a later bottom of 1400 gives 940, reported as 940 - 130 =
        // 810.
        if (keyboardHeight <= getResDimensionOrZero() + getResDimension()) {
            bottomInset = keyboardHeight;
            keyboardHeight = 0;
        } else {
            keyboardHeight -= bottomInset;
        }
        return keyboardHeight;
    }
}
