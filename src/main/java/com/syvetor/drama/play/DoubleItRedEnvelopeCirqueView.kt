/*
 * Draws a filled circle with an arc that grows clockwise from 12 o'clock while a ValueAnimator
 * runs, acting as a countdown ring. startAnimation creates the animator. Its update listener maps
 * progress to sweepAngle and redraws, and its end and repeat events go to the caller's lambdas
 * unless cancel has set the flag. pause, resume, start2, addRepeat and reduceRepeat act on that
 * animator and do nothing before startAnimation. onLayout computes the center, radius and arc
 * bounds that onDraw uses.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import unnamed.DimenUtils
import unnamed.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var sweepAngle = 0f
    private var arcBounds: RectF? = null
    /**
     * The arc bounds are inset by half of this value so the stroke stays inside the view.
     */
    private val strokeWidth = DimenUtils.getDimension(R.dimen.gz_dp_3)
    private val gradientColors = intArrayOf()
    private var animator: ValueAnimator? = null
    /**
     * Set only by cancel and never reset, so after cancel the callbacks stay silent even if
     * startAnimation runs again.
     */
    private var cancelled: Boolean = false

    fun startAnimation(
        duration: Int,
        repeatCount: Int,
        animationRepeat: () -> Unit,
        animationEnd: () -> Unit,
    ) {
        // Converts seconds to milliseconds, e.g. 5 becomes 5000.
        var durationMills = duration * 1000L;
        animator = ValueAnimator.ofFloat(0f, 360f)
            .apply {
                addUpdateListener {
                    // With the linear interpolator, a fraction of 0.25 gives a 90° sweep.
                    sweepAngle = it.animatedFraction * 360f
                    invalidate()
                }
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        if (cancelled) return
                        animationEnd.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                        super.onAnimationRepeat(animation)
                        if (cancelled) return
                        animationRepeat.invoke()
                    }
                })
                // A negative count keeps the default of no repeats and shortens the run to 300 ms:
                // one quick sweep.
                if (repeatCount < 0) {
                    durationMills = 300L;
                } else {
                    // N repeats give N+1 sweeps, and onAnimationRepeat fires N times.
                    setRepeatCount(repeatCount)
                }
                setDuration(durationMills)
                start()
            }
    }

    fun pause() {
        animator?.pause()
    }

    fun addRepeat() {
        // Adds one more sweep to a running animator, e.g. a count of 2 becomes 3.
        animator?.repeatCount = (animator?.repeatCount ?: 0) + 1
    }


    fun start2() {
        animator?.start()
    }

    fun resume() {
        animator?.resume()
    }

    /**
     * Lowers the count by one but never below zero, e.g. 0 stays 0.
     */
    fun reduceRepeat() {
        animator?.apply {
            val reatNum = this.repeatCount - 1
            this.repeatCount = Integer.max(reatNum, 0)
        }
    }

    fun cancel() {
        cancelled = true
        // cancel also triggers onAnimationEnd, which the flag set just before suppresses.
        animator?.cancel()
    }

    private val circlePaint by lazy(initializer = {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    })

    /**
     * Lazy, so the shader takes centerX and centerY at the first draw, after onLayout; later size
     * changes do not move the gradient center.
     */
    private val arcPaint by lazy(initializer = {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val sweepGradient =
                SweepGradient(
                    centerX,
                    centerY,
                    gradientColors,
                    null
                )
            val matrix = Matrix()
            // Rotating by -90° around the center aligns the gradient's start with 12 o'clock,
            // where the arc begins.
            matrix.setRotate(-90f, centerX, centerY)
            sweepGradient.setLocalMatrix(matrix)
            shader = sweepGradient
        }
    })

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            // 绘制实心圆
            canvas.drawCircle(centerX, centerY, radius, circlePaint)

            // 绘制圆弧
            arcBounds?.let {
                // useCenter is false, so only the stroked outline is drawn, spanning 0 to 360
                // degrees.
                canvas.drawArc(
                    it,
                    -90f, // 从12点钟方向开始
                    sweepAngle,
                    false,
                    arcPaint
                )
            }
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        // The radius comes from the width only, so the circle spans the view's width.
        radius = width / 2f
        // 根据控件大小设置弧形的位置和大小
        arcBounds = RectF(
            strokeWidth / 2, strokeWidth / 2,
            width - strokeWidth / 2, height - strokeWidth / 2
        )
    }


}
