package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.TaskExecutor

class RequestDramaListHistoryCallback(
    private val center: DataCenter,
    private val callback: (List<DramaItem>) -> Unit
) : (List<DramaItem>) -> Unit {
    override fun invoke(searchResults: List<DramaItem>) {
        TaskExecutor.getInstance().execute {
            val historyResult = mutableListOf<DramaItem>()
            run loop@{
                center.episodes?.forEachIndexed { _, viewRecord ->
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
                        return@loop
                    }
                }
            }
            MainThreadRunner.runOnMainThread {
                callback.invoke(historyResult)
            }
        }
    }
}
