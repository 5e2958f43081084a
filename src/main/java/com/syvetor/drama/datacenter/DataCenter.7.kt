package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AwardResult
import unnamed.DebugFlags
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfile2

class DataCenter {
    private var config: UserInfo3.UserStatistics? = null
    private var cursorOffset: Int? = null
    private var cursorId: Long = 0
    private var loadedCount: Int = 0
    private var dataSource: UserInfo3.FastAdConfig? = null
    private var rechargeOptions: MutableList<UserInfo3.DramaViewRecord>? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var cacheRegion: String? = null
    private var amountText: String? = null
    private var dramaFilter: UserInfo3.ConfigInfo? = null
    private var isVip: Boolean? = null
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var currentIndex: Int = 0
    private var awardCount: Int = 0
    private var totalPages: Int = 0
    private var cacheTime: Long = 0
    private val isLoading2 = AtomicBoolean(false)
    private val booleanCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var expireAt: Long = 0L
    private var busy = AtomicBoolean(false)
    private var pendingCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    companion object {
        const val MODE_ONE: Int = 1
        private const val CACHE_TTL_MS: Long = 30L * 60 * 1000
        const val MIN_TIME: Long = Long.MIN_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private fun invokeCallback(function1: (Int) -> Unit, i: Int) {
            function1(i)
        }

        private fun invokeIfPresent(function1: ((UserProfile2) -> Unit)?, userProfile2: UserProfile2) {
            if (function1 != null) {
                function1(userProfile2)
            }
        }

        private fun invokeIfNotNull(function1: ((Int) -> Unit)?, i: Int) {
            if (function1 != null) {
                function1(i)
            }
        }

        private fun onRequestError(function1: (List<DramaItem>) -> Unit, volleyError: VolleyError?) {
            MainThreadRunner.runOnMainThread { invokeWithNull(function1) }
        }

        private fun deliverList(list: List<DramaItem>?, function1: (List<DramaItem>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                function1(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                function1(list)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchCombined(j: Long, j2: Long, function1: (List<DramaItem2>) -> Unit) {
        val dataCenter = this
        Observable.zip(
            Observable.create<List<DramaItem2>> { emitter -> requestAllDramaList(dataCenter, j, emitter) },
            Observable.create<List<DramaItem2>> { emitter -> requestAwardState(dataCenter, j, emitter) },
            createItemMerger(j2)
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { list -> fetchItemsWithCache(function1, dataCenter, j, list) },
                { th -> failWithEmptyList(function1, th) })
    }

    private fun applyExtraInfo(myUserInfo: UserInfo3.UserStatistics?, jSONObject: JSONObject?) {
        myUserInfo?.let {
            config = it
            val jSONObject2 = JSONObject()
            jSONObject2.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            JsonMmkvStore.loadFromMmkv(jSONObject2)?.let { str ->
                if (jSONObject != null) {
                    try {
                        val jSONObject3 = JSONObject(str)
                        jSONObject3.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jSONObject)
                        reportEvent(jSONObject3)
                    } catch (unused: Exception) {
                    }
                }
            }
        }
    }

    private fun flushIntCallbacks(i: Int) {
        val iterator = pendingCallbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().invoke(i)
        }
        pendingCallbacks.clear()
        busy.set(false)
    }

    private fun addOrUpdateItem(dramaViewRecord: UserInfo3.DramaViewRecord?, jSONObject: JSONObject?) {
        dramaViewRecord?.let {
            var i: Int
            val listIterator: ListIterator<UserInfo3.DramaViewRecord>? = rechargeOptions?.listIterator()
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
                rechargeOptions?.add(i, it)
            }
            jSONObject?.let { json ->
                val jSONObject2 = JSONObject()
                jSONObject2.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                JsonMmkvStore.loadFromMmkv(jSONObject2)?.let { str ->
                    try {
                        val jSONObject3 = JSONObject(str)
                        val optJSONArray = jSONObject3.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var index: Int
                        if (optJSONArray != null) {
                            val length = optJSONArray.length()
                            index = 0
                            while (true) {
                                if (index >= length) {
                                    index = -1
                                    break
                                }
                                if (json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                    optJSONArray.getJSONObject(index)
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
                            optJSONArray?.put(index, json)
                            jSONObject3.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), optJSONArray)
                            reportEvent(jSONObject3)
                        }
                    } catch (unused: Exception) {
                    }
                }
            }
        }
    }

    private fun requestIndexNeedConfig(j: Long, function1: (Boolean) -> Unit) {
        ComponentManager.getInstance().provider.requestConfig(IndexConfigCallback(j, this, function1))
    }

    private fun flushSuccessCallbacks() {
        val iterator = pendingCallbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().invoke(1)
        }
        pendingCallbacks.clear()
        busy.set(false)
    }

    // Skips saving when the given timestamp is older than the last save.
    private fun reportEvent(jSONObject: JSONObject, j: Long = -1L) {
        if (DebugFlags.isDebug()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + expireAt
            jSONObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.toString()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (j != -1L && j < this.expireAt) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val jSONObject2 = JSONObject()
        jSONObject2.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        jSONObject2.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jSONObject)
        this.expireAt = SystemClock.elapsedRealtime()
        JsonMmkvStore.saveToMmkv(jSONObject2)
    }

    private fun parseResponse(function1: (AwardResult?) -> Unit, jSONObject: JSONObject?) {
        if (jSONObject != null) {
            val s = jSONObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val result = JSON.parseObject(s, AwardResult::class.java)
                MainThreadRunner.runOnMainThread { notifyAwardResult(function1, result) }
                return
            } catch (unused: Exception) {
            }
        }
        MainThreadRunner.runOnMainThread { notifyEmpty(function1) }
    }

    private fun copyList2(list: List<DramaItem>): List<DramaItem> {
        val arrayList = ArrayList<DramaItem>()
        val it = list.iterator()
        while (it.hasNext()) {
            arrayList.add(it.next())
        }
        return arrayList
    }

    private fun onLoadError(function1: (List<DramaItem>) -> Unit, volleyError: VolleyError?) {
        MainThreadRunner.runOnMainThread { notifyWithEmpty(function1) }
        val i = currentIndex - 1
        savePaging(if (i < 0) 0 else i, totalPages)
    }

    private fun deliverCopy(function1: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        function1(copyList(list))
    }
}
