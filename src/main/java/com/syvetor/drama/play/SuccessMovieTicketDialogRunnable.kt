/*
 * Forwards the two dialog locations, either of which may be null, to the balance view's show,
 * along with the activity's animation layer and the stored balance; nothing is drawn here.
 */
package com.syvetor.drama.play

import unnamed.UserProfile2

/**
 * Run when an unlock-success dialog closes: the ticket/balance it showed fly from the dialog's places
 * ([from], [to]) into the screen's balance view.
 */
class SuccessMovieTicketDialogRunnable(
    private val activity: DramaPlayActivity,
    private val movieTicketBalance: UserProfile2
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(from: IntArray?, to: IntArray?) {
        activity.dramaBalanceView.show(activity.flAni, from, to, movieTicketBalance)
    }
}
