/*
 * Runs once the balance arrives: it reads the balance and sends a play-info request for the drama,
 * with AddMovieTicketOnSuccess and AddMovieTicketOnError as its outcome handlers.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem2
import unnamed.MovieTicketRequest
import unnamed.UserInfo3.BalanceInfo

internal class AddMovieTicketRequest(
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<BalanceInfo, Unit> {
    override fun invoke(balanceInfo: BalanceInfo) {
        // The balance is kept so the success handler can check withdraw thresholds against it.
        val curBalance = balanceInfo.balance

        // The request carries the drama id, the episode to unlock and the episode count.
        DataCenter.getInstance().requestPlayInfo(dramaItem, MovieTicketRequest().apply {
            dramaId = dramaItem.getHeatNumber().toString()
            unlockCurrent = unLockCurrent
            // When episodes is null, the count sent is 0.
            episodeCount = dramaItem.episodes?.size ?: 0
        }, AddMovieTicketOnSuccess(presenter, curBalance, dramaItem, unLockCurrent , current), AddMovieTicketOnError(dramaItem, unLockCurrent, presenter, current))
    }
}
