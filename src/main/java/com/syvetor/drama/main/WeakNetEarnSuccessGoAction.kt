/*
 * Handles the go action of the weak-network success view: it logs a popup click, sets the new-user
 * tip flag, opens the withdraw page and removes the view, in the same steps as
 * WeakNetEarnSuccessCloseAction.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import unnamed.StringDecoder
import unnamed.SensorsTracker3

class WeakNetEarnSuccessGoAction(
    private val fragment: DramaMainFragment,
    private val view: NewUserRedPocketSuccessView
) : Function0<Unit> {
    override fun invoke() {
        onGoClicked()
    }

    fun onGoClicked() {
        SensorsTracker3.reportPopupClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
        )
        //标记提现页显示
        fragment.needShowNewUserTip = true
        //跳转到提现页面
        DramaRouterPath.jumpToWithdraw(fragment.activity, true)
        //关闭view
        view.stopTimerAndAnimation()
        // Dismissal runs last, after the view's timer and animation have already been stopped.
        fragment.dismissWeakNetEarnNewUserRedPocketSuccessView()
    }
}
