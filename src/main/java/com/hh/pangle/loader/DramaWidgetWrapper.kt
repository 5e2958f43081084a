/*
 * Exposes an SDK player widget through the DramaDetailView interface. Each member calls straight
 * into the widget and holds no state of its own.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.IDPWidget
import unnamed.DramaDetailView

/**
 * DramaDetailView 包装实现类
 * 将 IDPWidget 接口适配为 DramaDetailView 接口
 */
internal class DramaWidgetWrapper(val widget: IDPWidget) : DramaDetailView {

    override val fragment: Fragment
        get() = widget.fragment

    /**
     * Only time reaches the widget, and index is ignored.
     */
    override fun seekTo(index: Int, time: Long) = widget.seekTo(time)

    override fun canBackPress(): Boolean = widget.canBackPress()

    override fun destroy() = widget.destroy()

    override var currentDramaIndex: Int
        get() = widget.currentDramaIndex
        set(value) {
            widget.currentDramaIndex = value
        }

    override fun backRefresh() = widget.backRefresh()

    override fun refresh() = widget.refresh()

    override fun scrollToTop() = widget.scrollToTop()
}
