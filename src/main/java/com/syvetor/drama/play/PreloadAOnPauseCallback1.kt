/*
 * Preloads the hint ad page when the given code matches any of four UserUtil checks, and ignores
 * all other codes.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.DramaTextConfig
import unnamed.StringDecoder

class PreloadAOnPauseCallback1(private val activity: Activity):Function1<Int, Unit>{
    override fun invoke(p1: Int) {
        if(UserUtil.isCode1005(p1)|| UserUtil.isCode1102(p1)|| UserUtil.isCode1103(p1)||UserUtil.isCode1104(p1)){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaTextConfig.getHintText()
            // Uses the hint text here, where the unlock callbacks pass the title.
            CPOnSPage.preload(activity, DramaTextConfig.getHintText())
        }
    }
}
