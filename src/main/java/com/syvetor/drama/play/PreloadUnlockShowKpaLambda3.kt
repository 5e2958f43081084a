/*
 * Callback on an int code that preloads CPOnSPage for the held activity with the configured drama
 * title when any of UserUtil.isCode1102, isCode1103 or isCode1104 accepts the code.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.DramaTextConfig
import unnamed.StringDecoder

class PreloadUnlockShowKpaLambda3(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // The checks short-circuit left to right, so a later one runs only when every earlier one
        // returned false.
        if (UserUtil.isCode1102(it)
            || UserUtil.isCode1103(it)
            || UserUtil.isCode1104(it)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = prefix + DramaTextConfig.getTitle()
            CPOnSPage.preload(activity, DramaTextConfig.getTitle())
        }
    }
}
