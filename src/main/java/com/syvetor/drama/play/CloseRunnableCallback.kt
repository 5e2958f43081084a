/*
 * Handles closing an unlock flow. It posts MovieTicketEvent(1) and resumes the activity's
 * red-packet scan. If a track-50 record from the second unlock dialog is pending, it reports that
 * record as a labelled track-51 event and clears it. It then calls dramaRewardArrivedFail for the
 * episode.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.StringDecoder
import unnamed.UserInfo3

class CloseRunnableCallback(private val activity: DramaPlayActivity,
                            private val unLockEpisode: DramaItem2.Episode?) :
    (UserInfo3.UserStatistics) -> Unit {
    /**
     * The statistics argument is never read, so every step runs no matter what it contains.
     */
    override fun invoke(userStatistics: UserInfo3.UserStatistics) {
        EventBus.getDefault().post(MovieTicketEvent(1))
        activity.resumeScanRedPacked()
        val trackData: DramaTrackReporter.TrackData? = activity.lastUnlockDramaDialog2ShowTrack50Data
        if (trackData != null) {
            val extendedTrackData = DramaTrackReporter.ExtendedTrackData(trackData)
            extendedTrackData.label =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            DramaTrackReporter.reportTrack51(extendedTrackData)
            // Clearing the record means a second close reports nothing until a new record is
            // stored.
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
