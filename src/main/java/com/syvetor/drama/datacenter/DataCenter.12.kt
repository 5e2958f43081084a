package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import org.json.JSONObject
import java.math.BigDecimal
import unnamed.DecimalMath
import unnamed.DramaItem2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3
import unnamed.UserProfile2

// Holds cached user, balance and drama data; values that are not cached yet
// are requested and handed to the given callbacks.
class DataCenter private constructor() {

    companion object {
        private const val CACHE_TTL_MS = 30 * 60 * 1000L
        private const val REFRESH_INTERVAL_MS = 10 * 60 * 1000L
        const val MIN_TIME = Long.MIN_VALUE
        const val MODE_ONE = 1

        private val holderInstance: DataCenter
            get() = getHolder().value

        val instance: DataCenter
            get() = holderInstance

    }

    private var pageSize = 0
    fun fetchWithdrawGuide(callback: (Int) -> Unit) {
        if (pageSize > 0) {
            callback(pageSize)
            return
        }
        // Cached copy first
        val cachedKey = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        JsonMmkvStore.loadFromMmkv(cachedKey)?.let { cached ->
            try {
                val parsed = JSON.parseObject(cached, UserInfo3::class.java)
                if (parsed != null) {
                    pageSize = parsed.withdrawGuide
                    callback(pageSize)
                    return
                }
            } catch (e: Exception) {
            }
        }
        requestDataWithCallback(
            callback = GetWithdrawGuideTest3(callback, this)
        )
    }
    fun formatAmount(user: UserInfo3.BalanceInfo, amount: String): String {
        user.userWithdrawInfo?.let {
            val ratio = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01)).toString()
            val ratioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio
            val result = DecimalMath.multiplyString(amount, ratio, 4).toString()
            val formatted = DecimalMath.formatNumberString(result)
            val resultText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
            return formatted
        }
        return DecimalMath.formatNumberString(amount)
    }

    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: UserProfile2,
        withdrawInfo: (UserInfo3.WithdrawInfo) -> Unit
    ) {
        requestIndexConfig(Long.MAX_VALUE) { success ->
            fetchUserExpAndLevel(
                FindCurrentMaxWithdrawInfo1(this, withdrawInfo, movieTicketBalanceBean)
            )
        }
    }

    private var currentDrama2: DramaItem2? = null
    fun setHistoryItem(item: DramaItem2?) {
        currentDrama2 = item
    }

    fun requestDramaListHistory(
        cacheTime: Long,
        callback: (List<DramaItem2>) -> Unit
    ) {
        getDramaSourceType { sourceType ->
            if (sourceType == 2) {
                MainThreadRunner.runOnMainThread { callback(ArrayList()) }
                return@getDramaSourceType
            }
            loadCombined(
                Long.MAX_VALUE,
                cacheTime,
                RequestDramaListHistory2(this, callback)
            )
        }
    }

    private var balanceInfo: UserInfo3.BalanceInfo? = null
    fun getBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) {
        val cachedJson = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        JsonMmkvStore.loadFromMmkv(cachedJson)?.let { raw ->
            try {
                val jsonObject =
                    JSON.parseObject(raw, UserInfo3::class.java)
                if (jsonObject != null) {
                    balanceInfo = jsonObject.balanceInfo
                }
            } catch (e: Exception) {
            }
        }
        balanceInfo?.let { info ->
            info.showBalance = formatRewardText(info, info.balance.toString())
            MainThreadRunner.runOnMainThread { callback(info) }
            return
        }
        requestBalanceInfo(
            callback = { _ ->
                balanceInfo?.let { info ->
                    info.showBalance = formatRewardText(info, info.balance.toString())
                    MainThreadRunner.runOnMainThread { callback(info) }
                }
            }
        )
    }

    fun dealShowBalance(payload: String, callback: (String) -> Unit) {
        getBalanceInfo(callback = DealShowBalance1(payload, callback, this))
    }
    fun containsMarker2(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }


    fun checkAfterDelay(callback: ((Boolean) -> Unit)?) {
        checkMemberStatus(1000L, callback)
    }

    fun getAddBalance(callback: (unit: String, balance: String) -> Unit) {
        getBalanceInfo(GetAddBalance1(callback = callback, dc = this))
    }

    private var adConfig: UserInfo3.MemberInfo? = null
    private var dramaFilter: UserInfo3.ConfigInfo? = null
    fun getCarouselDramas(callback: (List<UserInfo3.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (dramaFilter != null) {
                callback(adConfig?.carouselDramas)
        } else {
            requestDataWithCallback(
                callback = GetCarouselDramas2(callback, this)
            )
        }
    }

    fun getBalanceBean(): TubeInfo? {
        return balanceBean
    }

    fun updateProgress(userId: Long?, index: Int?) {
        if (userId == null && index == null) return
        if (userId != null) {
            cursorId = userId
        }
        if (index != null) {
            awardCount = index
        }
        val cachedJson = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        val raw = JsonMmkvStore.loadFromMmkv(cachedJson)
        if (raw != null) {
            try {
                val json = JSONObject(raw)
                if (userId != null) json.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    userId
                )
                if (index != null) json.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    index
                )
                saveToCache(json)
            } catch (e: Exception) {
            }
        }
    }

    private var cursorId: Long = 0
    private var awardCount = 0

    private var entryList: List<UserInfo3.ListEntry>? = null

    private var isVip: Boolean? = null

    private var cacheRegion: String? = null

    private var balanceBean: TubeInfo? = null

    private var rewardList: List<UserInfo3.WithdrawInfo>? = null

}
