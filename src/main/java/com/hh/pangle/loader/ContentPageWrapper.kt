/*
 * Hands a content page's fragment to callers as a page proxy, and gives a blank Fragment when the
 * page is null.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手剧集播放页包装：PageProxy 的页面即内容页的 fragment
 */
internal class ContentPageWrapper(private val contentPage: KsContentPage?) : GZKsContentPage.PageProxy {
    /**
     * Built on first read and kept, so every read returns the same fragment, including the blank
     * one made for a null page.
     */
    override val fragment: Fragment by lazy { contentPage?.fragment ?: Fragment() }
}
