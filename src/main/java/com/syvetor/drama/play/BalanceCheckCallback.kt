/*
 * Picks one of two balance views by the check result, stores it as the container's child and adds
 * it to the container's hierarchy.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View

/**
 * Whether the user is on the lottery-and-level-withdraw version: that version's balance overlay is
 * [DramaBalanceView2], the others get [DramaBalanceView1]; the chosen one becomes [view]'s child.
 */
class BalanceCheckCallback(
    private val view: DramaBalanceView,
    private val context: Context
) : (Boolean, Int) -> Unit {
    override fun invoke(isLotteryAndLevelWithdraw: Boolean, version: Int) {
        val child = if (isLotteryAndLevelWithdraw) DramaBalanceView2(context) else DramaBalanceView1(context)
        // The cast shows both variants are Views; each call adds a new one.
        view.child = child
        view.addView(child as View)
    }
}
