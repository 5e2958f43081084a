/*
 * Binds each `TabState` to a main-screen tab row. It sets the title, then picks the text color and
 * icon from different fields depending on `isVisible`.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R

import unnamed.TabState

/**
 * The `gz_drama_main_tab_item` layout must contain the `drama_tab_text` and `drama_tab_icon` views
 * used in `convert`.
 */
class MainTabAdapter: BaseQuickAdapter<TabState, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {

    override fun convert(holder: BaseViewHolder, item: TabState) {
        holder.setText(R.id.drama_tab_text,item.title)
            .setTextColor(R.id.drama_tab_text,
                if(item.isVisible)
                    item.count
                else
                    item.index
            )
            .setImageResource(
                R.id.drama_tab_icon,
                if(item.isVisible) {
                    item.limit
                } else {
                    item.offset
                }
            )
    }
}
