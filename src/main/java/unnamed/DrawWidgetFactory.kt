/*
 * Builds a draw feed widget from the SDK and ties it to a DrawPageController. createWidget fills
 * fixed draw params, creates the widget through DPSdk.factory() and stores both the widget and its
 * fragment in a DrawWidgetHolder. DrawListener then forwards refresh, page-change and close events
 * to the controller and records the current page in that same holder. The holder uses that page to
 * move the widget one page forward or back.
 */
package unnamed

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget

class DrawWidgetFactory {

    /**
     * The holder is made first because the listener needs it before the widget exists. If
     * createDraw returns null, both widget and fragment stay null.
     */
    fun createWidget(enableRefresh: Boolean = true, progressBarStyle: Int = 2, controller: DrawPageController): DrawWidgetHolder {

        val holder = DrawWidgetHolder()
        
        val params =
            DPWidgetDrawParams.obtain()
            .enableRefresh(enableRefresh)
            .progressBarStyle(progressBarStyle)
            .drawContentType(1)
            .drawChannelType(1)
            .showGuide(false)
            .hideFollow(true)
            .hideChannelName(true)
            .hideClose(true, null)
            .listener(DrawListener(controller, holder))
            .adListener(DrawAdListener())

        
        val widget = DPSdk.factory().createDraw(params)
        holder.widget = widget

        holder.fragment = widget?.fragment
        
        return holder
    }

    /** Tells the page's controller what the draw widget does, and keeps the holder's page where the widget is. */
    class DrawListener(private val controller: DrawPageController, private val holder: DrawWidgetHolder) : IDPDrawListener() {
        override fun onDPRefreshFinish() {
            controller.onLoad(emptyMap())
        }

        override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
            // The position is stored before the controller is notified, so onPageNext or
            // onPagePrevious counted from it see the new page.
            holder.page = position
            controller.onUpdate(map)
        }

        override fun onDPClose() {
            controller.onCleared()
        }
    }

    /** The draw widget's ads: the SDK's own handling is kept. */
    class DrawAdListener : IDPAdListener()

    class DrawWidgetHolder : DrawPageController.PageListener {
        var fragment: androidx.fragment.app.Fragment? = null
        var widget: IDPWidget? = null
        /**
         * This is -1 until the first page change, so onPageNext from there requests page 0. Any
         * exception from setCurrentPage is swallowed and leaves page unchanged.
         */
        var page = -1
        
        override fun onPageNext() {
            try {
                widget?.setCurrentPage(page + 1)
            } catch (e: Exception) {
                // Ignore
            }
        }

        override fun onPagePrevious() {
            try {
                widget?.setCurrentPage(page - 1)
            } catch (e: Exception) {
                // Ignore
            }
        }

        override fun pause() {
        }

        override fun resume() {
        }
    }
}
