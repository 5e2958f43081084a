/*
 * Holds shared state and view helpers in one singleton. A write-once pendingPair works with a
 * callback queue: callers register through onPairReady before or after the pair arrives, and the
 * setter runs the queue under the same lock. toDramaItem and toDramaItems turn recommend-config
 * entries into DramaItem2 wrappers of one of two source kinds. The two fetchUp methods pad a list
 * toward the length of searchIds with items from the first DataCenter category. The bind and show
 * methods post tag styling and rank badges to MainThreadRunner.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppUtils3
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.GzKsDrama
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

object DramaUtil {


    /**
     * Write-once slot: the setter stores only the first non-null value, and any later assignment,
     * null included, is ignored. Storing it also drains every callback queued by onPairReady. Both
     * steps happen while holding lock, the same monitor onPairReady uses to decide whether to call
     * at once or queue.
     */
    var pendingPair: Pair<DramaItem2, String>? = null
        set(value) {
            // 只允许设置一次
            if (field == null && value != null) {
                synchronized(lock) {
                    field = value
                    // 触发所有等待中的回调
                    runPendingCallbacks()
                }
            }
        }

    /**
     * Holds callbacks registered before pendingPair was set; runPendingCallbacks empties it after
     * invoking them.
     */
    private val pendingCallbacks: CopyOnWriteArrayList<(DramaItem2, String) -> Unit> = CopyOnWriteArrayList()
    /**
     * Monitor shared by the pendingPair setter and onPairReady.
     */
    private val lock = Any()

    /**
     * Mutable keyword kept on the singleton; nothing in this object reads it.
     */
    var searchKeyword: String = ""

    /**
     * Called only from the pendingPair setter after the new value is stored, so the !! reads below
     * see it. Each queued callback gets the pair once, and then the queue is cleared so none runs
     * again.
     */
    private fun runPendingCallbacks() {
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { callback ->
                callback(pendingPair!!.first, pendingPair!!.second)
            }
            pendingCallbacks.clear()
        }
    }

    /**
     * 注册回调，当 Pair 设置完成后调用
     */
    fun onPairReady(callback: (DramaItem2, String) -> Unit) {
        // The check runs under lock, so a callback is either run now with the stored pair or
        // queued for the setter. In the first case it runs on the caller's thread; in the second
        // it runs on the thread that sets pendingPair.
        synchronized(lock) {
            if (pendingPair != null) {
                // 如果已经设置了，直接回调
                callback(pendingPair!!.first, pendingPair!!.second)
            } else {
                // 否则添加到等待队列
                pendingCallbacks.add(callback)
            }
        }
    }


    /**
     * 根据标签类型绑定标签提示
     * @param view 要绑定的 TextView
     * @param tipType 标签类型（0为显示，非0为隐藏）
     * @param tag 标签内容
     */
    fun bindTypeTip(view: TextView, tipType: Int, tag: String) {
        // When tipType is 0, the text is set right away on the calling thread and only the styling
        // is posted to the main thread. Any other value just posts a hide.
        if (tipType == 0) {
            view.text = tag
            // The tag is compared with four decoded labels in order. The first equal label picks
            // the style, and no match falls back to the default style. Every style method also
            // sets the view VISIBLE, undoing an earlier hide.
            when (tag) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> MainThreadRunner.post { showTypeTip3(view) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> MainThreadRunner.post { showTypeTip4(view) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> MainThreadRunner.post { showTypeTip2(view) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> MainThreadRunner.post { showTypeTip1(view) }
                else -> MainThreadRunner.post { showDefaultTypeTip(view) }
            }
        } else {
            MainThreadRunner.post { hideTextView(view) }
        }
    }

    private fun hideTextView(view: TextView) {
        // GONE, so the hidden tip takes no layout space.
        view.visibility = View.GONE
    }

    private fun showTypeTip1(view: TextView) {
        // Each showTypeTip method pairs one drawable with a text colour passed through
        // Color.parseColor. That call throws IllegalArgumentException if the decoded text is not a
        // colour string.
        view.background = AppCompatResources.getDrawable(
            AppUtils3.getAppContext(),
            R.drawable.drama_type_tip_bg_1
        )
        view.setTextColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        view.visibility = View.VISIBLE
    }

    private fun showTypeTip2(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppUtils3.getAppContext(),
            R.drawable.drama_type_tip_bg_2
        )
        view.setTextColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        view.visibility = View.VISIBLE
    }

    private fun showTypeTip3(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppUtils3.getAppContext(),
            R.drawable.drama_type_tip_bg_3
        )
        view.setTextColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        view.visibility = View.VISIBLE
    }

    private fun showTypeTip4(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppUtils3.getAppContext(),
            R.drawable.drama_type_tip_bg_4
        )
        view.setTextColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        view.visibility = View.VISIBLE
    }

    private fun showDefaultTypeTip(view: TextView) {
        view.background = AppCompatResources.getDrawable(
            AppUtils3.getAppContext(),
            R.drawable.drama_type_tip_bg_default
        )
        view.setTextColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        view.visibility = View.VISIBLE
    }

    /**
     * 将RecommendDrama转换为DramaItem2
     * @param sourceType 来源类型（1为gzdp短剧，其他为ks短剧）
     * @param recommendDrama 短剧信息
     * @return 转换后的DramaItem2对象
     */
    fun toDramaItem(sourceType: Int, recommendDrama: UserInfo3.ConfigInfo.RecommendDrama): DramaItem2 {
        // The returned wrapper carries exactly one source. sourceType 1 fills gzdpDrama and sets
        // dramaSourceType 1; every other value fills gzKsDrama and sets dramaSourceType 2.
        val dramaItem = DramaItem2()

        if (sourceType == 1) {
            val dramaItemFrom1 = DramaItem()
            try {
                // A null id is replaced by a decoded fallback before toLong. If parsing throws,
                // the DramaItem keeps the id it was constructed with.
                dramaItemFrom1.id = (recommendDrama.id
                    ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (e: NumberFormatException) {
                // 解析失败时保留默认id
            }
            dramaItemFrom1.coverImage = recommendDrama.coverUrl

            dramaItemFrom1.title = recommendDrama.dramaName
            dramaItemFrom1.desc = recommendDrama.recommendation
            dramaItem.dramaSourceType = 1
            dramaItem.gzdpDrama = dramaItemFrom1
            // heatNum 0 counts as unset, so a value is derived from the hash of the title through
            // DramaItem2.toHeatNum instead.
            if (recommendDrama.heatNum == 0L) {
                dramaItem.heatNum = DramaItem2.toHeatNum(
                    dramaItemFrom1.title.hashCode()
                )
            } else {
                dramaItem.heatNum = recommendDrama.heatNum
            }

        } else {
            // Same mapping for the other source, nested inside GzKsDrama as its detail.
            val detail = GzKsDrama.KsDramaDetail()
            try {
                detail.id = (recommendDrama.id
                    ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (e: NumberFormatException) {
                // 解析失败时保留默认id
            }
            detail.coverUrl = recommendDrama.coverUrl
            detail.title = recommendDrama.dramaName
            detail.desc = recommendDrama.recommendation
            val dramaItemFrom2 = GzKsDrama()
            dramaItemFrom2.detail = detail
            dramaItem.dramaSourceType = 2
            dramaItem.gzKsDrama = dramaItemFrom2
            if (recommendDrama.heatNum == 0L) {
                dramaItem.heatNum = DramaItem2.toHeatNum(
                    detail.title.hashCode()
                )
            } else {
                dramaItem.heatNum = recommendDrama.heatNum
            }
        }
        return dramaItem
    }

    /**
     * 将RecommendDrama列表转换为DramaItem2列表
     */
    fun toDramaItems(sourceType: Int, recommendDramas: List<UserInfo3.ConfigInfo.RecommendDrama>): List<DramaItem2> {
        // Keeps input order and size: one wrapper per entry, all built with the same sourceType.
        val dramaItems = ArrayList<DramaItem2>()
        recommendDramas.forEach { recommendDrama ->
            dramaItems.add(toDramaItem(sourceType, recommendDrama))
        }
        return dramaItems
    }

    /**
     * Pads dramaItems toward searchIds.size. It inserts items from the first loaded category at
     * the positions of searchIds whose id has no match. When nothing is missing, the original list
     * goes to callback; otherwise a padded copy does.
     */
    fun fetchUpDpDramaByIndex(
        searchIds: List<String>,
        dramaItems: List<DramaItem2>,
        callback: ((List<DramaItem2>) -> Unit)?
    ) {
        val targetSize = searchIds.size
        val currentSize = dramaItems.size
        // Example: 5 ids and 3 items give 2. With 2 ids and 3 items the result is -1, clamped to
        // 0, so the list is returned without loading.
        val supplementCount = (targetSize - currentSize).coerceAtLeast(0)
        if (supplementCount <= 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(dramaItems)
            return
        }

        // Works on a copy so insertions never touch the caller's list.
        val destList = dramaItems.toMutableList()

        DataCenter.getInstance().loadData { categories ->
            // 记录需要补充的位置索引
            val missingIndices = mutableListOf<Int>()

            // 首先找出缺失的短剧以及对应的位置
            searchIds.forEachIndexed { index, dramaId ->
                // 在destList中查找是否存在对应ID的短剧
                val existsInItems = destList.any {
                    (it.gzdpDrama?.id ?: 0L).toString() == dramaId
                }

                if (existsInItems) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    missingIndices.add(index)
                }
            }

            // Only the first category is used. No categories, or a null items list, means nothing
            // is inserted.
            val fetchedItems = if (categories.isNotEmpty()) {
                val category = categories[0] // 取第一个分类
                category.items ?: emptyList<DramaItem2>()
            } else {
                emptyList<DramaItem2>()
            }

            // 无可补充的短剧或无缺失位置时，直接回调并返回
            if (fetchedItems.isEmpty() || missingIndices.size <= 0) {
                callback?.invoke(destList)
                return@loadData
            }

            // position walks missingIndices and advances only when a fetched item is actually
            // inserted.
            var position = 0

            for (item in fetchedItems) {
                // Fetched items whose heatNumber, as text, appears in searchIds are skipped.
                if (!searchIds.contains(item.heatNumber.toString())) {
                    // missingIndices ascend, so each insert lands at its slot after earlier
                    // inserts have shifted the tail. Example: destList [A,B] with missing [1,3]; X
                    // at 1 gives [A,X,B], then Y at 3 gives [A,X,B,Y].
                    destList.add(missingIndices[position], item)
                    position++
                }
                // Stops once every missing position has an item. If fetched items run out first,
                // the remaining positions stay unfilled.
                if (position >= missingIndices.size) {
                    break
                }
            }
            callback?.invoke(destList)
        }
    }

    /**
     * Pads like fetchUpDpDramaByIndex, but appends at most fetchUpTotal fetched items after
     * originList. addType decides which fetched positions qualify.
     */
    fun fetchUpDpDramaAtTheEnd(
        searchIds: List<String>,
        originList: List<DramaItem2>,
        addType: Int = 3,
        callback: ((List<DramaItem2>) -> Unit)?
    ) {
        val targetSize = searchIds.size
        val currentSize = originList.size
        val fetchUpTotal = (targetSize - currentSize).coerceAtLeast(0)
        if (fetchUpTotal <= 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(originList)
            return
        }

        DataCenter.getInstance().loadData {
            // The copy is made inside the callback, so originList itself is never changed.
            val list = originList.toMutableList()
            var index = 0

            val fetchedItems = if (it.isNotEmpty()) {
                val category = it[0] // 取第一个分类
                category.items ?: emptyList<DramaItem2>()
            } else {
                emptyList<DramaItem2>()
            }

            if(fetchedItems.isNotEmpty()) {
                // index counts positions in fetchedItems from 0 and rises after the break check.
                // Example: fetched [a,b,c,d,e], fetchUpTotal 2, none in searchIds. addType 1 adds
                // b and d, addType 2 adds a and c, and addType 3 adds a and b.
                if (addType == 1) {
                    // 只取奇数位置的短剧
                    var oddNums = 0
                    for (i in fetchedItems) {
                        if (index % 2 != 0 && !searchIds.contains(i.heatNumber.toString())) {
                            list.add(i)
                            oddNums += 1
                        }
                        if (oddNums >= fetchUpTotal) {
                            break
                        }
                        index++
                    }
                } else if (addType == 2) {
                    // 只取偶数位置的短剧
                    var evenNums = 0
                    for (i in fetchedItems) {
                        if (index % 2 == 0 && !searchIds.contains(i.heatNumber.toString())) {
                            list.add(i)
                            evenNums += 1
                        }
                        if (evenNums >= fetchUpTotal) {
                            break
                        }
                        index++
                    }
                } else if (addType == 3) {
                    // 不限位置
                    var changeNums = 0
                    for (i in fetchedItems) {
                        if (!searchIds.contains(i.heatNumber.toString())) {
                            list.add(i)
                            changeNums += 1
                        }
                        if (changeNums >= fetchUpTotal) {
                            break
                        }
                        index++
                    }
                }
            }
            // With no fetched items, or an addType other than 1, 2 or 3, list is an unchanged copy
            // of originList.
            callback?.invoke(list)
        }
    }


    /**
     * 显示排名徽章（1-3名）
     */
    fun showRankBadge(view: View, position: Int) {
        // Positions are 0-based: 0, 1 and 2 get the three badges. Every other value, negatives
        // included, posts a hide.
        when (position) {
            0 -> {
                MainThreadRunner.post {
                    showNo1Badge(view)
                }
            }
            1 -> {
                MainThreadRunner.post {
                    showNo2Badge(view)
                }
            }
            2 -> {
                MainThreadRunner.post {
                    showNo3Badge(view)
                }
            }
            else -> {
                MainThreadRunner.post {
                    hideView(view)
                }
            }
        }
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Each badge method sets VISIBLE again, undoing an earlier hideView on the same view.
     */
    private fun showNo1Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background =
            AppCompatResources.getDrawable(AppUtils3.getAppContext(), R.drawable.drama_no1_bg)
    }

    private fun showNo2Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background =
            AppCompatResources.getDrawable(AppUtils3.getAppContext(), R.drawable.drama_no2_bg)
    }

    private fun showNo3Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background =
            AppCompatResources.getDrawable(AppUtils3.getAppContext(), R.drawable.drama_no3_bg)
    }
}
