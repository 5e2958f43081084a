/*
 * Handles the ad token returned through watchRedEnvelopeAd. A null token shows loading and
 * schedules hideLoading one second later on the activity's loadingV2DialogNoADHandler. A token
 * hides loading, passes the token to startWatchVideoFunction and reports a floating red packet.
 * MovieTicketEvent(0) is posted in both cases.
 */
package com.syvetor.drama.play

import android.os.Handler
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.StringDecoder

/**
 * RedpackWatchResultCallback
 *
 * 红包广告观看结果回调
 * 1. adToken 为空 → 显示 Loading 并在 1 秒后隐藏
 * 2. adToken 不为空 → 隐藏 Loading，开始观看视频并追踪
 * 两种情况都会发送 MovieTicketEvent(0)
 */
internal class RedpackWatchResultCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunction: (String) -> Unit
) : (String?) -> Unit {

    override fun invoke(adToken: String?) {
        if (adToken == null) {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Clearing the handler first drops any earlier pending hide, so repeated null results
            // leave a single timer and loading stays up a full second after the latest one.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            val handler: Handler = activity.loadingV2DialogNoADHandler
            handler.postDelayed(
                { hideLoadingDelayed(activity) },
                (1000).toLong()
            )
        } else {
            activity.hideLoading()
            startWatchVideoFunction.invoke(adToken)
            DramaTrackReporter.trackFloatingRedpacket(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                adToken
            )
        }
        EventBus.getDefault().post(MovieTicketEvent(0))
    }

    private fun hideLoadingDelayed(activity: DramaPlayActivity) {
        activity.hideLoading()
    }
}
