/*
 * Handles the result code from the withdraw-guide dialog by taking exactly one path. Code 5 opens
 * the default withdraw page. Otherwise the shared BooleanRef flags decide among loading a web
 * page, showing the web view, and running the success runnable with the stored icon locations.
 * Every path reports a popup click, and the first three also send a Sensors click report.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.SensorsTracker3
import unnamed.StringDecoder

class WithdrawGuideResultCallback(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) -> Unit,
    private val ivMoveTickectLocation: IntArray?,
    private val ivRedPocketLocation: IntArray?,
) : Function1<Int, Unit> {
    /**
     * p1 is checked before any flag, so a 5 always takes the withdraw route, and the flags are
     * read from the holders at call time, not when this object was built.
     */
    override fun invoke(p1: Int) {
        if (p1 == 5) {
            DramaTrackReporter.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // If getActivityByContext returns null, the jump is skipped but the event below is
            // still posted.
            ActivityUtils.getActivityByContext(activity)?.also {
                DramaRouterPath.jumpToWithdrawDefault(it)
            }
            // Only this path posts MovieTicketEvent(1).
            EventBus.getDefault().post(MovieTicketEvent(1))
        } else if (isWithdrawGuideTest2.element) {
            DramaTrackReporter.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // The code-2 group loads a page for the current dramaId.
            DramaCommonWebView.getInstance().loadPage(2, 1, activity.dramaId)
        } else if (isWithdrawGuideTest4.element) {
            DramaTrackReporter.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // The code-4 group reaches this branch only when the code-2 flag is false.
            DramaCommonWebView.getInstance().showPage(activity)
        } else {
            // This is the fallback path, taken when p1 is not 5 and neither the code-2 nor the
            // code-4 flag is set.
            DramaTrackReporter.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Only the 1-3 group gets the Sensors click report on the fallback path.
            if (isWithdrawGuideTest123.element) {
                SensorsTracker3.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
            // It passes the icon locations given at construction, and either of them may be null.
            successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
        }
    }
}
