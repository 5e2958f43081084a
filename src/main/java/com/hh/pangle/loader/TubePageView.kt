/*
 * Hands a list page's fragment to callers as a page proxy, and gives a blank Fragment when the
 * page is null.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手剧集列表页包装：PageProxy 的页面即列表页的 fragment
 */
internal class TubePageView(private val tubePage: KsTubePage?) : GZKsContentPage.PageProxy {
    /**
     * Built once on first read, so repeated reads return the same fragment instance.
     */
    override val fragment: Fragment by lazy { tubePage?.fragment ?: Fragment() }
}
