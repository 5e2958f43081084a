/*
 * Preloads the hint ad page only when presenter.isUserInAnyGroup accepts the given code. Any other
 * code leaves everything untouched and nothing is loaded.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaTextConfig
import unnamed.StringDecoder

class PreloadAOnPauseCallback2(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        if (presenter.isUserInAnyGroup(p1)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaTextConfig.getHintText()
            CPOnSPage.preload(activity, DramaTextConfig.getHintText())
        }
    }
}
