/*
 * Reports a popup click for the activity's current drama, module name, module order and search
 * keywords, with two decoded labels. p1 fits the Function1 shape, but its value, including null,
 * does not change what is sent.
 */
package com.syvetor.drama.play

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

class ApplyRadarRedpackBeanCallback7(private val activity: DramaPlayActivity) : Function1<kotlin.String?, kotlin.Unit> {
    override fun invoke(p1: kotlin.String?) {
        DramaTrackReporter.trackPopupClick(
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
            )
        )
    }
}
