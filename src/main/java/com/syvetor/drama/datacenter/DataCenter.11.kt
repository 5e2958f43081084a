package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DramaCategory
import unnamed.DramaItem2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter private constructor() {

    private var dramaFilter: UserInfo3.ConfigInfo? = null

    private var cursorOffset: Int? = null

    private var loadedCount: Int = 0

    private var cacheRegion: String? = null

    private var adConfig: UserInfo3.MemberInfo? = null

    private var currentDrama: DramaItem2? = null

    private var balanceInfo: UserInfo3.BalanceInfo? = null

    private var rewardList: List<UserInfo3.WithdrawInfo>? = null

    private var adConfigVersion: Int? = null

    private var amountText: String? = null

    private var pageSize: Int = 0

    private var dramaViewRecords: List<UserInfo3.DramaViewRecord>? = null

    private var lastSyncTime2: Long = 0

    private var lastRefreshTime: Long = 0

    // 基础数据请求进行中标记
    private var busy = AtomicBoolean()

    private var pendingCallbacks = CopyOnWriteArrayList<Function1<in Int, Unit>?>()


    fun dealShowWithdrawBalance(token: String, callback: Function1<in String, Unit>) {
        getBalanceInfo(DealShowWithdrawBalance1(token, callback, (this)))
    }

    fun isMemberUser(callback: Function1<in Boolean, Unit>) {
        if (dramaFilter != null) {
            callback.invoke(adConfig != null)
        } else {
            runWhenReady(callback = IsMemberUser2(callback, (this)))
        }
    }

    /**
     * 获取会员商品配置（优先缓存）
     */
    fun getMemberGoodsConfigs(callback: Function1<in List<UserInfo3.MemberInfo.MemberGoods>?, Unit>) {
        if (dramaFilter != null) {
            callback.invoke(adConfig?.memberGoodsConfigs)
        } else {
            runWhenReady(callback = GetMemberGoodsConfigs2(callback, (this)))
        }
    }

    fun addModeCallback(ra: Function1<in Int, Unit>?) {
        // 优先读取本地缓存的值
        val f = JsonMmkvStore.decodeString(JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        })
        if (!f.isNullOrEmpty()) {
            ra?: return
            try {
                ra.invoke(f.toInt())
                return
            } catch (ignore: Exception) {
            }
        }

        // 空闲时加锁并发起网络请求，否则切到主线程处理回调
        if (busy.compareAndSet(false, true)) {
            DramaNetModel.getInstance().fetchBasic(
                success = { data ->
                    handleInitResponse(this, data)
                },
                error = { error ->
                    onRequestError(this, error)
                }
            )
        } else {
            MainThreadRunner.post {
                runOrQueue(ra, this)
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
        return loadedCount == 2
    }

    fun getCurrentDrama2(): DramaItem2? = currentDrama

    fun addUserExp(st: Long, callback: Function1<in Boolean, Unit>) {
        fetchUserExpAndLevel(AddUserExp1(st, (this)))
    }

    fun needShowNewUserRedPocket(callback: Function2<in Boolean, in Int, Unit>) {
        // 先读取本地缓存
        val f = JsonMmkvStore.decodeString(JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        })
        if (f != null) {
            try {
                val bbc = JSON.parseObject(f, UserInfo3::class.java)
                if (bbc != null) {
                    cursorOffset = bbc.firstUnlockAwardStatus
                    pageSize = bbc.withdrawGuide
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
        runWhenReady(-1L) {
            fetchUserExpAndLevel(NextBalanceCouldWithDrawInfo1_1((this), callback))
        }
    }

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

    fun requestDramaDetail(ids: List<String?>, callback: Function1<in List<DramaItem2?>, Unit>) {
        loadDramaDetails(ids, -1.toLong(), RequestDramaDetail3(ids, (this), callback))
    }

    fun requestAllDramaListByFirstHeatType(lastId: Long, callback: Function1<in List<DramaCategory>, Unit>) {
        val s = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val successV = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
        fetchCombined(Long.MAX_VALUE, lastId, RequestAllDramaListByFirstHeatType1(s, this, lastId, callback))
    }

    companion object {
        const val MODE_ONE = 1

        const val MODE_TWO = 2
        const val MIN_TIME = Long.MIN_VALUE
        private const val REFRESH_INTERVAL_MS = 10 * 60 * 1000L // 10分钟
        const val MAX_TIME = Long.MAX_VALUE

        private val dataCenterHolder = lazy { DataCenter() }

        val instance: com.syvetor.drama.datacenter.DataCenter
            get() = dataCenterHolder.value
    }
}
