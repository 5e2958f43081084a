/*
 * Forwards the ecpm of a ValidCache to the ad eCPM tracker, tagged with the play activity's
 * current drama, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.DramaTrackReporter

class ApplyRadarRedpackBeanCallback18(private val activity: DramaPlayActivity) : Function1<ValidCache, Unit> {
    override fun invoke(p1: ValidCache) {
        DramaTrackReporter.trackAdEcpm(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            p1.ecpm
        )
    }
}
