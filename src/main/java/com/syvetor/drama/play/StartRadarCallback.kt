/*
 * Handles an anchor position and close and go functions from the radar. It sets the big-view
 * dialog's amount, go action, close action and position, tells the double listener, pauses the
 * radar, then shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartRadarCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
) : (IntArray, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(
        anchorPosition: IntArray,
        closeFun: () -> Unit,
        goFun: () -> Unit,
    ) {
        with(radarView.getBigViewDialogOf()) {
            // The this@StartRadarCallback qualifier is needed because inside with the bare name
            // would refer to the dialog's own addBalance.
            this.addBalance = this@StartRadarCallback.addBalance
            goRunnable = (
                StartGoAction(
                    goFun,
                    radarView,
                    validCache,
                    active,
                    showRadarRedPacketsDialogCloseFun,
                    this@StartRadarCallback.addBalance,
                )
            )
            closeRunnable = (
                StartCloseAction(
                    closeFun,
                    radarView,
                    showRadarRedPacketsDialogCloseFun,
                    this@StartRadarCallback.addBalance,
                    validCache,
                    active,
                )
            )
            xy(anchorPosition)
        }
        // The listener gets the amount, the cache value as text and the active flag. It is
        // optional, so this call is skipped when it is null.
        radarView.getOnDoubleListener()?.invoke(addBalance, validCache.cacheValue.toString(), active)
        radarView.pauseRadarOf()
        radarView.getBigViewDialogOf().show()
    }
}
