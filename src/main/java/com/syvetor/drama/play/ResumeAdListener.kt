/*
 * Wraps a holder for the launched ad page. On load, close and failure it copies this listener's
 * controller into the holder before forwarding the event. Failure and display both schedule the
 * next unlock ad preload on the main thread.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.MainThreadRunner

class ResumeAdListener(
    private val holder: CPOnSPage.DramaHolder,
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : CPOnSPage.DramaHolder() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        holder.controller = controller
        holder.onAdLoaded()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        holder.controller = controller
        holder.onAdClosed()
    }

    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        holder.controller = controller
        holder.onAdFailed(message)

        MainThreadRunner.runOnMain {
            // 预加载下一个广告
            presenter.preloadUnLockShowKPA(activity)
        }
    }

    /**
     * The shown event is not forwarded to the holder; it only queues the next preload.
     */
    override fun onAdShown() {
        super.onAdShown()
        MainThreadRunner.runOnMain {
            // 预加载下一个广告
            presenter.preloadUnLockShowKPA(activity) }
    }
}
