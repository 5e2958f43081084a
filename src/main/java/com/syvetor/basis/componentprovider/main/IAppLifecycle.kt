/*
 * SensorMainBusinessService implements this interface. It answers isShowing from its ad flag and
 * forwards the foreground and background calls to its own onAppForeground and onAppBackground.
 */
package com.syvetor.basis.componentprovider.main

/** What the app's activity watcher tells and asks the main business: foreground/background, and whether an ad shows. */
interface IAppLifecycle {
    /** Whether a full-screen ad is showing. */
    fun isShowing(): Boolean
    /**
     * In SensorMainBusinessService this only sets its foreground flag.
     */
    fun onForeground()
    fun onBackground()

    /** On coming to the foreground (at most once a second): the business refreshes what it shows. */
    fun refresh()

    /** On going to the background (at most once a second), after the pending ad was shown: the business checks its state. */
    fun check()
}
