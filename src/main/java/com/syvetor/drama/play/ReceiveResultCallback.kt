/*
 * Two click handlers of the same shape that differ only in which operate-mode callback they build:
 * ReceiveAward1SuccessCallback or WithdrawGuideResultCallback. Each click freezes the two icon
 * locations, either of which may be null, into a new callback and hands it to OperateModeUtil,
 * which picks how to go on. The three test-group flags are Ref.BooleanRef boxes, so every callback
 * built here shares the mutable flags the caller holds rather than copies.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref

/**
 * The award-success dialog's main button: by the user's operate mode, [ReceiveAward1SuccessCallback] goes on
 * (withdraw page, resume, or the fly animation of [successMovieTicketDramaDialogRunnable]).
 */
class ReceiveResultCallback(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) {
        // A new callback is built per click, so each operate-mode answer carries that click's
        // locations.
        OperateModeUtil.getInstance().getOperateMode(
            ReceiveAward1SuccessCallback(
                activity, isWithdrawGuideTest2, isWithdrawGuideTest4, isWithdrawGuideTest123,
                successMovieTicketDramaDialogRunnable, ivMoveTickectLocation, ivRedPocketLocation
            )
        )
    }
}

/** The award-success dialog's second button: the same by operate mode, through [WithdrawGuideResultCallback]. */
class ReceiveSecondCallback(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) {
        // Same as the main button, but here the withdraw-guide callback picks the next step.
        OperateModeUtil.getInstance().getOperateMode(
            WithdrawGuideResultCallback(
                activity, isWithdrawGuideTest2, isWithdrawGuideTest4, isWithdrawGuideTest123,
                successMovieTicketDramaDialogRunnable, ivMoveTickectLocation, ivRedPocketLocation
            )
        )
    }
}
