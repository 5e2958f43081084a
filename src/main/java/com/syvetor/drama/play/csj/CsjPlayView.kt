/*
 * A FrameLayout that decides from raw touch offsets whether to take a gesture from its children,
 * with horizontal distance always halved before comparison. DOWN resets the anchors; each MOVE
 * classifies only the step since the previous event and stores the verdict in intercepting. UP
 * weighs the whole offset from DOWN, runs onTapAction for a near-still touch, and lets long
 * vertical swipes pass to the children.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs

class CsjPlayView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var intercepting = false
    private var touchSlop = 0
    /**
     * Starts as a quarter of screen height and becomes a quarter of this view's height after each
     * layout.
     */
    private var verticalThreshold = ScreenUtils.getScreenHeight() / 4

    var onTapAction: Runnable? = null

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN -> {
                intercepting=false
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
            }

            // This branch never returns true, so intercepting only takes effect at UP, for short
            // vertical swipes.
            MotionEvent.ACTION_MOVE -> {
                val subX = ev.x - lastX
                val subY = ev.y - lastY
                // Horizontal distance is halved so that only clearly horizontal moves get intercepted
                val absSubX = abs(subX)*0.5f
                val absSubY = abs(subY)*1f
                lastX = ev.x
                lastY =ev. y

                if (absSubX > touchSlop || absSubY > touchSlop){
                    // With a slop of 8, a step of 20 right and 30 down gives 10 and 30, which
                    // fails every ratio band, and 10 is not above 12, so no interception.
                    if (absSubY > 5*absSubX){
                        intercepting = false
                    }else if (absSubY < 3*absSubX){
                        intercepting = true
                    }else if (absSubY < absSubX){
                        intercepting = true
                    }else{
                        if (absSubX < touchSlop){
                            intercepting = false
                        }else{
                            if (absSubX > 1.5*touchSlop){
                                intercepting = true
                            }else{
                                intercepting = false
                            }
                        }
                    }

                }else{
                    // A step within the slop on both axes counts as intercepting.
                    intercepting = true
                }

            }

            MotionEvent.ACTION_UP -> {
                val subX = ev.x - downX
                val subY = ev.y - downY
                val absSubX = abs(subX)*0.5f
                val absSubY = abs(subY)*1f
                if (absSubX>touchSlop||absSubY>touchSlop){
                    // A vertical offset up to the threshold reuses the last MOVE verdict, while a
                    // longer one is passed to the children.
                    if (absSubY>absSubX) {
                        if (absSubY <= verticalThreshold) {
                            return intercepting
                        } else {
                            return false
                        }
                    }
                    return true
                }else{
                    // Movement within the touch slop counts as a tap
                    onTapAction?.run()
                    return true
                }
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        verticalThreshold = height / 4
    }
}
