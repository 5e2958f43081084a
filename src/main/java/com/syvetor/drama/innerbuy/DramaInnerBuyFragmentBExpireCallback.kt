/*
 * Builds a callback that forwards each expiry string to b's stayDialog and does nothing while that
 * dialog is null.
 */
package com.syvetor.drama.innerbuy

/**
 * 将过期时间同步到挽留弹窗
 */
fun DramaInnerBuyFragmentBExpireCallback(b: DramaInnerBuyFragmentB): Function1<String, Unit> {
    return object :Function1<String, Unit> {

        override fun invoke(expireTime: String) {
            b.stayDialog?.setExpireTime(expireTime)
        }
    }
}
