/*
 * Reports a popup ecpmName tracking event for the drama open in DramaPlayActivity, wrapped as a
 * two-argument callback that receives a value and a flag.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

/**
 * 按 flag 选择分支上报 ecpmName 埋点。
 */
class ApplyRadarRedpackBean15(private val outer: DramaPlayActivity) : Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    /**
     * The arity of 2 passed to Lambda matches Function2, so an instance fits a (String, Boolean)
     * -> Unit parameter.
     */
    override fun invoke(value: String, flag: Boolean) {
        // Either branch sends the outer drama item, module name, module order and search keywords,
        // one decoded label, and then value unchanged as the last argument.
        if (flag) {
            DramaTrackReporter.trackPopupEcpmName(
                outer.dramaItem,
                outer.moduleName,
                outer.moduleOrder,
                outer.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        } else {
            DramaTrackReporter.trackPopupEcpmName(
                outer.dramaItem,
                outer.moduleName,
                outer.moduleOrder,
                outer.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        }
    }
}
