/*
 * Shows the overlay on each resumed activity that OverlayController accepts. If it does not accept
 * the activity, the overlay is still shown on a BaseTitleBarActivity whose class name contains a
 * string from StringDecoder. Only the resume callback does any work, and the other lifecycle
 * callbacks are empty.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity

class ActivityLifecycleHandler(
    private val overlay: OverlayController
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        if (overlay.shouldShow(activity)) {
            overlay.show(activity)
        } else if (activity is BaseTitleBarActivity) {
            val cls = activity.javaClass.name
            val token = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The match ignores case and checks the fully qualified class name, so the package
            // part of the name can also match.
            if (cls.contains(token, ignoreCase = true)) {
                overlay.show(activity)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

}
