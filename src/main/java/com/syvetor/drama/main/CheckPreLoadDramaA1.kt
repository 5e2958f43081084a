/*
 * Routes a numbered step to a DataCenter request or a delayed preload: steps 1 and 4 hand the
 * activity on to a follow-up callback, step 5 may schedule the tab-switch ad preload, and any
 * other step is ignored.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.MainThreadRunner

class CheckPreLoadDramaA1(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(step: Int) {
        when (step) {
            1 ->
                DataCenter.instance.fetchWithdrawGuide(CheckPreLoadDramaA11(activity))
            4 ->
                DataCenter.instance.checkLotteryAndLevelWithdraw(CheckPreLoadDramaA121(activity))
            5 -> {
                val key = DataCenter.instance.pageIndex
                // Only when the current page index passes isCode2001 is the tab-switch preload
                // queued, 3000 ms later on the main thread.
                if (UserUtil.isCode2001(key)) {
                    MainThreadRunner.postDelayed({
                        TabSwitchUtil.Companion.getInstance().preLoadTabSwitchAd(activity)
                    }, 3000L)
                }
            }
        }
    }
}
