/*
 * Fetches dramas from the SDK factory by one id, by a list of ids, or page by page, and turns each
 * DPDrama into a DramaItem through toDramaItem. It also builds a detail player whose events and
 * widget are adapted to the app's own interfaces. The two id-based requests retry failures 200 ms
 * later on a main-looper Handler. Each of them keeps its own counter and Handler as instance state
 * shared by every call on the same loader.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DramaDetailListener
import unnamed.DramaDetailView
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * 短剧加载器
 * 负责短剧数据的请求和播放组件的创建
 */
class DramaLoader {

    /**
     * Counts retries scheduled for requestDramaById, shared by all its calls on this instance. It
     * is reset to 0 on success and when the limit is reached.
     */
    private var retryCountForDramaId = 0
    /**
     * Lazily bound to the main looper, so every retry runs on the main thread.
     * removeCallbacksAndMessages(null) cancels all pending retries at once.
     */
    private val requestDramaDramaIdRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Kept apart from retryCountForDramaId, so the two kinds of request never use up each other's
     * retries.
     */
    private var retryCountForDramaIds = 0
    private val requestDramaDramaIdsRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 通过ID请求短剧信息
     * 主要是获取CsjDPDrama
     */
    fun requestDramaById(id: Long, callback: (DramaItem?) -> Unit) {
        // 清除之前的定时器
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
        // Clearing first drops any pending retry from an earlier call, and that earlier callback
        // gets nothing more from it. The counter is not reset here, so a new call inherits retries
        // already counted.
        DPSdk.factory().requestDrama(
            listOf(id),
            object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(
                    dataList: List<DPDrama>?,
                    info: Map<String, Any>?
                ) {
                    // 日志标签与内容（未输出）
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    // 请求成功，清除重试状态
                    retryCountForDramaId = 0
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)

                    // Only the first returned drama is used. A null or empty list reports null,
                    // the same value given once retries run out.
                    if (!dataList.isNullOrEmpty()) {
                        val dramasItem = toDramaItem(dataList[0])
                        callback(dramasItem)
                    } else {
                        callback(null)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // 日志标签与内容（未输出）
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    // The posted block reissues the request and then raises the counter. So the
                    // first error sees 0 and later errors see 1, 2 and 3. At 3 the caller gets
                    // null and the count returns to 0.
                    if (retryCountForDramaId < 3) {
                        // 延迟200毫秒后重试（最多重试3次）
                        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                        requestDramaDramaIdRetryCountHandler.postDelayed({
                            requestDramaById(id, callback)
                            retryCountForDramaId++
                        }, 200L)
                    } else {
                        // 达到重试上限，停止重试并重置计数
                        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                        retryCountForDramaId = 0
                        callback(null)
                    }
                }
            }
        )
    }

    /**
     * 分页请求短剧数据
     */
    fun requestAllDrama2(page: Int, pageSize: Int, callback: (List<DramaItem>) -> Unit) {
        // Results pass through DramaCallbackAdapter, so an error reaches callback as an empty
        // list. No retry happens here.
        DPSdk.factory().requestAllDrama(
            page,
            pageSize,
            true,
            DramaCallbackAdapter(callback)
        )
    }


    /**
     * 通过ID列表请求短剧信息
     * 主要是获取CsjDPDrama
     */
    fun requestDramasByIds(ids: List<Long>, callback: (List<DramaItem>) -> Unit) {
        // 清除之前的定时器
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(
            ids,
            object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(
                    dataList: List<DPDrama>?,
                    info: Map<String, Any>?
                ) {
                    // 日志标签与内容（未输出）
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    // 请求成功，清除重试状态
                    retryCountForDramaIds = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)

                    if (!dataList.isNullOrEmpty()) {
                        val dramasItems = mutableListOf<DramaItem>()
                        dataList.forEach { item ->
                            val dramaItem = toDramaItem(item)
                            if (dramaItem != null) {
                                dramasItems.add(dramaItem)
                            }
                        }
                        callback(dramasItems)
                    } else {
                        callback(mutableListOf())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // 日志标签与内容（未输出）
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    // Same limit as requestDramaById: at most three delayed retries, then an empty
                    // list. The caller sees that the same way as a successful query that found
                    // nothing.
                    if (retryCountForDramaIds < 3) {
                        // 延迟200毫秒后重试（最多重试3次）
                        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                        requestDramaDramaIdsRetryCountHandler.postDelayed({
                            requestDramasByIds(ids, callback)
                            retryCountForDramaIds++
                        }, 200L)
                    } else {
                        // 达到重试上限，停止重试并重置计数
                        retryCountForDramaIds = 0
                        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                        callback(mutableListOf())
                    }
                }
            }
        )
    }


    /**
     * 从第一页开始请求全部短剧数据
     */
    fun requestFirstPageOfDramas(callback: (List<DramaItem>) -> Unit) {
        // Starts at page 1 with a fresh list that gathers every page.
        requestAllDrama(1, mutableListOf(), callback)
    }

    /**
     * 请求短剧数据（递归分页）
     */
    private fun requestAllDrama(
        page: Int,
        allGZdpDramas: MutableList<DramaItem>,
        callBack: (List<DramaItem>) -> Unit
    ) {
        // Each page asks for Int.MAX_VALUE items, and the recursion goes on until a page comes
        // back empty. For example, pages of 12 and 0 items end with 12 items handed back. An error
        // also arrives as an empty page, so it ends paging with only what was gathered before it.
        requestAllDrama2(page, Int.MAX_VALUE) { receivedData ->
            if (receivedData.isEmpty()) {
                // 所有数据将保存在allGZdpDramas中
                // 日志标签与内容（未输出）
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                callBack(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(receivedData)
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 创建短剧详情组件
     */
    fun createDramaDetailWidget(
        item: DramaItem,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        listener: View.OnClickListener?,
        detailListener: DramaDetailListener
    ): DramaDetailView {
        // Fails unless csjDPDrama holds a DPDrama, which toDramaItem always stores there.
        val dpDrama = item.csjDPDrama as DPDrama

        // 创建短剧详情参数
        val createDramaDetailWidget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams
                .obtain()
                .id(dpDrama.id)
                .index(item.current)
                .detailConfig(
                    DPDramaDetailConfig
                        .obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf())).apply {
                            // The caller's offsets are passed through, while infinite scrolling
                            // and the more button are switched off.
                            bottomOffset(bottomOffset)
                            infiniteScrollEnabled(false)
                            scriptTipsTopMargin(scriptTipsTopMargin)
                            // The first argument is true exactly when no click listener is given.
                            hideLeftTopTips(listener == null, listener)
                            hideMore(true)
                            // Player events reach detailListener through DramaListenerAdapter,
                            // which converts each DPDrama back into a DramaItem.
                            listener(DramaListenerAdapter(detailListener))
                        }
                )
        )

        return DramaWidgetWrapper(createDramaDetailWidget)
    }

    /**
     * 类型转换工具
     */
    companion object {

        /**
         * Returns null only for null input. Otherwise it copies the SDK fields, maps index to
         * current, and keeps the original object for createDramaDetailWidget to cast back.
         */
        fun toDramaItem(drama: DPDrama?): DramaItem? {
            return drama?.let {
                DramaItem().apply {
                    this.id = it.id
                    this.title = it.title
                    this.coverImage = it.coverImage
                    this.status = it.status
                    this.total = it.total
                    this.current = it.index
                    this.type = it.type
                    this.desc = it.desc
                    this.scriptName = it.scriptName
                    this.scriptAuthor = it.scriptAuthor
                    this.csjDPDrama = it // 保存原始 DPDrama
                }
            }
        }
    }
}
