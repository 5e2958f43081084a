/*
 * Take handler for the reward dialog, in the same order as WatchCloseAction: first the
 * dialog-close function, then the balance view finishing from the given bounds, then active caches
 * to the card listener.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** The big red packet's reward taken: the balance flies in from the dialog's red pocket. */
class WatchGoAction(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val balance: String,
) : (IntArray?) -> Unit {
    override fun invoke(bounds: IntArray?) {
        showRadarRedPacketsDialogCloseFun()
        radarView.doubleItSuccessRedEnvelopeViewDoneOf(bounds, balance)
        if (active) {
            radarView.getOnCardListener()?.invoke(validCache)
        }
    }
}
