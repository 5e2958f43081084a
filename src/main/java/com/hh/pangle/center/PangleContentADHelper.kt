/*
 * Process-wide singleton that holds drama, draw-feed and news widget requests until the DPSdk
 * content SDK has started, while the KS drama calls go straight to DramaKSLoader without that
 * check. Each gated public method hands initThen a success lambda and a retry lambda. The success
 * lambda runs at once when initSuccess is true; otherwise an initialization is attempted and the
 * retry lambda reposts the same call on the main thread after 200 ms. initSdk blocks reentry with
 * the initializing flag, picks a config name from privacy consent and a config-provider flag,
 * calls DPSdk.init and then DPSdk.start, and stores the result in initSuccess from the start
 * callback.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import unnamed.ActivityDurationTracker
import unnamed.AppUtils3
import unnamed.DebugFlags
import unnamed.DramaDetailListener
import unnamed.DramaDetailView
import unnamed.DrawPageController
import unnamed.DramaItem
import unnamed.DrawWidgetFactory
import unnamed.NewsFragmentFactory
import unnamed.StringDecoder
import unnamed.ThreadUtils3
import unnamed.TubeInfo
import unnamed.UserSettings

class PangleContentADHelper private constructor() {
    /**
     * Set from the DPSdk.start callback; initThen runs work directly only while it is true.
     */
    private var initSuccess = false
    /**
     * True from the start of an initSdk attempt until its start callback fires or an exception is
     * caught.
     */
    private var initializing = false
    private var newsLoader = NewsFragmentFactory()
    private var drawWidgetManager: DrawWidgetFactory = DrawWidgetFactory()
    private var dramaLoader = DramaLoader()
    private var dramaKsLoader = DramaKSLoader()
    /**
     * Makes sure the ActivityDurationTracker is registered only once for this instance.
     */
    private var firstLaunch = true

    companion object {
        /**
         * A synchronized lazy creates exactly one instance even when first accessed from several
         * threads; the private constructor leaves this as the only way to get one.
         */
        val instance: PangleContentADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PangleContentADHelper() }

        fun getLazyInstance(): PangleContentADHelper = instance
    }

    /**
     * Callers learn the outcome only through the callbacks. onFailure fires at once when an
     * initialization is already running or when setup throws; otherwise the SDK's start callback
     * decides. With null callbacks, as from initPangleContent, it only starts the SDK.
     */
    private fun initSdk(context: Context, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        if (initializing) {
            onFailure?.invoke()
            return
        }
        try {
            initializing = true
            val builder = DPSdkConfig.Builder().debug(DebugFlags.isDebug())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val configName: String
            // With consent and the provider flag set, or without consent, the first config name is
            // used; only consent without the flag selects the second name.
            if (UserSettings.getInstance().isPrivacyAccepted()) {
                configName = if (ComponentManager.instance.getConfigProvider().hasFlag(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    StringDecoder.decode(byteArrayOf(73,70,106,70,93,91,111,67,84,89,66,92,91,94,111,0,30,91,94,89,91), byteArrayOf())
                else StringDecoder.decode(byteArrayOf(73,70,106,70,93,91,111,67,84,89,66,92,91,94,30,90,67,94,67), byteArrayOf())
            } else
                configName = StringDecoder.decode(byteArrayOf(73,70,106,70,93,91,111,67,84,89,66,92,91,94,111,0,30,91,94,89,91), byteArrayOf())
            StringDecoder.decode(byteArrayOf(-56,-83,-113,-46,-91,-81,111,-41,-99,-127,-46,-115,-68,-33,-90,-119,99,117,102), byteArrayOf())
            val appId = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configName
            // init must come before start; the application context is passed so the SDK does not
            // keep the caller's context.
            DPSdk.init(context.applicationContext, configName, builder.build())
            DPSdk.start { success, msg ->
                initSuccess = success
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (initSuccess) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onSuccess?.invoke()
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onFailure?.invoke()
                }
                // Cleared only once the result is known, so calls arriving meanwhile take the
                // failure path and retry instead of starting a second initialization.
                initializing = false
            }
            // Reached only after start was requested without throwing, so a run that fails earlier
            // leaves the tracker for a later call.
            if (firstLaunch) {
                firstLaunch = false
                AppUtils3.getAppContext().registerActivityLifecycleCallbacks(ActivityDurationTracker())
            }
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            // Reset here so that a later call can attempt initialization again.
            initializing = false
            onFailure?.invoke()
        }
    }

    // 2. 初始化未成功，且sdk初始化中，调用失败
    // 3. 初始化未成功，且sdk未初始化，调用初始化，ga1
    private fun initThen(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (initSuccess) {
            // 1. 初始化成功，直接调用
            onSuccess()
        } else {
            // When the drama provider is enabled, initialization goes straight through initSdk.
            // Otherwise initPangleContent asks the provider to initialize its drama SDK, whose
            // callback then runs initSdk, and this call reports failure so that the caller
            // retries.
            if (ComponentManager.instance.getDramaProvider().isDramaEnabled()) {
                initSdk(context, onSuccess, onFailure)
            } else {
                initPangleContent(context)
                onFailure()
            }

        }
    }

    fun requestDramaRange(context: Context, start: Long, end: Long, callBack: ((TubeInfo) -> Unit)?) {
        // A null drama from the loader is dropped, and the callback is not invoked in that case.
        dramaKsLoader.requestKSDrama(context, start, end) { drama -> drama?.let { callBack?.invoke(it) } }
    }


    fun requestDrama(context: Context, dramaIds: List<Long>, callBack: (List<DramaItem>) -> Unit) {
        initThen(context, {
            dramaLoader.requestDramasByIds(dramaIds, callBack)
        }, {
            // Reposts the whole request every 200 ms for as long as initialization has not
            // succeeded. A request made while a one-second start is pending is therefore repeated
            // about five times before it reaches the success path.
            ThreadUtils3.postMainDelayed({
                requestDrama(context, dramaIds, callBack)
            }, 200)
        })
    }

    /**
     * The KS methods skip initThen and return their page proxy synchronously from DramaKSLoader.
     */
    fun createKsContentPage(context: Context?, dramaId: Long, string: Int, page: Int, listener: GZKsContentPage.TubeInteractListener): GZKsContentPage.PageProxy {
        return dramaKsLoader.createDramaPageView(context, dramaId, string, page, listener)
    }

    fun requestKsDramasByIds(context: Context, dramaId: Long, dramaIds: List<Long>, callBack: ((List<TubeInfo>) -> Unit)?) {
        dramaKsLoader.requestTubesById(context, dramaId, dramaIds, callBack)
    }

    fun requestKsDramaList(context: Context, dramaId: Long, callBack: ((List<TubeInfo>) -> Unit)?) {
        dramaKsLoader.loadDramas(context, dramaId, callBack)
    }

    fun clearKsCache() {
        dramaKsLoader.pausePlayer()
    }

    fun clearDramaCache() {
        dramaKsLoader.clearListeners()
    }


    /**
     * Single-id variant; the callback may receive null, as its parameter type allows.
     */
    fun requestDrama(context: Context, dramaId: Long, callBack: (DramaItem?) -> Unit) {
        initThen(context, {
            dramaLoader.requestDramaById(dramaId, callBack)
        }, {
            ThreadUtils3.postMainDelayed({
                requestDrama(context, dramaId, callBack)
            }, 200)
        })
    }

    fun requestKsDramaPage(context: Context, dramaId: Long, page: Int, count: Int, callBack: ((List<TubeInfo>) -> Unit)?) {
        dramaKsLoader.requestTubeList(context, dramaId, page, count, callBack)
    }

    fun requestAllDrama(context: Context, callBack: (List<DramaItem>) -> Unit) {
        initThen(context, {
            dramaLoader.requestFirstPageOfDramas(callBack)
        }, {
            ThreadUtils3.postMainDelayed({
                requestAllDrama(context, callBack)
            }, 200)
        })
    }

    /**
     * Paged variant that passes page and count to requestAllDrama2, unlike the first-page overload
     * above.
     */
    fun requestAllDrama(context: Context, page: Int, count: Int, callBack: (List<DramaItem>) -> Unit) {
        initThen(context, {
            dramaLoader.requestAllDrama2(page, count, callBack)
        }, {
            ThreadUtils3.postMainDelayed({
                requestAllDrama(context, page, count, callBack)
            }, 200)
        })
    }

    fun buildDrawWidget(context: Context, enableRefresh: Boolean = true, progressBarStyle: Int, quizDrawWidgetHandler: DrawPageController, callBack: (Fragment, DrawPageController.PageListener) -> Unit) {
        initThen(context, {
            val widgetHolder = drawWidgetManager.createWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            val listener = widgetHolder
            // widgetHolder serves both as the source of the fragment and as the PageListener. A
            // null fragment is replaced by an empty Fragment, so callBack always gets a non-null
            // one.
            callBack(widgetHolder.fragment ?: Fragment(),listener)
        }, {
            ThreadUtils3.postMainDelayed({
                buildDrawWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack)
            }, 200)
        })
    }

    fun createKsDetailPage(context: Context,  dramaId: Long, udrama: TubeInfo?, pageKey: GZKsContentPage.PageListener?, userListener: GZKsContentPage.VideoListener?, lifeListener: GZKsContentPage.InteractListener?): GZKsContentPage.PageProxy {
        return dramaKsLoader.openContentPage(context, dramaId, udrama, pageKey, userListener, lifeListener)
    }

    fun createDramaDetail(context: Context, gzdpDrama: DramaItem, bottomOffset: Int, scriptTipsTopMargin: Int, closeOnClickListener: View.OnClickListener?, igzdpDramaListener: DramaDetailListener, callBack: (DramaDetailView) -> Unit) {
        initThen(context, {
            val detailWidget = dramaLoader.createDramaDetailWidget(gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener)
            callBack(detailWidget)
        }, {
            ThreadUtils3.postMainDelayed({
                createDramaDetail(context, gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener, callBack)
            }, 200)
        })
    }

    fun createKsDetailView(udrama: TubeInfo?, pageKey: GZKsContentPage.PageListener?, userListener: GZKsContentPage.VideoListener?, lifeListener: GZKsContentPage.InteractListener?): GZKsContentPage.PageProxy {
        return dramaKsLoader.openTubeContentPage(udrama, pageKey, userListener, lifeListener)
    }

    fun buildNewsTabsWidget(context: Context, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        // The caller's config is overwritten in place before initialization, so each retry applies
        // the same values again to the same object.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        initThen(context, {
            callBack(newsLoader.createNewsTabs2(contentConfig))
        }, {
            ThreadUtils3.postMainDelayed({
                buildNewsTabsWidget(context, contentConfig, callBack)
            }, 200)
        })
    }

    /**
     * Both callbacks passed to initSdk are null, so the result is not reported here; callers see
     * it only through later initThen checks of initSuccess.
     */
    fun initPangleContent(context: Context) {
        ComponentManager.instance.getDramaProvider().initDramaSdk(context){
            initSdk(context,null,null)
        }

    }

    fun buildNewsOneTabWidget(context: Context, channelCategory: String, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Same gating and 200 ms retry as the tabs widget, with the channel category added to the
        // request.
        initThen(context, {
            callBack(newsLoader.createNewsOneTab2(channelCategory, contentConfig))
        }, {
            ThreadUtils3.postMainDelayed({
                buildNewsOneTabWidget(context, channelCategory, contentConfig, callBack)
            }, 200)
        })
    }

    fun releaseDrama() {
        dramaKsLoader.resumePlayer()
    }


}
