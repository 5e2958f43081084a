/*
 * Walks the wrapper chain of a context to find the activity behind it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the activity behind a context (unwrapping context wrappers); null when there is none. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static Activity getActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is tested inside the loop. The walk ends with
        // null at the first context that isn't a wrapper, or at null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
