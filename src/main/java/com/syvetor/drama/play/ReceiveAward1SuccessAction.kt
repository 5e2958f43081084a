/*
 * Runs with the dialog shown once reward 1 is claimed, and hands that dialog, the balance bean and
 * the activity to a callback given to UserUtil.needShowNewUserRedPocket.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.BaseAnimationDialog
import unnamed.UserProfile2

/**
 * 领取奖励1成功后
 */
class ReceiveAward1SuccessAction(
    private val movieTicketBalanceBean: UserProfile2,
    private val activity: DramaPlayActivity
) :
    Function1<BaseAnimationDialog, Unit> {
    override fun invoke(dialog: BaseAnimationDialog) {
        UserUtil.needShowNewUserRedPocket(
            callback = ReceiveAward1SuccessDialogCallback(
                movieTicketBalanceBean,
                dialog,
                activity,
            )
        )
    }
}
