/*
 * Handles the start of playback. It notifies the play callback, reports the start and posts
 * MovieTicketEvent(1) on the default EventBus. It then, when an episode is given, either asks for
 * an unlock when that episode is locked or resumes play, and it may also move the widget's current
 * index.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent

class CSJDramaPlayFragmentRequestResultLambda11111(val fragment: CSJDramaPlayFragment, val `$dramaItem`: DramaItem2) : Function1<DramaItem2.Episode?, Unit> {
    override fun invoke(p1: DramaItem2.Episode?) {
        fragment.dramaPlayCallBack?.onPlayStarted()
        DramaTrackReporter.trackPlayStarted(`$dramaItem`, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        EventBus.getDefault().post(MovieTicketEvent(1))
        // In the test group the widget always moves to the episode; otherwise only unlocked episodes move it
        if (UserGroupTestManager.instance.matchesGroupKey()) {
            // A null episode ends handling after the event is posted.
            p1?.let {
                // Here the index moves even when the episode is locked, before the unlock request.
                fragment.gzDPWidget?.currentDramaIndex = p1.episodeIndex
                if (p1.locked) {
                    fragment.dramaPlayCallBack?.onUnlockRequested(p1)
                } else {
                    fragment.dramaPlayCallBack?.onPlayResumed()
                }
            }
        } else {
            p1?.let {
                if (p1.locked) {
                    fragment.dramaPlayCallBack?.onUnlockRequested(p1)
                } else {
                    // The index moves only for an unlocked episode, so a locked one leaves the
                    // widget where it was.
                    fragment.gzDPWidget?.currentDramaIndex = p1.episodeIndex
                    fragment.dramaPlayCallBack?.onPlayResumed()
                }
            }
        }
    }
}
