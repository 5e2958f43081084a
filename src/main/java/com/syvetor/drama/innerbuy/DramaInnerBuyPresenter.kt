/*
 * Drives the member purchase page. It loads goods and carousel dramas for the view, starts
 * payment, and polls member status after an order succeeds. Loading the carousel chains three
 * DataCenter requests (config, source type, dramas by id), and CarouselDramaFetchCallback calls
 * back into padCarousel and findMatchIndex. After pay returns an order id, a 500 ms interval
 * checks VIP status and then reports on the main thread. destroy clears view, and each view call
 * here uses a safe call, so callbacks that arrive later do nothing.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.DramaInnerBuyView
import unnamed.DramaItem2
import unnamed.MainThreadRunner
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * Presenter for the drama inner purchase page.
 * MVP pattern.
 */
class DramaInnerBuyPresenter(var view: DramaInnerBuyView?) : BasePresenter {

    val memberKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // Timer for refreshing member info after purchase
    private var timerDisposable: Disposable? = null
    /**
     * Reset to 0 on each start, so every new purchase gets up to maxRefreshTimes answered checks.
     */
    private var refreshCount = 0
    private val maxRefreshTimes = 3

    /**
     * Start polling for member info refresh after a purchase.
     */
    fun startRefreshMemberUserTimber(value: String?) {
        // Disposing any earlier timer first means only one poll runs when another purchase starts.
        timerDisposable?.dispose()
        refreshCount = 0
        timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { tick -> onTimerTick(value, tick) }
    }

    /**
     * Called each tick to check if member info has been refreshed.
     */
    private fun onTimerTick(value: String?, tick: Long?) {
        // refreshCount is increased inside the callback, so it counts answered checks, not ticks.
        // Polling stops at the first VIP answer or at the third answer.
        DataCenter.getInstance().checkAfterDelay { isVip ->
            refreshCount++
            if (isVip || refreshCount >= maxRefreshTimes) {
                timerDisposable?.dispose()
                // The interval runs on io threads, so the view is called on the main thread.
                MainThreadRunner.runOnMainThread {
                    view?.orderWithCommodityCallback(isVip, value)
                }
            }
        }
    }

    /**
     * Load goods list for member purchase.
     */
    fun loadGoodsList() {
        InnerPay.instance.queryCommodityList(object : ResultCallback3<List<UserInfo3.MemberInfo.MemberGoods>> {
            override fun onResult(goods: List<UserInfo3.MemberInfo.MemberGoods>?) {
                // A null result becomes an empty list, so the view always receives a non-null
                // list.
                if (goods == null) {
                    view?.goodsListCallback(emptyList())
                } else {
                    view?.goodsListCallback(goods)
                }
            }
        })
    }

    /**
     * Load carousel drama list.
     */
    fun requestCarouselDramas() {
        DataCenter.getInstance().requestCarouselConfig { configData ->
            if (configData == null || configData.isEmpty()) {
                // Empty or missing config shows an empty carousel at index 0, and no further
                // requests are made.
                view?.carouselDramasCallback(emptyList(), 0)
                return@requestCarouselConfig
            }
            val ids = ArrayList<String>()
            // Only non-empty ids are collected, so ids can be shorter than configData. Entries
            // without an id are built from config in the callback.
            for (configItem in configData) {
                if (!TextUtils.isEmpty(configItem.id)) {
                    ids.add(configItem.id)
                }
            }
            // Fetch the configured dramas for the current source type
            DataCenter.getInstance().requestDramaSourceType { sourceType ->
                DataCenter.getInstance().requestDramasByIds(
                    ids,
                    CarouselDramaFetchCallback(configData, sourceType, ids, this)
                )
            }
        }
    }

    /**
     * Pad carousel list to ensure smooth scrolling.
     * Adds the last two entries at the beginning and the first two at the end.
     */
    internal fun padCarousel(dramas: List<DramaItem2?>): List<DramaItem2?> {
        val paddedList = ArrayList<DramaItem2?>()
        val size = dramas.size
        // For [A,B,C] the result is [B,C,A,B,C,A,B]. For [A,B] it is [A,B,A,B,A,B]. Lists of 0 or
        // 1 items are returned unchanged.
        if (size >= 2) {
            paddedList.add(dramas[size - 2])
            paddedList.add(dramas[size - 1])
            paddedList.addAll(dramas)
            paddedList.add(dramas[0])
            paddedList.add(dramas[1])
        } else {
            paddedList.addAll(dramas)
        }
        return paddedList
    }

    /**
     * Find the index of the center-positioned drama in the padded list.
     */
    internal fun findMatchIndex(
        configData: List<UserInfo3.ConfigInfo.RecommendDrama>,
        dramas: List<DramaItem2?>
    ): Int {
        // Find the center drama's ID
        var centerId: String = ""
        var centerDramaName: String = ""
        // The first entry with center == 1 wins. If none has it, both keys stay empty strings.
        for (configItem in configData) {
            if (configItem.center == 1) {
                centerId = configItem.id ?: ""
                centerDramaName = configItem.dramaName ?: ""
                break
            }
        }

        val configCount = configData.size
        var matchIndex = 0
        // 6 is the size of the smallest padded list (2 items plus 4 padding), so shorter lists are
        // treated as unpadded.
        val hasPadding = dramas.size >= 6

        for ((index, item) in dramas.withIndex()) {
            if (hasPadding) {
                // Skip the two padding entries at each end
                if (index <= 1 || index >= dramas.size - 2) {
                    continue
                }
                // Matches when heatNumber's string form equals centerId or when dramaId equals
                // centerDramaName.
                if ("${item?.heatNumber}" == centerId || item?.dramaId == centerDramaName) {
                    matchIndex = index
                    break
                }
            } else {
                if ("${item?.heatNumber}" == centerId || item?.dramaId == centerDramaName) {
                    matchIndex = index
                    break
                }
            }
        }
        // Stays 0 when nothing matches.
        return matchIndex
    }

    /**
     * Purchase a member product.
     */
    fun purchase(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        InnerPay.instance.pay(activity, commodityId, payMode, object : ResultCallback3<String> {
            override fun onResult(orderId: String?) {
                // The order id is passed through the poll and reaches orderWithCommodityCallback
                // when polling ends.
                startRefreshMemberUserTimber(orderId)
            }
        }, object : ResultCallback3<String> {
            override fun onResult(errorMsg: String?) {
                // On failure no poll starts. The view gets false and the error message on the main
                // thread.
                MainThreadRunner.runOnMainThread {
                    view?.orderWithCommodityCallback(false, errorMsg)
                }
            }
        })
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        view = null
    }
}
