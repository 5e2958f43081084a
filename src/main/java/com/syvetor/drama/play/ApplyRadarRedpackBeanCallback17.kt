/*
 * Reports a popup eCPM tracking event for the play screen's current drama. The activity's module
 * name, module order and search keywords go with it, along with two decoded labels and the string
 * p1.
 */
package com.syvetor.drama.play

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

class ApplyRadarRedpackBeanCallback17(private val activity: DramaPlayActivity) : Function2<String, Boolean, Unit> {
    override fun invoke(p1: String, p2: Boolean) {
        // p2 only chooses the branch. Each branch reads the same four activity fields at call time
        // and forwards p1 unchanged as the last argument to trackPopupEcpm.
        if (p2) {
            DramaTrackReporter.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                p1
            )
        } else {
            DramaTrackReporter.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                p1
            )
        }
    }
}
