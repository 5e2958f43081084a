/*
 * Turns a fetched list of drama items into drama categories. A background task reads the center's
 * cached response and builds one category from its first type config, with items chosen through
 * queryItems. The resulting list is then handed to the callback on the main thread.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.DramaCategory
import unnamed.DramaItem2
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TaskExecutor2

internal class RequestAllDramaListCallback(
    private val startElapsedRealtime: Long,
    private val center: DataCenter,
    private val cacheTime: Long,
    private val callback: (List<DramaCategory>) -> Unit
) : (List<DramaItem2>) -> Unit {
    override fun invoke(list: List<DramaItem2>) {
        // 耗时信息只被计算，未被使用
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val costMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            (SystemClock.elapsedRealtime() - startElapsedRealtime)

        // 在后台构造类别
        TaskExecutor2.execute {
            val index = 0
            val result = ArrayList<DramaCategory>()

            // 当前只处理第一个 dramaTypeConfigs
            val dramaResponse = center.cachedResponse
            // If there is no cached response, or it has no type configs, the callback still runs
            // with an empty list.
            if (dramaResponse != null) {
                val list1 = dramaResponse.dramaTypeConfigs
                if (null != list1 && list1.isNotEmpty()) {
                    val dramaTypeConfig = list1[index]
                    val dramaCategory = DramaCategory()
                    dramaCategory.type = dramaTypeConfig.type
                    dramaCategory.typeName = dramaTypeConfig.typeName
                    val excludeIds = dramaTypeConfig.excludeIds
                    // In the code shown, the fetched list is read only here, so the category's
                    // items are exactly what queryItems returns for this config.
                    val itemList = center.queryItems(cacheTime, excludeIds, dramaTypeConfig.type, dramaTypeConfig.typeName, dramaTypeConfig.specialIdxConfigs, list)
                    dramaCategory.items = itemList
                    result.add(dramaCategory)
                }
            }

            // The result is handed over through MainThreadRunner rather than straight from the
            // executor's thread.
            MainThreadRunner.runOnMainThread {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val totalCostMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    (SystemClock.elapsedRealtime() - startElapsedRealtime)
                callback(result)
            }
        }
    }
}
