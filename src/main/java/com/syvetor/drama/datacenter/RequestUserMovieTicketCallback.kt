/*
 * Ignores the Boolean result and reports the data center's current index and total pages to the
 * callback on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner

internal class RequestUserMovieTicketCallback(
    private val callback: (Int, Int) -> Unit,
    private val center: DataCenter
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        MainThreadRunner.runOnMainThread {
            callback(center.currentIndex, center.totalPages)
        }
    }

}
