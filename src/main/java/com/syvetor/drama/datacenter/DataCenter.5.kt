package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    private var adConfigVersion: Int? = null

    private var lastSyncTime: Long = 0L

    private var amountText: String? = null

    private var dramaFilter: UserInfo3.AwardLimit? = null

    private var lastSyncTime2: Long = MIN_TIME

    private fun convertAmount(selfInfo: UserInfo3.BalanceInfo, input: String): String {
        if (amountText != null) {
            if (amountText?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true || amountText?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
                //按提现配置的返现比例和提现比例换算
                val cfgId = selfInfo.userWithdrawInfo?.configId
                if (cfgId != null) {
                    cfgId.toInt()
                    val configIdLog =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cfgId
                    val amountLog =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + input
                    selfInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, item ->
                        if (item != null && item.configId == cfgId) {
                            val ratioLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item
                            val cashbackRatio: BigDecimal = if (selfInfo.userWithdrawInfo.cashbackRate != Double.MIN_VALUE) {
                                BigDecimal(selfInfo.userWithdrawInfo.cashbackRate)
                                    .multiply(BigDecimal(0.01))
                            } else {
                                BigDecimal(item.cashbackRatio)
                                    .multiply(BigDecimal(0.01))
                            }
                            val withdrawRatio = BigDecimal(item.withdrawRatio)
                                .multiply(BigDecimal(0.01))
                            val cashbackLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio
                            val withdrawLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio
                            var balance: String = input
                            val minFilter = dramaFilter
                            if (minFilter != null) {
                                val minBalance =
                                    DecimalMath.divideStringDefault(minFilter.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                if (!DecimalMath.isGreaterThan(input, minBalance)) {
                                    balance = minBalance
                                }
                            }
                            val balanceLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                            balance =
                                (BigDecimal(balance).multiply(cashbackRatio)).setScale(4, RoundingMode.HALF_UP).toString()
                            val balanceCashbackLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                            val maxFilter = dramaFilter
                            if (maxFilter != null && DecimalMath.isGreaterThan(
                                    balance,
                                    maxFilter.maxBalanceAward
                                )
                            ) {
                                balance = maxFilter.maxBalanceAward
                            }
                            val balanceAfterMaxCheck =
                                (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                            balance =
                                (BigDecimal(balance).divide(
                                    withdrawRatio,
                                    4,
                                    RoundingMode.HALF_UP
                                )).toString()
                            val balanceAfterWithdrawRatioLog =
                                (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                            val result = DecimalMath.formatNumberString(balance)
                            return result
                        }
                    }
                }
            } else if (containsVersionTag(amountText)) {
                val adConfig = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amountText
                val rewardAmount =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + input

                //基础 余额看广告 比例
                val cashbackRatio = BigDecimal(selfInfo.cashbackRate).multiply(BigDecimal(0.01))
                val cashbackLog =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio

                //当前金额的基础金额，广告金额*基础默认比例，保留4位小数
                var rewardAfterCashback = BigDecimal(input).multiply(cashbackRatio)
                    .setScale(4, RoundingMode.HALF_UP)
                    .toString()
                val rewardAfterCashbackLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rewardAfterCashback

                //按看广告次数匹配红包比例，进一步计算金额
                selfInfo.adTimesRedpackRateReverses?.let {
                    for (redPacketRate in it) {
                        if (selfInfo.adTimes + 1 >= redPacketRate.adTimes) {
                            val extraRate =
                                BigDecimal(redPacketRate.redpackRate)
                            val extraRateLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + extraRate
                            rewardAfterCashback =
                                (BigDecimal(rewardAfterCashback).multiply(extraRate)).setScale(4, RoundingMode.HALF_UP).toString()
                            val rewardAfterExtraRate =
                                rewardAfterCashback
                            val rewardAfterExtraRateLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rewardAfterExtraRate
                            rewardAfterCashback = DecimalMath.multiplyBigDecimal(
                                rewardAfterExtraRate,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString()
                            val finalReward =
                                rewardAfterCashback
                            val finalRewardLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalReward
                            val finalRewardLog2 =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalReward
                            break
                        }
                    }
                }
                val result =
                    DecimalMath.formatNumberString(rewardAfterCashback)
                return result
            }
        }
        val result = DecimalMath.formatNumberString(input)
        return result
    }

    companion object {
        const val MIN_TIME: Long = Long.MIN_VALUE
    }

}
