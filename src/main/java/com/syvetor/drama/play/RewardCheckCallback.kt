/*
 * Holds everything the unlock-success dialog needs until the red-pocket check answers. Then it
 * builds a MovieTicketRewardCallback that carries the test-group number and passes it only the
 * boolean.
 */
package com.syvetor.drama.play

import unnamed.BaseAnimationDialog
import unnamed.DramaItem2.Episode
import unnamed.UserInfo3.UserStatistics
import unnamed.UserProfile2

/**
 * The answer of UserUtil.needShowNewUserRedPocket (show the new-user red pocket?, the withdraw-guide test group)
 * handed to [MovieTicketRewardCallback], which fills and shows the unlock-success dialog.
 */
class RewardCheckCallback(
    private val userStatisticalData: UserStatistics,
    private val movieTicketBalance: UserProfile2,
    private val key: String,
    private val successMovieTicketDramaDialog: BaseAnimationDialog,
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
) : (Boolean, Int) -> Unit {
    override fun invoke(showNewUserRedPocket: Boolean, withdrawGuideTest: Int) {
        // The test group goes in second, between the statistics and the balance, which is not this
        // class's constructor order, so keep the two lists in step when editing.
        MovieTicketRewardCallback(
            userStatisticalData, withdrawGuideTest, movieTicketBalance, key, successMovieTicketDramaDialog,
            activity, episode, successMovieTicketDramaDialogRunnable
        ).invoke(showNewUserRedPocket)
    }
}
