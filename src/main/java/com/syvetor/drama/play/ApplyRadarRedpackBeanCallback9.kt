/*
 * Takes no input and reports a popup name event each time it is invoked, built from the activity's
 * current drama context and a decoded name.
 */
package com.syvetor.drama.play

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

class ApplyRadarRedpackBeanCallback9(private val activity: DramaPlayActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        DramaTrackReporter.trackPopupName(
            activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
        )
    }
}
