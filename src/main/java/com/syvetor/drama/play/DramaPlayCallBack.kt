/*
 * Turns player events from DramaPlayActivity into screen changes, tracking and DataCenter
 * requests. The lock icon and activity.onVideoStatus change together: progress or reward changes
 * hide the icon and set status 1, and a video-status change shows it and sets status 0.
 * onDramaFinished then reads that status to post a resume (0) or pause (1) MovieTicketEvent on
 * EventBus. Unlock and ticket requests pass DataCenter callbacks built by the top-level functions
 * below, which fetch user statistics or open the drama-over dialog.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.UserInfo3
import unnamed.DramaItem2
import unnamed.MovieTicketEvent
import unnamed.SensorsTracker3
import unnamed.StringDecoder

class DramaPlayCallBack constructor(private val activity: DramaPlayActivity) : DramaPlayActivity.DramaPlayListener {

    /**
     * Starting, pausing and resuming playback each only call resumeScanRedPacked on the activity.
     */
    override fun onPlayStarted() {
        activity.resumeScanRedPacked()
    }

    override fun onPlayPaused() {
        activity.resumeScanRedPacked()
    }

    override fun onUnlockRequested(episode: DramaItem2.Episode) {
        // checkUseMovieTicket returns the same callback as showAdIfNeeded, so an unlock request
        // and onMovieTicketUsed follow one path once checkWithdrawable supplies the member flag.
        DataCenter.getInstance().checkWithdrawable(checkUseMovieTicket(activity, episode))
    }

    override fun onPlayResumed() {
        activity.resumeScanRedPacked()
    }

    override fun onRewardCountChanged(count: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Hides the lock icon and sets status 1, so a later onDramaFinished posts a pause event
        // and calls showAOnPause.
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onProgressChanged(progress: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
        // The cached user info may be null. Play is reported only when that info and its
        // statistics both exist and totalViewEpisode is 0, which is a user with no viewed episodes
        // yet.
        val response: UserInfo3? = DataCenter.getInstance().getDramaIndexByCache()
        val dramaDirInfo = response?.userStatisticalData
        if (response != null && dramaDirInfo != null && dramaDirInfo.totalViewEpisode == 0) {
            SensorsTracker3.reportDramaPlay(activity.dramaItem)
        }
    }

    override fun onVideoStatusChanged(status: Int) {
        // This is the reverse of onProgressChanged: the icon is shown and status 0 is set, so
        // onDramaFinished posts a resume event instead.
        activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
        activity.onVideoStatus = 0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onDramaFinished() {
        // Any status other than 0 or 1 posts nothing.
        when (activity.onVideoStatus) {
            0 -> {
                postResumeEvent()
            }
            1 -> {
                // The presenter is cast to DramaPlayPresenter; a presenter of another type throws
                // ClassCastException here.
                postPauseEvent()
                (activity.presenter as DramaPlayPresenter).showAOnPause(activity)
            }
            else -> {
            }
        }
    }

    override fun onMovieTicketUsed(episode: DramaItem2.Episode) {
        DataCenter.getInstance().checkWithdrawable(showAdIfNeeded(activity, episode))
    }

    override fun onDramaItemChanged(item: DramaItem2) {
        // getUserMode receives the onDramaOver callback, which takes a String? and opens the
        // drama-over dialog for item.
        DataCenter.getInstance().getUserMode(onDramaOver(item, activity))
    }

    override fun onEpisodeChanged(index: Int) {
        // The callback is a ViewDrama1CallFinishLambda that holds the activity and the new episode
        // index.
        DataCenter.getInstance().checkLotteryAndLevelWithdraw(viewDrama1CallFinish(activity, index))
    }

    override fun onDramaLoaded(item: DramaItem2) {
        activity.dramaItem = item
    }

    companion object {
        private fun showOverDialog(activity: DramaPlayActivity) {
            // Playback is paused before the dialog shows. Closing the dialog posts the resume
            // event, and its open action routes to a decoded path with one string extra and
            // finishes this activity.
            postPauseEvent()
            activity.dramaOverDramaDialog.closeRunnable = Runnable { postResumeEvent() }
            activity.dramaOverDramaDialog.openRunnable = Runnable { navigateToNextAndFinish(activity) }
            activity.dramaOverDramaDialog.show()
        }

        @JvmStatic
        fun showOverDialogFor(activity: DramaPlayActivity) {
            showOverDialog(activity)
        }

        private fun postPauseEvent() {
            EventBus.getDefault().post(MovieTicketEvent(0))
        }

        private fun postResumeEvent() {
            EventBus.getDefault().post(MovieTicketEvent(1))
        }

        private fun navigateToNextAndFinish(activity: DramaPlayActivity) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
            activity.finish()
        }
    }
}

/** The episode needs unlocking: with the user's statistics, the unlock dialog of the user's group is shown. */
internal fun showAdIfNeeded(activity: DramaPlayActivity, episode: DramaItem2.Episode?): (Boolean) -> Unit = { isMemberUser ->
    if (episode != null) {
        // The member flag from checkWithdrawable is passed with the episode to
        // CanNotUserMovieTicketOuterLambda, which runs when the statistics arrive; a null episode
        // sends no request.
        DataCenter.getInstance().requestUserStatisticalData(CanNotUserMovieTicketOuterLambda(activity, isMemberUser, episode))
    }
}

/** A locked episode was picked in the episode list: it is unlocked the same way. */
internal fun checkUseMovieTicket(activity: DramaPlayActivity, episode: DramaItem2.Episode): (Boolean) -> Unit =
    showAdIfNeeded(activity, episode)

/** The last episode ended: the drama-over dialog offers the next drama. */
internal fun onDramaOver(item: DramaItem2, activity: DramaPlayActivity): (String?) -> Unit = {
    if (activity.dramaItem == null) {
        // A drama already set on the activity is kept; item fills the field only when it is null.
        activity.dramaItem = item
    }
    DramaPlayCallBack.showOverDialogFor(activity)
}

internal fun viewDrama1CallFinish(activity: DramaPlayActivity, index: Int) = ViewDrama1CallFinishLambda(activity, index)
