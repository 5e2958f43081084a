/*
 * Boolean callback that starts the compare load for the activity only when it receives true; false
 * leaves everything untouched.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

class CheckPreLoadDramaA122(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(isShowed: Boolean) {
        if (isShowed) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
