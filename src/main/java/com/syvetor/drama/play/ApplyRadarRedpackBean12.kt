/*
 * Reports a popup ecpmName tracking event for the drama open in DramaPlayActivity, wrapped as a
 * three-argument callback that receives a value and a flag.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

/**
 * 按 flag 选择分支上报 ecpmName 埋点，第一个参数不参与上报。
 */
class ApplyRadarRedpackBean12(private val outer: DramaPlayActivity) : Lambda<Unit>(3), Function3<String?, String, Boolean, Unit> {
    /**
     * The arity of 3 passed to Lambda matches Function3, so an instance fits a (String?, String,
     * Boolean) -> Unit parameter.
     */
    override fun invoke(label: String?, value: String, flag: Boolean) {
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
