/*
 * Shows a radar ring image and runs two linear ValueAnimators. One times an outer period whose
 * repeats call the caller's callback, and the other spins the view itself six times per period.
 * start creates both, while pause, resume and destory act on both together. addCircle and
 * subCircle change only the outer animator's repeat count, and only when that count is finite.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads

class RadarRedPacketsCirqueView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Set by destory, and once true it stops repeat callbacks from reaching the caller.
     */
    private var isDestory = false
    private var animator: ValueAnimator? = null
    private var onlyRotation: ValueAnimator? = null
    private var sweepAngle = 0f

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    private fun startScanMode(second: Int) {
        // 先停掉可能正在运行的旧动画，防止重复叠加
        onlyRotation?.cancel()

        // 重置角度
        this.rotation = 0f
        // 确保 View 是显示的
        visibility = VISIBLE

        onlyRotation = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                // 关键：设置该 View 自身的旋转属性
                sweepAngle = (it.animatedFraction * 360f)
                this@RadarRedPacketsCirqueView.rotation = sweepAngle
            }
            interpolator = LinearInterpolator()
            // second * 1000 is computed as an Int before the division by 6L, so second = 3 gives
            // 500 ms per full turn and six turns per callback period.
            val circleDuration = (second * 1000 / 6L)
            // 关键：设置重复次数为无限循环
            repeatCount = ValueAnimator.INFINITE
            duration = circleDuration
            start()
        }
    }

    fun addCircle() {
        // 动态追加循环次数
        animator?.let {
            // INFINITE (-1) is left as is, so this only extends a finite count, and a stopped
            // animator is started again.
            if (it.repeatCount != ValueAnimator.INFINITE) it.repeatCount++
            if (!it.isRunning) it.start()
        }
    }

    fun destory() {
        // 同时清理两个可能存在的任务
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    fun start(second: Int, callbackIndex: Int, onRepeat: () -> Unit) {
        // 启动核心旋转 (无限循环)
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)

                    if (isDestory) return
                }

                override fun onAnimationRepeat(animation: Animator?) {
                    super.onAnimationRepeat(animation)
                    // Called after every full period of second seconds, but not when the first run
                    // begins.
                    if (isDestory) return
                    onRepeat()
                }
            })

            repeatCount = ValueAnimator.INFINITE
            // This sets the view's visibility, since ValueAnimator has no such property.
            visibility = VISIBLE

            setDuration((second * 1000L)).start()

        }
        // 同时启动扫描旋转动画
        startScanMode(second)

    }

    fun subCircle() {
        // 动态减少循环次数
        animator?.let {
            val nextCount = it.repeatCount - 1
            // A finite count is clamped at zero, and an infinite one stays unchanged.
            if (it.repeatCount != ValueAnimator.INFINITE) it.repeatCount = if (nextCount < 0) 0 else nextCount
        }
    }
}
