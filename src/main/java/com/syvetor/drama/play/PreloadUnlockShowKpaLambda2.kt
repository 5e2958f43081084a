/*
 * Callback on an int code that preloads CPOnSPage for the held activity with the configured drama
 * title, only when UserUtil.isCode2001 accepts the code; unlike the presenter-based variant it
 * holds no presenter.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.DramaTextConfig
import unnamed.StringDecoder

class PreloadUnlockShowKpaLambda2(private val activity: Activity) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        if (UserUtil.isCode2001(
                it
            )
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = prefix + DramaTextConfig.getTitle()
            CPOnSPage.preload(activity, DramaTextConfig.getTitle())
        }
    }
}
