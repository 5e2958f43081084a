/*
 * Handles a failed ticket add by reporting false to the caller and passing the error to the
 * presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2

class AddMovieTicket5Callback(
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        val episodeInfo = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(false)
        // When host is null this step is skipped, but the caller has still received false.
        presenter.host?.addMovieTicketError(message, current, episodeInfo)
    }

}
