/*
 * Picks the first eligible reward whose condition target is at or above p2, using the same filters
 * as CurrentBalanceWithDrawInfoFinder. It only searches when movieTicketBalance.continuousDays is
 * below p2. Unlike that class, it invokes withdrawInfoFun directly on the calling thread.
 */
package com.syvetor.drama.datacenter

import unnamed.UserInfo3
import unnamed.UserProfile2

class MaxWithdrawInfoFinder(
    private val dataCenter: DataCenter,
    private val withdrawInfoFun: Function1<UserInfo3.WithdrawInfo?, Unit>,
    private val movieTicketBalance: UserProfile2
) : Function2<Long, Int, Unit> {

    override fun invoke(p1: Long, p2: Int) {
        val rewardList = dataCenter.rewardList
        // For example, with continuousDays 2 and p2 3 it searches, but with continuousDays 3 it
        // returns null at once.
        if ((!rewardList.isNullOrEmpty()) && movieTicketBalance.continuousDays < p2) {
            rewardList.forEachIndexed { _, item ->
                if (item.withdrawStatus == 0 && item.type == 3) {
                    val conditions = item.withdrawConditions
                    if (conditions != null && conditions.isNotEmpty()) {
                        val condition = conditions[0]
                        // List order decides the match, so the first reward with targetNum ≥ p2
                        // wins, not the smallest target.
                        if (condition.conditionType == 4 && condition.targetNum >= p2) {
                            // 提现规则匹配
                            withdrawInfoFun.invoke(item)
                            return
                        }
                    }
                }
            }
        }
        withdrawInfoFun.invoke(null)
    }
}
