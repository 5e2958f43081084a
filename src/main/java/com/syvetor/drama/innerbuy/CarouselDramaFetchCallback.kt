/*
 * Turns the dramas fetched for the carousel config entries into the list the view shows. Entries
 * without an id are built directly from their config. Entries with an id are matched against the
 * fetched list. When fewer results exist than ids, DramaUtil.fetchUpDpDramaByIndex fills in the
 * rest. Both paths end with padCarousel and findMatchIndex before the view receives the padded
 * list and the start index.
 */
package com.syvetor.drama.innerbuy

import android.text.TextUtils
import com.syvetor.drama.util.DramaUtil
import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * Callback for carousel drama fetch results.
 * Matches fetched dramas to the carousel config and fetches any that are still missing.
 */
internal class CarouselDramaFetchCallback(
    private val items: List<UserInfo3.ConfigInfo.RecommendDrama>,
    private val sourceType: Int,
    private val ids: List<String>,
    private val presenter: DramaInnerBuyPresenter
) : (List<DramaItem2?>?) -> Unit {

    override fun invoke(fetchedList: List<DramaItem2?>?) {
        val resultList = ArrayList<DramaItem2>()

        for (item in items) {
            if (TextUtils.isEmpty(item.id)) {
                resultList.add(
                    DramaUtil.toDramaItem(sourceType, item)
                )
            } else {
                // Find matching item in fetched list
                if (fetchedList != null && fetchedList.isNotEmpty()) {
                    for (candidate in fetchedList) {
                        candidate ?: continue
                        // The first non-null candidate whose gzdpDrama id, converted to a string,
                        // equals the config id is kept. Config entries with no match add nothing.
                        if (item.id == "${candidate.gzdpDrama?.id}") {
                            resultList.add(candidate)
                            break
                        }
                    }
                }
            }
        }

        // Entries without an id are counted in resultList but not in ids. For example, 3 ids with
        // 2 matches plus 1 id-less entry gives 3 against 3, so no extra fetch is made.
        if (ids.size > resultList.size) {
            // Not every id matched; fetch the rest before showing the carousel
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaUtil.fetchUpDpDramaByIndex(ids, resultList) { dramaList ->
                val paddedList = presenter.padCarousel(dramaList)
                val index = presenter.findMatchIndex(items, paddedList)
                presenter.view?.carouselDramasCallback(paddedList, index)
            }
        } else {
            val paddedList = presenter.padCarousel(resultList)
            val index = presenter.findMatchIndex(items, paddedList)
            presenter.view?.carouselDramasCallback(paddedList, index)
        }
    }
}
