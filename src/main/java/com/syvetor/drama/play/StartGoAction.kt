/*
 * Open handler: goFun runs first, then the radar view is asked to play the big-packet video for
 * the cached ad. The view receives the active flag and the dialog-close function; that function is
 * not called here.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** "Open" on the big red packet: the animation layer is cleared and the packet's rewarded video plays. */
class StartGoAction(
    private val goFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
) : (IntArray?) -> Unit {
    override fun invoke(bounds: IntArray?) {
        goFun()
        radarView.startWatchBigVideoOf(validCache, active, showRadarRedPacketsDialogCloseFun)
    }
}
