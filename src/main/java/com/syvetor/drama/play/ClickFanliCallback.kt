package com.syvetor.drama.play

class ClickFanliCallback(
    private val radarView: RadarRedPacketsView,
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        with(radarView.getDoubleItDialogOf()) {
            setAddBalance(addBalance)
            setCloseRunnable(FanliCloseAction(radarView, addBalance))
            setWatchVideoRunnable(FanliWatchAction(radarView, addBalance))
        }
        radarView.onCoinsListener?.invoke(addBalance)
        radarView.pauseRadarOf()
        radarView.getDoubleItDialogOf().show()
    }
}
