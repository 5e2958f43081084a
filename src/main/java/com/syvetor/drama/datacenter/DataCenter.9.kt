package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Pair
import kotlin.collections.sortedSetOf
import org.json.JSONObject
import unnamed.DramaItem2
import unnamed.JsonMmkvStore
import unnamed.MmkvPrefs
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter private constructor() {

    private var pageSize = 0
    private var pageIndex = 0
    private var totalPages = 0
    private var cursorId: Long = 0

    private var isVip: Boolean? = null

    /** 经验值等级配置接口数据  */
    private var dramaFilter: UserInfo3.ConfigInfo? = null

    private var rewardList: List<UserInfo3.WithdrawInfo>? = null

    /** 追剧列表数据  */
    private var viewRecords: List<UserInfo3.DramaViewRecord>? = null

    private var adConfigVersion: Int? = null

    private var adConfig: UserInfo3.MemberInfo? = null

    private var awardCount = 0

    private val booleanCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var lastSyncTime2: Long = 0

    private var lastSyncTime: Long = 0

    companion object {

        const val MIN_TIME: Long = Long.MIN_VALUE
        const val MAX_TIME: Long = Long.MAX_VALUE

        const val MODE_ONE: Int= 0x1
        const val MODE_TWO: Int = 0x2

        private val holder: DataCenter by lazy { DataCenter() }

        val instance: DataCenter get() = holder

        private const val REFRESH_INTERVAL_MS: Long = 10 * 60 * 1000L
    }

    private fun callWithEmptyResult(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun isNewUser(callback: (Boolean) -> Unit) {
        val query = JSONObject()
        query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val json = JsonMmkvStore.loadFromMmkv(query)
        try {
            if (json != null) {
                val response: UserInfo3? = JSON.parseObject(json, UserInfo3::class.java)
                if (response != null) {
                    isVip = response.newUser
                }
            }
        } catch (ignored: Exception) {
        }
        val cached = isVip
        if (cached != null) {
            callback(cached)
            return
        }
        // 缓存中没有时，刷新配置后再回调
        requestIndexConfig { _ ->
            isVip?.let(callback)
        }
    }

    fun requestDramaPage(showType: Int, page: Int, limit: Int, title: String?, callback: (String) -> Unit) {
        DramaNetModel.instance.reportStatistics(showType, page, limit, title, { json -> handleEarnReceive(this, callback, json) }, { error -> onRequestError(callback, error) })
    }

    fun getPageIndex(): Int {
        return pageSize
    }

    fun reportWatchProgress(item: DramaItem2, dramaId: Long, episodeNo: Int, viewDuration: Int, key: String, t: String, progress: Int, onSuccess: ((Int) -> Unit)?, callback: ((String) -> Unit)?) {
        val builder =  StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeNo + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + viewDuration
        DramaNetModel.instance.sendEvent(dramaId, episodeNo, viewDuration, key, t, progress, { json -> parseDramaResponse(this, viewDuration, item, callback, onSuccess, json) }, {
                error -> onLoadError(
            this,
            callback,
            error
        )
        })
    }

    fun applyDrama(item: DramaItem2, clear: Boolean) {
        viewRecords?.forEachIndexed { _, record ->
            if (item.gzdpDrama.id.toString() == record.id) {
                if (clear) {
                    item.gzdpDrama.current = record.lastViewNo
                }
                item.lastViewNo = record.lastViewNo
                item.lastViewTime = record.lastViewTime
                item.unlockEpisodes = record.unLockEpisodes
                item.finishEpisodes = record.finishEpisodes
                item.maxEpisode = record.viewOrder
                item.receiveFinishAwardNo = record.receiveFinishAwardNo
                val episodeSet = sortedSetOf<DramaItem2.Episode>()
                for (i in 0 until item.gzdpDrama.total) {
                    episodeSet.add(DramaItem2.Episode.createEpisode(i + 1, true))
                }
                val lockedEpisodes = sortedSetOf<DramaItem2.Episode>()
                item.unlockEpisodes?.forEach { part ->
                    val values = part.split()
                    if (values.isNotEmpty()) {
                        try {
                            if (values.size > 1) {
                                val start = Integer.parseInt(values[0])
                                val end = Integer.parseInt(values[1])
                                var index = start
                                while (index <= end) {
                                    lockedEpisodes.add(DramaItem2.Episode.createEpisode(index, false))
                                    index += 1
                                }
                            } else {
                                lockedEpisodes.add(DramaItem2.Episode.createEpisode(Integer.parseInt(values[0]), false))
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
                for (i in 1..item.indexUnlock) {
                    lockedEpisodes.add(DramaItem2.Episode.createEpisode(i, false))
                }
                // 用未奖励的剧集替换集合中对应的条目
                episodeSet.removeAll(lockedEpisodes)
                episodeSet.addAll(lockedEpisodes)
                val unlockedList = ArrayList<DramaItem2.Episode>()
                unlockedList.addAll(episodeSet)
                item.episodes = unlockedList
                item.finishEpisodes?.forEach { part ->
                    val values = part.split()
                    if (values.isNotEmpty()) {
                        try {
                            if (values.size > 1) {
                                val start = Integer.parseInt(values[0])
                                val end = Integer.parseInt(values[1])
                                var index = start
                                while (index <= end) {
                                    unlockedList[index - 1].isFinished = true
                                    index += 1
                                }
                            } else {
                                unlockedList[Integer.parseInt(values[0]) - 1].isFinished = true
                            }
                        } catch (ignored: Exception) {

                        }

                    }
                }
                return
            }
        }
    }

    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        val config = dramaFilter
        if (config != null && config.lvConfigs != null) {
            for (levelConfig in config.lvConfigs) {
                if (levelConfig.lv == level) {
                    callback(Pair(levelConfig.startExp, levelConfig.endExp))
                    return
                }
            }
        }
        requestIndexConfig { _ ->
            val response = dramaFilter
            if (response != null && response.lvConfigs != null) {
                for (levelConfig in response.lvConfigs) {
                    if (levelConfig.lv == level) {
                        callback(Pair(levelConfig.startExp, levelConfig.endExp))
                    }
                }
            }
        }
    }
    /**
     * 检查字符串是否包含标记
     */
    fun containsMarker(description: String?): Boolean {
        return description?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun getUserExpAndLevel(result: (Long, Int) -> Unit) {
        val query = JSONObject()
        query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val json = JsonMmkvStore.loadFromMmkv(query)
        try {
            if (json != null) {
                val response: UserInfo3? = JSON.parseObject(json, UserInfo3::class.java)
                if (response != null) {
                    val exp = response.userExp
                    cursorId = exp
                    val level = response.userLevel
                    awardCount = level
                    result(exp, level)
                    return
                }
            }
        } catch (ignored: Exception) {
        }
        requestIndexConfig { _ ->
            result(cursorId, awardCount)
        }
    }

    fun resolveMaxEpisode(item: DramaItem2): Int {
        if (item.maxEpisode > 0) {
            return item.maxEpisode
        }

        viewRecords?.forEach { record ->
            item.gzdpDrama?.let { gzdpDrama ->
                if (record.id == gzdpDrama.id.toString() && record.viewOrder > 0) {
                    item.maxEpisode = record.viewOrder
                    return item.maxEpisode
                }
            }

            item.gzKsDrama?.let { ks ->
                if (record.id == ks.info.id.toString() && record.viewOrder > 0) {
                    item.maxEpisode = record.viewOrder
                    return item.maxEpisode
                }
            }
        }

        return pageIndex + 1
    }

    fun requestDramaDetail(dramaId: String, callback: (DramaItem2) -> Unit) {
        val ids: MutableList<String> =
            ArrayList<String>()
        ids.add(dramaId)
        requestDramaDetail(ids) { items -> items.firstOrNull()?.let(callback) }
    }

    fun fetchSearchTags(onSuccess: (List<String>) -> Unit, onFailure: (List<String>) -> Unit) {
        val strings = MmkvPrefs.loadStringList()
        DramaNetModel.instance.uploadStrings(strings, { json -> handleListResponse(this,
            onSuccess, onFailure, json) }, { error -> logVolleyError(error) })
    }

    fun getCurrentDrama(): UserInfo3.MemberInfo.MemberOrder? {
        return if (adConfig != null) adConfig!!.userMemberInfo else null
    }
}
