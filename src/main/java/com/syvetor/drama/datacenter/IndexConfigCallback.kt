/*
 * Answers a login result with whether DataCenter's cached data is usable. One of three cases
 * applies. The cache is fresh for time; or this call wins isLoading2 and starts the only data
 * request; or another request is already running and the callback joins booleanCallbacks. The
 * loading flag and the callback queue both belong to DataCenter and are shared by every instance.
 * Callbacks answered directly here run through MainThreadRunner.runOnMainThread.
 */
package com.syvetor.drama.datacenter

import unnamed.LoginCallback2
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo2

internal class IndexConfigCallback(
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
        // A fresh cache answers true immediately, without touching the loading flag or the queue.
        if (center.isCacheFresh(time)) {
            MainThreadRunner.runOnMainThread {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(true)
            }
        } else if (center.isLoading2.compareAndSet(false, true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // compareAndSet lets only one caller start the request. The callback is queued before
            // requestData, so it is already waiting if the request finishes quickly.
            center.booleanCallbacks.add(callback)
            center.requestData(true, SuccessCallback(center))
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Another request is already loading: check again later and either answer
            // right away or queue the callback for the running request.
            MainThreadRunner.runAsync({
                if (center.isLoading2.get()) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Queued callbacks wait in DataCenter; this class never calls them again.
                    center.booleanCallbacks.add(callback)
                } else {
                    MainThreadRunner.runOnMainThread {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback(center.isCacheFresh(Long.MAX_VALUE))
                    }
                }
            }, true)
        }
    }

    /**
     * A failed login always answers false, without checking the cache or the loading flag.
     */
    override fun onError(s: String?) {
        MainThreadRunner.runOnMainThread { callback(false) }
    }

}
