/*
 * Keeps the items whose drama title contains the search name, adding them to a list supplied by
 * the caller, then passes that list to the callback on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem2
import unnamed.MainThreadRunner

internal class SearchDramaCallback(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaItem2>,
    private val callback: (List<DramaItem2>) -> Unit
) :
    (List<DramaItem2>) -> Unit {
    override fun invoke(list: List<DramaItem2>) {
        for (item in list) {
            val drama = item.gzdpDrama
            // Items without a drama are skipped; the title match is case-sensitive.
            if (drama != null) {
                val title: String = drama.title
                if (title.contains(dramaName)) {
                    // Matches pile up across calls, because the result list is shared and never
                    // cleared here.
                    dramaItemResult.add(item)
                }
            }
        }

        MainThreadRunner.runOnMainThread {
            callback.invoke(dramaItemResult)
        }
    }

}
