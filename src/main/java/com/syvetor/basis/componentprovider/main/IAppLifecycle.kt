package com.syvetor.basis.componentprovider.main

/** What the app's activity watcher tells and asks the main business: foreground/background, and whether an ad shows. */
interface IAppLifecycle {
    /** Whether a full-screen ad is showing. */
    fun isShowing(): Boolean
    fun onForeground()
    fun onBackground()
}
