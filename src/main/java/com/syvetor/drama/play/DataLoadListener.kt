/*
 * Passes an ad load outcome to a callback: the loader on success, or null on failure. After a
 * failure it also starts another preload on the main thread.
 */
package com.syvetor.drama.play

import unnamed.AdListener
import unnamed.AdLoader2
import unnamed.MainThreadRunner

class DataLoadListener(
    private val callback: (AdLoader2?) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val loader: AdLoader2
) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        callback(loader)
    }

    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        callback(null)

        // 加载失败后重新触发预加载
        MainThreadRunner.runOnMain {
            presenter.preloadAdIfChanged()
        }
    }
}
