/*
 * Receives user statistics and passes them, with the activity, member flag and episode, to the
 * withdraw-guide group check, whose Boolean answer CanNotUserMovieTicketInnerLambda handles.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem2
import unnamed.UserInfo3

internal class CanNotUserMovieTicketOuterLambda(
    private val dramaActivity: DramaPlayActivity,
    private val isMemberUser: Boolean,
    private val unLockEpisode: DramaItem2.Episode
) : (UserInfo3.UserStatistics) -> Unit {

    override fun invoke(userStatistics: UserInfo3.UserStatistics) {
        var userStatisticalData = userStatistics
        UserUtil.isWithdrawGuideTestGroup(CanNotUserMovieTicketInnerLambda(userStatisticalData, dramaActivity, isMemberUser, unLockEpisode))
    }

}
