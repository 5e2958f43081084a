/*
 * Behaves like StartMainFlowCallback1 with the flag named isForceUpdate: when it is true, the
 * presenter's view shows the new-user red pocket dialog inside mainService().onReady.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

/**
 * 抽离的方法，开始主动作流4
 */
class StartMainFlowCallback4(
    private val presenter: DramaMainPresenter
) : Function2<Boolean, Int, Unit> {

    override fun invoke(isForceUpdate: Boolean, verCode: Int) {
        if (isForceUpdate) {
            ComponentManager.getInstance().mainService().onReady {
                presenter.view?.showNewUserRedPocketDialog(true)
            }
        }
    }
}
