/*
 * Draws a looping dashed outline around the view's edge as a rounded rectangle, coloured by a
 * bitmap shader. On the first layout, onLayout builds the outline path and works out its length
 * and four dash intervals from the view size. It then starts a ValueAnimator that moves the dash
 * phase from 0 to that length. Each frame swaps in a new DashPathEffect and invalidates, so onDraw
 * repaints the path. The path, length and intervals are not rebuilt when the size changes later,
 * and detaching cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R

import unnamed.DimenUtils
import unnamed.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Every path point is inset by half of this width, so the whole stroke stays inside the view
     * bounds.
     */
    internal val strokeWidth: Float = SizeUtils.dp2px(6f).toFloat()
    /**
     * Each corner arc is drawn inside a square of side 2 * cornerRadius.
     */
    private var cornerRadius = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_20)
    private var path: Path? = null
    private var paint = Paint()
    /**
     * Zero means not yet measured; onLayout uses this as its signal to compute the intervals and
     * start the animation.
     */
    private var pathLength: Float = 0f
    /**
     * Holds alternating on and off lengths, and stays null until the first layout; the update
     * listener draws nothing new while it is null.
     */
    private var dashIntervals: FloatArray? = null
    private var animator: ValueAnimator? = null

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@KSNewUserTipAnimatorView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        // 用彩色背景图给描边着色
        val bitmapShaderTemp =
            BitmapShader(
                BitmapFactory.decodeResource(
                    getResources(), R.drawable.new_user_tip_color_bg
                ), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
            )
        // With CLAMP, the bitmap is drawn from the view origin at its own size, and its edge
        // pixels are repeated beyond its bounds.
        paint.shader = bitmapShaderTemp
    }

    val decodedLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Appends to path only if it is already created, which onLayout does first; note that height
     * comes before width. Starting below the top-left corner, it goes down the left edge, then
     * along the bottom, up the right edge and across the top. Each -90° arcTo sweep turns the next
     * corner and joins the previous line, so the outline closes where it began.
     */
    private fun buildPath(height: Int, width: Int) {
        path?.apply {
            val content = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$left" +
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$top" +
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$right" +
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$bottom"
            // 绘制圆角矩形路径
            moveTo(strokeWidth / 2f, strokeWidth / 2f + cornerRadius)
            // 直线左侧
            lineTo(strokeWidth / 2f, height - cornerRadius - strokeWidth / 2f)
            // 左下角
            arcTo(
                RectF(
                    strokeWidth / 2f,
                    height - strokeWidth / 2f - 2 * cornerRadius,
                    strokeWidth / 2f + 2 * cornerRadius,
                    height - strokeWidth / 2f
                ), 180f, -90f
            )
            // 直线底边
            lineTo(width - strokeWidth / 2f - cornerRadius, height - strokeWidth / 2f)

            // 右下角
            arcTo(
                RectF(
                    width - strokeWidth / 2f - 2 * cornerRadius,
                    height - strokeWidth / 2f - 2 * cornerRadius,
                    width - strokeWidth / 2f,
                    height - strokeWidth / 2f
                ), 90f, -90f
            )
            //直线
            lineTo(width - strokeWidth / 2f, strokeWidth / 2f + cornerRadius)
            // 右上角
            arcTo(
                RectF(
                    width - strokeWidth / 2f - 2 * cornerRadius,
                    strokeWidth / 2f,
                    width - strokeWidth / 2f,
                    strokeWidth / 2f + 2 * cornerRadius
                ), 0f, -90f
            )
            // 直线顶边
            lineTo(strokeWidth / 2f + cornerRadius, strokeWidth / 2f)
            // 左上角
            arcTo(
                RectF(
                    strokeWidth / 2f,
                    strokeWidth / 2f,
                    strokeWidth / 2f + 2 * cornerRadius,
                    strokeWidth / 2f + 2 * cornerRadius
                ), 270f, -90f
            )
        }
    }

    /**
     * The animator is created once; later calls restart the same instance. Because the intervals
     * sum to pathLength, the RESTART jump from pathLength back to 0 shows the same dash pattern,
     * so the loop has no visible seam.
     */
    private fun startDashAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                duration = 3000 // 动画时长
                interpolator = LinearInterpolator() // 线性插值器
                repeatCount = ValueAnimator.INFINITE // 无限循环
                repeatMode = ValueAnimator.RESTART // 重新开始
                addUpdateListener { animation ->
                    // 更新虚线路径效果的偏移量
                    dashIntervals?.let {
                        // The phase is fixed when a DashPathEffect is built, so a new one is
                        // needed for each animated value.
                        paint.pathEffect =
                            DashPathEffect(it, animation.animatedValue as Float)
                        invalidate() // 重绘视图
                    }
                }
            }
        }
        animator?.start()
    }

    private fun stopDashAnimation() {
        // Cancelling keeps the animator instance, so startDashAnimation can start it again without
        // rebuilding it.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Path stays null until the first layout, so nothing is drawn before then.
        path?.let { path ->
            canvas?.drawPath(path, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path uses the size from the first layout only.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }

        // Example: a 200x100 px view with stroke 6 and radius 20 gives straight sides 2*54 + 2*154
        // = 416 and arcs 2π*20 ≈ 125.66, so pathLength ≈ 541.66.
        if (pathLength == 0f) {
            val straightLines =
                2 * (bottom - top - strokeWidth - 2 * cornerRadius) + 2 * (right - left - strokeWidth - 2 * cornerRadius)
            val arcs = 2 * Math.PI * cornerRadius
            pathLength = (straightLines + arcs).toFloat()
            // With V and H the straight vertical and horizontal side lengths and A a quarter arc,
            // the entries (dash, gap, dash, gap) sum to 2V + 2H + 4A, which is the full
            // pathLength. In the example above, the first dash is 40.5 + 31.42 + 115.5 ≈ 187.42.
            dashIntervals = floatArrayOf(
                (3 * (bottom - top - strokeWidth - 2 * cornerRadius) / 4 + 2 * Math.PI * cornerRadius / 4 + 3 * (right - left - strokeWidth - 2 * cornerRadius) / 4).toFloat(),
                ((right - left - strokeWidth - 2 * cornerRadius) / 4 + 2 * Math.PI * cornerRadius / 4 + (bottom - top - strokeWidth - 2 * cornerRadius) / 2).toFloat(),
                ((bottom - top - strokeWidth - 2 * cornerRadius) / 2 + 2 * Math.PI * cornerRadius / 4 + (right - left - strokeWidth - 2 * cornerRadius) / 3).toFloat(),
                (2 * (right - left - strokeWidth - 2 * cornerRadius) / 3 + 2 * Math.PI * cornerRadius / 4 + (bottom - top - strokeWidth - 2 * cornerRadius) / 4).toFloat()
            )
            // Called only when pathLength was zero, so an ordinary relayout does not start the
            // animation again.
            startDashAnimation()
        }
    }

    fun getStrokeWidthValue(): Float = strokeWidth

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopDashAnimation()
    }
}
