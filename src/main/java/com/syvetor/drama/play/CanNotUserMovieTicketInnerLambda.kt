/*
 * Decides what happens when a movie ticket cannot be used to unlock an episode, once the
 * withdraw-guide group result arrives as the Boolean passed to invoke. Member users get a track-50
 * report and then the unlock dialog, while other users go through the operate-mode lookup. The
 * companion holds a check of whether a forced ad is due, built from the cached ticket-add count,
 * the stored record count and the fast ad config. It also holds entry points that start the
 * added-balance lookup or the presenter's watch-video unlock requests, showing a loading animation
 * before each request.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MmkvPrefs
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserInfo3

internal class CanNotUserMovieTicketInnerLambda(
    private val userStatisticalData: UserInfo3.UserStatistics,
    private val dramaActivity: DramaPlayActivity,
    private val isMemberUser: Boolean,
    private val unLockEpisode: DramaItem2.Episode
) : (Boolean) -> Unit {

    override fun invoke(inCNYGroup: Boolean) {

        // The popup report is sent only for users in the group who have never added tickets, that
        // is, whose totalAddTicketTimes is exactly 0.
        if (inCNYGroup && userStatisticalData.totalAddTicketTimes == 0) {
            SensorsTracker3.reportPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    dramaActivity.dramaItem
            )
        }

        if (isMemberUser) {
            // 埋点 50
            val trackData = DramaTrackReporter.TrackData().apply {
                this.dramaItem = this@CanNotUserMovieTicketInnerLambda.dramaActivity.dramaItem
                this.moduleName = this@CanNotUserMovieTicketInnerLambda.dramaActivity.moduleName
                this.moduleOrder = this@CanNotUserMovieTicketInnerLambda.dramaActivity.moduleOrder
                this.searchKeywords = this@CanNotUserMovieTicketInnerLambda.dramaActivity.searchKeywords
                this.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The next add count is the cached total plus one, falling back to 1 when any step
                // of the cache chain is null: a cached 3 gives 4, and a missing value gives 2.
                this.sourceValue = (DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes
                        ?: 1) + 1
            }
            // The same track data is kept on the activity, so the activity's other code can read
            // what was reported for this dialog.
            this@CanNotUserMovieTicketInnerLambda.dramaActivity.lastUnlockDramaDialogShowTrack50Data = trackData
            DramaTrackReporter.reportTrack50(trackData)

            // The dialog opens only after the report has been stored and sent, and it receives the
            // current drama, the locked episode and 3 as its last argument.
            dramaActivity.unlockDramaDialog.show(dramaActivity.dramaItem, unLockEpisode, 3)
        } else {
            // Non-members get no report here; the episode and activity go to the operate-mode
            // callback instead.
            OperateModeUtil.getInstance().getOperateMode(
                    CanNotUserMovieTicketOperateModeLambda(dramaActivity, unLockEpisode)
            )
        }
    }

    companion object {

        /**
         * 累计次数达到起始位置后，记录数不小于 起始位置 + 间隔次数 - 1 时返回 true
         */
        fun checkWatchVideo(fastAdConfig: UserInfo3.FastAdConfig?): Boolean {
            // Only a non-null config whose interval is set can produce true; a null config or a
            // null forceViewAdIntervalTimes falls through to false.
            if (fastAdConfig != null) {
                if (fastAdConfig.forceViewAdIntervalTimes == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "" + fastAdConfig.forceViewAdStartRedPacketIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Uses the same next-count rule as the member track report: the cached total,
                    // or 1 if missing, plus one.
                    var addTimes = DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes ?: 1
                    addTimes += 1
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addTimes +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Example: with a start index of 3, an interval of 2 and a cached total of 4,
                    // addTimes is 5, which passes; a recordCount of 4 then meets 3 + 2 - 1 = 4 and
                    // returns true, while a recordCount of 3 returns false.
                    if (addTimes >= fastAdConfig.forceViewAdStartRedPacketIndex) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val recordCount = MmkvPrefs.getRecordCount()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recordCount
                        // The non-null assertion holds because the null interval case was handled
                        // in the outer branch.
                        if (recordCount >= fastAdConfig.forceViewAdStartRedPacketIndex + fastAdConfig.forceViewAdIntervalTimes!! - 1) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            return true
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            }
            return false
        }

        fun unLockDramaGuideTest5(
            activity: DramaPlayActivity,
            episode: DramaItem2.Episode
        ) {
            // Requests the added balance and hands the result, together with the activity and
            // episode, to UnLockDramaGuideTest5Lambda.
            DataCenter.getInstance().getAddBalance(UnLockDramaGuideTest5Lambda(activity, episode))
        }

        fun unLockDramaGuideTest6(
            activity: DramaPlayActivity,
            episode: DramaItem2.Episode
        ) {
            // Makes the same added-balance request and passes the result to the same callback
            // class as unLockDramaGuideTest5.
            DataCenter.getInstance().getAddBalance(UnLockDramaGuideTest5Lambda(activity, episode))
        }

        fun watchVideoUnlock(
            activity: DramaPlayActivity,
            episode: DramaItem2.Episode
        ) {
            // Without a drama item the method returns before the loading animation starts, so no
            // loading state is left showing.
            val dramaItem = activity.dramaItem ?: return
            // The presenter cast throws ClassCastException if the activity's presenter is not a
            // DramaPlayPresenter; WatchVideoUnlockCallback receives the result.
            activity.showLoadingWithAni()
            (activity.presenter as DramaPlayPresenter).watchUnlockMovieSkit(
                dramaItem,
                dramaItem.heatType,
                episode,
                WatchVideoUnlockCallback(activity)
            )
        }

        /**
         * Works like watchVideoUnlock but calls the ad variant, passing unLockScene through even
         * when it is null, and uses WatchVideoUnlock1102Callback.
         */
        fun watchVideoUnlock1102(
            activity: DramaPlayActivity,
            episode: DramaItem2.Episode, unLockScene: String?
        ) {
            val dramaItem = activity.dramaItem ?: return
            activity.showLoadingWithAni()
            (activity.presenter as DramaPlayPresenter).watchUnlockMovieSkitAd(
                unLockScene,
                dramaItem,
                dramaItem.heatType,
                episode,
                WatchVideoUnlock1102Callback(activity)
            )
        }

    }

}
