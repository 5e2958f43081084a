/*
 * Shows a modal red-packet dialog whose root pops in from a pivot point taken from the bounds
 * passed to xy, while the go button grows in and then pulses in a loop. onStart sets the balance
 * text and starts both animator sets, and onStop cancels them. Each of the two buttons first
 * records the red-pocket view's bounds, then dismisses without animation and hands those bounds to
 * goRunnable or closeRunnable. Callers should set addBalance and call xy before the dialog starts,
 * because onStart reads both.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.math.absoluteValue
import unnamed.StringDecoder
import unnamed.ViewBounds

class RadarRedPacketsBigViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {

    /**
     * Both callbacks receive the red-pocket bounds captured at click time, or null if that view
     * was not found.
     */
    var goRunnable: ((bounds: IntArray?) -> Unit)? = null
    var closeRunnable: ((bounds: IntArray?) -> Unit)? = null

    /**
     * Read as [x, y, width, height] in onStart to place the scale pivot; null leaves the pivot
     * unchanged.
     */
    private var xy: IntArray? = null
    private var ivRedPocketPosition: IntArray? = null
    /**
     * Kept so a later onStart or onStop can cancel the running sets before they are replaced.
     */
    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null
    /**
     * Copied into the balance view on every onStart, so it must be set before show to appear.
     */
    var addBalance: String? = null

    private val clRoot by lazy { findViewById<View>(R.id.cl_root) }
    private val ivGo by lazy { findViewById<View>(R.id.iv_go) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val tvBalanceBottomDesc by lazy { findViewById<TextView>(R.id.tv_balance_bottom_desc) }
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    override fun init() {
        super.init()
        // The dialog can only be left through the close or go buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceBottomDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            ivRedPocket?.let { ivRedPocketPosition = ViewBounds.getBounds(it) }

            //销毁自己
            clRoot?.animate()?.setDuration(300)?.scaleX(0f)?.scaleY(0f)
                ?.setListener(object : AnimatorListenerAdapter() {
                    // Runs after the root finishes its 300 ms shrink to zero, so the caller's
                    // close callback sees the dialog already gone.
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        dismissNoAnimation()
                        // Clears the listener so a later animate() call on the root view does not
                        // dismiss or call back again.
                        clRoot?.animate()?.setListener(null)

                        closeRunnable?.invoke(ivRedPocketPosition)

                    }
                })?.start()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        //立即领取
        findViewById<View>(R.id.iv_go)?.setOnClickListener { view ->
            ivRedPocket?.let { ivRedPocketPosition = ViewBounds.getBounds(it) }
            // Unlike close, go dismisses at once with no shrink animation.
            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }

        clRoot?.let { viewParent ->
            viewParent.scaleX = 0f
            viewParent.scaleY = 0f

            xy?.let {
                // Pivot is the centre of the stored rectangle; for [100, 200, 60, 40] it is (130,
                // 220).
                viewParent.pivotX = it[0] + it[2].absoluteValue.toFloat() / 2
                viewParent.pivotY = it[1] + it[3].absoluteValue.toFloat() / 2
            }
            clRootAni?.cancel()
            // Linear 0 → 1.2 → 1.0 over 300 ms gives an overshoot pop: scale reaches 1.2 at 150 ms
            // and settles at 1.0.
            val scaleAnim = ValueAnimator.ofFloat(0f, 1.2f, 1.0f).apply {
                interpolator = LinearInterpolator()
                duration = 300
                addUpdateListener {
                    val value: Float = it.animatedValue as Float
                    clRoot?.scaleX = value
                    clRoot?.scaleY = value
                }
            }

            clRootAni = AnimatorSet().apply {
                playTogether(scaleAnim)
                start()
            }
        }

        ivGoAni?.cancel()
        val enterScaleAnim = ValueAnimator.ofFloat(0f, 1.2f, 1.0f).apply {
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener {
                val value: Float = it.animatedValue as Float
                ivGo?.scaleX = value
                ivGo?.scaleY = value
            }
        }

        // Repeats without end, cycling scale 1.0 → 1.2 → 1.0 every 880 ms, so only a cancel stops
        // it.
        val aliveAnim = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
            interpolator = LinearInterpolator()
            duration = 880
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val value: Float = it.animatedValue as Float
                ivGo?.scaleX = value
                ivGo?.scaleY = value
            }
        }
        ivGoAni = AnimatorSet().apply {
            // Both animators start together and both write the go button's scale.
            playTogether(enterScaleAnim,aliveAnim)
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping here matters because the pulse animator would otherwise keep running after the
        // dialog stops.
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    fun xy(it: IntArray) {
        this.xy = it
    }


    /**
     * Returning null supplies no enter or exit AnimationSet; the scale animators above handle how
     * the dialog appears.
     */
    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }

}
