/*
 * Close handler for the reward dialog: the dialog-close function runs, the balance view finishes,
 * and then active caches go to the card listener if one is set.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** The big red packet's reward dialog closed: the balance is shown without the fly-in. */
class WatchCloseAction(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val balance: String,
) : (IntArray?) -> Unit {
    override fun invoke(bounds: IntArray?) {
        showRadarRedPacketsDialogCloseFun()
        // Null bounds is what skips the fly-in; WatchGoAction passes the dialog's bounds here
        // instead.
        radarView.doubleItSuccessRedEnvelopeViewDoneOf(null, balance)
        if (active) {
            radarView.getOnCardListener()?.invoke(validCache)
        }
    }
}
