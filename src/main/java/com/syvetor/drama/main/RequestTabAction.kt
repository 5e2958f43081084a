/*
 * Builds the main page's bottom tab list and hands it to the presenter's view. The first tab is a
 * home tab whose fragment depends on sourceType and the invoke argument, and a Fuli tab and a Mine
 * tab always follow in that order. When the argument is 4, the home tab is delegated to
 * HomeTabCallback through DataCenter, which is given the same list. Nothing is built if
 * presenter.view is null on entry.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.StringDecoder
import unnamed.TabState

/**
 * 抽离的方法，请求标签动作
 */
class RequestTabAction(
    private val presenter: DramaMainPresenter, private val sourceType: Int
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        // The view is read once here, and showTabPage at the end goes to this captured instance.
        val tabPageView = presenter.view ?: return
        // 所有的tab列表
        val tabs = ArrayList<TabState>()
        // sourceType 2 overrides p1 and always uses DramaKSHomeFragment.
        if (sourceType == 2) {
            val tabStateList = TabState(DramaKSHomeFragment())
            tabStateList.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tabStateList.visible = true
            tabStateList.count = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            tabStateList.index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            tabStateList.limit = R.drawable.drama_main_tab_icon_home_selected
            tabStateList.offset = R.drawable.drama_main_tab_icon_home_unselected
            tabs.add(tabStateList)
        } else {
            // For example, with sourceType 1, p1 5 gives DramaHomeFragmentB, p1 3 gives
            // DramaHomeFragment, and p1 4 lets the version from DataCenter choose between the two.
            when (p1) {
                // HomeTabCallback appends into tabs rather than returning a value, so the home
                // entry arrives whenever DataCenter invokes it, while this call appends Fuli and
                // Mine regardless.
                4 -> {
                    // 获取幸运福利及提现分支
                    DataCenter.getInstance().getLotteryAndLevelWithdrawVersion(HomeTabCallback(tabs))
                }

                5 -> {
                    val tabStateList = TabState(DramaHomeFragmentB())
                    tabStateList.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tabStateList.visible = true
                    tabStateList.count = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    tabStateList.index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    tabStateList.limit = R.drawable.drama_main_tab_icon_home_selected
                    tabStateList.offset = R.drawable.drama_main_tab_icon_home_unselected
                    tabs.add(tabStateList)
                }

                else -> {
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
        // Unlike the home tab, the Fuli tab does not set visible, so it keeps whatever TabState
        // defaults to.
        val tabStateList = TabState(DramaFuliFragment())
        tabStateList.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Color.parseColor throws IllegalArgumentException if a decoded string is not a valid
        // color.
        tabStateList.count = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tabStateList.index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tabStateList.limit = R.drawable.drama_main_tab_icon_tixian_selected
        tabStateList.offset = R.drawable.drama_main_tab_icon_tixian_unselected
        tabs.add(tabStateList)

        // 我的
        val tabStateList2 = TabState(DramaMineFragment())
        tabStateList2.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tabStateList2.count = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tabStateList2.index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tabStateList2.limit = R.drawable.drama_main_tab_icon_mine_selected
        tabStateList2.offset = R.drawable.drama_main_tab_icon_mine_unselected
        tabs.add(tabStateList2)
        // The list reaches the view in insertion order, with Mine last.
        tabPageView.showTabPage(tabs)
    }
}
