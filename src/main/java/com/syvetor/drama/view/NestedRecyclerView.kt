/*
 * A RecyclerView subclass whose nested-scrolling and touch-interception overrides each call the
 * RecyclerView implementation with the same arguments and return its result unchanged, so
 * scrolling and touch handling behave as in a plain RecyclerView. Scroll deltas travel from
 * RecyclerView's own touch and fling handling through these overrides to the nested scrolling
 * parent and back. Around each call the class builds text from the arguments and the returned
 * value.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import unnamed.DimenUtils
import unnamed.StringDecoder

class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs ?: null, defStyleAttr) {

    /**
     * Public per-instance tag, built with StringDecoder each time a view is created.
     */
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Converted from the gz_dp_84 dimension resource once, when the instance is constructed.
     */
    private var minTop: Int = DimenUtils.toPixels(R.dimen.gz_dp_84)

    /**
     * With consumed false a parent may still fling on its own. The result is true when a parent
     * consumed the fling.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * Called before the list flings. A true result means a nested scrolling parent took the whole
     * fling, so RecyclerView does not fling itself.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * Gives the parent first claim on a scroll delta. The parent writes what it takes into
     * consumed[0] and consumed[1], and RecyclerView subtracts that before scrolling itself. For
     * example, with dy = 30 and a parent taking 20, 10 is left for the list. type tells touch
     * scrolling from fling scrolling.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        // Debug texts in this class are only built; nothing prints them
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type

        // Reads consumed before super runs, so it sees the values from before the parent fills
        // them. A null consumed skips this step.
        consumed?.let {
            val consumedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[0] + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[1]
        }

        val dispatchNestedPreScroll = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedPreScroll
        return dispatchNestedPreScroll
    }

    /**
     * Overload without a type. After RecyclerView has scrolled, it reports to the parent what the
     * list scrolled and what delta was left over.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed
        val dispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedScroll
        return dispatchNestedScroll
    }

    override fun isNestedScrollingEnabled(): Boolean {
        val nestedScrollingEnabled = super.isNestedScrollingEnabled()
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nestedScrollingEnabled
        return nestedScrollingEnabled
    }

    /**
     * super makes the interception decision first. The when only inspects down, up and move, so
     * any other action or a null event leaves the result untouched.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        ev?.apply {
            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                }
                MotionEvent.ACTION_UP -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                }
                MotionEvent.ACTION_MOVE -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                }
            }
        }


        return onInterceptTouchEvent
    }

    /**
     * super stores the flag. Turning it off also stops any nested scroll in progress.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * Returns true when a parent agreed to a nested scroll along axes, a bit mask of
     * SCROLL_AXIS_HORIZONTAL and SCROLL_AXIS_VERTICAL, for the given input type.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val startNestedScroll = super.startNestedScroll(axes, type)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startNestedScroll
        return startNestedScroll
    }

    /**
     * Typed overload used in both touch and fling scrolling. dxUnconsumed and dyUnconsumed are
     * what the list could not scroll, for example at the end of its content, so the parent can
     * scroll by that remainder.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        val dispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedScroll
        return dispatchNestedScroll
    }


}
