/*
 * Receives the ad events for one ACompareLoadCenter request made for a NewUserTipView. A loaded ad
 * is shown through the center and its request is dropped. A close, failure or error resets the
 * view and sends the user on to watch, while completion only checks the toast.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.AdListener
import unnamed.ResponseBean
import unnamed.StringDecoder

class AdLoadCallback(private val view: NewUserTipView, private val request: ACompareLoadCenter.Request2) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        view.resetClickAndDismiss()
        // The entry is shown before removeRequest, so the center still holds the request while
        // showEntry runs.
        ACompareLoadCenter.instance.showEntry(request)
        ACompareLoadCenter.instance.removeRequest(request)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        view.resetClickAndDismiss()
        view.goToWatch()
    }

    override fun onAdFailed(s: String?) {
        super.onAdFailed(s)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
        view.resetClickAndDismiss()
        view.goToWatch()
    }

    override fun onAdComplete() {
        super.onAdComplete()
        view.checkShowToast()
    }

    override fun onAdError(error: ResponseBean?) {
        super.onAdError(error)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.message
        view.resetClickAndDismiss()
        view.goToWatch()
    }
}
