/*
 * Starts the red-packet move animation. It stops any full animation and radar animation, hides the
 * lottie and big-light views and shows the red-pocket view. It then moves that view along X and Y
 * at the same time, and saves the new set on the radar view.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import unnamed.StringDecoder

class RadarRedPacketAniStartAction(
    private val radarView: RadarRedPacketsView,
    private val endTranslationX: Float,
    private val startTranslationX: Float,
    private val endTranslationY: Float,
    private val startTranslationY: Float,
    private val showRadarRedPacket: () -> Unit,
) : () -> Unit {

    /**
     * Applies the animator's current float value as the red-pocket view's translationX, and does
     * nothing when that view is null.
     */
    private fun ValueAnimator.updateTranslationX() {
        radarView.getRedPocketViewOf()?.let {
            val newTranslationX = animatedValue as Float
            it.translationX = newTranslationX
        }
    }

    private fun ValueAnimator.updateTranslationY() {
        radarView.getRedPocketViewOf()?.let {
            val newTranslationY = animatedValue as Float
            it.translationY = newTranslationY
        }
    }

    override fun invoke() {
        // The background is reset only when the full set is still running. The cancel below runs
        // either way.
        radarView.getFullAnimatorSet()?.let {
            if (it.isRunning) {
                radarView.getAniContainerOf()
                    .setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
        radarView.getFullAnimatorSet()?.cancel()
        radarView.getLottieViewOf()?.visibility = View.INVISIBLE
        radarView.getBigLightViewOf()?.visibility = View.INVISIBLE
        radarView.getRedPocketViewOf()?.visibility = View.VISIBLE


        // Cancelling the earlier radar set stops two animations from writing the red-pocket
        // translation at the same time.
        radarView.getRadarAnimatorSet()?.cancel()
        val newAnimator = AnimatorSet()

        val endTranslationX = this.endTranslationX
        val startTranslationX = this.startTranslationX
        val endTranslationY = this.endTranslationY
        val startTranslationY = this.startTranslationY

        // Goes from endTranslationX to startTranslationX in 500 ms with an accelerating curve. For
        // example, with 300f and 0f the view is near 225f halfway through, because only a quarter
        // of the distance has been covered by then.
        val translationAniX = ValueAnimator.ofFloat(endTranslationX, startTranslationX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            addUpdateListener { updateTranslationX() }
        }
        val translationAniY = ValueAnimator.ofFloat(endTranslationY, startTranslationY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            addUpdateListener { updateTranslationY() }
        }
        newAnimator.playTogether(translationAniX, translationAniY)
        newAnimator.addListener(
            RadarRedPacketAnimListener(
                radarView,
                showRadarRedPacket,
            )
        )
        newAnimator.start()
        // Stored so that the next invoke can cancel this set before it starts a new one.
        radarView.setRadarAnimatorSet(newAnimator)
    }
}
