/*
 * Shows a drama's episodes as a three-column grid and marks the episode whose index equals
 * currentIndex. Set episodes and currentIndex before the view is created. The grid is built only
 * when the DataCenter.checkWithdrawable callback runs, so it stays empty until then. A tap on a
 * cell passes the episode at that position to onItemClickListener. The nested adapter picks each
 * cell's background and title colour from the current index, the member flag and the episode's
 * locked state.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import unnamed.DimenUtils
import unnamed.DramaItem
import unnamed.StringDecoder

class TabEpisodePageFragment: LayoutBaseFragment() {

    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null

    /**
     * Read when the callback runs. The same list feeds the adapter and the click lookup, so a
     * tapped position is also an index into this list.
     */
    var episodes: List<DramaItem2.Episode>? = null

    /**
     * Compared with each episode's episodeIndex, not with its position in the list.
     */
    var currentIndex: Int? = null

    /**
     * Gets null when episodes is null at click time.
     */
    var onItemClickListener: ((DramaItem2.Episode?) -> Unit)? = null

    override fun layoutResID(): Int = R.layout.gz_fragment_tab_episode_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)
        // All the setup below happens inside this callback. If the callback never fires, the
        // RecyclerView gets no adapter and no layout manager.
        DataCenter.getInstance().checkWithdrawable { memberUserWhetherItWorks ->
            val pageIndex = DataCenter.getInstance().pageIndex
            // These user types always get the member style, whatever the callback reports
            tabEpisodePageAdapter = if (UserUtil.isCode1102(pageIndex) || UserUtil.isCode1103(pageIndex) || UserUtil.isCode1104(pageIndex)) {
                TabEpisodePageAdapter(currentIndex, true)
            } else {
                TabEpisodePageAdapter(currentIndex, memberUserWhetherItWorks)
            }
            tabEpisodePageAdapter?.setNewData(episodes)
            // Uses the same column count, 3, as the GridLayoutManager set below, with equal 8dp
            // spacing on all four sides.
            val decoration = GridSpaceItemDecoration(3, DimenUtils.getDimen(R.dimen.gz_dp_8), DimenUtils.getDimen(R.dimen.gz_dp_8), DimenUtils.getDimen(R.dimen.gz_dp_8), DimenUtils.getDimen(R.dimen.gz_dp_8))
            rvContent.addItemDecoration(decoration)
            // The position can index episodes directly because setNewData received that same list.
            tabEpisodePageAdapter?.setOnItemClickListener { _, _, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }
    }

    /**
     * The two constructor values are fixed for the adapter's lifetime, so a change of current
     * episode or member state needs a new adapter.
     */
    class TabEpisodePageAdapter(val currentIndex: Int?, val memberUserWhetherItWorks: Boolean): BaseQuickAdapter<DramaItem2.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        public override fun convert(holder: BaseViewHolder, item: DramaItem2.Episode?) {
            if (item != null) {
                item.episodeTitle?.let {
                    holder.setText(R.id.tv_title, it)
                }
                when {
                    // The branches are checked in order, so the current episode wins over
                    // everything else. For example, with currentIndex 4, episode 4 gets the select
                    // background even if it is locked.
                    item.episodeIndex == currentIndex -> {
                        holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_select_item)
                        holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    }
                    // For members, the locked branch below is never reached, so every episode that
                    // isn't current gets this style.
                    memberUserWhetherItWorks -> {
                        holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    }
                    // An episode's locked flag is checked only when it is neither the current
                    // episode nor shown to a member.
                    item.locked -> {
                        holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    }
                    else -> {
                        holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    }
                }
            }
        }
    }
}
