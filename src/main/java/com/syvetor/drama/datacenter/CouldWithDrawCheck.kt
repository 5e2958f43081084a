/*
 * Tells the caller whether this withdrawal is allowed. couldWithDrawFun gets true unless
 * DecimalMath.isGreaterThan reports withdrawInfo.amount above the current showBalance.
 */
package com.syvetor.drama.datacenter

import unnamed.DecimalMath
import unnamed.UserInfo3

class CouldWithDrawCheck(
    private val withdrawInfo: UserInfo3.WithdrawInfo,
    private val couldWithDrawFun: Function1<Boolean, Unit>)
    : Function1<UserInfo3.BalanceInfo, Unit> {

    override fun invoke(p1: UserInfo3.BalanceInfo) {
        if (!DecimalMath.isGreaterThan(withdrawInfo.amount, p1.showBalance)) {
            couldWithDrawFun.invoke(true)
        } else {
            couldWithDrawFun.invoke(false)
        }
    }
}
