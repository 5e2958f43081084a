/*
 * Runs as a callback that, only when isFirst is true, starts one ACompareLoadCenter load for a
 * decoded unit id on the given activity. A false flag leaves it with nothing to do.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

class CheckPreLoadDramaLambda6(
    @JvmField val activity: Activity
) : (Boolean) -> Unit {

    override fun invoke(isFirst: Boolean) {
        if (isFirst) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val adUnitId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.startLoad(adUnitId, activity)
        }
    }
}
