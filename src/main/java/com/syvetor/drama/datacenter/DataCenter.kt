package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import kotlin.collections.sortedSetOf
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppUtils3
import unnamed.AwardBean
import unnamed.DramaConfig
import unnamed.CurrTimeStore
import unnamed.DateUtils2
import unnamed.DebugFlags
import unnamed.DecimalMath
import unnamed.DramaCategory
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.GzKsDrama
import unnamed.JsonMmkvStore
import unnamed.ListPayload
import unnamed.MainThreadRunner
import unnamed.MmkvPrefs
import unnamed.MovieTicketRequest
import unnamed.StringDecoder
import unnamed.TaskExecutor2
import unnamed.TubeInfo
import unnamed.UserInfo3
import unnamed.UserProfile2

/**
 * 数据中心 单例
 *
 * 管理短剧业务数据
 * 职责：
 * - 请求配置、缓存结果并在多个调用方之间共享回调；
 */
// Holds cached user, balance and drama data; values that are not cached yet
// are requested and handed to the given callbacks.
class DataCenter internal constructor() {

    /** 经验值等级配置接口数据  */
    internal var dramaFilter: UserInfo3.ConfigInfo? = null
    /**
     * Member info from the config response (userInfo.memberInfo). isMemberUser treats any non-null
     * value as membership, getCurrentDrama returns its userMemberInfo, and
     * memberUserWhetherItWorks reads its memberType and minLevel.
     */
    private var adConfig: UserInfo3.MemberInfo? = null
    /**
     * Fast-ad config from the config response; fastAdConfig hands it out and passes null when a
     * refresh still leaves it unset.
     */
    private var dataSource: UserInfo3.FastAdConfig? = null
    /**
     * User statistics, set both by handleConfigResponse and by applyExtraInfo after a play-info
     * response; requestUserStatisticalData delivers it only when non-null.
     */
    private var config: UserInfo3.UserStatistics? = null
    /**
     * Written only through setConfig and read only through getBalanceBean; no request in this
     * class fills it.
     */
    private var balanceBean: TubeInfo? = null
    /**
     * Raw drama list from the drama component, stored together with lastSyncTime2 by
     * fetchDramaItems and reused while that stamp is inside the caller's freshness window.
     */
    private var dramaItems: List<DramaItem>? = null
    /** 追剧列表数据  */
    internal var viewRecords: MutableList<UserInfo3.DramaViewRecord>? = null
    /**
     * Withdraw entries from the config response (userInfo.withdrawInfos).
     */
    internal var rewardList: List<UserInfo3.WithdrawInfo>? = null
    /**
     * In-memory balance state. getBalanceInfo overwrites it from the stored JSON on every call, so
     * edits survive only if they were also persisted, as saveLocation, setWithdrawLevel and
     * updateRewardConfig do.
     */
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    /**
     * Holds the config response's dramaSourceType, assigned only while still null, so the first
     * accepted response fixes it for the life of the instance; getDramaSourceType falls back to 1
     * when it stays null.
     */
    private var adConfigVersion: Int? = null
    /**
     * Holds the config response's newUser flag; isNewUser reads it, and when it is still null
     * after a refresh the callback never fires.
     */
    private var isVip: Boolean? = null
    /**
     * Holds withdrawGuide, not a page size; getPageIndex, pageIndex, currentPage and
     * getCurrentCode all return it, and fetchWithdrawGuide treats 0 or below as not yet loaded.
     */
    private var pageSize: Int = 0
    /**
     * Holds firstUnlockAwardStatus; null means unknown and makes needShowNewUserRedPocket refresh
     * first, and a value of 1 means the red pocket should show.
     */
    private var cursorOffset: Int? = null
    /**
     * Holds the user's experience (userExp); fetchUserExpAndLevel and updateProgress keep it in
     * step with the stored JSON.
     */
    private var cursorId: Long = 0L
    /**
     * Holds the user mode string. convertAmount and formatRewardText pick their formula from the
     * markers it contains, and getUserMode hands it out.
     */
    private var amountText: String? = null
    /**
     * Holds realUserMode, handed out by getRealUserMode.
     */
    private var cacheRegion: String? = null
    private var extraText: String? = null
    /**
     * Holds the user level (userLevel). memberUserWhetherItWorks compares it with the member
     * config's minLevel, and award and play-info responses copy it into their beans.
     */
    private var awardCount: Int = 0
    /**
     * Set by setHistoryItem and returned by getLastWatchedDrama; currentDrama below is the value
     * getCurrentDrama2 returns, so the two pairs of accessors are crossed by name.
     */
    private var currentDrama2: DramaItem2? = null
    private var currentDrama: DramaItem2? = null
    /**
     * Holds the current movie ticket count (currMovieTicket), with totalPages as its total;
     * savePaging, onLoadError and requestUserMovieTicket also write both.
     */
    internal var currentIndex: Int = 0
    /**
     * Set when memberUserWhetherItWorks reports true. When a later check sees memberType 0 while
     * this is set, it clears it and runs the check once more through checkAfterDelay.
     */
    private var loaded: Boolean = false
    /**
     * Last merged drama list, reused by fetchItemsWithCache while lastSyncTime stays inside the
     * caller's window.
     */
    private var cachedItems: List<DramaItem2>? = null
    internal var totalPages: Int = 0
    /**
     * Holds lotteryAndLevelWithdrawVersion. 0 counts as not loaded in
     * getLotteryAndLevelWithdrawVersion, and isPremiumUserType compares it with 2.
     */
    private var loadedCount: Int = 0
    private var lastPageIndex: Int = 0
    /**
     * View order from the config response.
     */
    private var viewOrder: Int = 0
    private var lastViewRecord: UserInfo3.DramaViewRecord? = null
    private var pendingIndex: Int? = null
    private var pendingCount: Int? = null
    private var lastRequestTime: Long = 0L
    private var lastUpdateTime: Long = 0L
    private var lastCheckTime: Long = 0L
    private val requesting = AtomicBoolean()
    /**
     * Stamp for cachedItems; -1 until fetchItemsWithCache stores a list, and isWithin treats any
     * non-positive stamp as stale.
     */
    private var lastSyncTime: Long = -1
    /**
     * Ensures only one drama-item request is in flight in fetchDramaItems; callers arriving
     * meanwhile wait in itemCallbacks.
     */
    private val isLoading: AtomicBoolean = AtomicBoolean(false)
    private val itemCallbacks = CopyOnWriteArrayList<(List<DramaItem>) -> Unit>()
    /**
     * Elapsed time at which dramaItems was stored; -1 means never.
     */
    private var lastSyncTime2 = -1L
    internal val isLoading2 = AtomicBoolean(false)
    internal val booleanCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * One stamp for every category in dramaCache, so a rebuild of any category makes all cached
     * categories count as fresh again.
     */
    private var lastRefreshTime = -1L
    private var lastRefreshTime2 = -1L
    /**
     * Read by isCacheFresh; -1 or 0 always counts as stale.
     */
    internal var cacheTime = -1L
    // Request time of the last accepted config response; -1 when none
    private var expireAt: Long = -1L
    // 按分类缓存的列表
    private var dramaCache = HashMap<Int, List<DramaItem2>>()
    // 基础数据请求进行中标记
    private var busy = AtomicBoolean(false)
    /**
     * Callbacks waiting for the mode value of addModeCallback. They are added only while busy is
     * held or still set, and flushIntCallbacks or flushSuccessCallbacks empties the list before
     * clearing busy.
     */
    private var pendingCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    init {
        // Runs once per process because the only instance is created through the lazy holder; it
        // removes the stored entry selected by this query before any getter reads the store.
        val tempData = JSONObject()
        tempData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        JsonMmkvStore.removeCacheEntry(tempData)
    }

    /**
     * Does nothing for -1, when no balance is cached, or when it lacks userWithdrawInfo. Otherwise
     * it sets configId, copies the ratios of the matching withdraw config into userWithdrawInfo,
     * and persists the whole balance object.
     */
    private fun updateSelectedIndex(selected: Int) {
        if (selected != -1) {
            val balance = balanceInfo
            if (balance != null) {
                if (balance.userWithdrawInfo != null) {

                    // 先更新 userWithdrawInfo 的 configId
                    balance.userWithdrawInfo.configId = selected


                    // 再从配置列表里找到匹配 configId 的项
                    balance.withdrawBalanceRatioConfigs?.forEachIndexed { _, config ->
                        if (config != null && selected == config.configId) {
                            // 从匹配的配置项里取值，赋给 userWithdrawInfo
                            balance.userWithdrawInfo.apply {
                                cashbackRatio = config.cashbackRatio
                                withdrawRatio = config.withdrawRatio
                            }
                            // This return leaves only the current lambda call and the loop goes
                            // on, so when several configs share the id, the last match's ratios
                            // remain.
                            return@forEachIndexed
                        }
                    }

                    // 将更新后的余额信息写回缓存
                    val query = JSONObject()
                    query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Without stored JSON nothing is persisted, but the in-memory balance keeps
                    // the new configId and ratios.
                    val oldCacheString = JsonMmkvStore.loadFromMmkv(query)

                    oldCacheString?.let {
                        try {
                            val json = JSONObject(it)
                            // The balance is serialized with fastjson and parsed back into an
                            // org.json object so it can sit inside the stored tree; saveToCache
                            // also moves expireAt forward.
                            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(balanceInfo)))
                            saveToCache(json)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan comparing gzdpDrama.id as text; returns the first match, or null for an empty
     * list or no match.
     */
    internal fun findItemById(id: String, items: List<DramaItem2>): DramaItem2? {
        items.forEach {
            if (it.gzdpDrama.id.toString() == id) {
                return it
            }
        }
        return null
    }

    /**
     * Fresh only when cacheTime is positive and no more than ttl has passed on the elapsed clock,
     * which wall-clock changes do not affect. Example: cacheTime 10000, now 40000, ttl 30000 gives
     * 30000 <= 30000, so fresh.
     */
    internal fun isCacheFresh(ttl: Long): Boolean {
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
        // Same rule as isCacheFresh for any stamp. A stamp of 0 or -1 is never fresh, and with ms
        // = Long.MAX_VALUE every positive stamp is fresh, which is how callers ask to reuse
        // whatever was loaded once.
        return timestamp > 0 &&
                SystemClock.elapsedRealtime() - timestamp <= ms
    }

    /*
     * Delivers the cached drama items if they are fresh enough, otherwise requests them once.
     */
    private fun fetchDramaItems(times: Long, callback: (List<DramaItem>) -> Unit) {
        val cache = dramaItems
        if (cache != null && isWithin(times, lastSyncTime2)) {
            // Cached copy is still fresh.
            val dataCenter = this
            MainThreadRunner.runOnMainThread {
                // Delivered on the main thread with a new list, so a caller that adds or removes
                // entries does not change dramaItems; the DramaItem objects themselves are shared.
                deliverCopy(
                    callback,
                    cache
                )
            }
            return
        }
        if (isLoading.compareAndSet(false, true)) {
            // Only one request at a time; queue this callback.
            itemCallbacks.add(callback)
            ComponentManager.getInstance().getDramaComponent().requestDramaItems(
                AppUtils3.getAppContext()
            ) { result: List<DramaItem> ->
                MainThreadRunner.runOnMainThread {
                    // Cache and stamp are written on the main thread before any callback runs, so
                    // a callback that asks again gets the cached path.
                    dramaItems = result
                    lastSyncTime2 = SystemClock.elapsedRealtime()
                    // Deliver to every queued callback.
                    MainThreadRunner.runOnMainThread {
                        // Each waiting callback gets its own copyList result rather than the
                        // stored list.
                        for (pending in itemCallbacks) {
                            pending?.invoke(
                                copyList(
                                    result
                                )
                            )
                        }
                        // The queue is cleared before isLoading is released, and both happen on
                        // the main thread, where deliverOrQueue also runs, so a joining caller
                        // either lands in this queue or sees the flag cleared and is served from
                        // the cache.
                        itemCallbacks.clear()
                        isLoading.set(false)
                    }
                }
            }
        } else {
            // A request is already in flight; just subscribe.
            val dataCenter = this
            // The in-flight branch defers to the main thread, where deliverOrQueue checks again
            // whether the request has finished by then.
            MainThreadRunner.runOnMainThread {
                deliverOrQueue(
                    dataCenter,
                    callback
                )
            }
        }
    }

    /**
     * Compares against two thresholds in order: at or above the first gives MODE_TWO (2), at or
     * above the second gives 3, anything lower gives 4. The second branch only sees values below
     * the first threshold. Companion convertToInt exposes this.
     */
    private fun classifyBalance(decimal: BigDecimal): Int {
        return when {
            decimal >= BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> MODE_TWO
            decimal >= BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> 3
            else -> 4
        }
    }

    /**
     * A null array or missing stored JSON leaves the store unchanged; otherwise the array replaces
     * one field of the stored JSON, and parse errors are dropped.
     */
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
            saveToCache(json)
        } catch (e: Exception) {
        }
    }

    /**
     * Shallow copy: a new ArrayList holding the same DramaItem references.
     */
    private fun copyList(list: List<DramaItem>): List<DramaItem> {
        val result = ArrayList<DramaItem>()
        for (drama in list) {
            result.add(drama)
        }
        return result
    }

    /**
     * Wraps the records into items, skipping excluded ids and filling in
     * the unlock episode and heat values from the cached config.
     */
    private fun createItemMerger(lastId: Long) =
        object : BiFunction<List<DramaItem>, Boolean, List<DramaItem2>> {
            override fun apply(
                allList: List<DramaItem>,
                filterBool: Boolean
            ): List<DramaItem2> {
                // A false freshness signal empties the result even when drama items arrived, so a
                // failed config refresh yields an empty list for fetchCombined and
                // loadDramaDetails callers.
                if (!filterBool) {
                    return ArrayList()
                }

                // Exclusions from all type configs are merged into one list, so an id excluded by
                // any category is dropped from the whole merged list.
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

                var list = ArrayList<DramaItem2>()
                for (item in allList) {
                    if (noDramaList.contains(item.id.toString())) {
                        continue
                    }
                    var dramaItem = DramaItem2()
                    dramaItem.gzdpDrama = item
                    list.add(dramaItem)

                    // applyDrama runs here, before the unlock and heat values below are assigned;
                    // it copies view-record fields and builds episodes when viewRecords has a
                    // matching id.
                    fetchItemDetail(dramaItem)

                    var dataResponse = getCachedResponse(this@DataCenter)
                    if (dataResponse != null) {

                        var sinleUnlock = false

                        // A special unlock entry for this id wins over the global value, and the
                        // first matching entry is used. Example: specials [{id=5, idx=3}] with
                        // global 2 give drama 5 an indexUnlock of 3 and drama 7 an indexUnlock of
                        // 2.
                        if (dataResponse.unlockEpisodeConfigInfo != null) {
                            var specialUnlockConfigs =
                                dataResponse.unlockEpisodeConfigInfo!!.specialUnlockConfigs
                            if (specialUnlockConfigs != null) {
                                for ((i, unlockConfig) in specialUnlockConfigs.withIndex()) {
                                    if (unlockConfig != null && item.id == unlockConfig.id) {
                                        dramaItem.indexUnlock = unlockConfig.idx
                                        sinleUnlock = true
                                        break
                                    }
                                }
                            }
                            // Reached only when the unlock config exists; without it indexUnlock
                            // keeps the value DramaItem2 starts with.
                            if (!sinleUnlock) {
                                dramaItem.indexUnlock =
                                    dataResponse.unlockEpisodeConfigInfo!!.globalUnlockEpisode
                            }
                        }


                        // The break below leaves only the inner loop, so when several type configs
                        // list the same id, the last type config's heat values stay on the item.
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

    /**
     * Memory is updated first, so currentIndex and totalPages change even when no stored JSON
     * exists or the write fails.
     */
    private fun savePaging(idx: Int, total: Int) {
        currentIndex = idx
        totalPages = total


        var cacheJSON = JSONObject()
        cacheJSON.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        var cacheDataStr = JsonMmkvStore.loadFromMmkv(cacheJSON)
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

    /**
     * The request start time goes to handleConfigResponse as requestTime, so the response is
     * applied only if no local write stamped expireAt after this moment. forceRefresh is both the
     * request flag and applyConfig, so only forced responses replace dramaFilter.
     */
    internal fun requestData(forceRefresh: Boolean, callback: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val t0 = SystemClock.elapsedRealtime()
        // A null callback becomes a no-op on success; the error path calls back false on the main
        // thread.
        DramaNetModel.getInstance()
            .submitWithFlag(forceRefresh, { response ->
                handleConfigResponse(t0, this, callback ?: {}, forceRefresh, response)
            }, { warn -> onDramaRequestError(callback, warn) })
    }

    /**
     * A null list leaves viewRecords and the store untouched. The array is persisted only when the
     * stored JSON exists, and a parse failure is dropped after viewRecords has already been
     * replaced.
     */
    private fun applyDramaList(list: MutableList<UserInfo3.DramaViewRecord>?, jsonArray: JSONArray?) {
        list?.apply {
            viewRecords = list
            if (jsonArray != null) {
                var cacheJSON = JSONObject()
                cacheJSON.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                var cacheDataStr = JsonMmkvStore.loadFromMmkv(cacheJSON)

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

    /**
     * Only newBalance changes memory (balance and its formatted showBalance); addTimes and adTimes
     * are written into the stored withdraw object only, and nothing is added when balanceInfo is
     * null. The withdraw object is always written back and saved, which also stamps expireAt.
     */
    private fun saveLocation(
        newBalance: Double?,
        totalBalance: Double?,
        addTimes: Int?,
        adTimes: Int?,
    ) {
        var cacheJSON = JSONObject()
        cacheJSON.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        var cacheDataStr = JsonMmkvStore.loadFromMmkv(cacheJSON)
        var jsonObject = JSONObject(cacheDataStr)
        var withdrawInfoObj =
            jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        balanceInfo?.apply {
            newBalance?.apply {
                balance = newBalance
                withdrawInfoObj?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    balance
                )
                // showBalance is built with formatRewardText, so it follows the same
                // mode-dependent ratio conversion as getBalanceInfo.
                showBalance =
                    formatRewardText(
                        balanceInfo!!,
                        newBalance.toString()
                    )
                withdrawInfoObj?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    showBalance
                )
            }
            addTimes?.apply {
                withdrawInfoObj?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    addTimes
                )
            }
            adTimes?.apply {
                withdrawInfoObj?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adTimes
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

    /**
     * Converts a raw amount into the shown reward along one of three paths, chosen by the markers
     * in amountText. A non-matching mode, a missing configId, or no config with that id all end in
     * plain formatting of input.
     */
    internal fun convertAmount(selfInfo: UserInfo3.BalanceInfo, input: String): String {
        if (amountText != null) {
            if (amountText?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true || amountText?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
                //按提现配置的返现比例和提现比例换算
                val cfgId = selfInfo.userWithdrawInfo?.configId
                if (cfgId != null) {
                    cfgId.toInt()
                    val configIdLog =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cfgId
                    val amountLog =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + input
                    selfInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, item ->
                        if (item != null && item.configId == cfgId) {
                            val ratioLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item
                            // Ratios are stored as percents and scaled by 0.01. A cashbackRatio
                            // equal to Double.MIN_VALUE counts as unset on the user, so the
                            // matching config's ratio is used. BigDecimal(0.01) is built from a
                            // double and is not exactly one hundredth, so results carry long
                            // expansions until setScale rounds them.
                            val cashbackRatio: BigDecimal = if (selfInfo.userWithdrawInfo.cashbackRatio != Double.MIN_VALUE) {
                                BigDecimal(selfInfo.userWithdrawInfo.cashbackRatio)
                                    .multiply(BigDecimal(0.01))
                            } else {
                                BigDecimal(item.cashbackRatio)
                                    .multiply(BigDecimal(0.01))
                            }
                            val withdrawRatio = BigDecimal(item.withdrawRatio)
                                .multiply(BigDecimal(0.01))
                            val cashbackLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio
                            val withdrawLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio
                            var balance: String = input
                            // Input not above minEcpm divided by the decoded divisor is raised to
                            // that minimum before cashback is applied.
                            val minFilter = dramaFilter
                            if (minFilter != null) {
                                val minBalance =
                                    DecimalMath.divideStringDefault(minFilter.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                if (!DecimalMath.isGreaterThan(input, minBalance)) {
                                    balance = minBalance
                                }
                            }
                            val balanceLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                            // Example with cashbackRatio 50 and withdrawRatio 10: input 2 gives 2
                            // × 0.5 = 1.0000, a maxBalanceAward above 1 leaves it, then 1 / 0.1 =
                            // 10.0000, which formatNumberString renders.
                            balance =
                                (BigDecimal(balance).multiply(cashbackRatio)).setScale(4, RoundingMode.HALF_UP).toString()
                            val balanceCashbackLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                            val maxFilter = dramaFilter
                            if (maxFilter != null && DecimalMath.isGreaterThan(
                                    balance,
                                    maxFilter.maxBalanceAward
                                )
                            ) {
                                balance = maxFilter.maxBalanceAward
                            }
                            val balanceAfterMaxCheck =
                                (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                            balance =
                                (BigDecimal(balance).divide(
                                    withdrawRatio,
                                    4,
                                    RoundingMode.HALF_UP
                                )).toString()
                            val balanceAfterWithdrawRatioLog =
                                (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                            val result = DecimalMath.formatNumberString(balance)
                            // forEachIndexed is inline, so this return leaves convertAmount
                            // itself, using the first config whose configId matches.
                            return result
                        }
                    }
                }
            } else if (containsVersionTag(amountText)) {
                val adConfig = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amountText
                val rewardAmount =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + input

                //基础 余额看广告 比例
                val cashbackRatio = BigDecimal(selfInfo.cashbackRate).multiply(BigDecimal(0.01))
                val cashbackLog =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio

                //当前金额的基础金额，广告金额*基础默认比例，保留4位小数
                var rewardAfterCashback = BigDecimal(input).multiply(cashbackRatio)
                    .setScale(4, RoundingMode.HALF_UP)
                    .toString()
                val rewardAfterCashbackLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rewardAfterCashback

                //按看广告次数匹配红包比例，进一步计算金额
                selfInfo.adTimesRedpackRateReverses?.let {
                    // The first entry whose adTimes is at most the user's adTimes + 1 applies,
                    // then the loop stops, so list order decides the rate. Example: input 1 and
                    // cashbackRate 80 give 0.8000; with 4 ads watched, so 5, entries [{10, 3}, {5,
                    // 2}, {1, 1}] pick {5, 2}, giving 1.6000 before the decoded multiplier.
                    for (redPacketRate in it) {
                        if (selfInfo.adTimes + 1 >= redPacketRate.adTimes) {
                            val extraRate =
                                BigDecimal(redPacketRate.redpackRate)
                            val extraRateLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + extraRate
                            rewardAfterCashback =
                                (BigDecimal(rewardAfterCashback).multiply(extraRate)).setScale(4, RoundingMode.HALF_UP).toString()
                            val rewardAfterExtraRate =
                                rewardAfterCashback
                            val rewardAfterExtraRateLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rewardAfterExtraRate
                            rewardAfterCashback = DecimalMath.multiplyBigDecimal(
                                rewardAfterExtraRate,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString()
                            val finalReward =
                                rewardAfterCashback
                            val finalRewardLog =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalReward
                            val finalRewardLog2 =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalReward
                            break
                        }
                    }
                }
                val result =
                    DecimalMath.formatNumberString(rewardAfterCashback)
                return result
            }
        }
        val result = DecimalMath.formatNumberString(input)
        return result
    }

    /**
     * Builds one category's list from targetList: drops ids in idx, keeps all items for category 0
     * or those whose type equals moduleType otherwise, and moves items listed in arrayOfValues to
     * their configured positions. The result is cached per category and callers receive copyItem
     * results.
     */
    internal fun queryItems(
        time: Long,
        idx: List<String>,
        dramaCategory: Int,
        moduleType: String,
        arrayOfValues: List<UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        targetList: List<DramaItem2>
    ): List<DramaItem2> {
        if (dramaCache.containsKey(dramaCategory)) {
            val cached = dramaCache.get(dramaCategory)
            // Cache hits depend on lastRefreshTime, which every category shares, and idx is
            // applied again to the cached list.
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
                // gzType is written on the caller's items, not the copies, so targetList entries
                // keep the last category that touched them.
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



        // Special items are taken out and keyed by their configured position; when two items share
        // a position, the map keeps the later one and the earlier stays removed.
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
        // The uncopied list is cached, and the stamp is shared by all categories.
        dramaCache[dramaCategory] = tempList
        lastRefreshTime = SystemClock.elapsedRealtime()
        return ArrayList<DramaItem2>().apply {
            for (item in tempList) {
                add(DramaItem2.copyItem(item))
            }
        }
    }

    /**
     * In the marker mode with a matching ratio config, the amount is divided by withdrawRatio ×
     * 0.01 to 4 places. Example: amount 1.5 and withdrawRatio 50 give 1.5 / 0.5 = 3.0000 before
     * formatting. Every other case, including a missing configId or config, formats the amount
     * unchanged.
     */
    internal fun formatRewardText(
        balanceInfo: UserInfo3.BalanceInfo,
        amount: String,
    ): String {
        val configIdText = amountText?.let {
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
                            // let and find are inline, so this return exits formatRewardText
                            // directly; the null results after it are used only when no config
                            // matched.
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

    /**
     * zip waits until both sources have emitted; neither source completes, and the subscription is
     * not kept, as the suppressed CheckResult shows. maxAge is both the drama-item freshness
     * window and the config refresh time. Every caller in this class passes Long.MAX_VALUE, so
     * fetchItemsWithCache reuses any list it has stored. lastId only reaches createItemMerger.
     */
    @SuppressLint("CheckResult")
    private fun fetchCombined(maxAge: Long, lastId: Long, callback: (List<DramaItem2>) -> Unit) {
        val dataCenter = this
        Observable.zip(
            Observable.create<List<DramaItem>> { emitter -> emitDramaList(dataCenter, maxAge, emitter) },
            Observable.create<Boolean> { emitter -> emitFreshState(dataCenter, maxAge, emitter) },
            createItemMerger(lastId)
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { list -> fetchItemsWithCache(callback, dataCenter, maxAge, list) },
                { error -> failWithEmptyList(callback, error) })
    }

    /**
     * A null statistics object changes nothing. Otherwise config is replaced at once, and the JSON
     * is written into the stored tree only when both the stored JSON and statisticsJson exist.
     */
    private fun applyExtraInfo(statistics: UserInfo3.UserStatistics?, statisticsJson: JSONObject?) {
        statistics?.let {
            config = it
            val query = JSONObject()
            query.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            JsonMmkvStore.loadFromMmkv(query)?.let { stored ->
                if (statisticsJson != null) {
                    try {
                        val json = JSONObject(stored)
                        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), statisticsJson)
                        reportEvent(json)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * The CopyOnWriteArrayList iterator walks a snapshot taken at this point; the list is then
     * cleared and busy released, so the next addModeCallback starts a fresh request.
     */
    private fun flushIntCallbacks(i: Int) {
        val iterator = pendingCallbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().invoke(i)
        }
        pendingCallbacks.clear()
        busy.set(false)
    }

    /**
     * Replaces the first in-memory record with the same id and, separately, the first stored
     * record whose chosen field matches. A record that is missing in either place is not added
     * there.
     */
    private fun addOrUpdateItem(dramaViewRecord: UserInfo3.DramaViewRecord?, recordJson: JSONObject?) {
        dramaViewRecord?.let {
            var i: Int
            val listIterator: ListIterator<UserInfo3.DramaViewRecord>? = viewRecords?.listIterator()
            while (true) {
                if (listIterator == null || !listIterator.hasNext()) {
                    i = -1
                    break
                }
                i = listIterator.nextIndex()
                if (it.id == listIterator.next().id) {
                    break
                }
            }
            if (i != -1) {
                viewRecords?.set(i, it)
            }
            recordJson?.let { json ->
                val query = JSONObject()
                query.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                JsonMmkvStore.loadFromMmkv(query)?.let { stored ->
                    try {
                        val cacheJson = JSONObject(stored)
                        val records = cacheJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var index: Int
                        if (records != null) {
                            val length = records.length()
                            index = 0
                            while (true) {
                                if (index >= length) {
                                    index = -1
                                    break
                                }
                                if (json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                    records.getJSONObject(index)
                                        .optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                ) {
                                    break
                                }
                                index++
                            }
                        } else {
                            index = -1
                        }
                        if (index != -1) {
                            records?.put(index, json)
                            cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), records)
                            reportEvent(cacheJson)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Every config refresh helper in this class ends here; time and callback go to
     * IndexConfigCallback together with this instance.
     */
    private fun requestIndexNeedConfig(time: Long, callback: (Boolean) -> Unit) {
        ComponentManager.getInstance().provider.requestConfig(IndexConfigCallback(time, this, callback))
    }

    /**
     * Used both when the mode response lacks data and when the request fails, so waiting callers
     * receive 1, the same value handleInitResponse uses when the field is absent.
     */
    private fun flushSuccessCallbacks() {
        val iterator = pendingCallbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().invoke(1)
        }
        pendingCallbacks.clear()
        busy.set(false)
    }

    // Skips saving when the given timestamp is older than the last save.
    private fun reportEvent(json: JSONObject, requestTime: Long = -1L) {
        if (DebugFlags.isDebug()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + expireAt
            json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.toString()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (requestTime != -1L && requestTime < this.expireAt) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val entry = JSONObject()
        entry.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        entry.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        // expireAt is moved before the store call, so any config response started before this
        // write is rejected from now on.
        this.expireAt = SystemClock.elapsedRealtime()
        JsonMmkvStore.saveToMmkv(entry)
    }

    /**
     * Parses one field into DramaConfig and hands it over on the main thread; a parse failure or a
     * null response delivers null. The return inside try prevents a second callback.
     */
    private fun parseResponse(callback: (DramaConfig?) -> Unit, response: JSONObject?) {
        if (response != null) {
            val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val result = JSON.parseObject(data, DramaConfig::class.java)
                MainThreadRunner.runOnMainThread { invokeWithAwardResult(callback, result) }
                return
            } catch (e: Exception) {
            }
        }
        MainThreadRunner.runOnMainThread { invokeWithNull(callback) }
    }

    private fun copyList2(list: List<DramaItem>): List<DramaItem> {
        val result = ArrayList<DramaItem>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            result.add(iterator.next())
        }
        return result
    }

    /**
     * Reports failure, then lowers currentIndex by one, never below 0, and persists it. Example: 3
     * becomes 2, and 0 stays 0.
     */
    private fun onLoadError(callback: ((String) -> Unit)?, error: VolleyError?) {
        MainThreadRunner.runOnMainThread { invokeFailCallback(callback) }
        val previousIndex = currentIndex - 1
        savePaging(if (previousIndex < 0) 0 else previousIndex, totalPages)
    }

    private fun deliverCopy(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        callback(copyList(list))
    }

    private fun invokeWithDrama(callback: (DramaItem2) -> Unit, drama: DramaItem2) {
        callback(drama)
    }

    private fun queryFreshState(time: Long, callback: (Boolean) -> Unit) {
        requestIndexConfig(time, callback)
    }

    private fun invokeTextCallback(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Emits the refresh result once per call; the emitter is never completed, so zip takes exactly
     * this one value.
     */
    private fun emitFreshState(center: DataCenter, time: Long, emitter: ObservableEmitter<Boolean>) {
        center.requestIndexConfig(time) { fresh ->
            MainThreadRunner.execute { emitter.onNext(fresh) }
        }
    }

    private fun notifyDramaList(callback: (List<DramaItem>) -> Unit, center: DataCenter, list: List<DramaItem>) {
        callback(center.copyList(list))

    }

    private fun invokeWithAwardResult(callback: (DramaConfig?) -> Unit, result: DramaConfig?) {
        callback(result)
    }

    /**
     * org.json optString returns an empty value rather than null for a missing key, so the failure
     * branch runs only when the response itself is null.
     */
    private fun receiveAward2(
        center: DataCenter,
        successCallback: ((AwardBean) -> Unit)?,
        failCallback: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, AwardBean::class.java)
            // Arguments map by position: amount as the new balance, rate as total, times as
            // addTimes, count as adTimes.
            center.saveLocation(
                receiveAwardBean.amount,
                receiveAwardBean.rate,
                receiveAwardBean.times,
                receiveAwardBean.count
            )
            // The bean takes the level cached before this response; no level update happens here.
            receiveAwardBean.awardCount = center.awardCount
            // The two texts are chained: awardId is formatted into resultText first, and only then
            // is the amount formatted and passed to ReceiveAward2Callback with the success
            // callback.
            center.dealShowBalance(receiveAwardBean.awardId.toString()) { text: String ->
                receiveAwardBean.resultText = text
                center.dealShowBalance(receiveAwardBean.amount.toString(), ReceiveAward2Callback(receiveAwardBean, successCallback))
            }
            center.getUserMode { mode: String? ->
                if (center.containsVersionTag(mode)) {
                    DramaCommonWebView.getInstance().reload()
                }
            }
        } else {
            MainThreadRunner.post { invokeFailCallback(failCallback) }
        }
    }

    private fun onAwardRequestError(callback: (DramaConfig?) -> Unit, e: VolleyError?) {
        MainThreadRunner.post { invokeWithNull(callback) }
    }

    private fun invokeFailCallback(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    // 有可用缓存时直接回调，否则排队等待加载完成
    private fun deliverOrQueue(center: DataCenter, callback: (List<DramaItem>) -> Unit) {
        val items = center.dramaItems
        if (items != null && !center.isLoading.get() && center.isWithin(Long.MAX_VALUE, center.lastSyncTime2)) {
            MainThreadRunner.post { notifyDramaList(callback, center, items) }
            return
        }
        center.itemCallbacks.add(callback)
    }

    /**
     * Negative scores are ignored; the caller passes -1.0 when the field is absent. The score goes
     * two levels deep into the stored JSON, and a put failure is printed while the tree is still
     * saved.
     */
    private fun applyScore(score: Double) {
        if (score >= 0) {
            val query = JSONObject()
            query.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            var stored = JsonMmkvStore.loadFromMmkv(query)
            val rootJson: JSONObject = JSONObject(stored)
            val dataJson: JSONObject? = rootJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (dataJson != null) {
                val innerData: JSONObject? = dataJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (innerData != null) {
                    try {
                        innerData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), score)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    dataJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), innerData)
                    rootJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataJson)
                    reportEvent(rootJson)
                }
            }
        }
    }

    private fun invokeWithNull(callback: (DramaConfig?) -> Unit) {
        callback(null)
    }

    private fun onRequestFailed(callback: ((String) -> Unit)?, e: VolleyError?) {
        MainThreadRunner.post { notifyRequestFailed(callback) }
    }

    /**
     * A missing data object reports failure and lowers currentIndex by one, never below 0.
     * Otherwise paging, level, view record and task array are updated, and the drama's episodes
     * are rebuilt from the records.
     */
    private fun parseDramaResponse(
        center: DataCenter,
        viewDuration: Int,
        drama: DramaItem2,
        callback: ((String) -> Unit)?,
        onSuccess: ((Int) -> Unit)?,
        response: JSONObject?
    ) {
        val data: JSONObject? = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val value = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            center.savePaging(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            // An index of -1 means the field was absent; any other value is stored as the user
            // level via updateProgress.
            center.updateAwardIndex(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
            try {
                val newConfig = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo3.DramaViewRecord::class.java
                )
                // When viewDuration is 2 the callback depends on lastViewRecord: the same id sends
                // the text message, a different id sends onSuccess, and a null lastViewRecord
                // sends neither.
                if (viewDuration == 2) {
                    val current = center.lastViewRecord
                    if (current != null) {
                        if (current.id == newConfig.id) {
                            MainThreadRunner.post { invokeTextCallback(callback) }
                        } else {
                            MainThreadRunner.post { invokeIfNotNull(onSuccess, value) }
                        }
                    }
                } else {
                    MainThreadRunner.post { invokeIfNotNull(onSuccess, value) }
                }
                // A parse failure above skips the callbacks and this record update, but applyTasks
                // and fetchItemDetail below still run.
                center.addOrUpdateItem(
                    newConfig,
                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            } catch (e: Exception) {
            }
            center.applyTasks(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo3.ResponseCode::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            // fetchItemDetail runs after addOrUpdateItem, so the drama is rebuilt from the
            // just-updated record.
            center.fetchItemDetail(drama)
        } else {
            MainThreadRunner.post { invokeFailCallback(callback) }
            val previousIndex = center.currentIndex - 1
            center.savePaging(if (previousIndex >= 0) previousIndex else 0, center.totalPages)
        }
    }

    /**
     * Feeds fetchDramaItems results into the zip; with the window Long.MAX_VALUE used by all
     * callers, any stored list is reused.
     */
    private fun emitDramaList(center: DataCenter, maxAge: Long, emitter: ObservableEmitter<List<DramaItem>>) {
        center.fetchDramaItems(maxAge) { list: List<DramaItem> ->
            MainThreadRunner.execute { emitter.onNext(list) }
        }
    }

    private fun callWithEmptyResult(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * The stored JSON takes precedence and overwrites isVip. When isVip is still null, the method
     * refreshes, and the callback fires only if the refresh set it.
     */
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

    /**
     * Arguments are forwarded unchanged to reportStatistics; reportCallback turns a response into
     * formatted added-amount text or null.
     */
    fun requestDramaPage(showType: Int, page: Int, limit: Int, title: String?, callback: (String?) -> Unit) {
        DramaNetModel.getInstance().reportStatistics(showType, page, limit, title, { json -> reportCallback(this, callback, json) }, { error -> invokeWithErrorMessage(callback, error) })
    }

    fun getPageIndex(): Int {
        return pageSize
    }

    fun reportWatchProgress(item: DramaItem2, dramaId: Long, episodeNo: Int, viewDuration: Int, key: String, t: String, progress: Int, onSuccess: ((Int) -> Unit)?, callback: ((String) -> Unit)?) {
        val builder =  StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeNo + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + viewDuration
        // The built string is not used; the response goes to parseDramaResponse and a failure to
        // onLoadError, which lowers currentIndex.
        DramaNetModel.getInstance().sendEvent(dramaId, episodeNo, viewDuration, key, t, progress, { json -> parseDramaResponse(this, viewDuration, item, callback, onSuccess, json) }, {
                error -> onLoadError(
            callback,
            error
        )
        })
    }

    /**
     * Copies the first view record whose id matches into the item and rebuilds item.episodes;
     * nothing changes without a match. With clear, gzdpDrama.current is also moved to lastViewNo.
     */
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
                item.viewOrder = record.viewOrder
                item.receiveFinishAwardNo = record.receiveFinishAwardNo
                // Starts with every episode 1..total flagged true, then collects the unlock ranges
                // and episodes 1..indexUnlock flagged false.
                val episodeSet = sortedSetOf<DramaItem2.Episode>()
                for (i in 0 until item.gzdpDrama.total) {
                    episodeSet.add(DramaItem2.Episode.createEpisode(i + 1, true))
                }
                val lockedEpisodes = sortedSetOf<DramaItem2.Episode>()
                item.unlockEpisodes?.forEach { part ->
                    val values = part.split(*arrayOf<String>())
                    if (values.isNotEmpty()) {
                        try {
                            // Two values form an inclusive range start..end, and one value is a
                            // single episode; a number that fails to parse drops only that entry.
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
                    val values = part.split(*arrayOf<String>())
                    if (values.isNotEmpty()) {
                        try {
                            if (values.size > 1) {
                                val start = Integer.parseInt(values[0])
                                val end = Integer.parseInt(values[1])
                                var index = start
                                while (index <= end) {
                                    // Episode numbers are 1-based list positions. An entry beyond
                                    // the list throws, and the catch skips the rest of that entry.
                                    unlockedList[index - 1].finished = true
                                    index += 1
                                }
                            } else {
                                unlockedList[Integer.parseInt(values[0]) - 1].finished = true
                            }
                        } catch (ignored: Exception) {

                        }

                    }
                }
                // Only the first matching record is applied.
                return
            }
        }
    }

    /**
     * Answers from the cached level configs when a level matches. Otherwise it refreshes and calls
     * back for each matching entry, which means never when no level matches.
     */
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

    /**
     * Prefers the stored JSON and syncs cursorId and awardCount from it, calling back on the
     * caller's thread. Without stored JSON it refreshes and reports whatever the fields hold after
     * that.
     */
    fun fetchUserExpAndLevel(callback: (Long, Int) -> Unit) {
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
                    callback(exp, level)
                    return
                }
            }
        } catch (ignored: Exception) {
        }
        requestIndexConfig { _ ->
            callback(cursorId, awardCount)
        }
    }

    /**
     * Uses the item's own positive viewOrder first, then the first record matching either the gzdp
     * id or the KS tube id with a positive viewOrder, caching it on the item. Failing both it
     * returns lastPageIndex + 1.
     */
    fun resolveMaxEpisode(item: DramaItem2): Int {
        if (item.viewOrder > 0) {
            return item.viewOrder
        }

        viewRecords?.forEach { record ->
            item.gzdpDrama?.let { gzdpDrama ->
                if (record.id == gzdpDrama.id.toString() && record.viewOrder > 0) {
                    item.viewOrder = record.viewOrder
                    // forEach and let are inline, so these returns exit resolveMaxEpisode.
                    return item.viewOrder
                }
            }

            item.gzKsDrama?.let { ks ->
                if (record.id == ks.detail.tubeId.toString() && record.viewOrder > 0) {
                    item.viewOrder = record.viewOrder
                    return item.viewOrder
                }
            }
        }

        return lastPageIndex + 1
    }

    /**
     * Wraps the single id in a list and adapts the list result through RequestDramaDetailCallback.
     */
    fun requestDramaDetail(dramaId: String, callback: (DramaItem2?) -> Unit) {
        val ids: MutableList<String> =
            ArrayList<String>()
        ids.add(dramaId)
        requestDramaDetail(ids, RequestDramaDetailCallback(callback))
    }

    /**
     * Sends the locally stored string list. A response hands its first list to onSuccess and its
     * second to onFailure; a request error is only logged and neither callback runs.
     */
    fun fetchSearchTags(onSuccess: (List<String>) -> Unit, onFailure: (List<String>) -> Unit) {
        val strings = MmkvPrefs.loadStringList()
        DramaNetModel.getInstance().uploadStrings(strings, { json -> handleListResponse(this,
            onSuccess, onFailure, json) }, { error -> logVolleyError(error) })
    }

    fun getCurrentDrama(): UserInfo3.MemberInfo.MemberOrder? {
        // Null when no member info has been loaded.
        return if (adConfig != null) adConfig!!.userMemberInfo else null
    }

    /**
     * Reads the stored number only in operate mode five; a missing, empty or non-numeric value
     * gives 0.
     */
    fun fetchVersion(): Int {
        if (OperateModeUtil.getInstance().isOperateModeFive()) {
            val query = JSONObject()
            query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val stored = JsonMmkvStore.loadFromMmkv(query)
            if (stored != null && stored.isNotEmpty()) {
                return try {
                    stored.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        }
        return 0
    }

    fun requestDramaList(callback: (List<DramaItem2>) -> Unit) {
        // The 30000 ms constant becomes fetchCombined's lastId, not a freshness window.
        requestDramaListHistory(TIMEOUT_MS, callback)
    }

    fun requestPlayAuth(
        drama: DramaItem2,
        score: Double?,
        callback: ((AwardBean) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        // The drama argument is not sent; only the score goes to the request, and
        // handleAwardResponse processes the reply.
        DramaNetModel.getInstance().requestWithScore(
            score,
            { response -> handleAwardResponse(this, callback, errorCallback, response) },
            { error -> invokeWithErrorMessage(errorCallback, error) }
        )
    }

    fun saveWithdrawVersion(version: Int) {
        // Memory is set before the write, so the version counts even without stored JSON.
        loadedCount = version
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val stored = JsonMmkvStore.loadFromMmkv(query)
        if (stored != null) {
            try {
                val savedJson = JSONObject(stored)
                savedJson.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), version
                )
                saveToCache(savedJson)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds a KS item (source type 2). The final callback is posted right after requestConfig is
     * called, not from inside it; the refresh lambda fills the same dramaItem with record data and
     * episodes whenever it runs.
     */
    fun requestDramaDetailKS(gzKsDrama: GzKsDrama, callback: (DramaItem2) -> Unit) {
        val dramaItem = DramaItem2()
        dramaItem.dramaSourceType = 2
        dramaItem.gzKsDrama = gzKsDrama
        val tubeData = gzKsDrama.detail
        if (tubeData != null) {
            requestConfig { success ->
                val list = viewRecords
                if (list != null) {
                    for (recommendation in list) {
                        if (tubeData.tubeId.toString() == recommendation.id) {
                            dramaItem.lastViewNo = recommendation.lastViewNo
                            dramaItem.lastViewTime = recommendation.lastViewTime
                            dramaItem.unlockEpisodes = recommendation.unLockEpisodes
                            dramaItem.finishEpisodes = recommendation.finishEpisodes
                            dramaItem.viewOrder = recommendation.viewOrder
                            dramaItem.receiveFinishAwardNo =
                                recommendation.receiveFinishAwardNo
                            val allEpisodes =
                                sortedSetOf<DramaItem2.Episode>()
                            // KS dramas count episodes from tubeData.totalEpisodeCount, and apart
                            // from that follow the same unlock and finish rules as applyDrama.
                            for (i in 1..tubeData.totalEpisodeCount) allEpisodes.add(
                                DramaItem2.Episode.createEpisode(
                                    i,
                                    true
                                )
                            )
                            val unlockedEpisodes =
                                sortedSetOf<DramaItem2.Episode>()
                            val unlockEpisodes = dramaItem.unlockEpisodes
                            if (unlockEpisodes != null) {
                                for (part: String in unlockEpisodes) {
                                    val split =
                                        part.split(*arrayOf<String>())
                                    if (split.isNotEmpty()) {
                                        try {
                                            if (split.size > 1) {
                                                val start =
                                                    split[0].toInt()
                                                val end =
                                                    split[1].toInt()
                                                for (number in start..end) {
                                                    unlockedEpisodes.add(
                                                        DramaItem2.Episode.createEpisode(
                                                            number,
                                                            false
                                                        )
                                                    )
                                                }
                                            } else unlockedEpisodes.add(
                                                DramaItem2.Episode.createEpisode(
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
                                    DramaItem2.Episode.createEpisode(
                                        number,
                                        false
                                    )
                                )
                            }
                            // Replace matching entries with their unlocked versions
                            allEpisodes.removeAll(unlockedEpisodes)
                            allEpisodes.addAll(unlockedEpisodes)
                            val episodeList = ArrayList<DramaItem2.Episode>()
                            episodeList.addAll(allEpisodes)
                            dramaItem.episodes =
                                episodeList
                            val finishEpisodes: List<String>? = dramaItem.finishEpisodes
                            if (finishEpisodes != null) {
                                for (part: String in finishEpisodes) {
                                    val parts =
                                        part.split(*arrayOf<String>())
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
        MainThreadRunner.runOnMainThread { this.invokeWithDrama(callback, dramaItem) }
    }

    /**
     * The newest id is element 0 of viewRecords. Without one, a refresh is tried, and null is
     * passed if the list is still empty or its first id is null.
     */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        val list = viewRecords
        if (list != null && list.isNotEmpty()) {
            val id = list[0].id
            if (id != null) {
                newestIDCallBack(id)
                return
            }
        }
        requestConfig {
            val records = viewRecords
            if (records != null && records.isNotEmpty()) {
                val id: String? = records[0].id
                if (id != null) {
                    newestIDCallBack(id)
                    return@requestConfig
                }
            }
            newestIDCallBack(null)
        }
    }

    /**
     * Calls back only with a loaded config; if the refresh still leaves dramaFilter null, no
     * callback runs.
     */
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

    /**
     * Unlike the config getters, this one calls back with null when the refresh leaves no fast-ad
     * config.
     */
    fun fastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit) {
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

    /**
     * 0 means not loaded and triggers a refresh; the callback then gets whatever the refresh
     * stored, 0 included.
     */
    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        val version = loadedCount
        if (version != 0) {
            callback(version)
        } else {
            requestConfig { callback(loadedCount) }
        }
    }

    fun getLastWatchedDrama(): DramaItem2? {
        return currentDrama2
    }

    fun requestPlayInfo(
        drama: DramaItem2,
        request: MovieTicketRequest,
        callback: ((UserProfile2) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        // The drama's source type is copied into the request before sending; the companion
        // parseResponse handles the reply.
        request.sourceType = drama.dramaSourceType
        DramaNetModel.getInstance().submitRecord(
            request,
            { response -> parseResponse(this, drama, callback, errorCallback, response) },
            { error -> onRequestFailed(errorCallback, error) }
        )
    }

    fun setCurrentDrama(drama: DramaItem2?) {
        currentDrama = drama
    }

    /**
     * Calls back only when a config is present after the optional refresh.
     */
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

    fun dealShowWithdrawBalance(token: String, callback: Function1<in String, Unit>) {
        getBalanceInfo(ShowWithdrawBalanceDealer(token, callback, (this)))
    }

    /**
     * dramaFilter being set is the loaded signal, yet membership is read from adConfig.
     * dramaFilter changes only on forced refreshes, so without one every call refreshes first.
     */
    fun isMemberUser(callback: Function1<in Boolean, Unit>) {
        if (dramaFilter != null) {
            callback.invoke(adConfig != null)
        } else {
            runWhenReady(callback = { callback.invoke(adConfig != null) })
        }
    }

    /**
     * 获取会员商品配置（优先缓存）
     */
    fun getMemberGoodsConfigs(callback: Function1<in List<UserInfo3.MemberInfo.MemberGoods>?, Unit>) {
        if (dramaFilter != null) {
            callback.invoke(adConfig?.memberGoodsConfigs)
        } else {
            runWhenReady(callback = { callback.invoke(adConfig?.memberGoodsConfigs) })
        }
    }

    /**
     * A stored numeric mode answers at once. Otherwise the first caller takes busy and requests
     * the basic data, and later callers go through runOrQueue on the main thread. A null callback
     * returns early only when a stored value exists.
     */
    fun addModeCallback(callback: Function1<in Int, Unit>?) {
        // 优先读取本地缓存的值
        val cached = JsonMmkvStore.decodeString(JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        })
        if (!cached.isNullOrEmpty()) {
            callback?: return
            try {
                // A stored value that is not a number falls through to the request path.
                callback.invoke(cached.toInt())
                return
            } catch (ignore: Exception) {
            }
        }

        // 空闲时加锁并发起网络请求，否则切到主线程处理回调
        if (busy.compareAndSet(false, true)) {
            // Queued before the request so handleInitResponse or onRequestError reaches it through
            // the flush.
            if (callback != null) pendingCallbacks.add(callback)
            DramaNetModel.getInstance().fetchBasic(
                { data ->
                    handleInitResponse(this, data)
                },
                { error ->
                    onRequestError(this, error)
                }
            )
        } else {
            MainThreadRunner.post {
                // runOrQueue joins the queue while busy is set; once it has cleared, it calls
                // addModeCallback again, which then reads the value the last response stored.
                runOrQueue(callback, this)
            }
        }
    }

    fun getGlobalAdAwardTicket(callback: Function1<in Int, Unit>) {
        val config = dramaFilter
        if (config != null) {
            callback.invoke(config.globalAdAwardTicket)
        } else {
            runWhenReady(callback = {
                val cached = dramaFilter
                if (cached != null) {
                    callback.invoke(cached.globalAdAwardTicket)
                }
            })
        }
    }

    /**
     * 同步判断当前用户类型是否为 2
     */
    fun isPremiumUserType(): Boolean {
        // Compares loadedCount, the lottery/level withdraw version, with 2.
        return loadedCount == 2
    }

    fun getCurrentDrama2(): DramaItem2? = currentDrama
    fun addUserExp(addedExp: Long, callback: Function1<in Boolean, Unit>) {
        // Adds to the current experience and keeps the level. Example: 120 + 30 stores 150 through
        // updateProgress, in memory and in the stored JSON.
        fetchUserExpAndLevel { exp, level -> updateProgress(exp + addedExp, level) }
    }

    /**
     * Stored JSON fills cursorOffset and pageSize first. A still-null status triggers a refresh
     * that calls back only if it sets the status; a status of 1 means show.
     */
    fun needShowNewUserRedPocket(callback: Function2<in Boolean, in Int, Unit>) {
        // 先读取本地缓存
        val cached = JsonMmkvStore.decodeString(JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        })
        if (cached != null) {
            try {
                val userInfo = JSON.parseObject(cached, UserInfo3::class.java)
                if (userInfo != null) {
                    cursorOffset = userInfo.firstUnlockAwardStatus
                    pageSize = userInfo.withdrawGuide
                }
            } catch (ignore: Exception) {
            }
        }



        cursorOffset?: run {
            runWhenReady(callback = {
                if (cursorOffset != null) {
                    callback.invoke(cursorOffset == 1, pageSize)
                }
            })
            return
        }
        callback.invoke(cursorOffset == 1, pageSize)
    }

    /**
     * 获取可提现信息
     * @param callback 回调，对象可能为空
     */
    fun nextBalanceCouldWithDrawInfo(callback: Function1<in UserInfo3.WithdrawInfo?, Unit>) {
        // Refreshes with a time of -1 before looking up the withdraw info through
        // NextBalanceWithdrawInfoCallback.
        runWhenReady(-1L) {
            fetchUserExpAndLevel(NextBalanceWithdrawInfoCallback((this), callback))
        }
    }

    /**
     * A refresh is tried only while the value is null, and the callback may still get null after
     * it.
     */
    fun getRealUserMode(callback: Function1<in String?, Unit>) {
        if (cacheRegion != null) {
            callback.invoke(cacheRegion)
        } else {
            runWhenReady(callback = {
                val mode = cacheRegion
                if (mode != null) {
                    callback.invoke(mode)
                } else {
                    callback.invoke(null)
                }
            })
        }
    }

    fun getUserMode(callback: Function1<in String?, Unit>) {
        if (amountText != null) {
            callback.invoke(amountText)
        } else {
            runWhenReady(callback = {
                val mode = amountText
                if (mode != null) {
                    callback.invoke(mode)
                } else {
                    callback.invoke(null)
                }
            })
        }
    }

    /**
     * 更新配置数值并写回缓存
     * @param rewardValue 更新数值
     */
    fun updateRewardConfig(rewardValue: Int) {
        // Memory first, then the same value goes two levels deep into the stored JSON; a put
        // failure is printed and the tree is saved regardless.
        balanceInfo?.rewardConfig?.rewardValue = rewardValue

        val rootJson = JSONObject(JsonMmkvStore.decodeString(JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }))

        rootJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { dataJson ->
            dataJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { innerData ->
                try {
                    innerData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rewardValue)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                dataJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), innerData)
                rootJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataJson)

                saveToCache(rootJson)
            }
        }
    }

    /**
     * Both paths deliver on the main thread; 1 is the fallback when a refresh leaves the source
     * type unknown.
     */
    fun getDramaSourceType(callback: Function1<in Int, Unit>) {
        val value = adConfigVersion
        if (value != null) {
            MainThreadRunner.post {
                invokeCallback(callback, value)
            }
        } else {
            runWhenReady(callback = {
                val sourceType = adConfigVersion
                if (sourceType != null) {
                    MainThreadRunner.post {
                        callback.invoke(sourceType)
                    }
                } else {
                    // 未取到时默认为 1
                    MainThreadRunner.post {
                        callback.invoke(1)
                    }
                }
            })
        }
    }

    fun requestDramaDetail(ids: List<String>, callback: (List<DramaItem2>) -> Unit) {
        // A cache time of -1 is passed as the refresh time used by emitFreshState.
        loadDramaDetails(ids, -1L, RequestDramaDetail3(ids, (this), callback))
    }

    fun requestAllDramaListByFirstHeatType(lastId: Long, callback: Function1<in List<DramaCategory>, Unit>) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        // Drama items and the merged list are reused whenever stored, since the window is
        // Long.MAX_VALUE.
        fetchCombined(Long.MAX_VALUE, lastId, RequestAllDramaListCallback(startTime, this, lastId, callback))
    }

    /**
     * A positive in-memory value answers first. A stored value is accepted even when it is 0 or
     * less, and only a missing or unparsable stored JSON leads to a refresh.
     */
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
            callback = { callback(pageSize) }
        )
    }

    /**
     * Multiplies by withdrawRatio percent to 4 places, the inverse of the division in
     * formatRewardText. Example: amount 10 with ratio 20 gives about 2.0000 before formatting.
     * Without withdraw info the amount is only formatted.
     */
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
        withdrawInfo: (UserInfo3.WithdrawInfo?) -> Unit
    ) {
        // Waits for a refresh with the widest window before looking up the maximum withdraw entry
        // through MaxWithdrawInfoFinder.
        requestIndexConfig(Long.MAX_VALUE) { success ->
            fetchUserExpAndLevel(
                MaxWithdrawInfoFinder(this, withdrawInfo, movieTicketBalanceBean)
            )
        }
    }

    fun setHistoryItem(item: DramaItem2?) {
        currentDrama2 = item
    }

    /**
     * Source type 2 always yields an empty list on the main thread; any other type loads the
     * merged list, with cacheTime passed on as lastId.
     */
    fun requestDramaListHistory(
        cacheTime: Long,
        callback: (List<DramaItem2>) -> Unit
    ) {
        getDramaSourceType { sourceType ->
            if (sourceType == 2) {
                MainThreadRunner.runOnMainThread { callback(ArrayList()) }
                return@getDramaSourceType
            }
            fetchCombined(
                Long.MAX_VALUE,
                cacheTime,
                RequestDramaListHistoryCallback(this, callback)
            )
        }
    }

    /**
     * The stored JSON wins over memory on each call; when it exists but lacks balance info,
     * balanceInfo becomes null and the request path runs. showBalance is recomputed before the
     * callback, which always runs on the main thread.
     */
    fun getBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) {
        val cachedJson = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        JsonMmkvStore.loadFromMmkv(cachedJson)?.let { raw ->
            try {
                val userInfo =
                    JSON.parseObject(raw, UserInfo3::class.java)
                if (userInfo != null) {
                    balanceInfo = userInfo.balanceInfo
                }
            } catch (e: Exception) {
            }
        }
        balanceInfo?.let { info ->
            info.showBalance = formatRewardText(info, info.balance.toString())
            MainThreadRunner.runOnMainThread { callback(info) }
            return
        }
        // Calls back only if the refresh leaves a balance in memory.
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
        getBalanceInfo(callback = ShowBalanceDealer(payload, callback, this))
    }

    fun containsMarker2(mode: String?): Boolean {
        return mode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    fun checkAfterDelay(callback: ((Boolean) -> Unit)?) {
        // The 1000 ms value is the refresh time handed to requestIndexConfig; this method adds no
        // wait of its own.
        memberUserWhetherItWorks(1000L, callback)
    }

    fun getAddBalance(callback: (unit: String?, balance: String?) -> Unit) {
        getBalanceInfo(AddBalanceGetter(callback = callback, dataCenter = this))
    }

    /**
     * The dramaFilter check only decides whether to refresh; the list comes from member info and
     * may be null.
     */
    fun getCarouselDramas(callback: (List<UserInfo3.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (dramaFilter != null) {
                callback(adConfig?.carouselDramas)
        } else {
            requestDataWithCallback(
                callback = { callback(adConfig?.carouselDramas) }
            )
        }
    }

    fun getBalanceBean(): TubeInfo? {
        return balanceBean
    }

    /**
     * Nothing happens when both are null; otherwise each non-null value goes to memory and, when
     * stored JSON exists, into it as well.
     */
    fun updateProgress(exp: Long?, level: Int?) {
        if (exp == null && level == null) return
        if (exp != null) {
            cursorId = exp
        }
        if (level != null) {
            awardCount = level
        }
        val cachedJson = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        val raw = JsonMmkvStore.loadFromMmkv(cachedJson)
        if (raw != null) {
            try {
                val json = JSONObject(raw)
                if (exp != null) json.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    exp
                )
                if (level != null) json.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    level
                )
                saveToCache(json)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns without any callback when no config is cached after the refresh. Member type 20
     * means true, 0 means false, and any other type is true only while the user level is below
     * minLevel. Example: minLevel 5 with level 3 gives true, with level 5 gives false.
     */
    fun memberUserWhetherItWorks(time: Long, callback: ((Boolean) -> Unit)?) {
        var encoded = byteArrayOf();var key = byteArrayOf()
        StringDecoder.decode(encoded,key)
            requestIndexConfig(time) { result ->
                val cacheResult = getCachedResponse(this) ?: return@requestIndexConfig

                val config = adConfig ?: run {
                    MainThreadRunner.post {
                        callback?.invoke(false)
                    }
                    return@requestIndexConfig
                }

                when (config.userMemberInfo?.memberType) {
                    20 -> {
                        loaded = true

                        MainThreadRunner.post {
                            callback?.invoke(true)
                        }
                    }

                    0 -> {
                        MainThreadRunner.post {
                            callback?.invoke(false)
                        }
                        // A user who had passed and now reads type 0 gets one more check through
                        // checkAfterDelay, which clears loaded first so it cannot repeat without
                        // another pass.
                        if (loaded) {
                            loaded = false
                            this.checkAfterDelay { }
                        }
                    }

                    else -> {
                        if (awardCount < config.minLevel) {
                            loaded = true

                            MainThreadRunner.post {
                                callback?.invoke(true)
                            }
                        } else {
                            MainThreadRunner.post {
                                callback?.invoke(false)
                            }
                        }
                    }
                }
            }
    }

    /**
     * 检查余额是否可以提现
     */
    fun currentBalanceCouldWithDraw(couldWithDrawFun: (Boolean) -> Unit) {
            // Only the version-tag mode can withdraw; it then needs withdraw info, and
            // CouldWithDrawCheck compares it with the current balance. A null info gives false.
            isLotteryAndLevelWithdraw { mUserLevel ->
                if (mUserLevel) {
            currentBalanceCouldWithDrawInfo(
                { info -> if (info != null) getBalanceInfo(CouldWithDrawCheck(info, couldWithDrawFun)) else couldWithDrawFun(false) }
            )
        } else {
            couldWithDrawFun(false)
        }
            }
    }

    /**
     * Same zip as fetchCombined, but items come from requestDetailsByIds and the result bypasses
     * fetchItemsWithCache, so nothing here is cached. A false freshness signal still yields an
     * empty list.
     */
    @SuppressLint("CheckResult")
    fun loadDramaDetails(ids: List<String>, cacheTime: Long, callback: (List<DramaItem2>) -> Unit) {
        var encoded = byteArrayOf();var key = byteArrayOf()
        StringDecoder.decode(encoded,key)
            Observable.zip<List<DramaItem>, Boolean, List<DramaItem2>>(
                Observable.create { emitter -> requestDetailsByIds(ids, emitter) },
                Observable.create { emitter -> emitFreshState(this, cacheTime, emitter) },
                createItemMerger(MIN_TIME)
            )
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { deliverList(it, callback) },
                    { failWithEmptyList(callback, it) }
                )
    }

    fun containsVersionTag(mode: String?): Boolean{
        return mode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }
     /**
      * Stored ticket counts update memory first; then a refresh with a 30-minute window runs
      * before RequestUserMovieTicketCallback reports them.
      */
     fun requestUserMovieTicket(
        callback : (Int, Int) -> Unit
     ) {

        val query = JSONObject()
        query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val cachedTicket = JsonMmkvStore.loadFromMmkv(query)

        cachedTicket?.let { 
        try {
            val result = JSON.parseObject(cachedTicket, UserInfo3::class.java)

            result?.let {
                currentIndex = it.currMovieTicket
                totalPages = it.totalMovieTicket
            }
        } catch (e : Exception){ }
        }

        queryFreshState(1800000L,
            RequestUserMovieTicketCallback(callback,this)
        )
    }

    fun fetchDramaConfig(callback: (DramaConfig?) -> Unit) {
        DramaNetModel.getInstance().fetchTypeSeven(
            { response -> parseResponse(callback, response) },
            { e -> onAwardRequestError(callback, e) }
        )
    }

    fun requestDramaUrl(id: Int, type: Int, index: Int, callback: (String?) -> Unit){
        // Forwards with a null title, so requestDramaPage's parameter order applies to these three
        // numbers.
        requestDramaPage(id, type, index, null, callback)
    }

    fun loadRecommendList(success: ((AwardBean) -> Unit)?, error: ((String) -> Unit)?) {
        // The reply goes through receiveAward2, the same path as other award responses.
        DramaNetModel.getInstance().fetchTypeTwo(
            { response -> receiveAward2(this,success, error, response) },
            { e -> invokeWithErrorMessage(error, e) }
        )
    }

    // ── 查询工具 ────────────────────────────────────────────────────────────────

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
            get().getUserMode { mode ->
                if (containsVersionTag(mode)) {
                    // True when the user mode carries the version tag, reported together with the
                    // cached withdraw version, which may still be 0.
                    isLotteryAndLevelWithdraw(true,loadedCount)
                }else{
                    isLotteryAndLevelWithdraw(false,loadedCount)
                }

            }
    }

    /**
     * For each type config, queryItems builds one category from the merged list on TaskExecutor2,
     * and the list is posted to the caller on the main thread. cacheTime is both queryItems'
     * freshness window and fetchCombined's lastId.
     */
    fun requestAllDramaListByHeatType(
        cacheTime: Long,
        callback: (List<DramaCategory>) -> Unit
    ) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime

        fetchCombined(Long.MAX_VALUE, cacheTime) {
            dramaByHeat -> TaskExecutor2.execute {
            val categories = ArrayList<DramaCategory>()

            val cachedConfig = getCachedResponse(this)

            cachedConfig?.dramaTypeConfigs?.forEachIndexed { _, typeConfig ->
                if (typeConfig != null) {
                    val category = DramaCategory()
                    category.type=typeConfig.type
                    category.typeName=typeConfig.typeName
                    // typeName is passed as moduleType, so non-zero categories match items whose
                    // gzdpDrama.type equals the type name.
                    category.items=queryItems(cacheTime,typeConfig.excludeIds,typeConfig.type,typeConfig.typeName,typeConfig.specialIdxConfigs,dramaByHeat)
                    categories.add(category)
                }
            }
            MainThreadRunner.post {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startElapsedRealtime)
                callback(categories)
            }
        }
        }
    }

    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        getInstance().getUserMode {
            if (containsVersionTag(it)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    /**
     * Memory is updated first; the value then goes two levels deep into the stored JSON, and the
     * tree is saved even if the put failed.
     */
    fun setWithdrawLevel(level: Int) {
        this.balanceInfo?.userWithdrawInfo?.reachMinWithdrawTimes = level

        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val jsonString = JsonMmkvStore.loadFromMmkv(query)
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

    fun requestMinEcpm(callback: (String) -> Unit) {
        // Calls back only when a config is present after the refresh.
        this.requestIndexConfig(MAX_TIME) {
            val config = dramaFilter
            if (config != null) {
                val minEcpm = config.minEcpm
                callback.invoke(minEcpm)
            }
        }
    }

    fun requestUserStatisticalData(callback: (UserInfo3.UserStatistics) -> Unit) {
        this.queryFreshState(CACHE_TTL_MS) {
            MainThreadRunner.runOnMainThread {
                config?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * True only when the user mode is unknown after a possible refresh and the user is not a
     * member; a known mode always gives false.
     */
    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        getUserMode {
            if (it == null) {
                isMemberUser { callback.invoke(!it) }
            } else {
                callback.invoke(false)
            }
        }
    }

    fun dealShowFanli(type: String, callback: (String) -> Unit) {
        getBalanceInfo(ShowFanliDealer(type, callback, this))
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit) {
        this.refreshIfNeeded {
            this.fetchUserExpAndLevel(CurrentBalanceWithDrawInfoFinder(this, withdrawInfoFun))
        }
    }

    fun getNewUserRecommend(callback: (List<UserInfo3.ConfigInfo.RecommendDrama>) -> Unit) {
        val cachedResponse = dramaFilter
        if (cachedResponse != null) {
            val recommendDramaConfigs = cachedResponse.recommendDramaConfigs
            callback.invoke(recommendDramaConfigs)
            return
        }
        this.refreshIfNeeded {
            val refreshed = dramaFilter
            if (refreshed != null) {
                val recommendDramaConfigs = refreshed.recommendDramaConfigs
                callback.invoke(recommendDramaConfigs)
            }
        }
    }

    /**
     * Title matching is a case-sensitive substring test on the merged list. An empty or null list
     * gives no callback. The same list instance is cleared and reused for each emission and is
     * handed to the caller.
     */
    fun searchDrama(name: String, callback: (List<DramaItem2>) -> Unit) {
        val list = ArrayList<DramaItem2>()
        this.fetchCombined(Long.MAX_VALUE, CACHE_TTL_MS, object : (List<DramaItem2>?) -> Unit {
            override fun invoke(res: List<DramaItem2>?) {
                if (res.isNullOrEmpty()) return
                list.clear()
                //筛选名称
                for (item in res) {
                    if (item.getDramaTitle().contains(name)) {
                        list.add(item)
                    }
                }
                MainThreadRunner.runOnMainThread {
                    callback.invoke(list)
                }
            }

        })
    }

    fun checkWithdrawable(callback: ((Boolean) -> Unit)?) {
        memberUserWhetherItWorks(MAX_TIME, callback)
    }

    /**
     * Reads the stored config. When its statistics date is not today, the returned object's daily
     * counters are zeroed and a refresh is started; the stored JSON stays unchanged. Missing
     * statistics make the date check throw, and null is returned.
     */
    fun getDramaIndexByCache(): UserInfo3? {
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val jsonString = JsonMmkvStore.loadFromMmkv(query)

        if (jsonString != null) {
            try {
                val dataResponse = JSON.parseObject(jsonString, UserInfo3::class.java)
                if (dataResponse != null) {
                    val sameDay =
                        DateUtils2.isSameDay(dataResponse.userStatisticalData.dataTime, System.currentTimeMillis())
                    if (!sameDay) {
                        val statistics = dataResponse.userStatisticalData
                        statistics?.todayAddTicketTimes = 0
                        statistics?.todayViewEpisode = 0
                        statistics?.todayFinishViewEpisode = 0
                        this.requestIndexConfig(MIN_TIME) { }
                    }
                    return dataResponse
                }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    fun setConfig(config: TubeInfo?) {
        this.balanceBean = config
    }

    /**
     * Global unlock episode from the cached config, else after a refresh; 0 when neither has the
     * unlock config, always on the main thread.
     */
    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        val cachedResponse = dramaFilter
        if (cachedResponse != null) {
            val unlock = cachedResponse.unlockEpisodeConfigInfo
            if (unlock != null) {
                MainThreadRunner.runOnMainThread {
                    callback.invoke(unlock.globalUnlockEpisode)
                }
                return
            }
        }
        this.refreshIfNeeded {
            val refreshed = dramaFilter
            if (refreshed != null) {
                val unlock = refreshed.unlockEpisodeConfigInfo
                if (unlock != null) {
                    MainThreadRunner.runOnMainThread {
                        callback.invoke(unlock.globalUnlockEpisode)
                    }
                    return@refreshIfNeeded
                }
            }
            MainThreadRunner.runOnMainThread {
                callback.invoke(0)
            }
        }
    }

    // ---- names the callers and the helper classes use for the members above
    @get:JvmName("pageIndexValue")
    val pageIndex: Int
        get() = pageSize

    val currentPage: Int
        get() = pageSize

    @get:JvmName("dramaIndexByCacheValue")
    val dramaIndexByCache: UserInfo3?
        get() = getDramaIndexByCache()

    internal val cachedResponse: UserInfo3.ConfigInfo?
        get() = dramaFilter

    fun getCurrentCode(): Int = pageSize

    private fun getCachedResponse(center: DataCenter): UserInfo3.ConfigInfo? = center.dramaFilter

    private fun saveToCache(json: JSONObject) = reportEvent(json)

    internal fun fetchItemDetail(item: DramaItem2) = applyDrama(item, false)

    /**
     * The default refresh time is REFRESH_INTERVAL_MS (10 minutes); the wrappers below differ only
     * in name or in passing MIN_TIME.
     */
    internal fun requestIndexConfig(time: Long = REFRESH_INTERVAL_MS, callback: (Boolean) -> Unit) =
        requestIndexNeedConfig(time, callback)

    private fun requestConfig(callback: (Boolean) -> Unit) = requestIndexConfig(callback = callback)

    private fun runWhenReady(time: Long = REFRESH_INTERVAL_MS, callback: (Boolean) -> Unit) = requestIndexConfig(time, callback)

    private fun refreshIfNeeded(callback: (Boolean) -> Unit) = requestIndexConfig(callback = callback)

    private fun requestDataWithCallback(callback: (Boolean) -> Unit) = requestIndexConfig(callback = callback)

    /**
     * Calls back only when the refresh leaves a balance in memory.
     */
    fun requestBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) =
        requestIndexConfig { balanceInfo?.let(callback) }

    fun fetchAccountData(callback: (Boolean) -> Unit) = requestIndexConfig(MIN_TIME, callback)

    private fun onDramaRequestError(callback: ((Boolean) -> Unit)?, error: VolleyError?) {
        MainThreadRunner.runOnMainThread { callback?.invoke(false) }
    }

    private fun <T> failWithEmptyList(callback: (List<T>) -> Unit, error: Throwable?) {
        MainThreadRunner.runOnMainThread { callback(ArrayList()) }
    }

    /**
     * -1 means absent; other values are written as the user level.
     */
    private fun updateAwardIndex(index: Int) {
        if (index != -1) updateProgress(null, index)
    }

    /**
     * The parsed task list is not used; only the raw JSON array is persisted.
     */
    private fun applyTasks(tasks: List<UserInfo3.ResponseCode>?, array: JSONArray?) = persistArray(array)

    fun getFastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit) = fastAdConfig(callback)

    fun fetchFastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit) = fastAdConfig(callback)

    fun checkLotteryAndLevelWithdraw(callback: (Int) -> Unit) = getLotteryAndLevelWithdrawVersion(callback)

    /**
     * Chosen over the overload above by the callback's arity.
     */
    fun checkLotteryAndLevelWithdraw(callback: (Boolean, Int) -> Unit) = isLotteryAndLevelWithdrawVersion(callback)

    fun containsVersionTag2(mode: String?): Boolean = containsVersionTag(mode)

    fun isNewUser3(mode: String?): Boolean = containsMarker2(mode)

    fun requestByHeatType(callback: (List<DramaCategory>) -> Unit) = requestAllDramaListByHeatType(CACHE_TTL_MS, callback)

    fun loadData(callback: (List<DramaCategory>) -> Unit) = requestAllDramaListByHeatType(CACHE_TTL_MS, callback)

    fun loadDramaListByIds(ids: List<String>, callback: (List<DramaItem2>) -> Unit) = requestDramaDetail(ids, callback)

    fun requestDramasByIds(ids: List<String>, callback: (List<DramaItem2>) -> Unit) = requestDramaDetail(ids, callback)

    fun requestNewestEpisodeId(callback: (String?) -> Unit) = requestDramaListHistoryOnlyID(callback)

    fun requestDramaSourceType(callback: (Int) -> Unit) = getDramaSourceType(callback)

    fun requestCarouselConfig(callback: (List<UserInfo3.ConfigInfo.RecommendDrama>?) -> Unit) = getCarouselDramas(callback)

    fun requestAddBalance(amount: String, callback: (String) -> Unit) = dealShowBalance(amount, callback)

    fun getUnlockEpisodeConfigInfo(callback: (Int) -> Unit) = unlockEpisodeConfigInfo(callback)

    fun fetchIsNewUser(callback: (Boolean, Throwable?) -> Unit) = isNewUser { callback(it, null) }

    fun checkRewardFlag(callback: (Boolean) -> Unit) = needShowNewUserRedPocket { show, _ -> callback(show) }

    /**
     * Passes index and type to requestDramaUrl in that order, where they fill its type and index
     * parameters.
     */
    fun claimRedEnvelope(id: Int, index: Int, type: Int, callback: (String?) -> Unit) = requestDramaUrl(id, index, type, callback)

    fun requestReward(inc: Int, max: Int, type: Int, callback: (String?) -> Unit) = requestDramaUrl(inc, max, type, callback)

    fun addWatchRecord(item: DramaItem2, dramaId: Long, episodeNo: Int, viewDuration: Int, key: String, t: String, progress: Int, onSuccess: ((Int) -> Unit)?, callback: ((String) -> Unit)?) =
        reportWatchProgress(item, dramaId, episodeNo, viewDuration, key, t, progress, onSuccess, callback)

    fun formatMoney(balanceInfo: UserInfo3.BalanceInfo, amount: String): String = formatRewardText(balanceInfo, amount)

    companion object {
        // lazy with an initializer uses synchronized initialization, so concurrent first calls
        // still create a single DataCenter.
        private val dataCenterHolder: Lazy<DataCenter> = lazy(DataCenterHolderInit())
        private val lookupKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val TIMEOUT_MS = 30 * 1000L
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        // 600000 ms is the default refresh time, and CACHE_TTL_MS (1800000 ms) is the window for
        // statistics and heat-type lists.
        private const val REFRESH_INTERVAL_MS = 10 * 60 * 1000L
        private const val CACHE_TTL_MS = 30 * 60 * 1000L

        val dataCenter: DataCenter
            get() = dataCenterHolder.value

        fun getInstance(): DataCenter {
            return dataCenter
        }

        @get:JvmName("instanceValue")
        val instance: DataCenter
            get() = dataCenter

        fun instance(): DataCenter = dataCenter

        fun get(): DataCenter = dataCenter

        @JvmStatic
        fun getWithdrawGuide(center: DataCenter): Int = center.pageSize

        /*
         * Parses a config response and applies it to the model, unless it is older
         * than the last accepted one.
         */
        private fun handleConfigResponse(
            requestTime: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            applyConfig: Boolean,
            response: JSONObject?,
        ) {
            StringDecoder.decode(ByteArray(0), ByteArray(0))
            // Applied when requestTime is -1, when nothing has been accepted yet, or when the
            // request started at or after the last local write. Example: expireAt 5000 and a
            // request started at 4000 leave the model untouched but still report true.
            if (requestTime == -1L || center.expireAt == -1L || requestTime >= center.expireAt) {
                val data =
                    response?.optString(StringDecoder.decode(ByteArray(0), ByteArray(0)))
                if (data != null) {
                    val userInfo = JSON.parseObject(
                        data,
                        UserInfo3::class.java
                    )
                    if (userInfo != null) {
                        // Only forced requests replace the drama config, so the config gate used
                        // by many getters stays null until one arrives.
                        if (applyConfig) {
                            center.dramaFilter = userInfo.configInfo
                        }
                        // Source type and UserUtil.newUserFlag are set only while unset; every
                        // other field is overwritten on each accepted response.
                        if (center.adConfigVersion == null) {
                            center.adConfigVersion = userInfo.dramaSourceType
                        }
                        center.amountText = userInfo.userMode
                        StringDecoder.decode(
                            ByteArray(0),
                            ByteArray(0)
                        ) + userInfo.userMode
                        center.cacheRegion = userInfo.realUserMode
                        StringDecoder.decode(
                            ByteArray(0),
                            ByteArray(0)
                        ) + userInfo.realUserMode
                        center.loadedCount = userInfo.lotteryAndLevelWithdrawVersion
                        center.isVip = userInfo.newUser
                        center.balanceInfo = userInfo.balanceInfo
                        center.currentIndex = userInfo.currMovieTicket
                        center.totalPages = userInfo.totalMovieTicket
                        center.config = userInfo.userStatisticalData
                        center.viewRecords = userInfo.viewDramaDetails
                        center.rewardList = userInfo.withdrawInfos
                        center.viewOrder = userInfo.viewOrder
                        center.adConfig = userInfo.memberInfo
                        center.awardCount = userInfo.userLevel
                        center.cursorId = userInfo.userExp
                        center.cursorOffset = userInfo.firstUnlockAwardStatus
                        if (UserUtil.newUserFlag == null) {
                            UserUtil.newUserFlag = userInfo.newUser
                        }
                        center.pageSize = userInfo.withdrawGuide
                        StringDecoder.decode(
                            ByteArray(0),
                            ByteArray(0)
                        ) + userInfo.withdrawGuide
                        center.dataSource = userInfo.fastAdConfig
                        CurrTimeStore.getInstance().setCurrTime(userInfo.currTime)
                        // The raw data is persisted with the same requestTime, which passed the
                        // check above, so the write goes through and moves expireAt.
                        center.reportEvent(JSONObject(data), requestTime)
                        // After each accepted response, a main-thread task checks operate mode
                        // five and may start the mode request.
                        MainThreadRunner.postToMainThread({ registerModeListener(center) }, true)
                        callback.invoke(true)
                        return
                    }
                }
                // A null parse result reports false; an exception from fastjson is not caught
                // here.
                callback.invoke(false)
            } else {
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                StringDecoder.decode(ByteArray(0), ByteArray(0))
                callback.invoke(true)
            }
        }

        /*
         * Handles an earn-receive response: stores the new balance if present and
         * reports the added amount through the callback.
         */
        private fun reportCallback(
            center: DataCenter,
            callback: (String?) -> Unit,
            response: JSONObject,
        ) {
            val data =
                response.optJSONObject(StringDecoder.decode(ByteArray(0), ByteArray(0)))
            // Without a data object the callback is never invoked.
            if (data == null) {
                return
            }
            val optDouble =
                data.optDouble(StringDecoder.decode(ByteArray(0), ByteArray(0)), -1.0)
            // org.json optDouble without a default returns NaN for a missing field, and that NaN
            // becomes a null result below.
            val addedAmount = data.optDouble(
                StringDecoder.decode(
                    ByteArray(0),
                    ByteArray(0)
                )
            )
            val balance =
                data.optDouble(StringDecoder.decode(ByteArray(0), ByteArray(0)), -1.0)
            // -1.0 means the balance is absent; any other value goes into memory and the stored
            // withdraw object first.
            if (balance != -1.0) {
                center.saveLocation(balance, null, null, null)
            }
            // The added amount is formatted with the balance info getBalanceInfo just loaded, so
            // the current mode's ratios apply.
            center.getBalanceInfo { balanceInfo ->
                MainThreadRunner.runOnMainThread {
                    if (addedAmount.isNaN()) {
                        callback.invoke(null)
                    } else {
                        callback.invoke(
                            center.formatRewardText(
                                balanceInfo,
                                addedAmount.toString()
                            )
                        )
                    }
                }
            }
        }

        /*
         * Forwards the unlock-episode config's global episode to the caller.
         */
        private fun deliverResult(
            callback: (Any?) -> Unit,
            unlockConfig: UserInfo3.ConfigInfo.UnlockEpisodeConfig,
        ) {
            callback.invoke(unlockConfig.globalUnlockEpisode)
        }

        /*
         * Parses both string lists from the response and hands each non-null one to its callback.
         */
        private fun handleListResponse(
            center: DataCenter,
            onSuccess: (List<String>) -> Unit,
            onFailure: (List<String>) -> Unit,
            response: JSONObject?,
        ) {
            val jsonData =
                response?.optString(StringDecoder.decode(ByteArray(0), ByteArray(0)))
            if (jsonData == null) {
                return
            }
            val payload = JSON.parseObject(jsonData, ListPayload::class.java)
            if (payload == null) {
                return
            }
            val firstList = payload.firstList
            if (firstList != null) {
                onSuccess.invoke(firstList)
            }
            val secondList = payload.secondList
            if (secondList != null) {
                onFailure.invoke(secondList)
            }
        }

        private fun notifyCount(callback: ((Int) -> Unit)?, mode: Int) {
            callback?.invoke(mode)
        }

        // Only builds strings; the error is not passed on.
        private fun logVolleyError(error: VolleyError) {
            StringDecoder.decode(ByteArray(0), ByteArray(0))
            error.toString()
        }

        @JvmStatic
        fun convertToInt(center: DataCenter, balance: BigDecimal): Int =
            center.classifyBalance(balance)

        /*
         * Signals an error to the callback with the bundled message.
         */
        private fun notifyError(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(ByteArray(0), ByteArray(0)))
        }

        /*
         * On a failed request, flushes the pending callbacks on the main thread.
         */
        private fun onRequestError(center: DataCenter, error: VolleyError) {
            // A failed mode request still releases busy and answers every waiter with 1.
            MainThreadRunner.runOnMainThread { center.flushSuccessCallbacks() }
        }

        // No-op callback, so the mode request it triggers only stores the value.
        private val requestIndexCallback: (Int) -> Unit = {
        }

        // In mode five this triggers addModeCallback, which answers from the stored value if it
        // exists and otherwise fetches and persists it.
        private fun registerModeListener(center: DataCenter) {
            OperateModeUtil.getInstance().fetchRealOperateMode { mode ->
                if (OperateModeUtil.getInstance().isModeFive(mode)) {
                    center.addModeCallback(requestIndexCallback)
                }
            }
        }


        // A null callback is dropped. While busy is set the callback joins the queue; otherwise
        // addModeCallback is called again so the stored value can answer it.
        private fun runOrQueue(callback: ((Int) -> Unit)?, center: DataCenter) {
            if (callback == null) {
                return
            }
            if (center.busy.get()) {
                center.pendingCallbacks.add(callback)
            } else {
                center.addModeCallback(callback)
            }
        }


        // A null merge result gives an empty list. A stored list inside the window wins over the
        // fresh items, which are then discarded; with Long.MAX_VALUE any stored list stays in use.
        // Exclusions are applied again because the config may have changed since storing.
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

            // First use stamps the time, keeps the uncopied items and hands copies to the caller.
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
            callback: ((UserProfile2) -> Unit)?,
            fallback: ((String) -> Unit)?,
            obj: JSONObject?
        ) {
            // org.json optString gives an empty value for a missing key, so only a null obj
            // reaches the error branch at the end.
            val response = obj?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (response != null) {
                val json = JSONObject(response)
                val bean = JSON.parseObject(response, UserProfile2::class.java)

                // Arguments map by position: balance, totalBalance, addTimes, adTimes.
                center.saveLocation(
                    bean.balance,
                    bean.totalBalance,
                    bean.addTimes,
                    bean.adTimes
                )
                center.savePaging(bean.currMovieTicket, bean.totalMovieTicket)

                // The score is applied only when the key exists; applyScore ignores the -1.0
                // default.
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

                // Takes the level before updateProgress writes the new one, so the bean keeps the
                // previous level.
                bean.continuousDays = center.awardCount
                center.updateProgress(bean.userExp, bean.userLevel)
                // The formatted texts are assigned in getBalanceInfo callbacks, and the bean is
                // posted below without waiting for them.
                center.dealShowBalance(bean.awardBalance.toString()) { value ->
                    bean.userId = value
                }
                center.dealShowBalance(bean.balance.toString()) { value ->
                    bean.accountName = value
                }
                // Rebuilds the drama's episodes after applyDramaList has replaced viewRecords.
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
                notifyError(fallback)
            }
        }

        // Ids that are not numbers are skipped, and a null detail list emits an empty list, so the
        // zip always gets one value.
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

        private fun handleInitResponse(center: DataCenter, response: JSONObject) {

            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                // A missing mode field defaults to 1. The value is stored before callbacks run, so
                // later addModeCallback calls answer from the store.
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
                    center.flushIntCallbacks(intMode)
                }
            } else {
                MainThreadRunner.runOnMainThread { center.flushSuccessCallbacks() }
            }
        }

        // org.json optString gives an empty value for a missing key, so only a null response takes
        // the error branch.
        private fun handleAwardResponse(
            center: DataCenter,
            callback: ((AwardBean) -> Unit)?,
            errorCallback: ((String) -> Unit)?,
            response: JSONObject?
        ) {
            val dataString = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (dataString != null) {

                val awardBean = JSON.parseObject(dataString, AwardBean::class.java)
                center.saveLocation(awardBean.amount,awardBean.rate,awardBean.times,awardBean.count)
                    awardBean.awardCount = center.awardCount

                // Passes dramaId as the experience and progress as the level to updateProgress.
                center.updateProgress(awardBean.dramaId, awardBean.progress)
                center.dealShowBalance(awardBean.awardId.toString()) { balanceText ->
                    awardBean.resultText = balanceText
                    // The amount text is formatted only after the awardId text, and
                    // ReceiveAward1Callback receives the bean with resultText already set.
                    center.dealShowBalance(awardBean.amount.toString(), ReceiveAward1Callback(awardBean, callback))
                }
                center.getUserMode { mode ->
                    if (center.containsVersionTag(mode)) {
                        DramaCommonWebView.getInstance().reload()
                    }
                }
            } else {
                MainThreadRunner.runOnMainThread {
                    notifyEmptyResult(errorCallback)
                }
            }
        }

        private fun notifyRequestFailed(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmptyResult(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun handleListResponse(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>?) {
            MainThreadRunner.runOnMainThread {
                deliverList(list, callback)
            }
        }

        private fun invokeWithErrorMessage(callback: ((String) -> Unit)?, e: VolleyError?) {
            MainThreadRunner.runOnMainThread {
                notifyError(callback)
            }
        }

        private fun invokeWithErrorAlt(callback: ((String) -> Unit)?, e: VolleyError?) {
            MainThreadRunner.runOnMainThread {
                notifyRequestFailed(callback)
            }
        }

        private fun invokeCallback(callback: (Int) -> Unit, value: Int) {
            callback(value)
        }

        private fun invokeIfPresent(callback: ((UserProfile2) -> Unit)?, profile: UserProfile2) {
            if (callback != null) {
                callback(profile)
            }
        }

        private fun invokeIfNotNull(callback: ((Int) -> Unit)?, value: Int) {
            if (callback != null) {
                callback(value)
            }
        }

        private fun onRequestError(callback: (List<DramaItem>) -> Unit, error: VolleyError?) {
            MainThreadRunner.runOnMainThread { deliverList(null, callback) }
        }

        // A null list becomes an empty list, so callers never receive null.
        private fun <T> deliverList(list: List<T>?, callback: (List<T>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(list)
            }
        }
    }
}


/**
 * Initializer for the lazy holder; only the first access to dataCenter runs it.
 */
private class DataCenterHolderInit : Function0<DataCenter> {
    override fun invoke(): DataCenter {
        return DataCenter()
    }
}

