/*
 * Runs after an episode unlock succeeds and ignores its Int argument. It adds the current episode
 * to the fragment's unlocked list, clears the lock on the episode at transientIndex, reports the
 * unlock and then tells the play callback the current episode changed.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem2
import unnamed.DramaTrackReporter

class CSJDramaPlayFragmentOnDPVideoPlayLambda31(val fragment: CSJDramaPlayFragment, val `$dramaItem`: DramaItem2, val `$current`: Int) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        fragment.hasUnLockList.add(`$dramaItem`.getEpisode(`$current`))
        // Nothing is unlocked when transientIndex is null or getEpisode returns null for it.
        `$dramaItem`.transientIndex?.let { index ->
            `$dramaItem`.getEpisode(index)?.locked = false
        }
        DramaTrackReporter.trackEpisodeUnlocked(`$dramaItem`, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        fragment.dramaPlayCallBack?.onEpisodeChanged(`$current`)
    }
}
