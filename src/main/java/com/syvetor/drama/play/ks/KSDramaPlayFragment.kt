/*
 * Hosts a short-drama player page from the drama component inside this fragment and connects the
 * page's callbacks to progress reporting, tracking and episode unlocking. lazyFetchData builds the
 * page only when a balance bean exists and puts the page's fragment into fl_container. Page enter,
 * play start and ad requests all go through refreshDramaItem, which loads the DramaItem2 once and
 * afterwards only swaps its current GzKsDrama. Each play start reports progress and then arms a
 * delayed runnable that reports again once a share of the episode has played; pause and resume
 * shrink that delay and post it again. Locked episodes hold the RewardCallback until the host
 * calls dramaRewardArrived or dramaRewardArrivedFail, and EventBus events pause or resume playback
 * between onViewCreated and onDestroyView.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.GzKsDrama
import unnamed.KSDramaPlayPresenter
import unnamed.KsPlayFragmentView
import unnamed.MainThreadRunner
import unnamed.UserProfile2
import unnamed.MovieTicketEvent

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<KSDramaPlayPresenter>(), KsPlayFragmentView {
    /**
     * Null until the first detail request in refreshDramaItem returns; later calls keep the same
     * item and only replace its gzKsDrama.
     */
    private var dramaItem: DramaItem2? = null
    /**
     * Host listener that hears about loaded dramas, progress, episode changes and episodes needing
     * a ticket; every call on it is null-safe, so the fragment also runs without one.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayListener? = null
    private var loadTubeContentPage: GZKsContentPage.ContentPage? = null
    /**
     * Milliseconds still to play before the episode counts as watched; set at play start, reduced
     * on pause, and it can go below zero.
     */
    private var currentViewFinishEpisode: Long? = null
    /**
     * Pending delayed report for the current episode, kept so a new start, a pause or view
     * destruction can cancel it.
     */
    private var viewDramaFinishRunnable: Runnable? = null
    /**
     * elapsedRealtime of the last start report or resume, the base from which a pause measures
     * played time.
     */
    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0
    var sessionId: String = ""

    /**
     * The four Autowired fields are filled from the fragment arguments by the generated syringe
     * class, and each keeps its default when its key is absent.
     */
    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * Set by a play start or by the first tracked resume, so the continue-entrance resume is
     * tracked at most once.
     */
    private var callContinueEntrance : Boolean = false

    /**
     * Callback from the page, held between showAdIfNeeded and dramaRewardArrived.
     */
    private var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null

    override fun layoutResID(): Int = R.layout.gz_drama_play_ks_fragment

    override fun newBasePresenter(): KSDramaPlayPresenter {
        return KSDramaPlayPresenter()
    }

    /**
     * Without a balance bean in DataCenter no page is built, no listeners are attached and nothing
     * is shown.
     */
    override fun lazyFetchData() {
        val balanceBean = DataCenter.getInstance().getBalanceBean()
        if (balanceBean != null) {
            val createContentPage = ComponentManager.getInstance().dramaComponent.createContentPage(
                balanceBean,
                object : GZKsContentPage.PageListener {
                    override fun onPageResume(p0: GzKsDrama?) {
                    }

                    override fun onPagePause(p0: GzKsDrama?) {
                    }

                    override fun onPageLeave(ii: GzKsDrama?) {
                    }

                    // Entering a page loads or updates the drama item, with nothing to run
                    // afterwards.
                    override fun onPageEnter(ii: GzKsDrama?) {
                        refreshDramaItem(ii) { }
                    }
                },
                object : GZKsContentPage.VideoListener {

                    // The host is told only when the finished episode's index equals the episode
                    // last recorded in transientIndex, so a completion from another episode is
                    // ignored.
                    override fun onVideoPlayCompleted(p0: GzKsDrama?) {
                        if (dramaItem != null) {
                            if (dramaItem!!.transientIndex == p0?.detail?.episodeIndex) {
                                dramaPlayCallBack?.onDramaItemChanged(dramaItem!!)
                            }
                        }
                    }

                    // Everything below runs only after the drama item is current, so it can read
                    // dramaItem.
                    override fun onVideoPlayStart(ii: GzKsDrama?) {
                        refreshDramaItem(ii) {
                            if (dramaItem != null && dramaItem!!.transientIndex != null) {
                                val episodeAllWatchDuration= dramaItem!!.transientIndex!!
                                DramaTrackReporter.trackDramaValue(dramaItem, moduleName,moduleOrder, searchKeywords)
                            }
                            //观察B通知
                            DramaNotificationManagement.getInstance().observeDataCenterB()

                            // The runnable armed for the previous episode is cancelled first, so
                            // it cannot report the old episode late.
                            viewDramaFinishRunnable?.let(MainThreadRunner::cancel)
                            callContinueEntrance = true;

                            dramaItem?.localKey = continueEntrance
                            dramaItem?.let { item ->
                                item.gzKsDrama?.let { gzKsDrama ->
                                    gzKsDrama.detail?.run {
                                        dramaPlayCallBack?.onProgressChanged(episodeNum)
                                        // Progress is reported only when the episode differs from
                                        // the last one recorded, so replaying the same episode
                                        // skips it; the first lambda stamps startPlayTime, which a
                                        // pause later uses, and the second tells the host the
                                        // episode changed.
                                        if (item.transientIndex == null || item.transientIndex != episodeNum) {
                                           DataCenter.getInstance().reportWatchProgress(dramaItem!!, tubeId, episodeNum, 1, gzKsDrama.id, "", 2, { startPlayTime = SystemClock.elapsedRealtime() }) {
                                                dramaPlayCallBack?.onEpisodeChanged(episodeNum)
                                            }
                                        }
                                        // Recorded after the comparison above, so the next start
                                        // and the completion check see the episode now playing.
                                        item.transientIndex = episodeNum
                                        DramaTrackReporter.trackPlayStarted(
                                            dramaItem,
                                            moduleName,
                                            moduleOrder,
                                            searchKeywords
                                        )
                                        // The delay is a ratio of the episode length: a ratio of
                                        // 0.8 with durationMs 60000 gives 48000 ms before the
                                        // second report, which passes 2 where the start report
                                        // passed 1.
                                        DataCenter.getInstance()
                                            .getViewFinishEpisodeRatio { viewFinishEpisodeRatio ->
                                                var viewFinishEpisodeTime =
                                                    ((viewFinishEpisodeRatio * gzKsDrama.durationMs)).toLong()
                                                currentViewFinishEpisode = viewFinishEpisodeTime
                                                viewFinishEpisodeTime = viewFinishEpisodeTime / 1000

                                                viewDramaFinishRunnable?.let(MainThreadRunner::cancel)
                                                currentViewFinishEpisode?.let {
                                                    val runnable =
                                                        Runnable {
                                                            DataCenter.getInstance().reportWatchProgress(
                                                                dramaItem!!,
                                                                tubeId, episodeNum,
                                                                2,
                                                                gzKsDrama.id,
                                                                "", 2,
                                                                { endPlayTime = SystemClock.elapsedRealtime() }
                                                            ) { }
                                                        }
                                                    viewDramaFinishRunnable = runnable
                                                    // The delay is the currentViewFinishEpisode value in
                                                    // milliseconds.
                                                    MainThreadRunner.postDelayed(runnable, it)
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }

                    override fun onVideoPlayPaused(ii: GzKsDrama?) {
                        // Stopping the timer keeps the watched report from firing while nothing
                        // plays.
                        viewDramaFinishRunnable?.let(MainThreadRunner::cancel)
                        // keep only the delay still left until the episode counts as watched
                        currentViewFinishEpisode?.let {
                            // For example, 48000 ms needed, play started at 10000 and paused at
                            // 30000 leaves 28000 ms.
                            currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                        }
                    }

                    override fun onVideoPlayResume(ii: GzKsDrama?) {
                        // The resume time becomes the new base for the next pause calculation.
                        startPlayTime = SystemClock.elapsedRealtime()
                        //累计的时间
                        viewDramaFinishRunnable?.let {
                            // A remaining delay below zero means the threshold has already passed,
                            // so the report runs at once and the rest of this method, including
                            // the tracking below, is skipped.
                            currentViewFinishEpisode?.let { ms ->
                                if (ms < 0) {
                                    //立马回调
                                    viewDramaFinishRunnable?.run()
                                    return
                                } else {
                                    //重新添加
                                    MainThreadRunner.postDelayed(it, ms)
                                }
                            }
                        }
                        // A resume is tracked only for launches with a non-empty continue
                        // entrance, and only before any play start has set callContinueEntrance.
                        if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                            DramaTrackReporter.trackPlayResume(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )

                            callContinueEntrance = true
                        }
                    }

                    override fun onVideoPlayError(ii: GzKsDrama?, a: Int, b: Int) {


                    }
                },
                object : GZKsContentPage.InteractListener {
                    // A null drama or a null detail counts as locked.
                    override fun isEpisodeLocked(detail: GzKsDrama?): Boolean  =detail?.detail?.locked?:true

                    override fun showAdIfNeeded(
                        activity: Activity?,
                        detail: GzKsDrama?,
                        callback: GZKsContentPage.InteractListener.RewardCallback?
                    ) {
                        // A null drama is ignored, and the callback never fires.
                        if (detail != null) {
                            refreshDramaItem(detail) {
                                if(dramaItem != null) {
                                    val existEpisode =
                                        dramaItem!!.getEpisode(detail.detail.episodeNum)
                                    // An episode the item already holds as unlocked is granted at
                                    // once, without involving the host.
                                    if (existEpisode != null) {
                                        if (!existEpisode.locked) {
                                            callback?.onRewardArrived()
                                            return@refreshDramaItem
                                        }
                                    }

                                }

                                // Otherwise the callback is held and the host is asked to use a
                                // movie ticket for this episode; the answer comes back through
                                // dramaRewardArrived or dramaRewardArrivedFail.
                                rewardCallback = callback
                                dramaPlayCallBack?.onMovieTicketUsed(
                                    DramaItem2.Episode.createEpisode(
                                        detail.detail.episodeNum,
                                        detail.detail.locked
                                    )
                                )
                            }
                        }
                    }
                })
            loadTubeContentPage = createContentPage
            // createContentPage may return null, in which case nothing is attached;
            // commitAllowingStateLoss lets the swap run even after the state was saved.
            createContentPage?.let {
                childFragmentManager
                    .beginTransaction().replace(R.id.fl_container, it.fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * With no item yet and a drama given, it fetches the detail asynchronously and runs the
     * callback after storing the result; with no item and a null drama, the callback never runs.
     * With an item, it swaps in gzKsDrama, even when that is null, and runs the callback
     * synchronously.
     */
    private fun refreshDramaItem(ii: GzKsDrama?, callback:  () -> Unit) {
        if (dramaItem == null) {
            if (ii != null) {
                //刷新展开剧信息
                DataCenter.getInstance().requestDramaDetailKS(ii) { dramaItem ->
                    run {
                        //拉取更新过的剧item
                        this@KSDramaPlayFragment.dramaItem = dramaItem
                        dramaPlayCallBack?.onDramaLoaded(dramaItem)
                        callback()
                    }
                }
            }
        } else {
            dramaItem?.gzKsDrama = ii
            dramaPlayCallBack?.onDramaLoaded(dramaItem!!)
            callback()
        }
    }

    /**
     * Called by the host once a ticket has been granted; does nothing while the fragment is
     * detached.
     */
    fun dramaRewardArrived(episode: DramaItem2.Episode, balanceBean: UserProfile2?) {
        if (this.isDetached) {
            return
        }
        // Nothing is tracked or reported when no callback is pending.
        rewardCallback?.let { callback ->
            //授予具体权益 通知给C
            if (balanceBean != null) {
                // The balance is tracked from the profile when one is given, otherwise from the
                // drama item.
                DramaTrackReporter.trackMovieTicketBalance(
                    balanceBean.membership,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    balanceBean
                )
            } else {
                DramaTrackReporter.trackMovieTicketBalance(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null
                )
            }
            // Without a loaded drama the reward is not passed on, but rewardCallback is still
            // cleared below.
            if (dramaItem == null || dramaItem!!.gzKsDrama == null) {
                return@let
            }

            dramaItem!!.gzKsDrama?.detail?.run {
                if (dramaItem != null) {
                    val item = dramaItem!!
                    item.transientIndex = this.episodeNum
                    // Makes the episode current and reports progress; the page learns of the
                    // reward only in the first lambda, and the host learns the episode changed in
                    // the second.
                    DataCenter.getInstance().reportWatchProgress(
                        item,
                        tubeId,
                        episodeNum,
                        1,
                        item.gzKsDrama.id,
                        "",
                        2,
                        { callback.onRewardArrived() }
                    ) {
                        dramaPlayCallBack?.onEpisodeChanged(episodeNum)
                    }
                }
            }
        }
        // Cleared in every case after the let block, so a second grant for the same request does
        // nothing.
        rewardCallback = null
    }

    /**
     * Passes 2 to the pending callback's onRewardFail; nothing happens when no callback is held.
     */
    fun dramaRewardArrivedFail(episode: DramaItem2.Episode) {
        rewardCallback?.onRewardFail(2)
    }


    /**
     * Unregisters the subscriber added in onViewCreated, cancels the pending watched report so it
     * cannot run after the view is gone, and releases the component's playback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        viewDramaFinishRunnable?.let(MainThreadRunner::cancel)
        ComponentManager.getInstance().dramaComponent.releasePlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }

    /**
     * 用来监听C的视频播放/暂停
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: MovieTicketEvent) {
        // The event already arrives on the main thread; posting runs the action in a later
        // main-thread message. A status of 0 pauses, and any other value resumes.
        MainThreadRunner.post {
            if (event.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }


    /**
     * Pause and resume both act on the component's shared playback and track with the current
     * drama item, which may be null.
     */
    private fun pauseVideo() {
        ComponentManager.getInstance().dramaComponent.pausePlayback()
        DramaTrackReporter.trackPlayPause(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords
        )
    }

    private fun resumeVideo() {
        ComponentManager.getInstance().dramaComponent.resumePlayback()
        DramaTrackReporter.trackPlayResume(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

}
