/*
 * Shows a short toast only while the activity is not finishing, so calls made during teardown are
 * dropped without a message.
 */
package unnamed

import android.app.Activity
import android.widget.Toast

/** A short on-screen message over [activity]. */
object MessageHelper {
    @JvmStatic
    fun show(activity: Activity, message: String) {
        if (!activity.isFinishing) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
