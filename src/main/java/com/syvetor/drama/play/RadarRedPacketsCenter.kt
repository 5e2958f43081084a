/*
 * Picks ad caches from the high-ecpm pool to offer as red packets, and loads a rewarded video when
 * one is claimed. scanRedPackets does the core work: it drops pending entries whose key is gone
 * from the pool, then promotes the first unpending cache that passes ThresholdChecker into both
 * sets and hands it to onRedPacketReady. Scans are started by pool load events, a main-thread
 * Handler and resumeScanLater, and scanPaused or redPacketPending make a scan return early.
 * startScanRedPackets attaches the pool listener, and stopScan detaches it and clears both flags.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.datacenter.DataCenter
import unnamed.AdListener
import unnamed.AdLoader2
import unnamed.AdRequestBuilder
import unnamed.AppUtils3
import unnamed.StringDecoder
import unnamed.ThresholdChecker

class RadarRedPacketsCenter {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Lazy singleton, so every caller shares one pair of cache sets and one handler.
         */
        private val instanceHolder = lazy { RadarRedPacketsCenter() }
        private const val scanDelayMillis = 60000L
        val instance: RadarRedPacketsCenter get() = instanceHolder.value
    }

    /**
     * Caches offered but not yet consumed, ordered by ValidCache's own comparison; scanRedPackets
     * reads first() as the reference ecpm and pollNextRedPacket removes it.
     */
    private val pendingCaches = sortedSetOf<ValidCache>()

    /**
     * Every cache ever offered; nothing in this class removes entries, so a key once shown is no
     * longer reported to onRedPacketFound.
     */
    private val shownCaches = sortedSetOf<ValidCache>()

    private val handlerHolder = lazy { Handler(Looper.getMainLooper()) }
    private val handler: Handler get() = handlerHolder.value
    /**
     * Posted by restartScanTimer and by the ready-completion function; each scan cancels it first,
     * so at most one copy is queued.
     */
    private val scanRunnableHolder = lazy { Runnable {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scanRedPackets()
    } }
    private val scanRunnable: Runnable get() = scanRunnableHolder.value
    private var scanPaused = false
    /**
     * Kept so stopScan can remove the same instance that startScanRedPackets added.
     */
    private var adListener: ((AHighEcpmDramaA) -> Unit)? = null

    private val redPacketLoader = AdLoader2(AdRequestBuilder().apply {
        setContext(AppUtils3.getAppContext())
        setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    var onCachesChanged: ((Set<ValidCache?>) -> Unit)? = null
    var onRedPacketFound: ((ValidCache) -> Unit)? = null
    /**
     * Receives isForced, the promoted cache and a completion function; until that function runs,
     * redPacketPending stays true and every scan returns early.
     */
    var onRedPacketReady: ((Boolean, ValidCache, () -> Unit) -> Unit)? = null

    private fun isPending(cacheKey: String): Boolean {
        pendingCaches.forEach { if (it.cacheKey == cacheKey) return true }
        return false
    }

    private fun isShown(cacheKey: String): Boolean {
        shownCaches.forEach { if (it.cacheKey == cacheKey) return true }
        return false
    }

    /**
     * Scans now, then queues one more scan 60 seconds later; scanRedPackets itself does not
     * repost.
     */
    private fun restartScanTimer() {
        scanRedPackets()
        handler.removeCallbacks(scanRunnable)
        handler.postDelayed(scanRunnable, scanDelayMillis)
    }

    /** 注册广告加载监听，并开始定时扫描红包。 */
    fun startScanRedPackets() {
        // Created once and reused, so repeated starts add the same listener instance.
        if (adListener == null) {
            adListener = { scanRedPackets() }
        }
        adListener?.let {
            AHighEcpmPool.instance.addLoadedListener(it)
        }
        // Clears a stale pending flag so the immediate scan below is not skipped.
        redPacketPending = false
        restartScanTimer()
        AHighEcpmPool.instance.loadAds()
    }

    /**
     * Prunes pending keys missing from the pool, then consumes one pending entry and returns true;
     * e.g. pending {A,B} with pool {B,C} drops A and polls B. With nothing pending, it returns
     * true if any pool cache meets the current drama's threshold, without changing state.
     */
    fun pollNextRedPacket(): Boolean {
        val caches = AHighEcpmPool.instance.getValidCaches()
        // An empty pool skips pruning, so pending entries survive and can still be polled.
        if (caches.isNotEmpty()) {
            val needRemove = sortedSetOf<ValidCache>()
            pendingCaches.forEach { pc ->
                var needRm = true
                caches.forEach{ cache ->
                    if (cache.cacheKey == pc.cacheKey) needRm = false
                }
                if (needRm) needRemove.add(pc)
            }
            pendingCaches.removeAll(needRemove)
        }
        return if (pendingCaches.isNotEmpty()) {
            pendingCaches.pollFirst()
            true
        } else {
            if (caches.isNotEmpty()) {
                caches.forEach { cache ->
                    DataCenter.instance.getDramaIndexByCache()
                        ?.let { drama ->
                            if (ThresholdChecker
                                    .meetsThreshold(
                                        drama.highEcpmJudgeList,
                                        drama.highEcpmComparePre,
                                        cache.ecpm.toString()
                                    )
                            ) {
                                return true
                            }
                        }
                }
            }
            false
        }
    }

    /**
     * Set when a packet goes to onRedPacketReady; cleared by its completion function,
     * startScanRedPackets and stopScan.
     */
    private var redPacketPending = false

    /** 清除暂停，并在10秒后开始扫描。 */
    fun resumeScanLater() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scanPaused = false
        // Posts a plain lambda rather than scanRunnable, so removeCallbacks(scanRunnable) does not
        // cancel it.
        handler.postDelayed({
            // 10秒后重新扫描
            scanRedPackets()
        }, 10_000)
    }

    /**
     * 检查已加载的广告缓存，满足阈值时通过 onRedPacketReady 通知展示红包。
     * @param isForced 原样传给 onRedPacketReady
     */
    fun scanRedPackets(isForced: Boolean = false) {
        // Cancelling first means a direct call replaces any queued timed scan.
        handler.removeCallbacks(scanRunnable)

        if (scanPaused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (redPacketPending) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        val caches = AHighEcpmPool.instance.getValidCaches()
        // An empty pool clears all pending entries and reports the empty set.
        if (caches.isEmpty()) {
            pendingCaches.clear()
            onCachesChanged?.invoke(pendingCaches)
            return
        }

        // Reports at most one never-shown cache per scan.
        for (cache in caches) {
            if (!isShown(cache.cacheKey)) {
                onRedPacketFound?.invoke(cache)
                break
            }
        }

        val cachesText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + caches

        val needRemove = sortedSetOf<ValidCache>()
        // Same pruning as pollNextRedPacket: pending entries whose key is absent from caches are
        // removed.
        pendingCaches.forEach { pc ->
            var needRm = true
            caches.forEach{ cache ->
                if (cache.cacheKey == pc.cacheKey) needRm = false
            }
            if (needRm) needRemove.add(pc)
        }
        pendingCaches.removeAll(needRemove)

        val pendingText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        for (cache in caches) {
            if (!isPending(cache.cacheKey)) {
                val ecpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.ecpm
                // Stops at the first unpending cache whose ecpm does not exceed the pending head;
                // e.g. head 50 and cache 40 ends the loop, while 60 goes on to the threshold
                // check.
                if (pendingCaches.isNotEmpty() && pendingCaches.first().ecpm >= cache.ecpm ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    break
                } else {
                    // A null drama index or a failed threshold just moves on to the next cache.
                    DataCenter.instance.getDramaIndexByCache()
                        ?.let { drama ->
                            if (ThresholdChecker
                                    .meetsThreshold(
                                        drama.highEcpmJudgeList,
                                        drama.highEcpmComparePre,
                                        cache.ecpm.toString()
                                    )
                            ) {
                                val addedText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.ecpm
                                pendingCaches.add(cache)
                                shownCaches.add(cache)
                                val pendingAddedText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
                                onCachesChanged?.invoke(pendingCaches)

                                // Set before the callback so a scan triggered from inside it
                                // returns early.
                                redPacketPending = true
                                onRedPacketReady?.invoke(isForced, cache) {
                                    redPacketPending = false
                                    handler.removeCallbacks(scanRunnable)
                                    // After completion the next scan comes in 10 seconds, not 60.
                                    handler.postDelayed(scanRunnable, 10_000)
                                }
                                return
                            }
                        }
                }

            } else {
                // An already pending cache reports the set again, so this can fire once per
                // pending cache in one scan.
                onCachesChanged?.invoke(pendingCaches)
            }
        }

        // Reached only when no cache was promoted in this scan.
        onCachesChanged?.invoke(pendingCaches)
    }

    // 加载激励视频广告，加载完成后展示
    fun startWatchBigVideo(
        activity: Activity,
        cache: ValidCache,
        inc: Int,
        maxInc: Int,
        rewardResultCallback: (String?) -> Unit
    ) {
        // Replaces the shared loader's listener on each call, so the latest call's callbacks
        // handle load events.
        redPacketLoader.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()

                // Shows the video, then rescans at once so another packet can be offered.
                redPacketLoader.showAdWithTip(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )

                // 重新扫描红包
                scanRedPackets()
            }
            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                // A load failure reports null and requests no reward.
                rewardResultCallback(null)
            }
            override fun onAdClosed() {
                super.onAdClosed()
                // A maxInc of 0 is sent as 1 and any other value as is, e.g. 5 sends 5; the result
                // of the request goes to rewardResultCallback.
                DataCenter.instance.requestReward(
                    inc,
                    if (maxInc == 0) 1 else maxInc,
                    1,
                    { rewardResultCallback(it) }
                )
            }
        })
        redPacketLoader.loadAdDefaultTimeout()
    }

    fun pauseScan() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Only sets the flag; queued scans still fire but return early.
        scanPaused = true
    }

    /**
     * Leaves queued posts and both cache sets untouched, so a queued scan can still run in full
     * after this.
     */
    fun stopScan() {
        // 移除 adListener
        adListener?.let {
            AHighEcpmPool.instance.removeLoadedListener(it)
        }
        // 恢复暂停标志
        scanPaused = false
        // 恢复红包等待状态标志
        redPacketPending = false
    }
}
