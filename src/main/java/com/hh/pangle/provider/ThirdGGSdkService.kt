/*
 * Exposes the Pangle-backed content features (draw video, news feeds, drama and KS drama) to the
 * rest of the app through the IThirdGGSdkService interfaces, with ARouter as the lookup. Nearly
 * every method hands its arguments to the lazily obtained PangleContentADHelper singleton and
 * returns whatever it produces. Only the two news methods do more first: they rewrite the caller's
 * channel list, build a ContentConfig, and send an analytics report before building the widget.
 * Content setup in initContent is gated on privacy consent, and registerSdk ties this provider's
 * type id to the current component.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig
import unnamed.AdConfig2
import unnamed.AnalyticsReporter2
import unnamed.ConfigKeys
import unnamed.ContentParams
import unnamed.DebugFlags
import unnamed.DramaDetailListener
import unnamed.DramaDetailView
import unnamed.DramaItem
import unnamed.DrawFragmentHelper
import unnamed.DrawPageController
import unnamed.SdkBootstrap
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserSettings
import unnamed.AppUtils3

/**
 * ARouter registers this class under the given path, so callers fetch the one provider object
 * there and then use whichever of the five service interfaces they need.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.NewsService, IThirdGGSdkService.DrawService, IThirdGGSdkService.DramaKSService, IThirdGGSdkService.DramaService {
    override fun init(context: Context?) { }

    companion object {
        /**
         * Type id that registerSdk records for the current component in ComponentManager.
         */
        private const val sdkTypeId = 1000006
    }

    override fun getSdkName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
    // region Draw content
    override fun createDrawWidget(
        activity: Context?,
        isFullSide: Boolean,
        contentWidth: Int,
        pageController: DrawPageController,
        pageListener: ((Fragment, DrawPageController.PageListener?) -> Unit)?
    ) {
        // When either the context or the listener is null, nothing is built and the listener is
        // never invoked, so callers get no page and no error.
        if (activity != null && pageListener != null) {
            PangleContentADHelper.getLazyInstance().buildDrawWidget(
                activity,
                isFullSide,
                contentWidth,
                pageController,
                pageListener
            )
        }
    }

    override fun showDrawFragment(activity: Fragment, isFullSide: Boolean, topPadding: Int) {
        // Unlike createDrawWidget, the fragment is built and shown at once, with no null guard and
        // no callback.
        DrawFragmentHelper.create(activity, isFullSide, topPadding).show()
    }

    // endregion

    // region News content
    override fun showNewsTabs(
        context: Context?,
        contentParams: ContentParams?,
        pageListener: ((Fragment) -> Unit)?
    ) {
        // Missing context or listener makes this a silent no-op, and no analytics report is sent
        // either.
        if (context != null && pageListener != null) {
            // This writes into the caller's ContentParams object, so after the call its channelIds
            // holds an empty list. With null params the step is skipped, and the config gets null
            // for every field except prdId.
            contentParams?.channelIds = ArrayList()
            val contentConfig = buildContentConfig(contentParams)
            // The report carries the same config object that is then passed to the widget, so it
            // reflects exactly the positions and channels requested.
            AnalyticsReporter2.createReport(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).withContent(contentConfig).send()
            PangleContentADHelper.getLazyInstance()
                .buildNewsTabsWidget(context, contentConfig, pageListener)
        }
    }

    override fun showNewsOneTab(
        context: Context?,
        channelId: String?,
        contentParams: ContentParams?,
        pageListener: ((Fragment) -> Unit)?
    ) {
        if (context != null && channelId != null && pageListener != null) {
            // Narrows the request to the one channel, e.g. "a" becomes the list ["a"]. As in
            // showNewsTabs, the caller's params object is changed in place.
            contentParams?.channelIds = java.util.ArrayList<String>().apply { add(channelId) }
            val contentConfig = buildContentConfig(contentParams)
            AnalyticsReporter2.createReport(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).withContent(contentConfig).send()
            PangleContentADHelper.getLazyInstance()
                .buildNewsOneTabWidget(context, channelId, contentConfig, pageListener)
        }
    }

    /**
     * Copies position id, position name, channel list and session id from the params, with nulls
     * passed through. prdId always comes from ConfigKeys, whatever the params hold, and channelIds
     * refers to the same list object as the params.
     */
    private fun buildContentConfig(contentParams: ContentParams?): ContentConfig {
        val contentConfig = ContentConfig()
        contentConfig.contentPosId = contentParams?.contentPosId
        contentConfig.contentPosName = contentParams?.contentPosName
        contentConfig.prdId = ConfigKeys.PRD_ID
        contentConfig.channelIds = contentParams?.channelIds
        contentConfig.sessionId = contentParams?.sessionId
        return contentConfig
    }

    // endregion

    override fun updateDramaState(context: Context?, timestamp: Long) { }

    // region drama
    override fun createDramaDetail(
        context: Context,
        drama: DramaItem,
        topPadding: Int,
        bottomPadding: Int,
        onPanOrderClick: View.OnClickListener?,
        listener: DramaDetailListener,
        onview: (view: DramaDetailView?) -> Unit
    ) {
        // Pure delegation. The built view comes back through onview, and it may be null.
        PangleContentADHelper.getLazyInstance().createDramaDetail(
            context, drama, topPadding, bottomPadding, onPanOrderClick, listener, onview
        )
    }

    // Initializes the content SDK only after the privacy policy has been accepted
     override fun initContent(context: Context?) {
         // Pangle content is set up before SdkBootstrap.init. The bootstrap uses the application
         // context rather than the passed one, and its config is enabled only when DebugFlags
         // reports a debug build.
         if (UserSettings.getInstance().isPrivacyAccepted && context != null) {
             PangleContentADHelper.getLazyInstance().initPangleContent(context)
             val bp1: AdConfig2 = AdConfig2.builder().setEnabled(DebugFlags.isDebug()).build()
             SdkBootstrap.init(AppUtils3.getAppContext(), bp1)
         }
    }

    override fun getPersonRec(): Boolean {
        // Reads the personal-recommendation flag held by DPUpdate.
        return DPUpdate.getPersonRec()
    }

    override fun setPersonalRec(isRec: Boolean) {
        // Writes the personal-recommendation flag through DPUpdate.
        DPUpdate.setPersonalRec(isRec)
    }

    override fun registerSdk() {
        // Associates sdkTypeId with whatever component id ComponentManager currently reports, so
        // the result depends on that state at call time.
        ComponentManager.instance().setSdkType(
            ComponentManager.instance().currentId(), sdkTypeId
        )
    }

    override fun getSdkTag(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getVersionCode(): Int {
        return 3010003
    }

    override fun loadAllDramaPage(
        context: Context, page: Int, size: Int,
        onItemList: (onItemList: List<DramaItem>) -> Unit
    ) {
        // Paged variant; the unpaged overload in loadAllDramas asks for every drama in one
        // request.
        PangleContentADHelper.getLazyInstance().requestAllDrama(context, page, size, onItemList)
    }

    override fun loadAllDramas(context: Context, listener: (onItemList: List<DramaItem>) -> Unit) {
        PangleContentADHelper.getLazyInstance().requestAllDrama(context, listener)
    }

    override fun loadDramaById(
        context: Context,
        id: Long,
        listener: (dramaItem: DramaItem?) -> Unit
    ) {
        // Single-id lookup, whose listener may receive null. loadDramasByIds uses the list
        // overload of the same helper method.
        PangleContentADHelper.getLazyInstance().requestDrama(context, id, listener)
    }

    override fun loadDramasByIds(
        context: Context,
        idList: List<Long>,
        listener: (dramaItem: List<DramaItem>) -> Unit
    ) {
        PangleContentADHelper.getLazyInstance().requestDrama(context, idList, listener)
    }

    override fun loadDramaRange(context: Context, firstId: Long, lastId: Long, listener: ((dramaItem: TubeInfo) -> Unit)?) {
        // The listener is optional and is handed on unchanged, null included.
        PangleContentADHelper.getLazyInstance().requestDramaRange(context, firstId, lastId, listener)
    }

    override fun releaseDrama() {
        // releaseDrama and clearDramaCache call separate helper methods, so a caller that wants
        // both must make both calls.
        PangleContentADHelper.getLazyInstance().releaseDrama()
    }

    override fun clearDramaCache() {
        PangleContentADHelper.getLazyInstance().clearDramaCache()
    }
    // endregion

    // region ks drama
    override fun loadKsDramaPage(
        context: Context, page: Long, position: Int, pageSize: Int,
        listener: (List<TubeInfo>) -> Unit
    ) {
        // Page, position and page size all go to the helper, which decides how they combine.
        PangleContentADHelper.getLazyInstance()
            .requestKsDramaPage(context, page, position, pageSize, listener)
    }

    override fun loadKsDramaList(
        context: Context,
        type: Long,
        listener: ((List<TubeInfo>) -> Unit)?
    ) {
        // The list type is selected by the Long type value; a null listener is forwarded as is.
        PangleContentADHelper.getLazyInstance().requestKsDramaList(context, type, listener)
    }

    override fun loadKsDramasByIds(
        context: Context,
        type: Long,
        itemIdList: List<Long>,
        listener: ((List<TubeInfo>) -> Unit)?
    ) {
        // Fetches the given ids within one type; the listener may be null.
        PangleContentADHelper.getLazyInstance().requestKsDramasByIds(context, type, itemIdList, listener)
    }

    override fun clearKsCache() {
        PangleContentADHelper.getLazyInstance().clearKsCache()
    }

    override fun createKsContentPage(
        activity: Context?,
        type: Long,
        landscapeWidth: Int,
        portraitWidth: Int,
        listener: GZKsContentPage.TubeInteractListener
    ): GZKsContentPage.PageProxy {
        // The page proxy is returned straight from the helper, so the caller gets it synchronously
        // rather than through a callback.
        return PangleContentADHelper.getLazyInstance().createKsContentPage(
            activity, type, landscapeWidth, portraitWidth, listener
        )
    }

    override fun createKsDetailView(
        tubeInfo: TubeInfo?,
        dramaClickListener: GZKsContentPage.PageListener?,
        listener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageProxy {
        // Every argument is nullable and is forwarded unchanged; the helper alone decides how a
        // null tubeInfo or listener is handled.
        return PangleContentADHelper.getLazyInstance()
            .createKsDetailView(tubeInfo, dramaClickListener, listener, interactListener)
    }
    // endregion
}
