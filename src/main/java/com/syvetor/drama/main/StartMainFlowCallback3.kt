/*
 * When load is true, starts the first new-user red pocket flow inside mainService().onReady. It
 * shows the loading view, records presenter.startTime, requests the inner screen ad with the
 * MainFlow success and failure callbacks, and then starts a timer whose expiry runs
 * MainFlowTimeout.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

/**
 * 抽离的方法，开始主动作流3（新用户红包1）
 */
class StartMainFlowCallback3(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function2<Boolean, Int, Unit> {

    override fun invoke(load: Boolean, flow: Int) {
        if (load) {
            ComponentManager.getInstance().mainService().onReady {
                presenter.view?.showNewUserRedPocketLoadingView()
                // 设置开始时间
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MainFlowAdSuccess(presenter),
                    MainFlowAdFailure(presenter)
                )
                presenter.startNewUserInnerScreenAdTimer(MainFlowTimeout(presenter))
            }
        }
    }
}
