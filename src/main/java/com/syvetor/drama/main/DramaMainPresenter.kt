/*
 * Presenter for the main screen that drives a MainView through two ad flows and several onboarding
 * checks chosen by operate mode. The reward flow builds one ACompareLoadCenter request and shows
 * it only after both a successful load and a show signal have arrived, whichever comes second
 * calling showEntry under rewardLock. The inner-screen flow races an AdLoader2 load against an Rx
 * timer, with loadCompleted and timerRunning under syncLock deciding whether the load result or
 * the timeout is reported. attachView must be called before view callbacks have any effect, and
 * destroy clears it again.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdListener
import unnamed.AdLoader2
import unnamed.AdRequestBuilder
import unnamed.BasePresenter
import unnamed.MainThreadRunner
import unnamed.MainView
import unnamed.MmkvPrefs
import unnamed.ResponseBean
import unnamed.StringDecoder

class DramaMainPresenter : BasePresenter {
    /**
     * Nullable and cleared in destroy, so callbacks arriving afterwards become no-ops through the
     * safe calls.
     */
    var view: MainView? = null
    /**
     * Set true when the inner-screen timer fires and reset to false when a new timer starts; while
     * true, the inner-screen listener skips handling its own result because the timeout already
     * ran.
     */
    private val timerRunning = AtomicBoolean(false)
    /**
     * Set once the inner-screen load succeeds or fails; the timer consumer reads it to decide
     * whether to report a timeout.
     */
    private val loadCompleted = AtomicBoolean(false)
    /**
     * Guards the race between the inner-screen listener callbacks and the timer consumer.
     */
    private val syncLock = Any()
    private var timerDisposable: Disposable? = null
    /**
     * Time budget in milliseconds that onAdFailed waits out before reporting failure.
     */
    var timeoutMillis = 3000L
    /**
     * Only init assigns it here; left at 0, elapsed time is the whole epoch, msLeft goes negative
     * and failure is reported at once.
     */
    var startTime: Long = 0
    /**
     * Set when the reward load has produced any result, success or failure.
     */
    private val dataReady = AtomicBoolean()
    /**
     * True only when that result was a success; together with dataReady it lets
     * tryShowRedPocketDialog show.
     */
    private val adLoaded = AtomicBoolean()
    /**
     * Show-now signal, set by tryShowRedPocketDialog, setAdLoading or startLoadAd with
     * showImmediately.
     */
    private val timeoutFired = AtomicBoolean()
    private var rewardLock = Any()
    /**
     * Built on the first startLoadAd and reused; while null, tryShowRedPocketDialog does nothing.
     */
    private var loadRequest: ACompareLoadCenter.Request2? = null

    init {
        timerRunning.set(false)
        loadCompleted.set(false)
        startTime = 0
        dataReady.set(false)
        adLoaded.set(false)
        timeoutFired.set(false)
    }

    fun checkPreLoadDrama(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode(
            CheckPreLoadDramaA1(
                activity
            )
        )
    }

    /**
     * Later calls reuse the first request and ignore their activity and adKey, yet still call
     * scheduleLoad again.
     */
    fun startLoadAd(activity: Activity, adKey: String, showImmediately: Boolean = false) {
        if (loadRequest == null) {
            loadRequest = ACompareLoadCenter.Request2().apply {
                this.activity = activity
                // A single entry with value 1.0 and type 1.
                this.ratios = mutableMapOf(
                    adKey to ACompareLoadCenter.Request2.Ratio().apply {
                        value = 1.0
                        type = 1
                    }
                )
            }
            loadRequest!!.callback = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Holding rewardLock keeps the timeoutFired check and the flag updates from
                    // interleaving with tryShowRedPocketDialog.
                    synchronized(rewardLock) {
                        if (timeoutFired.get()) {
                            // Comparing with false makes a null view count as not showing, so
                            // nothing is shown without an open dialog.
                            if (view != null && view?.newUserRedPocketDialogIsDismiss() == false) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadRequest?.ratios?.toString()
                                ACompareLoadCenter.instance.showEntry(loadRequest!!)
                            }
                        }
                        // Flags are set after the check, so if no show signal has come yet, a
                        // later tryShowRedPocketDialog shows the ad.
                        dataReady.set(true)
                        adLoaded.set(true)
                    }
                }

                // Leaves all flags untouched, so dataReady stays false after an error.
                override fun onAdError(error: ResponseBean?) {
                    super.onAdError(error)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.message
                }

                override fun onAdFailed(errMessage: String?) {
                    super.onAdFailed(errMessage)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errMessage
                    // Marks a result as present but unsuccessful, so tryShowRedPocketDialog will
                    // not show.
                    synchronized(rewardLock) {
                        dataReady.set(true)
                        adLoaded.set(false)
                    }
                }

                override fun onAdPaused() {
                    super.onAdPaused()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Pauses the dialog's open timer while the ad is paused; onAdShown resumes it.
                    if (view != null && view?.newUserRedPocketDialogIsDismiss() == false) {
                        view?.pauseNewUserRedPocketDialogOpenTimber()
                    }
                }

                override fun onAdShown() {
                    super.onAdShown()
                    view?.resumeNewUserRedPocketDialogOpenTimber()
                }
            }
        }
        // Presetting the signal makes a successful load show straight away in onAdLoaded.
        if (showImmediately) {
            timeoutFired.set(true)
        }
        ACompareLoadCenter.instance.scheduleLoad(loadRequest!!, 8000L * 1)
    }

    fun tryShowRedPocketDialog() {
        if (loadRequest == null) {
            return
        }
        synchronized(rewardLock) {
            if (dataReady.get() && adLoaded.get()) {
                if (view != null && view?.newUserRedPocketDialogIsDismiss() == false) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadRequest?.ratios?.toString()
                    ACompareLoadCenter.instance.showEntry(loadRequest!!)
                }
            }
            // Set whether or not the ad was shown, so an ad that is still loading is shown by
            // onAdLoaded when it arrives.
            timeoutFired.set(true)
        }
    }


    /**
     * 开启新用户内循环广告
     */
    fun loadAndShowNewUserInnerScreenAd(activity: Activity, adKey: String, callback: ((Boolean) -> Unit)?, timeoutCallback: (() -> Unit)?) {
        // A fresh loader per call, while the flags it races on belong to the presenter.
        val builder = AdRequestBuilder()
        builder.setActivity(activity)
        builder.setAdKey(adKey)
        val mAdLoader2 = AdLoader2(builder)
        mAdLoader2.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                synchronized(syncLock) {
                    // Only if the timer has not fired: stop it and, once the fast ad config
                    // arrives, pass the loader, presenter, callback and activity on.
                    if (!timerRunning.get()) {
                        cancelTimer() // 关闭定时器
                        DataCenter.getInstance()
                            .getFastAdConfig(LoadAndShowNewUserInnerScreenAdOnAdLoaded11(mAdLoader2, this@DramaMainPresenter, callback, activity))
                    }
                    // Set even after a timeout so that any timer fired later sees the load as
                    // finished.
                    loadCompleted.set(true)
                }
            }

            override fun onAdError(error: ResponseBean?) {
                super.onAdError(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.message
                // Reported immediately, without taking syncLock or cancelling the timer.
                callback?.invoke(false)
            }


            override fun onAdShown() {
                super.onAdShown()
                // Called on show as well as by the timer when it expires first.
                timeoutCallback?.invoke()
            }

            override fun onAdFailed(errMessage: String?) {
                super.onAdFailed(errMessage)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errMessage
                synchronized(syncLock) {
                    if (!timerRunning.get()) {
                        cancelTimer() // 关闭定时器
                        val now = System.currentTimeMillis()
                        // E.g. timeoutMillis 3000, startTime 10000, failure at 11200 gives msLeft
                        // 1800 and the false result is posted 1.8 s later; failure at 13500 gives
                        // -500 and it is reported at once.
                        val msLeft = timeoutMillis - (System.currentTimeMillis() - startTime)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                TimeUtils.millis2String(startTime) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                TimeUtils.millis2String(now) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                msLeft +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (msLeft > 0) {
                            MainThreadRunner.postDelayed(
                                { callback?.invoke(false) }, msLeft
                            )
                        } else {
                            callback?.invoke(false)
                        }
                    }
                    loadCompleted.set(true)
                }
            }
        })

        // The config value is ignored; its arrival only triggers loadAdIfAllowed.
        DataCenter.getInstance()
            .getFastAdConfig(loadAdCallback<Any>(mAdLoader2))
    }


    /**
     * 开启定时器控制超时时机
     */
    fun startNewUserInnerScreenAdTimer(timeoutCallback: (() -> Unit)?) {
        // Clears the fired state so the new round's listener handles its result again.
        timerRunning.set(false) // 复位
        // Disposes any previous timer so two timers never race the same round.
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
        }
        // 从配置中获取超时时，未开启则不超时
        DataCenter.getInstance()
            .getFastAdConfig { fastAdsConfigBean ->
                var timeoutSec = (fastAdsConfigBean?.firstAdTimeoutSec ?: 0.0)
                // A missing or zero timeout starts no timer, leaving timerRunning false. toLong
                // truncates, so 2.7 s becomes a 2 s timer.
                if (timeoutSec > 0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timeoutSec + ""
                    timerDisposable = Observable.timer(
                        timeoutSec.toLong(), TimeUnit.SECONDS
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer { aLong: Long? ->
                                synchronized(syncLock) {
                                    // Runs on the main thread under syncLock, matching the
                                    // listener's check.
                                    if (!loadCompleted.get()) {
                                        // 如果加载没有完成，则认为超时加载失败
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        timeoutCallback?.invoke()
                                    }
                                    // Set even when the load already completed, marking the
                                    // round's timer as spent.
                                    timerRunning.set(true)
                                }
                            })
                }
            }
    }

    /**
     * 请求新用户的提现引导
     */
    private fun requestNewUserTip(callback: (Boolean) -> Unit) {
        // The second callback argument is dropped; only the show flag is passed on.
        DataCenter.getInstance()
            .checkLotteryAndLevelWithdraw { show: Boolean, _: Int -> callback(show) }
    }

    /**
     * 请求奖励
     */
    fun receiveAward(showImmediately: Boolean = false) {
        // showImmediately goes to both action objects along with this presenter.
        DataCenter.getInstance().loadRecommendList(ReceiveAwardAction1(showImmediately, this), ReceiveAwardAction2(showImmediately, this))
    }

    /**
     * 关闭定时器
     */
    fun cancelTimer() {
        // Does not null the field; disposing an already disposed Rx Disposable has no effect.
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
        }
    }

    /**
     * 获取页签信息
     */
    fun requestTab() {
        // Fetches the drama source type first, then the operate mode, passing both on.
        DataCenter.getInstance()
            .getDramaSourceType { integer: Int ->
                OperateModeUtil.getInstance().getOperateMode(
                    RequestTabAction(this, integer))
            }
    }

    /**
     * 检查新人引导
     */
    fun checkNewUserTip() {
        requestNewUserTip { show: Boolean -> view?.showNewUserTip(show) }
    }

    fun attachView(view: MainView) {
        this.view = view
    }

    /** 拿到广告配置后开始加载 */
    private fun <T> loadAdCallback(loader: AdLoader2): (T?) -> Unit = { loader.loadAdIfAllowed() }

    /** 广告加载动画结束：下一条加载成功的广告立即展示 */
    fun setAdLoading() {
        timeoutFired.set(true)
    }

    /** 重新展示已加载的广告 */
    fun reload() {
        // Repeats tryShowRedPocketDialog, so an already loaded request can be shown again.
        tryShowRedPocketDialog()
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        // Only the view is cleared; timers and loads keep running and their callbacks reach a null
        // view.
        view = null
    }

    fun checkNeedShowFloatWindow(callback: (Boolean) -> Unit) {
        OperateModeUtil.getInstance().getOperateMode(
            { mode: Int -> callback(mode == 4) }
        )
    }


    fun showRedPocketDialog(show: Boolean){
        view?.showNewUserRedPocketDialog(show)
    }

    /**
     * 启动主界面逻辑
     * @param activity
     */
    fun startMainFlow(
        activity: Activity
    ) {
        // Modes 1 to 5 are handled; any other value does nothing, and mode 5 only runs the decode
        // calls.
        OperateModeUtil.getInstance().getOperateMode { mode: Int ->
            when (mode) {
                1 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DataCenter.getInstance().fetchWithdrawGuide(MainFlowCallback(this, activity))
                }

                2 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // On a new day, withdrawability is checked first and its result ignored before
                    // the tip check.
                    if (!MmkvPrefs.isSameDayAsToday()) {
                        DataCenter.getInstance().checkWithdrawable { _ -> checkNewUserTip() }
                    } else {
                        checkNewUserTip()
                    }
                }

                3 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()
                }

                4 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UserUtil.needShowNewUserRedPocket(MainFlowStateCallback(this, activity))
                }

                5 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }

    /**
     * 检查是否展示超时悬浮窗
     */
    fun checkShowFloatWindow() {
        OperateModeUtil.getInstance().getOperateMode{
            mode ->
            if (mode == 4) {
                UserUtil.needShowNewUserGuide(CheckShowFloatWindow11(this))
            }
        }
    }
}
