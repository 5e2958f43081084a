/*
 * Handles the all-withdraw threshold result. When it is reached, it reports the next level, the
 * balance and the configured withdraw count, then updates the reward config and fetches data for
 * that level. When it is not reached, nothing is reported or changed.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AnalyticsReporter
import unnamed.StringDecoder
import unnamed.UserInfo3

object ReachAllWithdrawThresholdCallback : Function3<Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?, Unit> {
    override fun invoke(
        isReachThreshold: Boolean,
        rmbBalance: Double,
        withdrawInfo: UserInfo3.BalanceInfo.UserWithdrawInfo?
    ) {
        WithdrawUtil.tag
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isReachThreshold
        if (isReachThreshold) {
            // Missing info counts as zero, so a null withdrawInfo gives level 1 and a reach count
            // of 2 gives 3.
            val nextLevel = (withdrawInfo?.reachConfigAllWithdrawTimes ?: 0) + 1
            val withdrawTimes = withdrawInfo?.configAllWithdrawTimes ?: 0
            AnalyticsReporter.reportWithdrawalThreshold(
                nextLevel,
                rmbBalance,
                withdrawTimes
            )
            DataCenter.getInstance().updateRewardConfig(nextLevel)
            DramaNetModel.getInstance().fetchByType(nextLevel)

        }
    }
}
