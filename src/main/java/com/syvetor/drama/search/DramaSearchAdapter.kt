/*
 * Feeds a RecyclerView with search results, one row per DramaItem2, showing a cover, title,
 * description and episode count, and opening the player when a row is tapped. setNewData and
 * clearData replace the backing list and redraw every row. onCreateViewHolder and onBindViewHolder
 * register holders in pageItemViewHolder, and onViewRecycled drops them, so onResume and
 * onScrollStop reach only holders that are not recycled. needSpannableString, mSearchKey and
 * adapterModuleName are read at bind time, so they take effect on the next bind or redraw.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    /**
     * Holders that receive onResume and onScrollStop; an entry is added when a holder is created
     * and when it is bound, and removed when it is recycled.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()

    /**
     * When the list is already empty this returns without calling notifyDataSetChanged, so no
     * redraw happens.
     */
    fun clearData() {
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = mList.size

    fun onResume() {
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    private var mList = mutableListOf<DramaItem2>()
    var needSpannableString:Boolean = false
    var mSearchKey:String = ""
    var adapterModuleName:String = ""
    var recyclerView:RecyclerView? = null

    /**
     * Copies newList into the adapter's own list, so later changes to the caller's list do not
     * change the rows; it always notifies, even when both lists are empty.
     */
    fun setNewData(newList:List<DramaItem2>){
        if (mList.isNotEmpty()){
            mList.clear()
        }
        if (newList.isNotEmpty()){
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    var recyclerViewOnScrollStateChangedLastState = -1

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = mList[position]
        item?.apply {
            holder.onBind(item,position)
            // Removing before adding keeps one entry per holder, since onCreateViewHolder already
            // added it and a holder can be bound many times.
            pageItemViewHolder.remove(holder)
            pageItemViewHolder.add(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        return SearchHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gz_drama_search_holder, parent, false)
        ).also {
            pageItemViewHolder.add(it)
            // The holder copies recyclerView when it is created, so holders created before the
            // field is set keep null.
            it.recyclerView = recyclerView
        }
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }

    companion object {}

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv:RoundImageView by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        val titleTv:TextView by lazy {
            itemView.findViewById(R.id.title_tv)
        }
        val descTv:TextView by lazy {
            itemView.findViewById(R.id.desc_tv)
        }
        val totalNoTv:TextView by lazy {
            itemView.findViewById(R.id.total_no_tv)
        }
        val goToWatchTv:TextView by lazy {
            itemView.findViewById(R.id.go_to_watch_tv)
        }

        override fun onBind(item: DramaItem2, position: Int) {
            super.onBind(item, position)
            goToWatchTv.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
            moduleName = adapterModuleName
            // One-based: the row at position 0 reports 1, the same index that the click listener
            // passes to tracking and to the player.
            moduleOrder = position+1

            MediaLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)

            val title = item.gzdpDrama.title
            if (needSpannableString) {
                // indexOf is case-sensitive and finds only the first match; for title "Moonlight
                // Bride" and key "light" it returns 4, and the span covers characters 4 to 9.
                val index = title.indexOf(mSearchKey)
                when (index) {
                    -1 -> {//未匹配
                        titleTv.text = title
                    }
                    else -> {
                        //高亮搜索词
                        SpannableString(title).apply {
                            setSpan(
                                ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf()))),
                                index,
                                index + mSearchKey.length,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            titleTv.text = this
                        }
                    }
                }
            } else {
                titleTv.text = title
            }

            descTv.text = if (item.gzdpDrama.desc.contains(StringDecoder.decode(byteArrayOf(),byteArrayOf()))){//简介含该字符串时显示标题代替
                item.gzdpDrama.title
            }else item.gzdpDrama.desc
            // Status 0 uses one suffix; any other status appends the total again after a decoded
            // prefix, so a total of 40 with status 1 shows 40 twice.
            val totalNoAndStatus = when(item.gzdpDrama.status){
                0->{
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                }
                else ->{
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())+item.gzdpDrama.total+""
                }
            }
            totalNoTv.text = "${item.gzdpDrama.total}${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$totalNoAndStatus"

            // Each bind replaces the listener, so a tap uses the item and position from the latest
            // bind.
            itemView.setOnClickListener {
                DramaTrackReporter.trackEvent2(item, adapterModuleName, position + 1)
                if (it != null) {
                    DramaPlayActivity.launchDrama(item.gzdpDrama.id.toString(), samePage = adapterModuleName, samePageIndex = position + 1, mSearchKey, it.context)
                }
            }
        }
    }

}
