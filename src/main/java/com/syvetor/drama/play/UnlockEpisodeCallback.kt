/*
 * Chooses how to unlock an episode once the fast-ad config arrives, which may be null. If
 * checkWatchVideo accepts the config, the reward-video path runs: watchVideoUnlock1102 on pages
 * where isCode1103 holds, otherwise watchVideoUnlock. If it does not, loading is shown, the
 * episode is stored on the activity and the presenter shows an incentive ad whose events go to
 * UnlockAdCallback. The two balances split by path: the video path on 1103 pages gets addBalance,
 * while the ad path gets addBalanceHalf.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.UserInfo3
import unnamed.DramaItem
import unnamed.StringDecoder
import com.syvetor.drama.play.CanNotUserMovieTicketInnerLambda.Companion.checkWatchVideo
import com.syvetor.drama.play.CanNotUserMovieTicketInnerLambda.Companion.watchVideoUnlock
import com.syvetor.drama.play.CanNotUserMovieTicketInnerLambda.Companion.watchVideoUnlock1102

class UnlockEpisodeCallback(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaItem2.Episode,
    private val addBalanceHalf: String?,
    private val addBalance: String?
) : Function1<UserInfo3.FastAdConfig?, Unit> {
    override fun invoke(result: UserInfo3.FastAdConfig?) {
        if (checkWatchVideo(result)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 有可看视频奖励次数
            val pageIndex = DataCenter.getInstance().pageIndex
            if(UserUtil.isCode1103(pageIndex)){
                watchVideoUnlock1102(activity, unlockEpisode,addBalance)
            }
            else{
                watchVideoUnlock(activity, unlockEpisode)
            }
        } else {
            // This loading indicator is hidden by UnlockAdCallback when the ad is shown or fails.
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The episode is recorded on the activity before the ad request starts.
            activity.isWithdrawGuideTest3CurrentEpisode = unlockEpisode
            // 看激励广告解锁
            (activity.presenter as DramaPlayPresenter).showUnLockShowKPA6(
                activity,
                UnlockAdCallback(activity, unlockEpisode, addBalanceHalf)
            )
        }
    }
}
