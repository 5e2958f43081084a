package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppUtils3
import unnamed.CurrTimeStore
import unnamed.DramaItem
import unnamed.ListPayload
import unnamed.MainThreadRunner
import unnamed.SceneConfig
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    private var userStatisticalData: UserInfo3.UserStatistics? = null

    private var memberInfo: UserInfo3.MemberInfo? = null

    private var viewOrder: Int = 0

    private var sceneConfig: SceneConfig? = null

    private var withdrawGuide: Int = 0

    private var firstUnlockAwardStatus: Int? = null

    private var adConfigVersion: Int? = null

    private var userExp: Long = 0L

    private var dramaItems: List<DramaItem>? = null

    private var lotteryAndLevelWithdrawVersion: Int = 0

    private var fastAdConfig: UserInfo3.FastAdConfig? = null

    private var viewDramaDetails: List<UserInfo3.DramaViewRecord>? = null

    private var balanceInfo: UserInfo3.BalanceInfo? = null

    private var userMode: String? = null

    private var realUserMode: String? = null

    private var configInfo: UserInfo3.ConfigInfo? = null

    private var newUser: Boolean? = null

    private var withdrawInfos: List<UserInfo3.WithdrawInfo>? = null

    private var backupSceneConfig: SceneConfig? = null

    private var currMovieTicket: Int = 0

    private var userLevel: Int = 0

    private var totalMovieTicket: Int = 0

    private var lastRequestTime: Long = 0L

    private val configCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    // Time at which dramaItems was last loaded
    private var lastSyncTime2: Long = 0L

    private val isLoading = AtomicBoolean(false)

    // Callbacks waiting for the drama item request in flight
    private val itemCallbacks = CopyOnWriteArrayList<(List<DramaItem>) -> Unit>()

    private var lastUpdateTime: Long = 0L

    private var lastCheckTime: Long = 0L

    // Request time of the last accepted config response; -1 when none
    private var expireAt: Long = -1L

    /*
     * Delivers the cached drama items if they are fresh enough, otherwise requests them once.
     */
    private fun fetchDramaItems(times: Long, callback: (List<DramaItem>) -> Unit) {
        val cache = dramaItems
        if (cache != null && isWithin(times, lastSyncTime2)) {
            // Cached copy is still fresh.
            val dataCenter = this
            MainThreadRunner.runOnMainThread {
                deliverCopy(
                    callback,
                    dataCenter,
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
                    setDramaList(this, result)
                    setTimestamp(this, SystemClock.elapsedRealtime())
                    // Deliver to every queued callback.
                    MainThreadRunner.runOnMainThread {
                        for (pending in getListeners(this)) {
                            pending?.invoke(
                                copyItems(
                                    this,
                                    result
                                )
                            )
                        }
                        getListeners(this).clear()
                        getLoading(this).set(false)
                    }
                }
            }
        } else {
            // A request is already in flight; just subscribe.
            val dataCenter = this
            MainThreadRunner.runOnMainThread {
                subscribeDramaList(
                    dataCenter,
                    callback
                )
            }
        }
    }

    companion object {

        private const val REFRESH_INTERVAL_MS = 10L * 60 * 1000

        const val MODE_ONE = 1

        private const val CACHE_TTL_MS = 30L * 60 * 1000

        const val MIN_TIME = Long.MIN_VALUE

        const val MODE_TWO = 2

        const val MAX_TIME = Long.MAX_VALUE

        private val dataCenterHolder: Lazy<DataCenter> = lazy { DataCenter() }

        private fun loadInstance(): DataCenter = getHolder().value

        fun getInstance(): DataCenter = loadInstance()

        @JvmStatic
        fun getWithdrawGuide(center: DataCenter): Int = center.withdrawGuide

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
            if (requestTime == -1L || center.expireAt == -1L || requestTime >= center.expireAt) {
                val COMPLETED_REFRESH_TYPE =
                    response?.optString(StringDecoder.decode(ByteArray(0), ByteArray(0)))
                if (COMPLETED_REFRESH_TYPE != null) {
                    val beginButtonStatus = JSON.parseObject(
                        COMPLETED_REFRESH_TYPE,
                        UserInfo3::class.java
                    )
                    if (beginButtonStatus != null) {
                        if (applyConfig) {
                            center.configInfo = beginButtonStatus.configInfo
                        }
                        if (center.adConfigVersion == null) {
                            center.adConfigVersion = beginButtonStatus.adConfigVersion
                        }
                        center.userMode = beginButtonStatus.userMode
                        StringDecoder.decode(
                            ByteArray(0),
                            ByteArray(0)
                        ) + beginButtonStatus.userMode
                        center.realUserMode = beginButtonStatus.realUserMode
                        StringDecoder.decode(
                            ByteArray(0),
                            ByteArray(0)
                        ) + beginButtonStatus.realUserMode
                        center.lotteryAndLevelWithdrawVersion = beginButtonStatus.lotteryAndLevelWithdrawVersion
                        center.newUser = beginButtonStatus.newUser
                        center.balanceInfo = beginButtonStatus.balanceInfo
                        center.currMovieTicket = beginButtonStatus.currMovieTicket
                        center.totalMovieTicket = beginButtonStatus.totalMovieTicket
                        center.userStatisticalData = beginButtonStatus.userStatisticalData
                        center.viewDramaDetails = beginButtonStatus.viewDramaDetails
                        center.withdrawInfos = beginButtonStatus.withdrawInfos
                        center.viewOrder = beginButtonStatus.viewOrder
                        center.memberInfo = beginButtonStatus.memberInfo
                        center.userLevel = beginButtonStatus.userLevel
                        center.userExp = beginButtonStatus.userExp
                        center.firstUnlockAwardStatus = beginButtonStatus.firstUnlockAwardStatus
                        if (UserUtil.getNewUserFlag() == null) {
                            UserUtil.setNewUserFlag(beginButtonStatus.newUser)
                        }
                        center.withdrawGuide = beginButtonStatus.withdrawGuide
                        StringDecoder.decode(
                            ByteArray(0),
                            ByteArray(0)
                        ) + beginButtonStatus.withdrawGuide
                        center.fastAdConfig = beginButtonStatus.fastAdConfig
                        CurrTimeStore.getInstance().setCurrTime(beginButtonStatus.currTime)
                        center.reportEvent(JSONObject(COMPLETED_REFRESH_TYPE), requestTime)
                        MainThreadRunner.postToMainThread({ registerModeListener(center) }, true)
                        callback.invoke(true)
                        return
                    }
                }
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
            COMPLETED_REFRESH_TYPE: (String?) -> Unit,
            witchList: JSONObject,
        ) {
            val WITCH_LIST =
                witchList.optJSONObject(StringDecoder.decode(ByteArray(0), ByteArray(0)))
            if (WITCH_LIST == null) {
                return
            }
            val optDouble =
                WITCH_LIST.optDouble(StringDecoder.decode(ByteArray(0), ByteArray(0)), -1.0)
            val optDouble2 = WITCH_LIST.optDouble(
                StringDecoder.decode(
                    ByteArray(0),
                    ByteArray(0)
                )
            )
            val optDouble3 =
                WITCH_LIST.optDouble(StringDecoder.decode(ByteArray(0), ByteArray(0)), -1.0)
            if (optDouble3 != -1.0) {
                center.saveLocation(optDouble3, null, null, null)
            }
            center.getBalanceInfo { centerInfo ->
                MainThreadRunner.runOnMainThread {
                    if (optDouble2.isNaN()) {
                        COMPLETED_REFRESH_TYPE.invoke(null)
                    } else {
                        COMPLETED_REFRESH_TYPE.invoke(
                            buildRequestKey(
                                center,
                                centerInfo,
                                optDouble2.toString()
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
            txt: (Any?) -> Unit,
            computeresult_impls: UserInfo3.ConfigInfo.UnlockEpisodeConfig,
        ) {
            txt.invoke(computeresult_impls.globalUnlockEpisode)
        }

        /*
         * Parses both string lists from the response and hands each non-null one to its callback.
         */
        private fun handleListResponse(
            center: DataCenter,
            handleIndexComposed: (List<String>) -> Unit,
            originalRequest: (List<String>) -> Unit,
            witchList: JSONObject?,
        ) {
            val jsonData =
                witchList?.optString(StringDecoder.decode(ByteArray(0), ByteArray(0)))
            if (jsonData == null) {
                return
            }
            val jsonObj = JSON.parseObject(jsonData, ListPayload::class.java)
            if (jsonObj == null) {
                return
            }
            val firstList = jsonObj.firstList
            if (firstList != null) {
                handleIndexComposed.invoke(firstList)
            }
            val secondList = jsonObj.secondList
            if (secondList != null) {
                originalRequest.invoke(secondList)
            }
        }

        private fun notifyCount(TICKET_ID: ((Int) -> Unit)?, mode: Int) {
            TICKET_ID?.invoke(mode)
        }

        private fun logVolleyError(dictionary: VolleyError) {
            StringDecoder.decode(ByteArray(0), ByteArray(0))
            dictionary.toString()
        }

        @JvmStatic
        fun convertToInt(center: DataCenter, str: BigDecimal): Int =
            center.classifyBalance(str)

        /*
         * Signals an error to the callback with the bundled message.
         */
        private fun notifyError(TICKET_ID: ((String) -> Unit)?) {
            TICKET_ID?.invoke(StringDecoder.decode(ByteArray(0), ByteArray(0)))
        }

        /*
         * On a failed request, flushes the pending callbacks on the main thread.
         */
        private fun onRequestError(center: DataCenter, error: VolleyError) {
            MainThreadRunner.runOnMainThread { flushSuccessCallbacks(center) }
        }
    }
}
