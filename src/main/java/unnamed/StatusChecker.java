/*
 * Keeps the application context from the last reset and reports through the listener whether one
 * is held.
 */
package unnamed;

import android.content.Context;

/** AppBootstrap's status: whether it is attached to the app (reset with a context since it was made). */
public class StatusChecker {

    private Context context;

    public void reset(Context context) {
        // Only the application context is stored, so no activity is held, and a null context
        // clears the stored one.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void loadStatus(ResponseListener<Boolean> listener) {
        if (listener != null) {
            // Answers synchronously on the calling thread, and a null listener hears nothing.
            listener.onSuccess(context != null);
        }
    }
}
