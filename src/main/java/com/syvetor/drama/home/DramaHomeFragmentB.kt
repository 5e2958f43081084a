/*
 * Drives a drama home screen: a pull-to-refresh area, a search entry, a horizontal row of recently
 * watched dramas and category tabs bound to a pager of detail pages. The presenter loads data, and
 * two callbacks fill the shared lists: dramaListHistoryCallback fills recentWatchList for the
 * row's adapter, while allDramaListByHeatTypeCallback fills dramaListByHeatList and builds tabs
 * and pages from it. onViewCreated must wire views before showing the loading view and making the
 * first request, and the first category callback hides the loading view again. Bound row holders
 * are tracked in pageItemViewHolder so resume and scroll-stop events reach them, and isRefresh
 * links a pull gesture to whichever callback ends it.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.AnalyticsTracker2
import unnamed.BaseFragmentView
import unnamed.DimenUtils
import unnamed.DramaCategory
import unnamed.DramaHomeView
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MediaLoader
import unnamed.SearchTracker
import unnamed.SensorsTracker3
import unnamed.StatusBarUtils2
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView,
    BaseFragmentView {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each view is found lazily and the first result, including null, stays cached for this
     * fragment instance rather than for its current view.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy { view?.findViewById(R.id.refresh_layout) }
    private val searchIconV: View? by lazy { view?.findViewById(R.id.search_icon_v) }
    private val recentWatchTitleTv: TextView? by lazy { view?.findViewById(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.recent_watch_recycler_view) }
    private val dramaViewPager: ViewPager2? by lazy { view?.findViewById(R.id.drama_view_pager) }
    private val tabLayout: TabLayout? by lazy { view?.findViewById(R.id.drama_tab_layout) }
    private val pageLoadingView: View? by lazy { view?.findViewById(R.id.page_loading) }
    private val dramaBalanceView: DramaBalanceView? by lazy { view?.findViewById(R.id.drama_balance_view) }

    /**
     * Created in initRecentWatchRecyclerView; until then the notify calls in
     * dramaListHistoryCallback are skipped through the safe call.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null
    /**
     * Backing list of the recent-watch adapter; every change here is paired with a range
     * notification so the adapter stays in step.
     */
    private val recentWatchList = mutableListOf<DramaItem2>()
    /**
     * Categories from the latest callback; they set the tab count, the pager item count, the tab
     * spacing and the list handed to every detail page.
     */
    private val dramaListByHeatList = mutableListOf<DramaCategory>()

    /**
     * Set when a pull-to-refresh starts; checkRefresh clears it in the next data callback and
     * closes the refresh header.
     */
    private var isRefresh = false
    /**
     * Detail pages keyed by pager position; cleared in initTabLayout so a new adapter builds pages
     * for the new categories.
     */
    private var fragments = HashMap<Int, DramaHomeDetailFragmentB>()
    /**
     * Fixed tab widths used when tabs are not spread: dp73 for the first tab, dp56 for the others.
     */
    private val dp73 = DimenUtils.dimenToPx(R.dimen.gz_dp_73)
    private val dp56 = DimenUtils.dimenToPx(R.dimen.gz_dp_56)
    private val dp49 = DimenUtils.dimenToPx(R.dimen.gz_dp_49)
    /**
     * Holders that are currently bound; onResume and onScrollStop are forwarded to each of them.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Starts at -1 so the first IDLE state the listener sees still counts as a scroll stop.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    override fun userLevelCallback(userLevel: Int) {

    }

    override fun userModeCallback(userMode: String?) {

    }

    override fun userBindInfoCallback(userIconUrl: String?) {

    }

    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // History is reloaded on every resume, not only at creation; the callback skips the redraw
        // when the first entry has not changed.
        presenter.loadDramaListHistory()
        pageItemViewHolder.forEach {
            it.onResume()
        }
        dramaBalanceView?.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
         // Listeners are in place before the loading view shows and the request goes out;
         // allDramaListByHeatTypeCallback hides it again.
         showLoading()
         requestData()

        // App-start tracking is posted through the service provider rather than run inline in view
        // creation.
        ComponentManager.getInstance().getServiceProvider().post {
            SensorsTracker3.onAppStart()
        }

        AnalyticsTracker2.finishPage()
    }

    override fun newBasePresenter(): DramaHomePresenter {
        // Links the presenter and this view in both directions before the presenter is used.
        return DramaHomePresenter().also {
            presenter = it
            it.view = this
        }
    }

    private fun initView() {
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull reloads only the category list; history reloads on resume. The flag lets the next
        // callback close the header.
        refreshLayout?.setOnRefreshListener {

            requestData()
            isRefresh = true
        }

        // 搜索框
        searchIconV?.setOnClickListener { view ->
            SearchTracker.trackExposure()
            // Search opens only while attached to an activity, but click tracking runs either way.
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 历史观看记录列表
        initRecentWatchRecyclerView()
        // 余额
        dramaBalanceView?.let {
            // Pushes the balance view below the status bar; the cast requires its parent to be a
            // ConstraintLayout.
            val layoutParams =
                it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = StatusBarUtils2.getStatusBarHeight(activity)
            it.requestLayout()
        }
    }

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.let { recyclerView ->
            // 水平方向
            val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun getItemCount() = recentWatchList.size

                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps each holder in the list once, even when it is
                    // rebound for another position.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    return DramaHomeFragment.RecentWatchHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_holder_recent_watch, parent, false)
                    ).also {
                        // New holders are registered at once and given the list so they can read
                        // its state.
                        pageItemViewHolder.add(it)
                        it.recyclerView = recyclerView
                    }
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders drop out so they stop getting resume and scroll-stop
                    // events.
                    pageItemViewHolder.remove(holder)
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // onScrollStop fires only on a change into IDLE; for example DRAGGING, then
                    // SETTLING, then IDLE gives one call, and IDLE after IDLE gives none.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            pageItemViewHolder.forEach {
                                it.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            recyclerView.adapter = recentWatchAdapter
            // The list's own size does not follow its content, so inserts and removals do not
            // relayout its parent.
            recyclerView.setHasFixedSize(true)
            val space8 = DimenUtils.dimenToPx(R.dimen.gz_dp_8)
            val space12 = DimenUtils.dimenToPx(R.dimen.gz_dp_12)
            // Item spacing built from the 8dp and 12dp dimension resources.
            val rvItemSpacingItemDecoration =
                SpaceItemDecoration(space8, space12, space8)
            recyclerView.addItemDecoration(rvItemSpacingItemDecoration)
        }
    }

    private fun requestData() {
        presenter.loadAllDramaListByHeatType()
    }

    /**
     * Binds one history entry to a cover, a title, the total episode count and a watched label
     * built from lastViewNo; a click reports the event and opens playback.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById(R.id.total_no_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById(R.id.watched_no_tv) }

        @SuppressLint("")
        override fun onBind(item: DramaItem2, position: Int) {
            super.onBind(item, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Order is one-based: position 0 gives moduleOrder 1, the same number passed to
            // tracking and playback below.
            moduleOrder = position + 1
            MediaLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo + ""
            totalNoTv?.text = "${item.gzdpDrama.total}"

            // Records the position at bind time on the item view.
            itemView.tag = position
            itemView.setOnClickListener { v ->
                DramaTrackReporter.trackEvent2(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)

                v?.let {
                    // Playback opens with the drama id as text, the one-based position and an
                    // empty extra argument.
                    DramaPlayActivity.launchDrama(
                        item.gzdpDrama.id.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Any pending pull-to-refresh ends before the new categories replace the old ones.
        checkRefresh()

        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)

        // Tabs wait for the operate mode. When the real mode is MODE_FIVE they wait further for
        // DataCenter's mode callback; in every other case they are built and the loading view
        // hidden at once.
        OperateModeUtil.getInstance().getAllOperateMode { operateMode, realMode ->
          if (realMode == OperateModeUtil.MODE_FIVE) {
            DataCenter.getInstance().addModeCallback { orderMode ->
              initTabLayout()
              hideLoading()
            }
          } else if (operateMode == OperateModeUtil.MODE_FOUR) {
            initTabLayout()
            hideLoading()
          } else {
            initTabLayout()
            hideLoading()
          }
        }
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaItem2>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()

        // Only the first entries are compared, by drama id and lastViewNo. Old [A ep3, B] and new
        // [A ep3, C] keep the old row; an empty new list never returns here and clears the row.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 && recentWatchList[0].gzdpDrama.id == dramaList[0].gzdpDrama.id && recentWatchList[0].lastViewNo == dramaList[0].lastViewNo) {
            return
        }

        // The count is read before clearing so the removal range matches what the adapter last
        // saw.
        if (recentWatchList.isNotEmpty()) {
            val tempCount = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, tempCount)
        }

        val count = dramaList.size
        if (count != 0) {
            recentWatchList.addAll(dramaList)
            // The insert range starts at 0 because the list was just emptied.
            recentWatchAdapter?.notifyItemRangeInserted(0, count)
        }

        // Title and row are shown or hidden together, depending on whether any history remains.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * 获取剧集数据区域顶部y
     */
    override fun getDramaDataTop(): Int {
        // Adds the refresh layout's top to the title's top within its parent; for example 100 and
        // 20 give 120, and a missing view counts as 0.
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    private fun checkRefresh() {
        // Both data callbacks call this, so whichever arrives first after a pull closes the
        // header.
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    internal fun initTabLayout() {
        tabLayout?.let { tabLayout ->
            for (index in 0 until dramaListByHeatList.size) {
                val newTab = tabLayout.newTab()
                // Long presses on a tab are consumed, and the click listener only adds tracking.
                newTab.view.setOnLongClickListener { return@setOnLongClickListener true }
                newTab.view.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }

                tabLayout.addTab(newTab)
            }
        }

        fragments.clear()       // 刷新后新的 adapter 按新的分类创建页面
        dramaViewPager?.let {
            // Keeps one page on each side of the current one alive.
            it.offscreenPageLimit = 1
            it.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }

            }
        }

        if (tabLayout != null && dramaViewPager != null) {
            // With up to five categories, the width left after measuring every name at 15dp is
            // split evenly. A 1000px bar with names totalling 600px across 4 tabs gives 100px; a
            // bar not yet laid out (width 0) gives -150, so the fixed-width branch below is used.
            val totalCount = dramaListByHeatList.size
            val tabWitdh = tabLayout?.width ?: 0
            var tabWidthResult = 0
            var totalTextWidth = 0f
            if (totalCount <= 5) {
                val textPain = TextPaint()
                textPain.textSize = DimenUtils.dimenToPx(R.dimen.gz_dp_15).toFloat()
                for (index in 0 until dramaListByHeatList.size) {
                    dramaListByHeatList[index].let {
                        totalTextWidth += textPain.measureText(it.typeName)
                    }
                }
               if (totalCount > 0) {
                    tabWidthResult = ((tabWitdh - totalTextWidth) / totalCount).toInt()
               }
            }

            // The non-null assertions rest on the check above; both views are lazy vals, so they
            // cannot change in between.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)

                val tabView = tab.customView
                tabView?.let {
                    val contentView: RelativeLayout = it.findViewById(R.id.tab_content)
                    it.findViewById<View>(R.id.line).visibility = View.GONE
                    // Spread mode wraps each label and puts the even gap before every tab but the
                    // first; otherwise the first tab is left-aligned at dp73 and the rest centered
                    // at dp56.
                    if (totalCount <= 5 && tabWidthResult > 0 && totalTextWidth > 0) {
                        if (position == 0) {
                            val marginParams = contentView.layoutParams as FrameLayout.LayoutParams
                            marginParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            val marginParams = contentView.layoutParams as FrameLayout.LayoutParams
                            marginParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            marginParams.leftMargin = tabWidthResult
                        }
                    } else {
                        if (position == 0) {
                            val marginParams = contentView.layoutParams as FrameLayout.LayoutParams
                            // 开始
                            marginParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                            //缩小item 宽度
                            it.layoutParams.width = dp73
                        }else {
                            val marginParams = contentView.layoutParams as FrameLayout.LayoutParams
                            marginParams.gravity = Gravity.CENTER
                            it.layoutParams.width = dp56
                        }
                    }
                    it.requestLayout()
                }

                // Only position 0 starts styled as selected; later changes come from the selection
                // listener.
                updateTabTextView(tab, position == 0)
            }.attach()

            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Restyles on each change: the new tab bold with its underline shown, and
                        // the old tab plain.
                        updateTabTextView(it, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * The unselected underline is INVISIBLE rather than GONE, so it keeps its space and the tab
     * height stays the same in both states.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let {
            if (isSelect) {
                val title = it.findViewById<TextView>(android.R.id.text1)
                val underline = it.findViewById<View>(R.id.under_line)
                title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                title.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underline.visibility = View.VISIBLE
            } else {
                val title = it.findViewById<TextView>(android.R.id.text1)
                val underline = it.findViewById<View>(R.id.under_line)
                underline.visibility = View.INVISIBLE
                title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                title.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    private fun getCacheFragment(position: Int): Fragment {
        // Looks in the cache first; a miss builds a page from the category name and position,
        // shares the whole category list with it and stores it, so later calls for that position
        // return the same object until the cache is cleared.
        val fragment = fragments[position]
        return if (fragment == null) {
            DramaHomeDetailFragmentB.newInstance(dramaListByHeatList[position].typeName, position).also {
                it.dramaList = dramaListByHeatList
                fragments[position] = it
            }
        } else {
            fragment
        }
    }

    override fun showLoading() {
        // Controls only the page-level loading view; the pull-to-refresh header is closed
        // separately by checkRefresh.
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
}
