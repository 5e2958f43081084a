/*
 * Passes the presenter's current ad value to a caller-supplied callback.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

/**
 * 把 presenter 当前的取值交给回调。
 */
class ApplyRadarRedpackBean1(private val outer: DramaPlayActivity) : Lambda<Unit>(1), Function1<(String) -> Unit, Unit> {
    /**
     * The cast throws if presenter is not a DramaPlayPresenter, and a null value means callback is
     * never run.
     */
    override fun invoke(callback: (String) -> Unit) {
        (outer.presenter as DramaPlayPresenter).getCurrentAdValue()?.let(callback)
    }
}
