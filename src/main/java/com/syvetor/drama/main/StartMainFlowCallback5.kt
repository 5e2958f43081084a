/*
 * Runs the second new-user red pocket flow in the same order as StartMainFlowCallback3, but calls
 * showNewUserRedPocketLoadingView2 and wires the MainFlow2 success, failure and timeout callbacks.
 * It runs only when load is true, inside mainService().onReady.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

/**
 * 抽离的方法，开始主动作流5（新用户红包2）
 */
class StartMainFlowCallback5(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function2<Boolean, Int, Unit> {

    override fun invoke(load: Boolean, flow: Int) {
        if (load) {
            ComponentManager.getInstance().mainService().onReady {
                presenter.view?.showNewUserRedPocketLoadingView2()
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MainFlow2AdSuccess(presenter),
                    MainFlow2AdFailure(presenter)
                )
                // The timer starts after the ad request is issued, with MainFlow2Timeout as its
                // expiry handler.
                presenter.startNewUserInnerScreenAdTimer(MainFlow2Timeout(presenter))
            }
        }
    }
}
