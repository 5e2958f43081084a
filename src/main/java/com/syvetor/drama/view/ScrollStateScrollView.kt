/*
 * Turns scroll position changes into a start and a stop callback: the first change while idle
 * reports a start, and a stop is reported once scrollY has stayed the same across a 100 ms check.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 能回调滚动开始与停止的 ScrollView：滚动后一段时间内位置不再变化即视为停止
 */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    interface ScrollStateListener {
        fun onScrollStart()
        fun onScrollStop()
    }

    private var listener: ScrollStateListener? = null
    private var scrolling = false
    private var lastScrollY = 0

    /**
     * Re-posts itself while the position keeps moving, so the stop comes 100 ms after the last
     * movement, not the first.
     */
    private val stopCheck = object : Runnable {
        override fun run() {
            if (scrollY == lastScrollY) {
                scrolling = false
                listener?.onScrollStop()
            } else {
                lastScrollY = scrollY
                postDelayed(this, STOP_CHECK_MS)
            }
        }
    }

    fun setOnScrollStateListener(listener: ScrollStateListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            listener?.onScrollStart()
        }
        lastScrollY = t
        // Dropping the pending check before posting keeps only one check queued however often
        // scrolling fires.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_CHECK_MS)
    }

    /**
     * Removes a queued check so no stop is reported after detaching.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STOP_CHECK_MS = 100L
    }
}
