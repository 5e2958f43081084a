/*
 * Adjusts an activity's status bar: its colour, transparency and light-icon flag, plus padding,
 * margins and heights sized by the bar. Each method branches on the API level, using window flags
 * and setStatusBarColor from Lollipop on, a StatusBarTint helper on KitKat, and doing nothing
 * below that. Every layout helper reads the bar height from one static cache. The cache is filled
 * lazily by initStatusBarHeight, from the window's visible frame or else from a resource
 * dimension.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * @description 设置状态栏颜色帮助类 沉浸式状态栏<br>
 */
public class StatusBarUtils2 {
    /**
     * Cached pixel height shared by all activities; zero or less means "not measured yet", so a
     * failed measurement is retried on the next call.
     */
    private static int statusBarHeight = 0;

    /**
     * Replaces the top padding rather than adding to it, so repeated calls do not stack. A null
     * view throws inside the try and is only printed.
     */
    public static void applyStatusBarPadding(Activity activity, View view) {
        if (activity == null) {
            return;
        }

        try {
            int statusBarHeight = getStatusBarHeight(activity);
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both int arguments are passed straight to setStatusBarColor or the tint, so they must be
     * colour values. API 21–22 uses the second one, and M and above use the first.
     */
    public static void setStatusBarColor2(Activity activity, boolean isLightMode, int androidSatusBarColorId, int kitkatStatusBarColorId) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the whole flag word, dropping any earlier
            // light-status flag. That is why setLightMode is applied only afterwards.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Without this flag the window does not draw its own bar background, and
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (sdkInt >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(androidSatusBarColorId);

                if (isLightMode) {
                    setLightMode(activity);
                }
            } else {
                window.setStatusBarColor(kitkatStatusBarColorId);
            }
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the bar can only be made translucent; the colour comes from the tint view
            // drawn beneath it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            try {
                StatusBarTint tintManager = new StatusBarTint(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(kitkatStatusBarColorId);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * kitkat 和 lollipop 以上设置状态栏颜色
     */
    public static void setStatusBarColorCompat(Activity activity, int statusColor) {
        if (activity == null) {
            return;
        }

        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                // Only the colour is set here. Unlike setStatusBarColor2, no window flags are
                // changed, so earlier flag setup is relied on.
                activity.getWindow().setStatusBarColor(statusColor);
            } else {
                try {
                    StatusBarTint tintManager = new StatusBarTint(activity);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintColor(statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Undoes applyContentTopMargin on the first child of android.R.id.content. For example, with a
     * margin of 80 and a bar of 63, the margin becomes 17. A margin of 40 is left as is, so the
     * result never goes negative. The cast requires that child to carry FrameLayout params.
     */
    public static void removeTopMargin(Activity activity) {
        if (activity == null) {
            return;
        }

        int statusBarHeight = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View v = ((ViewGroup) contentView).getChildAt(0);
            if (v != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                if (layoutParams != null) {
                    int topMargin = layoutParams.topMargin;
                    if (topMargin >= statusBarHeight) {
                        layoutParams.topMargin = topMargin - statusBarHeight;
                        v.setLayoutParams(layoutParams);
                    }
                }

            }
        }
    }

    /**
     * 根据状态栏高度设置布局高度
     */
    public static void fitHeightToStatusBar(Activity activity, View view) {
        // A target of 0 makes the view exactly as tall as the status bar.
        setHeightWithStatusBar(activity, view, 0);
    }

    public static void clearLightMode(Activity activity) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int statusBarColor = decorView.getSystemUiVisibility();
            // Clears only the light-status bit and keeps the other visibility flags in the word
            // read above.
            decorView.setSystemUiVisibility(statusBarColor & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    public static void setLightMode(Activity activity) {
        if (activity == null) {
            return;
        }

        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int statusBarColor = decorView.getSystemUiVisibility();
            // ORs in the light-status bit, which switches status bar icons to dark; below M
            // nothing changes.
            decorView.setSystemUiVisibility(statusBarColor | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean isLightMode(Activity activity) {
        if (activity == null) {
            return false;
        }

        boolean isLightMode = false;
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Returns false below API M or for a null activity, since the flag does not exist
            // there.
            isLightMode = (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        return isLightMode;
    }

    /**
     * 设置透明的状态栏 仅对4.4以上有效
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }

        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    StatusBarTint tintManager = new StatusBarTint(activity);
                    // On KitKat this only disables the tint view; this method sets no translucent
                    // flag itself.
                    tintManager.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置带状态栏的布局高度
     */
    public static void setHeightWithStatusBar(Activity activity, View view, int targetHeight) {
        if (activity == null) {
            return;
        }

        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Height is the target plus the bar, e.g. 100 + 63 = 163. A null params object throws
            // and is caught, leaving the view unchanged.
            layoutParams.height = targetHeight + statusBarHeight;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyContentTopMargin(Activity activity) {
        if (activity == null) {
            return;
        }

        int statusBarHeight = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View v = ((ViewGroup) contentView).getChildAt(0);
            if (v != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                // Assigns rather than adds, so calling it twice leaves the same margin.
                layoutParams.topMargin = statusBarHeight;
                v.setLayoutParams(layoutParams);
            }
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void applyStatusBarMargin(Activity activity, View view) {
        if (activity == null) {
            return;
        }

        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // T erases to MarginLayoutParams, so a view without margin params throws
            // ClassCastException, which is caught. Only the params object is changed; no layout is
            // requested here.
            T layoutParams = (T) view.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        // Measures lazily on first use. Later calls, from any activity, reuse the cached value.
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }

        return statusBarHeight;
    }

    public static void initStatusBarHeight(Activity activity) {
        if (activity == null) {
            return;
        }

        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The visible frame's top is the bar height once the window is laid out. It is 0
            // before that, which triggers the resource fallback below.
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                Resources res = activity.getResources();
                // Looks up the height through Resources.getIdentifier(name, type, package) and
                // converts it to pixels.
                statusBarHeight = res.getDimensionPixelSize(res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
