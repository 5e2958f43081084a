package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AwardBean
import unnamed.DecimalMath
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3.BalanceInfo
import unnamed.UserInfo3.ConfigInfo
import unnamed.UserInfo3.ConfigInfo.ConfigData.SpecialIdxConfig
import unnamed.UserInfo3.DramaViewRecord
import unnamed.UserInfo3.UserStatistics
import unnamed.UserInfo3.WithdrawInfo

class DataCenter {
    private var dramaFilter: ConfigInfo? = null
    private var rewardList: List<WithdrawInfo>? = null
    private var config: UserStatistics? = null
    var configList: List<DramaViewRecord>? = null
    var currentDrama: DramaItem2? = null
    private var balanceText: String? = null
    var balanceBean: TubeInfo? = null
    var dramaItems: List<DramaItem>? = null
    private var awardCount: Int = 0

    private var adConfigVersion: Int? = null

    var cachedItems: List<DramaItem2>? = null
    private val isRequesting = AtomicBoolean()
    private var lastRefreshTime = 0L
    // 按分类缓存的列表
    private var dramaCache = HashMap<Int, MutableList<DramaItem2>>()
    companion object {
        private val dataCenterHolder: Lazy<DataCenter> = lazy { DataCenter() }

        const val MODE_TWO = 2
        const val TIMEOUT_MS = 30000L // 30秒(30 * 1000L)
        private const val CACHE_TTL_MS = 30 * 60 * 1000L // 30分钟
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        private const val REFRESH_INTERVAL_MS = 600_000L
        fun getInstance(): DataCenter = loadInstance()
        private fun loadInstance() = dataCenterHolder.value

        private fun handleInitResponse(center: DataCenter, response: JSONObject) {

            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val intMode = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                val modeJson = JSONObject().apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), intMode)
                }
                JsonMmkvStore.saveToMmkv(modeJson)

                MainThreadRunner.runOnMainThread {
                    flushIntCallbacks(center, intMode)
                }
            }
        }

        private fun handleAwardResponse(
            center: DataCenter,
            ra: (AwardBean) -> Unit,
            ee: ((String) -> Unit)?,
            response: JSONObject?
        ) {
            val dataString = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (dataString != null) {

                val awardBean = JSON.parseObject(dataString, AwardBean::class.java)
                center.saveLocation(awardBean.amount,awardBean.rate,awardBean.times,awardBean.count)
                    awardBean.awardCount = center.awardCount

                center.updateProgress(awardBean.dramaId, awardBean.progress)
                center.dealShowBalance(awardBean.awardId.toString()) { balanceText ->
                    awardBean.resultText = balanceText
                    center.dealShowBalance(awardBean.amount.toString()) { ra(awardBean) }
                }
                center.getUserMode { mode ->
                    if (center.containsVersionTag(mode)) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
            } else {
                MainThreadRunner.runOnMainThread {
                    notifyEmptyResult(ee)
                }
            }
        }

        private fun notifyRequestFailed(call: ((String) -> Unit)?) {
            call?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmptyResult(call: ((String) -> Unit)?) {
            call?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun handleListResponse(ra: (String) -> Unit, list: List<DramaItem>?) {
            MainThreadRunner.runOnMainThread {
                deliverList(list, ra)
            }
        }

        private fun invokeWithErrorMessage(call: ((String) -> Unit)?, e: VolleyError?) {
            MainThreadRunner.runOnMainThread {
                notifyError(call)
            }
        }

        private fun invokeWithErrorAlt(call: ((String) -> Unit)?, e: VolleyError?) {
            MainThreadRunner.runOnMainThread {
                invokeWithEmptyStringAlt(call)
            }
        }
    }

    private fun buildItemList(
        time: Long,
        idx: List<String>,
        dramaCategory: Int,
        moduleType: String,
        arrayOfValues: List<SpecialIdxConfig?>?,
        targetList: List<DramaItem2>
    ): List<DramaItem2> {
        if (dramaCache.containsKey(dramaCategory)) {
            val cached = dramaCache.get(dramaCategory)
            if (cached != null && isWithin(time, lastRefreshTime)) {
                return ArrayList<DramaItem2>().apply {
                    for (item in cached) {
                        if (item.gzdpDrama.id.toString() !in idx) {
                            add(DramaItem2.copyItem(item))
                        }
                    }
                }
            }
        }
        var tempList = ArrayList<DramaItem2>()

        if (dramaCategory == 0) {
            for (item in targetList) {
                item.gzType = dramaCategory
                if (item.gzdpDrama.id.toString() !in idx) {
                    tempList.add(DramaItem2.copyItem(item))
                }
            }

        }else{
            for (item in targetList) {
                item.gzType = dramaCategory
                if (item.gzdpDrama.type == moduleType && item.gzdpDrama.id.toString() !in idx) {
                    tempList.add(DramaItem2.copyItem(item))
                }
            }

        }



        val specialItems = ArrayList<DramaItem2>()
        val specialIndices = HashMap<Int, DramaItem2>()
        tempList.forEach { item ->
            arrayOfValues?.forEach { specialConfig ->
                if (specialConfig != null && specialConfig.id == item.gzdpDrama.id.toString()) {
                    specialItems.add(item)
                    specialIndices[specialConfig.idx] = item
                }
            }
        }


        tempList.removeAll(specialItems)

        // 按位置从小到大插回指定项，位置超出列表长度时追加到末尾
        sortedSetOf<Int>().apply {
            addAll(specialIndices.keys)
        }.forEach { key ->
            specialIndices[key]?.let { specialItem ->
                if (tempList.size > key) {
                    if (key > 0) {
                        tempList.add(key - 1, specialItem)
                    }
                } else {
                    tempList.add(specialItem)
                }
            }
        }
        dramaCache[dramaCategory] = tempList
        lastRefreshTime = SystemClock.elapsedRealtime()
        return ArrayList<DramaItem2>().apply {
            for (item in tempList) {
                add(DramaItem2.copyItem(item))
            }
        }
    }

    private fun formatRewardText(
        balanceInfo: BalanceInfo,
        amount: String,
    ): String {
        val configIdText = balanceText?.let {
            if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                val configId = balanceInfo.userWithdrawInfo?.configId
                if (configId != null) {
                    val configIdTextShow = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$configId"
                    val amountTextShow = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$amount"

                    balanceInfo.withdrawBalanceRatioConfigs?.find { it != null && it.configId == configId }
                        ?.let { ratioConfig ->
                            val ratioTextShow = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$ratioConfig"
                            val withdrawRatio = BigDecimal(ratioConfig.withdrawRatio)
                                .multiply(BigDecimal(0.01))
                            val withdrawRatioShow =
                                withdrawRatio.toString()
                            val withdrawRatioTextShow = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$withdrawRatioShow"

                            val dividedText = DecimalMath.divideString(
                                amount,
                                withdrawRatioShow,
                                4
                            ).toString()
                            return DecimalMath.formatNumberString(
                                dividedText
                            ).also {
                                val balanceTextShow = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$dividedText"

                            }
                        }
                }
                null
            } else {
                null
            }
        }
        return configIdText?.let {
            configIdText
        } ?: run {
            DecimalMath.formatNumberString(amount)
        }
    }
}
