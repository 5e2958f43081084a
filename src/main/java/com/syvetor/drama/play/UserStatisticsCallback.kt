/*
 * Second link of the chain started by DialogShownCallback. Once the statistics arrive, it wraps
 * them, together with the balance bean, key, dialog, activity, episode and runnable, in a
 * RewardCheckCallback and passes that to UserUtil.needShowNewUserRedPocket.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.BaseAnimationDialog
import unnamed.DramaItem2.Episode
import unnamed.UserInfo3.UserStatistics
import unnamed.UserProfile2

/**
 * 用户统计回调
 */
class UserStatisticsCallback(
    private val movieTicketBalance: UserProfile2,
    private val key: String,
    private val successMovieTicketDramaDialog: BaseAnimationDialog,
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
) : Function1<UserStatistics, Unit> {
    override fun invoke(userStatisticalData: UserStatistics) {
        // Every constructor value is passed through unchanged; the statistics object is the only
        // new input added at this step.
        UserUtil.needShowNewUserRedPocket(
            RewardCheckCallback(
                userStatisticalData,
                movieTicketBalance,
                key,
                successMovieTicketDramaDialog,
                activity,
                episode,
                successMovieTicketDramaDialogRunnable
            )
        )
    }
}
