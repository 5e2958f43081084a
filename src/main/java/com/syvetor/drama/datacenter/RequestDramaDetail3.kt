/*
 * Called with the loaded drama list, it builds each requested item's episode list inside
 * TaskExecutor2.execute. It then passes the built items to successCallback through
 * MainThreadRunner.runOnMainThread. For each id it finds the matching item and creates episodes 1
 * to total with createEpisode(n, true). It swaps in unlocked episodes for the unlockEpisodes
 * entries and the first indexUnlock numbers, then marks the finishEpisodes entries as finished.
 * Ids with no match or no gzdpDrama are left out, and the result keeps the order of dramaId.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem2
import unnamed.MainThreadRunner
import unnamed.TaskExecutor2

/**
 * As a function type, an instance can be passed wherever a (List<DramaItem2>) -> Unit callback is
 * expected.
 */
class RequestDramaDetail3(
    private val dramaId: List<String>,
    private val center: DataCenter,
    private val successCallback: (List<DramaItem2>) -> Unit
) : (List<DramaItem2>) -> Unit {
    override fun invoke(dramas: List<DramaItem2>) {
        TaskExecutor2.execute {
            val list = mutableListOf<DramaItem2>()
            dramaId.forEach { id ->
                val drama = center.findItemById(id, dramas)
                drama?.let { detail ->
                    detail.gzdpDrama?.let {
                        // Sorted sets keep the episodes in Episode's own order, and the finish
                        // marks below index into the resulting list by number.
                        val allEpisodes = sortedSetOf<DramaItem2.Episode>()
                        // For example, total 5 gives episodes 1 to 5; a total of 0 or less gives
                        // none.
                        for (i in 0 until it.total) {
                            val episode = DramaItem2.Episode.createEpisode(i + 1, true)
                            allEpisodes.add(episode)
                        }

                        val unlockEpisodes = sortedSetOf<DramaItem2.Episode>()
                        // Each entry is either a single episode number or a start/end range
                        detail.unlockEpisodes?.forEach { unlockEpisode ->
                            val seg = unlockEpisode.split(*arrayOf<String>())
                            if (seg.isNotEmpty()) {
                                // A piece that is not a number makes toInt throw, and the catch
                                // drops only that entry.
                                try {
                                    if (seg.size > 1) {
                                        val start = seg[0].toInt()
                                        val end = seg[1].toInt()
                                        // A reversed range, such as 5 then 3, adds nothing.
                                        if (start <= end) {
                                            for (i in start..end) {
                                                val episode = DramaItem2.Episode.createEpisode(i, false)
                                                unlockEpisodes.add(episode)
                                            }
                                        }
                                    } else {
                                        val episode = DramaItem2.Episode.createEpisode(seg[0].toInt(), false)
                                        unlockEpisodes.add(episode)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // For example, indexUnlock 3 also unlocks episodes 1, 2 and 3; values
                        // below 1 add nothing.
                        if (detail.indexUnlock >= 1) {
                            for (index in 1..detail.indexUnlock) {
                                val episode = DramaItem2.Episode.createEpisode(index, false)
                                unlockEpisodes.add(episode)
                            }
                        }
                        // Replace the locked placeholders with their unlocked counterparts
                        allEpisodes.removeAll(unlockEpisodes)
                        // Removing first matters because a TreeSet keeps its existing element when
                        // an equal one is added, so addAll alone would leave the locked episodes
                        // in place. With total 5, entry 3 and indexUnlock 2, episodes 1 to 3 end
                        // up unlocked and 4 and 5 stay locked. An unlocked number above total,
                        // such as 7 with total 5, is added as well, so the list can grow past
                        // total.
                        allEpisodes.addAll(unlockEpisodes)
                        // Replaces whatever episodes the item held before. Episode n sits at index
                        // n - 1 only when the numbers run from 1 with no gaps.
                        detail.episodes = allEpisodes.toMutableList()

                        detail.finishEpisodes?.forEach { finishSection ->
                            val seg = finishSection.split(*arrayOf<String>())
                            if (seg.isNotEmpty()) {
                                try {
                                    if (seg.size > 1) {
                                        val start = seg[0].toInt()
                                        val end = seg[1].toInt()
                                        if (start <= end) {
                                            for (i in start..end) {
                                                // A number past the end of the list throws
                                                // IndexOutOfBoundsException. In a range, episodes
                                                // marked before that point stay marked, and the rest
                                                // of that entry is dropped.
                                                detail.episodes[i - 1].finished = true
                                            }
                                        }
                                    } else {
                                        detail.episodes[seg[0].toInt() - 1].finished = true
                                    }
                                } catch (e: Exception) {

                                }
                            }
                        }

                        center.fetchItemDetail(detail)
                        list.add(detail)
                    }
                }
            }
            // An empty list is still delivered when no id matched.
            MainThreadRunner.runOnMainThread {
                successCallback.invoke(list)
            }
        }
    }
}
