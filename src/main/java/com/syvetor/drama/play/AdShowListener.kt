/*
 * Relays ad events. When the first ad loads, it launches the ad page with a ResumeAdListener. When
 * it fails, the failure goes to the wrapped holder and another preload is started.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaTextConfig
import unnamed.MainThreadRunner

class AdShowListener(
    private val activity: Activity,
    private val holder: CPOnSPage.DramaHolder,
    private val presenter: DramaPlayPresenter
) : CPOnSPage.DramaHolder() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        CPOnSPage.launch(activity, DramaTextConfig.getTitle(), ResumeAdListener(holder, presenter, activity))

    }

    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        // Give the holder this listener's controller before calling it, so the holder handles the
        // failure with that controller.
        holder.controller = controller
        holder.onAdFailed(message)

        MainThreadRunner.runOnMain {
            // 预加载下一个广告
            presenter.preloadUnLockShowKPA(activity) }
    }
}
