/*
 * Handles the success path of the play-info request from AddMovieTicketRequest: depending on the
 * operate mode it runs withdraw-threshold checks against the balance read before the request, then
 * sets membership and notifies the host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import unnamed.UserProfile2
import com.syvetor.drama.util.OperateModeUtil

internal class AddMovieTicketOnSuccess(
    private val presenter: DramaPlayPresenter,
    private val curBalance: Double,
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val current: Int
) : Function1<UserProfile2, Unit> {
    override fun invoke(user: UserProfile2) {
        // Real modes six and seven run both threshold checks; mode five runs only the first.
        if (OperateModeUtil.getInstance().isRealModeSix() || OperateModeUtil.getInstance().isRealModeSeven()) {
            // curBalance is the value captured when the request was sent, not a fresh balance.
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
            presenter.checkWhetherReachAllWithdrawThreshold(curBalance)
        } else if (OperateModeUtil.getInstance().isOperateModeFive()) {
            // In any other mode, no threshold check runs and the method goes straight to updating
            // the user.
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
        }

        // Membership is set regardless of mode, before the host is told of success.
        user.membership = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        presenter.host?.addMovieTicketSuccess(user, current, episode!!)
    }
}
