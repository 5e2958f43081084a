/*
 * Reacts to the lottery and level withdraw check. The level picks one branch, success or failure
 * picks the action within it, and most branches end by queuing the tab-switch ad preload on the
 * main thread.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaTextConfig
import unnamed.MainThreadRunner
import unnamed.ProgressMonitor
import unnamed.StringDecoder

class CheckPreLoadDramaA121(private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(isSuccess: Boolean, level: Int) {
        // The permission check is tested first, so a level that has permission and also matches a
        // code below only takes this branch; a failed result here does nothing.
        if (ProgressMonitor.Companion.instance.hasPermission(level)) {
            if (isSuccess) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ProgressMonitor.instance.start(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } else if (UserUtil.isCode5(level) || UserUtil.isCode9(level) || UserUtil.isCode3(level) || UserUtil.isCode12(level) || UserUtil.isCode13(level) || UserUtil.isCode14(level) || UserUtil.isCode6(level) || UserUtil.isCode8(level)) {
            if (isSuccess) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val key1 = key.plus(DramaTextConfig.buttonText)
                ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                CPOnSPage.preload(activity, DramaTextConfig.buttonText)
                MainThreadRunner.postDelayed({
                    TabSwitchUtil.Companion.getInstance().preLoadTabSwitchAd(activity)
                }, 30000L)
            } else MainThreadRunner.postDelayed({
                TabSwitchUtil.Companion.getInstance().preLoadTabSwitchAd(activity)
            }, 3000L)
        } else if (UserUtil.isCode7(level)) {
            MainThreadRunner.postDelayed({
                TabSwitchUtil.Companion.getInstance().preLoadTabSwitchAd(activity)
            }, 3000L)
        }
    }
}
