/*
 * Keeps one shared web overlay view that follows whichever activity it is shown on, moving it
 * between each activity's content root and forwarding page, state and score events into it as
 * loaded URLs. show checks the user mode against the version tags and waits for the variation
 * component before creating or reloading the view, attaching it and registering lifecycle
 * callbacks once. Moves go through switchToActivity and a 10 ms delayed attachToActivity, guarded
 * by the switching flag. onPageChange calls made during a switch, or before any page is attached,
 * are queued in pendingActions and run when the attach finishes.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.ActivityLifecycleHandler
import unnamed.AppUtils3
import unnamed.IFloatWindow
import unnamed.MainThreadRunner
import unnamed.MovieTicketEvent
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.WebViewUtils
import unnamed.removeFromParent
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class FloatWindow2 : IFloatWindow {
    private var webView: DramaOverallWebView? = null // 共享 WebView 实例
    /**
     * Lazy so the same handler instance is passed to both register and unregister; unregistering a
     * different instance would leave the callbacks in place.
     */
    private val activityLifecycle by lazy { ActivityLifecycleHandler(this) }
    /**
     * Set by recordActivity; attachToActivity compares it with the attached activity's qualified
     * name to decide whether a page change is reported.
     */
    private var currentClassName: String? = null
    private var lifecycleRegistered = false // 标记是否已注册全局监听
    /**
     * Keyed by localClassName; hide does not clear it, so containsPage keeps answering true for
     * pages attached before a hide.
     */
    private val visitedPages = mutableSetOf<String>() // 已访问页面记录
    /**
     * Empty until the first attach and again after hide; while empty, onPageChange queues its work
     * instead of running it.
     */
    private var pageName = ""
    /**
     * True from the moment switchToActivity claims a switch until attachToActivity finishes or the
     * view is found already attached.
     */
    private val switching = AtomicBoolean(false)
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()
    /**
     * True until the first delayed load notification has fired; hide sets it back so the next
     * first load is delayed again.
     */
    private var ready = true

    /**
     * Bound to the main looper so the delayed attach touches views on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun show(activity: Activity) {
        DataCenter.getInstance().getUserMode { userMode ->
            if (!DataCenter.getInstance().containsVersionTag(userMode)) return@getUserMode

            ComponentManager.getInstance().VariationComponent().runWhenReady {
                showOverlay(activity)
            }
        }
    }

    /**
     * 显示悬浮窗
     * @param activity 当前活动，悬浮窗将挂到其内容根视图上
     */
    private fun showOverlay(activity: Activity) {
        // A destroyed activity gets no view and no lifecycle registration.
        if (activity.isDestroyed) return

        // 1. 创建 WebView（仅首次）
        if (webView == null) {
            webView = DramaOverallWebView(activity)
        } else {
            // An existing view is reloaded and reattached rather than rebuilt, keeping the
            // instance created from the first activity.
            webView?.reloadPage()
        }

        // 2. 切换到当前 Activity
        switchToActivity(activity)

        // 3. 注册全局监听（仅首次）
        if (!lifecycleRegistered) {
            // The flag is set before registering and cleared by hide, so repeated shows register
            // the callbacks once.
            lifecycleRegistered = true
            AppUtils3.getAppContext()?.registerActivityLifecycleCallbacks(activityLifecycle)
        }
    }

    private fun isCurrentPage(activity: Activity) = pageName == activity.localClassName

    private fun switchToActivity(activity: Activity) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity
        // A call made while an earlier switch is still waiting for its attach returns here without
        // effect.
        if (!switching.compareAndSet(false, true)) {
            return
        }
        webView?.let { webView ->
            val root = activity.findViewById<View>(android.R.id.content)
            // 已挂在当前页面上则无需切换
            if (root is ViewGroup && webView.parent == root) {
                switching.set(false)
                return
            }
            webView.removeFromParent()
            // The inner web view is paused while detached and resumed in attachToActivity.
            webView.webView?.onPause()
        }

        // Drops every queued callback on this handler, so at most one delayed attach is waiting.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            attachToActivity(activity)
        }, 10) // 10ms 内只执行最后一次
    }

    private fun attachToActivity(activity: Activity) {
        // 检查根视图是否可用
        val rootView = activity.findViewById<View>(android.R.id.content)
        // Without a ViewGroup root the view is not added, but the page bookkeeping below still
        // runs and releases the switching flag.
        if (rootView is ViewGroup) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            webView?.let { web ->
                web.backPressEnabled = false
                rootView.addView(web)
                web.webView?.onResume()
                web.animate()?.cancel() // 中断可能已经在执行的动画
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Cancelling first and then forcing alpha to 0 makes each attach fade in from
                // fully transparent, even if an earlier fade was still running.
                web.alpha = 0f // ✅ 初始状态设为透明
                web.animate()?.cancel()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                web.animate()?.alpha(1f)?.start()
            }
        }

        // Set before onPageChange so isCurrentPage in updatePage matches this activity.
        pageName = activity.localClassName
        if (activity::class.qualifiedName != currentClassName) {
            // switching is still true here, so onPageChange queues the update; it then runs in
            // runPendingActions once the flag is released below.
            onPageChange(activity, activity.javaClass.simpleName)
        }
        visitedPages.add(activity.localClassName)
        switching.set(false)
        runPendingActions()
    }

    private fun updatePage(activity: Activity, name: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.webView

        // Updates for an activity that is no longer the attached page are dropped.
        if (!isCurrentPage(activity)) {
            return
        }
        webView?.setLoadCallback(object : ResultCallback3<Boolean> {
            override fun onResult(state: Boolean?) {
                if (state != null && state) {
                    // 首次通知延迟发送
                    if (ready) {
                        MainThreadRunner.runDelayed({
                            notifyState(name)
                            ready = false
                        }, 200L)
                    } else {
                        notifyState(name)
                    }
                }
            }
        })
    }

    private fun runPendingActions() {
        if (pendingActions.isEmpty()) {
            return
        }
        // CopyOnWriteArrayList iterates a snapshot, so adding to the list during the loop does not
        // disturb it.
        pendingActions.forEach { it() }
        pendingActions.clear()
    }

    override fun dispatchPageEvent(activity: Activity, data: org.json.JSONObject?) {
        if (!isCurrentPage(activity)) {
            return
        }
        webView?.webView?.let { webView ->
            try {
                // With data the URL wraps its string form between two decoded parts; with null a
                // fixed decoded URL is used.
                val url = data?.let {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView.loadUrl(url)
                // Each URL loaded into the web view is also passed to the analytics helper.
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                logEvent(url)
            } catch (e: JSONException) {

            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only when the overlay enabled it and a web view exists; a script
        // failure returns false so the activity handles back itself.
        webView?.takeIf { it.backPressEnabled }?.webView?.let {
            try {
                WebViewUtils.runJavascript(it.innerWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    override fun onWebAction(action: String) {
        // The two decoded action names map to ticket event 0 and 1, posted only when the attached
        // page name contains the play activity's class name.
        if (action == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            DramaPlayActivity::class.qualifiedName?.let {
                if (pageName.contains(it)) {
                    EventBus.getDefault().post(MovieTicketEvent(0))
                }
            }
        } else if (action == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            DramaPlayActivity::class.qualifiedName?.let {
                if (pageName.contains(it)) {
                    EventBus.getDefault().post(MovieTicketEvent(1))
                }
            }
        }
    }

    override fun recordActivity(activity: Activity) {
        currentClassName = activity::class.qualifiedName
    }

    override fun dispatchDefaultPageEvent(activity: Activity) {
        dispatchPageEvent(activity, null)
    }

    override fun onPageChange(activity: Activity, name: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + switching.get() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName
        // Runs at once only when a page is attached and no switch is pending; otherwise the call
        // is replayed after the next attach.
        if (pageName.isNotEmpty() && !switching.get()) {
            updatePage(activity, name)
        } else {
            pendingActions.add {
                updatePage(activity, name)
            }
        }
    }

    override fun containsPage(activity: Activity): Boolean {
        return visitedPages.contains(activity.localClassName)
    }

    override fun notifyHappyValue(
        currentHappyValue: Int,
        thresholdHappyValue: Int,
        state: String
    ) {
        webView?.webView?.let { webView ->
            try {
                // Three values go under decoded keys; the object's JSON text is spliced into the
                // URL below.
                val jsonObject = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), thresholdHappyValue)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentHappyValue)
                }
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jsonObject + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                logMessage(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jsonObject + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun notifyState(state: String) {
        webView?.webView?.let { webView ->
            try {
                val jsonObject = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
                }
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jsonObject + ")"
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun notifyWeb() {
        webView?.webView?.let { webView ->
            try {
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun hide() {
        // Detached before destroying; pageName, ready and the registration flag are reset so a
        // later show starts as the first one did.
        webView?.removeFromParent()
        webView?.webView?.destroy()
        webView = null
        pageName = ""
        ready = true
        lifecycleRegistered = false
        AppUtils3.getAppContext()?.unregisterActivityLifecycleCallbacks(activityLifecycle)
    }

    private fun logEvent(eventName: String, params: JSONObject = JSONObject()) {
        eventName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(params.toJSONString())
    }

    private fun logMessage(message: String) {}

    companion object {
        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
