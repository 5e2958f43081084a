/*
 * Finds the first reward entry whose first withdraw condition targets more than the current
 * balance, then passes it to the stored function on the main thread, or passes null if no entry
 * qualifies.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.UserInfo3

internal class NextBalanceWithdrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit
) : (Long, Int) -> Unit {
    override fun invoke(elapsedTime: Long, balance: Int) {
        val list = center.rewardList
        if (list != null && list.isNotEmpty()) {
            for (withdrawInfo in list) {
                // Only entries with withdrawStatus 0 and type 3 are checked; all others are
                // skipped.
                if (withdrawInfo.withdrawStatus != 0 || withdrawInfo.type != 3) {
                    continue
                }
                val conditions = withdrawInfo.withdrawConditions
                if (conditions == null || conditions.isEmpty()) {
                    continue
                }
                val condition = conditions[0]
                // 大于 balance 的
                if (condition.conditionType == 4 && condition.targetNum > balance) {
                    MainThreadRunner.runOnMainThread { withdrawInfoFun(withdrawInfo) }
                    return
                }
            }
        }
        MainThreadRunner.runOnMainThread { withdrawInfoFun(null) }
    }
}
