/*
 * Runs as a (Boolean, Int) callback that starts four ACompareLoadCenter loads for the given
 * activity when openNewStyle is true, and does nothing otherwise. Its inputs and its load center
 * match the other preload callbacks; only the number of loads and their ids differ.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

class CheckPreLoadDramaLambda3(
    @JvmField val activity: Activity
) : (Boolean, Int) -> Unit {

    override fun invoke(openNewStyle: Boolean, abSwitch: Int) {
        if (openNewStyle) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // The four loads run in this fixed order through the shared ACompareLoadCenter
            // instance, each with its own decoded unit id and the same activity.
            ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
