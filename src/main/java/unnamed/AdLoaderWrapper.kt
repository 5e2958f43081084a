/*
 * Wraps an AdController for one ad position so callers can load, show, pause and release an ad
 * through the AdComponent interface. Construction builds the position's TextHolder and ViewState
 * from AdWorkerParams and installs an AdListener2 that relays each controller event to the
 * listener held in params at that moment. load and request wait on LoadingGate for the position,
 * then start the controller only when the ad service does not report a reward-video source and
 * AdFrequencyManager.checkFrequency returns false; any other outcome posts a failure callback on
 * the main thread. The showing flag, the AdStack entry and, for reward video, the LoadingGate
 * loading state are set when the ad shows and cleared on close, while getState rebuilds a fresh
 * snapshot from the controller on every call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

/**
 * 广告加载包装器
 * 职责：封装广告加载和展示流程，包含加载前的检查和广告回调包装
 */
internal class AdLoaderWrapper(
    val params: AdWorkerParams
) : AdComponent {

    // 广告控制器实例，构造时在 init 块中创建并设置广告回调监听器
    private val adController: AdController

    /** 广告是否正在展示中标志位（默认 false） */
    private var showing = false

    /**
     * 启用奖励标志
     * 当广告类型为激励视频（REWARD_VIDEO）时，设置 LoadingGate 的 loading 状态为 true
     */
    private fun enableRewardFlag() {
        // getState() builds a new AdState on each call, so the source type is whatever the
        // controller reports right now; with no ad info or no source type the check below is
        // simply skipped.
        val sourceType = getState().getSourceType()
        if (sourceType != null && sourceType == AInfoAdSourceType.REWARD_VIDEO) {
            // Only reward-video ads touch the shared LoadingGate flag; a FEED or BANNER ad leaves
            // it as it was.
            LoadingGate.getInstance().setLoading(true)
        }
    }

    /**
     * 禁用奖励标志
     * 当广告类型为激励视频（REWARD_VIDEO）时，设置 LoadingGate 的 loading 状态为 false
     */
    private fun disableRewardFlag() {
        // This runs from onAdDismiss, onAdClosed, attachActivity and each show path, so for one ad
        // it can set false several times in a row.
        val sourceType = getState().getSourceType()
        if (sourceType != null && sourceType == AInfoAdSourceType.REWARD_VIDEO) {
            LoadingGate.getInstance().setLoading(false)
        }
    }

    /**
     * 初始化块：构建广告控制器并设置广告回调监听器
     *
     * 流程：
     * 1. 按广告位 ID 创建 TextHolder
     * 2. 创建 ViewState，设置容器、广告视图工厂和就绪标记
     * 3. 创建 AdController 并设置 AdListener2 广告回调监听器，把回调转发给参数中的监听器
     */
    init {
        // 按广告位 ID 创建配置持有者
        val textHolder = TextHolder(params.getPositionId())
        // 视图状态：容器、广告视图工厂与就绪标记
        val viewState = ViewState()
        // A null container or view factory in params leaves the ViewState without one; the creator
        // lambda only forwards its arguments to the factory through createAdView.
        params.getContainer()?.let { viewState.setContainer(it) }
        params.getViewFactory()?.let { factory ->
            viewState.setViewCreator { i, context, parent, renderer ->
                createAdView(factory, i, context, parent, renderer)
            }
        }
        // Any Throwable from params.isReady() is swallowed so construction still completes; the
        // ready mark is then simply not set.
        try {
            viewState.setReady(params.isReady())
        } catch (_: Throwable) {}

        // 创建广告控制器
        adController = AdController(
            params.getContext(),
            textHolder,
            viewState,
            object : AdListener2 {
                /** 当前展示广告的缓存记录 */
                var cacheKey: CacheKey2? = null

                // Every callback reads params.getListener() at event time, so a later setListener
                // call applies to later events, and a null listener drops the event.
                override fun onAdImpression() {
                    params.getListener()?.let { listener -> listener.onAdShown() }
                }
                override fun onAdDismiss() {
                    // Dismiss only clears the reward flag; the AdStack entry and the showing flag
                    // are handled in onAdClosed.
                    disableReward(this@AdLoaderWrapper)
                }

                // The event argument is not inspected; any AdEvent is forwarded as onReward.
                override fun onAdEvent(event: AdEvent?) {
                    params.getListener()?.let { listener ->
                        listener.onReward()
                    }
                }

                // onVideoFinish goes to onAdComplete, while onAdRewarded below goes to
                // onVideoFinished; map these by this code rather than by the method names.
                override fun onVideoFinish() {
                    params.getListener()?.let { listener ->
                        listener.onAdComplete()
                    }
                }

                override fun onAdRewarded() {
                    params.getListener()?.let { listener ->
                        listener.onVideoFinished()
                    }
                }

                override fun onAdError(error: ResultInfo?) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringBuilder()
                        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .append(params.getPositionId())
                        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .append(if (error == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error)
                        .toString()
                    params.getListener()?.let { listener ->
                        val response = ResponseBean()
                        response.setMessage(if (error != null) error.getMessage() else null)
                        // Both a null error and an error whose status code is null give code 0; a
                        // null error also gives a null message.
                        response.setCode((if (error != null) error.getStatusCode() else null) ?: 0)
                        listener.onAdError(response)
                    }
                }

                override fun onAdShow() {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        params.getPositionId() +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // forResource reads the current state snapshot and may return null, in which
                    // case no scene name is set and pushAd receives null; the key is kept so
                    // onAdClosed can remove that same object.
                    val newCache = CacheKey2.forResource(getState())
                    cacheKey = newCache
                    newCache?.let { cacheData ->
                        cacheData.name = params.getScene()
                    }
                    AdStack.getInstance().pushAd(cacheKey)
                    // The stack push and showing flag come before the listener's onAdReady, so
                    // code run from that callback sees isShowing true; the show count is
                    // incremented last, after the listener returns.
                    setShowing(this@AdLoaderWrapper, true)
                    enableReward(this@AdLoaderWrapper)
                    params.getListener()?.let { listener ->
                        listener.onAdReady()
                    }
                    ShowCountManager.getInstance().incrementCount(params.getPositionId())
                }

                // Load failures reported here are not forwarded; the listener learns of failures
                // only through onAdFailed or onAdError.
                override fun onAdLoadFailed(error: ResultInfo?) {
                }

                override fun onAdClicked() {
                    params.getListener()?.let { listener ->
                        listener.onAdClicked()
                    }
                }

                override fun onAdClosed() {
                    // This guard makes the AdStack removal happen once per show: a close with no
                    // prior onAdShow, or a second close, skips removal but still clears the reward
                    // flag and notifies the listener.
                    if (isShowing(this@AdLoaderWrapper)) {
                        cacheKey?.let { cache ->
                            AdStack.getInstance().removeAd(cache)
                        }
                        setShowing(this@AdLoaderWrapper, false)
                    }
                    disableReward(this@AdLoaderWrapper)
                    params.getListener()?.let { listener ->
                        listener.onAdClosed()
                    }
                }

                override fun onAdFailed(msg: String?) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        params.getPositionId() +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Failure releases LoadingGate for this position ID just as onAdLoaded does,
                    // using the same ID that load and request wait on.
                    LoadingGate.getInstance().finishLoading(params.getPositionId())
                    params.getListener()?.let { listener ->
                        listener.onAdFailed(msg)
                    }
                }

                override fun onAdLoaded() {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        params.getPositionId() +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    LoadingGate.getInstance().finishLoading(params.getPositionId())
                    params.getListener()?.let { listener ->
                        listener.onAdLoaded()
                    }
                }

                // A skipped video is forwarded as onAdSkip.
                override fun onSkippedVideo() {
                    params.getListener()?.let { listener ->
                        listener.onAdSkip()
                    }
                }
            }
        )
    }

    /**
     * 广告是否已加载完成
     */
    override fun isReady(): Boolean {
        // With no loader yet the answer is false rather than an exception.
        return adController.getAdLoader()?.isReady() ?: false
    }

    /**
     * 释放广告资源，委托给 AdController.release() 执行
     */
    override fun destroy() {
        adController.release()
    }

    /**
     * 加载广告，通过 LoadingGate 在就绪后执行加载流程
     */
    override fun load() {
        // The block runs once LoadingGate lets this position proceed; all source and frequency
        // checks happen inside tryLoadAd.
        LoadingGate.getInstance().runWhenReady(params.getPositionId()) {
            tryLoadAd(this@AdLoaderWrapper)
        }
    }

    /**
     * These helpers take the wrapper as an explicit argument so the anonymous listener and the
     * gate lambdas can reach the showing flag and reward helpers.
     */
    companion object {
        /** 广告是否正在展示中 */
        fun isShowing(wrapper: AdLoaderWrapper): Boolean {
            return wrapper.showing
        }

        /** 设置广告是否正在展示中 */
        fun setShowing(wrapper: AdLoaderWrapper, showing: Boolean) {
            wrapper.showing = showing
        }

        /** 执行加载：未通过检查时在主线程回调失败，否则交给控制器 */
        private fun tryLoadAd(wrapper: AdLoaderWrapper) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                wrapper.params.getPositionId()
            // Three outcomes: a reward-video source posts notifyPreloadFailed; otherwise
            // checkFrequency returning false starts the controller; checkFrequency returning true
            // posts notifyLoadFailed. For example, a non-reward position whose frequency check
            // returns true ends in notifyLoadFailed.
            if (ComponentManager.getInstance().getAdService()
                    .isRewardVideoSource(wrapper.params.getPositionId())
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val detail = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    wrapper.params.getPositionId()
                // The failure is posted through MainThreadRunner instead of being called on the
                // thread that runs the gate callback.
                MainThreadRunner.post { notifyPreloadFailed(wrapper) }
            } else if (!AdFrequencyManager.getInstance().checkFrequency(wrapper.params.getPositionId())) {
                // This is the only branch that begins a real load; its result comes back through
                // onAdLoaded or onAdFailed.
                wrapper.adController.start()
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val detail = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    wrapper.params.getPositionId()
                MainThreadRunner.post { notifyLoadFailed(wrapper) }
            }
        }

        /** 通知加载失败 */
        private fun notifyLoadFailed(wrapper: AdLoaderWrapper) {
            // A null listener means the failure is dropped.
            wrapper.params.getListener()?.let { listener ->
                listener.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }

        /** 启用奖励标志 */
        fun enableReward(wrapper: AdLoaderWrapper) {
            wrapper.enableRewardFlag()
        }

        /** 禁用奖励标志 */
        fun disableReward(wrapper: AdLoaderWrapper) {
            wrapper.disableRewardFlag()
        }

        /** 通知预加载失败 */
        private fun notifyPreloadFailed(wrapper: AdLoaderWrapper) {
            // Same shape as notifyLoadFailed; the two differ only in the message they pass.
            wrapper.params.getListener()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * 创建广告视图
         */
        private fun createAdView(factory: AdViewCreator, index: Int, context: Context, parent: ViewGroup, renderer: NativeAdRenderer<*>): AdResult {
            // Arguments pass through unchanged, and the AdResult the factory returns is what the
            // ViewState creator returns.
            return factory.createAdView(index, context, parent, renderer)
        }
    }

    /** 通知加载错误 */
    private fun notifyLoadError(wrapper: AdLoaderWrapper) {
        // This and notifyShowFailed are used only by request; they act on the wrapper argument,
        // not on the receiver.
        wrapper.params.getListener()?.let { listener ->
            listener.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /** 通知展示失败 */
    private fun notifyShowFailed(wrapper: AdLoaderWrapper) {
        wrapper.params.getListener()?.let { listener ->
            listener.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * 展示广告，通过 LoadingGate 在就绪后执行展示流程
     */
    override fun request() {
        // request repeats tryLoadAd's check sequence and calls adController.start(), reporting
        // failures through notifyShowFailed and notifyLoadError.
        LoadingGate.getInstance().runWhenReady(params.getPositionId()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params.getPositionId()
            if (ComponentManager.getInstance().getAdService()
                    .isRewardVideoSource(params.getPositionId())
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val detail = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    params.getPositionId()
                MainThreadRunner.post { notifyShowFailed(this) }
            } else if (!AdFrequencyManager.getInstance().checkFrequency(params.getPositionId())) {
                adController.start()
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val detail = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    params.getPositionId()
                MainThreadRunner.post { notifyLoadError(this) }
            }
        }
    }

    /**
     * 暂停广告，委托给 AdController.pause() 执行
     */
    override fun pause() {
        // Pausing is delegated; resume later restarts through adController.start().
        adController.pause()
    }

    /**
     * 将广告关联到 Activity，同时禁用奖励标志
     */
    fun attachActivity(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            params.getPositionId() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The flag is cleared before attaching; onAdShow sets it again if the ad is a reward
        // video.
        disableRewardFlag()
        adController.attachActivity(activity)
    }

    /**
     * 在 Activity 上展示广告，同时禁用奖励标志
     */
    override fun show(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            params.getPositionId() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Same order as attachActivity: clear the reward flag, then hand the activity to the
        // controller.
        disableRewardFlag()
        adController.showAdAt(activity)
    }

    /**
     * 按新参数构建视图状态后在 Activity 上展示广告，同时禁用奖励标志
     */
    fun showAdWithOptions(activity: Activity?, options: AdWorkerParams) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            params.getPositionId() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        disableRewardFlag()
        // A fresh ViewState is built from options, so the container and factory from the
        // constructor's params are not reused; isReady failures are swallowed as in init.
        val viewState = ViewState()
        options.getContainer()?.let { viewState.setContainer(it) }
        options.getViewFactory()?.let { factory ->
            viewState.setViewCreator { i, context, parent, renderer ->
                createAdView(factory, i, context, parent, renderer)
            }
        }
        try {
            viewState.setReady(options.isReady())
        } catch (_: Throwable) {}
        // The controller shows with this new ViewState while keeping the TextHolder built from the
        // constructor's position ID.
        adController.showAd(activity, viewState)
    }

    /**
     * 获取广告状态快照，汇总 AdLoader 的加载信息和广告源信息
     */
    override fun getState(): AdState {
        // With no loader, every loader-derived field keeps AdState's default; a null position
        // config leaves its five fields null.
        val state = AdState()
        val adLoadManager = adController.getAdLoader()
        adLoadManager?.let { manager ->
            state.setAdName(manager.getAdSource()?.getAdName())
            state.setLoaded(manager.isLoaded())
            state.setReady(manager.isReady())
            state.setLandingUrl(manager.getPositionConfig()?.getPageUrl())
            state.setAdType(manager.getPositionConfig()?.getAdType())
            state.setAdId(manager.getPositionConfig()?.getAdId())
            state.setExtra(manager.getPositionConfig()?.getExtra())
            state.setPosId(manager.getPositionId())
            state.setPrice(manager.getPrice())
        }
        val adInfo = adController.getAdInfo()
        adInfo?.let { info ->
            state.setClickUrl(info.getClickUrl())
            // Each core AdSourceType maps to the AInfoAdSourceType of the same name, for example
            // FEED to FEED; a null source type leaves the state's source type unset.
            info.getSourceType()?.let { sourceType ->
                when (sourceType) {
                    AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                    AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                    AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                    AdSourceType.FEED -> AInfoAdSourceType.FEED
                    AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                    AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                    AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                    AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                }
            }?.let { convertedType ->
                state.setSourceType(convertedType)
            }
            // The value of this let is discarded; the same state object is returned below.
            state
        }
        return state
    }

    fun finish() {
        // finish and reset are delegated directly to the controller with no change to showing or
        // the reward flag.
        adController.finish()
    }

    override fun reset() {
        adController.reset()
    }

    override fun getRequestBuilder(): AdRequestBuilder {
        // The params object itself is returned, so changes made through the builder apply to this
        // wrapper's params.
        return params
    }

    override fun setListener(listener: AdListener?) {
        // The listener is stored in params, which is where every callback looks it up.
        params.setListener(listener)
    }

    /**
     * 继续暂停时停下的广告加载
     */
    override fun resume() {
        // Unlike load and request, this starts the controller without waiting on LoadingGate and
        // without the source or frequency checks.
        adController.start()
    }
}
