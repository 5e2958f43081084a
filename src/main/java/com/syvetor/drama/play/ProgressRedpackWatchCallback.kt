/*
 * Starts a red-envelope ad for one progress red packet. It shows the animated loading, then asks
 * the presenter to watch the ad for redpackId with -2, passing a RedpackWatchCallback and a
 * RedpackWatchResultCallback that holds startWatchVideoFunction.
 */
package com.syvetor.drama.play

import unnamed.ProgressRedpackBean

/**
 * ProgressRedpackWatchCallback
 *
 * 进度红包观看回调
 * 1. 显示 Loading
 * 2. 调用 watchRedEnvelopeAd 观看进度红包广告
 */
internal class ProgressRedpackWatchCallback(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpackBean
) : ((String) -> Unit) -> Unit {

    override fun invoke(startWatchVideoFunction: (String) -> Unit) {
        activity.showLoadingWithAni()
        (getPresenterOf(activity) as DramaPlayPresenter).watchRedEnvelopeAd(
            progressRedpackBean.redpackId,
            -2,
            RedpackWatchCallback(activity),
            RedpackWatchResultCallback(activity, startWatchVideoFunction)
        )
    }
}
