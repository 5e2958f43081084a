/*
 * Receives the Boolean from UserUtil.isWithdrawGuideTestGroup. It reports a popup click only for a
 * true result when the user has never added tickets. It then posts MovieTicketEvent(1) and resumes
 * the scan. It reports the pending track-50 record left by AdLoadedCallback or EcpmDialogCallback
 * as track 51 and clears it. Finally it calls dramaRewardArrivedFail.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserInfo3

class MovieTicketStatsCallback(private val userStatistics: UserInfo3.UserStatistics,
                               private val activity: DramaPlayActivity,
                               private val unLockEpisode: DramaItem2.Episode?) :
    (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        // With totalAddTicketTimes of 1 or more, or a false result, no click is reported, but the
        // remaining steps still run.
        if (b && userStatistics.totalAddTicketTimes == 0) {
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), activity.dramaItem
            )
        }
        EventBus.getDefault().post(MovieTicketEvent(1))
        activity.resumeScanRedPacked()
        // This reads the record that the first unlock dialog paths store, not the second-dialog
        // record that CloseRunnableCallback reads.
        val trackData: DramaTrackReporter.TrackData? = activity.lastUnlockDramaDialogShowTrack50Data
        if (trackData != null) {
            val extendedTrackData = DramaTrackReporter.ExtendedTrackData(trackData)
            extendedTrackData.label =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            DramaTrackReporter.reportTrack51(extendedTrackData)
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
