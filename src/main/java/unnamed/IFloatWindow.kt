/*
 * Extends OverlayController with page tracking, page events, web actions and state pushes to the
 * web page, and answers the controller's shouldShow from containsPage.
 */
package unnamed

import android.app.Activity
import org.json.JSONObject

/**
 * The floating web window: shown over the activities it has been on, it tells its page which native page is
 * current and passes the page's actions on. It comes back by itself on an activity it was shown on before.
 */
interface IFloatWindow : OverlayController {
    override fun show(activity: Activity)
    fun hide()
    fun recordActivity(activity: Activity)
    fun containsPage(activity: Activity): Boolean
    fun onPageChange(activity: Activity, name: String)
    fun dispatchPageEvent(activity: Activity, data: JSONObject?)
    fun dispatchDefaultPageEvent(activity: Activity)
    fun onWebAction(action: String)
    fun onBackPressed(): Boolean
    fun notifyHappyValue(currentHappyValue: Int, thresholdHappyValue: Int, state: String)
    fun notifyState(state: String)
    fun notifyWeb()

    /**
     * Because of this default, an implementation decides where the window may show only through
     * containsPage.
     */
    override fun shouldShow(activity: Activity): Boolean = containsPage(activity)
}
