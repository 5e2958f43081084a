/*
 * Handles a successful award: clears UserUtil.redPocketFlag and reports the award price for
 * tracking. It then either hands the award to the presenter's view or, in quiet mode, posts a
 * MainThreadEvent on EventBus after a 300 ms delay.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AwardBean
import unnamed.MainThreadEvent
import unnamed.MainThreadRunner
import unnamed.SensorsTracker3

/**
 * 抽离的方法，领取奖励动作1
 */
class ReceiveAwardAction1(
    private val quiet: Boolean,
    private val presenter: DramaMainPresenter
) : Function1<AwardBean, Unit> {

    override fun invoke(award: AwardBean) {
        UserUtil.redPocketFlag = false
        ComponentManager.getInstance().mainService().onReady { // 红包价格埋点
            SensorsTracker3.reportRedpacketPrice(award.price)
        }
        // If presenter.view is null, the view call is skipped silently.
        if (!quiet) {
            presenter.view?.receiveAward(true, award)
        } else {
            // 延迟发送一个event
            MainThreadRunner.postDelayed({
                EventBus.getDefault().post(MainThreadEvent())
            }, 300)
        }
    }
}
