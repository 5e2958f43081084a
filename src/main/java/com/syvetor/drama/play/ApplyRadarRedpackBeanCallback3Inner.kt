/*
 * Receives the result of the preloaded-ad lookup, settles the loading indicator and passes the
 * result on to the wrapped callback.
 */
package com.syvetor.drama.play

import unnamed.AdLoader2
import unnamed.StringDecoder

class ApplyRadarRedpackBeanCallback3Inner(
    private val activity: DramaPlayActivity,
    private val radarRedReadyShowAdFunCallBack: Function1<AdLoader2?, Unit>
) : Function1<AdLoader2?, Unit> {

    override fun invoke(p1: AdLoader2?) {
        // A null loader still reaches the callback, as null, so the caller can finish its flow.
        // The loading view switches to a self-hiding message here instead of being hidden.
        if (p1 == null) {
            activity.showLoadingAutoHide(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            radarRedReadyShowAdFunCallBack.invoke(null)
            return
        }
        activity.hideLoading()
        radarRedReadyShowAdFunCallBack.invoke(p1)
    }
}
