/*
 * Scales ViewPager2 pages by their distance from the centre, so the current page is full size and
 * its neighbours shrink to 70 percent. Pages on the left pivot on their right edge and pages on
 * the right pivot on their left edge, so each shrunken page keeps the edge facing the current
 * page.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {

    private val mMinScale = 0.7f
    private val mDefaultScale = 1.0f

    override fun transformPage(page: View, position: Float) {
        val w = page.width
        val h = page.height
        page.pivotY = (h / 2).toFloat()
        page.pivotX = (w / 2).toFloat()

        if (position < -1) {
            // 滑到最左边的时候
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            // X轴中心设置在右侧
            page.pivotX = w.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                // Scale rises linearly from 0.7 at position -1 to 1.0 at position 0. For example,
                // position -0.5 gives 0.7 + 0.5 × 0.3 = 0.85.
                val scaleFactor = mMinScale + (1 + position) * (1 - mMinScale)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                // X轴中心设置在右侧
                page.pivotX = w.toFloat()
            } else {
                // Mirrors the left side. Position 0.25 gives 0.7 + 0.75 × 0.3 = 0.925, and
                // position 1 gives exactly 0.7.
                val scaleFactor = mMinScale + (1 - position) * (1 - mMinScale)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                // X轴中心设置在左侧
                page.pivotX = 0f
            }
        } else {
            // 在最右边的时候
            // X轴中心设置在左侧
            page.pivotX = 0f
            // 完全不可见了
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }
}
