/*
 * Works out how much to add to a user's balance. It finds the first stair in
 * balanceStairConfig.stairConfigs whose range contains the current balance, then takes a fixed or
 * random amount from that stair's add bounds. If noAdDivide is set, it also divides that amount.
 * Both results go to the callback as strings, with rounding scales taken from
 * DataCenter.convertToInt. A missing config, a missing stair list or no matching stair gives the
 * callback (null, null).
 */
package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random
import unnamed.StringDecoder
import unnamed.UserInfo3

class AddBalanceGetter(
    private val callback: Function2<String?, String?, Unit>,
    private val dataCenter: DataCenter
) : Function1<UserInfo3.BalanceInfo, Unit> {

    override fun invoke(p1: UserInfo3.BalanceInfo) {
        val balanceStairConfig = p1.balanceStairConfig
        if (balanceStairConfig != null) {
            val stairConfigs = balanceStairConfig.stairConfigs
            if (stairConfigs != null) {
                val minBigDecimal = BigDecimal.valueOf(p1.balance)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val balanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + minBigDecimal

                // 1. 根据当前金额，在阶梯钱数设置中，找到对应的区间
                stairConfigs.forEach { item ->
                    if (minBigDecimal >= BigDecimal(item.currBalanceMin) && BigDecimal(item.currBalanceMax) >= minBigDecimal) {
                        // 2. 获取加钱的的阶梯
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val range = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                item.currBalanceMin.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                item.currBalanceMax.toString()

                        // 3. 获取增加的金额
                        var addBigDecimal = BigDecimal(item.addBalanceMin)
                        val addMax = BigDecimal(item.addBalanceMax)
                        // When the min and max are equal, the fixed min is used. Otherwise
                        // nextDouble in [0,1) scales the gap, so 0.10 and 0.50 with a draw of 0.25
                        // give 0.10 + 0.25 × 0.40 = 0.20. HALF_UP rounding can push the result up
                        // to the max.
                        if (addBigDecimal.compareTo(addMax) != 0) {
                            // 如果不相等，则获取一个随机的
                            val scale = DataCenter.convertToInt(dataCenter, addBigDecimal)
                            // 随机一个钱
                            addBigDecimal = BigDecimal.valueOf(Random().nextDouble())
                                .multiply(addMax.subtract(addBigDecimal) )
                                .add(addBigDecimal).setScale(scale, RoundingMode.HALF_UP)
                        }

                        // 4. 获取减次数后的钱
                        val divideAdNumber = balanceStairConfig.noAdDivide
                        // Stays null when noAdDivide is null, so the callback's second argument is
                        // then null.
                        var divideBalance: BigDecimal? = null
                        if (divideAdNumber != null) {
                            // 截断到 10 位小数，下面的 setScale 再四舍五入
                            divideBalance = addBigDecimal.divide(
                                BigDecimal(balanceStairConfig.noAdDivide), 10, RoundingMode.DOWN
                            )
                            if (divideBalance != null) {
                                divideBalance = divideBalance.setScale(
                                    DataCenter.convertToInt(dataCenter, divideBalance), RoundingMode.HALF_UP
                                )
                            }
                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val addText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBigDecimal
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val divideText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceStairConfig.noAdDivide +
                                "" + divideBalance
                        // The return leaves invoke itself, not just the lambda, so the null
                        // fallback below is skipped and the callback fires once per call.
                        callback.invoke(addBigDecimal.toString(), divideBalance?.toString())
                        return
                    }
                }
            }
        }

        // Reached when any config piece is missing or no stair range contains the balance.
        callback.invoke(null, null)
    }
}
