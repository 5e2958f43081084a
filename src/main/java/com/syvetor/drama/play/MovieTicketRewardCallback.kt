/*
 * Configures and shows the movie-ticket success dialog once the reward check reports
 * showOnLoadShow. It first works out whether this counts as a first show and whether the balance
 * animation should play. It then sets the dialog's two callbacks, which share the isFirstShow
 * holder, posts MovieTicketEvent(0), records the popup name and shows the dialog. Afterwards it
 * opens the balance view when needed, reports a popup-show event whose label depends on the case,
 * and finally asks the presenter to check the unlock-success ad.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BaseAnimationDialog
import unnamed.DramaItem2.Episode
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserInfo3.UserStatistics
import unnamed.UserProfile2

class MovieTicketRewardCallback(
    private val userStatisticalData: UserStatistics,
    private val withdrawGuideTest: Int,
    private val movieTicketBalance: UserProfile2,
    private val key: String,
    private val successMovieTicketDramaDialog: BaseAnimationDialog,
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
) : Function1<Boolean, Unit> {
    override fun invoke(
        showOnLoadShow: Boolean
    ) {
        // A Ref.BooleanRef is used instead of a local Boolean, so both callbacks built below
        // receive the same holder object rather than a fixed value.
        val isFirstShow = Ref.BooleanRef()
        // A first show needs all three conditions: at most one ticket added so far (0 or 1 passes,
        // 2 does not), showOnLoadShow true, and withdrawGuideTest passing UserUtil.isCode3.
        if (userStatisticalData.totalAddTicketTimes <= 1
            && showOnLoadShow && UserUtil.isCode3(withdrawGuideTest)
        ) {
            isFirstShow.element = true
            // vipActive is set on the same bean that is later given to the dialog and to the
            // balance view.
            movieTicketBalance.vipActive = true
        }
        val dataCenter = DataCenter.instance
        // The set the key belongs to decides which pageIndex codes count. A version-tag key
        // accepts five codes, a marker key accepts one, and any other key accepts two; every
        // branch also requires the nickName match. For example, a plain key with pageIndex passing
        // isCode1102 plays the animation only if nickName matches.
        val isPlayAnimation = if (dataCenter.containsVersionTag2(key)) {
            val pageIndex = dataCenter.pageIndex
            (UserUtil.isCode5(pageIndex) || UserUtil.isCode7(pageIndex)
                    || UserUtil.isCode9(pageIndex) || UserUtil.isCode10(pageIndex) || UserUtil.isCode12(
                pageIndex
            )
                    ) && movieTicketBalance.nickName == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (dataCenter.containsMarker2(key)) {
            val pageIndex = dataCenter.pageIndex
            UserUtil.isCode2001(pageIndex) && movieTicketBalance.nickName == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val pageIndex = dataCenter.pageIndex
            (UserUtil.isCode1102(pageIndex) || UserUtil.isCode1104(pageIndex)) && movieTicketBalance.nickName == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // The callbacks are assigned before show(), so the dialog has them from the moment it
        // appears.
        successMovieTicketDramaDialog.callback = movieTicketBalance
        // The group match is read once and reused by both callbacks and the popup-name label, so
        // all three see the same answer.
        val isTargetGroup = UserGroupTestManager.getInstance().matchesGroupKey()
        successMovieTicketDramaDialog.resultCallback = (
            AddMovieTicketSuccessGuideCallback(
                activity,
                isTargetGroup,
                isFirstShow,
                episode,
                movieTicketBalance,
                successMovieTicketDramaDialogRunnable
            )
        )
        successMovieTicketDramaDialog.secondCallback = (
            AddMovieTicketSuccessCallback(
                isFirstShow,
                activity,
                isTargetGroup,
                episode,
                movieTicketBalance,
                successMovieTicketDramaDialogRunnable
            )
        )
        EventBus.getDefault().post(MovieTicketEvent(0))
        DramaTrackReporter.trackPopupName(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder,
            activity.searchKeywords,
            if (isTargetGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()
        // The cases are checked in order and only one runs. A first show wins, even when the
        // isPlayAnimation conditions also hold.
        if (isFirstShow.element) {
            activity.dramaBalanceView.show(
                activity.flAni,
                null,
                null,
                movieTicketBalance
            )
            // Each branch reports the popup show with its own decoded label.
            SensorsTracker3.reportPopupShow(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        } else if (isPlayAnimation) {
            if (movieTicketBalance.nickName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.dramaBalanceView.show(
                    activity.flAni, null,
                    null, movieTicketBalance
                )
            }
            SensorsTracker3.reportPopupShow(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        } else {
            SensorsTracker3.reportPopupShow(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }
        // This runs in every case, after the dialog and any balance view have been shown.
        val presenter = DramaPlayActivity.getPresenter(activity)
        presenter.checkShowUnLockSuccessAd()
    }
}
