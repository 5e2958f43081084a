/*
 * Produces the withdrawable-balance text. A non-empty convertBalance goes through
 * dataCenter.formatAmount; otherwise the callback gets a decoded fallback string, and exactly one
 * callback fires per call.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

class ShowWithdrawBalanceDealer(
    private val convertBalance: String,
    private val callback: Function1<String, Unit>,
    private val dataCenter: DataCenter
) : Function1<UserInfo3.BalanceInfo, Unit> {

    override fun invoke(p1: UserInfo3.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            callback.invoke(dataCenter.formatAmount(p1, convertBalance))
            return
        }

        callback.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
