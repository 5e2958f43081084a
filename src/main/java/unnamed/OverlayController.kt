/*
 * Separates the decision from the display: shouldShow answers for each Activity, and show performs
 * the display.
 */
package unnamed

import android.app.Activity

/** An overlay that follows the activities: asked on each resumed activity whether to show there, and shown. */
interface OverlayController {
    fun shouldShow(activity: Activity): Boolean
    fun show(activity: Activity)
}
