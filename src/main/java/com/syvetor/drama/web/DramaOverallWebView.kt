/*
 * Hosts a web page in a FrameLayout and lets touches reach it only when a finger goes down inside
 * one of the rectangles the page reports. Setup inflates the layout and hides pull-to-refresh,
 * progress and title bar. It also registers a receiver through which the page sets the back-press
 * flag and the rectangle list, then loads the start URL. On each ACTION_DOWN, dispatchTouchEvent
 * asks updateTouchState to recompute the shared touchEnabled flag, and the rest of that gesture
 * follows that one decision.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import unnamed.DebugFlags
import unnamed.ResultCallback3
import unnamed.ScreenBitmapUtils
import unnamed.StringDecoder
import unnamed.VideoTouchAreaReceiver

class DramaOverallWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Written by the page through enableOnBackPressed and exposed for callers to read.
     */
    var backPressEnabled = false
    /**
     * Rectangles given as x, y, w, h in dp; null until the page sends a list.
     */
    private var disableTouchAreas: List<DisableTouchAreaBean>? = null
    /**
     * Starts false, so touches are declined until a down event lands inside a reported area.
     */
    private var touchEnabled: Boolean = false
    internal var webView: QuanWebView? = null

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)
        val quanWebView = findViewById<QuanWebView>(R.id.quan_web_view)
        quanWebView.enablePullToRefresh(false);
        quanWebView.registerTouchAreaReceiver(null, object : VideoTouchAreaReceiver {
            override fun enableOnBackPressed(enable: Boolean) {
                backPressEnabled = enable
            }

            override fun setDisableTouchAreas(list: List<DisableTouchAreaBean>) {
                disableTouchAreas = list

            }

        })
        quanWebView.setShowProgress(false)
        quanWebView.setShowTitleBar(false)

        // The local view is passed because the webView field is assigned only on the next line.
        loadInitialUrl(quanWebView)
        webView = quanWebView
    }

    // 按下点落在网页下发的区域内时才继续分发触摸事件
    private fun updateTouchState(rawX: Float, rawY: Float) {
        disableTouchAreas?.let { areas ->
            touchEnabled = false
            for (area in areas) {
                // Dp values become pixels and are compared with raw screen coordinates, so areas
                // are measured from the screen origin.
                val left = ScreenBitmapUtils.dpToPxRounded(area.getX())
                val right = left + ScreenBitmapUtils.dpToPxRounded(area.getW())
                val top = ScreenBitmapUtils.dpToPxRounded(area.getY())
                val bottom = top + ScreenBitmapUtils.dpToPxRounded(area.getH())
                val areaInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
                // Bounds are strict: with x=10dp, w=100dp at density 2, left=20 and right=220, so
                // rawX 20 or 220 misses and 21 hits.
                if (rawX > left && rawX < right && rawY > top && rawY < bottom) {
                    // 处理落入区域的情况
                    val hitInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
                    touchEnabled = true
                    // The first hit is enough; later areas are not checked.
                    break
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val rawX = ev.rawX
        val rawY = ev.rawY
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            updateTouchState(rawX, rawY)
        }
        // Returning false on ACTION_DOWN means this view gets no more events of that gesture, so
        // they go to whatever lies underneath.
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    fun setLoadCallback(callback: ResultCallback3<Boolean>) {
        webView?.setLoadResultCallback(callback)
    }

    private fun loadInitialUrl(webView: QuanWebView?) {
        // In debug builds a non-empty debug URL replaces the coupon page.
        if (DebugFlags.isEnabled()) {
            val url = DramaDebug.getUrl()
            if (url.isNotEmpty()) {
                webView?.loadWebUrl(url, true)
                return
            }
        }

        webView?.loadWebUrl(DramaRouterPath.couponPath, true)
    }

    fun getWebView(): WebView? {
        return webView?.getInnerWebView()
    }

    fun reloadPage() {
        webView?.apply {
            // Only a page that failed to load is reloaded; a healthy page is left as it is.
            if (isLoadError()) {
                loadInitialUrl(this)
            }
        }
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
