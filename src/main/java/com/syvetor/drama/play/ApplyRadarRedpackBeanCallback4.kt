/*
 * Starts a red envelope ad watch for the bean's id and the Int p1, after showing loading first.
 * RedpackWatchCallback fills one callback slot, and ApplyRadarRedpackBeanCallback4Inner2 wraps p2
 * for the other.
 */
package com.syvetor.drama.play

import unnamed.RadarRedpackBean

class ApplyRadarRedpackBeanCallback4(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpackBean
) : Function2<kotlin.Int,Function1<kotlin.String?,kotlin.Unit>,kotlin.Unit> {
    override fun invoke(
        p1: Int,
        p2: Function1<kotlin.String?, kotlin.Unit>
    ) {
        activity.showLoadingWithAni()
        activity.presenter.watchRedEnvelopeAd(
            radarRedpackBean.id, p1,
            RedpackWatchCallback(activity),
            ApplyRadarRedpackBeanCallback4Inner2(activity,p2)
        )
    }
}
