/*
 * Reports a popup ecpm tracking event for the drama open in DramaPlayActivity, wrapped as a
 * two-argument callback that receives rewardName and a firstOfonline flag.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

/**
 * 按 firstOfonline 选择分支上报 ecpm 埋点。
 */
class ApplyRadarRedpackBean16(private val outer: DramaPlayActivity) : Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    /**
     * The arity of 2 passed to Lambda matches Function2, so an instance fits a (String, Boolean)
     * -> Unit parameter; the outer fields are read at call time.
     */
    override fun invoke(rewardName: String, firstOfonline: Boolean) {
        // Either branch sends the outer drama item, module name, module order and search keywords,
        // then two decoded labels, and then rewardName unchanged as the final argument.
        if (firstOfonline) {
            DramaTrackReporter.trackPopupEcpm(
                outer.dramaItem,
                outer.moduleName,
                outer.moduleOrder,
                outer.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                rewardName
            )
        } else {
            DramaTrackReporter.trackPopupEcpm(
                outer.dramaItem,
                outer.moduleName,
                outer.moduleOrder,
                outer.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                rewardName
            )
        }
    }
}
