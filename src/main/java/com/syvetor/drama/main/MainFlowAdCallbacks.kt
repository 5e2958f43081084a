/*
 * Callbacks of the two new-user red-pocket flows. Each holds the presenter and reads
 * presenter.view at call time, so with no view attached the UI calls are skipped. The first and
 * second sets differ only in which loading view they dismiss.
 */
package com.syvetor.drama.main

import unnamed.MainThreadRunner
import unnamed.SensorsTracker3

/**
 * 新用户红包1：内循环广告加载结果（成功则广告已展示，失败则打开红包弹窗）
 */
class MainFlowAdSuccess(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        presenter.view?.dismissNewUserRedPocketLoadingView()
        // A failed load falls back to the red-pocket dialog; a successful one only removes the
        // loading view.
        if (!isSuccess) {
            presenter.view?.showNewUserRedPocketDialog(true)
        }
    }
}

/**
 * 新用户红包1：广告展示后打开红包弹窗并展示预加载的广告
 */
class MainFlowAdFailure(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        // The dialog goes up first, and 200 ms later tryShowRedPocketDialog runs on the presenter;
        // the loading view is not removed here.
        MainThreadRunner.postDelayed({ presenter.tryShowRedPocketDialog() }, 200L)
    }
}

/**
 * 新用户红包1：加载超时
 */
class MainFlowTimeout(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        // The timeout is reported first, then the loading view goes and the dialog is shown
        // anyway.
        SensorsTracker3.reportAppExit()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
    }
}

/**
 * 新用户红包2：内循环广告加载结果
 */
class MainFlow2AdSuccess(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        presenter.view?.dismissNewUserRedPocketLoadingView2()
        if (!isSuccess) {
            presenter.view?.showNewUserRedPocketDialog(true)
        }
    }
}

/**
 * 新用户红包2：广告展示后打开红包弹窗并展示预加载的广告
 */
class MainFlow2AdFailure(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        MainThreadRunner.postDelayed({ presenter.tryShowRedPocketDialog() }, 200L)
    }
}

/**
 * 新用户红包2：加载超时
 */
class MainFlow2Timeout(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        SensorsTracker3.reportAppExit()
        presenter.view?.dismissNewUserRedPocketLoadingView2()
        presenter.view?.showNewUserRedPocketDialog(true)
    }
}

/**
 * 新用户判断：新用户检查新人引导，否则不展示
 */
class MainFlowNewUserCallback(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isNewUser: Boolean) {
        // New users go on to checkNewUserTip; for others the tip is turned off.
        if (isNewUser) {
            presenter.checkNewUserTip()
        } else {
            presenter.view?.showNewUserTip(false)
        }
    }
}
