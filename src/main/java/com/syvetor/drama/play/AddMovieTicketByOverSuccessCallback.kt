/*
 * Handles the reward result after a drama finishes, and the Boolean passed to invoke picks between
 * two flows. When it is true, the end-of-drama dialog is armed so that closing it posts a
 * MovieTicketEvent and opening it navigates to a decoded route and finishes the activity; then the
 * dialog is shown. When it is false and the balance is nonzero, the balance is flagged and the
 * success dialog is shown. Confirming that dialog plays the balance animation and leaves one
 * second later.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadRunner
import unnamed.UserProfile2
import unnamed.MovieTicketEvent
import unnamed.StringDecoder

/**
 * 看完剧集获得影票后的回调
 */
class AddMovieTicketByOverSuccessCallback(private val dramaActivity: DramaPlayActivity, private val movieTicketBalance: UserProfile2) :
    Function1<Boolean, Unit> {
    override fun invoke(isInvite: Boolean) {
        if (isInvite) {
            // Both runnables are set before show() is called on the dialog.
            dramaActivity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(MovieTicketEvent(1))
            }
            dramaActivity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                dramaActivity.finish()
            }
            dramaActivity.dramaOverDramaDialog.show()
        } else {
            // A zero balance ends the flow here, so no flag is set and no dialog appears.
            if (movieTicketBalance.currMovieTicket == 0) {
                return
            }
            movieTicketBalance.flagged = true
            dramaActivity.successMovieTicketDramaDialog { view ->
                view.callback = movieTicketBalance
                view.resultCallback = SuccessMovieTicketDialogRunnable(dramaActivity, movieTicketBalance)
                view.setOnConfirm { from: IntArray?, to: IntArray? ->
                    dramaActivity.dramaBalanceView.show(dramaActivity.flAni, from, to, movieTicketBalance)
                    // Navigation waits 1000 ms so the balance animation that has just started can
                    // run before finish().
                    MainThreadRunner.postDelayed({
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                        dramaActivity.finish()
                    }, 1000L)
                }
                view.show()
            }
        }
    }
}
