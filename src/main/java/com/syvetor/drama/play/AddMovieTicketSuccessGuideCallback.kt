/*
 * Guide variant of the ticket-success click handler. Unlike AddMovieTicketSuccessCallback, it
 * sends the DramaTrackReporter click before branching, so that report happens in both cases. If
 * isWithdrawGuideTest3 is set, it reports to SensorsTracker3, posts a MovieTicketEvent, and has
 * the activity's presenter request the user's ticket for this episode and balance. Otherwise it
 * forwards the points to the success dialog runnable.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.UserProfile2
import unnamed.MovieTicketEvent
import unnamed.SensorsTracker3
import unnamed.StringDecoder

class AddMovieTicketSuccessGuideCallback(
    private val dramaActivity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaItem2.Episode,
    private val movieTicketBalance: UserProfile2,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(points: IntArray?, points2: IntArray?) {
        DramaTrackReporter.trackPopupClick(
            dramaActivity.dramaItem,
            dramaActivity.moduleName,
            dramaActivity.moduleOrder,
            dramaActivity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            },
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
        // The flag is read from the shared ref at click time.
        if (isWithdrawGuideTest3.element) {
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaActivity.dramaItem,
            )
            // The event is posted before the presenter request is made. The cast on the next line
            // throws if the presenter is not a DramaPlayPresenter.
            EventBus.getDefault().post(MovieTicketEvent(1))
            (dramaActivity.presenter as DramaPlayPresenter).requestUserMovieTicket(episode, movieTicketBalance)
        } else {
            successMovieTicketDramaDialogRunnable(points, points2)
        }
    }
}
