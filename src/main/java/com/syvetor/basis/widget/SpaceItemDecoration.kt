/*
 * Offsets depend on the layout manager. A grid splits the row spacing by column and puts lineSpace
 * under every cell. A horizontal list puts space to the left of each item and edgeSpace at both
 * ends. A vertical list puts edgeSpace on both sides and lineSpace below each item. Any other
 * layout gets only lineSpace below.
 */
package com.syvetor.basis.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a list or grid: [itemSpace] px between items across, [lineSpace] px between rows,
 * [edgeSpace] px at the outer edges across (left of the first, right of the last).
 */
class SpaceItemDecoration(
    private val itemSpace: Int,
    private val lineSpace: Int,
    private val edgeSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // With no adapter the count is 0, so no item in a horizontal list is treated as the last
        // one.
        val count = parent.adapter?.itemCount ?: 0
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = lm.spanCount
                val column = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                // the space across a row shared so every cell keeps the same width
                val total = edgeSpace * 2 + itemSpace * (spanCount - 1)
                val perCell = total / spanCount
                // Example with 3 columns, edgeSpace 10 and itemSpace 10: total is 40 and perCell
                // is 13. Columns 0, 1 and 2 get left/right offsets of 10/3, 7/6 and 4/9. Each gap
                // between cells is 10 and each cell loses 13, but integer division leaves 9 at the
                // right edge.
                outRect.left = edgeSpace + column * (itemSpace - perCell)
                outRect.right = perCell - outRect.left
                outRect.bottom = lineSpace
            }
            is LinearLayoutManager -> if (lm.orientation == RecyclerView.HORIZONTAL) {
                // Example with 3 items, edgeSpace 8 and itemSpace 4: the left offsets are 8, 4, 4,
                // and only the last item gets a right offset of 8.
                outRect.left = if (position == 0) edgeSpace else itemSpace
                outRect.right = if (position == count - 1) edgeSpace else 0
            } else {
                outRect.left = edgeSpace
                outRect.right = edgeSpace
                outRect.bottom = lineSpace
            }
            else -> outRect.set(0, 0, 0, lineSpace)
        }
    }
}
