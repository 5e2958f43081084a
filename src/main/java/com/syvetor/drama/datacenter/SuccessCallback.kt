/*
 * Finishes a DataCenter load: a successful result stamps the cache time, then every waiting
 * Boolean callback gets the result on the main thread, and the waiting list and the isLoading2
 * flag are reset.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class SuccessCallback(
    private val center: DataCenter
) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        if (p1) {
            // Only success moves cacheTime; elapsedRealtime counts from boot and ignores
            // wall-clock changes.
            center.cacheTime = SystemClock.elapsedRealtime()
        }
        MainThreadRunner.runInWorkThread({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            center.booleanCallbacks.forEach {
                if (it != null) {
                    MainThreadRunner.runOnMainThread {
                        it.invoke(p1)
                    }
                }
            }
            center.booleanCallbacks.clear()
            center.isLoading2.set(false)
        }, true)
    }
}
