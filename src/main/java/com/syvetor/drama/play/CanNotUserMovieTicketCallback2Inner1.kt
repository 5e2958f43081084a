/*
 * Settles the loading view after the unlock attempt. true hides it, and false replaces it with a
 * decoded message that hides itself.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

class CanNotUserMovieTicketCallback2Inner1(private val activity: DramaPlayActivity) : Function1<Boolean,Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        }
    }
}
