/*
 * Handles the boolean result of the 1102 video unlock. On true, it resets the MmkvPrefs counter
 * that UnlockAdCallback increments and hides loading. On false, it shows a loading message that
 * hides itself.
 */
package com.syvetor.drama.play

import unnamed.MmkvPrefs
import unnamed.StringDecoder

class WatchVideoUnlock1102Callback(
    private val activity: DramaPlayActivity
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The reset happens only on success, so failed attempts keep adding to the count.
            MmkvPrefs.resetCounter()
            activity.hideLoading()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
