package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.AwardBean
import unnamed.AwardResult
import unnamed.DramaBeans
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder

/**
 * 职责：
 * - 请求配置、缓存结果并在多个调用方之间共享回调；
 */
class DataCenter {
    private var loaded = false
    private var dramaItems: List<DramaItem>? = null
    private var currentDrama2: DramaItem2? = null

    private var lastSyncTime = 0L
    private var lastSyncTime2 = 0L


    private var cacheRegion: String? = null
    private val isLoading = AtomicBoolean(false)
    private val itemCallbacks = CopyOnWriteArrayList<(List<DramaItem>) -> Unit>()

    private var config: DramaBeans.ConfigInfo? = null
    private var currentIndex = 0

    private var dramaFilter: DramaBeans.FilterInfo? = null

    private var records: List<DramaBeans.RecordInfo>? = null

    private var awardIndex = 0

    private var totalPages = 0

    private fun invokeWithDrama(ra: (DramaItem2) -> Unit, drama: DramaItem2) {
        ra(drama)
    }

    private fun queryFreshState(l: Long, ra: (Boolean) -> Unit) {
        requestIndexConfig(l, ra)
    }

    private fun invokeTextCallback(ra: ((String) -> Unit)?) {
        ra?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun emitFreshState(center: DataCenter, l: Long, emitter: ObservableEmitter<Boolean>) {
        center.requestIndexConfig(l) { z ->
            MainThreadRunner.execute { emitter.onNext(z) }
        }
    }

    // 上次同步时间有效且距今不超过 l 毫秒
    private fun isSyncedWithin(l: Long): Boolean {
        return lastSyncTime > 0L && SystemClock.elapsedRealtime() - lastSyncTime <= l
    }

    private fun notifyDramaList(ra: (List<DramaItem>) -> Unit, center: DataCenter, list: List<DramaItem>) {
        ra(center.copyList(list))

    }

    private fun invokeWithAwardResult(ra: (AwardResult?) -> Unit, result: AwardResult?) {
        ra(result)
    }

    private fun handleReceiveAwardResponse(
        center: DataCenter,
        successCallback: ((AwardBean) -> Unit)?,
        failCallback: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, AwardBean::class.java)
            center.updateAwardInfo(
                receiveAwardBean.amount,
                receiveAwardBean.extraAmount,
                receiveAwardBean.count,
                receiveAwardBean.extraCount
            )
            receiveAwardBean.awardIndex = center.awardIndex
            center.formatValue(receiveAwardBean.rewardValue.toString()) { text: String ->
                receiveAwardBean.rewardText = text
                center.formatValue(receiveAwardBean.amount.toString()) { _: String ->
                    successCallback?.invoke(receiveAwardBean)
                }
            }
            center.fetchStatus { s: String? ->
                if (center.shouldRefresh(s)) {
                    DramaCommonWebView.getInstance().refreshPage()
                }
            }
        } else {
            MainThreadRunner.post { invokeFailCallback(failCallback) }
        }
    }

    private fun onAwardRequestError(ra: (AwardResult?) -> Unit, e: VolleyError?) {
        MainThreadRunner.post { invokeWithNull(ra) }
    }

    private fun invokeFailCallback(ra: ((String) -> Unit)?) {
        ra?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    // 有可用缓存时直接回调，否则排队等待加载完成
    private fun deliverOrQueue(center: DataCenter, ra: (List<DramaItem>) -> Unit) {
        val items = center.dramaItems
        if (items != null && !center.isLoading.get() && center.isSyncedWithin(Long.MAX_VALUE)) {
            MainThreadRunner.post { notifyDramaList(ra, center, items) }
            return
        }
        center.itemCallbacks.add(ra)
    }

    private fun findDramaById(s: String, list: List<DramaItem2>): DramaItem2? {
        for (drama in list) {
            if (drama.info.id.toString() == s) {
                return DramaItem2.copy(drama)
            }
        }
        return null
    }

    private fun applyScore(d: Double) {
        if (d >= 0) {
            val cccc = JSONObject()
            cccc.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            var s = JsonMmkvStore.loadFromMmkv(cccc)
            val resss: JSONObject = JSONObject(s)
            val ddd: JSONObject? = resss.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (ddd != null) {
                val iii: JSONObject? = ddd.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (iii != null) {
                    try {
                        iii.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), d)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    ddd.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), iii)
                    resss.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ddd)
                    reportEvent(resss)
                }
            }
        }
    }

    private fun invokeWithNull(ra: (AwardResult?) -> Unit) {
        ra(null)
    }

    private fun onRequestFailed(ra: ((String) -> Unit)?, e: VolleyError?) {
        MainThreadRunner.post { notifyRequestFailed(ra) }
    }

    private fun handleProgressResponse(
        center: DataCenter,
        i: Int,
        drama: DramaItem2,
        ra: ((String) -> Unit)?,
        ra1: ((Int) -> Unit)?,
        response: JSONObject?
    ) {
        val data: JSONObject? = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val i1 = 0
        if (data != null) {
            val optInt = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            center.updatePaging(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            center.updateAwardIndex(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
            try {
                val newConfig = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    DramaBeans.ConfigInfo::class.java
                )
                if (i == 2) {
                    val current = center.config
                    if (current != null) {
                        if (current.id == newConfig.id) {
                            MainThreadRunner.post { notifyUnchanged(ra) }
                        } else {
                            MainThreadRunner.post { notifyChanged(ra1, optInt) }
                        }
                    }
                } else {
                    MainThreadRunner.post { notifyProgress(ra1, optInt) }
                }
                center.applyConfig(
                    newConfig,
                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            } catch (e: Exception) {
            }
            center.applyTasks(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    DramaBeans.TaskInfo::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            center.syncDrama(drama)
        } else {
            MainThreadRunner.post { notifyNoData(ra) }
            val i2 = center.currentIndex - 1
            center.updatePaging(if (i2 >= 0) i2 else i1, center.totalPages)
        }
    }

    private fun emitDramaList(center: DataCenter, l: Long, emitter: ObservableEmitter<List<DramaItem>>) {
        center.requestDramaList(l) { list: List<DramaItem> ->
            MainThreadRunner.execute { emitter.onNext(list) }
        }
    }

    companion object {
        const val MODE_ONE: Int = 1
        const val MODE_TWO: Int = 2
        const val MIN_TIME: Long = Long.MIN_VALUE

        const val MAX_TIME: Long = Long.MAX_VALUE

        const val TIMEOUT_MS: Long = 30_000L

        // 10 分钟
        private const val REFRESH_INTERVAL_MS = 10L * 60 * 1000

        // 30 分钟
        private const val CACHE_TTL_MS = 30L * 60 * 1000



        val instance: DataCenter
            get() = loadInstance()
        private fun loadInstance(): DataCenter {
            return dataCenterHolder.value
        }
        private val dataCenterHolder = lazy { DataCenter() }




    }
}
