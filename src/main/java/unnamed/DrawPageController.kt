/*
 * The page calls createView for each item view and onBind to fill it, and reports load, state,
 * result, update and cleared events. PageListener goes the other way, so the host can step and
 * pause the page.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/** What a draw (short-video feed) page asks of its host: the item view to show and the page's events. */
interface DrawPageController {
    fun createView(parent: ViewGroup): View
    fun onLoad(map: Map<String, Any>)
    fun onStateChanged(state: Int, map: Map<String, Any>?)
    fun onBind(view: View, list: List<String>, first: Int, second: Int, holder: Holder, map: Map<String, Any>)
    fun onResult(map: Map<String, Any>)
    fun onUpdate(map: Map<String, Any>?)
    fun onCleared()

    /** The bound item the page hands to [onBind]. */
    interface Holder

    /** The page's controls, handed back with its fragment. */
    interface PageListener {
        fun onPageNext()
        fun onPagePrevious()
        fun pause()
        fun resume()
    }
}
