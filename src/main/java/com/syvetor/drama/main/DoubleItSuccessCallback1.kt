/*
 * Plays the balance-add animation on the fragment's red envelope view once a balance arrives, then
 * schedules two delayed steps: the new-user tip after one second and hiding the view after three
 * seconds.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.DecimalMath
import unnamed.MainThreadRunner
import unnamed.ProgressRedpackBean
import unnamed.UserInfo3

/**
 * 成功领取后的回调
 */
class DoubleItSuccessCallback1(
    private val fragment: DramaMainFragment,
    private val redPackBean: ProgressRedpackBean,
    private val ivRedPocketPosition: IntArray
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // 显示红包动画
        fragment.doubleItRedEnvelopeView?.visibility = View.VISIBLE
        val doubleItView = fragment.doubleItRedEnvelopeView
        // The animation starts from the shown balance minus the packet amount and adds the amount.
        // For example, a shown balance of 10.5 and an amount of 0.3 start the animation at 10.2.
        doubleItView?.showBalanceAddAnimation(
            DecimalMath.subtractDecimal(balanceInfo.showBalance, redPackBean.amount.toString()).toString(),
            redPackBean.amount.toString(),
            ivRedPocketPosition,
            1.0f
        )

        // 1s 后显示新用户提示
        MainThreadRunner.postDelayed({ fragment.showNewUserTip(true) }, 1000)

        // 3s 后隐藏红包
        MainThreadRunner.postDelayed({ fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE }, 3000)
    }
}
