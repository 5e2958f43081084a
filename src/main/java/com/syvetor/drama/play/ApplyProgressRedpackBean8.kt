/*
 * Reports a popup-click tracking event for the drama open in DramaPlayActivity, wrapped as a
 * no-argument callback.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

/**
 * 上报当前剧集的弹窗点击埋点。
 */
class ApplyProgressRedpackBean8(private val outer: DramaPlayActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The outer fields are read on each invoke, so the event reflects their values at call
        // time, followed by two decoded labels.
        DramaTrackReporter.trackPopupClick(
            outer.dramaItem,
            outer.moduleName,
            outer.moduleOrder,
            outer.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
