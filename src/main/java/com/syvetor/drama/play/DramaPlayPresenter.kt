/*
 * Chooses which ad slot to load for episode unlocks, red envelopes, the prompt ad and the pause
 * ad, and passes reward and movie-ticket results back to the play screen. Most public methods
 * follow the same path: pick a loader through pickUnlockAd or pickPreloadAd, attach a listener
 * from the private factory functions at the bottom, then start the load; those listener objects
 * report back through host. Several entry points first ask OperateModeUtil for the operate mode,
 * or DataCenter for a code, and branch on it. The state shared across calls is host (cleared by
 * destroy, so result paths check it), the four loaders built up front, the lazily built promptAd,
 * the last preloaded position ids, and the cached unLockSuccessAdNeeded answer.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhService
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AdLoader2
import unnamed.AdRequestBuilder
import unnamed.BasePresenter
import unnamed.DramaPlayView
import unnamed.DramaItem2
import unnamed.DramaTextConfig
import unnamed.MmkvPrefs
import unnamed.MovieTicketRequest
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfile2
import unnamed.AdListener
import unnamed.ResponseBean

/**
 * The unlock loaders and compareLoader are built during construction from host's activity at that
 * moment. A host that is null or has no activity yet leaves them with a null activity.
 */
class DramaPlayPresenter(host: DramaPlayView?) : BasePresenter {

    /**
     * Nullable on purpose: destroy sets it to null, and the result paths below check it so that a
     * closed screen receives nothing.
     */
    var host: DramaPlayView? = host

    /**
     * Default unlock slot, returned by pickUnlockAd while the stored count is below 3.
     */
    private var unlockAdA: AdLoader2? = AdLoader2(AdRequestBuilder().apply {
        setActivity(host?.activity);setAdUnitId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })
    /**
     * Unlock slot used once the count read by pickUnlockAd reaches 3.
     */
    private var unlockAdB: AdLoader2? = AdLoader2(AdRequestBuilder().apply {
        setActivity(host?.activity);setAdUnitId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * Returned by pickPreloadAd while its stored count is still 0.
     */
    private var unlockAdC: AdLoader2? = AdLoader2(AdRequestBuilder().apply {
        setActivity(host?.activity);setAdUnitId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * Returned by pickPreloadAd once its stored count is 1 or more.
     */
    private var unlockAdD: AdLoader2? = AdLoader2(AdRequestBuilder().apply {
        setActivity(host?.activity);setAdUnitId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * Built on the first showPromptAd call and reused afterwards, so the activity and container
     * size from that first call stay in force.
     */
    private var promptAd: AdLoader2? = null

    /**
     * Request handed to ACompareLoadCenter by checkShowUnLockSuccessAd. Its ratio map always holds
     * the title entry (value 1.0, type 1) and holds a second entry (value 1.0) only when the page
     * index matches none of codes 9 to 13. For example, a page index matching isCode10 leaves one
     * entry.
     */
    private var compareLoader: ACompareLoadCenter.Request2 =
        ACompareLoadCenter.Request2().apply {
            activity = host?.activity
            ratios = (mutableMapOf<String, ACompareLoadCenter.Request2.Ratio>().apply {
                put(DramaTextConfig.getTitle(), ACompareLoadCenter.Request2.Ratio().apply {
                    value = 1.0
                    type = 1
                })
                // The page index is read once, at construction. A later change does not alter this
                // map.
                val page = DataCenter.instance.pageIndex
                if (!UserUtil.isCode9(page) &&
                    !UserUtil.isCode10(page) &&
                    !UserUtil.isCode11(page) &&
                    !UserUtil.isCode12(page) &&
                    !UserUtil.isCode13(page)
                ) {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ACompareLoadCenter.Request2.Ratio().apply {
                        value = 1.0
                    })
                }
            })
        }.also {
            // The listener is attached in also, after apply has built the request, and its methods
            // refer to compareLoader only when an ad event fires.
            it.callback = (
                object : AdListener() {
                    override fun onAdShown() {
                        super.onAdShown()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Once the ad has shown, this request is taken out of the load center.
                        ACompareLoadCenter.instance.removeRequest(compareLoader)
                    }

                    override fun onAdComplete() {
                        super.onAdComplete()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + compareLoader.ratios?.toString()
                        // After the ad closes, the next unlock-success ad is preloaded, but only
                        // if the screen still exists. This goes through the same need check as
                        // every other preload.
                        this@DramaPlayPresenter.host?.activity?.let { activity ->
                            preLoadUnLockSuccessAd(activity)
                        }
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    }
                }
            )

        }

    /**
     * Position id last preloaded by preloadAdIfChanged. An equal id makes that method return
     * early.
     */
    private var lastCheckedAdId = "";

    /**
     * runCatching absorbs anything thrown by ToastUtils.cancel. The trailing Unit makes the lambda
     * return Unit rather than a Result.
     */
    val cancelToastRunnable: () -> Unit = {
        runCatching {
            ToastUtils.cancel()
        }
        Unit
    }

    /**
     * Count 0 gives unlockAdC; a count of 1 or more gives unlockAdD.
     */
    private fun pickPreloadAd(): AdLoader2? = if (MmkvPrefs.getCountFor(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) >= 1
    ) {
        unlockAdD
    } else {
        unlockAdC
    }

    /**
     * 执行成功后自动预加载广告，需要先判断是否满足展示条件
     */
    private fun preLoadUnLockSuccessAd(activity: Activity) {
        // The needed-or-not answer arrives through a callback, possibly after a DataCenter fetch,
        // and the callback object does the preloading.
        isNeedShowUnLockSuccessSplashScreenAd(preLoadUnLockSuccessAdCallback(activity))
    }

    /**
     * A null value means the answer has not been fetched yet. Once it is set, it is reused for the
     * rest of this presenter's life.
     */
    private var unLockSuccessAdNeeded: Boolean? = null

    private fun isNeedShowUnLockSuccessSplashScreenAd(callback: (Boolean) -> Unit) {
        // Only the null case fetches. A call made before the first fetch answers also sees null
        // and starts its own fetch.
        if (unLockSuccessAdNeeded == null) {
            DataCenter.instance.fetchWithdrawGuide {
                unLockSuccessAdNeeded =
                    UserUtil.isCode1005(it)
                // Non-null here because it was assigned just above.
                callback(unLockSuccessAdNeeded!!)
            }
        } else {
            callback(unLockSuccessAdNeeded!!)
        }
    }

    /**
     * Shows the compare-load entry only when the withdraw-guide code is 1005.
     */
    fun checkShowUnLockSuccessAd() {
        isNeedShowUnLockSuccessSplashScreenAd {
            if (it) {
                ACompareLoadCenter.instance.showEntry(compareLoader)
            }
        }
    }

    /**
     * Reports the ecpm of the first valid cached ad for the title slot and for the current unlock
     * slot, synchronously, once per call. An empty cache gives 0.0 and starts a preload, so the
     * amount shows up only on a later call. With the debug switch on, the result is (0.0, 0.0) and
     * nothing is queried.
     */
    fun queryAwardAmounts(
        activity: Activity,
        callback: (unLockSuccessAmount: Double, redEnvelopeAmount: Double) -> Unit
    ) {
        if (DramaDebug.isSwitchEnabled()) {
            callback(0.0, 0.0)
            return
        }
        var mainEcpm = 0.0
        ComponentManager.getInstance()
            .syhService.getValidCaches(DramaTextConfig.getTitle(), 5)
            .apply {
                if (isEmpty()) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaTextConfig.getTitle() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The preload does not change mainEcpm for this call; it stays 0.0.
                    preloadUnLockShowKPA(activity)
                } else {
                    mainEcpm = this[0].ecpm
                }
            }
        var redEcpm = 0.0
        // When the picked loader or its position id is null, redEcpm stays 0.0 and nothing is
        // preloaded here.
        pickUnlockAd()?.adParam?.positionId?.let {
            ComponentManager.getInstance()
                .syhService.getValidCaches(it, 6)
                .apply {
                    if (isEmpty()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // preloadAdIfChanged reloads only when this slot's id differs from the one
                        // it last loaded.
                        preloadAdIfChanged()
                    } else {
                        redEcpm = this[0].ecpm
                    }
                }
        }

        callback(mainEcpm, redEcpm)
    }


    /**
     * Count 2 gives unlockAdA; a count of 3 or more gives unlockAdB. The key is decoded separately
     * from the one in pickPreloadAd.
     */
    private fun pickUnlockAd(): AdLoader2? =
        if (MmkvPrefs.getCountFor(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 3) {
            unlockAdB
        } else {
            unlockAdA
        }

    /**
     * True when the code matches any one of the ten checks, codes 5 to 14.
     */
    fun isUserInAnyGroup(page: Int): Boolean {
        return UserUtil.isCode5(page) || UserUtil.isCode6(page) ||
                UserUtil.isCode7(page) || UserUtil.isCode8(page) ||
                UserUtil.isCode9(page) || UserUtil.isCode13(page) ||
                UserUtil.isCode11(page) || UserUtil.isCode12(page) ||
                UserUtil.isCode10(page) || UserUtil.isCode14(page)

    }


    /**
     * The listener is set before the load starts, so no load event can arrive without it. If the
     * picked loader is null, callback is never invoked.
     */
    fun withCurrentAd(callback: (AdLoader2?) -> Unit) {
        pickUnlockAd()?.let {
            it.setAdListener(withCurrentAdCallback(callback, this, it))
            it.loadAdDefaultTimeout()
        }
    }


    override fun pause() {

    }


    override fun resume() {

    }

    /**
     * Only the host reference is dropped. The loaders and compareLoader keep the activity they
     * were built with.
     */
    override fun destroy() {
        host = null
    }


    /**
     * Position id last preloaded by preloadRedEnvelopeAd, used the same way as lastCheckedAdId.
     */
    private var lastRedEnvelopeAdId = ""

    /**
     * Loads a fresh loader for the current preload slot's position id. When pickPreloadAd moves
     * from C to D, the id changes and a new preload happens; repeated calls with the same id do
     * nothing.
     */
    fun preloadRedEnvelopeAd() {
        pickPreloadAd()?.apply {
            adParam.positionId?.let {
                if (lastRedEnvelopeAdId == it) {
                    // A non-local return that leaves preloadRedEnvelopeAd itself, not just the let
                    // block.
                    return
                }
                AdLoader2(AdRequestBuilder().apply {
                    setActivity(host?.activity)
                    setAdUnitId(it)
                }).loadAdIfAllowed()
                // The id is recorded after loadAdIfAllowed is called, whatever that load's
                // outcome.
                lastRedEnvelopeAdId = it
            }
        }
    }

    fun watchUnlockMovieSkit(
        item: DramaItem2, index: Int,
        episode: DramaItem2.Episode,
        callback: (Boolean) -> Unit
    ) {
        // Same as watchUnlockMovieSkitAd with no task id.
        watchUnlockMovieSkitAd(null, item, index, episode, callback)
    }


    /*
    * 解锁影票
    * */
    fun watchUnlockMovieSkitAd(
        taskId: String?, item: DramaItem2, index: Int,
        episode: DramaItem2.Episode,
        callback: (Boolean) -> Unit
    ) {
        val page = DataCenter.instance.pageIndex
        // For code 1105 no ad is watched: the caller is told success at once and the ticket is
        // added directly.
        if (UserUtil.isCode1105(page)) {
            callback(true)
            addMovieTicket(
                item, index, episode.episodeIndex
            )
            return
        }

        // On every other path, the listener built here decides what callback receives.
        pickUnlockAd()?.let {
            it.setAdListener(
                watchUnlockMovieSkitAdCallback(
                    callback,
                    this,
                    index,
                    episode,
                    it,
                    taskId,
                    item
                )
            )
            it.loadAdDefaultTimeout()
        }
    }

    fun queryEarnProgressRedEnvelope() {
        OperateModeUtil.getInstance().getOperateMode {
            // Operate modes 4 and 5 never fetch this config.
            if (it == 4 || it == 5) {
                return@getOperateMode
            }
            val page = DataCenter.instance.pageIndex
            // The config is fetched only when the page index matches none of codes 1102 to 1105.
            if (!UserUtil.isCode1105(page)
                && !UserUtil.isCode1102(page)
                && !UserUtil.isCode1103(page)
                && !UserUtil.isCode1104(page)
            ) {
                DataCenter.instance.fetchDramaConfig(queryEarnProgressRedEnvelopeCallback(this))
            }
        }

    }

    fun showUnLockShowKPA6(
        activity: Activity,
        inAListenerAdapter: CPOnSPage.DramaHolder
    ) {
        // A null config shows no prompt ad at all.
        DataCenter.instance.fetchFastAdConfig(object : (UserInfo3.FastAdConfig?) -> Unit {
            override fun invoke(config: UserInfo3.FastAdConfig?) {

                config?.let {
                    // A positive firstAdTimeoutSec becomes the timeout in milliseconds, so 3 gives
                    // 3000 ms. Zero or a negative value falls back to 5000 ms.
                    if (it.firstAdTimeoutSec > 0) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.firstAdTimeoutSec + ""
                        showPromptAd(activity, inAListenerAdapter, (it.firstAdTimeoutSec * 1000).toLong())
                    } else {
                        showPromptAd(activity, inAListenerAdapter, 5 * 1000L)
                    }
                }
            }
        })

    }


    /**
     * Skips the config fetch and uses the 5-second timeout.
     */
    fun showPromptAdDefault(activity: Activity, holder: CPOnSPage.DramaHolder) {
        showPromptAd(activity, holder, 5 * 1000L)
    }

    private fun showPromptAd(
        activity: Activity,
        holder: CPOnSPage.DramaHolder,
        delayMS: Long
    ) {
        // Only the first call builds the loader. Later calls reuse it even with another activity.
        if (promptAd == null) {
            promptAd = AdLoader2(
                AdRequestBuilder().apply {
                    setActivity(activity)
                    setAdUnitId(DramaTextConfig.getTitle())

                    // Full screen width for the matching group, otherwise 77% of it. On a
                    // 1080x2400 screen that is 831 px wide (1080 x 0.77 = 831.6, truncated) and
                    // 1848 px tall.
                    val width = if (UserGroupTestManager.instance.matchesGroupKey()) {
                        ScreenUtils.getScreenWidth()
                    } else {
                        (ScreenUtils.getScreenWidth() * 0.77).toInt()
                    }

                    // The container's bounds are set directly through left, right, top and bottom,
                    // with no layout pass. It has no parent here.
                    setContainer(
                        FrameLayout(activity).apply {
                            left = 0
                            right = width
                            top = 0
                            bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                        }
                    )

                }
            )
        }
        // The listener is replaced on every call, so the holder from the latest call receives the
        // events.
        promptAd?.setAdListener(
            showPromptAdCallback(
                activity,
                holder,
                this
            )
        )
        promptAd?.loadAdWithTimeout(delayMS)
    }

    /**
     * Same load pattern as withCurrentAd, but on the preload slot chosen by pickPreloadAd.
     */
    fun withPreloadAd(callback: (AdLoader2?) -> Unit) {
        pickPreloadAd()?.apply {
            setAdListener(withPreloadAdCallback(callback, this))
            loadAdDefaultTimeout()
        }
    }

    /**
     * Returns null when there is no loader or when its adUnitId is null; the labelled return
     * leaves the whole function. Otherwise it returns the loaded ad's ecpm as a string.
     */
    fun getCurrentAdValue(): String? {
        return pickPreloadAd()?.apply {
            adInfo.adUnitId ?: return@getCurrentAdValue null
        }?.let {
            it.adInfo.ecpm.toString()
        }
    }

    /**
     * Reloads the unlock slot only when its position id has changed since the last call here.
     */
    fun preloadAdIfChanged() {
        pickUnlockAd()?.apply {
            adParam.positionId?.let {
                if (lastCheckedAdId == it) {
                    // This return leaves the whole method, so an unchanged id also skips the
                    // unlock-success preload below.
                    return
                }
                //如果加载广告id 和上次的不一致，就重新加载
                AdLoader2(
                    AdRequestBuilder().apply {
                        setActivity(host?.activity);setAdUnitId(it)
                    }
                ).loadAdIfAllowed()
                lastCheckedAdId = it
            }
        }
        // Reached only when the id changed or the position id was null.
        host?.activity?.let {
            preLoadUnLockSuccessAd(it)
        }
    }


    /**
     * Operate modes 1, 4 and 5 each fetch the withdraw guide with their own callback. Any other
     * mode preloads nothing.
     */
    fun preloadUnLockShowKPA(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode {
            when (it) {
                1 -> {
                    DataCenter.instance.fetchWithdrawGuide(preloadUnLockShowKPACallback3(activity))
                }

                4 -> {
                    DataCenter.instance.fetchWithdrawGuide(preloadUnLockShowKPACallback1(this, activity))
                }

                5 -> {
                    DataCenter.instance.fetchWithdrawGuide(preloadUnLockShowKPACallback2(activity))
                }

                else -> {
                }
            }
        }
    }


    /**
     * Same mode split as preloadUnLockShowKPA. Each callback then checks its own code group before
     * showing.
     */
    fun showAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode {
            when (it) {
                1 -> {
                    DataCenter.instance.fetchWithdrawGuide(showAOnPauseCallback1(this, activity))
                }

                4 -> {
                    DataCenter.instance.fetchWithdrawGuide(showAOnPauseCallback2(this, activity))
                }

                5 -> {
                    DataCenter.instance.fetchWithdrawGuide(showAOnPauseCallback3(this, activity))
                }

                else -> {
                }
            }
        }
    }

    // Shows the cached pause ad if there is one, otherwise preloads it
    fun showAOnPauseIfCached(activity: Activity) {
        // With the debug switch on, neither a show nor a preload happens.
        if (DramaDebug.isSwitchEnabled()) {
            return
        }
        val service: ISyhService = ComponentManager.getInstance().syhService
        // The hint-text slot is shown only if a valid cache exists for it. Otherwise it is
        // preloaded for a later pause.
        if (service.getValidCaches(DramaTextConfig.getHintText(), 5).isNotEmpty()) {
            host?.showAOnPause(DramaTextConfig.getHintText())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadAOnPause(activity)
        }
    }

    /**
     * The result goes to a shared callback, not to the caller.
     */
    fun checkWhetherReachWithdrawThreshold(ecpm: Double) {
        WithdrawUtil.isReachWithdrawThreshold(ecpm, checkWhetherReachWithdrawThresholdCallback())
    }

    fun checkWhetherReachAllWithdrawThreshold(ecpm: Double) {
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(
            ecpm,
            checkWhetherReachAllWithdrawThresholdCallback()
        )
    }

    fun requestUserMovieTicket(episode: DramaItem2.Episode, info: UserProfile2?) {
        OperateModeUtil.getInstance().getOperateMode(requestUserMovieTicketCallback(episode, this, info))
    }

    fun addMovieTicketByOver(
        item: DramaItem2,
        recordId: Long,
        episodeIndex: Int,
        over: String,
        taskId: String,
        userPlayDuration: Int
    ) {
        // Passes the fixed value 3 along with the over marker. On success, the earned ticket count
        // goes to the screen; errors go to the shared error callback.
        DataCenter.instance.reportWatchProgress(
            item,
            recordId,
            episodeIndex,
            3,
            over,
            taskId,
            userPlayDuration,
            addMovieTicketByOverSuccess(item, this, episodeIndex),
            addMovieTicketByOverError()
        )
    }

    /**
     * Order of events: once loaded, onAdStart runs and then the ad is shown. A failure reports
     * null. When the ad closes, the next red-envelope ad is preloaded and the envelope is claimed.
     * Each result reaches onSuccess only while host is set.
     */
    fun watchRedEnvelopeAd(
        dramaId: Int,
        index: Int,
        onAdStart: () -> Unit,
        onSuccess: (String?) -> Unit
    ) {
        pickPreloadAd()?.apply {
            setAdListener(object : AdListener() {

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // onAdStart runs before showAdWithTip, so the caller can react before the ad
                    // appears.
                    onAdStart()
                    this@apply.showAdWithTip(
                        host?.activity,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    // A load failure still answers the caller, with null, unless the screen is
                    // gone.
                    if (host != null) {
                        onSuccess(null)
                    }
                }
                override fun onAdClosed() {
                    super.onAdClosed()
                    // The preload is started before the claim. Because of lastRedEnvelopeAdId, it
                    // does nothing unless the preload slot's id has changed.
                    preloadRedEnvelopeAd()
                    // Claims with the fixed value 1. The claimed result travels through
                    // watchRedEnvelopeAdOnAdClosed.
                    DataCenter.instance.claimRedEnvelope(
                        dramaId,
                        index,
                        1,
                        watchRedEnvelopeAdOnAdClosed(this@DramaPlayPresenter, onSuccess)
                    )
                }


            })
            // The listener is set before the load starts, the same as in the other load methods.
            loadAdDefaultTimeout()
        }
    }

    /**
     * Fetches the balance first; taskType and the optional amount are carried to the callback.
     */
    fun receiveAward(item: DramaItem2, taskType: Int, amount: Double? = null) {
        DataCenter.instance.getBalanceInfo(
            receiveAwardCallback(item, amount, this, taskType)
        )
    }


    fun preloadAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode(
            preloadAOnPauseCallback(activity, this)
        )
    }

    /**
     * This overload adds a count of tickets after a balance fetch, with no play-info request.
     */
    fun addMovieTicket(item: DramaItem2, index: Int, count: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DataCenter.instance.getBalanceInfo(
            addMovieTicketCallback(item, count, this, index)
        )
    }

    fun addMovieTicket(
        item: DramaItem2, index: Int, episodeIndex: Int, taskTypeId: String,
        userPlayDuration: Int, onSuccess: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskTypeId + ""
        // The drama id sent is item.heatNumber as text. A null episode list gives an episode count
        // of 0.
        DataCenter.instance.requestPlayInfo(
            item,
            MovieTicketRequest().apply {
                this.dramaId = item.heatNumber.toString()
                this.episodeIndex = episodeIndex
                episodeCount = item.episodes?.size ?: 0
                this.taskTypeId = taskTypeId
                playDuration = userPlayDuration
            },
            addMovieTicketSuccess(item, episodeIndex, onSuccess, this, index),
            addMovieTicketFailure(item, episodeIndex, onSuccess, this, index)
        )
    }

    fun addMovieTicket5(
        item: DramaItem2, index: Int, episodeIndex: Int, taskType5Id: String,
        userPlayDuration: Int, onSuccess: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskType5Id + ""
        // Builds the same request as the overload above, with only the task id and the callbacks
        // differing.
        DataCenter.instance.requestPlayInfo(
            item,
            MovieTicketRequest().apply {
                this.dramaId = item.heatNumber.toString()
                this.episodeIndex = episodeIndex
                episodeCount = item.episodes?.size ?: 0
                taskTypeId = taskType5Id
                playDuration = userPlayDuration
            },
            addMovieTicket5Success(item, episodeIndex, onSuccess, this, index),
            addMovieTicket5Failure(item, episodeIndex, onSuccess, this, index)

        )
    }

    /*
    * 任务类型为 1102 的任务执行接口
    * */
    fun addMovieTicket1102(
        item: DramaItem2,
        index: Int,
        episodeIndex: Int,
        taskId: String?,
        taskType1102Id: String,
        userPlayDuration: Int,
        onSuccess: (Boolean) -> Unit
    ) {

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskType1102Id + ""

        // Unlike the two methods above, this request also carries taskId as its remark, which may
        // be null.
        DataCenter.instance.requestPlayInfo(
            item,
            MovieTicketRequest().apply {
                this.dramaId = item.heatNumber.toString()
                this.episodeIndex = episodeIndex
                episodeCount = item.episodes?.size ?: 0
                taskTypeId = taskType1102Id
                remark = taskId
                playDuration = userPlayDuration
            },
            addMovieTicket1102Success(item, episodeIndex, onSuccess, this, index),
            addMovieTicket1102Failure(item, episodeIndex, onSuccess, this, index)
        )


    }

    /*
    * 任务类型为 1103 的任务执行接口
    * */
    fun addMovieTicket1103(
        item: DramaItem2,
        index: Int,
        episodeIndex: Int,
        taskId: String?,
        taskType1103Id: String,
        userPlayDuration: Int,
        onSuccess: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskType1103Id + ""
        // Same request shape as addMovieTicket1102, with its own success and failure callbacks.
        DataCenter.instance.requestPlayInfo(
            item,
            MovieTicketRequest().apply {
                this.dramaId = item.heatNumber.toString()
                this.episodeIndex = episodeIndex
                episodeCount = item.episodes?.size ?: 0
                taskTypeId = taskType1103Id
                remark = taskId
                playDuration = userPlayDuration
            },
            addMovieTicket1103Success(item, episodeIndex, onSuccess, this, index),
            addMovieTicket1103Failure(item, episodeIndex, onSuccess, this, index)
        )
    }

    // ---- the callbacks the methods above hand on, by the names they call them ----

    private fun preLoadUnLockSuccessAdCallback(activity: Activity) = PreLoadUnLockSuccessAdCallback(activity)

    /**
     * This factory and withPreloadAdCallback both build a DataLoadListener; they differ only in
     * where the presenter comes from.
     */
    private fun withCurrentAdCallback(callback: (AdLoader2?) -> Unit, presenter: DramaPlayPresenter, loader: AdLoader2) =
        DataLoadListener(callback, presenter, loader)

    private fun withPreloadAdCallback(callback: (AdLoader2?) -> Unit, loader: AdLoader2) =
        DataLoadListener(callback, this, loader)

    private fun watchUnlockMovieSkitAdCallback(
        callback: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int, episode: DramaItem2.Episode,
        loader: AdLoader2, taskId: String?, item: DramaItem2
    ) = UnlockMovieSkitAdCallback(callback, presenter, index, episode, loader, taskId, item)

    private fun showPromptAdCallback(activity: Activity, holder: CPOnSPage.DramaHolder, presenter: DramaPlayPresenter) =
        AdShowListener(activity, holder, presenter)

    private fun preloadUnLockShowKPACallback1(presenter: DramaPlayPresenter, activity: Activity) =
        PreloadUnlockShowKpaLambda1(presenter, activity)

    private fun preloadUnLockShowKPACallback2(activity: Activity) = PreloadUnlockShowKpaLambda2(activity)

    private fun preloadUnLockShowKPACallback3(activity: Activity) = PreloadUnlockShowKpaLambda3(activity)

    private fun queryEarnProgressRedEnvelopeCallback(presenter: DramaPlayPresenter) =
        QueryEarnProgressRedEnvelopeLambda(presenter)

    /**
     * Hands back the same shared value on every call, unlike the factories above, which build a
     * new listener each time.
     */
    private fun checkWhetherReachWithdrawThresholdCallback() = ReachWithdrawThresholdCallback

    private fun checkWhetherReachAllWithdrawThresholdCallback() = ReachAllWithdrawThresholdCallback

    /**
     * The taskType given to receiveAward arrives here as episodeIndex.
     */
    private fun receiveAwardCallback(item: DramaItem2, amount: Double?, presenter: DramaPlayPresenter, episodeIndex: Int) =
        ReceiveAwardRequestLambda(item, amount, presenter, episodeIndex)

    private fun addMovieTicketCallback(item: DramaItem2, count: Int, presenter: DramaPlayPresenter, index: Int) =
        AddMovieTicketRequest(item, count, presenter, index)

    private fun addMovieTicketSuccess(
        item: DramaItem2, episodeIndex: Int, onSuccess: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int
    ) = AddMovieTicketCallbackSuccess(item, episodeIndex, onSuccess, presenter, index)

    private fun addMovieTicketFailure(
        item: DramaItem2, episodeIndex: Int, onSuccess: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int
    ) = AddMovieTicketCallbackError(item, episodeIndex, onSuccess, presenter, index)

    private fun addMovieTicket5Success(
        item: DramaItem2, episodeIndex: Int, onSuccess: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int
    ) = AddMovieTicket5Success(item, episodeIndex, onSuccess, presenter, index)

    private fun addMovieTicket5Failure(
        item: DramaItem2, episodeIndex: Int, onSuccess: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int
    ) = AddMovieTicket5Callback(item, episodeIndex, onSuccess, presenter, index)

    private fun addMovieTicket1102Success(
        item: DramaItem2, episodeIndex: Int, onSuccess: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int
    ) = AddMovieTicket1102Success(item, episodeIndex, onSuccess, presenter, index)

    private fun addMovieTicket1102Failure(
        item: DramaItem2, episodeIndex: Int, onSuccess: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int
    ) = AddMovieTicket1102Error(item, episodeIndex, onSuccess, presenter, index)

    private fun addMovieTicket1103Success(
        item: DramaItem2, episodeIndex: Int, onSuccess: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int
    ) = AddMovieTicket1103Success(item, episodeIndex, onSuccess, presenter, index)

    private fun addMovieTicket1103Failure(
        item: DramaItem2, episodeIndex: Int, onSuccess: (Boolean) -> Unit, presenter: DramaPlayPresenter, index: Int
    ) = AddMovieTicket1103Error(item, episodeIndex, onSuccess, presenter, index)

    private fun addMovieTicketByOverError() = AddMovieTicketByOverCallback

    /** Episode [index] of [item] was watched to the end: the tickets it earned go to the screen. */
    private fun addMovieTicketByOverSuccess(item: DramaItem2, presenter: DramaPlayPresenter, index: Int): (Int) -> Unit = {
        presenter.host?.activity?.let { activity ->
            if (activity is DramaPlayActivity) {
                // Wraps the drama and the earned ticket count in a new profile for the screen's
                // callback. Nothing is shown unless the host activity is a DramaPlayActivity.
                val balance = UserProfile2().apply {
                    membership = item
                    currMovieTicket = it
                }
                AddMovieTicketByOverSuccessCallback(activity, balance)(false)
            }
        }
    }

    /** Shows the cached pause ad in the operate modes and groups [PreloadAOnPauseCallback1]/2/3 preload it for. */
    private fun showAOnPauseCallback1(presenter: DramaPlayPresenter, activity: Activity): (Int) -> Unit = {
        if (UserUtil.isCode1005(it) || UserUtil.isCode1102(it) || UserUtil.isCode1103(it) || UserUtil.isCode1104(it)) {
            // Mode 1 shows the pause ad only for codes 1005 and 1102 to 1104.
            presenter.showAOnPauseIfCached(activity)
        }
    }

    private fun showAOnPauseCallback2(presenter: DramaPlayPresenter, activity: Activity): (Int) -> Unit = {
        if (presenter.isUserInAnyGroup(it)) {
            presenter.showAOnPauseIfCached(activity)
        }
    }

    private fun showAOnPauseCallback3(presenter: DramaPlayPresenter, activity: Activity): (Int) -> Unit = {
        if (UserUtil.isCode2001(it)) {
            presenter.showAOnPauseIfCached(activity)
        }
    }

    /** Preloads the pause ad by operate mode, as [showAOnPause] shows it. */
    private fun preloadAOnPauseCallback(activity: Activity, presenter: DramaPlayPresenter): (Int) -> Unit = {
        when (it) {
            1 -> DataCenter.instance.fetchWithdrawGuide(PreloadAOnPauseCallback1(activity))
            4 -> DataCenter.instance.fetchWithdrawGuide(PreloadAOnPauseCallback2(presenter, activity))
            5 -> DataCenter.instance.fetchWithdrawGuide(PreloadAOnPauseCallback3(activity))
            else -> {
            }
        }
    }

    /** Shows which episodes the used movie ticket unlocked. */
    private fun requestUserMovieTicketCallback(
        episode: DramaItem2.Episode, presenter: DramaPlayPresenter, info: UserProfile2?
    ): (Int) -> Unit = { mode ->
        (presenter.host?.activity as? DramaPlayActivity)?.let {
            CanUserMovieTicketLambda(it, episode, info)(mode)
            // After the ticket lambda runs, the use-ticket panel slides back to translationY 0
            // over 300 ms, and MovieTicketAnimListener handles the end of the animation.
            it.flUseMovieTicket.animate().translationY(0f).setDuration(300).setListener(MovieTicketAnimListener(it)).start()
        }
    }

    /** The red envelope ad was watched: the claimed amount (or null) goes to [onSuccess] while the screen is there. */
    private fun watchRedEnvelopeAdOnAdClosed(presenter: DramaPlayPresenter, onSuccess: (String?) -> Unit): (String?) -> Unit = {
        if (presenter.host != null) {
            // A claim that finishes after destroy is dropped without calling onSuccess.
            onSuccess(it)
        }
    }
}
