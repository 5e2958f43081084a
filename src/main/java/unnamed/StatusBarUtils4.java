/*
 * Configures the Android status bar for an activity or window and reports its height in pixels,
 * with different window flags for API levels below 19, 19–20, 21–22 and 23 and up. The height
 * lookups share one static cached value: the public getters go through getCachedStatusBarHeight,
 * which tries a reflected dimension id, then a resource identifier lookup, then a fixed dp
 * default, and keeps the first positive result. The colour methods route through
 * setStatusBarColor, which in turn calls setLightStatusBar for dark icons on API 23+ or a tint
 * helper on API 19–20.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils4 {

    /**
     * Starts at zero, so the first lookup with non-null resources fills it; once positive, later
     * calls return it without looking again.
     */
    private static int cachedStatusBarHeight;
    /**
     * Fallback height in dp, converted to pixels by DensityUtils on each use.
     */
    private static final int defaultHeightDp = 36;

    public static void setTranslucentFlags(Window window) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the window goes fullscreen, hiding the status bar instead of making it
        // translucent.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = 0;
        // Below API 19 the result stays 0, so callers get no height on those versions.
        if (Build.VERSION.SDK_INT >= 19) {
            result = getCachedStatusBarHeight(resources);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        // Computed fresh on each call and never stored here; getCachedStatusBarHeight is what
        // stores it.
        int height = DensityUtils.dpToPx(defaultHeightDp);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static void setViewHeightToStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int h = getCachedStatusBarHeight(context.getResources());
            // A view with no layout params is left unchanged, as is any view below API 19.
            if (lp != null) {
                lp.height = h;
                view.setLayoutParams(lp);
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static int getResourceStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // Stays -1 when the identifier is not found, which the callers' "<= 0" checks treat as a
        // miss.
        int result = -1;
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 for an unknown name, so only a positive id is resolved to a
        // pixel size.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setTranslucentStatusBar(Activity activity, boolean darkText) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569587L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is inverted before it is passed on: with darkText false, setStatusBarColor gets
        // true and on API 23+ sets the light-status-bar flag with colour 0; on API 19–22 the
        // colour 855638016 is used instead of 0.
        boolean lightStatusBar = !darkText;
        setStatusBarColor(activity, lightStatusBar, 0, lightStatusBar ? 855638016 : 0);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getCachedStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // Null resources give the dp default directly and leave the cache untouched, so a later
        // call with real resources still does the full lookup.
        if (resources == null) {
            int height = getDefaultStatusBarHeight();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717569587L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }
        if (cachedStatusBarHeight <= 0) {
            // Look up the dimension id by reflection first
            try {
                // Loads a class by a decoded name, instantiates it and reads a public field whose
                // value is taken as a dimension resource id.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field value is read as an object and converted through its string form, so
                // any numeric type parses.
                int dimenId = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(dimenId);
            } catch (Exception e) {
                // Any failure here, including a missing class or field or an id that does not
                // resolve, leaves the cache at or below zero so the next fallback runs.
                e.printStackTrace();
            }
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getResourceStatusBarHeight(resources);
        }
        // Last resort, so after this line the cache holds the dp default whenever neither lookup
        // gave a positive size.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedStatusBarHeight;
    }

    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // On API 21+ translucency is replaced by a transparent bar colour, with layout
                // flags that let content draw under the bar.
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Below API 23 this does nothing; the activity is not null-checked, so a null one throws
        // on API 23+.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // OR-ing keeps any visibility flags already set, such as the layout flags from
            // setStatusBarColor.
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarColor(@NonNull Activity activity, boolean darkText, int colorLollipop, int colorKitKat) {
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces all existing system UI visibility flags, so it must run before
            // setLightStatusBar adds its flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only API 23+ uses colorLollipop and can switch to dark icons; API 21–22 get
            // colorKitKat with no icon change.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(colorLollipop);
                if (darkText) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(colorKitKat);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Tint the translucent status bar on API 19-20
            try {
                StatusBarTint mStatusBarTintHelper = new StatusBarTint(activity);
                mStatusBarTintHelper.setStatusBarTintEnabled(true);
                mStatusBarTintHelper.setTintColor(colorKitKat);
            } catch (Exception e) {
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717569587L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
