/*
 * Handles a play pause: it notifies the play callback, then reports the pause with the fragment's
 * module name, order and keywords.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem2
import unnamed.DramaTrackReporter

class CSJDramaPlayFragmentRequestResultLambda11112(val fragment: CSJDramaPlayFragment, val `$dramaItem`: DramaItem2) : Function0<Unit> {
    override fun invoke() {
        fragment.dramaPlayCallBack?.onPlayPaused()
        DramaTrackReporter.trackPlayPause(`$dramaItem`, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
    }
}
