/*
 * Handles a successful ticket add: it overwrites the user's nickname from a decode call and sets
 * membership to the drama item, then reports true to the callback and hands the updated user to
 * the host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.UserProfile2

internal class AddMovieTicket1103Success(
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<UserProfile2, Unit> {
    override fun invoke(user: UserProfile2) {
        // This runs before the host sees the user, so the host receives the replaced nickname.
        user.nickName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        user.membership = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(true)
        presenter.host?.addMovieTicketSuccess(user, current, episode!!)
    }
}
