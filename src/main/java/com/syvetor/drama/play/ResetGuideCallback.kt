/*
 * Listens for ad events and reacts the same way to shown, failed and loaded. Each time, it reposts
 * the activity's upLevelDramaDialogRunnable to the main thread with a 1 ms delay.
 */
package com.syvetor.drama.play

import unnamed.AdListener
import unnamed.MainThreadRunner

class ResetGuideCallback(private val activity: DramaPlayActivity) : AdListener() {
    override fun onAdShown() {
        super.onAdShown()
        // Any pending post is removed first, so repeated ad events replace the scheduled run
        // instead of stacking more of them.
        MainThreadRunner.removeCallbacks(activity.upLevelDramaDialogRunnable)
        MainThreadRunner.postDelayed(activity.upLevelDramaDialogRunnable, 1L)
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        MainThreadRunner.removeCallbacks(activity.upLevelDramaDialogRunnable)
        MainThreadRunner.postDelayed(activity.upLevelDramaDialogRunnable, 1L)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        MainThreadRunner.removeCallbacks(activity.upLevelDramaDialogRunnable)
        MainThreadRunner.postDelayed(activity.upLevelDramaDialogRunnable, 1L)
    }
}
