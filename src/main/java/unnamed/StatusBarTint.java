/*
 * The constructor adds a hidden full-width view, as tall as the status bar, to the top of the
 * decor view. Enabling tinting shows the view and disabling hides it. A colour is applied only
 * while tinting is enabled.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar where the system can't colour it (KitKat's translucent status bar): a view of the status
 * bar's height laid over the top of the window's decor view, shown when tinting is on.
 */
public class StatusBarTint {
    private final View tintView;
    private boolean enabled;

    public StatusBarTint(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils2.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        // The view starts hidden, so nothing shows until tinting is enabled.
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        // A colour set while disabled is dropped, not kept for later, so set the colour after
        // enabling.
        if (enabled) {
            tintView.setBackgroundColor(color);
        }
    }

    public void setTintColor(int color) {
        // Same as setStatusBarTintColor, including the enabled check.
        setStatusBarTintColor(color);
    }
}
