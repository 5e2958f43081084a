/*
 * Handles the Boolean answer for unlocking an episode without a movie ticket. It records tracking,
 * flushes the saved unlock-dialog track data, then asks the presenter to run the unlock flow for
 * the current drama's heatType and the given episode. CanNotUserMovieTicketCallback2Inner1
 * receives that flow's result and settles the loading view.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserInfo3

class CanNotUserMovieTicketCallback(
    private val userStatisticalData: UserInfo3.UserStatistics,
    private val dramaPlayActivity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : Function1<kotlin.Boolean,kotlin.Unit> {
    override fun invoke(p1: kotlin.Boolean) {
        if (p1 && userStatisticalData.totalAddTicketTimes == 0) {
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaPlayActivity.dramaItem
            )
        }

        // The saved track-50 data is reported once as track 51 with a decoded label, then cleared
        // so a later invoke cannot report it again.
        dramaPlayActivity.lastUnlockDramaDialogShowTrack50Data?.let {
            val dd = DramaTrackReporter.ExtendedTrackData(it)
            dd.label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaTrackReporter.reportTrack51(dd)
            dramaPlayActivity.lastUnlockDramaDialogShowTrack50Data = null
        }

        // Without a current drama, the method stops after tracking, so no loading is shown and no
        // unlock is requested.
        val curDra = dramaPlayActivity.dramaItem ?: return
        dramaPlayActivity.showLoadingWithAni()
        dramaPlayActivity.presenter.watchUnlockMovieSkit(curDra, curDra.heatType, unLockEpisode,CanNotUserMovieTicketCallback2Inner1(dramaPlayActivity))
    }


}
