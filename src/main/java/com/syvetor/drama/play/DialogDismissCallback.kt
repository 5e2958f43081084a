/*
 * Reports a popup click on the play screen and then posts MovieTicketEvent(1) on the default
 * EventBus, using the activity's current drama, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.StringDecoder

class DialogDismissCallback(private val activity: DramaPlayActivity) : Function1<Boolean, Unit> {
    /**
     * p1 is never read, so every call does the same report and post.
     */
    override fun invoke(p1: Boolean) {
        DramaTrackReporter.trackPopupClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(MovieTicketEvent(1))
    }
}
