/*
 * Shows a dialog that can't be cancelled, with an award amount and the user's balance, which is
 * fetched from DataCenter each time the dialog starts. init sets fixed labels and wires two
 * buttons. Each button reads the red-pocket view's bounds, dismisses the dialog and passes those
 * bounds to goRunnable or closeRunnable. awardNumber must be set before onStart to be shown, while
 * the callbacks are read only when a button is clicked.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.ViewBounds

class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Views resolve lazily on first access, after the layout from getLayoutResource is in place,
     * and every use goes through ?. in case an id is absent.
     */
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }


    var awardNumber: String? = null
    /**
     * Receives the ViewBounds result for ivRedPocket, or null when that view is absent.
     */
    var goRunnable: Function1<IntArray?, Unit>? = null
    var closeRunnable: Function1<IntArray?, Unit>? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        //不需要点击空白外部可销毁
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are read before dismiss(), while the dialog is still showing.
            val bounds = ivRedPocket?.let { ViewBounds.getBounds(it) }
            dismiss()
            closeRunnable?.invoke(bounds)

        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val bounds = ivRedPocket?.let { ViewBounds.getBounds(it) }
            dismiss()
            goRunnable?.invoke(bounds)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // A null awardNumber keeps the layout's own text in tvBalanceNum.
        if (awardNumber != null)
            tvBalanceNum?.text = awardNumber
        // Every onStart requests balance info again, so showing the dialog again refreshes the
        // totals.
        DataCenter.getInstance().getBalanceInfo {
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.showBalance}"
            // The gap is withdrawMinMoney minus showBalance, for example 10 minus 3.5 gives 6.5,
            // which is formatted into the description. A gap of zero or less clears the
            // description.
            val subtractDecimal = DecimalMath.subtractDecimal("${it.withdrawMinMoney}", it.showBalance)
            if (subtractDecimal.toDouble() > 0) {
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${DecimalMath.formatNumber(subtractDecimal.toDouble())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
