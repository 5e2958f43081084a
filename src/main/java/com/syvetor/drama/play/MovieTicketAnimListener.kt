/*
 * When the use-movie-ticket panel's animation ends, this schedules the panel to slide down out of
 * view after 2000 ms and resumes the red packet scan.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MovieTicketAnimListener constructor(private val activity: DramaPlayActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // Clearing the listener and cancelling stop this end callback from running for later
        // animations on the same view.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        // Without an attached handler nothing is scheduled. A pending hide is removed first, so
        // only one slide-out is ever queued.
        if (activity.flUseMovieTicket.handler != null) {
            val runnable = activity.flUseMovieTicketHideRunnable
            if (runnable != null) {
                activity.flUseMovieTicket.handler.removeCallbacks(runnable)
            }
            activity.flUseMovieTicketHideRunnable = Runnable { slideOutMovieTicket(activity) }
            activity.flUseMovieTicket.handler.postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000)
        }
        activity.resumeScanRedPacked()
    }

    companion object {
        private fun slideOutMovieTicket(activity: DramaPlayActivity) {
            // Moves the panel down by its own height over 300 ms.
            activity.flUseMovieTicket.animate().translationY(activity.flUseMovieTicket.height.toFloat())
                    .setDuration(300).start()
        }
    }
}
