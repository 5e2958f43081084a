/*
 * Sets up the two unlock guide dialogs on the play activity once two ecpm values arrive, then
 * starts the ad-config fetch that drives them. invoke reports a show event and copies the ecpm
 * values into both dialogs. On 1102 or 1104 pages it uses the parsed balance strings instead. It
 * then installs three runnables. The dialogs share these runnables, but dialog2's double action is
 * dialog3's open action and the other way round, while close is the same for both. The companion's
 * watchKPUnlock requests a ticket, and the close path reaches it on the first episode.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.DramaTrackReporter
import unnamed.MmkvPrefs
import unnamed.StringDecoder

/**
 * Invoked with two ecpm values, p1 and p2. Only p1 is later passed on, by the open and close
 * paths, as the ecpm for watchKPUnlock.
 */
class UnlockDramaGuideTest5Callback(
    private val activity: DramaPlayActivity,
    private val addBalance: String?,
    private val addBalanceHalf: String?,
    private val unLockEpisode: DramaItem2.Episode
) : Function2<Double, Double, Unit> {
    override fun invoke(p1: Double, p2: Double) {
        val trackData = DramaTrackReporter.TrackData()
        val dramaIndex = DataCenter.instance.dramaIndexByCache
        val addTicketTimes =
            dramaIndex?.userStatisticalData?.totalAddTicketTimes
        trackData.dramaItem = activity.dramaItem
        trackData.moduleName = activity.moduleName
        trackData.moduleOrder = activity.moduleOrder
        trackData.searchKeywords = activity.searchKeywords
        trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        trackData.extraText = ""
        trackData.flag = false
        // When the statistics are cached this is totalAddTicketTimes plus one, so 3 earlier adds
        // give 4. When nothing is cached it is 2.
        trackData.sourceValue = (addTicketTimes ?: 1) + 1
        // Kept on the activity so that doubleRunnable can later build the follow-up track51 event
        // from the same data.
        activity.lastUnlockDramaDialog2ShowTrack50Data = trackData
        DramaTrackReporter.reportTrack50(trackData)
        // Both dialogs get these defaults first. The balance branch below may overwrite them.
        activity.unlockDramaDialog2.kpEcpm = p1
        activity.unlockDramaDialog2.jlEcpm = p2
        activity.unlockDramaDialog3.kpEcpm = p1
        activity.unlockDramaDialog3.jlEcpm = p2
        val pageIndex = DataCenter.instance.pageIndex
        if (addBalance != null) {
            val addBalanceHalfLocal = addBalanceHalf
            val addBalanceLocal = addBalance
            if (UserUtil.isCode1102(pageIndex)) {
                activity.unlockDramaDialog2.addBalance = addBalanceLocal
                activity.unlockDramaDialog2.addBalanceHalf = addBalanceHalfLocal
                if (addBalanceHalfLocal != null) {
                    activity.unlockDramaDialog2.kpEcpm = addBalanceHalfLocal.toDouble()
                }
                activity.unlockDramaDialog2.jlEcpm = addBalanceLocal.toDouble()
            } else if (UserUtil.isCode1104(pageIndex)) {
                activity.unlockDramaDialog3.addBalance = addBalanceLocal
                activity.unlockDramaDialog3.addBalanceHalf = addBalanceHalfLocal
                if (addBalanceHalfLocal != null) {
                    activity.unlockDramaDialog3.kpEcpm = addBalanceHalfLocal.toDouble()
                }
                activity.unlockDramaDialog3.jlEcpm = addBalanceLocal.toDouble()
            }
        }
        val doubleRunnable = Runnable {
            // The stored show data is reported as track51 at most once, because it is cleared
            // afterwards and a repeated click finds null.
            val trackData1 = activity.lastUnlockDramaDialog2ShowTrack50Data
            if (trackData1 != null) {
                val trackData2 = DramaTrackReporter.ExtendedTrackData(trackData1)
                trackData2.label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaTrackReporter.reportTrack51(trackData2)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // This reads the page again at click time, whereas openRunnable uses the pageIndex
            // captured when invoke ran.
            val pageIndex = DataCenter.instance.pageIndex
            if (UserUtil.isCode1102(pageIndex) || UserUtil.isCode1104(pageIndex)) {
                CanNotUserMovieTicketInnerLambda.watchVideoUnlock1102(activity, unLockEpisode, addBalance)
            } else {
                CanNotUserMovieTicketInnerLambda.watchVideoUnlock(activity, unLockEpisode)
            }
        }
        activity.unlockDramaDialog2.doubleRunnable = doubleRunnable
        activity.unlockDramaDialog3.openRunnable = doubleRunnable
        // The same BooleanRef goes to WatchKpUnlockRunnableCallback and UnlockGuideCallback, so
        // both see one shared flag.
        val watchKPUnlockTailTmp = Ref.BooleanRef()
        val openRunnable = Runnable {
            DataCenter.instance.getFastAdConfig(
                WatchKpUnlockRunnableCallback(
                    watchKPUnlockTailTmp,
                    activity,
                    pageIndex,
                    addBalance,
                    unLockEpisode,
                    p1,
                    addBalanceHalf
                )
            )
        }
        activity.unlockDramaDialog2.openRunnable = openRunnable
        activity.unlockDramaDialog3.doubleRunnable = openRunnable
        val closeRunnable = Runnable {
            // Any episode other than the first, including a null index, refreshes user statistics
            // and lets CloseRunnableCallback decide.
            if (unLockEpisode.episodeIndex != 1) {
                DataCenter.instance.requestUserStatisticalData(CloseRunnableCallback(activity, unLockEpisode))
            } else {
                val dramaIndex = DataCenter.instance.dramaIndexByCache
                val addTicketTimes =
                    dramaIndex?.userStatisticalData?.totalAddTicketTimes ?: 0
                // On the first episode, a user with no recorded ticket adds, or with no cached
                // statistics, goes straight to the splash unlock using p1. Any other user leaves
                // the screen.
                if (addTicketTimes == 0) {
                    watchKPUnlock(activity,p1,unLockEpisode,addBalanceHalf)
                } else {
                    activity.onBackPressed()
                }
            }
        }
        activity.unlockDramaDialog2.closeRunnable = closeRunnable
        activity.unlockDramaDialog3.closeRunnable = closeRunnable
        // This only starts the config fetch. The runnables above run later, when a dialog button
        // fires them.
        DataCenter.instance.getFastAdConfig(UnlockGuideCallback(watchKPUnlockTailTmp, activity, unLockEpisode))
    }
    companion object {
        fun watchKPUnlock(
            activity: DramaPlayActivity,
            ecpm: Double,
            episode: DramaItem2.Episode,
            addBalanceHalf: String?,
        ) {
            // Without a dramaItem the method returns before the counter or the loading view
            // change.
            val dramaItem = activity.dramaItem ?: return
            // The texts built below are not used afterwards
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val ecpmPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val ecpmInfix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val adSourceType = AInfoAdSourceType.SPLASH
            val ecpmText = ecpmPrefix + ecpm + ecpmInfix + adSourceType + ""
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The counter goes up on every call that has a dramaItem, before any request is made.
            MmkvPrefs.incrementCounter()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefsText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + MmkvPrefs.getRecordCount()
            activity.showLoading("")
            val pageIndex = DataCenter.instance.pageIndex
            // On 1102 or 1104 pages the ticket is requested with addBalanceHalf whatever the ecpm,
            // even when it is 0. episodeIndex!! throws if the index is null.
            if (UserUtil.isCode1102(pageIndex) || UserUtil.isCode1104(pageIndex)) {
                activity.presenter.addMovieTicket1103(
                    dramaItem,
                    dramaItem.heatType,
                    episode.episodeIndex!!,
                    addBalanceHalf,
                    ecpm.toString(),
                    adSourceType.type,
                    CanNotUserMovieTicketCallback2Inner1(activity)
                )
            } else {
                // A positive ecpm is sent as text, so 12.5 becomes "12.5". Zero or a negative
                // value makes the code fetch a minimum ecpm first through WatchKpUnlockCallback.
                if (ecpm > 0) {
                    activity.presenter.addMovieTicket(
                        dramaItem,
                        dramaItem.heatType,
                        episode.episodeIndex!!,
                        ecpm.toString(),
                        adSourceType.type,
                        CanNotUserMovieTicketCallback2Inner1(activity)
                    )
                } else {
                    DataCenter.instance.requestMinEcpm(WatchKpUnlockCallback(activity, dramaItem, episode))
                }
            }
        }
    }
}
