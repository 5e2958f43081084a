/*
 * Chooses the unlock path from DataCenter's pageIndex: code 1102 goes to unLockDramaGuideTest5,
 * and codes 1103, 1104, 12 and 2001 go to unLockDramaGuideTest6. Any other code wires the
 * activity's shared unlock dialog, then asks the presenter for the current ad behind a loading
 * cover.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem2

/**
 * A locked episode and no movie ticket, for a user who is not a member: the withdraw-guide groups get the guide
 * unlock dialog (award amounts), the others the unlock dialog priced by the current ad, whose buttons watch the
 * unlock video, give up, or open the member page.
 */
internal class CanNotUserMovieTicketOperateModeLambda(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : (Int) -> Unit {

    override fun invoke(operateMode: Int) {
        val pageIndex = DataCenter.getInstance().pageIndex
        if (UserUtil.isCode1102(pageIndex)) {
            CanNotUserMovieTicketInnerLambda.unLockDramaGuideTest5(activity, unLockEpisode)
        } else if (UserUtil.isCode1103(pageIndex) || UserUtil.isCode1104(pageIndex)
            || UserUtil.isCode12(pageIndex) || UserUtil.isCode2001(pageIndex)
        ) {
            CanNotUserMovieTicketInnerLambda.unLockDramaGuideTest6(activity, unLockEpisode)
        } else {
            // The activity keeps one lazily made dialog, so each call overwrites its runnables
            // with this episode. They are set before the ad request, so whatever later shows the
            // dialog finds them ready.
            val dialog = activity.getUnlockDramaDialog()
            dialog.openRunnable = Runnable {
                // Open fetches fresh statistics before the group check; close fetches them for the
                // ticket path.
                DataCenter.getInstance().requestUserStatisticalData { statistics ->
                    UserUtil.isWithdrawGuideTestGroup(CanNotUserMovieTicketCallback(statistics, activity, unLockEpisode))
                }
            }
            dialog.closeRunnable = Runnable {
                DataCenter.getInstance().requestUserStatisticalData(TicketStatisticsCallback(activity, unLockEpisode))
            }
            dialog.gotoMemberRunnable = InnerBuyDoneListener(activity, unLockEpisode)
            activity.showLoadingWithAni()
            activity.presenter.withCurrentAd(AdLoadedCallback(activity, unLockEpisode))
        }
    }
}
