/*
 * Runs once the ad has loaded. It compares the ad's ecpm with the configured minimum, then waits
 * out what is left of the presenter's timeout window. After that it either reports true and shows
 * the ad, or reports false without showing it.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import unnamed.UserInfo3.FastAdConfig
import unnamed.AdLoader2
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class LoadAndShowNewUserInnerScreenAdOnAdLoaded11(
    private val dramaA: AdLoader2,
    private val presenter: DramaMainPresenter,
    private val showAdCallback: ((Boolean) -> Unit)?,
    private val activity: Activity
) : (FastAdConfig?) -> Unit {
    override fun invoke(config: FastAdConfig?) {
        // 广告加载成功
        val key = config?.firstAdMinEcpm ?: 0.0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key3 =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key5 = key3.plus(dramaA.adInfo.ecpm)
            .plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .plus(key)
        val elapsed = System.currentTimeMillis()
        // The remaining wait is the presenter's timeout minus the time since startTime. For
        // example, timeoutMillis 5000 with startTime 3000 ms ago gives 2000 ms, while 6000 ms ago
        // gives -1000 and no wait.
        val delay = presenter.timeoutMillis - (System.currentTimeMillis() - presenter.startTime)

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key6 = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()

        )

        val key8 = key6.plus(TimeUtils.millis2String(presenter.startTime))
            .plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            .plus(TimeUtils.millis2String(elapsed))
            .plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .plus(delay)
            .plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Ties count as a pass. The callback is told true before showAd runs, either after the
        // remaining delay or at once when that delay is zero or negative. A null showAdCallback
        // skips only the notice.
        if (dramaA.adInfo.ecpm >= key) {
            // 展示广告时间是否超时
            if (delay > 0) MainThreadRunner.runDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val key2 = key.plus(dramaA.adParam.key)
                showAdCallback?.invoke(true)
                dramaA.showAd(activity)

            }, delay) else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val key2 = key.plus(dramaA.adParam.key)
                showAdCallback?.invoke(true)
                dramaA.showAd(activity)
            }
        } else {
            // Below the threshold the ad is not shown, and false is held back until the same
            // timeout point, so the caller hears the outcome at the same moment either way.
            if (delay > 0) {
                MainThreadRunner.runDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                }, delay)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }


        }


    }

}
