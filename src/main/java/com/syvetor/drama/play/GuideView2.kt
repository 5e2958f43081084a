/*
 * Draws a translucent black mask and, once a holder is bound, clears a pill-shaped hole over the
 * holder's target view so that view shows through. bindHolder stores the target and redraws, and
 * onDraw works the hole out again from window positions on every pass.
 */
package com.syvetor.drama.play

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.DramaHolder

/**
 * The balance overlay's withdraw guide: a dimmed mask with a hole over the bound [DramaHolder]'s view
 * (grown by its padding); [playGuide] shows it.
 */
class GuideView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val hole = RectF()
    private val location = IntArray(2)
    private var holder: DramaHolder? = null

    init {
        // ViewGroups skip onDraw by default, so without this call the mask never draws.
        setWillNotDraw(false)
        // CLEAR needs an offscreen layer; drawn straight onto a hardware canvas it would punch
        // black, not transparency.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun bindHolder(holder: DramaHolder) {
        this.holder = holder
        invalidate()
    }

    fun playGuide() {
        visibility = VISIBLE
        alpha = 0f
        animate().alpha(1f).setDuration(300).start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(MASK_COLOR)
        val target = holder ?: return
        val view = target.targetView
        // A target that has not been measured yet gets the plain mask with no hole.
        if (view.width == 0 || view.height == 0) {
            return
        }
        view.getLocationInWindow(location)
        var left = location[0].toFloat()
        var top = location[1].toFloat()
        // Subtracting this view's own window offset puts the target in local coordinates: a target
        // at (100, 400) and this view at (0, 50) give (100, 350).
        getLocationInWindow(location)
        left -= location[0]
        top -= location[1]
        // Padding is read as left, top, right, bottom, and a missing entry counts as 0.
        val pad = target.padding
        hole.set(
            left - pad.getOrElse(0) { 0 }, top - pad.getOrElse(1) { 0 },
            left + view.width + pad.getOrElse(2) { 0 }, top + view.height + pad.getOrElse(3) { 0 }
        )
        canvas.drawRoundRect(hole, hole.height() / 2, hole.height() / 2, clearPaint)
    }

    companion object {
        private val MASK_COLOR = Color.argb(0x99, 0, 0, 0)
    }
}
