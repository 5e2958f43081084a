/*
 * Wraps one ad position: it builds an ad loader with auto-preload and a listener, reports each
 * successful load through the callback, and schedules a new load on the main thread 60 seconds
 * after a failed one. Showing an ad immediately requests the next one, so the position keeps
 * refilling without outside calls.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdListener
import unnamed.AdLoader2
import unnamed.AdRequestBuilder
import unnamed.AdState
import unnamed.AppUtils3

class AHighEcpmDramaA(var adPosId: String, var callback: (AHighEcpmDramaA) -> Unit) {

    /**
     * The handler is created on first use and bound to the main looper, so delayed retries always
     * run on the main thread whatever thread reported the failure.
     */
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val adLoader: AdLoader2
    private val handler: Handler
        get() {
            return handlerLazy.value
        }
    private var listener: AdListener? = null
    val adState: AdState?
        get() = adLoader.adInfo

    init {
        val builder = AdRequestBuilder()
        builder.setContext(AppUtils3.getAppContext())
        builder.setAdPosId(adPosId)
        builder.setAutoPreload(true)
        builder.setListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                callback(this@AHighEcpmDramaA)
            }

            override fun onAdFailed(s: String?) {
                super.onAdFailed(s)
                // Retry loading after a delay when the ad fails to load
                handler.postDelayed({ loadAdWithTimeout() }, TIMEOUT_MS)
            }
        })

        // The loader is built only after the listener is set on the builder, so it is created with
        // the callback and retry hooks already in place.
        adLoader = AdLoader2(builder)
    }

    fun loadAdWithTimeout() {
        adLoader.loadAdDefaultTimeout()
    }

    fun showAd(activity: Activity) {
        adLoader.showAd(activity)
        // The next load starts right after the show call, refilling the position for the following
        // request.
        adLoader.loadAdDefaultTimeout()
    }

    companion object {
        private const val TIMEOUT_MS: Long = 60000
    }
}
