/*
 * On API level 26 only, checks through reflection whether an activity's styled attributes mark it
 * translucent and, if they do, sets its ActivityInfo screen orientation to unspecified.
 * fixOrientation runs the check first and the clearing only when the check returns true. Both
 * helpers catch every exception and print its stack trace, so a failed lookup leaves the
 * orientation unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityOrientationFixer {

    public static void fixOrientation(Activity activity) {
        // Any other SDK level returns at once without touching the activity.
        if (Build.VERSION.SDK_INT != 26) return;

        if (isTranslucentActivity(activity)) {
            clearScreenOrientation(activity);
        }
    }

    private static boolean isTranslucentActivity(Activity activity) {
        boolean isTranslucent = false;
        try {
            // The attribute array comes from a static field of a class, both named by decoded
            // strings, and the TypedArray is then passed to a static ActivityInfo method also
            // found by decoded name.
            TypedArray typedArray = activity.obtainStyledAttributes(
                    (int[]) Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                            .getField(StringDecoder.decode(new byte[] {}, new byte[] {})).get(null));
            Method isTranslucentMethod = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), TypedArray.class);
            isTranslucentMethod.setAccessible(true);
            // The receiver is null because the method is static; isTranslucent stays false if any
            // step throws.
            isTranslucent = (boolean) isTranslucentMethod.invoke(null, typedArray);
            isTranslucentMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    private static boolean clearScreenOrientation(Activity activity) {
        try {
            // getDeclaredField searches Activity itself, so the field must be declared on that
            // class, not on a subclass.
            Field mActivityInfoField = Activity.class.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            mActivityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) mActivityInfoField.get(activity);
            // This mutates the ActivityInfo object the field refers to, so nothing has to be
            // written back.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            mActivityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
