/*
 * Two callbacks from the page. One switches whether back presses go to the page, and the other
 * hands over the list of touch areas.
 */
package unnamed

import com.syvetor.drama.web.DisableTouchAreaBean

/** Hears what the web page says about touches: whether back goes to the page, and where touches go to it. */
interface VideoTouchAreaReceiver {
    fun enableOnBackPressed(enable: Boolean)
    fun setDisableTouchAreas(list: List<DisableTouchAreaBean>)
}
