/*
 * Callback on an int code: when the presenter's isUserInAnyGroup accepts the code, it preloads
 * CPOnSPage for the held activity with the title from DramaTextConfig, and otherwise does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaTextConfig
import unnamed.StringDecoder

class PreloadUnlockShowKpaLambda1(private val presenter: DramaPlayPresenter, private val activity: Activity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (presenter.isUserInAnyGroup(it)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = prefix + DramaTextConfig.getTitle()
            CPOnSPage.preload(activity, DramaTextConfig.getTitle())
        }
    }
}
