/*
 * Builds news feed fragments through DPSdk's factory and wraps the SDK's news and ad callbacks so
 * that analytics reports tagged with a ContentConfig are sent alongside them. Each create method
 * fills DPWidgetNewsParams, attaches a NewsListenerWrapper around an empty IDPNewsListener, takes
 * the resulting fragment, and then sends a creation report before returning it. The wrappers
 * forward most callbacks to their inner listener. They add reports on item clicks, on the first
 * finished refresh and on ad shows, and they handle share clicks themselves. Every report is built
 * by AnalyticsReporter2.createReport, given the config through withContent, and sent with send.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.talratra.guang.content.base.model.ContentConfig

/**
 * 创建新闻
 */
class NewsFragmentFactory {

    /**
     * 创建多个频道
     */
    fun createNewsTabs2(config: ContentConfig): Fragment {
        // The fragment is created before the report. If createNewsTabs throws, no creation report
        // is sent. The ad listener here is a plain empty IDPAdListener, so this variant never
        // sends the ad show report.
        val fragment = DPSdk.factory().createNewsTabs(
            DPWidgetNewsParams.obtain()
                .listener(NewsListenerWrapper(config, object : IDPNewsListener() {}))
                .adListener(object : IDPAdListener() {})
        ).fragment
        // Sent once per call, using the same config instance that the listener wrapper keeps.
        AnalyticsReporter2.createReport(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
        return fragment
    }

    /**
     * 创建单个频道
     */
    fun createNewsOneTab2(city: String, config: ContentConfig): Fragment {
        // city becomes the channel category, so it decides which single channel loads. Unlike
        // createNewsTabs2, this variant turns on the refresh animation and routes ad callbacks
        // through AdListenerWrapper.
        val fragment = DPSdk.factory().createNewsOneTab(
            DPWidgetNewsParams.obtain()
                .channelCategory(city)
                .showRefreshAnim(true)
                .listener(NewsListenerWrapper(config, object : IDPNewsListener() {}))
                .adListener(AdListenerWrapper(config, object : IDPAdListener() {}))
        ).fragment
        // The config passed here is shared by both wrappers, so a sourceId written on ad show is
        // visible to later reports from this tab.
        AnalyticsReporter2.createReport(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
        return fragment
    }

    /**
     * 包装新闻回调并上报统计
     */
    class NewsListenerWrapper(
        var config: ContentConfig,
        var listener: IDPNewsListener
    ) : IDPNewsListener() {

        /**
         * Kept per wrapper instance, so each created fragment reports only its first completed
         * refresh; later refreshes are only forwarded.
         */
        private var firstRefresh = true // 仅首次刷新完成时上报

        /**
         * Handles sharing instead of forwarding it. Two values are read from the map under decoded
         * keys and passed to AppUtils3.shareText. A null map returns at once. A missing key just
         * yields null, but a value that is not a String fails the cast, and that exception is
         * swallowed. True is returned on every path.
         */
        override fun onDPNewsClickShare(map: Map<String, Any>?): Boolean {
            map ?: return true
            try {
                // This value is passed as the second argument to shareText, after the value read
                // below.
                val text = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?
                AppUtils3.shareText(
                    map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?,
                    text
                )
            } catch (e: Exception) {
            }
            return true
        }

        override fun onDPNewsDetailEnter(p0: Map<String, Any>?) {
            listener.onDPNewsDetailEnter(p0)
        }

        override fun onDPNewsDetailExit(p0: Map<String, Any>?) {
            listener.onDPNewsDetailExit(p0)
        }

        override fun onDPNewsDetailExitOnce(p0: Map<String, Any>?) {
            listener.onDPNewsDetailExitOnce(p0)
        }

        override fun onDPNewsDetailLoad() {
            listener.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(map: Map<String, Any>?, p1: IDPNativeData?) {
            listener.onDPNewsFavor(map, p1)
        }

        override fun onDPNewsFilter(list: MutableList<Map<String, Any>>?): List<Long>? {
            return listener.onDPNewsFilter(list)
        }

        /**
         * Order matters here: the report is sent and config is stored in ActivityDurationTracker
         * before the inner listener runs, so the tracker already holds this config when the click
         * is handled.
         */
        override fun onDPNewsItemClick(p0: Map<String, Any>?) {
            AnalyticsReporter2.createReport(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
            ActivityDurationTracker.setContentConfig(config)
            listener.onDPNewsItemClick(p0)
        }

        override fun onDPNewsLike(map: Map<String, Any>?, p1: IDPNativeData?) {
            listener.onDPNewsLike(map, p1)
        }

        override fun onDPNewsOtherA(p0: Map<String, Any>?) {
            listener.onDPNewsOtherA(p0)
        }

        override fun onDPNewsOtherB(p0: Map<String, Any>?) {
            listener.onDPNewsOtherB(p0)
        }

        override fun onDPNewsOtherC(p0: Map<String, Any>?) {
            listener.onDPNewsOtherC(p0)
        }

        override fun onDPNewsOtherD(p0: Map<String, Any>?) {
            listener.onDPNewsOtherD(p0)
        }

        override fun onDPNewsOtherE(p0: Map<String, Any>?) {
            listener.onDPNewsOtherE(p0)
        }

        override fun onDPNewsScrollTop(p0: Map<String, Any>?) {
            listener.onDPNewsScrollTop(p0)
        }

        override fun onDPNewsVideoDetailOrientation(p0: Map<String, Any>?) {
            listener.onDPNewsVideoDetailOrientation(p0)
        }

        /**
         * Example: three refreshes finish. The first sends the report and clears the flag, and all
         * three are forwarded to the inner listener.
         */
        override fun onDPRefreshFinish() {
            if (firstRefresh) {
                firstRefresh = false
                AnalyticsReporter2.createReport(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
            }
            listener.onDPRefreshFinish()
        }

        override fun onDPRefreshStart() {
            listener.onDPRefreshStart()
        }

        override fun onDPRelatedNewsClick(p0: Map<String, Any>?) {
            listener.onDPRelatedNewsClick(p0)
        }

        /**
         * Returns whatever view the inner listener provides. With the empty listener the factory
         * passes, that is the base class result.
         */
        override fun onDPStickView(p0: Context, p1: ViewGroup?): View? {
            return listener.onDPStickView(p0, p1)
        }

        override fun onDPVideoContinue(p0: Map<String, Any>?) {
            listener.onDPVideoContinue(p0)
        }

        override fun onDPVideoOver(p0: Map<String, Any>?) {
            listener.onDPVideoOver(p0)
        }

        override fun onDPVideoPause(p0: Map<String, Any>?) {
            listener.onDPVideoPause(p0)
        }

        override fun onDPVideoPlay(p0: Map<String, Any>?) {
            listener.onDPVideoPlay(p0)
        }
    }

    /**
     * 广告统计
     */
    class AdListenerWrapper(
        var config: ContentConfig,
        var listener: IDPAdListener
    ) : IDPAdListener() {

        /**
         * Every override calls the base implementation first. All of them except onDPAdRequest
         * then forward to the inner listener.
         */
        override fun onDPAdClicked(p0: MutableMap<String, Any>?) {
            super.onDPAdClicked(p0)
            listener.onDPAdClicked(p0)
        }

        override fun onDPAdFillFail(p0: MutableMap<String, Any>?) {
            super.onDPAdFillFail(p0)
            listener.onDPAdFillFail(p0)
            // Text is built only when the map is non-null; a null map skips it.
            p0?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdPlayComplete(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(p0)
            listener.onDPAdPlayComplete(p0)
        }

        override fun onDPAdPlayContinue(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(p0)
            listener.onDPAdPlayContinue(p0)
        }

        override fun onDPAdPlayPause(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(p0)
            listener.onDPAdPlayPause(p0)
        }

        override fun onDPAdPlayStart(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(p0)
            listener.onDPAdPlayStart(p0)
        }

        /**
         * Unlike the other callbacks, this one does not call the inner listener.
         */
        override fun onDPAdRequest(p0: MutableMap<String, Any>?) {
            super.onDPAdRequest(p0)
            p0?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdRequestFail(p0: Int, p1: String?, p2: MutableMap<String, Any>?) {
            super.onDPAdRequestFail(p0, p1, p2)
            listener.onDPAdRequestFail(p0, p1, p2)
            // The text combines the map, code p0 and message p1, but only when the map p2 is
            // non-null. A null map skips it even when p0 and p1 are set.
            p2?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p0 +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p1
            }
        }

        override fun onDPAdRequestSuccess(p0: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(p0)
            listener.onDPAdRequestSuccess(p0)
            p0?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }

        /**
         * The report object is created first. The map may then write sourceId into config before
         * withContent reads it. currentConfig refers to the same object as config, not a copy, so
         * the new sourceId persists for later reports from both wrappers that share this config.
         */
        override fun onDPAdShow(p0: MutableMap<String, Any>?) {
            super.onDPAdShow(p0)
            listener.onDPAdShow(p0)
            val array = AnalyticsReporter2.createReport(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val currentConfig = config
            p0?.let {
                val sourceId = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                // A missing key, a null value or a non-String value leaves sourceId unchanged, so
                // the report carries whatever value was set earlier.
                if (sourceId != null && sourceId is String) {
                    currentConfig.sourceId = sourceId
                }
            }
            array.withContent(currentConfig).send()
        }
    }
}
