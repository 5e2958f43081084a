/*
 * The player component's fragment to host, which may be null, and the current episode index, which
 * can be read and set. It also offers seeking, refreshing, scrolling, back handling and release.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * 短剧详情播放组件（由内容SDK的组件包装而来）
 */
interface DramaDetailView {
    val fragment: Fragment?

    fun seekTo(index: Int, time: Long)

    fun canBackPress(): Boolean

    fun destroy()

    var currentDramaIndex: Int

    fun backRefresh()

    fun refresh()

    fun scrollToTop()
}
