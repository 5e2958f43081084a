/*
 * Resets the radar's animation container in two steps: its background is set from a decoded colour
 * string, then every child view is removed.
 */
package com.syvetor.drama.play

import android.graphics.Color
import unnamed.StringDecoder

/** The big red packet's fly-in is over: the animation layer is cleared. */
class StartRadarDismissAction(
    private val radarView: RadarRedPacketsView,
) : () -> Unit {
    override fun invoke() {
        radarView.getAniContainerOf()
            .setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        radarView.getAniContainerOf().removeAllViews()
    }
}
