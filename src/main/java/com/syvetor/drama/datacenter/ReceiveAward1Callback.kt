/*
 * Writes the result string into the held AwardBean and delivers that bean to the optional success
 * callback on the main thread; a null callback receives nothing.
 */
package com.syvetor.drama.datacenter

import unnamed.AwardBean
import unnamed.MainThreadRunner

internal class ReceiveAward1Callback(
    private val receiveAwardBean: AwardBean,
    private val successCallback: ((AwardBean) -> Unit)?
) : (String) -> Unit {

    override fun invoke(result: String) {
        receiveAwardBean.result = result
        MainThreadRunner.runOnMainThread {
            if (successCallback != null) {
                successCallback(receiveAwardBean)
            }
        }
    }
}
