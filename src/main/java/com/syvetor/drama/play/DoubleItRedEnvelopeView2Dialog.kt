/*
 * Shows a non-cancellable dialog announcing an added balance, with one view spinning continuously.
 * Callers set addBalance and the callbacks before showing it. init wires the buttons and builds
 * the spin animator, onStart fills the texts and starts spinning, and onStop cancels the spin.
 * Each button dismisses the dialog first and then runs its callback.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.StringDecoder

class DoubleItRedEnvelopeView2Dialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Looked up lazily on first access, so only after the layout is set; may be null if the id is
     * missing.
     */
    private val ivRedPack by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvRedEnvelopeBottom by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }

    override fun getLayoutResource() = R.layout.gz_drama_doubleit_red_envelope2_dialog

    private var animator: ValueAnimator? = null

    var closeRunnable: (() -> Unit)? = null

    /**
     * Read in onStart, so it must be set before the dialog is shown; if it is null, the amount and
     * bottom texts keep their layout values.
     */
    var addBalance: String? = null
    var watchVideoRunnable:(() -> Unit)? =null


    override fun init() {
        super.init()
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // One linear full turn every 10 seconds, repeating forever: the fraction runs from 0 to 1
        // each cycle, so 5000 ms in, the view sits at 180 degrees.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            addUpdateListener { animation ->
                ivRedPack?.rotation = animation.animatedFraction * 360f
            }
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            this.dismiss()
            watchVideoRunnable?.invoke()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            this.dismiss()
            closeRunnable?.invoke()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The amount gets a leading plus sign, so "5" shows as "+5".
            tvBalanceNum?.text = "+${it}"
        }
        animator?.start()

    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
