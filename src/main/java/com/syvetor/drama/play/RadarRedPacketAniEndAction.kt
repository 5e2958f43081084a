/*
 * Runs when the red-packet animation ends: it shows the radar red packet, then resets the
 * animation container's background and removes all of the container's child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import unnamed.StringDecoder

class RadarRedPacketAniEndAction(
    private val showRadarRedPacket: () -> Unit,
    private val radarView: RadarRedPacketsView,
) : () -> Unit {
    override fun invoke() {
        showRadarRedPacket()
        radarView.getAniContainerOf()
            .setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        radarView.getAniContainerOf().removeAllViews()
    }
}
