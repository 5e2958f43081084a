/*
 * A no-argument callback: each invoke asks the wrapped radar view to start the reward video.
 */
package com.syvetor.drama.play

/** The double-it offer taken: the rewarded video for the collected red packets starts. */
class FanliWatchAction(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
) : () -> Unit {
    override fun invoke() {
        radarView.startWatchVideoOf()
    }
}
