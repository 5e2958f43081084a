package com.syvetor.drama.play

import unnamed.AdListener
import unnamed.MainThreadRunner
import unnamed.ResponseBean

class ResetGuideCallback(private val activity: DramaPlayActivity) : AdListener() {
    override fun onAdShow() {
        super.onAdShow()
        MainThreadRunner.removeCallbacks(activity.upLevelDramaDialogRunnable)
        MainThreadRunner.postDelayed(activity.upLevelDramaDialogRunnable, 1L)
    }

    override fun onAdError(error: String?) {
        super.onAdError(error)
        MainThreadRunner.removeCallbacks(activity.upLevelDramaDialogRunnable)
        MainThreadRunner.postDelayed(activity.upLevelDramaDialogRunnable, 1L)
    }

    override fun onAdLoaded(response: ResponseBean?) {
        super.onAdLoaded(response)
        MainThreadRunner.removeCallbacks(activity.upLevelDramaDialogRunnable)
        MainThreadRunner.postDelayed(activity.upLevelDramaDialogRunnable, 1L)
    }
}
