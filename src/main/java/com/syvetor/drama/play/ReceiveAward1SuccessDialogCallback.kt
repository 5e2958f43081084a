/*
 * Turns the two-value answer into a one-value call: the test group is baked into a fresh
 * ReceiveAwardCallback along with the balance, dialog and activity, and only the red-pocket flag
 * is passed to it.
 */
package com.syvetor.drama.play

import unnamed.BaseAnimationDialog
import unnamed.UserProfile2

/**
 * The answer of UserUtil.needShowNewUserRedPocket (show the new-user red pocket?, the withdraw-guide test group)
 * after an award: [ReceiveAwardCallback] fills and shows the success dialog for that group.
 */
class ReceiveAward1SuccessDialogCallback(
    private val movieTicketBalance: UserProfile2,
    private val dialog: BaseAnimationDialog,
    private val activity: DramaPlayActivity
) : (Boolean, Int) -> Unit {
    override fun invoke(showNewUserRedPocket: Boolean, withdrawGuideTest: Int) {
        ReceiveAwardCallback(movieTicketBalance, withdrawGuideTest, dialog, activity).invoke(showNewUserRedPocket)
    }
}
