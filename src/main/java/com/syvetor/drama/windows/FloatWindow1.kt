/*
 * Shows a DramaOverallWebView as a full-screen, translucent, dimming window attached to an
 * activity. show stores the activity, creates the view once and schedules attachToWindowToken
 * after 100 ms. That method keeps re-posting itself every 100 ms until the activity's decor view
 * has a window token. It then fetches the WindowManager, puts the token into the layout params and
 * adds the view a single time. All scheduling goes through one shared handler, and each post first
 * clears pending work so only one attempt is queued.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import org.json.JSONObject
import unnamed.FloatWindowHost
import unnamed.StringDecoder

class FloatWindow1 : FloatWindowHost {

    private var context: Activity? = null
    private val windowParams: WindowManager.LayoutParams by lazy {
        WindowManager.LayoutParams().apply {
            // An attached-dialog window needs the activity window's token, which
            // attachToWindowToken sets before the view is added.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            format = PixelFormat.TRANSLUCENT
            windowAnimations = android.R.style.Animation_Toast
            // Not focusable, so key events such as back go to the activity rather than this
            // window.
            flags =
                WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
    }

    override fun canShow(activity: Activity): Boolean {
        return false
    }


    private var windowManager: WindowManager? = null
    private var webView: DramaOverallWebView? = null

    override fun show(activity: Activity) {
        try {
            context = activity


            // 初始化 WebView
            if (webView == null) {

                webView = DramaOverallWebView(activity)
            }


            // 取消之前的所有回调
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                attachToWindowToken()
            }, 100)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A Handler built without a Looper binds to the creating thread's looper, so first use must be
     * on a looper thread such as the main thread.
     */
    private val handler by lazy { Handler() }

    override fun onData(activity: Activity, data: JSONObject?) {

    }

    override fun onScript(method: String) {

    }

    override fun onMessage(message: String) {

    }

    // 等待 Activity 的窗口令牌可用后再添加悬浮窗
    private fun attachToWindowToken() {
        val findViewById = context?.window?.decorView
        val windowToken = findViewById?.windowToken
        // The decor view has no token until it is attached to a window, so this retries every 100
        // ms with no limit.
        if (windowToken == null) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                attachToWindowToken()
            }, 100)
            return
        }
        windowManager =
            context?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
        windowParams.token = windowToken
        attachView()
    }

    private var viewAdded = false
    private fun attachView() {
        try {
            if (viewAdded) return
            // The flag is set before addView, so a failed add is not attempted again.
            viewAdded = true
            windowManager?.addView(webView, windowParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isShowing(): Boolean {
        return false
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onResult(requestCode: Int, resultCode: Int, result: String) {
    }


    override fun hide() {

    }


    override fun release() {


    }


    override fun onEvent(activity: Activity, eventType: String) {

    }


}
