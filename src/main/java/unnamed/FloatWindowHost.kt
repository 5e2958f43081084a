/*
 * Lets callers drive a floating window through one interface: canShow is asked before show,
 * activity lifecycle and web callbacks are forwarded in, and hide or release take it down.
 */
package unnamed

import android.app.Activity
import org.json.JSONObject

/** A floating window over the activities: asked whether it can show, shown and hidden, and handed page data, scripts, messages and results. */
interface FloatWindowHost {
    fun canShow(activity: Activity): Boolean
    fun show(activity: Activity)
    /**
     * data may be null.
     */
    fun onData(activity: Activity, data: JSONObject?)
    fun onScript(method: String)
    fun onMessage(message: String)
    fun isShowing(): Boolean
    fun onActivityResumed(activity: Activity)
    fun onActivityDestroyed(activity: Activity)
    fun onResult(requestCode: Int, resultCode: Int, result: String)
    fun hide()
    fun release()
    fun onEvent(activity: Activity, eventType: String)
}
