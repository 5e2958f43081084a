package unnamed

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

class DrawWidgetFactory {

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

    class DrawWidgetHolder : DrawPageController.PageListener {
        var fragment: androidx.fragment.app.Fragment? = null
        var widget: IDPWidget? = null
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
