/*
 * Runs once the success dialog has been shown. It asks DataCenter for the user's statistics and
 * passes everything it holds, plus the shown dialog, to UserStatisticsCallback, which carries the
 * chain on toward the reward check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BaseAnimationDialog
import unnamed.DramaItem2.Episode
import unnamed.UserProfile2

/**
 * 弹窗显示回调
 */
class DialogShownCallback(
    private val movieTicketBalance: UserProfile2,
    private val key: String,
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
) : Function1<BaseAnimationDialog, Unit> {
    override fun invoke(successMovieTicketDramaDialog: BaseAnimationDialog) {
        // The dialog is only passed along here; nothing is done with it until the statistics
        // arrive.
        DataCenter.instance.requestUserStatisticalData(
            UserStatisticsCallback(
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
