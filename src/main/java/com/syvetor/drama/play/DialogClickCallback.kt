/*
 * Handles a click on the movie-ticket popup. It records the click first, then takes one of two
 * paths depending on activity.withdrawGuideTest8ShowGuide(): either it opens the balance view for
 * the locked episode, or it posts a ticket event and asks the presenter to request a movie ticket
 * for the episode.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem2.Episode
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.StringDecoder
import unnamed.UserProfile2

class DialogClickCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalance: UserProfile2,
    private val episode: Episode
) : Function1<Boolean, Unit> {

    override fun invoke(popUpOut: Boolean) {
        // The click is tracked before the branch, so it is reported on both paths.
        DramaTrackReporter.trackPopupClick(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (activity.withdrawGuideTest8ShowGuide()) {
            // The bean is marked pending and given the episode. It is then stored on the activity
            // before the view is shown; only the last argument is non-null.
            movieTicketBalance.pendingSync=true
            movieTicketBalance.membershipDetail=episode
            activity.lastLockMovieTicketBalanceBean = movieTicketBalance
            activity.dramaBalanceView.show(
                null, null,
                null, movieTicketBalance
            )
        } else {
            // Event code 1 is posted before the request, while MovieTicketRewardCallback posts
            // code 0 when the success dialog opens.
            EventBus.getDefault().post(MovieTicketEvent(1))
            val presenter = DramaPlayActivity.getPresenter(activity)
            presenter.requestUserMovieTicket(episode, movieTicketBalance)
        }

    }
}
