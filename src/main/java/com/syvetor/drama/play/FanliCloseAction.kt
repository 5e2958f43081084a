/*
 * A no-argument callback: each invoke tells the wrapped radar view to resume its radar.
 */
package com.syvetor.drama.play

/** The double-it offer closed: the radar runs on. */
class FanliCloseAction(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
) : () -> Unit {
    override fun invoke() {
        radarView.resumeRadarOf()
    }
}
