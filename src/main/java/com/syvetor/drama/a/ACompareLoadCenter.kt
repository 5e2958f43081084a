/*
 * Runs several ad loaders in parallel for one Request2, one per entry in its ratios map. Once no
 * loader is still loading, it picks the successful one whose price, weighted by its ratio value,
 * scores highest. scheduleLoad creates the loaders and records an Entry per position under the
 * request in entriesByRequest. Each loader's onAdLoaded or onAdFailed feeds updateEntries, which
 * marks the entry and, when the batch is settled, tells the caller through notifyShown or
 * notifyMessage. The caller then calls showEntry, which reruns selectEntry and displays the winner
 * through CPOnSPage or through the loader itself; other loader events go straight to the request's
 * callback.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdListener
import unnamed.AdLoader2
import unnamed.AdRequestBuilder
import unnamed.AdState
import unnamed.DecimalMath
import unnamed.MainThreadRunner
import unnamed.ResponseBean
import unnamed.StringDecoder

/**
 * 多个广告位同时加载，全部结束后按 价格×系数 选择收益最高的进行展示。
 *
 * 状态：1-加载中，2-加载成功，3-加载失败
 */
class ACompareLoadCenter private constructor() {

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to instance share one
         * object, and the private constructor leaves instance as the only way to get one.
         */
        private val mInstance: Lazy<ACompareLoadCenter> =
            lazy {
                ACompareLoadCenter()
            }

        val instance: ACompareLoadCenter
            get() = mInstance.value

        // 通知请求方的回调
        private fun notifyMessage(request: Request2){
            // Sent when a batch settles with no winner; the caller hears about it through
            // onAdFailed, not onAdError.
            request.callback?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        private fun notifyReady(request: Request2){
            // Used by scheduleLoad when the ratios map is empty; it also reports through
            // onAdFailed, so an empty request looks like a failed one to the caller.
            request.callback?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        private fun notifyShown(request: Request2){
            // Sent when a batch settles with a winner: the caller gets onAdLoaded and can then
            // call showEntry.
            request.callback?.onAdLoaded()
        }
        private fun notifyError(request: Request2){
            // Sent by showEntry when nothing can be displayed, as an onAdError with code -1.
            request.callback?.onAdError(ResponseBean(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
    }

    /**
     * Keyed by the Request2 object; Request2 itself defines no equals or hashCode, so unless a
     * subclass does, two requests with the same fields get separate lists. Copy-on-write lists let
     * updateEntries and selectEntry iterate while scheduleLoad appends.
     */
    private val entriesByRequest = ConcurrentHashMap<ACompareLoadCenter.Request2, CopyOnWriteArrayList<ACompareLoadCenter.Entry>>()

    /**
     * One ad position within a request. Its state is 0 until scheduleLoad sets it to 1 (loading),
     * and updateEntries then moves it to 2 or 3.
     */
    open class Entry {
        var loader: AdLoader2? = null
        var key: String? = null
        var ratio: Request2.Ratio? = null
        var state: Int = 0
    }

    open class Request2 {
        var activity: Activity? = null
        var ratios: Map<String, Ratio>? = null
        var callback: AdListener? = null

        /**
         * Per-position settings: type decides who displays the winner in showEntry, and value
         * weights the loaded price in selectEntry. The defaults (-1, 1.0) mean display by the
         * loader and an unweighted price.
         */
        open class Ratio {
            companion object RatioCompanion {
                const val TYPE_DEFAULT = 1
            }
            var type: Int = -1      // 1-由 CPOnSPage 展示，其他-由加载器展示
            var value: Double = 1.0 // 收益系数

            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value + ")"
            }
        }
    }

    fun removeRequest(request: Request2){
        // Nothing else removes a request's entries, so without this a later scheduleLoad on the
        // same object adds to the old list and old entries still take part in the comparison.
        entriesByRequest.remove(request)
    }

    fun scheduleLoad(request: Request2, timeoutMillis: Long? = null) {
        // An empty map ends here with onAdFailed through notifyReady. A null map skips both this
        // check and the loop below, so the caller gets no callback at all.
        if (request.ratios?.isEmpty() == true) {
            MainThreadRunner.runOnMain { notifyReady(request) }
            return
        }
        request.ratios?.forEach { (key, ratio) ->
            val value = ratio.value
            val builder = AdRequestBuilder()
            builder.setActivity(request.activity)
            builder.setPosId(key)
            val loader = AdLoader2(builder)
            // Most events pass straight to the request's callback; only onAdLoaded and onAdFailed
            // are held back and fed into the comparison.
            loader.setAdListener(object : AdListener() {
                override fun onAdReady() {
                    super.onAdReady()
                    request.callback?.onAdReady()
                }

                override fun onAdShown() {
                    super.onAdShown()
                    request.callback?.onAdShown()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
                    // Success is not decided here: updateEntries judges it from the loader's
                    // adInfo.posId, so this callback and onAdFailed take the same path.
                    updateEntries(key, request, loader)
                }

                override fun onAdDismissed() {
                    super.onAdDismissed()
                    request.callback?.onAdDismissed()
                }

                override fun onAdFailed(message: String?) {
                    super.onAdFailed(message)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
                    updateEntries(key, request, loader)
                }

                override fun onAdComplete() {
                    super.onAdComplete()
                    request.callback?.onAdComplete()
                }

                override fun onReward() {
                    super.onReward()
                    request.callback?.onReward()
                }

                override fun onAdDestroyed() {
                    super.onAdDestroyed()
                    request.callback?.onAdDestroyed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    request.callback?.onAdClicked()
                }

                override fun onAdPreload() {
                    super.onAdPreload()
                    request.callback?.onAdPreload()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    request.callback?.onAdClosed()
                }

                override fun onAdError(responseBean: ResponseBean?) {
                    super.onAdError(responseBean)
                    request.callback?.onAdError(responseBean)
                }
            })

            // add to map
            val entries: CopyOnWriteArrayList<Entry>?
            if (entriesByRequest.containsKey(request)) {
                entries = entriesByRequest[request]
            } else {
                // A new list is stored in the map below; for later positions the existing list is
                // reused, so entries keep the iteration order of the ratios map.
                entries = CopyOnWriteArrayList()
            }
            if (entries != null) {
                val entry = Entry()
                entry.state = 1
                entry.loader = loader
                entry.key = key
                entry.ratio = ratio
                entries.add(entry)
                entriesByRequest[request] = entries
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            // The entry is registered before loading starts, so a callback arriving right away
            // still finds it. A null, zero or negative timeout falls back to loadAdDefaultTimeout.
            if (timeoutMillis != null && timeoutMillis > 0) {
                loader.loadAdWithTimeout(timeoutMillis)
            } else {
                loader.loadAdDefaultTimeout()
            }
        }
    }

    /**
     * Reruns selectEntry at display time rather than caching a winner, so it reflects the current
     * states and prices. Every path that does not return ends in notifyError: no winner, a null
     * ratio, a missing top activity or key, or a null loader. A TYPE_DEFAULT winner without a top
     * activity is not retried through its loader.
     */
    fun showEntry(request: Request2) {
        val entry = selectEntry(request, true)
        if (entry?.ratio != null) {
            val loader = entry.loader
            if (entry.ratio?.type == Request2.Ratio.TYPE_DEFAULT) {
                val activity = ActivityUtils.getTopActivity()
                val key = entry.key
                if (activity != null && key != null) {
                    // getTopActivity is called again here, so the activity passed is whatever is
                    // on top now, not necessarily the one checked above.
                    CPOnSPage.launchWithoutClose(
                        ActivityUtils.getTopActivity(), key, request.callback)
                    return
                }
            } else if (loader != null) {
                loader.showAd(request.activity)
                return
            }
        }
        MainThreadRunner.runOnMain { notifyError(request) }
    }

    // 某个广告位回调后更新其状态，全部结束时选出结果并通知
    private fun updateEntries(key: String, request: Request2, loader: AdLoader2) {
        // A request no longer in the map, for example after removeRequest, is ignored.
        if (entriesByRequest.containsKey(request)) {
            val entries: CopyOnWriteArrayList<Entry>? = entriesByRequest[request]
            val info = loader.adInfo
            var shown = false
            // The loader counts as loaded when its adInfo has a non-empty posId, whichever
            // callback fired.
            if (TextUtils.isEmpty(info.posId)) {
                // error
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
                shown = false
            } else {
                // shown ok
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.price
                shown = true
            }
            if (entries != null) {
                var allLoaded = true
                // Marks the calling loader's entry 2 or 3 and checks whether any other entry is
                // still 1. Example: with A, B and C loading, A succeeding leaves B and C at 1, so
                // nothing is sent; the batch settles once B and C have also reported. Entries at 0
                // or 3 never block completion.
                entries.forEachIndexed { index, entry ->
                    when {
                        loader == entry.loader -> {
                            if (shown) {
                                entry.state = 2
                            } else {
                                entry.state = 3
                            }
                        }
                        entry.state == 1 -> {
                            allLoaded = false
                        }
                    }
                }
                // After settling, any further onAdLoaded or onAdFailed from a loader of this
                // request runs this again and notifies the caller a second time.
                if (allLoaded) { // load complete
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.ratios
                    // The winner is chosen here only to decide which notification to send;
                    // showEntry picks again when displaying.
                    if (selectEntry(request, false) != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        MainThreadRunner.runOnMain { notifyShown(request) }
                    }else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        MainThreadRunner.runOnMain { notifyMessage(request) }
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.ratios
                }
            }
        }
    }

    // 从加载成功的广告中选出 价格×系数 最高的
    private fun selectEntry(request: Request2, updateEntry:Boolean = false):Entry? {
        // Scans entries in list order and considers only state-2 entries whose adInfo has a
        // non-empty posId. The updateEntry flag does not change which entry comes back.
        var result: Entry? = null
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (updateEntry) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.ratios
        if (entriesByRequest.containsKey(request)) {
            val entries: CopyOnWriteArrayList<Entry>? = entriesByRequest[request]
            entries?.forEachIndexed{ index, entry ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val loader: AdLoader2? = entry.loader
                if (entry.state == 2) {
                    val info: AdState? = loader?.adInfo
                    if (info != null && !TextUtils.isEmpty(info.posId)) {
                        // loaded and posId is not empty
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.key +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.price +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.ratio?.value + '」'
                        if (result == null) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.key +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.price +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.ratio?.value + '」'
                            // The first qualifying entry becomes the candidate without any
                            // comparison.
                            result = entry
                        } else {
                            val info1: AdState? =  result?.loader?.adInfo
                            val price1: Double? = info1?.price
                            val price2: Double? = info.price
                            // If either price is null, the current candidate is kept, so an entry
                            // with no price can only win by coming first.
                            if (price1 == null || price2 == null) {
                            } else {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // A missing ratio weighs as 1.0. If multiplyDouble returns the
                                // product, price 10 with ratio 1.2 scores 12 and beats price 11
                                // with ratio 1.0.
                                var ecpm1: Double = DecimalMath.multiplyDouble(price1, result?.ratio?.value ?: 1.0)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result?.key +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info1?.price +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result?.ratio?.value +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm1 + '」'
                                var ecpm2: Double = DecimalMath.multiplyDouble(price2, entry.ratio?.value ?: 1.0)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.key +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.price +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.ratio?.value +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm2 + '」'
                                // Strict comparison: on equal scores the earlier entry stays the
                                // winner.
                                if (ecpm2 > ecpm1) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.key +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price2 +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.ratio?.value + '」'
                                    result = entry
                                } else {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result?.key +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price1 +
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result?.ratio?.value + '」'
                                }
                            }
                        }
                    }
                }
            }
        }
        if (result == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result?.key +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result?.loader?.adInfo?.price + '」'
        }
        if (updateEntry) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Null when no entry qualifies; updateEntries reports that through notifyMessage and
        // showEntry through notifyError.
        return result
    }

    /**
     * Loads one position outside the comparison: no listener is set, no entry is recorded and the
     * loader is not kept, so its result never reaches selectEntry or showEntry.
     */
    fun startLoad(key: String, activity: Activity) {
        val builder = AdRequestBuilder()
        builder.setActivity(activity)
        builder.setPosId(key)
        val loader = AdLoader2(builder)
        loader.loadAdIfAllowed()
    }

}
