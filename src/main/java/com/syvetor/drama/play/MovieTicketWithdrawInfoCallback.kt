/*
 * Continues the code 4/5 path of MovieTicketCodeCallback once the max-withdraw lookup returns. A
 * null result leads to one of three actions: the prompt ad, a withdraw guide that keeps the
 * profile on the activity, or the same animate, post and request sequence as the code callback. A
 * non-null result sets the upgrade dialog's two runnables, loads the withdraw info into it and
 * posts its show runnable. It then either opens CPOnSPage, or runs the animation and posts the
 * show runnable twice more.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.UserInfo3
import unnamed.DramaItem
import unnamed.DramaTextConfig
import unnamed.MainThreadRunner
import unnamed.UserProfile2
import unnamed.MovieTicketEvent
import unnamed.StringDecoder

/**
 * MovieTicketWithdrawInfoCallback
 *
 * 功能：获取最大提现信息后的回调
 * 1. 无提现信息 -> 显示广告、提现引导或播放飞行动画
 * 2. 有提现信息 -> 显示升级弹窗
 */
internal class MovieTicketWithdrawInfoCallback(
    private val movieTicketBalance: UserProfile2,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode,
    private val ivMoveTickectLocation: IntArray?,
    private val ivRedPocketLocation: IntArray?
) : (UserInfo3.WithdrawInfo?) -> Unit {

    override fun invoke(withdrawInfo: UserInfo3.WithdrawInfo?) {
        // Branch order matters here. The nickName match is tested first, so
        // withdrawGuideTest8ShowGuide is consulted only for profiles that fail it.
        if (withdrawInfo == null) {
            // 无提现信息
            val userType = movieTicketBalance.nickName

            if (userType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // 显示广告
                activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                activity.isWithdrawGuideTest3CurrentEpisode = episode
                (getPresenterOf(activity) as DramaPlayPresenter).showPromptAdDefault(
                    activity,
                    UnlockPromptCallback(activity, episode, movieTicketBalance)
                )
            } else if (activity.withdrawGuideTest8ShowGuide()) {
                // 显示提现引导
                movieTicketBalance.pendingSync = true
                // The profile is flagged and linked to the episode, then kept in
                // lastLockMovieTicketBalanceBean. Unlike the last branch, no event is posted and
                // no ticket request is made here.
                movieTicketBalance.membershipDetail = episode
                activity.lastLockMovieTicketBalanceBean = movieTicketBalance
                activity.dramaBalanceView.show(
                    activity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    movieTicketBalance
                )
            } else {
                // 播放飞行动画
                activity.dramaBalanceView.show(
                    activity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    movieTicketBalance
                )
                EventBus.getDefault().post(MovieTicketEvent(1))
                (getPresenterOf(activity) as DramaPlayPresenter).requestUserMovieTicket(
                    episode,
                    movieTicketBalance
                )
            }
        } else {
            // 有提现信息：显示升级弹窗
            val upLevelDrama = activity.upLevelDramaDialog
            // Both runnables are set before the dialog is refreshed and its show runnable posted,
            // so they are in place by the time that runnable runs.
            upLevelDrama.closeRunnable = (
                DialogClickCallback(activity, movieTicketBalance, episode)
            )
            upLevelDrama.iSeeRunnable = (
                DialogCloseCallback(activity, episode, movieTicketBalance)
            )
            activity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
            // This first post happens for both nickName outcomes below.
            MainThreadRunner.post(activity.upLevelDramaDialogRunnable)

            val userType = movieTicketBalance.nickName
            if (userType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // 打开 CPOnSPage
                CPOnSPage.launch(
                    activity,
                    DramaTextConfig.getTitle(),
                    ResetGuideCallback(activity)
                )
            } else {
                // 播放飞行动画并显示弹窗
                activity.dramaBalanceView.show(
                    activity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    movieTicketBalance
                )
                // Together with the post above, upLevelDramaDialogRunnable is queued three times
                // on this path: twice at once and once after 800 ms.
                MainThreadRunner.post(activity.upLevelDramaDialogRunnable)
                MainThreadRunner.postDelayed(activity.upLevelDramaDialogRunnable, 800)
            }
        }
    }
}
