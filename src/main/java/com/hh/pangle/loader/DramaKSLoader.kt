/*
 * Wraps the KsAdSDK short-drama (tube) API. It fetches drama lists and details, converts each
 * KSTubeChannelData into a TubeInfo, and opens playback pages whose SDK events become
 * GZKsContentPage listener calls carrying GzKsDrama items. List queries, by-id queries and
 * openContentPage share one lazily created KsTubePage. createDramaPageView builds its own scene
 * and parameters once, and openTubeContentPage reuses them, so createDramaPageView must run first.
 * Page and video events are routed through the listener fields, so the latest open call or
 * clearListeners decides who receives events from every page opened before.
 */
package com.hh.pangle.loader

import android.content.Context

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsContentPage.ContentItem
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

import unnamed.DeviceInfoCollector
import unnamed.GzKsDrama
import unnamed.StringDecoder
import unnamed.TubeInfo

class DramaKSLoader {
    /**
     * Created on the first getOrCreateTubePage call and never reset, so the context and posId of
     * later calls have no effect once it exists.
     */
    private var tubePage: KsTubePage? = null
    /**
     * Set only by the first createDramaPageView call and read by openTubeContentPage. Free and
     * unlock counts passed to later createDramaPageView calls are ignored.
     */
    private var tubeParam: KSTubeParam? = null
    /**
     * Built from the posId of the first createDramaPageView call. getOrCreateTubePage uses its own
     * local scene and never fills this field.
     */
    private var scene: KsScene? = null

    // 保存最后一次设置的监听器引用，用于内部回调
    private var contentPageListener: GZKsContentPage.PageListener? = null
    /**
     * The SDK listeners read these fields when each event fires rather than capturing the
     * arguments, so replacing them redirects events from pages that are already open.
     */
    private var videoListener: GZKsContentPage.VideoListener? = null
    private var interactListener: GZKsContentPage.InteractListener? = null


    fun loadDramas(
        context: Context,
        posId: Long,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        // Starts at page 1 with an empty accumulator and calls callback once with everything
        // gathered. If no KsTubePage can be obtained, requestTubeList does nothing and callback is
        // never called.
        requestAllKSDrama(context, posId, 1, mutableListOf(), callback)
    }

    /**
     * 递归加载所有分页剧集
     */
    private fun requestAllKSDrama(
        context: Context,
        posID: Long,
        page: Int,
        allGZdpDramas: MutableList<TubeInfo>,
        callBack: ((List<TubeInfo>) -> Unit)?
    ) {
        // Paging stops at the first empty page, not at a short one. With 65 dramas it requests
        // pages 1 to 4, which return 30, 30, 5 and 0 items, and the callback gets all 65. A failed
        // page also arrives as an empty list, so an error ends paging with only the earlier pages.
        requestTubeList(context, posID, page, 30) { result ->
            if (result.isEmpty()) {
                // 没有更多数据，返回所有累积的剧集
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                // The mutable list filled across the recursive calls is handed out directly.
                callBack?.invoke(allGZdpDramas)
            } else {
                // 累积当前页的剧集
                allGZdpDramas.addAll(result)
                // 继续加载下一页
                requestAllKSDrama(context, posID, page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 加载单个剧集信息（根据 tubeId）
     * 通过 requestTubesById 接口查询剧集详情
     */
    fun requestKSDrama(
        context: Context,
        posId: Long,
        dramaId: Long,
        callBack: ((TubeInfo?) -> Unit)?
    ) {
        val tubeIds = ArrayList<Long>()
        tubeIds.add(dramaId)
        requestTubesById(context, posId, tubeIds) { dramaInfoList ->
            if (dramaInfoList.isNotEmpty()) {
                // The first match wins. DramaSuccessCallback never calls back on an error or a
                // null tube list, so null is delivered only when the SDK returned a list that is
                // empty or holds only null entries.
                callBack?.invoke(dramaInfoList[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    /**
     * 请求剧集列表
     */
    fun requestTubeList(
        context: Context,
        posId: Long,
        pageNumber: Int,
        pageSize: Int,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        val tubePage = getOrCreateTubePage(context, posId)
        // Results arrive through DramaListCallback, which always answers with a list, empty on
        // error.
        tubePage?.requestTube(pageNumber, pageSize, DramaListCallback(callback))
    }

    /**
     * 根据剧集ID获取剧集信息
     */
    fun requestTubesById(
        context: Context,
        posId: Long,
        tubeIds: List<Long>,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        val tubePage = getOrCreateTubePage(context, posId)
        // DramaSuccessCallback stays silent on errors, unlike the list callback.
        tubePage?.requestTube(tubeIds, DramaSuccessCallback(callback))
    }

    /**
     * 获取或创建 KSTubePage 实例
     */
    private fun getOrCreateTubePage(context: Context, posId: Long): KsTubePage? {
        // Built at most once per loader with zero free and zero unlock episodes, the title bar
        // hidden, the device OAID as user id, and the unlock tip dialog and automatic play-page
        // opening disabled.
        if (tubePage == null) {
            val scene = KsScene.Builder(posId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                scene,
                KSTubeParam.obtain()
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(DeviceInfoCollector.getDeviceOaid(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)
                    .setDisableAutoOpenPlayPage(true)
            )
        }
        // May be null if the SDK load returned null. Callers then skip their request through ?.
        // and never call back.
        return tubePage
    }


    /**
     * 自定义剧集列表回调
     */
    private class DramaListCallback(private val callback: ((List<TubeInfo>) -> Unit)?) :
        KSTubeLoadListener {
        override fun onSuccess(tubeResult: KSTubeResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult

            val tubeList = tubeResult.tubeList
            if (tubeList != null) {
                // 将 KSTubeChannelData 转换为 TubeInfo
                val dramaInfoList = tubeList.mapNotNull { DramaKSLoader.toDramaInfo(it) }
                callback?.invoke(dramaInfoList)
            } else {
                // A null tube list is reported as empty, which requestAllKSDrama reads as the end
                // of the data.
                callback?.invoke(mutableListOf())
            }
        }

        override fun onError(code: Int, msg: String) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            callback?.invoke(mutableListOf())
        }
    }

    /**
     * 根据剧集ID请求的成功回调
     */
    private class DramaSuccessCallback(private val callback: ((List<TubeInfo>) -> Unit)?) :
        KSTubeLoadListener {
        override fun onSuccess(tubeResult: KSTubeResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult

            val tubeList = tubeResult.tubeList
            // Nothing is delivered when tubeList is null or no callback was given.
            if (null != tubeList) {
                if (callback != null) {
                    val invoke: List<TubeInfo> = tubeList.mapNotNull { DramaKSLoader.toDramaInfo(it) }
                    callback.invoke(invoke)
                }
            }
        }

        /**
         * The error is not passed on, so the caller's callback never runs for this request.
         */
        override fun onError(code: Int, msg: String) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        }
    }


    // 快手数据与内部模型之间的转换
    companion object {
        /**
         * Returns null only for a null input. It keeps the original KSTubeChannelData in
         * kSTubeDetailParam, which the open-page methods cast back and pass to
         * loadTubeContentPage.
         */
        fun toDramaInfo(data: KSTubeChannelData?): TubeInfo? {
            return data?.let {
                val tubeInfo = TubeInfo()
                tubeInfo.authorId = it.authorId
                tubeInfo.authorName = it.authorName
                tubeInfo.tubeId = it.tubeId
                tubeInfo.tubeName = it.tubeName
                tubeInfo.totalEpisodeCount = it.totalEpisodeCount
                tubeInfo.playCount = it.playCount
                tubeInfo.coverUrl = it.coverUrl
                tubeInfo.isFinished = it.isFinished
                tubeInfo.freeEpisodeCount = it.freeEpisodeCount
                tubeInfo.unlockEpisodeCount = it.unlockEpisodeCount
                tubeInfo.kSTubeDetailParam = it
                tubeInfo
            }
        }

        fun toDramaItem(data: ContentItem?): GzKsDrama? {
            return data?.let {
                // 检查 tubeData 是否为 null
                val tubeData = it.tubeData ?: return null
                val drama = GzKsDrama()
                drama.id = it.id
                drama.position = it.position
                drama.videoDuration = it.videoDuration
                val detail = GzKsDrama.KsDramaDetail()
                detail.authorId = tubeData.authorId
                detail.authorName = tubeData.authorName
                detail.tubeId = tubeData.tubeId
                detail.tubeName = tubeData.tubeName
                detail.episodeNumber = tubeData.episodeNumber
                detail.totalEpisodeCount = tubeData.totalEpisodeCount
                detail.playCount = tubeData.playCount
                detail.coverUrl = tubeData.coverUrl
                detail.isFinished = tubeData.isFinished
                detail.isLocked = tubeData.isLocked
                detail.freeEpisodeCount = tubeData.freeEpisodeCount
                detail.unlockEpisodeCount = tubeData.unlockEpisodeCount
                // Episode-level fields such as episodeNumber and isLocked sit in the nested detail
                // object, while id, position and duration stay on the drama.
                drama.detail = detail
                drama.contentItem = it
                drama
            }
        }
    }

    /**
     * 创建短剧包装页面
     */
    fun createDramaPageView(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.TubeInteractListener
    ): GZKsContentPage.PageProxy {
        // Only the first call builds the parameters, so its free and unlock counts are fixed for
        // this loader from then on.
        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(DeviceInfoCollector.getDeviceOaid(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }
        if (scene == null) {
            scene = KsScene.Builder(posId).build()
        }
        // A new KsTubePage is loaded on every call and not stored. Each returned view gets its own
        // page but shares scene and tubeParam.
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        tubePage?.setPageInteractListener(PageInteractListener(listener, this))
        return TubePageView(tubePage)
    }

    /**
     * 使用已创建的场景和参数打开内容页面
     */
    fun openTubeContentPage(
        channelInfo: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageProxy {
        // 保存监听器引用
        this.contentPageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener

        // Relies on scene and tubeParam from an earlier createDramaPageView call. It loads a fresh
        // page from them rather than using the cached tubePage.
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)

        // 加载剧集内容页
        val adapter = tubePage?.loadTubeContentPage(channelInfo?.kSTubeDetailParam as KSTubeChannelData?)
        adapter?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(contentItem: ContentItem?) {
                // Each event converts its ContentItem with toDramaItem, which yields null for an
                // item without tubeData, then forwards it to whichever listener is stored at that
                // moment.
                this@DramaKSLoader.contentPageListener?.onPageEnter(
                    Companion.toDramaItem(
                        contentItem
                    )
                )
            }

            override fun onPageLeave(contentItem: ContentItem?) {
                this@DramaKSLoader.contentPageListener?.onPageLeave(Companion.toDramaItem(contentItem))
            }

            override fun onPagePause(contentItem: ContentItem?) {
                this@DramaKSLoader.contentPageListener?.onPagePause(
                    Companion.toDramaItem(
                        contentItem
                    )
                )
            }

            override fun onPageResume(contentItem: ContentItem?) {
                this@DramaKSLoader.contentPageListener?.onPageResume(Companion.toDramaItem(contentItem))
            }
        })

        adapter?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayCompleted(contentItem: ContentItem?) {
                this@DramaKSLoader.videoListener?.onVideoPlayCompleted(Companion.toDramaItem(contentItem))
            }

            // The error code and the message both arrive as Int and are forwarded unchanged.
            override fun onVideoPlayError(themeModel: ContentItem?, errorCode: Int, errorMsg: Int) {
                this@DramaKSLoader.videoListener?.onVideoPlayError(
                    Companion.toDramaItem(
                        themeModel
                    ), errorCode, errorMsg
                )
            }

            override fun onVideoPlayPaused(themeModel: ContentItem?) {
                this@DramaKSLoader.videoListener?.onVideoPlayPaused(Companion.toDramaItem(themeModel))
            }

            override fun onVideoPlayResume(themeModel: ContentItem?) {
                this@DramaKSLoader.videoListener?.onVideoPlayResume(Companion.toDramaItem(themeModel))
            }

            override fun onVideoPlayStart(themeModel: ContentItem?) {
                this@DramaKSLoader.videoListener?.onVideoPlayStart(Companion.toDramaItem(themeModel))
            }
        })

        // The wrapper is built even when adapter is null.
        return ContentPageWrapper(adapter)
    }

    /**
     * 打开内容页面
     */
    fun openContentPage(
        context: Context,
        posId: Long,
        channelInfo: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageProxy {
        // Uses the shared tubePage, which has zero free and zero unlock episodes, so this works
        // without createDramaPageView having run.
        val tubePage = getOrCreateTubePage(context, posId)

        // 保存监听器引用
        this.contentPageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener

        // 加载剧集内容页
        val adapter = tubePage?.loadTubeContentPage(channelInfo?.kSTubeDetailParam as KSTubeChannelData?)
        // The listener wiring below matches openTubeContentPage, so a change to one event mapping
        // must be made in both places.
        adapter?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(contentItem: ContentItem?) {
                this@DramaKSLoader.contentPageListener?.onPageEnter(
                    Companion.toDramaItem(
                        contentItem
                    )
                )
            }

            override fun onPageLeave(contentItem: ContentItem?) {
                this@DramaKSLoader.contentPageListener?.onPageLeave(Companion.toDramaItem(contentItem))
            }

            override fun onPagePause(contentItem: ContentItem?) {
                this@DramaKSLoader.contentPageListener?.onPagePause(
                    Companion.toDramaItem(
                        contentItem
                    )
                )
            }

            override fun onPageResume(contentItem: ContentItem?) {
                this@DramaKSLoader.contentPageListener?.onPageResume(Companion.toDramaItem(contentItem))
            }
        })

        adapter?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayCompleted(contentItem: ContentItem?) {
                this@DramaKSLoader.videoListener?.onVideoPlayCompleted(Companion.toDramaItem(contentItem))
            }

            override fun onVideoPlayError(themeModel: ContentItem?, errorCode: Int, errorMsg: Int) {
                this@DramaKSLoader.videoListener?.onVideoPlayError(
                    Companion.toDramaItem(
                        themeModel
                    ), errorCode, errorMsg
                )
            }

            override fun onVideoPlayPaused(themeModel: ContentItem?) {
                this@DramaKSLoader.videoListener?.onVideoPlayPaused(Companion.toDramaItem(themeModel))
            }

            override fun onVideoPlayResume(themeModel: ContentItem?) {
                this@DramaKSLoader.videoListener?.onVideoPlayResume(Companion.toDramaItem(themeModel))
            }

            override fun onVideoPlayStart(themeModel: ContentItem?) {
                this@DramaKSLoader.videoListener?.onVideoPlayStart(Companion.toDramaItem(themeModel))
            }
        })

        return ContentPageWrapper(adapter)
    }

    /**
     * 清除所有监听器
     */
    fun clearListeners() {
        // After this, events from any open page are dropped, because the SDK listeners remain but
        // find null fields. Opening another page sets new receivers for all of them.
        contentPageListener = null
        videoListener = null
        interactListener = null
    }

    fun pausePlayer() {
        // Acts on the SDK's current player, not on a page tied to this loader.
        KsAdSDK.pauseCurrentPlayer()
    }

    fun resumePlayer() {
        KsAdSDK.resumeCurrentPlayer()
    }
}
