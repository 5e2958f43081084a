/*
 * Handles the close action of the weak-network new-user red pocket success view: it logs a popup
 * click, sets the new-user tip flag, opens the withdraw page and removes the view.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import unnamed.StringDecoder
import unnamed.SensorsTracker3

class WeakNetEarnSuccessCloseAction(
    private val fragment: DramaMainFragment,
    private val view: NewUserRedPocketSuccessView
) : Function0<Unit> {
    /**
     * Calling this as a function runs the same steps as calling onGoClicked directly.
     */
    override fun invoke() {
        onGoClicked()
    }

    fun onGoClicked() {
        SensorsTracker3.reportPopupClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
        )
        fragment.needShowNewUserTip = true
        DramaRouterPath.jumpToWithdraw(fragment.activity, true)
        // The view's timer and animation stop before the fragment dismisses it.
        view.stopTimerAndAnimation()
        fragment.dismissWeakNetEarnNewUserRedPocketSuccessView()
    }
}
