/*
 * Builds, on each invoke, a new Runnable that tracks a popup for the activity's current drama,
 * broadcasts a MovieTicketEvent and then shows upLevelDramaDialog.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.StringDecoder

class UpLevelDramaDialogRunnableProvider(
    private val activity: DramaPlayActivity
) :
    Function0<Runnable> {
    override fun invoke(): Runnable {
        return Runnable {
            // The Runnable may run late, so a destroyed activity gets no tracking, no event and no
            // dialog.
            if (activity.isDestroyed) {
                return@Runnable
            }
            DramaTrackReporter.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Posted on the default bus before the dialog opens.
            EventBus.getDefault()
                .post(MovieTicketEvent(0))
            activity.upLevelDramaDialog.show()
        }
    }

}
