/*
 * Serves as a (String?) -> Unit callback that, given a non-null ad token, reports a floating
 * red-packet event with the activity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.DramaTrackReporter
import unnamed.StringDecoder

/**
 * FloatingRedpacketTrackCallback
 *
 * 浮层红包跟踪回调
 * 1. 当 adToken 不为空时，追踪浮层红包广告展示
 */
internal class FloatingRedpacketTrackCallback(
    private val activity: DramaPlayActivity
) : (String?) -> Unit {

    override fun invoke(adToken: String?) {
        // A null token reports nothing, because there is no else branch.
        if (adToken != null) {
            DramaTrackReporter.trackFloatingRedpacket(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                adToken
            )
        }
    }
}
