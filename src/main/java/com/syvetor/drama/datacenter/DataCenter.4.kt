package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.functions.BiFunction
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DataResponse
import unnamed.DramaItem
import unnamed.JsonUtils2
import unnamed.RecordKey
import unnamed.StringDecoder

class DataCenter {

    private var pendingIndex: Int? = null
    private var pendingCount: Int? = null
    private var dramaItems: List<DramaItem>? = null
    private var dataSource: DataResponse.FastAdConfig? = null
    private var rechargeOptions: List<DataResponse.RechargeOption>? = null
    private var balanceInfo: DataResponse.WithdrawInfo? = null
    private var entryItems: List<DataResponse.EntryItem>? = null
    private var currentIndex = 0
    private var totalPages = 0
    private var lastRefreshTime = 0L

    companion object {
        const val INTERVAL_30_SECONDS = 30000L
        const val TYPE_ONE = 1
        private const val INTERVAL_30_MINUTES = 1800000L
        const val NO_LOWER_LIMIT = Long.MIN_VALUE
        const val TYPE_TWO = 2
        const val NO_UPPER_LIMIT = Long.MAX_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    /**
     * Wraps the records into items, skipping excluded ids and filling in
     * the unlock episode and heat values from the cached config.
     */
    private fun createItemMerger(lastId: Long) =
        object : BiFunction<List<RecordKey>, Boolean, List<DramaItem>> {
            override fun apply(
                allList: List<RecordKey>,
                filterBool: Boolean
            ): List<DramaItem> {
                if (!filterBool) {
                    return ArrayList()
                }

                var noDramaList = ArrayList<String>()
                var configData = getCachedResponse(this@DataCenter)
                if (configData != null) {
                    var typeConfigs = configData.dramaTypeConfigs
                    if (typeConfigs != null) {
                        for ((i, config) in typeConfigs.withIndex()) {
                            if (config != null) {
                                var rewardNoDramaList = config.excludeIds
                                noDramaList.addAll(rewardNoDramaList)
                            }
                        }
                    }
                }

                var list = ArrayList<DramaItem>()
                for (item in allList) {
                    if (noDramaList.contains(item.id.toString())) {
                        continue
                    }
                    var dramaItem = DramaItem()
                    dramaItem.gzdpDrama = item
                    list.add(dramaItem)

                    fetchItemDetail(dramaItem)

                    var dataResponse = getCachedResponse(this@DataCenter)
                    if (dataResponse != null) {

                        var sinleUnlock = false

                        if (dataResponse.unlockEpisodeConfigInfo != null) {
                            var specialUnlockConfigs =
                                dataResponse.unlockEpisodeConfigInfo!!.specialUnlockConfigs
                            if (specialUnlockConfigs != null) {
                                for ((i, unlockConfig) in specialUnlockConfigs.withIndex()) {
                                    if (unlockConfig != null && item.id == unlockConfig.id) {
                                        dramaItem.unlockEpisode = unlockConfig.idx
                                        sinleUnlock = true
                                        break
                                    }
                                }
                            }
                            if (!sinleUnlock) {
                                dramaItem.unlockEpisode =
                                    dataResponse.unlockEpisodeConfigInfo!!.globalUnlockEpisode
                            }
                        }


                        var dramaTypeConfigs = dataResponse.dramaTypeConfigs
                        if (dramaTypeConfigs != null) {
                            for ((i, config) in dramaTypeConfigs.withIndex()) {
                                if (config.specialIdxConfigs != null) {

                                    for ((i, idxConfig) in config.specialIdxConfigs!!.withIndex()) {
                                        var specialIdxConfig = idxConfig
                                        if (specialIdxConfig.id == dramaItem.gzdpDrama.id.toString()) {
                                            dramaItem.heatType = specialIdxConfig.heatType
                                            dramaItem.heatNum = specialIdxConfig.heatNum
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                return list
            }
        }


    private fun savePaging(idx: Int, total: Int) {
        currentIndex = idx
        totalPages = total


        var cacheJSON = JSONObject()
        cacheJSON.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        var cacheDataStr = JsonUtils2.decode(cacheJSON)
        if (cacheDataStr != null) {
            try {
                var jsonObject = JSONObject(cacheDataStr)
                jsonObject.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    currentIndex
                )
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), totalPages)
                saveToCache(jsonObject)
            } catch (e: Exception) {
            }
        }

    }


    private fun requestData(forceRefresh: Boolean, ra: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val t0 = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance()
            .submitWithFlag(forceRefresh, { response ->
                handleConfigResponse(t0, this, ra, forceRefresh, response)
            }, { warn -> onDramaRequestError(ra, warn) })
    }


    private fun applyDramaList(list: List<DataResponse.RechargeOption>?, jsonArray: JSONArray?) {
        list?.apply {
            rechargeOptions = list
            if (jsonArray != null) {
                var cacheJSON = JSONObject()
                cacheJSON.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                var cacheDataStr = JsonUtils2.decode(cacheJSON)

                if (cacheDataStr != null) {
                    try {
                        var jsonObject = JSONObject(cacheDataStr)
                        jsonObject.put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            jsonArray
                        )
                        saveToCache(jsonObject)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun replyWithText(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun replyWithMessage(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun replyWithResult(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun saveLocation(
        lat: Double?,
        lng: Double?,
        type: Int?,
        accuracy: Int?,
    ) {
        var cacheJSON = JSONObject()
        cacheJSON.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        var cacheDataStr = JsonUtils2.decode(cacheJSON)
        var jsonObject = JSONObject(cacheDataStr)
        var withdrawInfoObj =
            jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        balanceInfo?.apply {
            lat?.apply {
                balance = lat
                withdrawInfoObj?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    balance
                )
                showBalance =
                    formatRewardText(
                        balanceInfo!!,
                        lat.toString()
                    )
                withdrawInfoObj?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    showBalance
                )
            }
            type?.apply {
                withdrawInfoObj?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    type
                )
            }
            accuracy?.apply {
                withdrawInfoObj?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    accuracy
                )
            }
        }

        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            withdrawInfoObj
        )
        saveToCache(jsonObject)

    }

    private fun replyWithNull(callback: (String?) -> Unit) {
        callback(null)
    }
}
