package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class RequestIndexNeedConfigCallback(
    private val center: DataCenter
) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        if (p1) {
            center.lastRefreshTime = SystemClock.elapsedRealtime()
        }
        MainThreadRunner.runInWorkThread({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            center.callbacks.forEach {
                if (it != null) {
                    MainThreadRunner.runOnMainThread {
                        it.invoke(p1)
                    }
                }
            }
            center.callbacks.clear()
            center.isLoading.set(false)
        }, true)
    }
}
