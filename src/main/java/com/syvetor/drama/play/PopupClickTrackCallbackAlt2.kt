/*
 * Performs the same popup-click report as PopupClickTrackCallback and PopupClickTrackCallbackAlt.
 * It passes the activity's drama item, module name, module order and search keywords plus two
 * decoded strings, and ignores its nullable ProgressRedpackBean argument.
 */
package com.syvetor.drama.play

import unnamed.DramaTrackReporter
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder

/**
 * PopupClickTrackCallbackAlt2
 *
 * 进度红包弹窗点击追踪回调（备用2）
 * 追踪弹窗点击事件
 */
internal class PopupClickTrackCallbackAlt2(
    private val activity: DramaPlayActivity
) : (ProgressRedpackBean?) -> Unit {

    override fun invoke(progressRedpackBean: ProgressRedpackBean?) {
        DramaTrackReporter.trackPopupClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
