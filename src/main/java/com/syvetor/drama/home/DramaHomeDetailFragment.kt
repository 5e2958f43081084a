/*
 * Shows one category of dramas as a two-column grid, picked by a type name passed in the fragment
 * arguments. onViewCreated reads the type name and builds the RecyclerView with its adapter and
 * scroll listener. It then loads data from a preset dramaList, or asks the presenter, whose result
 * arrives in allDramaListByHeatTypeCallback and fills mDramaList. Live view holders are tracked in
 * pageItemViewHolder so that scroll stops and onResume reach them, and scrolling fades the list
 * background in over gradientHeight pixels.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration

import unnamed.DecimalMath
import unnamed.DimenUtils
import unnamed.DramaCategory
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    companion object {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Builds the fragment with the type name stored in its arguments; onViewCreated reads it
         * back under the TYPE_NAME key.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val arguments = Bundle()
            arguments.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Running sum of every dy reported by onScrolled since the listener was added; it starts at 0,
     * matching the background alpha of 0 set during setup.
     */
    private var recyclerViewScrollY = 0
    /**
     * Holders currently created or bound, kept so that scroll-stop and resume events can reach
     * them; recycling removes a holder again.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    private val gradientHeight = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_584)
    /**
     * Starts at -1, which matches no scroll state, so the first IDLE report counts as a transition
     * and triggers onScrollStop.
     */
    var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Looked up on every access, so it is null before the view exists or after it is destroyed.
     */
    private val mRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recycler_view)
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    var mTypeName: String = ""

    /**
     * When set before the view is created, requestData uses it instead of asking the presenter.
     */
    var dramaList: List<DramaCategory>? = null

    private fun initRecyclerView() {
        // Everything below runs only if the layout has a recycler_view; otherwise no adapter is
        // attached and the callback's notify call is skipped.
        mRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = getGridLayoutManager(2)
            recyclerView.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_10),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_4),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                )
            )

            // 初始化 Adapter
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    // The case-number holder comes from the base class; every other view type gets
                    // the standard drama card.
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.gz_drama_holder_home_detail,
                                parent,
                                false
                            )
                        )
                    }
                    // Registering at creation lets a holder receive onScrollStop and onResume even
                    // before its first bind.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recyclerView
                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                // Every entry of mDramaList must be a DramaItem2 for both holder kinds; any other
                // element makes the cast throw.
                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolder) {
                        holder.onBind(
                            mDramaList[position] as DramaItem2,
                            mTypeName,
                            position
                        )
                    } else {
                        holder.onBind(mDramaList[position] as DramaItem2, position)
                    }
                    // Removing and then adding keeps a single entry per holder however often it is
                    // rebound, and moves it to the end of the list.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }

            // 添加滚动监听器
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on the change into IDLE, so repeated IDLE reports do not call
                    // onScrollStop twice.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }

                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy
                    // 计算透明度并设置背景
                    val alpha = if (recyclerViewScrollY <= gradientHeight) {
                        recyclerViewScrollY * 255 / gradientHeight
                    } else {
                        255
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // 设置背景的透明度
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    recyclerView.background?.alpha = alpha
                }
            })

            // 清空背景透明度
            mRecyclerView?.background?.also { it.alpha = 0 }
            // The background alpha is set to 0 just before the adapter is attached, so the page
            // starts with no visible background.
            recyclerView.adapter = mAdapter
        }
    }

    private fun requestData() {
        // A preset list is applied at once; otherwise the presenter is asked, and its result comes
        // back through allDramaListByHeatTypeCallback.
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
        } ?: let {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            presenter.requestAllDramaListByHeatType()
        }

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    /**
     * Only categories whose typeName equals mTypeName are used, and a null or empty dramas list
     * leaves the current items untouched. If several categories match, the last non-empty one
     * wins, because each one replaces the list.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        dramaList.forEach {
            if (it.typeName == mTypeName) {
                it.dramas?.let {
                    if (it.isNotEmpty()) {
                        mDramaList.clear()
                        mDramaList.addAll(it)
                        // Runs after the new items are in place and before the adapter is
                        // notified, so any case-number entry the base class inserts appears in the
                        // same refresh.
                        checkCaseNumberItemAdd()
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Wires both directions: the fragment keeps the presenter, and the presenter's view points
     * back here so it can deliver callbacks.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        return DramaHomeDetailPresenter().also {
            presenter = it
            it.view = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type name must be set before requestData, because the callback filters categories by
        // it; missing arguments keep the empty default.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        initRecyclerView()
        requestData()
    }

    /**
     * An inner class, so the click handler can read the fragment's current mTypeName; each view is
     * found lazily once per holder and then cached.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        val noV: View? by lazy { itemView.findViewById(R.id.no_v) }
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        val hotTv: TextView? by lazy { itemView.findViewById(R.id.hot_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_v) }
        val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_v) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.tip_tv) }

        @SuppressLint("")
        fun onBind(item: DramaItem2, typeName: String, position: Int) {
            super.onBind(item, position)
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // moduleOrder is 1-based: position 0 is reported as 1, the same number the click
            // handler sends.
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            noV?.also {
                // The rank badge depends on the position alone, so it follows the item's place in
                // mDramaList.
                DramaUtil.showRankBadge(it, position)
            }
            tipTv?.let {
                DramaUtil.bindTypeTip(it, item.gzType, item.gzdpDrama.type)
            }
            MediaLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            hotTv?.text = DecimalMath.formatCount(item.heatNum)
            titleTv?.text = item.gzdpDrama.title
            // When the description contains the decoded string, the title is shown in its place.
            descTv?.text = if (item.gzdpDrama.desc.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                item.gzdpDrama.title
            } else {
                item.gzdpDrama.desc
            }
            // Each bind replaces the previous listener, so a recycled view always reports the item
            // and position it was last bound to.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DramaTrackReporter.trackEvent2(item, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                    // The event is tracked even when v is null, but the play screen is launched
                    // only for a non-null view.
                    if (v != null) {
                        DramaPlayActivity.launchDrama(
                            item.gzdpDrama.id.toString(),
                            mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            position + 1,
                            "",
                            itemView.context
                        )
                    }
                }
            })
        }


    }

    override fun onResume() {
        super.onResume()
        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Forwards resume to every tracked holder, in the order they were last created or bound.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }


}
