/*
 * Adapts an Animator listener to RadarRedPacketAniEndAction and handles only the end event.
 * Animator also reports end after a cancel, so a cancelled flight runs the same cleanup.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The red packet has flown back: the animation layer is cleared and the radar shows again. */
class RadarRedPacketAnimListener(
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacket: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        RadarRedPacketAniEndAction(showRadarRedPacket, radarView).invoke()
    }
}
