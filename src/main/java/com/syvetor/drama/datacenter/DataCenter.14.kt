package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.BalanceBean
import unnamed.Callback2
import unnamed.DataResponse
import unnamed.DateUtils2
import unnamed.DramaItem
import unnamed.JsonUtils2
import unnamed.MainThread2
import unnamed.StringDecoder

/**
 * 数据中心
 */

class DataCenter {

    companion object {
        const val MAX_TIME = Long.MAX_VALUE
        const val MIN_TIME = Long.MIN_VALUE
        const val TIMEOUT_MS = 30000L

        const val MODE_ONE = 1

        const val MODE_TWO = 2

        private const val REFRESH_INTERVAL_MS = 10 * 60 * 1000L // 10分钟间隔

        private const val CACHE_TTL_MS = 30 * 60 * 1000L // 缓存有效期30分钟
        private val sharedInstance: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = sharedInstance
    }

    private val isLoading = AtomicBoolean(false)

    private var dramaFilter: DataResponse.WithdrawConfig? = null
    private var balanceInfo: DataResponse.BalanceInfo? = null
    private var balanceBean: BalanceBean? = null

    private var rewardList: MutableList<DataResponse.WithdrawInfo>? = null

    private var rechargeOptions: MutableList<DataResponse.RechargeOption>? = null

    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: Callback2<in Boolean, Unit>) {
        getInstance().getUserMode {
            if (containsVersionTag(it)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    fun setWithdrawLevel(level: Int) {
        this.balanceInfo?.userWithdrawInfo?.reachMinWithdrawTimes = level

        val themeImg = JSONObject()
        themeImg.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val jsonString = JsonUtils2.toJsonString(themeImg)
        val jsonObject = JSONObject(jsonString)
        val dramaConfig = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (dramaConfig != null) {
            val balanceRequestConfig = dramaConfig.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (balanceRequestConfig != null) {
                try {
                    balanceRequestConfig.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                dramaConfig.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceRequestConfig)
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaConfig)
                saveToCache(jsonObject)
            }
        }
    }

    fun requestMinEcpm(callback: Callback2<in String, Unit>) {
        this.requestIndexConfig(MAX_TIME) {
            val cachedResponse2 = dramaFilter
            if (cachedResponse2 != null) {
                val unlock = cachedResponse2.minEcpm
                callback.invoke(unlock)
            }
        }
    }

    fun requestUserStatisticalData(callback: Callback2<in DataResponse.UserStatistics, Unit>) {
        this.queryFreshState(CACHE_TTL_MS) {
            MainThread2.runOnMainThread {
                getConfig()?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    fun isWeakNoYIP(callback: Callback2<in Boolean, Unit>) {
        getUserMode {
            if (it == null) {
                isMemberUser(WeakNoYipCallback(callback))
            } else {
                callback.invoke(false)
            }
        }
    }


    fun dealShowFanli(type: String, callback: Callback2<in String, Unit>) {
        getBalanceInfo(DealShowFanliCallback(type, callback, this))
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: Callback2<in DataResponse.WithdrawInfo, Unit>) {
        this.refreshIfNeeded {
            this.fetchUserExpAndLevel(CurrentBalanceWithDrawInfoCallback(this, withdrawInfoFun))
        }
    }

    fun getNewUserRecommend(callback: Callback2<in List<DataResponse.WithdrawConfig.WithdrawItem>, Unit>) {
        val cachedResponse = dramaFilter
        if (cachedResponse != null) {
            val recommendDramaConfigs = cachedResponse.recommendDramaConfigs
            callback.invoke(recommendDramaConfigs)
            return
        }
        this.refreshIfNeeded {
            val cachedResponse2 = dramaFilter
            if (cachedResponse2 != null) {
                val recommendDramaConfigs = cachedResponse2.recommendDramaConfigs
                callback.invoke(recommendDramaConfigs)
            }
        }
    }

    fun searchDrama(name: String, callback: Callback2<in List<DramaItem>, Unit>) {
        val list = ArrayList<DramaItem>()
        this.fetchDramas(CACHE_TTL_MS, cb = object : Callback2<List<DramaItem>?, Unit> {
            override fun invoke(res: List<DramaItem>?) {
                if (res.isNullOrEmpty()) return
                list.clear()
                //筛选名称
                for (item in res) {
                    if (item.dramaName.contains(name)) {
                        list.add(item)
                    }
                }
                MainThread2.runOnMainThread {
                    callback.invoke(list)
                }
            }

        })
    }

    fun checkWithdrawable(callback: Callback2<in Boolean, Unit>?) {
        checkMemberStatus(MAX_TIME, callback)
    }

    fun getDramaIndexByCache(): DataResponse? {
        val themeImg = JSONObject()
        themeImg.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val jsonString = JsonUtils2.toJsonString(themeImg)

        if (jsonString != null) {
            try {
                val dataResponse = JSON.parseObject(jsonString, DataResponse::class.java)
                if (dataResponse != null) {
                    val sameDay =
                        DateUtils2.isSameDay(dataResponse.userStatisticalData.dataTime, System.currentTimeMillis())
                    if (!sameDay) {
                        val statistics = dataResponse.userStatisticalData
                        statistics?.todayAddTicketTimes = 0
                        statistics?.todayViewEpisode = 0
                        statistics?.todayFinishViewEpisode = 0
                        this.requestIndexConfig(MIN_TIME, DramaIndexByCacheCallback)
                    }
                    return dataResponse
                }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    fun setConfig(config: BalanceBean?) {
        this.balanceBean = config
    }

    fun unlockEpisodeConfigInfo(callback: Callback2<in Int, Unit>) {
        val cachedResponse = dramaFilter
        if (cachedResponse != null) {
            val unlock = cachedResponse.unlockEpisodeConfigInfo
            if (unlock != null) {
                MainThread2.runOnMainThread {
                    callback.invoke(unlock.globalUnlockEpisode)
                }
                return
            }
        }
        this.refreshIfNeeded {
            val cachedResponse2 = dramaFilter
            if (cachedResponse2 != null) {
                val unlock = cachedResponse2.unlockEpisodeConfigInfo
                if (unlock != null) {
                    MainThread2.runOnMainThread {
                        callback.invoke(unlock.globalUnlockEpisode)
                    }
                    return@refreshIfNeeded
                }
            }
            MainThread2.runOnMainThread {
                callback.invoke(0)
            }
        }
    }
}
