/*
 * Only when load is true, shows the new-user red-pocket dialog once the main service reports
 * ready; otherwise nothing happens.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

/**
 * 抽离的方法，开始主动作流2（弱网新用户红包）
 */
class StartMainFlowCallback2(
    private val presenter: DramaMainPresenter
) : Function2<Boolean, Int, Unit> {

    override fun invoke(load: Boolean, flow: Int) {
        if (load) {
            ComponentManager.getInstance().mainService().onReady {
                presenter.view?.showNewUserRedPocketDialog(true)
            }
        }
    }
}
