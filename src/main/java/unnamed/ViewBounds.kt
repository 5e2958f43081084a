package unnamed

import android.view.View

/**
 * 视图边界工具类
 */
object ViewBounds {
    /**
     * 获取视图的边界信息
     *
     * @param view 要获取边界的视图
     * @return 包含[x, y, width, height]的数组，如果视图无效则返回null
     */
    fun getBounds(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }
}
