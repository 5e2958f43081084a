/*
 * Static Android helpers for screen sizes, system bar heights, hardware keys, settings switches,
 * environment checks and dp/px conversion. Height and width results start from getScreenSize,
 * which prefers the real display size on API 17 and above, and subtract bar sizes only for the
 * brands RomDetector reports, depending on orientation, SDK level and FeatureSwitch results. Two
 * pieces of state are shared: the system density read once at class load and the cached result of
 * hasSystemFeatures.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 屏幕工具类
 *
 */
public class ScreenUtils2 {

    /** 当前未被使用的设置项 key */
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Settings.Secure 中的开关项 key，非 0 表示开启 */
    private static final String secureEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Settings.Secure 中的开关项 key，为 0 表示关闭 */
    private static final String secureDisabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Settings.Global 中的开关项 key，为 0 表示关闭，需要API17或以上才可用 */
    private static final String globalDisabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Settings.Global 中的开关项 key，非 0 表示开启，需要API17或以上才可用 */
    private static final String globalEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 系统像素密度 */
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Null means not yet computed; the first hasSystemFeatures call fills it and later calls reuse
     * it, whatever Context they pass.
     */
    private static Boolean cachedHasSystemFeatures = null;

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Resource display metrics may be smaller than the real size from getScreenSize, since
        // they can leave out system decoration.
        return getDisplayMetrics2(context).widthPixels;
    }

    /** 屏幕高度，在特定机型且全局开关开启时加上系统资源中定义的栏高度 */
    public static int getRealScreenHeight(Context context) {
        final int screenHeight = getDisplayMetrics2(context).heightPixels;
        // Adds the resource bar height only when the manufacturer matches and the global switch is
        // non-zero; otherwise returns the metrics height unchanged.
        return RomDetector.isManufacturerMatch() && isGlobalEnabled(context) ? (screenHeight + getStatusBarHeight(context)) : screenHeight;
    }

    /** 获取导航栏高度，设备有实体按键时为 0 */
    public static int getNavigationBarHeight(Context context){
        // A menu key or back key means the device is treated as having no software bar, so the
        // result is 0.
        if(!hasNoHardwareKeys(context)){
            return 0;
        }

        // 优先使用系统资源中定义的高度
        int height = getStatusBarHeight(context);
        // getStatusBarHeight returns -1 only when the resource is absent, so a resource height of
        // 0 is still returned here; on -1 the height is the real screen height minus
        // getRealScreenHeight.
        if(height >= 0){
            return height;
        }

        // 资源不存在时取真实屏幕高度与显示高度之差
        return getScreenSize(context)[1] - getRealScreenHeight(context);
    }

    /** 按 Activity 的开关状态计算 */
    public static int getActivityScreenHeight(Activity activity) {
        // The FeatureSwitch result is passed as the isNotFullscreen argument.
        return getDisplayHeight(activity , FeatureSwitch.hasNotchFeature(activity));
    }

    /** 按 View 的开关状态计算 */
    public static int getViewDisplayHeight(View view) {
        return getDisplayHeight(view.getContext(), FeatureSwitch.isEnabledFor(view));
    }

    /** 按 View 的开关状态计算 */
    public static int getViewUsableHeight(View view) {
        return getActivityHeightCorrectly(view.getContext(), FeatureSwitch.isEnabledFor(view));
    }

    /** 按 Activity 的开关状态计算 */
    public static int getActivityHeight(Activity activity) {
        return getActivityHeightCorrectly(activity, FeatureSwitch.hasNotchFeature(activity));
    }

    /** 以真实屏幕宽度为基础，横屏时按机型扣除系统栏占用的尺寸 */
    public static int getDisplayHeight(Context context, boolean isNotFullscreen) {
        // Landscape uses index 0, the real width, as the available height along the long side.
        final int[] screenSize = getScreenSize(context);
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final int screenWidth = screenSize[0];

        if (!isNotFullscreen) {
            // For example, in landscape on a matching brand below API 26, with width 2340 and bar
            // height 80, this returns 2340 - 160 = 2180.
            return landscape && RomDetector.brandContainsMarkerB() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? screenWidth - StatusBarUtils.getStatusBarHeight(context) * 2 : screenWidth;
        }
        // Subtracts the second value of FeatureSwitch.getBarSize only in landscape on a matching
        // brand while the secure setting is non-zero, because isSecureDisabled treats 0 as off.
        return landscape && RomDetector.brandContainsEitherB() && !isSecureDisabled(context) ? screenWidth - FeatureSwitch.getBarSize(context)[1] : screenWidth;
    }

    /** 以真实屏幕高度为基础，竖屏时按机型扣除系统栏占用的尺寸 */
    private static int getActivityHeightCorrectly(Context context, boolean isNotFullscreen) {
        final int screenHeight = getScreenSize(context)[1];
        final boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // For example, in portrait with isNotFullscreen false on a matching brand below API 26, a
        // real height of 2340 and a bar height of 80 give 2340 - 160 = 2180.
        return !isNotFullscreen && portrait && RomDetector.brandContainsMarkerB() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? screenHeight - StatusBarUtils.getStatusBarHeight(context) * 2 : screenHeight;
    }

    public static boolean isFullscreen(Activity activity) {
        // Masks the window flags so that only the fullscreen bit decides the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isNotFullscreen(Context context) {
        if (context instanceof Activity) {
            return (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        // A non-Activity context has no window to inspect, so it counts as not fullscreen.
        return true;
    }

    private static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no resource matches the decoded name, type and package.
        final int statusBarHeightId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (statusBarHeightId > 0) {
            return context.getResources().getDimensionPixelSize(statusBarHeightId);
        }

        return -1;
    }

    public static int getActionBarHeight(Context context)
    {
        final TypedValue value = new TypedValue();
        // When the theme resolves actionBarSize, the complex dimension is converted to pixels with
        // the current display metrics; otherwise the result is 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true))
        {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }

        return 0;
    }

    /** 特定机型从资源中读取，其他情况通过反射读取资源 id，失败时返回 0 */
    public static int getStatusBarHeightLegacy(Context context) {
        if (RomDetector.isManufacturerMatch()) {
            final int legacyHeightId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An id of 0 means the resource was not found, so the result is 0.
            return legacyHeightId > 0 ? context.getResources().getDimensionPixelSize(legacyHeightId) : 0;
        }

        try {
            // Loads a class by decoded name, creates it through its no-arg constructor and reads a
            // field whose text is parsed as a resource id; any failure is logged and the method
            // returns 0.
            final Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Object object = clazz.newInstance();
            final int legacyHeight = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(object).toString());
            if (legacyHeight > 0) return context.getResources().getDimensionPixelSize(legacyHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /** 是否有实体菜单键，API 11 以下视为有，API 11 到 13 视为没有 */
    public static boolean hasPermanentMenu(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return true;

        // From API 11 to 13 the first check fails, so the result is false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /** 既没有实体菜单键也没有返回键时为 true */
    public static boolean hasNoHardwareKeys(Context context) {
        return !(ViewConfiguration.get(context).hasPermanentMenuKey() || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK));
    }

    public static boolean isNavigationBarEnabled(Context context) {
        // When the reflective flag cannot be read or is false, the result is false for every
        // brand.
        if (!checkReflectionFlag()) return false;

        // Brands that do not match return true; for matching brands the secure setting decides.
        return !RomDetector.brandContainsEither() || isSecureEnabled(context);
    }

    public static boolean isSecureEnabled(Context context) {
        // An absent setting reads as 0, so isSecureEnabled gives false and isSecureDisabled gives
        // true.
        return Settings.Secure.getInt(context.getContentResolver(), secureEnabledKey, 0) != 0;
    }

    public static boolean isSecureDisabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), secureDisabledKey, 0) == 0;
    }

    public static boolean isGlobalEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalEnabledKey, 0) != 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isGlobalDisabled(Context context) {
        // Settings.Global exists only from API 17.
        return Settings.Global.getInt(context.getContentResolver(), globalDisabledKey, 0) == 0;
    }


    /** 通过反射获取实例并读取其开关状态，失败时返回 false */
    private static boolean checkReflectionFlag() {
        // Calls a static no-arg method with a null receiver to get an instance, then calls a
        // no-arg method on it; any exception, including a null result when it is unboxed, leaves
        // the flag false.
        boolean flag = false;
        try {
            final Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Method instanceMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instanceMethod.setAccessible(true);
            final Object instance = instanceMethod.invoke(null);
            final Method isEnabledMethod = instance.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            isEnabledMethod.setAccessible(true);
            flag = (Boolean) isEnabledMethod.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /** 查看是否存在某个包名的app */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which gives
            // false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException ignore) {}
        return false;
    }


    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active.
        return ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo() != null;
    }

    public static final boolean hasSystemFeatures(Context context) {
        if(null == cachedHasSystemFeatures) {
            PackageManager pm = context.getPackageManager();
            boolean b1 = pm.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean b2 = pm.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // True if either decoded feature is present.
            cachedHasSystemFeatures = b1 || b2;
        }
        return cachedHasSystemFeatures;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context){
        return context.getResources().getDisplayMetrics();
    }

    /** 返回由当前 Locale 的语言和国家组成的标识 */
    public static String getLocaleTag(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        // From API 24 the first entry of the locale list is used.
        final Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
        final StringBuilder stringBuilder = new StringBuilder();

        // Language, decoded separator and country in that order; an empty country leaves the
        // separator at the end.
        stringBuilder.append(locale.getLanguage()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locale.getCountry());

        return stringBuilder.toString();
    }

    /** 当前 Locale 的国家是否与指定值相同（忽略大小写） */
    public static boolean isLocaleCountryMatch(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        final Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;

        // The comparison ignores case, so both "us" and "US" match the same decoded value.
        return locale.getCountry().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isExternalStorageMounted() {
        // Compares the external storage state with a decoded constant.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
    }

    /** 返回真实屏幕尺寸，[0] 为宽，[1] 为高 */
    public static int[] getScreenSize(Context context) {
        return getScreenSizeInternal(context);
    }

    private static int[] getScreenSizeInternal(Context context){
        // Each step below overwrites width and height only when it succeeds, so a failed step
        // leaves the previous values in place.
        int[] screenSize = new int[2];
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        try {
            // Two no-arg Display methods are called reflectively and their Integer results replace
            // the metrics values.
            width = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(display);
            height = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(display);

        } catch (Exception ignored) {}
        // On API 17 and above the real size, which includes system bars, overrides everything
        // before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point point = new Point();
                display.getRealSize(point);
                Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, point);
                width = point.x;
                height = point.y;
            } catch (Exception ignored) {
            }
        }

        screenSize[0] = width;
        screenSize[1] = height;
        return screenSize;
    }

    public static float getDensity(Context context){
        return context.getResources().getDisplayMetrics().density;
    }
    public static float getScaledDensity(Context context){
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int dpToPx(Context context, int dp){
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative values, for
        // example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getDensity(context) + 0.5);
    }

    public static int dpToPxScaled(Context context, int dp){
        return (int) (dp * getScaledDensity(context) + 0.5);
    }

    public static int dpToPxByDensity(int dp){
        // Uses the system density captured at class load rather than a Context.
        return (int) (dp * displayDensity + 0.5f);
    }

    public static int pxToDp(float px){
        // For example, 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, which becomes 33.
        return (int) (px / displayDensity + 0.5f);
    }

    public static int pxToDpByDensity(Context context, int px){
        return (int) (px / getDensity(context) + 0.5);
    }

    public static int pxToDpScaled(Context context, int px){
        return (int) (px / getScaledDensity(context) + 0.5);
    }

    /** set full screen per flags set */
    public static void setFullscreen(Activity activity) {
        final Window window = activity.getWindow();
        // Adding layout-no-limits lets the window extend past the screen decorations, and
        // fullscreen hides the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** clear full screen per flags set */
    public static void clearFullscreen(Activity activity) {
        final Window window = activity.getWindow();
        // Clears both flags set by setFullscreen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

}
