/*
 * Runs a callback once when a given child leaves its container, using the container's hierarchy
 * listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** 视图从容器中移除时执行回调 */
public final class ViewRemoveUtil {

    private ViewRemoveUtil() {
    }

    /** view 从 container 中移除时执行一次 onRemoved */
    public static void attachRemoveListener(final ViewGroup container, final View view, final Runnable onRemoved) {
        // This replaces any hierarchy listener already set on the container, so only one view per
        // container can be watched at a time.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child == view) {
                    // The listener is cleared before the callback runs, so the callback fires only
                    // once even if it removes more children.
                    container.setOnHierarchyChangeListener(null);
                    onRemoved.run();
                }
            }
        });
    }
}
