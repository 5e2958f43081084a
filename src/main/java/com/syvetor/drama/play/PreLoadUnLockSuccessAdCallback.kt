/*
 * When invoked with true, it preloads an ad page titled from DramaTextConfig. Unless the current
 * page index matches one of six excluded codes, it then starts a load through ACompareLoadCenter.
 * False does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaTextConfig
import unnamed.StringDecoder

class PreLoadUnLockSuccessAdCallback(private val activity: Activity):Function1<Boolean, Unit>{
    override fun invoke(p1: Boolean) {
        if(p1){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaTextConfig.getTitle()
            CPOnSPage.preload(activity, DramaTextConfig.getTitle())

            // pageIndex is read from the DataCenter singleton at call time, so the check follows
            // whichever page is current.
            val pageIndex = DataCenter.getInstance().pageIndex
            if(UserUtil.isCode9(pageIndex) || UserUtil.isCode13(pageIndex) || UserUtil.isCode11(pageIndex) || UserUtil.isCode12(pageIndex) || UserUtil.isCode10(pageIndex) || UserUtil.isCode14(pageIndex)){
                return
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Reached only when none of the six code checks matched.
            ACompareLoadCenter.instance
                .startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
