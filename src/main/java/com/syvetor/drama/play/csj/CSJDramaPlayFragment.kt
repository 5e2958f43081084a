/*
 * Runs a short-drama player screen. When the fragment is first shown it asks its presenter for the
 * drama detail of dramaId, fills the title, episode and status labels, and places the player
 * fragment the presenter returns into fl_container. A DramaDetailListener built for each item
 * handles player callbacks: it times playback, seeks to the stored watch position on the first
 * play, writes watch records, reports analytics and decides which episodes stay locked. Watched
 * time builds up in cumulativeViewsMiss, measured from startPlayTimeByRecord, and is saved through
 * MmkvPrefs when the app goes to background or the view is destroyed. pauseVideo and resumeVideo
 * do nothing until requestDramaDetailResultDpWidget has set gzDPWidget.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DebugFlags
import unnamed.DownloadLogWriter
import unnamed.DramaDetailListener
import unnamed.DramaDetailView
import unnamed.DramaItem2
import unnamed.DramaPlayContract
import unnamed.DramaTrackReporter
import unnamed.DimenUtils
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.MmkvPrefs
import unnamed.MovieTicketEvent
import unnamed.StringDecoder
import unnamed.TextTruncator
import unnamed.UserProfile2

@Route(path = "/Drama/CSJDramaPlayFragment")
@SuppressLint("UseRequireInsteadOfGet")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(), DramaPlayContract {
    /**
     * Each view lookup runs view?.findViewById once, on first access, and lazy keeps that result,
     * so a first access made while view is null stays null.
     */
    private val dramaTitle by lazy {
        view?.findViewById<TextView>(R.id.drama_title)
    }
    private val dramaEpisode by lazy {
        view?.findViewById<TextView>(R.id.drama_episode)
    }
    private val dramaEpisodeDesc by lazy {
        view?.findViewById<TextView>(R.id.drama_episode_desc)
    }
    private val dramaStatus by lazy {
        view?.findViewById<TextView>(R.id.drama_status)
    }
    /**
     * Only one of flBottom and flBottom2 is made visible, chosen by the code returned from
     * needShowNewUserRedPocket in onViewCreated.
     */
    private val flBottom by lazy {
        view?.findViewById<ViewGroup>(R.id.fl_bottom)
    }
    private val selectEpisode by lazy {
        view?.findViewById<TextView>(R.id.select_episode)
    }

    private val flBottom2 by lazy {
        view?.findViewById<ViewGroup>(R.id.fl_bottom2)
    }
    private val dramaEpisodeTitle by lazy {
        view?.findViewById<TextView>(R.id.drama_episode_title)
    }
    private val dramaEpisodeTotal by lazy {
        view?.findViewById<TextView>(R.id.drama_episode_total)
    }

    private val selectEpisode2 by lazy {
        view?.findViewById<TextView>(R.id.select_episode2)
    }
    private val dramaEpisodeMoreMoney by lazy {
        view?.findViewById<TextView>(R.id.drama_episode_more_money)
    }
    val ivArrow by lazy {
        view?.findViewById<ImageView>(R.id.iv_arrow)
    }
    val topDramaEpisode by lazy {
        view?.findViewById<TextView>(R.id.top_drama_episode)
    }

    /**
     * Pending messages on this handler are cleared only in resumeVideo, through
     * removeCallbacksAndMessages(null).
     */
    private val videoStatusChangeHandler: Handler by lazy {
        VideoStatusChangeHandler()
    }

    /**
     * Set to elapsedRealtime on each play or continue; onDPVideoPause subtracts the time since
     * then from currentViewFinishEpisode.
     */
    private var startPlayTime: Long = 0

    private var endPlayTime = 0L
    /**
     * When true, onDPVideoPlay pauses playback right after it starts.
     */
    private var needPauseVideo = false

    /**
     * Seek to the recorded play position only on the first play.
     */
    private var needAutoJumpCumulativeViewsMiss = true

    /**
     * Episodes in this list are never blocked by isNeedBlock, whatever item.isEpisodeLocked says.
     */
    internal val hasUnLockList: MutableList<DramaItem2.Episode?> = ArrayList()

    /**
     * dp62 becomes the top margin of ivArrow and topDramaEpisode when the operate mode is 5.
     */
    val dp16 = DimenUtils.dimenPx(R.dimen.gz_dp_16)
    val dp62 = DimenUtils.dimenPx(R.dimen.gz_dp_62)

    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder: Int = 0
    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId: String = ""
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName: String = ""
    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords: String = ""
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance: String = ""
    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)
    }

    /**
     * Kept by showAdIfNeeded, then invoked once and cleared in dramaRewardArrived.
     */
    private var showAdIfNeededCallback: DramaDetailListener.RewardCallback? = null

    /**
     * Becomes dramaItem.localTag unless DataCenter has a last watched drama.
     */
    var sessionId: String = ""

    override fun layoutResID(): Int = R.layout.gz_drama_play_csj_fragment

    /**
     * Set by the host screen; every call through it is null-safe, so a missing host silently drops
     * these events.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayListener? = null

    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    private var dramaItem: DramaItem2? = null

    /**
     * Remaining delay in ms before viewDramaFinishRunnable should run. Each pause subtracts the
     * time played since startPlayTime; for example 10000 ms paused after 4000 ms of play leaves
     * 6000, which onDPVideoContinue posts again as the new delay.
     */
    internal var currentViewFinishEpisode: Long? = null
    internal var viewDramaFinishRunnable: Runnable? = null

    /**
     * Base time for adding elapsed play time to cumulativeViewsMiss.
     */
    private var startPlayTimeByRecord = 0L

    /**
     * Play position in ms that MmkvPrefs stores per drama; the first play later reads it back and
     * seeks to 3000 ms before it.
     */
    internal var cumulativeViewsMiss = 0L

    /**
     * passivePause marks this pause as driven by the fragment, so onDPVideoPause reports
     * trackPlayPause only for it.
     */
    private fun pauseVideo() {
        gzDPWidget?.let {
            passivePause = true
            needPauseVideo = false
            it.fragment?.onPause()
            gzDPWidget?.fragment?.setUserVisibleHint(false)
        }
        needPauseVideo = true
    }

    /**
     * Drops queued handler messages first. passiveResume then makes onDPVideoContinue report
     * trackPlayResume for this resume.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        gzDPWidget?.let {
            passiveResume = true
            it.fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
        needPauseVideo = false
    }

    private var passivePause = false
    private var passiveResume = false

    /**
     * Skipped once detached. The player index moves to the rewarded episode before playback
     * resumes.
     */
    fun dramaRewardArrived(episode: DramaItem2.Episode, profile: UserProfile2?) {
        if (isDetached) return
        gzDPWidget?.currentDramaIndex = episode.episodeIndex
        // The callback fires only once because it is cleared afterwards; a second arrival only
        // resumes the player. The balance report uses the profile's membership when a profile is
        // given, otherwise the loaded dramaItem.
        showAdIfNeededCallback?.let {
            if (profile != null){
                DramaTrackReporter.trackMovieTicketBalance(profile.membership, moduleName, moduleOrder, searchKeywords, profile)
            }else{
                DramaTrackReporter.trackMovieTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }
            it.onDramaRewardArrived()
            showAdIfNeededCallback = null
        }
        // Resumes without setting passiveResume, so no resume is tracked for a reward.
        gzDPWidget?.let {
            it.fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
    }

    internal var gzDPWidget: DramaDetailView? = null


    /**
     * Logs, then starts the detail request; its result comes back through
     * requestDramaDetailResult.
     */
    override fun lazyFetchData() {
        DownloadLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        DownloadLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        presenter.requestDramaDetail(dramaId)
    }

    /**
     * onBackground adds the time since startPlayTimeByRecord and saves the total. onForeground
     * does nothing, so the base time is not reset on return.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        override fun onBackground(activity: Activity?) {
            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            MmkvPrefs.setTimestampFor(dramaItem, cumulativeViewsMiss)
        }
    }

    /**
     * Undoes what onViewCreated registered and destroys the player widget. It saves the final
     * watch position and removes any pending finish runnable so it cannot fire after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.let {
            it.destroy()
        }
        EventBus.getDefault().unregister(this)
        cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        MmkvPrefs.setTimestampFor(dramaItem, cumulativeViewsMiss)
        viewDramaFinishRunnable?.let { MainThreadRunner.removeCallbacks(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Codes 1–3 pick flBottom2, anything else flBottom. post waits for layout so height is
        // measured, and a visible navigation bar shrinks the bar by 16dp; for example a 180 px bar
        // with 16dp = 48 px becomes 132 px.
        UserUtil.needShowNewUserRedPocket { _, i ->
            val viewLead = if (UserUtil.isCode1(i) || UserUtil.isCode2(i) || UserUtil.isCode3(i))
                flBottom2
            else flBottom
            viewLead?.let {
                it.visibility = View.VISIBLE
                it.post {
                    activity?.let { act ->
                        if (BarUtils.isNavBarVisible(act.window)) {
                            it.layoutParams.height =
                                it.height - DimenUtils.dimenPx(R.dimen.gz_dp_16)
                            it.requestLayout()
                        }
                    }
                }

            }
        }

        // Registration lets videoStatusChange receive MovieTicketEvent; onDestroyView unregisters.
        EventBus.getDefault().register(this)

        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // Mode 5 pushes the arrow and top episode label down by dp62 after layout; any other mode
        // runs the lottery and withdraw check instead.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode == 5) {
                val margin = dp62
                ivArrow?.post {
                    val params = ivArrow!!.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = margin
                    ivArrow!!.requestLayout()
                }
                topDramaEpisode?.post {
                    val params = topDramaEpisode!!.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = margin
                    topDramaEpisode!!.requestLayout()
                }
            } else {
                DataCenter.instance.checkLotteryAndLevelWithdraw(CSJDramaPlayFragmentOnViewCreatedLambda3(this))
            }
        }
        ivArrow?.setOnClickListener {
            closeOnClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Both select-episode buttons get their label here; requestDramaDetailResult adds the
        // click handler to the one in use.
        selectEpisode?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Every callback closes over item, so the state it updates belongs to the drama this listener
     * was made for.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem2): DramaDetailListener {
        return object : DramaDetailListener() {
            /**
             * Stops the finish countdown and keeps the remaining delay. Pause tracking happens
             * only when pauseVideo caused the pause.
             */
            override fun onDPVideoPause(map: Map<String, Any>?) {
                super.onDPVideoPause(map)
                if (viewDramaFinishRunnable != null) {
                    MainThreadRunner.removeCallbacks(viewDramaFinishRunnable)
                }
                currentViewFinishEpisode?.let {
                    currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                }
                if (passivePause) {
                    DramaTrackReporter.trackPlayPause(item, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }
                dramaPlayCallBack?.onVideoStatusChanged(item.gzdpDrama.current)
            }

            /**
             * Reads the episode index from map; when that episode exists, keeps the callback for
             * dramaRewardArrived and asks the host to use a movie ticket. A null map, missing key
             * or failed cast leaves the callback unset.
             */
            override fun showAdIfNeeded(
                drama: DramaItem?,
                callback: DramaDetailListener.RewardCallback?,
                map: Map<String, Any>?
            ) {
                if (map != null) {
                    try {
                        item.getEpisode(map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)?.let {
                            showAdIfNeededCallback = callback
                            dramaPlayCallBack?.onMovieTicketUsed(it)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            /**
             * Resets timing for the new episode: cumulativeViewsMiss goes back to 0 and
             * startPlayTimeByRecord to now. callContinueEntrance is set, which stops
             * onDPVideoContinue from reporting a continue-entrance resume afterwards.
             */
            override fun onDPVideoPlay(map: Map<String, Any>?) {
                super.onDPVideoPlay(map)
                if (map != null) {
                    try {
                        item.gzdpDrama.current = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    } catch (e: Exception) {
                    }
                }
                dramaPlayCallBack?.onProgressChanged(item.gzdpDrama.current)
                callContinueEntrance = true
                cumulativeViewsMiss = 0L
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                if (needAutoJumpCumulativeViewsMiss) {
                    val recorded = MmkvPrefs.getTimestampFor(item)
                    // Seeks only when a position above 0 was stored and the user is not in the
                    // test group.
                    if (recorded > 0L && !UserGroupTestManager.instance.isInTestGroup) {
                        gzDPWidget?.let {
                            // Resume 3 seconds before the recorded position
                            val position = recorded - 3000
                            // Passes one less than currentDramaIndex as the seek index. A stored
                            // 45000 ms seeks to 42000 ms, and 42000 becomes the new accumulated
                            // position.
                            it.seekTo(it.currentDramaIndex - 1, position)
                            cumulativeViewsMiss = position
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    // Cleared even when no seek happened, so later plays never seek.
                    needAutoJumpCumulativeViewsMiss = false
                }
                // Clears the finish countdown; the ratio lookup below gets the new episode's
                // index.
                currentViewFinishEpisode = null
                if (viewDramaFinishRunnable != null) {
                    MainThreadRunner.removeCallbacks(viewDramaFinishRunnable)
                }
                startPlayTime = SystemClock.elapsedRealtime()
                val current = item.gzdpDrama.current
                // transientIndex remembers the played episode for onDPPageChange and
                // onDPVideoCompletion; localKey carries continueEntrance into the watch record.
                item.transientIndex = current
                item.localKey = continueEntrance
                item.gzdpDrama?.let { drama ->
                    DataCenter.instance.addWatchRecord(
                        item, drama.id, current, 1, drama.title, drama.coverImage, 1,
                        CSJDramaPlayFragmentOnDPVideoPlayLambda31(this@CSJDramaPlayFragment, item, current),
                        CSJDramaPlayFragmentOnDPVideoPlayLambda32(this@CSJDramaPlayFragment, current)
                    )
                }
                if (map != null) {
                    try {
                        val index = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DataCenter.instance.getViewFinishEpisodeRatio(
                            CSJDramaPlayFragmentOnDPVideoPlayLambda41(this@CSJDramaPlayFragment, index, item, current)
                        )
                    } catch (e: Exception) {
                    }
                }
                // pauseVideo sets needPauseVideo back to true, so it is cleared again right after
                // the call.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

            /**
             * Restarts both base times. The finish countdown resumes: a negative remaining delay
             * runs the runnable at once, any other value reposts it with that delay.
             */
            override fun onDPVideoContinue(map: Map<String, Any>?) {
                super.onDPVideoContinue(map)
                cumulativeViewsMiss = SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                if (viewDramaFinishRunnable != null) {
                    currentViewFinishEpisode?.let {
                        if (it < 0L) {
                            viewDramaFinishRunnable?.run()
                        } else {
                            MainThreadRunner.postDelayed(viewDramaFinishRunnable, it)
                        }
                    }
                }
                if (passiveResume) {
                    DramaTrackReporter.trackPlayResume(item, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }
                // Reports at most one continue-entrance resume, and only if continueEntrance is
                // non-empty and no onDPVideoPlay has run yet.
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaTrackReporter.trackPlayResume(item, moduleName, moduleOrder, searchKeywords)
                    callContinueEntrance = true
                }
                // Clears any leftover flag so a later user pause is not tracked as
                // fragment-driven.
                passivePause = false
                dramaPlayCallBack?.onRewardCountChanged(item.gzdpDrama.current)
            }

            /**
             * Page-change tracking starts only once transientIndex is set, that is after the first
             * play. The episode labels then take the value from map.
             */
            override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
                super.onDPPageChange(position, map)
                if (viewDramaFinishRunnable != null) {
                    MainThreadRunner.removeCallbacks(viewDramaFinishRunnable)
                }
                item.transientIndex?.let {
                    DramaTrackReporter.trackPageChange(item, moduleName, moduleOrder, searchKeywords)
                }
                if (map != null) {
                    try {
                        item.gzdpDrama.current = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        item.transientIndex?.let {
                            DramaNotificationManagement.getInstance().observeDataCenterC()
                        }
                    } catch (e: Exception) {
                    }
                    dramaEpisode?.text = "" + map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                    topDramaEpisode?.text = "" + map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                }
            }

            /**
             * When the finished episode equals the drama's total, the host is told to move on to
             * another drama.
             */
            override fun onDPVideoCompletion(map: Map<String, Any>?) {
                super.onDPVideoCompletion(map)
                if (item.transientIndex == item.gzdpDrama.total) {
                    dramaPlayCallBack?.onDramaItemChanged(item)
                }
            }

            /**
             * With an empty unlock list, item.isEpisodeLocked alone decides.
             */
            override fun isNeedBlock(drama: DramaItem?, index: Int, map: Map<String, Any>?): Boolean {
                for (episode in hasUnLockList) {
                    if (episode?.episodeIndex == index) {
                        return false
                    }
                }
                return item.isEpisodeLocked(index)
            }

            /**
             * The seek target time becomes the accumulated position, counted from now.
             */
            override fun onDPSeekTo(position: Int, time: Long) {
                super.onDPSeekTo(position, time)
                cumulativeViewsMiss = time
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * A null result shows a toast, plus an extra one in debug builds, then backs out of the
     * screen.
     */
    @SuppressLint("")
    override fun requestDramaDetailResult(dramaItem: DramaItem2?) {
        DownloadLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem == null));

        if (dramaItem == null) {
            if (DebugFlags.isDebug())
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }

        dramaPlayCallBack?.onDramaLoaded(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.localKey = dramaItem.localKey
        DownloadLogWriter.writeLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null)
        );

        // Uses the same code test as the bottom bar, so the button that gets the handler is the
        // one on the visible bar. Posting MovieTicketEvent(0) pauses playback through
        // videoStatusChange before the episode dialog opens.
        UserUtil.needShowNewUserRedPocket { _, i ->
            val viewLead = if (UserUtil.isCode1(i) || UserUtil.isCode2(i) || UserUtil.isCode3(i))
                selectEpisode2
            else selectEpisode
            viewLead?.setOnClickListener {
                DramaTrackReporter.trackSelectEpisodeClick(dramaItem, moduleName, moduleOrder, searchKeywords)
                EventBus.getDefault().post(MovieTicketEvent(0))
                activity?.let {
                    SelectEpisodeDialog.create(
                        it, dramaItem, CSJDramaPlayFragmentRequestResultLambda11111(this, dramaItem),
                        CSJDramaPlayFragmentRequestResultLambda11112(this, dramaItem),
                        DramaTrackAction(dramaItem, this)
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        val title = dramaItem.gzdpDrama.title
        // The title is cut to 15 by TextTruncator and reused by every title label.
        val shortTitle = TextTruncator.truncate(title, 15)
        dramaTitle?.text = shortTitle
        // Status 0 and any other status pick different label texts here and in the two
        // episode-count labels below.
        dramaStatus?.text = if (dramaItem.gzdpDrama.status == 0)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        else
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        dramaEpisode?.text = "" + dramaItem.gzdpDrama.current + ""

        topDramaEpisode?.text = "" + dramaItem.gzdpDrama.current + ""

        dramaEpisodeDesc?.text = if (dramaItem.gzdpDrama.status == 0)
            shortTitle + "" + dramaItem.gzdpDrama.total.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        else
            shortTitle + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.total.toString() + ""

        dramaEpisodeTitle?.text = shortTitle
        dramaEpisodeTotal?.text = if (dramaItem.gzdpDrama.status == 0)
            dramaItem.gzdpDrama.total.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.total.toString() + ""

        // The award is total × d, truncated toward zero; for example 80 episodes at 0.25 gives 20,
        // and 7 at 0.3 gives 2.
        DataCenter.instance.getEpisodeBalanceAward { d: Double ->
            dramaEpisodeMoreMoney?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (dramaItem.gzdpDrama.total * d).toInt() + ""
        }

        // Skipped when context is null, so no player widget is created in that case.
        context?.apply {
            presenter.createDramaDetail(this, dramaItem)
        }
        // sessionId is the default tag; a last watched drama's tag replaces it, and the history
        // item is then cleared.
        dramaItem.localTag = sessionId
        DataCenter.instance.getLastWatchedDrama()?.let {
            this.dramaItem?.localTag = it.localTag
            DataCenter.instance.setHistoryItem(null)
        } ?: let {
            this.dramaItem?.localTag = dramaItem.localTag
        }

        // Registered only after localTag is final.
        DataCenter.instance.setCurrentDrama(this.dramaItem)
        DramaNotificationManagement.getInstance().observeGroupTest()
    }


    /**
     * Storing the widget enables pauseVideo and resumeVideo. commitAllowingStateLoss stops the add
     * from throwing when the state is already saved.
     */
    override fun requestDramaDetailResultDpWidget(gzDPWidget: DramaDetailView) {
        this.gzDPWidget = gzDPWidget
        gzDPWidget.fragment?.let {
            childFragmentManager
                .beginTransaction()
                .add(R.id.fl_container, it, "")
                .commitAllowingStateLoss()
        }
        // A tap on the container tells the host the drama is finished.
        view?.findViewById<CsjPlayView>(R.id.fl_container)?.onTapAction = Runnable {
            dramaPlayCallBack?.onDramaFinished()
        }
    }

    /**
     * Set by every onDPVideoPlay and by the continue-entrance report, so that report happens at
     * most once.
     */
    private var callContinueEntrance = false

    /**
     * Runs on the main thread but still reposts through MainThreadRunner.post, so the change runs
     * after the current dispatch. Status 0 pauses; any other status resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: MovieTicketEvent) {
        MainThreadRunner.post {
            if (event.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    /**
     * Moves the player to the last played episode and resumes. Nothing happens when dramaItem, its
     * drama or transientIndex is null.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.gzdpDrama?.let {
            dramaItem?.transientIndex?.also {
                gzDPWidget?.currentDramaIndex = it
                resumeVideo()
            }
        }
    }
}
