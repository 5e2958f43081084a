/*
 * Delivers the first item of a detail response to the success callback on the main thread, or null
 * when the list is null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem2
import unnamed.MainThreadRunner

internal class RequestDramaDetailCallback(
    private val successCallback: (DramaItem2?) -> Unit
) : (List<DramaItem2>?) -> Unit {

    override fun invoke(list: List<DramaItem2>?) {
        MainThreadRunner.runOnMainThread {
            if (list == null || list.isEmpty()) {
                successCallback(null)
                return@runOnMainThread
            }
            val item2 = list[0]
            successCallback(item2)
        }
    }
}
