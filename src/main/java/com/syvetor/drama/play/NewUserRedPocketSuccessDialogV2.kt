/*
 * Shows the state after a new-user reward is claimed: init fills fixed labels with decoded text
 * and wires the close and withdraw buttons, and onStart shows awardNumber and then the account
 * balance once DataCenter returns it. Callers set the callbacks and awardNumber before the dialog
 * starts, because onStart reads awardNumber at that point. Both buttons pass the screen bounds of
 * the red pocket view to their callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.ViewBounds

/**
 * 新人福利领取完成状态
 *
 * @property closeRunnable 点击关闭按钮后的回调
 * @property goRunnable 点击去提现按钮后的回调
 */
class NewUserRedPocketSuccessDialogV2(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Each view is looked up once, on first access, and stays null if the layout has no such id.
     */
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById(R.id.tv_balance_num_desc) }
    private val ivGo: TextView? by lazy { findViewById(R.id.iv_go) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_left) }

    // 关闭按钮点击后的回调闭包，IntArray 代表红包视图的位置
    var closeRunnable: ((IntArray?) -> Unit)? = null
    // "去提现" 按钮点击后的回调闭包，IntArray 代表红包视图的位置
    var goRunnable: ((IntArray?) -> Unit)? = null
    // 点击手机上的返回按钮时的回调闭包
    var backPressedRunnable: (() -> Unit)? = null

    //奖励数字：
    var awardNumber: String? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v2
    }

    override fun init() {
        super.init()
        // The back key can close the dialog, but touches outside it cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //关闭
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are read before dismiss() so they come from the view while the dialog is
            // still shown; they are null if the red pocket view is missing.
            val bounds = ivRedPocket?.let { ViewBounds.getBounds(it) }
            dismiss()
            closeRunnable?.invoke(bounds)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val bounds = ivRedPocket?.let { ViewBounds.getBounds(it) }
            dismiss()
            goRunnable?.invoke(bounds)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onBackPressed() {
        // Because the dialog is cancelable, the superclass call closes it before
        // backPressedRunnable runs.
        super.onBackPressed()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        backPressedRunnable?.invoke()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // When awardNumber is null, the layout's own text is kept.
        if (awardNumber != null) {
            tvBalanceNum?.text = awardNumber
        }
        DataCenter.getInstance().getBalanceInfo { balance ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance.showBalance + ""
            // 距离提现门槛还差的金额
            val deltaStr = DecimalMath.subtractDecimal(balance.withdrawMinMoney.toString(), balance.showBalance)
            val deltaNum = deltaStr.toDouble()
            // A positive gap is shown, while a balance of 0.5 against 0.3 gives -0.2 and takes the
            // other branch.
            if (deltaNum > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    DecimalMath.formatNumber(deltaNum) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                // The hint is cleared once the balance reaches the minimum.
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
