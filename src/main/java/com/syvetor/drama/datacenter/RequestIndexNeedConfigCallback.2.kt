package com.syvetor.drama.datacenter

import unnamed.LoginCallback2
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo2

internal class RequestIndexNeedConfigCallback(
    private val time: Long,
    private val center: DataCenter,
    private val callback: (Boolean) -> Unit
) : LoginCallback2 {
    override fun onSuccess(userInfo: UserInfo2?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val requestKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (center.checkRequestValid(time)) {
            MainThreadRunner.runOnMainThread {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(true)
            }
        } else if (center.isLoading.compareAndSet(false, true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.callbacks.add(callback)
            center.dispatchLoading(true, SuccessCallback(center))
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Another request is already loading: check again later and either answer
            // right away or queue the callback for the running request.
            MainThreadRunner.runAsync({
                if (center.isLoading.get() || !center.checkRequestValid(Long.MAX_VALUE)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    center.callbacks.add(callback)
                } else {
                    MainThreadRunner.runOnMainThread {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback(true)
                    }
                }
            }, true)
        }
    }

    override fun onFailure(s: String?) = Unit

}
