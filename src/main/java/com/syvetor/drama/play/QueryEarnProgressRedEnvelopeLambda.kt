package com.syvetor.drama.play

import unnamed.AwardResult

class QueryEarnProgressRedEnvelopeLambda(private val presenter: DramaPlayPresenter) :
    (AwardResult?) -> Unit {
    override fun invoke(result: AwardResult?) {
        result ?: return
        when {
            result.progressRedpackBean != null -> {
                presenter.host?.run {
                    applyProgressRedpackBean(result.progressRedpackBean!!)
                }
            }
            result.radarRedpackBean != null -> {
                presenter.host?.run {
                    applyRadarRedpackBean(result.radarRedpackBean!!)
                }
            }
        }
    }
}
