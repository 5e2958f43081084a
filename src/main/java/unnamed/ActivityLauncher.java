/*
 * Reports statistics through StatReporter3 when a context is created and again when it is
 * destroyed. A private helper starts an activity of a given class in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher extends BaseApplicationHolder implements ContextLifecycle {


    private void launchActivity(Context context, Class<?> clazz, Intent intent) {
        long startTime = System.currentTimeMillis();
        // A null intent is replaced with an empty one, so the class and flags can still be set.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, clazz);
        // setFlags replaces any flags already on the caller's intent with FLAG_ACTIVITY_NEW_TASK
        // alone, which Android needs when the start comes from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils4.startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onContextCreated(Context context) {
        long startTime = System.currentTimeMillis();
        StatReporter3.reportWithAltId(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onContextDestroyed(Context context) {
        long startTime = System.currentTimeMillis();
        StatReporter3.reportWithFallbackId(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
