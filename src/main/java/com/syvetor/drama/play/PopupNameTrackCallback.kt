/*
 * For a non-null ProgressRedpackBean, sends two reports in order: trackEvent8, then
 * trackPopupName. Both are built from the activity's drama item, module name, module order and
 * search keywords, and one decoded string is added to the second. A null bean sends neither
 * report.
 */
package com.syvetor.drama.play

import unnamed.DramaTrackReporter
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder

/**
 * PopupNameTrackCallback
 *
 * 进度红包弹窗展示追踪回调，进度红包不为空时：
 * 1. 追踪弹窗展示事件
 * 2. 追踪弹窗名称展示
 */
internal class PopupNameTrackCallback(
    private val activity: DramaPlayActivity
) : (ProgressRedpackBean?) -> Unit {

    override fun invoke(progressRedpackBean: ProgressRedpackBean?) {
        if (progressRedpackBean != null) {
            DramaTrackReporter.trackEvent8(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            DramaTrackReporter.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
