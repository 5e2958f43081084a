/*
 * A ScrollView acts as the nested scrolling parent of an inner scrollable child and switches the
 * tab layout's background when the tab is pinned at the top. When the finger moves up,
 * onNestedPreScroll scrolls this container before the child does. Once the container can't move
 * further, the tab gets its background. When the finger moves down and the child is already at its
 * start, onNestedScroll scrolls the container back with the leftover distance and clears the
 * background. Views found in onFinishInflate are sized in onMeasure, and the same list container
 * decides in onInterceptTouchEvent whether a vertical drag belongs to this view.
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
import kotlin.math.abs
import unnamed.DimenUtils
import unnamed.StringDecoder

/**
 * 外层滚动容器，与内部可滚动的 view 配合嵌套滚动，并根据 tab 是否到顶切换 tab 背景
 */
class HomeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Found by id in onFinishInflate. If it is null, interception, resizing and upward
     * pre-scrolling all do nothing.
     */
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    /**
     * Buffer reused by every getLocationInWindow call, so reading the tab position allocates
     * nothing.
     */
    private val tabOutLocation = IntArray(2)

    // tab的高度
    private var dramaTabLayoutHeight: Int = 0
    private var mTopMargin = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_88)
    private var mDownX = 0

    // tab被顶起来
    private var isTabOnTheTop = false
    private var mDownY: Int = 0
    private var scaledTouchSlop = 0
    /**
     * Makes the intercept decision happen only on the first MOVE of a gesture. It is reset on DOWN
     * and UP.
     */
    private var isInSameEvent: Boolean = false


    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    // mNestedScrollingParentHelper必须赋值
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
        get() {
            // The helper is created on first access, so the getter never returns null even though
            // the field is nullable.
            if (field == null) {
                field = NestedScrollingParentHelper(this)
            }
            return field
        }

    /**
     * Distance the tab can still rise before it reaches the top margin, floored at 0. For example,
     * a list top at 300 px with a 120 px margin gives 180.
     */
    private val tabCanScrollY: Int
        get() = (tabTopToWindow - mTopMargin).coerceAtLeast(0)

    // tab距离window 顶部的距离
    private val tabTopToWindow: Int
        get() {
            // Window y of the list container, or 0 when the container is missing.
            val tabTopInWindow = dramaTotalListLl?.let {
                it.getLocationInWindow(tabOutLocation)
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
                tabOutLocation[1]
            } ?: 0
            return tabTopInWindow
        }

    private val isTabScrolledTop: Boolean
        get() = dramaTotalListLl?.let { tabTopToWindow <= mTopMargin } ?: false

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var resultInterceptTouchEvent = false
        ev?.let {
            val x = it.x.toInt()
            val y = it.y.toInt()
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = x
                    mDownY = y
                    isInSameEvent = false
                    // ScrollView records its down state here, but its result is dropped, so DOWN
                    // itself never intercepts.
                    super.onInterceptTouchEvent(it)
                }

                MotionEvent.ACTION_MOVE -> {

                    if (!isInSameEvent) {
                        val dy = y - mDownY
                        val dx = x - mDownX
                        // Only mostly vertical moves are considered, so horizontal swipes stay
                        // with the children.
                        if (abs(dy) > abs(dx)) {
                            dramaTotalListLl?.let { listLl ->
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + listLl.top
                                // scrollY + y converts the touch to content coordinates. A touch
                                // above the list container's top is on header content, so this
                                // view takes the drag. For example, scrollY 100 and y 200 give
                                // 300, which is less than a top of 400, so it intercepts.
                                if (scrollY + y < listLl.top) {
                                    resultInterceptTouchEvent = true
                                }
                            }
                        }
                        // Set whatever the outcome, so later MOVEs in this gesture return false
                        // from this branch.
                        isInSameEvent = true
                    }

                }

                MotionEvent.ACTION_UP -> {
                    // The flag is also cleared at the next DOWN.
                    isInSameEvent = false
                }

                else -> {}
            }
        }
        return resultInterceptTouchEvent
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        dramaTotalListLl?.let { listLl ->
            val vpLayoutParams = listLl.layoutParams

            // The list container is made exactly as tall as this view, so it fills the viewport
            // once scrolled up. The check avoids reassigning layoutParams, which requests layout,
            // on every pass.
            if (vpLayoutParams.height != measuredHeight) {
                vpLayoutParams.height = measuredHeight
                listLl.layoutParams = vpLayoutParams
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }

        dramaTabLayout?.let { indicator ->
            dramaTabLayoutHeight = indicator.measuredHeight
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int,
        consumed: IntArray, type: Int
    ) {

        dramaTotalListLl?.let {
            // 向上滑动， 滚动tab, 以及太lv
            if (isScrollUp(dy)) {
                // Positive dy is scrolled by this view first. consumed[1] tells the child how much
                // was used, and the child scrolls only the remainder.
                val canScrollY = onNestedScrollInternal(dy, consumed)
                // Zero means the container is at its maximum scroll, so the tab is pinned.
                if (canScrollY <= 0) {
                    // tab 不可以上下滑动了，处理背景
                    setTabOnTheTop(true)


                }

            }
        }
    }


    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // 向下滑动，view不可以再滑动了，开始滑动外层view
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            // scrollBy clamps at scroll 0, so only part of dyUnconsumed may be used.
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    /**
     * Returns the real movement after clamping. For example, scrollY 150, maximum 200 and dy 80
     * end at 200, so it returns 50 and adds 50 to consumed[1].
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        var resultY = 0

        // 1.滑动前状态
        val beforeY = scrollY

        // 2.滑动后状态
        scrollBy(0, dy)

        // 3. 计算实际滑动的距离
        resultY = scrollY - beforeY
        // 4.将scrollY的值返回
        consumed?.let { it[1] += resultY }
        return resultY
    }


    /**
     * tab显示的方式
     * true： tab到顶，设置tab背景
     * false： 清除tab背景
     */
    private fun setTabOnTheTop(onTheTop: Boolean){
        // The background is touched only when the state actually changes.
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    override fun onNestedPreFling(
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Returning false leaves pre-fling handling to the child.
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepts every nested scroll on any axis from any descendant.
        return true
    }

    override fun onNestedScrollAccepted(
        child: View,
        target: View,
        axes: Int,
        type: Int
    ) {
        mScrollingParentHelper?.let {
            it.onNestedScrollAccepted(child, target, axes, type)
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        mScrollingParentHelper?.let {
            it.onStopNestedScroll(target, type)
        }
    }

    /**
     * Left empty; only the overload with a consumed array moves this view.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {

    }

    private fun viewCanScrollDown(view: View): Boolean {
        // True while the view's content can still move toward its start (direction -1).
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    private fun isScrollDown(dy: Int): Boolean {
        // Negative dy is a finger moving down.
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }
}
