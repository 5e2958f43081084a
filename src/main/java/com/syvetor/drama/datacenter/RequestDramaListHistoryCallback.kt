/*
 * Merges the view records held by a DataCenter into the matching items of a search result list on
 * a background task, then passes up to eight of those updated items to a callback on the main
 * thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem2
import unnamed.MainThreadRunner
import unnamed.TaskExecutor2

class RequestDramaListHistoryCallback(
    private val center: DataCenter,
    private val callback: (List<DramaItem2>) -> Unit
) : (List<DramaItem2>) -> Unit {
    override fun invoke(searchResults: List<DramaItem2>) {
        TaskExecutor2.execute {
            val historyResult = mutableListOf<DramaItem2>()
            run loop@{
                // Items come out in view-record order; a record with no matching item is skipped,
                // and a null record list gives an empty result.
                center.viewRecords?.forEachIndexed { _, viewRecord ->
                    val item = center.findItemById(viewRecord.id, searchResults)
                    item?.let {
                        it.lastViewNo = viewRecord.lastViewNo
                        it.gzdpDrama.current = viewRecord.lastViewNo
                        it.lastViewTime = viewRecord.lastViewTime
                        it.unlockEpisodes = viewRecord.unLockEpisodes
                        it.finishEpisodes = viewRecord.finishEpisodes
                        it.viewOrder = viewRecord.viewOrder
                        historyResult.add(it)
                    }
                    // At most 8 history entries are returned
                    if (historyResult.size >= 8) {
                        // This leaves only the run block, so the callback below is still posted.
                        return@loop
                    }
                }
            }
            // The callback fires even when nothing matched, receiving an empty list.
            MainThreadRunner.runOnMainThread {
                callback.invoke(historyResult)
            }
        }
    }
}
