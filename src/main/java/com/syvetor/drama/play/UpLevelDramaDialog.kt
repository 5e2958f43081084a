/*
 * A dialog that can't be cancelled by the user. It shows the user's level and how far they are
 * from the level needed to withdraw an amount. Call refreshWithdrawInfo before the dialog starts,
 * because onStart reads withdrawInfo to fill in the target, description and button text. The level
 * comes from DataCenter through callbacks, and the comparison sets gotoWithdrawPage. Tapping the
 * close icon or the button picks closeRunnable or iSeeRunnable, and callDismiss invokes the picked
 * callback with gotoWithdrawPage.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.TextGradientHelper
import unnamed.UserInfo3

class UpLevelDramaDialog(activity: Activity) : AnimationDialog(
    activity,
    R.style.drama_common_animation_dialog2
) {
    var activity: Activity = activity
    private var tvDesc:TextView? = null
    private var tvISee:TextView? = null
    private var tvLevel:TextView? = null
    private var tvTargetQian:TextView? = null
    private var tvTargetLevel:TextView? = null
    private var tvTargetQianUnit:TextView? = null
    private var ivClose:View? = null
    private var withdrawInfo: UserInfo3.WithdrawInfo? = null

    /**
     * Holds the callback chosen by the last click. It is null until the first click, so an earlier
     * dismissal invokes nothing.
     */
    private var runnable: ((gotoWithdrawPage: Boolean) -> Unit)? = null
    var closeRunnable: ((gotoWithdrawPage: Boolean) -> Unit)? = null
    var iSeeRunnable: ((gotoWithdrawPage: Boolean) -> Unit)? = null

    /**
     * Set by the level comparison in onStart and handed to the chosen callback when the dialog is
     * dismissed.
     */
    private var gotoWithdrawPage = false

    /**
     * The chosen callback runs before the base class finishes dismissing.
     */
    override fun callDismiss() {
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        // This blocks back-press cancellation. Within this class, the two click handlers below are
        // the only ways the dialog dismisses itself.
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        TextGradientHelper.applyGradient(
            tvLevel,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        tvISee?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        tvTargetQianUnit = findViewById(R.id.tv_target_qian_unit)
        tvTargetQianUnit?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        ivClose = findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            // The callback is assigned before dismiss() so that callDismiss can see it.
            runnable = closeRunnable
            dismiss()
        }
        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Resetting here keeps a result from an earlier showing from carrying over when
        // withdrawInfo is null or has no conditions.
        gotoWithdrawPage = false
        // This fetch only fills the level label, and it runs even without withdraw info.
        DataCenter.getInstance().fetchUserExpAndLevel(callback = {exp, level ->
            tvLevel?.text = "$level"
        })
        // Without withdrawInfo, the target, description and button text keep whatever init or the
        // layout gave them.
        withdrawInfo?.let {
            tvTargetQian?.text = "${it.amount}"
            // A second fetch. gotoWithdrawPage only changes when this callback runs, so dismissing
            // the dialog before then passes false.
            DataCenter.getInstance().fetchUserExpAndLevel(callback = {exp, level ->
                it.withdrawConditions?.let {withdrawConditions ->
                    if (withdrawConditions.isNotEmpty()) {
                        // Only the first condition is used, and its targetNum is the level to
                        // reach.
                        val withdrawCondition = withdrawConditions[0]
                        tvTargetLevel?.text = StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + "${withdrawCondition.targetNum}"
                        // Once the level target is reached, closing the dialog leads to the withdraw page
                        if (level >= withdrawCondition.targetNum) {
                            tvDesc?.text =
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + "${it.amount}"
                            tvISee?.text = StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            gotoWithdrawPage = true
                        } else {
                            tvISee?.text = StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            gotoWithdrawPage = false
                            // For example, targetNum 10 and level 7 put "3" between two decoded
                            // texts, followed by the amount.
                            tvDesc?.text = StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + "${withdrawCondition.targetNum-level}" + StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + "${it.amount}"
                        }
                    }
                }
            })
        }
    }

    /**
     * Only stores the info for the next onStart, so a dialog that is already showing is not
     * updated.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserInfo3.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
