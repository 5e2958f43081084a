/*
 * Subclasses still implement the rest of IMainBusinessService and getDebugModel; this base answers
 * the lifecycle questions from two flags. onForeground and onBackground only forward to
 * onAppForeground and onAppBackground, so both entry points update the same flag. An override of
 * onAppForeground therefore also changes what onForeground does.
 */
package com.syvetor.basis.componentprovider.main

import com.syvetor.basis.componentprovider.IComponentProvider
import com.talratra.guang.debugtools.model.DebugModel
import unnamed.AdComponent

/**
 * Base of a main business service that keeps the state the app's lifecycle asks about: whether the app is in the
 * foreground and whether a full-screen ad is showing (opened by [onAdShown], closed by [onAdClosed]).
 */
abstract class SensorMainBusinessService : IMainBusinessService, IAppLifecycle, IComponentProvider {

    /**
     * Volatile, so a write made on one thread is seen by reads on another. The setters are
     * private, so only this class's callbacks change either flag.
     */
    @Volatile
    var isForeground: Boolean = false
        private set

    @Volatile
    var isAdShowing: Boolean = false
        private set

    override fun onAppForeground() {
        isForeground = true
    }

    override fun onAppBackground() {
        isForeground = false
    }

    override fun isShowing(): Boolean = isAdShowing

    override fun onForeground() = onAppForeground()

    override fun onBackground() = onAppBackground()

    /** The base business has nothing of its own to refresh; a business overrides it. */
    override fun refresh() {
    }

    /** The base business has nothing of its own to check; a business overrides it. */
    override fun check() {
    }

    /**
     * Hands the debug panel whatever getDebugModel returns, null included.
     */
    override fun getExtraDebugModel(): DebugModel? = getDebugModel()

    override fun onAdShown(adId: AdComponent?) {
        isAdShowing = true
    }

    override fun onAdClosed(adId: AdComponent?) {
        isAdShowing = false
    }
}
