/*
 * Handles a failed ticket add: it fetches the unlocked episode, tells the caller's callback false,
 * then passes the error message, current index and episode to the presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2

internal class AddMovieTicketCallbackError(
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(false)
        // With a non-null host, a null episode throws here after the callback has run.
        presenter.host?.addMovieTicketError(msg, current, episode!!)
    }
}
