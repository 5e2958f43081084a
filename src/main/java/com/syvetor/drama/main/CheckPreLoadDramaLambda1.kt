/*
 * Runs as a callback that takes one flag and preloads ads for the given activity. When the flag is
 * true it preloads a CPOnSPage page labelled with DramaTextConfig.buttonText and starts an
 * ACompareLoadCenter load for a decoded unit id. Separately, when withdrawGuideTest passes any of
 * the isCode1102, isCode1103 or isCode1104 checks, it asks MainThreadRunner to run a tab switch ad
 * preload 30 seconds later.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaTextConfig
import unnamed.MainThreadRunner
import unnamed.MessageHelper
import unnamed.StringDecoder

/**
 * The activity and withdrawGuideTest are fixed when the object is built, so every invoke call
 * checks the same code, and each matching call posts one more delayed preload.
 */
class CheckPreLoadDramaLambda1(
    @JvmField val activity: Activity,
    @JvmField val withdrawGuideTest: Int
) : (Boolean) -> Unit {

    override fun invoke(openSomeCaseShow: Boolean) {
        if (openSomeCaseShow) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val someCase = StringBuilder().apply {
                append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                append(DramaTextConfig.buttonText)
            }.toString()

            CPOnSPage.preload(activity, DramaTextConfig.buttonText)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val adUnitId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.startLoad(adUnitId, activity)
        }

        when {
            // This check runs even when openSomeCaseShow is false, so the delayed tab preload does
            // not depend on the first branch.
            UserUtil.isCode1102(withdrawGuideTest) ||
                    UserUtil.isCode1103(withdrawGuideTest) ||
                    UserUtil.isCode1104(withdrawGuideTest) -> {
                MainThreadRunner.postDelayed({ preloadTabAd(activity) }, 30_000L)
            }
        }
    }

    /**
     * 预加载tab切换广告
     */
    private fun preloadTabAd(activity: Activity) {
        // Runs 30 seconds after invoke and keeps the activity reference until then; it shows a
        // decoded message before asking the TabSwitchUtil singleton to preload.
        MessageHelper.show(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
    }
}
