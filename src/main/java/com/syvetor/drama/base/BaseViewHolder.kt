/*
 * Base RecyclerView holder that reports a one-time exposure event for its bound item once the item
 * is fully on screen. onBind, onResume and onScrollStop all call trackModuleShow. It runs its
 * check later on the view's queue and needs two things: the item's position lies in the
 * LinearLayoutManager's visible range, and its visible rect reaches its full measured height.
 * Callers must set recyclerView, moduleName and moduleOrder before a report can succeed.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.StringDecoder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    var dramaItem: DramaItem2? = null
    var recyclerView: RecyclerView? = null
    var moduleName: String? = null
    var moduleOrder: Int = 0

    /**
     * Starts true and is only ever cleared here, after a report, so a recycled holder bound to a
     * new item never reports again.
     */
    private var callOnBindTrackModuleShow = true

    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }
        val rect = Rect()
        val localVisibleRect = itemView.getLocalVisibleRect(rect)
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVisibleRect
        if (localVisibleRect) {
            rect.height()
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rect.bottom
            val measuredHeight = itemView.measuredHeight
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight

            // A bottom equal to the measured height means nothing is clipped below; a 300px item
            // with rect.bottom 300 passes, 250 fails. An unmeasured zero height always fails.
            if (measuredHeight > 0 && rect.bottom >= measuredHeight) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    fun checkViewInListVisible(): Boolean {
        if (recyclerView == null) {
            return false
        }
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val layoutPosition = layoutPosition
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + findFirstVisibleItemPosition
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + findLastVisibleItemPosition
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + layoutPosition

            // A holder that is not laid out has no position and counts as not visible.
            if (layoutPosition == RecyclerView.NO_POSITION) {
                return false
            }

            if (findFirstVisibleItemPosition > layoutPosition) {
                return false
            }

            // The range is inclusive: with first 2 and last 5, position 5 passes and 6 fails;
            // other layout managers fall through to false.
            if (layoutPosition in findFirstVisibleItemPosition..findLastVisibleItemPosition) {
                return true
            }
        }
        return false
    }

    open fun onBind(dramaItem: DramaItem2, position: Int) {
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    fun onScrollStop() {
        trackModuleShow()
    }

    // Reports the module exposure once, after layout, when the item is fully visible.
    fun trackModuleShow() {
        // Posting waits for the pending layout pass, so positions and rects match the newly bound
        // item.
        itemView.post {
            if (callOnBindTrackModuleShow){
                if (dramaItem != null && checkViewFullVisible()) {
                    if (checkViewFullVisible()) {
                        DramaTrackReporter.trackEvent1(dramaItem, moduleName, moduleOrder)
                    }
                    callOnBindTrackModuleShow = false
                }
            }
        }
    }
}
