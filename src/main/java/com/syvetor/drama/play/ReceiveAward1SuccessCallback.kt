/*
 * Handles the button code returned by an award popup on the play screen. Each click is first
 * tracked through DramaTrackReporter. Code 5 opens the default withdraw page and posts a resume
 * MovieTicketEvent. Other codes follow three withdraw-guide flags, checked in order: test2, then
 * test4, then test123. The flags are Ref.BooleanRef holders, so the values read are the ones at
 * click time, not at construction.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.SensorsTracker3
import unnamed.StringDecoder

class ReceiveAward1SuccessCallback constructor(private val activity: DramaPlayActivity, private val isWithdrawGuideTest2: Ref.BooleanRef, private val isWithdrawGuideTest4: Ref.BooleanRef, private val isWithdrawGuideTest123: Ref.BooleanRef, private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>, private val ivMoveTickectLocation: IntArray?, private val ivRedPocketLocation: IntArray?) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        DramaTrackReporter.trackPopupClick(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        when (it) {
            5 -> {
                SensorsTracker3.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
                // getActivityByContext may return null; then no withdraw page opens, but the
                // resume event is still posted.
                val activityByContext = ActivityUtils.getActivityByContext(activity)
                if (activityByContext != null) {
                    DramaRouterPath.jumpToWithdrawDefault(activityByContext)
                }
                EventBus.getDefault().post(MovieTicketEvent(1))
            }
            else -> {
                when {
                    // test2 wins: if both test2 and test4 are set, only this branch runs.
                    isWithdrawGuideTest2.element -> {
                        SensorsTracker3.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
                        EventBus.getDefault().post(MovieTicketEvent(1))
                    }
                    isWithdrawGuideTest4.element -> {
                        SensorsTracker3.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
                        val group = DataCenter.getInstance().pageIndex
                        // A group matching UserUtil's code 12, 13 or 14 opens the common web view
                        // instead of resuming; any other group resumes playback.
                        if (UserUtil.isCode12(group) || UserUtil.isCode13(group) || UserUtil.isCode14(group)) {
                            DramaCommonWebView.getInstance().open(activity)
                        } else {
                            EventBus.getDefault().post(MovieTicketEvent(1))
                        }
                    }
                    else -> {
                        // When neither test2 nor test4 is set, test123 only adds tracking. The
                        // success dialog callback always runs and receives both icon locations,
                        // either of which may be null.
                        if (isWithdrawGuideTest123.element) {
                            SensorsTracker3.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
                        }
                        successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
                    }
                }
            }
        }
    }
}
