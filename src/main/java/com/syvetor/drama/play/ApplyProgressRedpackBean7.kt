/*
 * Reports a popup-shown tracking event for the drama open in DramaPlayActivity, wrapped as a
 * no-argument callback.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

/**
 * 上报当前剧集的弹窗展示埋点。
 */
class ApplyProgressRedpackBean7(private val outer: DramaPlayActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The outer fields are read each time invoke runs, so the event carries their values at
        // call time.
        DramaTrackReporter.trackPopupName(
            outer.dramaItem,
            outer.moduleName,
            outer.moduleOrder,
            outer.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
