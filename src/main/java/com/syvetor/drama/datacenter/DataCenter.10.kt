package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.OperateModeUtil
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.AwardBean
import unnamed.DataResponse
import unnamed.DramaItem
import unnamed.GzKsDrama
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalance
import unnamed.MovieTicketRequest
import unnamed.RecordKey
import unnamed.StringDecoder

class DataCenter {

    companion object {
        const val MIN_TIME = Long.MIN_VALUE
        const val TIMEOUT_MS = 30000L
        const val MAX_TIME = 9223372036854775807L
        const val MODE_ONE = 1
        private const val CACHE_TTL_MS = 30 * 60 * 1000L  // 30分钟
        private const val REFRESH_INTERVAL_MS = 10 * 60 * 1000L  // 10分钟

        private val instanceHolder: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = instanceHolder

        const val MODE_TWO = 2
    }

    private var dramaFilter: DataResponse.WithdrawConfig? = null
    private var cursorOffset: Int? = null
    private var dramaCache = hashMapOf<Int, List<DramaItem>>()
    private var dataSource: DataResponse.FastAdConfig? = null
    private var currentDrama2: DramaItem? = null
    private var rewardList: List<DataResponse.WithdrawInfo>? = null
    private var pageIndex = 0
    private var loadedCount = 0
    private val itemCallbacks = CopyOnWriteArrayList<(List<RecordKey>) -> Unit>()
    private var adConfigVersion: Int? = null
    private var withdrawVersion: Int = 0
    private var currentDrama: DramaItem? = null
    private var rechargeOptions: List<DataResponse.RechargeOption>? = null

    fun fetchVersion(): Int {
        if (OperateModeUtil.getRealOperateMode().isOperateModeFive()) {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val optString = JsonMmkvStore.loadFromMmkv(jsonObject)
            if (optString != null && optString.isNotEmpty()) {
                return try {
                    optString.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        }
        return 0
    }

    fun requestDramaList(callback: (List<DramaItem>) -> Unit) {
        requestDramaListHistory(TIMEOUT_MS, callback)
    }

    fun requestPlayAuth(
        drama: DramaItem,
        score: Double?,
        callback: ((AwardBean) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().requestWithScore(
            score,
            { obj -> handleAwardResponse(callback, errorCallback, obj) },
            { error -> onAwardError2(errorCallback, error) }
        )
    }

    fun saveWithdrawVersion(version: Int) {
        cursorOffset = version
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val optString = JsonMmkvStore.loadFromMmkv(jsonObject)
        if (optString != null) {
            try {
                val savedJson = JSONObject(optString)
                savedJson.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), version
                )
                saveToCache(savedJson)
            } catch (e: Exception) {
            }
        }
    }

    fun requestDramaDetailKS(gzKsDrama: GzKsDrama, callback: (DramaItem) -> Unit) {
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = 2
        dramaItem.gzKsDrama = gzKsDrama
        val tubeData = gzKsDrama.tubeData
        if (tubeData != null) {
            requestConfig { success ->
                val list = rechargeOptions
                if (list != null) {
                    for (recommendation in list) {
                        if (tubeData.id.toString() == recommendation.id) {
                            dramaItem.lastViewNo = recommendation.lastViewNo
                            dramaItem.lastViewTime = recommendation.lastViewTime
                            dramaItem.unlockEpisodes = recommendation.unLockEpisodes
                            dramaItem.finishEpisodes = recommendation.finishEpisodes
                            dramaItem.viewOrder = recommendation.viewOrder
                            dramaItem.receiveFinishAwardNo =
                                recommendation.receiveFinishAwardNo
                            val allEpisodes =
                                sortedSetOf<DramaItem.Episode>()
                            for (i in 1..tubeData.episodeCount) allEpisodes.add(
                                DramaItem.Episode.createEpisode(
                                    i,
                                    true
                                )
                            )
                            val unlockedEpisodes =
                                sortedSetOf<DramaItem.Episode>()
                            val unlockEpisodes = dramaItem.unlockEpisodes
                            if (unlockEpisodes != null) {
                                for (str: String in unlockEpisodes) {
                                    val split =
                                        str.split(*arrayOf<String>())
                                    if (split.isNotEmpty()) {
                                        try {
                                            if (split.size > 1) {
                                                val start =
                                                    split[0].toInt()
                                                val end =
                                                    split[1].toInt()
                                                for (number in start..end) {
                                                    unlockedEpisodes.add(
                                                        DramaItem.Episode.createEpisode(
                                                            number,
                                                            false
                                                        )
                                                    )
                                                }
                                            } else unlockedEpisodes.add(
                                                DramaItem.Episode.createEpisode(
                                                    split[0].toInt(),
                                                    false
                                                )
                                            )
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                            val indexUnlock: Int = dramaItem.indexUnlock
                            for (number in 1..indexUnlock) {
                                unlockedEpisodes.add(
                                    DramaItem.Episode.createEpisode(
                                        number,
                                        false
                                    )
                                )
                            }
                            // Replace matching entries with their unlocked versions
                            allEpisodes.removeAll(unlockedEpisodes)
                            allEpisodes.addAll(unlockedEpisodes)
                            val episodeList = ArrayList<DramaItem.Episode>()
                            episodeList.addAll(allEpisodes)
                            dramaItem.episodes =
                                episodeList
                            val finishEpisodes: List<String>? = dramaItem.finishEpisodes
                            if (finishEpisodes != null) {
                                for (str: String in finishEpisodes) {
                                    val parts =
                                        str.split(*arrayOf<String>())
                                    if (!parts.isEmpty()) {
                                        try {
                                            if (parts.size > 1) {
                                                val first =
                                                    parts[0].toInt()
                                                val last =
                                                    parts[1].toInt()
                                                for (number in first..last) {
                                                    dramaItem.episodes[number - 1].finished = true
                                                }
                                            } else dramaItem.episodes[parts[0].toInt() - 1].finished =
                                                true
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                            return@requestConfig
                        }
                    }
                }
            }
        }
        MainThreadRunner.runOnMainThread { this.validateAndInvoke(callback, dramaItem) }
    }

    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        val list = rechargeOptions
        if (list != null && list.isNotEmpty()) {
            val id = list[0].id
            if (id != null) {
                newestIDCallBack(id)
                return
            }
        }
        requestConfig {
            val list2 = rechargeOptions
            if (list2 != null && list2.isNotEmpty()) {
                val id: String? = list2[0].id
                if (id != null) {
                    newestIDCallBack(id)
                    return@requestConfig
                }
            }
            newestIDCallBack(null)
        }
    }

    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        val config = dramaFilter
        if (config != null) {
            callback(config.viewFinishEpisodeRatio)
        } else {
            requestConfig { success ->
                val loadedConfig = dramaFilter ?: return@requestConfig
                callback(loadedConfig.viewFinishEpisodeRatio)
            }
        }
    }

    fun fastAdConfig(callback: (DataResponse.FastAdConfig?) -> Unit) {
        val config = dataSource
        if (config != null) {
            callback(config)
        } else {
            requestConfig { success ->
                val loadedConfig = dataSource ?: run {
                    callback(null)
                    return@requestConfig
                }
                callback(loadedConfig)
            }
        }
    }

    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        val i = withdrawVersion
        if (i != 0) {
            callback(i)
        } else {
            requestConfig { callback(withdrawVersion) }
        }
    }

    fun getLastWatchedDrama(): DramaItem? {
        return currentDrama2
    }

    fun requestPlayInfo(
        drama: DramaItem,
        request: MovieTicketRequest,
        callback: ((MovieTicketBalance) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        request.sourceType = drama.dramaSourceType
        DramaNetModel.getInstance().submitRecord(
            request,
            { obj -> parseResponse(drama, callback, errorCallback, obj) },
            { error -> onRequestFailed(errorCallback, error) }
        )
    }

    fun setCurrentDrama(drama: DramaItem?) {
        currentDrama = drama
    }

    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        val config = dramaFilter
        if (config != null) {
            callback(config.episodeBalanceAward)
        } else {
            requestConfig { success ->
                val loadedConfig = dramaFilter ?: return@requestConfig
                callback(loadedConfig.episodeBalanceAward)
            }
        }
    }

}
