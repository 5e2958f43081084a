/*
 * Handles a video result. A null balance posts a LoadingEvent, closes the red-packets dialog and
 * resumes the radar. Any other balance is bound to the fanli dialog with close and go actions.
 * Then the video result listener is told, the radar is paused and the dialog is shown.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import org.greenrobot.eventbus.EventBus
import unnamed.LoadingEvent
import unnamed.StringDecoder

class WatchBigVideoCallback(
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
) : (String?) -> Unit {
    override fun invoke(balance: String?) {
        // The early return means a null balance never reaches the fanli dialog.
        if (balance == null) {
            EventBus.getDefault().post(LoadingEvent().apply {
                code = -1
                message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun()
            radarView.resumeRadarOf()
            return
        }
        with(radarView.getFanliDialogOf()) {
            awardNumber = (balance)
            closeRunnable = (
                WatchCloseAction(
                    radarView,
                    validCache,
                    active,
                    showRadarRedPacketsDialogCloseFun,
                    balance
                )
            )
            goRunnable = (
                WatchGoAction(
                    radarView,
                    validCache,
                    active,
                    showRadarRedPacketsDialogCloseFun,
                    balance,
                )
            )
        }
        // The radar is paused only on this path; the null path resumes it instead.
        radarView.getOnVideoResultListener()?.invoke(validCache.cacheValue.toString(), active)
        radarView.pauseRadarOf()
        radarView.getFanliDialogOf().show()
    }
}
