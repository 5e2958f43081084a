/*
 * Balance callback that takes addBalance off the returned showBalance and passes both to
 * showBalanceAddAnimation, so the view counts up from the pre-add balance.
 */
package com.syvetor.drama.play

import unnamed.DecimalMath
import unnamed.UserInfo3

internal class ClickDoubleViewBalanceCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String,
    private val ivRedPocketPosition: IntArray?
): (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo){
                        // 弹数字的动画
                        val balance = DecimalMath.subtractDecimal(balanceInfo.showBalance, addBalance).toString()
                        view.showBalanceAddAnimation(balance, addBalance, ivRedPocketPosition, 1f)
    }
}
