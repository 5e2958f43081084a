/*
 * Takes a possibly null DramaConfig and hands at most one red-envelope bean to the presenter's
 * host.
 */
package com.syvetor.drama.play

import unnamed.DramaConfig

class QueryEarnProgressRedEnvelopeLambda(private val presenter: DramaPlayPresenter) :
    (DramaConfig?) -> Unit {
    override fun invoke(result: DramaConfig?) {
        // A null result returns at once, and a null host also means nothing is applied.
        result ?: return
        // The progress bean wins: the radar bean is applied only when the progress bean is null.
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
