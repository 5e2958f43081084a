/*
 * A vertical ScrollView that acts as a nested-scrolling parent for a drama list area placed below
 * its own content. After inflation it looks up the list container, the tab layout and the tab row.
 * On measure it stretches the list container to its own height. During nested scrolling, upward
 * drags are consumed by this view until it can go no further; the tab row then gets a pinned
 * background. Unconsumed downward scroll from a child that is already at its top scrolls this view
 * back and clears that background.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import unnamed.DimenUtils
import unnamed.StringDecoder

/**
 * 剧集区域的嵌套滚动容器，处理剧集 Tab 的吸顶状态
 */
class HomeNestedScrollViewB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    /**
     * Created lazily by getScrollingParentHelper, and only the accept and stop callbacks go
     * through it.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    val TAG = StringDecoder.decode("3nalobLeCODXr+Xou9biiNfEn8Xc6ZC7/rq3/527uxQ=", "vfOW9UPJcea0Aps=")
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    /**
     * Window offset, read from a dimension resource in init, at or above which the list container
     * counts as pinned.
     */
    private var mTopMargin = 0
    /**
     * Reused buffer for getLocationInWindow, so the getter below allocates nothing per call; index
     * 1 holds the y.
     */
    private val tabOutLocation = IntArray(2)

    /**
     * 吸顶tab高度
     */
    private var dramaTabLayoutHeight = 0
    /**
     * Row whose background setTabOnTheTop toggles.
     */
    private var dramaTabLl: View? = null

    // 是否滑到顶部
    private var isTabOnTheTop = false
    /**
     * Set on the first ACTION_MOVE so the direction check runs once per gesture; ACTION_DOWN and
     * ACTION_UP reset it.
     */
    private var isInSameEvent = false
    private var mDownY = 0

    private var scaledTouchSlop = 0

    init {
        mTopMargin = DimenUtils.getDimen(com.syvetor.drama.R.dimen.gz_dp_88)
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private var mDownX = 0
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * 获取剧集能吸顶的最大滑动高度
     */
    private val tabCanScrollY: Int
        private get() {
            // Example: the container at window y 300 with mTopMargin 100 gives 200; a container
            // already above the margin clamps to 0.
            val tabCanScrollY = tabTopToWindow - mTopMargin
            return if (tabCanScrollY < 0) 0 else tabCanScrollY
        }

    /**
     * 获取剧集区域距离 Window 的距离
     */
    private val tabTopToWindow: Int
        private get() {
            // Without the container found in onFinishInflate the distance is taken as 0.
            val totalListLl = dramaTotalListLl ?: return 0
            totalListLl.getLocationInWindow(tabOutLocation)
            return tabOutLocation[1]
        }

    /**
     * 剧集 tab 是否已经滚动到顶部 用于吸顶
     */
    private val isTabScrolledTop: Boolean
        private get() = dramaTotalListLl != null && tabTopToWindow <= mTopMargin

    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        scrollBy(0, dy)
        // Consumed amount is the real change in scrollY, because scrollBy clamps at the scroll
        // range. Example: scrollY 950 of a 1000 maximum with dy 120 moves only 50, so 50 is added
        // to consumed[1] and the rest stays for the child.
        val myConsumed = scrollY - oldScrollY
        if (consumed != null) {
            consumed[1] += myConsumed
        }
        return myConsumed
    }

    /**
     * 设置剧集 Tab 是否滚动到顶部
     */
    private fun setTabOnTheTop(onTheTop: Boolean) {
        // Acts only on a change, so repeated calls during one scroll don't reset the background
        // each frame.
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            if (onTheTop) {
                dramaTabLl?.setBackgroundResource(com.syvetor.drama.R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLl?.background = null
            }
        }
    }

    /**
     * 是否视图能向下滑动
     */
    private fun viewCanScrollDown(dramaTotalListLl: View): Boolean {
        // Direction -1 asks whether the view can still scroll toward its top.
        return dramaTotalListLl.canScrollVertically(-1)
    }

    /**
     * 视图能否向上滑动
     */
    private fun viewCanScrollUp(dramaTotalListLl: View): Boolean {
        return dramaTotalListLl.canScrollVertically(1)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Lookups by id in this view's subtree; a missing id leaves the field null, and every
        // feature using it is skipped.
        dramaTotalListLl = findViewById(com.syvetor.drama.R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(com.syvetor.drama.R.id.drama_tab_layout)
        dramaTabLl = findViewById(com.syvetor.drama.R.id.drama_tab_ll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        if (ev != null) {
            val currentX = ev.x.toInt()
            val currentY = ev.y.toInt()
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = currentY
                    mDownX = currentX
                    isInSameEvent = false
                    // The down event is passed to ScrollView so its touch state is recorded, but
                    // its result is dropped and a down is never intercepted.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    //同一个事件中，只会判断一次
                    if (!isInSameEvent) {
                        val deltaY = currentY - mDownY
                        val deltaX = currentX - mDownX
                        val distanceX = Math.abs(deltaX)
                        val distanceY = Math.abs(deltaY)
                        if (distanceY > distanceX) { //Y轴滑动距离大于X轴
                            dramaTotalListLl?.apply {
                                // Adds scrollY to turn the touch y into content coordinates before
                                // comparing with the container's top. Example: y 200 with scrollY
                                // 150 gives 350, which is intercepted only if the container starts
                                // below 350.
                                val childY = currentY + this@HomeNestedScrollViewB.scrollY
                                intercept = childY < top
                            }
                        }
                        // Set even when nothing is intercepted, so a gesture that began mostly
                        // horizontal is not checked again.
                        isInSameEvent = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }
        return intercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.apply {
            val lp = layoutParams
            // Reassigns layoutParams only on a change, since doing so requests another layout
            // pass.
            if (lp.height != this@HomeNestedScrollViewB.measuredHeight) {
                lp.height = this@HomeNestedScrollViewB.measuredHeight
                layoutParams = lp
            }
        }
        dramaTabLayout?.apply {
            dramaTabLayoutHeight = measuredHeight
        }
    }

    // dx < 0 表示列表向左滑动 展示左边的内容
    // dy < 0 表示列表向下滑动 展示上面的内容
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        dramaTotalListLl ?: return
        // 手指向上滑动时先由自己滚动，自己滚不动时剧集Tab吸顶
        if (isScrollUp(dy) && onNestedScrollInternal(dy, consumed) <= 0) {
            // A result of 0 or less means this view is at its limit, so the whole dy is left for
            // the child and the tab row is marked pinned.
            setTabOnTheTop(true)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        if (isScrollDown(dyUnconsumed)) {
            // Checks the child that scrolled, not the list container.
            val canScrollDoww = viewCanScrollDown(target)
            if (!canScrollDoww) {
                // 不能继续上滑, 自己滑动
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Returning false leaves flings entirely to the child.
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll whatever its axes or type, so touch and non-touch scrolls
        // both reach onNestedPreScroll.
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    /**
     * Left empty; scroll handling is done in the overload above that receives a consumed array.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
    }

    private fun isScrollDown(dy: Int): Boolean {
        // Negative dy means content moves toward its top, as noted above onNestedPreScroll.
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }
}
