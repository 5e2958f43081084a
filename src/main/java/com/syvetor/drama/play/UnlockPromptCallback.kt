/*
 * Ad-event hooks for the prompt ad, and each one calls super first. onAdShown hides the loading
 * cover, while closed and failed both end in useTicket, which posts a MovieTicketEvent and then
 * asks the presenter to spend a ticket on the episode with the given balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem2
import unnamed.MovieTicketEvent
import unnamed.UserProfile2

/**
 * The prompt ad shown before a movie ticket unlocks [episode]: once it is gone (closed or failed) the player
 * resumes and the ticket is used, as the no-ad path does.
 */
class UnlockPromptCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode,
    private val movieTicketBalance: UserProfile2
) : CPOnSPage.DramaHolder() {

    override fun onAdShown() {
        super.onAdShown()
        activity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        useTicket()
    }

    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        // A failed ad may never report shown, so the cover is hidden here as well.
        activity.hideLoading()
        useTicket()
    }

    private fun useTicket() {
        EventBus.getDefault().post(MovieTicketEvent(1))
        getPresenterOf(activity).requestUserMovieTicket(episode, movieTicketBalance)
    }
}
