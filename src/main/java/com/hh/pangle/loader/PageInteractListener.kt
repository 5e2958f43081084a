/*
 * Forwards each click on the list page to the given listener, after converting the channel data
 * through DramaKSLoader.toDramaInfo.
 */
package com.hh.pangle.loader

import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 将快手剧集列表页的点击适配为 TubeInteractListener（转换为 TubeInfo）
 */
internal class PageInteractListener(
    private val listener: GZKsContentPage.TubeInteractListener,
    @Suppress("UNUSED_PARAMETER") loader: DramaKSLoader
) : KsTubePage.PageInteractListener {
    /**
     * The data may be null; it goes to toDramaInfo as it is, and the listener gets whatever that
     * returns.
     */
    override fun onTubeClick(data: KSTubeChannelData?) {
        listener.onTubeClick(DramaKSLoader.toDramaInfo(data))
    }
}
