/*
 * Receives a version number and appends one home TabState to a tab list owned by the caller:
 * version 2 gets DramaHomeFragmentB, and any other value gets DramaHomeFragment. Both branches set
 * the same decoded title, the two parsed colors, the home selected/unselected icons and visible =
 * true, so only the fragment class differs. RequestTabAction passes its list in through
 * DataCenter.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.StringDecoder
import unnamed.TabState

/**
 * 抽离的方法，首页标签 回调
 */
class HomeTabCallback(
    private val tabs: MutableList<TabState>
) : Function1<Int, Unit> {

    /**
     * The list is changed in place and nothing is returned, so a caller sees the new entry only by
     * holding the same list.
     */
    override fun invoke(version: Int) {
        if (version == 2) {
            val tabStateList = TabState(DramaHomeFragmentB())
            tabStateList.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tabStateList.visible = true
            tabStateList.count = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            tabStateList.index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            tabStateList.limit = R.drawable.drama_main_tab_icon_home_selected
            tabStateList.offset = R.drawable.drama_main_tab_icon_home_unselected
            tabs.add(tabStateList)
        } else {
            val tabStateList = TabState(DramaHomeFragment())
            tabStateList.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tabStateList.visible = true
            tabStateList.count = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            tabStateList.index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            tabStateList.limit = R.drawable.drama_main_tab_icon_home_selected
            tabStateList.offset = R.drawable.drama_main_tab_icon_home_unselected
            tabs.add(tabStateList)
        }
    }
}
