/*
 * Close handler for the unopened big packet: it runs closeFun and then the dialog-close function,
 * in that order, for any bounds, null included.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** The big red packet closed unopened: the radar runs on and the scan may offer the next one. */
class StartCloseAction(
    private val closeFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
) : (IntArray?) -> Unit {
    override fun invoke(bounds: IntArray?) {
        closeFun()
        showRadarRedPacketsDialogCloseFun()
    }
}
