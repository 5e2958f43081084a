/*
 * Opens the double-it dialog for one award amount: it binds the dialog's close and watch actions
 * to that amount, tells the coins listener, pauses the radar, then shows the dialog.
 */
package com.syvetor.drama.play

class ClickFanliCallback(
    private val radarView: RadarRedPacketsView,
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        with(radarView.getDoubleItDialogOf()) {
            this.addBalance = addBalance
            closeRunnable = (FanliCloseAction(radarView, addBalance))
            watchVideoRunnable = (FanliWatchAction(radarView, addBalance))
        }
        radarView.getOnCoinsListener()?.invoke(addBalance)
        radarView.pauseRadarOf()
        radarView.getDoubleItDialogOf().show()
    }
}
