/*
 * Plays one drama in a player fragment and runs the unlock, reward and red-envelope screens around
 * it. onCreate copies the launch extras into fields before the base class runs. initView then
 * builds either the KS or the CSJ fragment by dramaSourceType, hands it a shared
 * DramaPlayCallBack, and asks the presenter for the progress red envelope and the ad preload. The
 * presenter answers through the DramaPlayView overrides, EventBus events drive the loading cover
 * and the balance view, and unlock results are forwarded to whichever fragment exists. onDestroy
 * undoes the registrations made in initView and also clears the pending loading and ticket
 * runnables and the radar scan.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import unnamed.TitleBarOptions
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.OperateModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AwardBean
import unnamed.BaseAnimationDialog
import unnamed.DramaItem2
import unnamed.DramaPlayView
import unnamed.DramaTrackReporter
import unnamed.FloatWindowEvent
import unnamed.LoadingEvent
import unnamed.MovieTicketEvent
import unnamed.PlayActivityEvent
import unnamed.ProgressRedpackBean
import unnamed.RadarRedpackBean
import unnamed.TubeInfo
import unnamed.UserProfile2

/**
 * The drama player screen: hosts the CSJ or the KS player fragment by [dramaSourceType] and runs the unlock,
 * ad, movie-ticket and red-envelope flows around it (their pieces are the callback classes of this package).
 */
@Route(path = "/Drama/DramaPlayActivity")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), DramaPlayView {

    /**
     * Catalogue drama id; only the CSJ fragment receives it, and the KS launch path leaves it as
     * an empty string.
     */
    @JvmField
    @Autowired(name = EXTRA_DRAMA_ID)
    var dramaId: String = ""

    /**
     * The companion's launchers never put this extra, so a screen opened through them keeps 0
     * here.
     */
    @JvmField
    @Autowired(name = EXTRA_FROM)
    var from: Int = 0

    @JvmField
    @Autowired(name = EXTRA_MODULE_NAME)
    var moduleName: String = ""

    @JvmField
    @Autowired(name = EXTRA_MODULE_ORDER)
    var moduleOrder: Int = 0

    @JvmField
    @Autowired(name = EXTRA_SEARCH_KEYWORDS)
    var searchKeywords: String = ""

    @JvmField
    @Autowired(name = EXTRA_CONTINUE_ENTRANCE)
    var continueEntrance: String = ""

    /**
     * Any value other than SOURCE_KS, including an unknown one, makes initView pick the CSJ
     * fragment.
     */
    @JvmField
    @Autowired(name = EXTRA_DRAMA_SOURCE_TYPE)
    var dramaSourceType: Int = SOURCE_CSJ

    /** The drama on screen, as the player fragment loaded it. */
    var dramaItem: DramaItem2? = null

    /**
     * initView sets at most one of these two per screen and the other stays null, so the
     * forwarding methods call both with ?. and only the live one acts.
     */
    var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    var ksDramaPlayFragment: KSDramaPlayFragment? = null

    /** 0: the video is paused, 1: it plays. */
    var onVideoStatus: Int = 0

    lateinit var dramaBalanceView: DramaBalanceView
    lateinit var flAni: ViewGroup
    lateinit var flUseMovieTicket: View
    /**
     * When set, onDestroy removes this runnable from flUseMovieTicket's queue.
     */
    var flUseMovieTicketHideRunnable: Runnable? = null
    lateinit var tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView
    lateinit var ivDramaPlayLockEpisode: View
    lateinit var doubleItRedEnvelopeView: DoubleItRedEnvelopeView
    lateinit var radarRedPacketsView: RadarRedPacketsView

    /**
     * The getter is renamed because its default JVM name, getUnlockDramaDialog, would clash with
     * the explicit function of that name below; the same holds for the next two dialogs.
     */
    @get:JvmName("unlockDramaDialogLazy")
    val unlockDramaDialog: UnlockDramaDialog by lazy { UnlockDramaDialog(this) }
    @get:JvmName("unlockDramaDialog2Lazy")
    val unlockDramaDialog2: UnlockDramaDialog2 by lazy { UnlockDramaDialog2(this) }
    @get:JvmName("unlockDramaDialog3Lazy")
    val unlockDramaDialog3: UnlockDramaDialog3 by lazy { UnlockDramaDialog3(this) }
    /**
     * Each lazy dialog is built with this activity on first access and then reused for the rest of
     * the screen's life.
     */
    val dramaOverDramaDialog: DramaOverDramaDialog by lazy { DramaOverDramaDialog(this) }
    val upLevelDramaDialog: UpLevelDramaDialog by lazy { UpLevelDramaDialog(this) }
    /**
     * The provider object serves as the lazy initializer, so the runnable is made once, on first
     * read.
     */
    val upLevelDramaDialogRunnable: Runnable by lazy(UpLevelDramaDialogRunnableProvider(this))

    /**
     * Serves the loading auto-hide; removeCallbacksAndMessages(null) drops every pending post on
     * it, so any other work posted here would also be cancelled by the next showLoadingAutoHide or
     * by onDestroy.
     */
    val loadingV2DialogNoADHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until the first showLoading creates it, and is reused after that; hideLoading
     * tolerates the null.
     */
    private var loadingDialog: LoadingV2Dialog? = null

    var lastUnlockDramaDialogShowTrack50Data: DramaTrackReporter.TrackData? = null
    var lastUnlockDramaDialog2ShowTrack50Data: DramaTrackReporter.TrackData? = null
    var isWithdrawGuideTest3CurrentEpisode: DramaItem2.Episode? = null
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: UserProfile2? = null
    var lastLockMovieTicketBalanceBean: UserProfile2? = null
    var whenCanUserMovieTicketGotoWithdrawPage: Boolean = false

    /**
     * One callback instance is shared by whichever player fragment initView creates.
     */
    private val dramaPlayCallBack = DramaPlayCallBack(this)
    /**
     * Kept as a field so that initView registers and onDestroy unregisters the same object, which
     * the unregister call needs.
     */
    private val appStatusListener = AppStatusListener(this)

    override val activity: Activity?
        get() = this

    override fun newBasePresenter(): DramaPlayPresenter = DramaPlayPresenter(this)

    override fun layoutResID(): Int = R.layout.gz_drama_play_activity

    override fun titleBarOptions(): TitleBarOptions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are copied before super.onCreate, so the fields hold the launch values before
        // the base class does any setup.
        readExtras()
        super.onCreate(savedInstanceState)
    }

    /**
     * Each read falls back to the field's current value, so a missing key keeps the default or an
     * injected value; with no extras at all, nothing changes.
     */
    private fun readExtras() {
        val extras = intent.extras ?: return
        dramaId = extras.getString(EXTRA_DRAMA_ID, dramaId)
        from = extras.getInt(EXTRA_FROM, from)
        moduleName = extras.getString(EXTRA_MODULE_NAME, moduleName)
        moduleOrder = extras.getInt(EXTRA_MODULE_ORDER, moduleOrder)
        searchKeywords = extras.getString(EXTRA_SEARCH_KEYWORDS, searchKeywords)
        continueEntrance = extras.getString(EXTRA_CONTINUE_ENTRANCE, continueEntrance)
        dramaSourceType = extras.getInt(EXTRA_DRAMA_SOURCE_TYPE, dramaSourceType)
    }

    override fun initView() {
        dramaBalanceView = findViewById(R.id.drama_balance_view)
        flAni = findViewById(R.id.fl_ani)
        flUseMovieTicket = findViewById(R.id.fl_use_movie_ticket)
        tvFlUseMovieTicketLotteryAndLevelWithdrawUser =
            findViewById(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user)
        ivDramaPlayLockEpisode = findViewById(R.id.iv_drama_play_lock_episode)
        doubleItRedEnvelopeView = findViewById(R.id.double_it_red_envelope_view)
        radarRedPacketsView = findViewById(R.id.radar_red_packets_view)

        // Registered here and unregistered in onDestroy; the @Subscribe methods below run on the
        // main thread.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(appStatusListener)

        // The KS fragment gets no dramaId, because launchWithConfig stores the tube in DataCenter
        // before starting this screen and passes an empty id.
        val fragment: Fragment = if (dramaSourceType == SOURCE_KS) {
            KSDramaPlayFragment().also {
                it.moduleName = moduleName
                it.moduleOrder = moduleOrder
                it.searchKeywords = searchKeywords
                it.continueEntrance = continueEntrance
                // The session id is the prefix followed by the current epoch milliseconds; for
                // example, a time of 5000 ms gives play_5000, so each opening gets its own id.
                it.sessionId = SESSION_PREFIX + System.currentTimeMillis()
                it.dramaPlayCallBack = dramaPlayCallBack
                ksDramaPlayFragment = it
            }
        } else {
            CSJDramaPlayFragment().also {
                it.dramaId = dramaId
                it.moduleName = moduleName
                it.moduleOrder = moduleOrder
                it.searchKeywords = searchKeywords
                it.continueEntrance = continueEntrance
                it.sessionId = SESSION_PREFIX + System.currentTimeMillis()
                it.dramaPlayCallBack = dramaPlayCallBack
                csjDramaPlayFragment = it
            }
        }
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // was saved, at the cost that the change may not survive a state restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_play_container, fragment)
            .commitAllowingStateLoss()

        presenter.queryEarnProgressRedEnvelope()
        presenter.preloadAdIfChanged()
    }

    /**
     * The balance view gets the first claim on Back; when it reports that it handled the press,
     * the screen stays open.
     */
    override fun onBackPressed() {
        if (dramaBalanceView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        AppUtils.unregisterAppStatusChangedListener(appStatusListener)
        // Drops any pending auto-hide so that hideLoading is not posted after the screen is gone.
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        flUseMovieTicketHideRunnable?.let { flUseMovieTicket.removeCallbacks(it) }
        // The radar scan runs on a singleton, so it is stopped here explicitly rather than ending
        // with the screen.
        RadarRedPacketsCenter.instance.stopScan()
        // Dismissing a showing dialog before the activity goes away avoids a leaked window.
        hideLoading()
        super.onDestroy()
    }

    // ---- loading cover ----

    fun showLoading(msg: String) {
        // The hint is set on every call, so a second call updates the text of a dialog that is
        // already showing.
        val dialog = loadingDialog ?: LoadingV2Dialog(this).also { loadingDialog = it }
        dialog.setHint(msg)
        // Showing a dialog for a finishing activity fails with a bad window token, and a dialog
        // that is already showing is left as it is.
        if (!isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    fun showLoadingWithAni() {
        showLoading("")
    }

    fun showLoadingAutoHide(msg: String) {
        showLoading(msg)
        // Earlier pending hides are dropped first, so the 3000 ms count restarts; for example,
        // calls at 0 ms and 2000 ms hide the cover at 5000 ms, not at 3000 ms.
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({ hideLoading() }, LOADING_AUTO_HIDE_MS)
    }

    fun hideLoading() {
        // Does nothing if the dialog was never made or is already hidden.
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    // ---- pieces the callbacks reach through the screen ----

    fun getUnlockDramaDialog(): UnlockDramaDialog = unlockDramaDialog

    fun getUnlockDramaDialog2(): UnlockDramaDialog2 = unlockDramaDialog2

    fun getUnlockDramaDialog3(): UnlockDramaDialog3 = unlockDramaDialog3

    /**
     * Both scan controls act on the RadarRedPacketsCenter singleton, not on an object owned by
     * this screen.
     */
    fun resumeScanRedPacked() {
        RadarRedPacketsCenter.instance.resumeScanLater()
    }

    fun pauseScanRedPacked() {
        RadarRedPacketsCenter.instance.pauseScan()
    }

    /** The unlock of [episode] failed or was given up: tell the player it stays locked. */
    fun dramaRewardArrivedFail(episode: DramaItem2.Episode?) {
        // Only the KS fragment needs the episode, so it is told only when one is given; the CSJ
        // fragment is reset to its last locked index either way.
        if (episode != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        }
        csjDramaPlayFragment?.setLastLockDramaIndex()
    }

    /** [episode] is unlocked: the player plays it. */
    fun dramaRewardArrived(episode: DramaItem2.Episode, balance: UserProfile2?) {
        // Both fragments are called because only one is non-null; the episode and the balance pass
        // through unchanged.
        csjDramaPlayFragment?.dramaRewardArrived(episode, balance)
        ksDramaPlayFragment?.dramaRewardArrived(episode, balance)
    }

    /** Whether the withdraw guide of test group 8 takes over after an unlock (it shows the level-up dialog). */
    fun withdrawGuideTest8ShowGuide(): Boolean {
        // Reading upLevelDramaDialog builds the dialog if it was never used, so this check can
        // also create it; the answer is only whether it is showing now.
        if (upLevelDramaDialog.isShowing) {
            return true
        }
        return false
    }

    fun watchVideoUnlock(activity: DramaPlayActivity, episode: DramaItem2.Episode) {
        // Forwards to CanNotUserMovieTicketInnerLambda and passes the activity argument on as
        // given, not this.
        CanNotUserMovieTicketInnerLambda.watchVideoUnlock(activity, episode)
    }

    fun watchVideoUnlock1102(activity: DramaPlayActivity, episode: DramaItem2.Episode, addBalance: String?) {
        CanNotUserMovieTicketInnerLambda.watchVideoUnlock1102(activity, episode, addBalance)
    }

    fun watchKpUnlock(activity: DramaPlayActivity, ecpm: Double, episode: DramaItem2.Episode, addBalanceHalf: String?) {
        UnlockDramaGuideTest5Callback.watchKPUnlock(activity, ecpm, episode, addBalanceHalf)
    }

    /** Picks the unlock-success dialog of the user's operate mode and hands it to [block], which fills and shows it. */
    fun successMovieTicketDramaDialog(block: (BaseAnimationDialog) -> Unit) {
        // getOperateMode answers through a callback, so block may run after this function returns.
        // Modes 2, 3, 5 and 6 get their own dialog, and any other mode, for example 1 or 4, gets
        // SuccessMovieTicketDramaDialog1.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            val dialog: BaseAnimationDialog = when (mode) {
                2 -> SuccessMovieTicketDramaDialog2(this)
                3 -> SuccessMovieTicketDramaDialog3(this)
                5 -> SuccessMovieTicketDramaDialog5(this)
                6 -> SuccessMovieTicketDramaDialog6(this)
                else -> SuccessMovieTicketDramaDialog1(this)
            }
            block(dialog)
        }
    }

    // ---- DramaPlayView: what the presenter hands back ----

    override fun showAOnPause(adId: String) {
        CPOnSPage.launch(this, adId, null)
    }

    override fun applyProgressRedpackBean(bean: ProgressRedpackBean) {
        // All nine listeners are attached before start(bean), so the view's first callbacks
        // already find them; each call replaces the previous set with new instances bound to this
        // screen and, for the watch request, to this bean.
        doubleItRedEnvelopeView.showListener = PopupNameTrackCallback(this)
        doubleItRedEnvelopeView.closeListener = PopupClickTrackCallback(this)
        doubleItRedEnvelopeView.giveUpListener = PopupClickTrackCallbackAlt(this)
        doubleItRedEnvelopeView.watchVideoListener = PopupClickTrackCallbackAlt2(this)
        doubleItRedEnvelopeView.showCallback = ApplyProgressRedpackBean7(this)
        doubleItRedEnvelopeView.dismissCallback = ApplyProgressRedpackBean8(this)
        doubleItRedEnvelopeView.videoDoneCallback = ApplyProgressRedpackBean9(this)
        doubleItRedEnvelopeView.videoRequestCallback = ProgressRedpackWatchCallback(this, bean)
        doubleItRedEnvelopeView.videoResultCallback = FloatingRedpacketTrackCallback(this)
        doubleItRedEnvelopeView.start(bean)
    }

    override fun applyRadarRedpackBean(bean: RadarRedpackBean) {
        // Inside with(radarRedPacketsView), this refers to the view, so the activity is captured
        // first to build the listeners.
        val activity = this
        with(radarRedPacketsView) {
            setOnFanliDataListener(ApplyRadarRedpackBean1(activity))
            setFanliClickListener(ApplyRadarRedpackBeanCallback3(activity))
            setOnWatchVideoRequest(ApplyRadarRedpackBeanCallback4(activity, bean))
            setOnCardListener(ApplyRadarRedpackBeanCallback18(activity))
            setOnStartListener(ApplyRadarRedpackBeanCallback9(activity))
            setOnCloseListener(ApplyRadarRedpackBean10(activity))
            setOnFinishListener(ApplyRadarRedpackBean11(activity))
            setOnCoinAddedListener(ApplyRadarRedpackBeanCallback5(activity))
            setOnAddBalanceListener(ApplyRadarRedpackBeanCallback6(activity))
            setOnCoinsListener(ApplyRadarRedpackBeanCallback7(activity))
            setOnTipListener(ApplyRadarRedpackBeanCallback8(activity))
            setOnWatchResultListener(ApplyRadarRedpackBean12(activity))
            setOnDoubleListener(ApplyRadarRedpackBean13(activity))
            setOnBalanceListener(ApplyRadarRedpackBean14(activity))
            setOnVideoStartListener(ApplyRadarRedpackBean15(activity))
            setOnVideoEndListener(ApplyRadarRedpackBean16(activity))
            setOnVideoResultListener(ApplyRadarRedpackBeanCallback17(activity))
            // start(bean) comes last, after every listener is set.
            start(bean)
        }
    }

    override fun receiveAward1Success(episodeIndex: Int, awardBean: AwardBean) {
        // The dialog gets a new profile whose membership is the drama on screen, which stays null
        // until the player fragment loads one.
        val balance = UserProfile2().apply { membership = dramaItem }
        successMovieTicketDramaDialog(ReceiveAward1SuccessAction(balance, this))
    }

    override fun addMovieTicketError(msg: String, index: Int, episode: DramaItem2.Episode?) {
        // On failure, the cover is removed, the message is toasted, and the player keeps the
        // episode locked.
        hideLoading()
        ToastUtils.showShort(msg)
        dramaRewardArrivedFail(episode)
    }

    override fun addMovieTicketSuccess(user: UserProfile2, index: Int, episode: DramaItem2.Episode) {
        hideLoading()
        // The player unlocks the episode before the success dialog appears.
        dramaRewardArrived(episode, user)
        // The dialog callback reports a from and a to value; these start a second operate-mode
        // lookup that hands them to MovieTicketCodeCallback.
        successMovieTicketDramaDialog(DialogShownCallback(user, "", this, episode) { from, to ->
            OperateModeUtil.getInstance().getOperateMode(MovieTicketCodeCallback(user, this, episode, from, to))
        })
    }

    // ---- events ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingEvent(event: LoadingEvent) {
        // A code of -1 hides the cover and toasts the message only if it is non-empty; any other
        // code shows the cover with the message as its hint.
        if (event.code == -1) {
            hideLoading()
            if (event.message.isNotEmpty()) {
                ToastUtils.showShort(event.message)
            }
        } else {
            showLoading(event.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFloatWindowEvent(event: FloatWindowEvent) {
        // A float-window event is relayed as MovieTicketEvent(0) to the bus's other subscribers.
        EventBus.getDefault().post(MovieTicketEvent(0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayActivityEvent(event: PlayActivityEvent) {
        dramaBalanceView.refresh()
    }

    /** What the player fragments call back: the screen's [DramaPlayCallBack] implements it. */
    interface DramaPlayListener {
        fun onPlayStarted()
        fun onPlayPaused()
        fun onUnlockRequested(episode: DramaItem2.Episode)
        fun onPlayResumed()
        fun onRewardCountChanged(count: Int)
        fun closeOnClick()
        fun onProgressChanged(progress: Int)
        fun onVideoStatusChanged(status: Int)
        fun onDramaFinished()
        fun onMovieTicketUsed(episode: DramaItem2.Episode)
        fun onDramaItemChanged(item: DramaItem2)
        fun onEpisodeChanged(index: Int)
        fun onDramaLoaded(item: DramaItem2)
    }

    companion object {
        const val EXTRA_DRAMA_ID = "DRAMA_ID"
        const val EXTRA_FROM = "FROM"
        const val EXTRA_MODULE_NAME = "MODULE_NAME"
        const val EXTRA_MODULE_ORDER = "MODULE_ORDER"
        const val EXTRA_SEARCH_KEYWORDS = "SEARCH_KEYWORDS"
        const val EXTRA_CONTINUE_ENTRANCE = "CONTINUE_ENTRANCE"
        const val EXTRA_DRAMA_SOURCE_TYPE = "DRAMA_SOURCE_TYPE"

        /** Drama source types, as DramaItem2.dramaSourceType. */
        const val SOURCE_CSJ = 1
        /**
         * initView checks only for SOURCE_KS; every other value, SOURCE_CSJ or not, gets the CSJ
         * player.
         */
        const val SOURCE_KS = 2

        private const val SESSION_PREFIX = "play_"
        /**
         * How long showLoadingAutoHide keeps the cover up before hiding it.
         */
        private const val LOADING_AUTO_HIDE_MS = 3000L

        /** Opens the player on a catalogue drama; [samePage]/[samePageIndex] name the list and place it was opened from. */
        @JvmStatic
        fun launchDrama(dramaId: String, samePage: String, samePageIndex: Int, searchKey: String, context: Context) {
            // Always a CSJ launch; EXTRA_FROM and EXTRA_CONTINUE_ENTRANCE are not put, so the
            // screen keeps 0 and the empty string for them.
            context.startActivity(intentOf(context, dramaId, samePage, samePageIndex, searchKey, SOURCE_CSJ))
        }

        @JvmStatic
        fun start(dramaId: String, samePage: String, samePageIndex: Int, searchKey: String, context: Context) {
            // Same launch as launchDrama, with the same arguments in the same order.
            launchDrama(dramaId, samePage, samePageIndex, searchKey, context)
        }

        /** Opens the KS player on the tube the KS home page handed over. */
        @JvmStatic
        fun launchWithConfig(context: Context, config: TubeInfo) {
            // The config goes into DataCenter before the screen starts, since the intent carries
            // only an empty drama id and SOURCE_KS.
            DataCenter.getInstance().setConfig(config)
            context.startActivity(intentOf(context, "", "", 0, "", SOURCE_KS))
        }

        private fun intentOf(
            context: Context, dramaId: String, samePage: String, samePageIndex: Int, searchKey: String, sourceType: Int
        ): Intent = Intent(context, DramaPlayActivity::class.java).apply {
            putExtra(EXTRA_DRAMA_ID, dramaId)
            putExtra(EXTRA_MODULE_NAME, samePage)
            putExtra(EXTRA_MODULE_ORDER, samePageIndex)
            putExtra(EXTRA_SEARCH_KEYWORDS, searchKey)
            putExtra(EXTRA_DRAMA_SOURCE_TYPE, sourceType)
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws on Android, so the flag is added only in that case.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        /**
         * Lets Java callers reach the screen's presenter through a static call.
         */
        @JvmStatic
        fun getPresenter(activity: DramaPlayActivity): DramaPlayPresenter = activity.presenter
    }
}

/** The presenter of [activity], for the callbacks that hold the screen. */
fun getPresenterOf(activity: DramaPlayActivity): DramaPlayPresenter = activity.presenter
