/*
 * Sets an Activity's status bar color and switches its status bar icons between light and dark. A
 * static initializer looks up two Activity methods, a WindowManager.LayoutParams field and a View
 * flag constant by decoded names. Each public call prefers the reflected Activity method.
 * Otherwise it edits the window attributes and the decor view's system UI visibility flags. A
 * member that cannot be found stays null or zero, which selects or weakens the fallback path, and
 * calculateLuminance gives a weighted brightness that picks the icon style from a color.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarHelper {

    /**
     * Activity method taking an int color; when it is null, setStatusBarColor takes the
     * window-based path.
     */
    private static Method setStatusBarColorMethod = null;
    private static Method lightStatusBarMethod = null;
    private static Field windowFlagsField = null;
    /**
     * Bit value read from a public static View field. If the lookup fails it stays 0, and
     * setViewLightStatusBar then changes nothing, since OR or AND-NOT with 0 leaves the flags as
     * they are.
     */
    private static int lightStatusBarFlag = 0;

    static {
        try {
            setStatusBarColorMethod =
                    Activity.class.getMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarMethod = Activity.class.getMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            windowFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            Field lightStatusBarField = View.class.getField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            // Passing null to getInt works because the field is static.
            lightStatusBarFlag = lightStatusBarField.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setLightStatusBar(Activity activity, boolean isLight) {
        // Always passes needWindow as true, so the window fallback runs when no Activity method
        // was found.
        applyLightStatusBar(activity, isLight, true);
    }

    public static boolean isDarkColor(int color, int gray) {
        // With gray 50, a color counts as dark when its weighted luminance, which ranges from 0 to
        // 255, is below 50.
        return calculateLuminance(color) < gray;
    }

    private static void applyLightStatusBar(Activity activity, boolean lightStatusBar, boolean needWindow) {
        if (lightStatusBarMethod != null) {
            try {
                lightStatusBarMethod.invoke(activity, lightStatusBar);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // When the Activity method exists, the window path is skipped entirely.
            return;
        }

        if (needWindow) {
            setWindowLightStatusBar(activity.getWindow(), lightStatusBar);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (setStatusBarColorMethod != null) {
            try {
                setStatusBarColorMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }

        // For example, 0x000000 gives luminance 0, which is below 50, so lightStatusBar is true;
        // 0xFFFFFF gives 255, so it is false.
        final boolean lightStatusBar = isDarkColor(color, 50);
        if (windowFlagsField != null) {
            // needWindow equals lightStatusBar here, so the window-level light flag is only
            // touched when it is being turned on.
            applyLightStatusBar(activity, lightStatusBar, lightStatusBar);
            setWindowStatusBarColor(activity.getWindow(), color);
        } else {
            // Without the flags field, only the icon switch is applied and the color itself is not
            // set.
            setLightStatusBar(activity, lightStatusBar);
        }
    }

    public static void setWindowLightStatusBar(Window window, boolean onoff) {
        // Below API 23 the flag is toggled through LayoutParams fields looked up by name, and the
        // result of updateFlagByField is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            updateFlagByField(window.getAttributes(), StringDecoder.decrypt(new byte[]{}, new byte[]{}), onoff);
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            setViewLightStatusBar(decorView, onoff);
            // Writes 0 into the reflected field after setting the view flag; setWindowFlags skips
            // the write when the field already holds 0.
            setWindowFlags(window, 0);
        }
    }

    /**
     * The color argument is written as the raw int value of the reflected field. setAttributes is
     * called only when that value changes.
     */
    private static void setWindowFlags(Window window, int color) {
        WindowManager.LayoutParams winParams = window.getAttributes();

        // The attributes are read first, but the method returns before any change if the field
        // lookup failed.
        if (windowFlagsField == null) {
            return;
        }

        try {
            int bits = windowFlagsField.getInt(winParams);
            if (bits != color) {
                windowFlagsField.set(winParams, color);
                window.setAttributes(winParams);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setWindowStatusBarColor(Window window, int color) {
        try {
            setWindowFlags(window, color);
            // On API 23 and above, the light icon flag is also set on the decor view, whatever the
            // color.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setViewLightStatusBar(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean updateFlagByField(WindowManager.LayoutParams layoutParams, String flagfieldname, boolean on) {
        try {
            // getDeclaredField only finds fields declared on that exact runtime class, not
            // inherited ones. A miss is logged and false is returned.
            Field flagField = layoutParams.getClass().getDeclaredField(flagfieldname);
            flagField.setAccessible(true);
            int bits = flagField.getInt(layoutParams);

            // The second decoded name is the field holding the flags word that the first field's
            // bits are merged into.
            Field fieldFlags = layoutParams.getClass().getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            fieldFlags.setAccessible(true);
            int oldFlags = fieldFlags.getInt(layoutParams);

            int newFlags;
            if (on) {
                // For example, oldFlags 0x10 with bits 0x04 gives 0x14 when turning on. Turning
                // off gives 0x10, unchanged, so nothing is written and false is returned.
                newFlags = oldFlags | bits;
            } else {
                newFlags = oldFlags & ~bits;
            }

            if (oldFlags != newFlags) {
                fieldFlags.setInt(layoutParams, newFlags);
                // Returns true only when the flags word really changed. The LayoutParams are
                // changed in place and are not reapplied to the window here.
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    private static void setViewLightStatusBar(View view, boolean onoff) {
        int oldFlags = view.getSystemUiVisibility();
        int newFlags;
        if (onoff) {
            newFlags = oldFlags | lightStatusBarFlag;
        } else {
            newFlags = oldFlags & ~lightStatusBarFlag;
        }
        // setSystemUiVisibility is called only on a real change.
        if (oldFlags != newFlags) {
            view.setSystemUiVisibility(newFlags);
        }
    }

    public static int calculateLuminance(int color) {
        // The weights 38, 75 and 15 sum to 128, and since + binds tighter than >>, the whole sum
        // is shifted right by 7, that is, divided by 128. For example, pure red 0xFF0000 gives
        // 255*38>>7 = 75. The alpha bits are masked off.
        return ((color & 0xff0000) >> 16) * 38 + ((color & 0xff00) >> 8) * 75 + (color & 0xff) * 15 >> 7;
    }
}
