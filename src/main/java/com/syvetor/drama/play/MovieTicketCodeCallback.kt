/*
 * Routes a movie-ticket result code to one of three outcomes. Codes 4 and 5 go to DataCenter's
 * max-withdraw lookup, which continues in MovieTicketWithdrawInfoCallback with the same five
 * constructor values. Any other code leads to one of two actions. One starts the prompt ad with an
 * UnlockPromptCallback. The other runs the balance animation, posts MovieTicketEvent(1) and asks
 * the presenter for the user's movie tickets. Which one runs depends on DataCenter's pageIndex and
 * on the profile's nickName.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.UserProfile2
import unnamed.MovieTicketEvent
import unnamed.StringDecoder

/**
 * MovieTicketCodeCallback
 *
 * 观影券回调
 * 1. code=4或5 → 获取最大提现信息
 * 2. 其他 code 且 isCode1102 或 isCode1104 → 按条件显示广告或播放飞行动画
 * 3. 其他 → 播放飞行动画，请求用户观影券
 */
internal class MovieTicketCodeCallback(
    private val movieTicketBalance: UserProfile2,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode,
    private val ivMoveTickectLocation: IntArray?,
    private val ivRedPocketLocation: IntArray?
) : (Int) -> Unit {

    /** 观影券回调 */
    override fun invoke(code: Int) {
        // Only these two exact codes take the withdraw path; every other integer, including 0 and
        // negatives, falls to else.
        when (code) {
            4, 5 -> {
                // 获取最大提现信息
                DataCenter.getInstance().findCurrentMaxWithdrawInfo(
                    movieTicketBalance,
                    MovieTicketWithdrawInfoCallback(
                        movieTicketBalance,
                        activity,
                        episode,
                        ivMoveTickectLocation,
                        ivRedPocketLocation
                    )
                )
            }
            else -> {
                val pageIndex = DataCenter.getInstance().pageIndex
                // When neither pageIndex check passes, the nickName comparison is skipped and the
                // animation path runs with no further condition.
                if (UserUtil.isCode1102(pageIndex) || UserUtil.isCode1104(pageIndex)) {
                    val userType = movieTicketBalance.nickName
                    if (userType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        // 显示广告
                        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // The episode is recorded on the activity before showPromptAdDefault is
                        // called, in the same order that MovieTicketWithdrawInfoCallback uses for
                        // its ad branch.
                        activity.isWithdrawGuideTest3CurrentEpisode = episode
                        (getPresenterOf(activity) as DramaPlayPresenter).showPromptAdDefault(
                            activity,
                            UnlockPromptCallback(activity, episode, movieTicketBalance)
                        )
                    } else {
                        // 播放飞行动画
                        activity.dramaBalanceView.show(
                            activity.flAni,
                            ivMoveTickectLocation,
                            ivRedPocketLocation,
                            movieTicketBalance
                        )
                        // Posted after the animation starts and before the ticket request, so the
                        // event goes out before requestUserMovieTicket is even called; this branch
                        // does exactly what the outer else below does.
                        EventBus.getDefault().post(MovieTicketEvent(1))
                        (getPresenterOf(activity) as DramaPlayPresenter).requestUserMovieTicket(
                            episode,
                            movieTicketBalance
                        )
                    }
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
            }
        }
    }
}
