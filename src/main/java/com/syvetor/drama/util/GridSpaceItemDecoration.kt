/*
 * Spreads the two outer edges and the column gaps evenly, so every column loses the same width to
 * offsets, and puts row spacing above every row except the first.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：行间距 [rowSpace]，列间距 [columnSpace]，左右两边距 [startEdge]、[endEdge]（px）
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpace: Int,
    private val columnSpace: Int,
    private val startEdge: Int,
    private val endEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Skips items with no adapter position, and span counts that would divide by zero or go
        // negative.
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return
        }
        val column = position % spanCount
        // 每列分到的总宽度相同：两边距 + 列间距平摊到各列
        val total = startEdge + endEdge + columnSpace * (spanCount - 1)
        val perItem = total / spanCount
        // Example: with 3 spans, edges of 10 and 10 and a column gap of 8, total is 36 and perItem
        // is 12. The columns get left/right offsets of 10/2, 6/6 and 2/10, and neighbouring
        // offsets add up to the gap of 8.
        outRect.left = startEdge + column * (columnSpace - perItem)
        outRect.right = perItem - outRect.left
        if (position >= spanCount) {
            outRect.top = rowSpace
        }
    }
}
