/*
 * Prepares and shows the movie-ticket success dialog after an award is received. It sets rewarded
 * and vipActive on the shared UserProfile2 from the guide state, the Boolean argument and the
 * withdrawGuideTest code, and it records which code group matched in three BooleanRef holders. The
 * same holders and one SuccessMovieTicketDialogRunnable go to both dialog callbacks. It then posts
 * MovieTicketEvent(0), reports the popup name and shows the dialog, and when the operate mode
 * arrives it reports the popup show and may play the balance animation.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BaseAnimationDialog
import unnamed.DramaTrackReporter
import unnamed.MovieTicketEvent
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserProfile2

class ReceiveAwardCallback(
    private val movieTicketBalance: UserProfile2,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDialog: BaseAnimationDialog,
    private val activity: DramaPlayActivity
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // This is the default, rewarded only when UserUtil.guideState is 2, and the code checks
        // below may override it to false.
        movieTicketBalance.rewarded = UserUtil.guideState == 2

        // BooleanRef holders pass these flags by reference, so the callbacks and the operate-mode
        // lambda read the values set here.
        var isWithdrawGuideTest2 = Ref.BooleanRef()
        var isWithdrawGuideTest4 = Ref.BooleanRef()
        var isWithdrawGuideTest123 = Ref.BooleanRef()

        // The isCode1, isCode2 and isCode3 checks run only when p1 is true.
        if (p1) {
            if (UserUtil.isCode1(withdrawGuideTest) || UserUtil.isCode2(withdrawGuideTest) || UserUtil.isCode3(withdrawGuideTest)) {
                isWithdrawGuideTest123.element = true
            }
            if (UserUtil.isCode2(withdrawGuideTest)) {
                isWithdrawGuideTest2.element = true;
                movieTicketBalance.rewarded = false;
                movieTicketBalance.vipActive = true;
            }
        }
        // This check ignores p1 and runs after the block above, so a match forces rewarded to
        // false and vipActive to true whatever was set earlier.
        if (UserUtil.isCode4(withdrawGuideTest) || UserUtil.isCode9(withdrawGuideTest) || UserUtil.isCode13(withdrawGuideTest) || UserUtil.isCode11(
                withdrawGuideTest
            ) || UserUtil.isCode12(withdrawGuideTest) || UserUtil.isCode10(withdrawGuideTest) || UserUtil.isCode14(
                withdrawGuideTest
            )
        ) {
            isWithdrawGuideTest4.element = true
            movieTicketBalance.rewarded = false;
            movieTicketBalance.vipActive = true;
        }

        successMovieTicketDialog.callback = movieTicketBalance
        val successMovieTicketDramaDialogRunnable = SuccessMovieTicketDialogRunnable(activity, movieTicketBalance)

        // Both callbacks get the same three holder objects and the same runnable instance.
        successMovieTicketDialog.resultCallback = (
            ReceiveResultCallback(
                activity,
                isWithdrawGuideTest2,
                isWithdrawGuideTest4,
                isWithdrawGuideTest123,
                successMovieTicketDramaDialogRunnable,
            )
        )

        successMovieTicketDialog.secondCallback = (
            ReceiveSecondCallback(
                activity,
                isWithdrawGuideTest2,
                isWithdrawGuideTest4,
                isWithdrawGuideTest123,
                successMovieTicketDramaDialogRunnable
            )
        )


        // This is posted before the dialog is shown, while the dismiss and OK callbacks post
        // MovieTicketEvent(1).
        EventBus.getDefault().post(MovieTicketEvent(0))
        DramaTrackReporter.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        successMovieTicketDialog.show()

        // Only one branch runs, checked in order, so mode 5 wins over the flags, and the 1-3 group
        // reports the popup show with no balance animation.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 5) {
                SensorsTracker3.reportPopupShow( //弹框区域埋点
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
                //电影票入账小动画
                activity.dramaBalanceView.show(
                    activity.flAni, null, null,
                    movieTicketBalance
                )
            } else if (isWithdrawGuideTest2.element) {
                SensorsTracker3.reportPopupShow( //弹框区域埋点
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
                //电影票入账小动画
                activity.dramaBalanceView.show(
                    activity.flAni, null, null,
                    movieTicketBalance
                )
            } else if (isWithdrawGuideTest4.element) {
                //电影票入账小动画
                activity.dramaBalanceView.show(
                    activity.flAni, null, null,
                    movieTicketBalance
                )
                // Here the show report comes after the animation, the reverse of the two branches
                // above.
                SensorsTracker3.reportPopupShow( //弹框区域埋点
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }else if (isWithdrawGuideTest123.element) {
                SensorsTracker3.reportPopupShow( //弹框区域埋点
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }
    }
}
