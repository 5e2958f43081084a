/*
 * Chains two answers: the balance pair received here, nullable and passed on unchanged, is
 * captured into UnlockDramaGuideTest5Callback. Then the presenter's award-amount query starts with
 * that callback, so the dialog gets both results.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2

/**
 * The balance an unlock would add (and its half, without an ad) from DataCenter.getAddBalance: with the award
 * amounts of the cached ads, [UnlockDramaGuideTest5Callback] fills and shows the guide unlock dialog.
 */
internal class UnLockDramaGuideTest5Lambda(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode
) : (String?, String?) -> Unit {
    override fun invoke(addBalance: String?, addBalanceHalf: String?) {
        activity.presenter.queryAwardAmounts(
            activity, UnlockDramaGuideTest5Callback(activity, addBalance, addBalanceHalf, episode)
        )
    }
}
