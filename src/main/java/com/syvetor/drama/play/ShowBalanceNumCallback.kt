/*
 * Dims the radar view and plays the reward animation from the balance before the award up to the
 * award amount.
 */
package com.syvetor.drama.play

import unnamed.DecimalMath
import unnamed.UserInfo3
import unnamed.ViewBounds

class ShowBalanceNumCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(info: UserInfo3.BalanceInfo) {
        radarView.alpha = 0.6f

        // The earlier balance is the shown balance minus the award. For example, 10.50 minus 0.30
        // gives 10.20, which is then formatted for display.
        val lastBalance = DecimalMath.subtractDecimal(info.showBalance, addBalance)
        val lastCoin = DecimalMath.formatNumberString(lastBalance.toString())
        radarView.playRewardAnimationOf(
            lastCoin,
            addBalance,
            ViewBounds.getBounds(radarView.getRootViewOf()),
            8f
        )
    }
}
