/*
 * Decides, after an award, whether the user's balance has just crossed a withdrawal threshold, by
 * fetching balance info from DataCenter and comparing it with the balance the caller had before
 * the award. The two methods check different thresholds: the general withdrawMinMoney and the
 * configured all-money minimum. Each calls back from inside the getBalanceInfo callback with the
 * crossing result, the threshold it used and the user's withdraw info.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.UserInfo3

object WithdrawUtil {

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun isReachWithdrawThreshold(beforeAwardBalance: Double, callback: (Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit) {
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            val beforeBalance = DataCenter.getInstance().formatMoney(balanceInfo, beforeAwardBalance.toString())
            val currentBalance = DataCenter.getInstance().formatMoney(balanceInfo, balanceInfo.balance.toString())
            tag
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeBalance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.withdrawMinMoney +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentBalance

            // True only for a crossing: with withdrawMinMoney 0.3, before 0.2 and current 0.35
            // gives true, but before 0.3 gives false because the threshold was already reached.
            if (beforeBalance.toDouble() < balanceInfo.withdrawMinMoney && currentBalance.toDouble() >= balanceInfo.withdrawMinMoney) {
                callback.invoke(true, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
            } else {
                callback.invoke(false, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
            }
        }
    }

    fun isReachAllMoneyWithdrawThreshold(beforeAwardBalance: Double, callback: (Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit) {
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            val userWithdrawInfo = balanceInfo.userWithdrawInfo
            // Missing withdraw info or config value falls back to 0.0, and then a non-negative
            // beforeAwardBalance is never below it, so the result is false.
            val withdrawThresholdMoney = if (userWithdrawInfo?.configMinAllWithdrawMoney != null) {
                userWithdrawInfo.configMinAllWithdrawMoney.toDouble()
            } else {
                0.0
            }
            tag
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawThresholdMoney +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.balance

            // Unlike isReachWithdrawThreshold, raw balances are compared here without going
            // through formatMoney.
            if (beforeAwardBalance < withdrawThresholdMoney && balanceInfo.balance >= withdrawThresholdMoney) {
                callback.invoke(true, withdrawThresholdMoney, balanceInfo.userWithdrawInfo)
            } else {
                callback.invoke(false, withdrawThresholdMoney, balanceInfo.userWithdrawInfo)
            }
        }
    }
}
