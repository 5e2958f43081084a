/*
 * Resizes an activity's root content view to fit the window's visible area, so the layout shrinks
 * when something such as the soft keyboard covers the bottom of the window. The constructor
 * registers a global layout listener on the first child of android.R.id.content. On each layout
 * pass the listener measures the visible frame and, when its height changed, sets that child's
 * height and requests layout. detach removes the listener, after which no more adjustments happen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听键盘高度调整布局
 */
public class SoftKeyboardAdjuster {
    private final FrameLayout contentLayout;
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams layoutParams;

    public SoftKeyboardAdjuster(Activity activity) {
        contentLayout = activity.findViewById(android.R.id.content);
        contentView = contentLayout.getChildAt(0);
        layoutListener = () -> onLayoutChanged(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != this.lastVisibleHeight) {
            int measuredHeight = this.contentLayout.getMeasuredHeight();
            int heightDiff = measuredHeight - visibleHeight;
            // A covered part larger than a quarter of the container counts as a keyboard. For
            // example, measured 2000 and visible 1200 gives a diff of 800, which is more than 500,
            // so the height becomes 1200 (plus the status bar height on API 19 and up); otherwise
            // the full height is restored.
            if (heightDiff > (measuredHeight / 4)) {
                if (Build.VERSION.SDK_INT >= 19) {
                    this.layoutParams.height = (measuredHeight - heightDiff) + StatusBarUtils4.getCachedStatusBarHeight(this.contentLayout.getResources());
                } else {
                    this.layoutParams.height = measuredHeight - heightDiff;
                }
            } else {
                this.layoutParams.height = measuredHeight;
            }
            this.contentView.requestLayout();
            this.lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public static void onLayoutChanged(SoftKeyboardAdjuster softKeyboardAdjuster) {
        softKeyboardAdjuster.adjustLayout();
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    // 解除布局监听
    public void detach() {
        if (layoutListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
