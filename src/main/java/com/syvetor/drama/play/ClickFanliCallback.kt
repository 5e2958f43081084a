package com.syvetor.drama.play

class ClickFanliCallback(
    private val radarView: RadarRedPacketsView,
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        with(radarView.getDoubleItDialogOf()) {
            addBalance = (addBalance)
            closeRunnable = (FanliCloseAction(radarView, addBalance))
            watchVideoRunnable = (FanliWatchAction(radarView, addBalance))
        }
        radarView.onCoinsListener?.invoke(addBalance)
        radarView.pauseRadarOf()
        radarView.getDoubleItDialogOf().show()
    }
}
