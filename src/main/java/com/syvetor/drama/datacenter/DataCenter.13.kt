package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import org.json.JSONObject
import unnamed.AwardBean
import unnamed.DramaCategory
import unnamed.DramaConfig
import unnamed.DramaItem2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TaskExecutor
import unnamed.UserInfo3
import unnamed.UserLevelProvider

/**
 * 数据中心 单例
 * 
 * 管理短剧业务数据
 */
class DataCenter {
    
    companion object {
        const val TIMEOUT_MS = 30000L
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        
        const val MODE_ONE = 1
        const val MODE_TWO = 2

        private val instance : DataCenter by lazy { DataCenter() }

        fun get(): DataCenter = instance
    }

    private var currentIndex: Int = 0
    private var totalPages: Int = 0
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var currentDrama2: DramaItem2? = null
    private var lastSyncTime: Long = 0
    private var viewRecords: List<UserInfo3.DramaViewRecord>? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var config: UserInfo3.UserStatistics? = null

    fun memberUserWhetherItWorks(userId: Long, callback: ((Boolean) -> Unit)?) {
        var encoded = byteArrayOf();var key = byteArrayOf()
        StringDecoder.decode(encoded,key)
            requestIndexConfig(userId) { result ->
                val cacheResult = getCachedResponse(this) ?: return@requestIndexConfig

                val config = getPlayInfo(this)?.memberInfo ?: run {
                    MainThreadRunner.post {
                        callback?.invoke(false)
                    }
                    return@requestIndexConfig
                }

                when (config.userMemberInfo) {
                    20 -> {
                        setLoading(true)

                        MainThreadRunner.post {
                            callback?.invoke(true)
                        }
                    }

                    0 -> {
                        MainThreadRunner.post {
                            callback?.invoke(false)
                        }
                        if (getLoaded(this)) {
                            this.checkAfterDelay { }
                            setLoading(false)
                        }
                    }

                    else -> {
                        if (UserLevelProvider.getInstance().level() < config.minLevel) {
                            setLoading(true)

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
            checkLotteryWithdraw { mUserLevel ->
                if (mUserLevel) {
            currentBalanceCouldWithDrawInfo(
                CurrentBalanceCallback(couldWithDrawFun, this)
            )
        } else {
            couldWithDrawFun(false)
        }
            }
    }

    @SuppressLint("CheckResult")
    fun loadDramaDetails(ids: List<String>, cacheTime: Long, callback: (List<DramaItem2>) -> Unit) {
        var encoded = byteArrayOf();var key = byteArrayOf()
        StringDecoder.decode(encoded,key)
            Observable.zip<List<DramaItem2>, List<DramaItem2>, List<DramaItem2>>(
                Observable.create { emitter -> requestDetailsByIds(ids, emitter) },
                Observable.create { emitter -> requestDramaDetail(this, cacheTime, emitter) },
                createItemMerger(MIN_TIME)
            )
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { deliverList(callback, it) },
                    { postEmptyList(callback, it) }
                )
    }

    fun containsVersionTag(s: String?): Boolean{
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

     fun requestUserMovieTicket(
        callback : (Int, Int) -> Unit
     ) {

        val obj = JSONObject()
        obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val cachedTicket = JsonMmkvStore.loadFromMmkv(obj)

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

    fun fetchDramaConfig(callback: (DramaConfig) -> Unit) {
        DramaNetModel.getInstance().fetchConfig(
            { response -> parseResponse(this,callback, response) },
            { e -> onRequestError2(callback, e) }
        )
    }

    fun requestDramaUrl(id: Int, type: Int, index: Int, callback: (String) -> Unit){
        requestDramaPage(id, type, index, null, callback)
    }

    fun loadRecommendList(success: ((AwardBean) -> Unit)?, error: ((String) -> Unit)?) {
        DramaNetModel.getInstance().fetchTypeTwo(
            { response -> receiveAward2(this,success, error, response) },
            { e -> onAwardError(error, e) }
        )
    }

    // ── 查询工具 ────────────────────────────────────────────────────────────────

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
            get().getUserMode { mode ->
                if (containsVersionTag(mode)) {
                    isLotteryAndLevelWithdraw(true,getLoadedCount())
                }else{
                    isLotteryAndLevelWithdraw(false,getLoadedCount())
                }

            }
    }

    fun requestAllDramaListByHeatType(
        cacheTime: Long,
        callback: (List<DramaCategory>) -> Unit
    ) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime

        fetchDramas(cacheTime = cacheTime) {
            dramaByHeat -> TaskExecutor.getInstance().execute {
            val categories = ArrayList<DramaCategory>()

            val cachedConfig = getCachedResponse(this)

            cachedConfig?.dramaTypeConfigs?.forEachIndexed { _, typeConfig ->
                if (typeConfig != null) {
                    val category = DramaCategory()
                    category.type=typeConfig.type
                    category.typeName=typeConfig.typeName
                    category.dramas=queryItems(cacheTime,typeConfig.excludeIds,typeConfig.type,typeConfig.typeName,typeConfig.specialIdxConfigs,dramaByHeat)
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
}
