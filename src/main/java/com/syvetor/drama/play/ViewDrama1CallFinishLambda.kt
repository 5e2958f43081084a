/*
 * Handles the end of an episode's playback. When progress is valid and the activity has a drama
 * item, it either waits on ProgressMonitor through a progress listener or clears the red-pocket
 * flag and asks the presenter to receive the award.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.ProgressMonitor

internal class ViewDrama1CallFinishLambda(
    private val dramaActivity: DramaPlayActivity,
    private val episodeIndex: Int
) : (Boolean, Int) -> Unit {

    override fun invoke(progressValid: Boolean, watchDuration: Int) {
        if (progressValid) {
            dramaActivity.dramaItem?.let { activitySkitBean ->
                val currentIndex = episodeIndex

                // hasPermission, given the watch duration, decides which unlock path runs.
                val isQcdWayUnlock = ProgressMonitor.instance.hasPermission(watchDuration)
                if (isQcdWayUnlock) {
                    ProgressMonitor.instance.setProgressListener(
                            ViewDrama1CallFinishProgressLambda(dramaActivity, activitySkitBean, currentIndex)
                    )
                } else {
                    UserUtil.redPocketFlag = false
                    (dramaActivity.presenter as DramaPlayPresenter).receiveAward(activitySkitBean, currentIndex)
                }
            }

        }
    }
}
