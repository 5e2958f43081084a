/*
 * Shows an ad in a full-screen, transparent activity, or loads it straight onto the current top
 * activity when the position id is listed in DramaTextConfig.tabNames. The companion's launch
 * methods put the position id and close-behaviour flags into the intent. They also store the
 * caller's listener in the shared static aListenerAdapter. initView then sizes the container,
 * builds an AdLoader2 for it, and forwards the loader's callbacks to that listener. Every close
 * path finishes the page and reports the close through callCloseTrack, at most once per page.
 */
package com.syvetor.drama.a.style

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager

import unnamed.AdListener
import unnamed.AdLoader2
import unnamed.AdRequestBuilder
import unnamed.DramaTextConfig
import unnamed.ResponseBean
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.WindowUtils

class CPOnSPage : BaseTransparentActivity() {
    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000;
    }

    override fun backgroundColor(): Int {
        return R.color.color_80000000;
    }

    /**
     * The transition override has to follow super.finish() so that this page closes with no exit
     * animation.
     */
    override fun finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Base setup runs first, then fullscreen flags and the navigation bar colour are applied
     * before the layout is inflated.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView();

        WindowUtils.applyFullscreenFlags(this);

        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000));
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page;
    }

    /**
     * Listener type that gets a loader handed back: launchDirect and initView put the AdLoader2
     * they create into controller, so the caller can reach it later.
     */
    open class DramaHolder : AdListener() {
        var controller : AdLoader2? = null;
    }

    companion object {

        /**
         * These intent extra keys are written by the launch methods and read back in initView; the
         * same constants must be used on both sides.
         */
        private val POSITION_ID:String = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        private val CANNOT_CANCEL:String = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        private val AUTO_CLOSE:String = StringDecoder.decode(byteArrayOf(), byteArrayOf());

        /**
         * Shared by all pages and replaced on each page launch. A second launch before the first
         * page closes sends the first page's callbacks to the newer delegate.
         */
        private var aListenerAdapter: AdListener? = null

        /**
         * Forwards each loader callback to delegate after calling super. onVideoFinished is passed
         * on as onAdClosed, so the delegate can get onAdClosed from either event.
         */
        internal class LauncherListener(val delegate:AdListener?, val loader: AdLoader2) : AdListener() {

            override fun onAdShow() {
                super.onAdShow()
                delegate?.onAdShow();
            }

            override fun onAdClick() {
                super.onAdClick()
                delegate?.onAdClick();
            }

            override fun onAdReady() {
                super.onAdReady()
                delegate?.onAdReady();

                // If no activity is on top, the ready ad is not shown and nothing else is called.
                ActivityUtils.getTopActivity()?.let {
                    loader.showAd(it);
                }
            }

            override fun onVideoFinished() {
                super.onVideoFinished()
                delegate?.onAdClosed();
            }

            override fun onAdClosed() {
                super.onAdClosed()
                delegate?.onAdClosed();
            }

            override fun onAdError(p0: String?) {
                super.onAdError(p0)
                delegate?.onAdError(p0);
            }

            override fun onAdShown() {
                super.onAdShown()
                delegate?.onAdShown();
            }

            override fun onAdDestroyed() {
                super.onAdDestroyed()
                delegate?.onAdDestroyed();
            }

            override fun onAdRequest() {
                super.onAdRequest()
                delegate?.onAdRequest();
            }

            override fun onViewCreated() {
                super.onViewCreated()
                delegate?.onViewCreated();
            }

            override fun onAdFailed(response: String?) {
                super.onAdFailed(response)
                delegate?.onAdFailed(response);
            }
        }

        /**
         * Tab positions skip the page entirely. Other positions start the page with CANNOT_CANCEL
         * true, so tapping the backdrop does not close it. AUTO_CLOSE is absent here, so initView
         * reads it as false.
         */
        fun launch(context:Context, positionId:String, delegate: AdListener?) {

            if (DramaTextConfig.tabNames.contains(positionId)) {
                launchDirect(context, positionId, delegate);
                return;
            }

            aListenerAdapter = delegate;

            val intent = Intent(context, CPOnSPage::class.java);

            intent.putExtra(POSITION_ID, positionId);
            intent.putExtra(CANNOT_CANCEL, true);

            context.startActivity(intent);

            // The no-animation transition is applied only when the context resolves to an
            // activity.
            val activity = ActivityUtils.getActivityByContext(context);

            if (activity != null) {
                activity.overridePendingTransition(0, 0);
            }
        }

        /**
         * Same as launch, except CANNOT_CANCEL is false, so a tap on the backdrop closes the page
         * once the ad view exists.
         */
        fun launchWithoutClose(context:Context, positionId: String, delegate: AdListener?) {

            if (DramaTextConfig.tabNames.contains(positionId)) {
                launchDirect(context, positionId, delegate);
                return;
            }

            aListenerAdapter = delegate;

            val intent = Intent(context, CPOnSPage::class.java);

            intent.putExtra(POSITION_ID, positionId);
            intent.putExtra(CANNOT_CANCEL, false);

            context.startActivity(intent);

            val activity = ActivityUtils.getActivityByContext(context);

            if (activity != null) {
                activity.overridePendingTransition(0, 0);
            }
        }

        /**
         * 自动关闭
         */
        fun launchAutoClose(context: Context, positionId: String, delegate: AdListener?) {
            // Like launchWithoutClose, but the page also closes itself as soon as onAdShown fires.
            if (DramaTextConfig.tabNames.contains(positionId)) {
                launchDirect(context, positionId, delegate);
                return;
            }

            aListenerAdapter = delegate;

            val intent = Intent(context, CPOnSPage::class.java);

            intent.putExtra(POSITION_ID, positionId);
            intent.putExtra(CANNOT_CANCEL, false);
            intent.putExtra(AUTO_CLOSE, true);

            context.startActivity(intent);

            val activity = ActivityUtils.getActivityByContext(context);

            if (activity != null) {
                activity.overridePendingTransition(0, 0);
            }
        }

        /**
         * No page and no container are used. The delegate is not stored in aListenerAdapter; it is
         * reached only through LauncherListener.
         */
        private fun launchDirect(context: Context, positionId: String, delegate: AdListener?) {
            val param:AdRequestBuilder = AdRequestBuilder();
            param.context = context;
            param.positionId = positionId;

            val controller = AdLoader2(param);
            controller.setAdListener(LauncherListener(delegate, controller));

            // A DramaHolder delegate gets this loader so it can control the ad later.
            if (delegate != null && delegate is DramaHolder) {
                (delegate as DramaHolder).controller = controller;
            }

            controller.loadAdDefaultTimeout();
        }

        /**
         * Gives the loader a detached container sized like the page's. For a 1080×2340 screen
         * outside the test group: width (1080 * 0.77).toInt() = 831, height (2340 * 0.77).toInt()
         * = 1801. The loader is not kept after loadAdIfAllowed is called.
         */
        fun preload(context: Context, positionId: String) {
            val param:AdRequestBuilder = AdRequestBuilder();
            param.context = context
            param.positionId = positionId;

            // 预加载
            val rightWidth = if (UserGroupTestManager.getInstance().isInTestGroup) {
                ScreenUtils.getScreenWidth()
            } else {
                (ScreenUtils.getScreenWidth() * 0.77).toInt()
            }

            val view: FrameLayout = FrameLayout(context);

            // The view is never attached or laid out, so its bounds are set by hand to give it a
            // size.
            view.left = 0
            view.right = rightWidth
            view.top = 0
            view.bottom =  (ScreenUtils.getScreenHeight() * 0.77).toInt();

            param.container = view;

            val controller = AdLoader2(param);
            controller.loadAdIfAllowed();
        }
    }
    /**
     * Loader for this page, created in initView once the container has been measured.
     */
    private var dramaA: AdLoader2? = null;
    /**
     * Set by onAdShown. The next onAdClosed clears it and returns early, so one close event after
     * the ad is shown does not finish the page.
     */
    private var callOnVideoFinish:Boolean = false;
    /**
     * Keeps reportAdClose to a single call per page across the close button, backdrop, auto-close
     * and onAdClosed paths.
     */
    private var callCloseTrack:Boolean = false;

    /**
     * Lazy, so the lookup runs only after the layout has been set.
     */
    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close);
    }

    override fun initView() {
        val containerLay = findViewById<ViewGroup>(R.id.fl_container);
        // Stays hidden until onAdShown makes it visible.
        ivClose.visibility = View.INVISIBLE;

        // Posted so the container has its measured size. For a 1080×1920 container outside the
        // test group: width 831.6 becomes 831, height 1478.4 becomes 1478. Both branches are
        // numbers, so toInt() works on either.
        containerLay.post {
            val container = containerLay;
            val rightWidth = if (UserGroupTestManager.getInstance().isInTestGroup) {
                containerLay.width
            } else {
                containerLay.width * 0.77
            }

            val rightHeight = containerLay.height * 0.77;

            // Changing layoutParams in place has no effect until requestLayout is called.
            containerLay.layoutParams.width = rightWidth.toInt();
            containerLay.layoutParams.height = rightHeight.toInt();

            containerLay.requestLayout();

            // Missing boolean extras default to false, so a plain launch is cancellable and does
            // not close itself.
            val positionId = intent.getStringExtra(POSITION_ID);
            val cannotCancel = intent.getBooleanExtra(CANNOT_CANCEL, false);
            val autoClose = intent.getBooleanExtra(AUTO_CLOSE, false);
            val param = AdRequestBuilder()
            param.context = this;
            param.positionId = positionId;
            param.container = container;

            dramaA = AdLoader2(param);

            dramaA?.setAdListener(object : AdListener() {

                override fun onAdReady() {
                    super.onAdReady()
                    dramaA?.showAd(this@CPOnSPage);
                }

                // The first close after onAdShown is absorbed by callOnVideoFinish. Later ones
                // finish the page, notify the delegate and report once.
                override fun onAdClosed() {
                    super.onAdClosed()
                    if (callOnVideoFinish) {
                        callOnVideoFinish = false;
                        return;
                    }

                    callOnVideoFinish = false;
                    finish();

                    aListenerAdapter?.onAdClosed();

                    if (!callCloseTrack) {
                        SensorsTracker3.reportAdClose(dramaA?.getAdParam()?.positionId, StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                        callCloseTrack = true;
                    }
                }

                // Errors and failures both close the page before being forwarded.
                override fun onAdError(p0: String?) {
                    super.onAdError(p0)
                    finish();
                    aListenerAdapter?.onAdError(p0);
                }

                // Close handlers are attached only once the ad view exists. The backdrop handler
                // is added only when the launch allowed cancelling.
                override fun onViewCreated() {
                    super.onViewCreated()
                    ivClose.setOnClickListener {
                        finish();
                        aListenerAdapter?.onAdClosed();
                        if (!callCloseTrack) {
                            SensorsTracker3.reportAdClose(dramaA?.getAdParam()?.positionId, StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                            callCloseTrack = true;
                        }
                    }

                    if (cannotCancel == false) {
                        baseContentMain.setOnClickListener {
                            finish();
                            aListenerAdapter?.onAdClosed();

                            if (!callCloseTrack) {
                                SensorsTracker3.reportAdClose(dramaA?.getAdParam()?.positionId, StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                callCloseTrack = true;
                            }
                        }

                    }

                    aListenerAdapter?.onViewCreated();
                }

                // Shows the close button and, for auto-close launches, closes the page right away.
                // In that case the delegate gets onAdShown and then onAdClosed.
                override fun onAdShown() {
                    super.onAdShown()

                    // 视频播放完成
                    callOnVideoFinish = true;

                    ivClose.visibility = View.VISIBLE;

                    aListenerAdapter?.onAdShown();

                    if (autoClose) {
                        finish();

                        aListenerAdapter?.onAdClosed();

                        if (!callCloseTrack) {
                            SensorsTracker3.reportAdClose(dramaA?.getAdParam()?.positionId, StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                            callCloseTrack = true;
                        }
                    }
                }

                override fun onAdFailed(p0: String?) {
                    super.onAdFailed(p0)
                    finish();
                    aListenerAdapter?.onAdFailed(p0);
                }
            })

            // The delegate gets this page's loader, as in launchDirect.
            if (aListenerAdapter != null && aListenerAdapter is DramaHolder) {
                (aListenerAdapter!! as DramaHolder).controller = dramaA;
            }

            // Loading starts only after the listener and controller are set, so the page does not
            // miss its first callbacks.
            dramaA?.loadAdDefaultTimeout();
        }
    }

    /**
     * Back is ignored; the page closes only through the ad callbacks or the tap handlers.
     */
    override fun onBackPressed() {
        return
    }
}
