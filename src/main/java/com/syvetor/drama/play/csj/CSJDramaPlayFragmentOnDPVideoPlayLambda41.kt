/*
 * Schedules a delayed "episode watched" report from a playback fraction. The delay is the played
 * fraction of the video duration in milliseconds minus the fragment's cumulativeViewsMiss. Any
 * earlier pending report is cancelled, so at most one is queued on the main thread. When it runs,
 * the report is sent only if the item has a gzdpDrama record.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MainThreadRunner

class CSJDramaPlayFragmentOnDPVideoPlayLambda41(val fragment: CSJDramaPlayFragment, val `$videoDuration`: Int, val `$dramaItem`: DramaItem2, val `$current`: Int) : Function1<Double, Unit> {
    override fun invoke(p1: Double) {
        // Example: p1 = 0.5 and a 60 s video give 30000 ms, and with 5000 ms missed the delay is
        // 25000 ms.
        fragment.currentViewFinishEpisode = (p1 * `$videoDuration`.toLong() * 1000).toLong() - fragment.cumulativeViewsMiss
        val doneTime = fragment.currentViewFinishEpisode!!
        // Converts to whole seconds, so 25000 ms becomes 25 for the tracked duration.
        val viewDoneTime = doneTime / 1000
        // Cancelling first keeps a seek or replay from leaving an older report queued.
        fragment.viewDramaFinishRunnable?.let { MainThreadRunner.cancel(it) }
        fragment.currentViewFinishEpisode?.let {
            // Reports the episode as watched once the remaining view time has elapsed
            fragment.viewDramaFinishRunnable = Runnable {
                val record = `$dramaItem`.gzdpDrama
                record?.let {
                    /**
                     * The `!!` throws if the DataCenter instance is null.
                     */
                    DataCenter.Companion.instance()!!.reportWatchProgress(
                        `$dramaItem`,
                        record.id,
                        `$current`,
                        2,
                        record.title,
                        record.type,
                        1,
                        { p1 ->
                            val episode = `$dramaItem`.episodes[`$current` - 1]
                            episode.finished = true
                            DramaTrackReporter.trackViewDuration(
                                `$dramaItem`,
                                fragment.moduleName,
                                fragment.moduleOrder,
                                fragment.searchKeywords,
                                viewDoneTime
                            )
                        }, { p1 -> Unit })
                }
            }
            // The delay is the same millisecond value computed above.
            MainThreadRunner.postDelayed(
                fragment.viewDramaFinishRunnable!!,
                it.toLong()
            )
        }
    }
}
