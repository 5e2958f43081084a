/*
 * Static helpers that prepare an activity window for full-screen display. They let content extend
 * into display cutouts on API 28 and later, set extra window flags on one device brand, and report
 * status bar height and notch presence through FeatureSwitch. applyFullscreenFlags runs the cutout
 * step before the flag step. The status bar height is read once and then cached in a static field.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {
  /**
   * Combined with the cutout flag in applyDarkHack to form the value passed to the reflective
   * call.
   */
  public static final int FLAG_TRANSLUCENT_STATUS = 0x00000100;
  public static final int FLAG_LAYOUT_FULLSCREEN_LEGACY = 0x00000400;
  public static final int FLAG_LAYOUT_IN_CUTOUT_SHORT_EDGES_OR_NOTCH = 0x00000200;

  /**
   * -1 means not yet read; the first call with a non-null activity fills it, and later calls reuse
   * it.
   */
  private static int cachedStatusBarHeight = -1;

  /**
   * Delegates entirely to applyDarkHack, so devices that fail its brand or version checks are left
   * unchanged.
   */
  public static void hideStatusBar(Window window) {
    applyDarkHack(window);
  }

  public static void applyActivityCutoutMode(Activity activity) {
    applyCutoutMode(activity.getWindow());
  }

  // On Android 8.x devices of a specific brand with a matching system property,
  // sets extra window flags through a reflectively looked-up Window method.
  public static void applyDarkHack(Window window) {
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt == 26 || sdkInt == 27) {
      if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        // The decoded default value is what comes back when the reflective property lookup fails.
        String str = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          try {
            // Looks up a public Window method taking one int and passes 0x100 | 0x200 = 0x300; any
            // reflection failure is printed and ignored.
            Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE).invoke(window, FLAG_TRANSLUCENT_STATUS | FLAG_LAYOUT_IN_CUTOUT_SHORT_EDGES_OR_NOTCH);
          } catch (Exception exception) {
            exception.printStackTrace();
          }
        }
      }
    }
  }

  public static void applyCutoutMode(Window window) {
    // Before API 28 this attribute is not available, so the window is left as it is.
    if (Build.VERSION.SDK_INT >= 28) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      // The modified params take effect only once they are written back with setAttributes.
      window.setAttributes(params);
    }
  }

  public static void applyActivityDarkHack(Activity activity) {
    applyDarkHack(activity.getWindow());
  }

  public static int getStatusBarHeight(Activity activity) {
    // A null activity returns 0 without reading or filling the cache.
    if (activity == null) return 0;
    if (cachedStatusBarHeight == -1) {
      cachedStatusBarHeight = FeatureSwitch.readStatusBarHeight(activity);
    }
    return cachedStatusBarHeight;
  }

  public static boolean hasNotch(Activity activity) {
    return FeatureSwitch.hasNotchFeature(activity);
  }

  public static void applyFullscreenFlags(Activity activity) {
    applyActivityCutoutMode(activity);
    applyActivityDarkHack(activity);
  }

  // Reads a system property via reflection; returns the default value on failure.
  private static String getSystemProperty(String property, String defaultValue) {
    try {
      // The class and method names are decoded at call time, and the method is invoked with the
      // class object as receiver.
      Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
      return (String) clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(clz, property, defaultValue);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    // Reached only when the lookup or invocation threw.
    return defaultValue;
  }

}
