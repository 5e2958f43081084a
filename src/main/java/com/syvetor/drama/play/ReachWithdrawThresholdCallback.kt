/*
 * Handles the minimum withdraw threshold result. When it is reached, it reports the next level,
 * the balance and the withdraw count, stores the level in DataCenter and fetches data by that
 * level.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AnalyticsReporter
import unnamed.StringDecoder
import unnamed.UserInfo3

object ReachWithdrawThresholdCallback : Function3<Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?, Unit> {
    override fun invoke(
        isReachThreshold: Boolean,
        rmbBalance: Double,
        withdrawInfo: UserInfo3.BalanceInfo.UserWithdrawInfo?
    ) {
        WithdrawUtil.tag
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isReachThreshold
        if (isReachThreshold) {
            // The level is one past reachMinWithdrawTimes, which defaults to 0, so null info
            // yields 1 and a count of 4 yields 5.
            val nextLevel = (withdrawInfo?.reachMinWithdrawTimes ?: 0) + 1
            val withdrawTimes = withdrawInfo?.withdrawTimes ?: 0
            AnalyticsReporter.reportWithdrawalThreshold(
                nextLevel,
                rmbBalance,
                withdrawTimes
            )

            DataCenter.getInstance().setWithdrawLevel(nextLevel)
            DramaNetModel.getInstance().fetchById(nextLevel)
        }
    }
}
