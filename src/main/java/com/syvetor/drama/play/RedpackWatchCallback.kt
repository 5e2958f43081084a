/*
 * An internal no-argument callback whose only effect is hiding the activity's loading cover.
 */
package com.syvetor.drama.play

/** The red-envelope ad has started showing: the loading cover goes. */
internal class RedpackWatchCallback(private val activity: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
