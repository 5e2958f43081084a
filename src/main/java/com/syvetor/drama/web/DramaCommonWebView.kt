/*
 * Keeps one floating web window for the whole app through a single shared instance and forwards
 * each call to it. The last activity handed in is held weakly, and calls that come without one use
 * it, or else the top activity, doing nothing when neither exists. Several differently named
 * methods lead to the same window call: open, openWebView and showPage open the default view,
 * navigate and loadPage open the withdraw guide, and reload matches loadUrl.
 */
package com.syvetor.drama.web

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.windows.FloatWindow2
import org.json.JSONObject
import unnamed.IFloatWindow
import java.lang.ref.WeakReference

/**
 * Owner of the floating web window ([FloatWindow2]): the main shell attaches and shows it, the play screens and
 * the data centre open its pages and tell it to refresh, the page's bridge reports its state to it.
 */
class DramaCommonWebView private constructor() {

    private val floatWindow: IFloatWindow = FloatWindow2()
    /**
     * Weak so the shared instance does not keep a finished activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null

    private fun currentActivity(): Activity? = activityRef?.get() ?: ActivityUtils.getTopActivity()

    private fun remember(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** Puts the window with [activity] (the main page) before it is shown. */
    fun attach(activity: Activity) {
        // Remembered here as well, so onPageChanged and openWithdrawGuide can reach this activity
        // later.
        remember(activity)
        floatWindow.recordActivity(activity)
    }

    fun show(activity: Activity) {
        remember(activity)
        floatWindow.show(activity)
    }

    fun hide() = floatWindow.hide()

    /** Whether the window's page took the back press. */
    fun isOpen(): Boolean = floatWindow.onBackPressed()

    /** Tells the page that the native page [name] (e.g. a tab) is now in front on [activity]. */
    fun openWithName(activity: Activity, name: String) = floatWindow.onPageChange(activity, name)

    fun onPageChanged(name: String) {
        currentActivity()?.let { floatWindow.onPageChange(it, name) }
    }

    /** The page reported its state (opened, closed, ...). */
    fun setFloatWindowState(state: String) = floatWindow.onWebAction(state)

    /** Opens the page's view for [data] over [activity] (its default view when null). */
    fun openPage(activity: Activity, data: JSONObject?) {
        remember(activity)
        floatWindow.dispatchPageEvent(activity, data)
    }

    fun openWebView(activity: Activity) = openPage(activity, null)

    fun open(activity: Activity) = openPage(activity, null)

    fun showPage(activity: Activity) = openPage(activity, null)

    /** Opens the withdraw guide of the page: guide [type], where it came from ([source]) and the drama watched. */
    fun openWithdrawGuide(type: Int, source: Int, dramaId: String) {
        // With no activity known the guide is not opened; otherwise type 1, source 2 and dramaId
        // "d" become the JSON object {"type":1,"source":2,"dramaId":"d"}.
        val activity = currentActivity() ?: return
        openPage(activity, JSONObject().put("type", type).put("source", source).put("dramaId", dramaId))
    }

    fun navigate(type: Int, source: Int, dramaId: String) = openWithdrawGuide(type, source, dramaId)

    fun loadPage(type: Int, source: Int, dramaId: String) = openWithdrawGuide(type, source, dramaId)

    /** Tells the page its data changed so that it fetches it again ([script] is the window's own). */
    fun loadUrl(script: String) = floatWindow.notifyWeb()

    fun reload() = floatWindow.notifyWeb()

    companion object {
        // @JvmField lets Java read instance as a static field; getInstance and instance() return
        // the same object.
        @JvmField
        val instance = DramaCommonWebView()

        @JvmStatic
        fun getInstance(): DramaCommonWebView = instance

        fun instance(): DramaCommonWebView = instance
    }
}
