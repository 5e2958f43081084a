/*
 * Adjusts an activity's or window's status bar: its color or translucency, dark icons, notch
 * layout, and its height in pixels. Dark icons are set by one of three routes: a reflective window
 * method (Flyme mode), a reflective extra bit on the layout params (MIUI mode), or the standard
 * light-status-bar flag (Android M mode). setDarkStatusBar stores the first route that works in
 * currentMode; later calls and clearLightStatusBar reuse it. The resource id and the height are
 * computed once and cached in static fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * -1 means unset. When set, it is used as the factor that turns the 25 dp default into pixels:
     * 3.0 gives 75.
     */
    public static float statusBarAlpha = -1.0f;
    public static float fallbackAlpha = -1.0f;
    private static final int MODE_NONE = 0;      // 0: no mode chosen yet
    private static final int MODE_FLYME = 1;         // 1: flyme
    private static final int MODE_MIUI = 2;         // 2: miui
    private static final int MODE_ANDROID_M = 3;      // 3: android M
    /**
     * Stays null when no library matches, so the lookup runs again on every call until one
     * succeeds.
     */
    private static Integer cachedStatusBarResId = null;
    /**
     * Process-wide: the route found for one activity is reused for all later activities.
     */
    private static int currentMode = 0;// flyme, miui, android M

    /**
     * -1 means not yet computed; after computation it is 0 or a positive pixel count.
     */
    private static int cachedStatusBarHeight = -1;

    private static final int defaultStatusBarDp = 25;

    /**
     * Reads an int constant from a class loaded by name and finds a two-int method on the window's
     * runtime class. Dark calls it with (value, value) to set the bits and light calls it with (0,
     * value) to clear them, so value serves as both bits and mask. Returns true only if every
     * reflective step succeeds; a null window or any exception gives false.
     */
    public static boolean setFlymeDarkMode(Window window, boolean dark) {
        if (window == null) return false;
        boolean ret = false;
        Class<?> clazz = window.getClass();
        try {
            Class<?> flagClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int value = flagClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(flagClass);
            Method mMethodSet = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class);
            if (dark) {
                mMethodSet.invoke(window, value, value);
            } else {
                mMethodSet.invoke(window, 0, value);
            }
            ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

    private static boolean isDarkModeSupported() {
        // RomNameC counts only below API 23, while B, E, D and A count at any level; the result
        // gates the Flyme attempt in setDarkStatusBar.
        if (RomDetector.matchesRomNameC() && Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (RomDetector.matchesRomNameB() ||
                RomDetector.matchesRomNameE() ||
                RomDetector.matchesRomNameD() ||
                RomDetector.matchesRomNameA()) {
            return true;
        }

        return false;
    }


    // keeps the layout and visibility flags that are already set on the decor view
    @TargetApi(Build.VERSION_CODES.M)
    private static int buildSystemUiFlags(Window window, int flags) {
        // Example: if the decor view has HIDE_NAVIGATION and flags is LIGHT_STATUS_BAR, the result
        // is LIGHT_STATUS_BAR | HIDE_NAVIGATION.
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        return flags;
    }

    public static void applyStatusBarColor(Activity activity, @ColorInt int color) {
        applyStatusBarColor(activity.getWindow(), color);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyStatusBarColor(Window window, @ColorInt int color) {

        // Leaves the window untouched below KitKat, and below O when
        // RomDetector.brandContainsMarkerB() matches.
        if (!isStatusBarTintSupported()) return;

        // Notch handling is independent of the color branch below and may run later, once the
        // decor view is attached.
        if (FeatureSwitch.isNotchModeEnabled()) {
            applyNotchModeWhenAttached(window);
        }

        // These devices get only the translucent flag and the color argument is ignored. Between
        // KitKat and Lollipop, a device that misses this test falls through both branches and gets
        // no change.
        if (RomDetector.isVersionBelowEight() || (RomDetector.hasRomName() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The content is laid out behind the status bar so its color or transparency shows
            // over the app's content.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // On API 23+ devices that pass isPureAndroid(), the color argument is ignored and the
            // bar is made fully transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isPureAndroid()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.P)
    private static void applyNotchModeWhenAttached(Window window) {
        final View decorView = window.getDecorView();
        // Root window insets are only available once the decor view is attached, which is why
        // attachment is checked first.
        if (decorView != null) {
            if (ViewCompat.isAttachedToWindow(decorView)) {
                applyNotchMode(window, decorView);
            } else {
                // view[DecorView]没有挂载到window,需要添加监听
                decorView.addOnAttachStateChangeListener(
                        new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                // Removing the listener first keeps it one-shot, so a later
                                // re-attach does not apply the mode again.
                                v.removeOnAttachStateChangeListener(this);
                                applyNotchMode(window, v);
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {

                            }
                        });
            }
        }
    }

    public static boolean isPureAndroid() {
        // True unless the device model matches either RomDetector model check.
        return !RomDetector.modelMatchesA() && !RomDetector.modelMatchesB();
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static void applyNotchMode(Window window, View view) {
        // The short-edges cutout mode is set only when the display reports a cutout; otherwise the
        // attributes are left as they are.
        if (view.getRootWindowInsets() != null
                && view.getRootWindowInsets().getDisplayCutout() != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }

    public static Integer getStatusBarResId(Context context) {
        if (cachedStatusBarResId != null) {
            return cachedStatusBarResId;
        }
        String[] libraryArray = context.getPackageManager().getSystemSharedLibraryNames();
        String fieldName = null;
        // Every library is checked and the last match sets fieldName; a library can match either
        // exactly or by prefix.
        for (String lib : libraryArray) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lib)) {
                fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (lib.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        if (fieldName != null) {
            try {
                // The value is a public static int field of View with that name. A missing field,
                // a non-int type or any exception leaves the cache null.
                Field field = View.class.getField(fieldName);
                if (field != null) {
                    Class<?> fieldType = field.getType();
                    if (fieldType == int.class) {
                        cachedStatusBarResId = field.getInt(null);
                    }
                }
            } catch (Exception e) {
            }
        }
        return cachedStatusBarResId;
    }


    public static void setTransparentStatusBarWindow(Window window) {
        // Alpha 0x40 is 64 of 255, about a 25% black tint.
        applyStatusBarColor(window, Color.argb(0x40, 0x00, 0x00, 0x00));
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTransparentStatusBarWindow(activity.getWindow());
    }

    public static boolean clearLightStatusBar(Activity activity) {
        if (activity == null) return false;
        boolean result = true;
        // With no route recorded yet, returns true without changing anything, so clearing only
        // works after setDarkStatusBar has run.
        if (currentMode == MODE_NONE) {
            return result;
        } else if (currentMode == MODE_FLYME) {
            result = setFlymeDarkMode(activity.getWindow(), false);
        } else if (currentMode == MODE_MIUI) {
            result = setMiuiDarkMode(activity.getWindow(), false);
        } else if (currentMode == MODE_ANDROID_M) {
            result = setAndroidMDarkMode(activity.getWindow(), false);
        }

        return result;
    }

    public static boolean setDarkStatusBar(Activity activity) {
        if (activity == null) return false;
        boolean result = false;

        // Devices matching RomDetector.modelMatchesB() are left unchanged and get false.
        if (RomDetector.modelMatchesB()) {
            return result;
        } else if (currentMode != MODE_NONE) {
            return setDarkModeByType(activity, currentMode);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                if (isDarkModeSupported()) {
                    // Detection order is Flyme, then MIUI, then Android M; the MIUI route also
                    // applies the M flag first. If all three fail below M, currentMode stays
                    // MODE_NONE and detection repeats on the next call.
                    if (setFlymeDarkMode(activity.getWindow(), true)) {
                        currentMode = MODE_FLYME;
                        return true;
                    }
                }
                if (setMiuiDarkMode(activity.getWindow(), true)) {
                    currentMode = MODE_MIUI;
                    result = true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    result = setAndroidMDarkMode(activity.getWindow(), true);
                    // MODE_ANDROID_M is recorded whenever this branch runs, because
                    // setAndroidMDarkMode returns true in every case.
                    currentMode = MODE_ANDROID_M;
                }
            }
        }
        return result;
    }

    private static boolean setDarkModeByType(Activity activity, int type) {
        if (type == MODE_FLYME) {
            return setFlymeDarkMode(activity.getWindow(), true);
        } else if (type == MODE_MIUI) {
            return setMiuiDarkMode(activity.getWindow(), true);
        } else if (type == MODE_ANDROID_M) {
            return setAndroidMDarkMode(activity.getWindow(), true);
        }
        // An unknown type changes nothing and returns false.
        return false;
    }

    public static boolean setMiuiDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            // The standard flag is applied first. The result reports only the reflective step
            // below, so false can still leave the standard flag changed.
            setAndroidMDarkMode(window, dark);
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                Field darkFlagField = WindowManager.LayoutParams.class
                        .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Field extraFlagField = WindowManager.LayoutParams.class
                        .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                darkFlagField.setAccessible(true);
                extraFlagField.setAccessible(true);
                int darkModeFlag = darkFlagField.getInt(null);
                int bitInfo = extraFlagField.getInt(attributes);
                // Example: with darkModeFlag 0x10 and bitInfo 0x01, dark gives 0x11 and light
                // gives 0x01; the other bits are kept either way.
                int newBitInfo = dark ? darkModeFlag | bitInfo : ~darkModeFlag & bitInfo;
                extraFlagField.setInt(attributes, newBitInfo);
                window.setAttributes(attributes);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean setAndroidMDarkMode(Window w, boolean dark) {
        int flag;
        if (dark) {
            flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing passes LAYOUT_STABLE instead of the light flag. Because buildSystemUiFlags
            // carries over only its listed bits, LIGHT_STATUS_BAR is dropped.
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        w.getDecorView().setSystemUiVisibility(buildSystemUiFlags(w, flag));

        // On RomNameC the Flyme route is also applied, and its result is ignored.
        if (RomDetector.matchesRomNameC()) {
            setFlymeDarkMode(w, dark);
        }

        return true;
    }

    public static int addFlagIfSet(Window window, int systemUiFlags, int flag) {
        // Every bit of flag must already be set: with visibility 0x3, flag 0x2 is added but flag
        // 0x6 is not.
        return (window.getDecorView().getSystemUiVisibility() & flag) == flag
                ? systemUiFlags | flag : systemUiFlags;
    }

    public static boolean isFullScreen(Activity activity) {
        boolean isFullScreen = false;
        try {
            // A null activity or window throws inside the try, so it is printed and gives false.
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                isFullScreen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isFullScreen;

    }

    private static boolean isStatusBarTintSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        if (RomDetector.brandContainsMarkerB() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        // Computed once per process, so later calls with another context still get the first
        // value.
        if (cachedStatusBarHeight == -1) {
            computeStatusBarHeight(context);
        }
        return cachedStatusBarHeight;
    }

    private static void computeStatusBarHeight(Context context) {
        try {
            Field statusBarHeightResField = null;
            Object statusBar = null;
            try {
                Class<?> statusBarClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The class is instantiated so that its int fields can be read from an instance.
                statusBar = statusBarClass.newInstance();

                if (RomDetector.isSpecialDevice()) {
                    try {
                        // Special devices try an alternative field first; if that lookup fails,
                        // the common field is used.
                        statusBarHeightResField = statusBarClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                if (statusBarHeightResField == null) {
                    statusBarHeightResField = statusBarClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (statusBarHeightResField != null && statusBar != null) {
                // The field's value is parsed from its string form as a dimension resource id and
                // converted to whole pixels. Any failure leaves the cache at -1 for the fallback
                // below.
                int statusBarHeightRes = Integer.parseInt(statusBarHeightResField.get(statusBar).toString());
                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightRes);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // a height above the default is dropped on such screens; a missing one falls back to the default
        if (RomDetector.isLargeScreenCached(context) && cachedStatusBarHeight > ScreenUtils2.dpToPx(context, defaultStatusBarDp)) {
            cachedStatusBarHeight = 0;
        } else if (cachedStatusBarHeight <= 0) {
            if (statusBarAlpha == -1f) {
                cachedStatusBarHeight = ScreenUtils2.dpToPx(context, defaultStatusBarDp);
            } else {
                // Example: statusBarAlpha 3.0 gives (int)(3.0 × 25 + 0.5) = 75.
                cachedStatusBarHeight = (int) (statusBarAlpha * defaultStatusBarDp + 0.5f);
            }
        }
    }

    public static void setFallbackAlpha(float fallbackAlpha) {
        // Only stored here; nothing in this class reads it.
        StatusBarUtils.fallbackAlpha = fallbackAlpha;
    }

    public static void setStatusBarAlpha(float statusBarAlpha) {
        // Takes effect only if called before the first getStatusBarHeight, since the height is
        // cached after that call.
        StatusBarUtils.statusBarAlpha = statusBarAlpha;
    }
}
