/*
 * Looks through dataCenter.rewardList for the first reward with withdrawStatus 0 and type 3 whose
 * first condition has conditionType 4 and targetNum at most p2. It posts that reward, or null, to
 * withdrawInfoFun on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.UserInfo3

class CurrentBalanceWithDrawInfoFinder(private val dataCenter: DataCenter,
    private val withdrawInfoFun: Function1<UserInfo3.WithdrawInfo?, Unit>)
    : Function2<Long, Int, Unit> {

    override fun invoke(p1: Long, p2: Int) {
        val rewardList = dataCenter.rewardList
        if (!rewardList.isNullOrEmpty()) {
            rewardList.forEachIndexed { _, item ->
                if (item.withdrawStatus == 0 && item.type == 3) {
                    val conditions = item.withdrawConditions
                    if (conditions != null && conditions.isNotEmpty()) {
                        // Only the first condition is examined; any later conditions never affect
                        // the match.
                        val condition = conditions[0]
                        // For example, with p2 = 5, conditions with targetNum 3 or 5 match and 6
                        // does not.
                        if (condition.conditionType == 4 && p2 >= condition.targetNum) {
                            // 提现规则匹配
                            MainThreadRunner.runOnMainThread(Runnable {
                                withdrawInfoFun.invoke(item)
                            })
                            // A non-local return, so exactly one main-thread post happens per
                            // call.
                            return
                        }
                    }
                }
            }
        }

        MainThreadRunner.runOnMainThread(Runnable { withdrawInfoFun.invoke(null) })
    }
}
