/*
 * Wraps the received statistics, the activity and the episode into a MovieTicketStatsCallback, and
 * passes it to UserUtil.isWithdrawGuideTestGroup to act on that group check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem2
import unnamed.UserInfo3

class TicketStatisticsCallback(private val activity: DramaPlayActivity,
                               private val unLockEpisode: DramaItem2.Episode?) : (UserInfo3.UserStatistics) -> Unit {
    override fun invoke(userStatistics: UserInfo3.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(
            MovieTicketStatsCallback(userStatistics, activity, unLockEpisode)
        )
    }
}
