/*
 * Asks the activity's presenter to add a movie ticket when invoked with a pid, passing this drama,
 * its heat type, the unlocked episode's index and the SPLASH ad source type.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.DramaItem2
import unnamed.StringDecoder

class WatchKpUnlockCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem2,
    private val unLockEpisode: DramaItem2.Episode) : (String) -> Unit {
    override fun invoke(pid: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val ad = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pid
        activity.presenter.addMovieTicket(dramaItem, dramaItem.heatType, unLockEpisode.episodeIndex, pid, AInfoAdSourceType.SPLASH.type, CanNotUserMovieTicketCallback2Inner1(activity))
    }
}
