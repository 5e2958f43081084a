/*
 * Gets an award amount and starts the radar animation with the active flag inverted. It passes a
 * StartRadarCallback that carries the amount, cache, active flag and close function, along with a
 * StartRadarDismissAction.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartBalanceCallback(
    private val radarView: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        radarView.startRadarAnimation(
            !active,
            StartRadarCallback(
                radarView,
                addBalance,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun
            ),
            StartRadarDismissAction(radarView)
        )
    }
}
