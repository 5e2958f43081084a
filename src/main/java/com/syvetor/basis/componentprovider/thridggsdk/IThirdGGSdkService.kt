/*
 * Puts the third-party content SDK behind one ARouter provider, with nested service interfaces for
 * news, draw videos, dramas and KS dramas. Several nested methods have default bodies that only
 * forward to another member of the same interface. An implementer supplies the abstract members
 * and inherits these aliases. DramaKSService extends DramaService, so it must also supply the
 * plain drama members.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.ContentParams
import unnamed.DramaDetailListener
import unnamed.DramaDetailView
import unnamed.DramaItem
import unnamed.DrawPageController
import unnamed.NewsRequestParams
import unnamed.TubeInfo

/**
 * The third-party content SDK service (routed at [PATH]): content SDK start, news, draw videos, CSJ dramas and
 * Kuaishou dramas. The callers' names for a job (createDrawPage, requestDramaItems, ...) meet the implementer's here.
 */
interface IThirdGGSdkService : IProvider {
    fun getSdkName(): String
    fun getSdkTag(): String
    fun getVersionCode(): Int
    fun registerSdk()

    /** Starts the content SDK once privacy is accepted. */
    fun initContent(context: Context?)
    fun getPersonRec(): Boolean
    fun setPersonalRec(isRec: Boolean)
    fun updateDramaState(context: Context?, timestamp: Long)

    /**
     * showNewsTabs and showNewsOneTab hand the built Fragment back through a nullable listener,
     * not a return value; pass a listener to receive it.
     */
    interface NewsService {
        fun showNewsTabs(context: Context?, contentParams: ContentParams?, pageListener: ((Fragment) -> Unit)?)
        // Has no default body, so every implementer builds the single-tab page itself;
        // loadNewsFragment and IComponentProvider.loadFragment both rely on it.
        fun showNewsOneTab(context: Context?, channelId: String?, contentParams: ContentParams?, pageListener: ((Fragment) -> Unit)?)

        /** A news tab bar's channels, each a "title<separator>channel" entry: those the request's type lists, comma-separated. */
        fun loadNewsChannels(context: Context?, params: NewsRequestParams?, callback: (List<String>) -> Unit) =
            callback(params?.type?.split(',')?.filter { it.isNotEmpty() } ?: emptyList())

        /** A news channel's page at content position [contentPosId] ([showNewsOneTab]); it refreshes by loading anew. */
        fun loadNewsFragment(
            context: Context?, contentPosId: String?, channel: String?, needRefresh: Boolean, style: Int,
            callback: (Fragment, Runnable?) -> Unit
        ) = showNewsOneTab(context, channel, ContentParams().apply { this.contentPosId = contentPosId }) { callback(it, null) }
    }

    interface DrawService {
        /**
         * Hands back the fragment and an optional PageListener through pageListener rather than
         * returning them.
         */
        fun createDrawWidget(
            activity: Context?, isFullSide: Boolean, contentWidth: Int, pageController: DrawPageController,
            pageListener: ((Fragment, DrawPageController.PageListener?) -> Unit)?
        )

        fun showDrawFragment(activity: Fragment, isFullSide: Boolean, topPadding: Int)

        fun createDrawPage(
            context: Context?, enableRefresh: Boolean, progressBarStyle: Int, pageController: DrawPageController,
            pageListener: ((Fragment, DrawPageController.PageListener?) -> Unit)?
        ) = createDrawWidget(context, enableRefresh, progressBarStyle, pageController, pageListener)
    }

    interface DramaService {
        /**
         * The detail view arrives through onview, possibly null, rather than as a return value;
         * onPanOrderClick may also be null.
         */
        fun createDramaDetail(
            context: Context, drama: DramaItem, topPadding: Int, bottomPadding: Int, onPanOrderClick: View.OnClickListener?,
            listener: DramaDetailListener, onview: (view: DramaDetailView?) -> Unit
        )

        fun loadAllDramaPage(context: Context, page: Int, size: Int, onItemList: (onItemList: List<DramaItem>) -> Unit)
        fun loadAllDramas(context: Context, listener: (onItemList: List<DramaItem>) -> Unit)
        /**
         * Unlike the list loaders, its callback takes a DramaItem that may be null.
         */
        fun loadDramaById(context: Context, id: Long, listener: (dramaItem: DramaItem?) -> Unit)
        fun loadDramasByIds(context: Context, idList: List<Long>, listener: (dramaItem: List<DramaItem>) -> Unit)
        /**
         * The only loader in DramaService whose listener is nullable, and it answers with a
         * TubeInfo, not a DramaItem.
         */
        fun loadDramaRange(context: Context, firstId: Long, lastId: Long, listener: ((dramaItem: TubeInfo) -> Unit)?)
        /**
         * resumePlayback and releasePlayback in DramaKSService forward to releaseDrama and
         * clearDramaCache, so changing either of these changes those too.
         */
        fun releaseDrama()
        fun clearDramaCache()

        /**
         * A default alias that forwards to loadAllDramas with the same context and listener, so an
         * implementer overrides loadAllDramas, not this.
         */
        fun requestDramaItems(context: Context, listener: (List<DramaItem>) -> Unit) = loadAllDramas(context, listener)

        /**
         * A default alias of loadDramasByIds; the id list is handed on as it is.
         */
        fun requestDramaDetails(context: Context, ids: List<Long>, listener: (List<DramaItem>) -> Unit) =
            loadDramasByIds(context, ids, listener)
    }

    /** Kuaishou dramas; the player page's pause/resume/release are the loader's (see the implementer). */
    interface DramaKSService : DramaService {
        /**
         * The KS loaders answer with TubeInfo lists instead of DramaItem. Two of them accept a
         * null listener, in which case the caller gets no result.
         */
        fun loadKsDramaPage(context: Context, page: Long, position: Int, pageSize: Int, listener: (List<TubeInfo>) -> Unit)
        fun loadKsDramaList(context: Context, type: Long, listener: ((List<TubeInfo>) -> Unit)?)
        fun loadKsDramasByIds(context: Context, type: Long, itemIdList: List<Long>, listener: ((List<TubeInfo>) -> Unit)?)
        fun clearKsCache()
        /**
         * Returns a PageProxy at once, whose fragment the caller places itself; tube clicks come
         * back through the TubeInteractListener.
         */
        fun createKsContentPage(
            activity: Context?, type: Long, landscapeWidth: Int, portraitWidth: Int,
            listener: GZKsContentPage.TubeInteractListener
        ): GZKsContentPage.PageProxy

        /**
         * The tubeInfo and every listener may be null here; createContentPage forwards all four of
         * its arguments to this method unchanged.
         */
        fun createKsDetailView(
            tubeInfo: TubeInfo?, dramaClickListener: GZKsContentPage.PageListener?,
            listener: GZKsContentPage.VideoListener?, interactListener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.PageProxy

        fun openKsContentPage(
            context: Context?, posId: Long, freeEpisodeCount: Int, unlockEpisodeCount: Int,
            listener: GZKsContentPage.TubeInteractListener
        ) = createKsContentPage(context, posId, freeEpisodeCount, unlockEpisodeCount, listener)

        fun createContentPage(
            tubeInfo: TubeInfo?, pageListener: GZKsContentPage.PageListener?,
            videoListener: GZKsContentPage.VideoListener?, interactListener: GZKsContentPage.InteractListener?
        ) = createKsDetailView(tubeInfo, pageListener, videoListener, interactListener)

        // the implementer's clearKsCache pauses the current player, releaseDrama resumes it, clearDramaCache drops the listeners
        fun pausePlayback() = clearKsCache()
        fun resumePlayback() = releaseDrama()
        fun releasePlayback() = clearDramaCache()
    }

    companion object {
        /**
         * The route this provider is looked up by; callers that still use an old string stop
         * finding it if this changes.
         */
        const val PATH = "/thridAd/provider/thridAdSdk"
    }
}
