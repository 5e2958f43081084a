/*
 * A non-cancelable dialog shows a red-envelope amount from progressRedpackBean, the user's total
 * balance fetched from DataCenter, and how much more balance is still needed to reach the minimum
 * withdrawal. Callers set goTvText, progressRedpackBean and the two callbacks before the dialog
 * starts, because onStart reads them. Each button reads the bounds of the red-pocket view,
 * dismisses the dialog, and then passes those bounds to closeRunnable or goRunnable.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalMath
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import unnamed.ViewBounds

/**
 * 翻倍成功红包对话框
 */
class DoubleItSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * 跳转按钮文本
     */
    var goTvText: String = ""

    /**
     * 可拆红包
     */
    var progressRedpackBean: ProgressRedpackBean? = null

    /**
     * 关闭
     */
    var closeRunnable: ((x: IntArray?) -> Unit)? = null

    /**
     * 跳转
     */
    var goRunnable: ((x: IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    /**
     * Views are looked up lazily on first access, after the layout from getLayoutResource is in
     * place. Each one is nullable and is null-checked wherever it is used.
     */
    private val ivRedPocket: View? by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvBalanceNum: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvTotalBalanceNum: TextView? by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc: TextView? by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }

    private val tvBalanceNumUnitLeft: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_left)
    }
    private val tvBalanceNumUnitRight: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }

    private val tvBalanceNumDesc: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num_desc)
    }

    private val ivGo: TextView? by lazy {
        findViewById<TextView>(R.id.iv_go)
    }


    override fun init() {
        super.init()
        // The back key and outside taps cannot dismiss the dialog, so only the close and go
        // buttons end it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            // Bounds are read before dismiss() runs. The callback gets null if the red-pocket view
            // is not found.
            val x = ivRedPocket?.let { ViewBounds.getBounds(it) }
            dismiss()
            closeRunnable?.invoke(x)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val x = ivRedPocket?.let { ViewBounds.getBounds(it) }
            dismiss()
            goRunnable?.invoke(x)
        }
    }


    override fun onStart() {
        super.onStart()
        // An empty goTvText keeps the button text that init set.
        if (goTvText.isNotEmpty()) {
            findViewById<TextView>(R.id.iv_go)?.text = goTvText
        }
        // 设置红包信息
        progressRedpackBean?.let {
            // With no progressRedpackBean, the amount view keeps whatever text it already has.
            tvBalanceNum?.text = DecimalMath.formatNumber(it.amount).toString()
        }

        // Both balance texts are filled in only when DataCenter delivers the user profile to this
        // callback.
        DataCenter.getInstance().getBalanceInfo { userProfile ->
            tvTotalBalanceNum?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userProfile.showBalance + ""
            // The remaining amount is withdrawMinMoney minus showBalance. For example, a minimum
            // of 0.3 with a balance of 0.1 gives 0.2, which is formatted and placed between two
            // text fragments.
            val subtractDecimal = DecimalMath.subtractDecimal(
                userProfile.withdrawMinMoney.toString(),
                userProfile.showBalance
            )
            // A zero or negative difference means the balance already meets the minimum, so the
            // hint is cleared instead.
            if (subtractDecimal.toDouble() > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + DecimalMath.formatNumber(subtractDecimal.toDouble()) + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }

    }
}
