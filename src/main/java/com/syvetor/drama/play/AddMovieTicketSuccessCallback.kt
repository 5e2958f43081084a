/*
 * Click handler for the ticket-success popup, receiving the two point arrays from the dialog. Both
 * branches report a popup click to DramaTrackReporter, with the label chosen by
 * unLockDramaDialogOptimizeGroup. If the shared isWithdrawGuideTest3 flag is true, it also reports
 * to SensorsTracker3, stores the episode and balance on the activity, and opens the common web
 * view for this drama. Otherwise it passes the points on to successMovieTicketDramaDialogRunnable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.UserProfile2
import unnamed.SensorsTracker3
import unnamed.StringDecoder

/**
 * Because isWithdrawGuideTest3 is a Ref.BooleanRef, the branch follows whatever value the holder
 * has when the click happens, not when this object is built.
 */
class AddMovieTicketSuccessCallback(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val dramaActivity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaItem2.Episode,
    private val movieTicketBalance: UserProfile2,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(points: IntArray?, points2: IntArray?) {
        if (isWithdrawGuideTest3.element) {
            DramaTrackReporter.trackPopupClick(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                },
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaActivity.dramaItem,
            )
            // 设置当前剧集 和 余额
            dramaActivity.isWithdrawGuideTest3CurrentEpisode = episode
            // Both fields are set before navigate() is called, so they hold this episode and
            // balance once the web view flow starts.
            dramaActivity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalance
            DramaCommonWebView.instance().navigate(3, 0, dramaActivity.dramaId)
        } else {
            DramaTrackReporter.trackPopupClick(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                },
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
            // The points may be null and are passed through unchanged.
            successMovieTicketDramaDialogRunnable(points, points2)
        }
    }
}
