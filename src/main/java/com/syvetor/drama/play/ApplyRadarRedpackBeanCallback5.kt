/*
 * Reports a floating red packet tracking event with the activity's current drama context, a
 * decoded label and p1.
 */
package com.syvetor.drama.play

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

class ApplyRadarRedpackBeanCallback5(private val activity: DramaPlayActivity) : Function1<kotlin.String?, kotlin.Unit> {
    override fun invoke(p1: kotlin.String?) {
        // A null p1 skips the report entirely, so only non-null strings are tracked.
        p1?.let {
            DramaTrackReporter.trackFloatingRedpacket(
                activity.dramaItem, activity.moduleName,
                activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                    ), p1
            )
        }
    }
}
