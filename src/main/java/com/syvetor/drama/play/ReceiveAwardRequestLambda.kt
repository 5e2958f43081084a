/*
 * Starts the award request once the balance is known: it keeps the pre-award balance and asks
 * DataCenter for play authorization with success and error callbacks.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem2
import unnamed.UserInfo3

class ReceiveAwardRequestLambda(
    private val dramaItem: DramaItem2,
    private val ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // Captured now so the success handler can compare it against withdrawal thresholds after
        // the award.
        val beforeAwardBalance: Double = balanceInfo.balance
        DataCenter.getInstance()
            .requestPlayAuth(dramaItem, ecpm, ReceiveAwardSuccessLambda(presenter, beforeAwardBalance, dramaItem, episodeIndex), ReceiveAwardErrorLambda)
    }
}
