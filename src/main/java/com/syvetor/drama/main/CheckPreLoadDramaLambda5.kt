/*
 * Runs as a (Boolean, Int) callback that preloads ads for the given activity and schedules exactly
 * one tab switch ad preload per call. When openNewStyle is true it starts an ACompareLoadCenter
 * load, preloads a CPOnSPage page labelled with DramaTextConfig.buttonText, and posts the tab
 * preload 30 seconds later. When it is false it posts only the tab preload, 3 seconds later.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import unnamed.DramaTextConfig
import unnamed.MainThreadRunner
import unnamed.MessageHelper
import unnamed.StringDecoder

class CheckPreLoadDramaLambda5(
    @JvmField val activity: Activity
) : (Boolean, Int) -> Unit {

    override fun invoke(openNewStyle: Boolean, abSwitch: Int) {
        if (openNewStyle) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val some = StringBuilder().apply {
                append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                append(DramaTextConfig.buttonText)
            }.toString()

            val other = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.startLoad(other, activity)
            CPOnSPage.preload(activity, DramaTextConfig.buttonText)

            // In the new style the tab preload waits 30 seconds, giving the two loads above a head
            // start.
            MainThreadRunner.postDelayed({ preloadTabAd(activity) }, 30_000L)
        } else {
            // In the other style no other load is started, so the tab preload is posted after only
            // 3 seconds.
            MainThreadRunner.postDelayed({ preloadTabAdDelayed(activity) }, 3_000L)
        }
    }

    /**
     * 预加载tab切换广告
     */
    private fun preloadTabAd(activity: Activity) {
        MessageHelper.show(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
    }

    /**
     * Reached only through the 3 second post; it shows its own decoded message before asking the
     * TabSwitchUtil singleton to preload.
     */
    private fun preloadTabAdDelayed(activity: Activity) {
        MessageHelper.show(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
    }
}
