package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import org.json.JSONObject
import unnamed.JsonMmkvStore
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3
import unnamed.DramaItem
import unnamed.DramaItem2
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DataCenter {

    private var adConfig: UserInfo3.MemberInfo? = null
    private var dramaFilter: UserInfo3.ConfigInfo? = null
    private var dataSource: UserInfo3.FastAdConfig? = null
    private var config: UserInfo3.UserStatistics? = null
    private var balanceBean: TubeInfo? = null
    private var dramaItems: List<DramaItem>? = null
    private var episodes: List<UserInfo3.DramaViewRecord>? = null
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var adConfigVersion: Int? = null
    private var isVip: Boolean? = null
    private var pageSize: Int = 0
    private var cursorOffset: Int? = null
    private var cursorId: Long = 0L
    private var amountText: String? = null
    private var extraText: String? = null
    private var awardCount: Int = 0
    private var currentDrama2: DramaItem2? = null
    private var currentDrama: DramaItem2? = null
    private var currentIndex: Int = 0
    private var loaded: Boolean = false
    private var cachedItems: List<DramaItem2>? = null
    private var totalPages: Int = 0
    private var loadedCount: Int = 0
    private var pageIndex: Int = 0

    init {
        val tempData = JSONObject()
        tempData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        JsonMmkvStore.removeCacheEntry(tempData)
    }

    private fun updateSelectedIndex(selected: Int) {
        if (selected != -1) {
            val balance = balanceInfo
            if (balance != null) {
                if (balance.userWithdrawInfo != null) {

                    // 先更新 userWithdrawInfo 的 configId
                    balance.userWithdrawInfo.configId = selected.toInt()


                    // 再从配置列表里找到匹配 configId 的项
                    balance.withdrawBalanceRatioConfigs?.forEachIndexed { _, config ->
                        if (config != null && selected == config.configId) {
                            // 从匹配的配置项里取值，赋给 userWithdrawInfo
                            balance.userWithdrawInfo.apply {
                                cashbackRatio = config.cashbackRatio
                                withdrawRatio = config.withdrawRatio
                            }
                            return@forEachIndexed
                        }
                    }

                    // 将更新后的余额信息写回缓存
                    val tempInfo = JSONObject()
                    tempInfo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val oldCacheString = JsonMmkvStore.loadFromMmkv(tempInfo)

                    oldCacheString?.let {
                        try {
                            val tempInfo2 = JSONObject(it)
                            tempInfo2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(balanceInfo)))
                            saveToCache(tempInfo2)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    private var lastSyncTime: Long = -1

    private val isLoading: AtomicBoolean = AtomicBoolean(false)

    private val itemCallbacks = CopyOnWriteArrayList<(List<DramaItem>) -> Unit>()

    private var lastSyncTime2 = -1L

    private val isLoading2 = AtomicBoolean(false)

    private val booleanCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var lastRefreshTime = -1L

    private var lastRefreshTime2 = -1L

    private var cacheTime = -1L


    private fun findDrama(s: String, dd: List<DramaItem2>): DramaItem2? {
        dd.forEach {
            if (it.gzdpDrama.id.toString() == s) {
                return it
            }
        }
        return null
    }

    private var dramaCache = HashMap<Int, List<DramaItem2>>()

    private var busy = AtomicBoolean(false)

    private var pendingCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    private fun isCacheFresh(ttl: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val isFresh = cacheTime > 0 &&
                SystemClock.elapsedRealtime() - cacheTime <= ttl
        if (isFresh) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        return isFresh
    }

    // 判断 timestamp 是否在最近 ms 毫秒之内
    private fun isWithin(ms: Long, timestamp: Long): Boolean {
        return timestamp > 0 &&
                SystemClock.elapsedRealtime() - timestamp <= ms
    }

    companion object {
        private val dataCenterHolder: Lazy<DataCenter> = lazy(DataCenterHolderInit())
        private val lookupKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val TIMEOUT_MS = 30 * 1000L
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        private const val REFRESH_INTERVAL_MS = 10 * 60 * 1000L
        private const val CACHE_TTL_MS = 30 * 60 * 1000L

        private val dataCenter: DataCenter
            get() = dataCenterHolder.value

        fun getInstance(): DataCenter {
            return dataCenter
        }

    }
}


private class DataCenterHolderInit : Function0<DataCenter> {
    override fun invoke(): DataCenter {
        return DataCenter()
    }
}
