/*
 * Handles the string result of a red envelope ad watch. It either briefly shows a decoded message
 * or hides loading and hands the result to the watch-video callback, then posts a MovieTicketEvent
 * in both cases.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.MovieTicketEvent
import unnamed.StringDecoder

class ApplyRadarRedpackBeanCallback4Inner2(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunctionIt: Function1<String?, Unit>
) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        if(p1==null){
            activity.showLoading(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Clearing pending posts first keeps only one delayed hide queued, so repeated null
            // results do not stack hides from earlier calls.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            // hide the loading dialog again after one second
            activity.loadingV2DialogNoADHandler.postDelayed({activity.hideLoading()},1000)
        } else {
            activity.hideLoading()
            startWatchVideoFunctionIt.invoke(p1)
        }
        // Posted after either branch, with 0 as the event's argument.
        EventBus.getDefault().post(MovieTicketEvent(0))
    }
}
