/*
 * Clears UserUtil.redPocketFlag, then asks the presenter to claim the award for the stored drama
 * and episode index with the measured value. The presenter is cast to DramaPlayPresenter, which
 * throws ClassCastException if it is any other type.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem2

/** The progress (eCPM) ProgressMonitor measured for the episode just watched: the award is claimed with it. */
internal class ViewDrama1CallFinishProgressLambda(
    private val dramaActivity: DramaPlayActivity,
    private val dramaItem: DramaItem2,
    private val episodeIndex: Int
) : (Double) -> Unit {
    override fun invoke(progress: Double) {
        UserUtil.redPocketFlag = false
        (dramaActivity.presenter as DramaPlayPresenter).receiveAward(dramaItem, episodeIndex, progress)
    }
}
