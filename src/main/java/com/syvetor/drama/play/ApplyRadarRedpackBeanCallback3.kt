/*
 * Shows an animated loading state, then asks the presenter for a preloaded ad. The result reaches
 * the callback p1 through ApplyRadarRedpackBeanCallback3Inner.
 */
package com.syvetor.drama.play

class ApplyRadarRedpackBeanCallback3(private val activity: DramaPlayActivity) : Function1<Function1<unnamed.AdLoader2?, kotlin.Unit>,kotlin.Unit> {
    override fun invoke(p1: Function1<unnamed.AdLoader2?, kotlin.Unit>) {
        activity.showLoadingWithAni()
        activity.presenter.withPreloadAd(ApplyRadarRedpackBeanCallback3Inner(activity, p1))
    }
}
