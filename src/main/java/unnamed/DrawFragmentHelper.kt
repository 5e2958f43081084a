/*
 * Puts the draw page into the host fragment's own view: show pads that view's top, asks
 * ComponentManager's draw provider for the page's fragment, and swaps it in through the host's
 * child fragment manager when the provider calls back.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.review.WidgetListener

/** Shows the draw (short-video feed) page inside a host fragment's view, [topPadding] below its top. */
class DrawFragmentHelper private constructor(
    private val host: Fragment,
    private val isFullSide: Boolean,
    private val topPadding: Int
) {
    companion object {
        @JvmStatic
        fun create(host: Fragment, isFullSide: Boolean, topPadding: Int) = DrawFragmentHelper(host, isFullSide, topPadding)
    }

    fun show() {
        val container = host.view as? ViewGroup ?: return
        // replace finds its container by id, so a view without one is given a freshly generated id
        // first.
        if (container.id == android.view.View.NO_ID) container.id = android.view.View.generateViewId()
        container.setPadding(container.paddingLeft, topPadding, container.paddingRight, container.paddingBottom)
        ComponentManager.getInstance().getDrawProvider().createDrawWidget(host.context, isFullSide, 2, WidgetListener()) { fragment, _ ->
            if (host.isAdded) {
                host.childFragmentManager.beginTransaction().replace(container.id, fragment).commitAllowingStateLoss()
            }
        }
    }
}
