package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppUtils3
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfile2

// Members used here that are declared elsewhere in this class:
//   fun isWithin(timestamp: Long, since: Long): Boolean
//   fun saveLocation(d: Double?, d1: Double?, integer: Int?, integer1: Int?)
//   fun savePaging(pageIndex: Int, pageSize: Int)
//   fun applyDramaList(items: List<UserInfo3.DramaViewRecord>?, array: JSONArray?)
//   fun applyExtraInfo(info: UserInfo3.UserStatistics?, obj: JSONObject?)
//   fun applyScore(score: Double)
//   fun applyDrama(item: DramaItem2, flag: Boolean)
//   fun addModeCallback(callback: Function1<Int, Unit>?)
//   fun getUserMode(callback: Function1<String?, Unit>)
//   fun dealShowBalance(value: String, callback: Function1<String?, Unit>)
//   fun updateProgress(userExp: Long?, userLevel: Int?)
//   fun containsVersionTag(tag: String?): Boolean
//   fun invokeIfPresent(callback: Function1<Any?, Unit>?, bean: UserProfile2)
//   fun invokeEmptyCallback(callback: Function1<Int?, Unit>?)
//   fun saveToCache(center: DataCenter, obj: JSONObject, timestamp: Long, type: Int, extra: Any?)
class DataCenter {

    private var pageIndex = 0
    private var pageSize = 0
    private var adConfigVersion: Int? = null
    private var cachedItems: List<DramaItem2>? = null
    private var lastSyncTime = 0L
    private var dataSource: UserInfo3.FastAdConfig? = null
    private var viewRecords: List<UserInfo3.DramaViewRecord>? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var amountText: String? = null
    private var dramaFilter: UserInfo3.ConfigInfo? = null
    private var isVip: Boolean? = null
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var currentIndex = 0
    private var awardCount = 0
    private var totalPages = 0
    private var lastRequestTime = 0L
    private val requesting = AtomicBoolean()
    private var lastUpdateTime = 0L
    private var busy = AtomicBoolean()
    private var pendingCallbacks = CopyOnWriteArrayList<(Int?) -> Unit>()

    private fun classifyBalance(decimal: BigDecimal): Int {
        return when {
            decimal >= BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> MODE_TWO
            decimal >= BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> 3
            else -> 4
        }
    }

    private fun persistArray(array: JSONArray?) {
        if (array == null) {
            return
        }

        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val stored = JsonMmkvStore.loadFromMmkv(query)
        if (stored == null) {
            return
        }

        try {
            val json = JSONObject(stored)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
            saveToCache(this, json, 0L, 2, null)
        } catch (e: Exception) {
        }
    }

    private fun copyList(list: List<DramaItem>): List<DramaItem> {
        val result = ArrayList<DramaItem>()
        for (drama in list) {
            result.add(drama)
        }
        return result
    }

    companion object {

        const val TIMEOUT_MS = 30000L

        private const val REFRESH_INTERVAL_MS = 10 * 60 * 1000L
        const val MODE_TWO = 2
        private const val CACHE_TTL_MS = 30 * 60 * 1000L
        const val MODE_ONE = 1
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        private val requestIndexCallback: (Int) -> Unit = {
        }
        private val loadInstance by lazy(LazyThreadSafetyMode.NONE) {
            DataCenter()
        }

        private fun registerModeListener(center: DataCenter) {
            OperateModeUtil.getInstance().fetchRealOperateMode { mode ->
                if (OperateModeUtil.getInstance().isModeFive(mode)) {
                    center.addModeCallback(requestIndexCallback)
                }
            }
        }

        fun getInstance(): DataCenter {
            return loadInstance
        }

        private fun runOrQueue(callback: ((Int?) -> Unit)?, center: DataCenter) {
            if (callback == null) {
                return
            }
            if (center.busy.get()) {
                center.pendingCallbacks.add(callback)
            } else {
                center.addModeCallback(callback)
            }
        }

        private fun invokeWithNull(callback: (Any?) -> Unit) {
            callback(null)
        }

        private fun fetchItemsWithCache(
            callback: (List<DramaItem2>) -> Unit,
            center: DataCenter,
            timestamp: Long,
            items: List<DramaItem2>?
        ) {
            if (items == null) {
                callback(ArrayList())
                return
            }

            val cached = center.cachedItems
            if (cached != null && center.isWithin(timestamp, center.lastSyncTime)) {
                val excludeIds = ArrayList<String>()
                val config = center.dramaFilter
                if (config != null) {
                    val typeConfigs = config.dramaTypeConfigs
                    if (typeConfigs != null) {
                        for (typeConfig in typeConfigs) {
                            if (typeConfig != null) {
                                excludeIds.addAll(typeConfig.excludeIds)
                            }
                        }
                    }
                }

                val filtered = ArrayList<DramaItem2>()
                for (item in cached) {
                    if (!excludeIds.contains(item.gzdpDrama.id.toString())) {
                        filtered.add(DramaItem2.copyItem(item))
                    }
                }
                callback(filtered)
                return
            }

            center.lastSyncTime = SystemClock.elapsedRealtime()
            val copy = ArrayList<DramaItem2>()
            for (item in items) {
                copy.add(DramaItem2.copyItem(item))
            }
            center.cachedItems = items
            callback(copy)
        }

        private fun parseResponse(
            center: DataCenter,
            item: DramaItem2,
            callback: ((Any?) -> Unit)?,
            fallback: ((Int?) -> Unit)?,
            obj: JSONObject?
        ) {
            val response = obj?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (response != null) {
                val json = JSONObject(response)
                val bean = JSON.parseObject(response, UserProfile2::class.java)

                center.saveLocation(
                    bean.balance,
                    bean.totalBalance,
                    bean.addTimes,
                    bean.adTimes
                )
                center.savePaging(bean.currMovieTicket, bean.totalMovieTicket)

                if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    center.applyScore(
                        json.optDouble(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            -1.0
                        )
                    )
                }
                center.applyExtraInfo(
                    bean.statistics,
                    json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.persistArray(
                    json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.applyDramaList(
                    bean.viewDramaDetails,
                    json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )

                bean.continuousDays = center.awardCount
                center.updateProgress(bean.userExp, bean.userLevel)
                center.dealShowBalance(bean.awardBalance.toString()) { value ->
                    bean.userId = value
                }
                center.dealShowBalance(bean.balance.toString()) { value ->
                    bean.accountName = value
                }
                center.applyDrama(item, false)
                center.getUserMode { value ->
                    if (center.containsVersionTag(value) == true) {
                        DramaCommonWebView.getInstance().reload()
                    }
                }
                MainThreadRunner.post {
                    invokeIfPresent(callback, bean)
                }
                return
            }

            MainThreadRunner.post {
                invokeEmptyCallback(fallback)
            }
        }

        private fun requestDetailsByIds(ids: List<String>, emitter: ObservableEmitter<List<DramaItem>>) {
            val parsedIds = ArrayList<Long>()
            for (idStr in ids) {
                try {
                    parsedIds.add(idStr.toLong())
                } catch (e: Exception) {
                }
            }

            ComponentManager.getInstance().dataService.requestDramaDetails(
                AppUtils3.getAppContext(),
                parsedIds
            ) { details ->
                if (details == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(ArrayList())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(details)
                }
            }
        }
    }
}
