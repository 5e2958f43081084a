/*
 * Builds the drama home screen: a header with balance, user level and search bar, a horizontal
 * strip of recently watched dramas, and a tab strip over paged category lists. onViewCreated
 * registers with EventBus, wires the views and click handlers, shows the loading view and asks the
 * presenter for user mode and categories. onResume reloads balance, history, user info and level.
 * Presenter results come back through the callback methods; most of them first end a pending
 * pull-to-refresh, then fill lists and views. dramaListByHeatList drives both the tabs and the
 * ViewPager2 pages, which are cached by position in fragments and dropped whenever categories
 * arrive again.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsTracker2
import unnamed.DebugChecker
import unnamed.DimenUtils
import unnamed.DramaHomeView
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.DramaCategory
import unnamed.GlideManagerProvider
import unnamed.HomeDataCallback
import unnamed.MainThreadEvent
import unnamed.MediaLoader
import unnamed.SearchTracker
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * Acts as the presenter's view and data callback; its presenter is created and linked in
 * newBasePresenter.
 */
class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView,HomeDataCallback {
    /**
     * Each view field is a lazy lookup on view. It resolves on first access and keeps that result,
     * even null, so first access must happen after the view exists.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy {
        view?.findViewById(R.id.refresh_layout)
    }
    private val searchLl: LinearLayout? by lazy {
        view?.findViewById(R.id.search_ll)
    }
    private val searchTv: TextView? by lazy {
        view?.findViewById(R.id.search_tv)
    }
    private val amountTv: TextView? by lazy {
        view?.findViewById(R.id.amount_tv)
    }

    private val recentWatchTitleTv: TextView? by lazy {
        view?.findViewById(R.id.recent_watch_title_tv)
    }
    private val recentWatchRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.recent_watch_recycler_view)
    }
    private val dramaViewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.drama_view_pager)
    }

    private val tabLayout: TabLayout? by lazy {
        view?.findViewById(R.id.drama_tab_layout)
    }

    private val withdrawTv: TextView? by lazy {
        view?.findViewById(R.id.withdraw_tv)
    }

    private val pageLoadingView: View? by lazy {
        view?.findViewById(R.id.page_loading)
    }

    /**
     * Shown from onViewCreated before the first request; hidden once categories arrive.
     */
    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }
    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    private val userLevelCl: ViewGroup? by lazy {
        view?.findViewById(R.id.user_level_cl)
    }
    private val userHeadIv: ImageView? by lazy {
        view?.findViewById(R.id.user_head_iv)
    }
    private val userLevelNumTv: TextView? by lazy {
        view?.findViewById(R.id.user_level_num_tv)
    }
    private val userLevelTextTv: TextView? by lazy {
        view?.findViewById(R.id.user_level_text_tv)
    }
    private val myPocketTextTv: TextView? by lazy {
        view?.findViewById(R.id.my_pocket_text_tv)
    }
    private val amountUnitTv: TextView? by lazy {
        view?.findViewById(R.id.amount_unit_tv)
    }
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Backs recentWatchAdapter and changes only in dramaListHistoryCallback, always paired with
     * matching notify calls.
     */
    private val recentWatchList = mutableListOf<DramaItem2>()       // 最近观看
    /**
     * The same list instance is handed to every detail page as dramaList, so the clear and addAll
     * in allDramaListByHeatTypeCallback reach pages that already exist.
     */
    private val dramaListByHeatList = mutableListOf<DramaCategory>()    // 剧榜的剧集

    /**
     * Pages keyed by ViewPager position; filled lazily by getCacheFragment and emptied in
     * initTabLayout.
     */
    private var fragments = hashMapOf<Int, DramaHomeDetailFragment>()
    /**
     * Adds the refresh layout's top offset in its parent to the recent-watch title's top offset in
     * its parent, e.g. 100 + 40 = 140 px. A missing view counts as 0.
     */
    override fun getDramaDataTop(): Int {
        val refreshHeight = refreshLayout?.top ?: 0
        val listHeight = recentWatchTitleTv?.top ?: 0
        return refreshHeight + listHeight
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    /**
     * Delivered on the main thread while registered, between onViewCreated and onDestroyView. Any
     * MainThreadEvent reloads the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(e: MainThreadEvent) {
        presenter?.loadBalanceInfo()
    }

    /**
     * Returns the cached page for a position, or builds one for that category's typeName, shares
     * the category list with it and caches it.
     */
    private fun getCacheFragment(position: Int): Fragment {
        val fragment = fragments[position]
        if (fragment != null) {
            return fragment
        }
        // The position must be below the list size; the adapter only asks for positions under
        // getItemCount, which is that size.
        val newFragment = DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].typeName)
        newFragment.dramaList = dramaListByHeatList
        fragments[position] = newFragment
        return newFragment
    }
    /**
     * Pixel widths for the first, last and middle tabs, resolved once when the fragment is
     * constructed.
     */
    private val dp80 = DimenUtils.getPixelSize(R.dimen.gz_dp_80)
    private val dp69 = DimenUtils.getPixelSize(R.dimen.gz_dp_69)
    private val dp49 = DimenUtils.getPixelSize(R.dimen.gz_dp_49)
    /**
     * Runs on every categories callback, after dramaListByHeatList has been replaced. It sets up
     * the pager adapter, binds the tabs to it through TabLayoutMediator, and adds a listener that
     * restyles tabs on selection.
     */
    private fun initTabLayout() {
        tabLayout?.apply {
            (0 until dramaListByHeatList.size).forEach {
                val tab = newTab()
                tab.view.setOnLongClickListener { true }        // 点击tab 不触发长按
                tab.view.setOnClickListener { v ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                addTab(tab)
            }
        }
        // Without this, a position would still return a page made for whichever category held that
        // position before.
        fragments.clear()       // 刷新后新的 adapter 按新的分类创建页面
        dramaViewPager?.apply {
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            // Built on this fragment, so each page is a child fragment tied to this fragment's
            // lifecycle.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        // The mediator needs both views, and the non-null assertions below rely on this check.
        if (tabLayout == null || dramaViewPager == null) {
            return
        }
        // Runs for each position when attach populates the tabs. It sets the text, inflates the
        // custom tab view and sizes it by position.
        TabLayoutMediator(tabLayout!!, dramaViewPager!!, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = dramaListByHeatList[position].typeName
            // TabLayout copies the tab text into the custom view's android.R.id.text1, which
            // updateTabTextView styles later.
            tab.setCustomView(R.layout.gz_drama_home_tab)
            val tabCustomView = tab.customView
            if (tabCustomView != null) {
                val tabContentRl = tabCustomView.findViewById<RelativeLayout>(R.id.tab_content)
                val lineView = tabCustomView.findViewById<View>(R.id.line)
                // With 4 categories, position 0 is 80dp, left-aligned and shows its divider; 1 and
                // 2 are 69dp, centered, with dividers; 3 is 49dp, right-aligned, with no divider.
                // With a single category, only this first branch applies.
                if (position == 0) {
                    (tabContentRl.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    tabCustomView.layoutParams.width = dp80
                    lineView.visibility = View.VISIBLE
                }
                // 最后一个
                else if (position == dramaListByHeatList.size - 1) {
                    (tabContentRl.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    tabCustomView.layoutParams.width = dp49
                    lineView.visibility = View.INVISIBLE
                } else {
                    (tabContentRl.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                    tabCustomView.layoutParams.width = dp69
                    lineView.visibility = View.VISIBLE
                }

                // Applies the width and gravity changes made above.
                tabCustomView.requestLayout()
            }

            // Gives position 0 the selected style to match the pager, which starts on page 0.
            updateTabTextView(tab, position == 0)       // 第一个tab选中
        }).attach()
        // Keeps the bold text and underline in step with the selected tab.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            /**
             * Called when a tab enters the selected state.
             *
             * @param tab The tab that was selected
             */
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextView(it, true)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            /**
             * Called when a tab exits the selected state.
             *
             * @param tab The tab that was unselected
             */
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextView(it, false)
                }
            }

            /**
             * Called when a tab that is already selected is chosen again by the user.
             *
             * Some applications may use this action to return to the top level of a category.
             *
             * @param tab The tab that was reselected.
             */
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Scroll state from the previous callback; -1 before any scroll, so the first settle into idle
     * counts.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    /**
     * Holders currently bound in the recent strip; they receive onScrollStop after scrolling and
     * onResume when the fragment resumes.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Builds the horizontal recent-watch list. The adapter is kept in recentWatchAdapter so
     * dramaListHistoryCallback can post range changes.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps each holder in the list once when it is
                    // rebound.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder = RecentWatchHolder(itemView)
                    pageItemViewHolder.add(holder)
                    // Gives the holder a reference to the list that hosts it.
                    holder.recyclerView = this@apply
                    return holder
                }

                // Recycled holders leave the list, so they stop getting onScrollStop and onResume.
                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on a change into idle. DRAGGING, SETTLING, IDLE notifies once; a
                    // repeated IDLE notifies nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            setHasFixedSize(true)
            val spaceItemDecoration = SpaceItemDecoration(
                    DimenUtils.getPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getPixelSize(R.dimen.gz_dp_8))
            addItemDecoration(spaceItemDecoration)
        }
    }

    /**
     * Binds one history entry. It is a nested class, not inner, so it cannot reach the fragment's
     * members.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        val titleTv: TextView? by lazy {
            itemView.findViewById(R.id.title_tv)
        }
        val watchedNoTv: TextView? by lazy {
            itemView.findViewById(R.id.watched_no_tv)
        }
        val totalNoTv: TextView? by lazy {
            itemView.findViewById(R.id.total_no_tv)
        }

        @SuppressLint("")
        override fun onBind(item: DramaItem2, i: Int) {
            super.onBind(item, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 1-based order within the strip: position 0 is reported as 1.
            moduleOrder = i + 1
            MediaLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            // Shows the last watched episode number after a decoded prefix; the total episode
            // count goes in the next view.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo + ""
            totalNoTv?.text = item.gzdpDrama.total.toString() + ""
            itemView.setTag(i)
            // Sends the tracking event with the 1-based order, then opens playback for the drama's
            // id. The position i is captured at bind time and is refreshed when the holder is
            // rebound.
            itemView.setOnClickListener { v ->
                val param = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val currentItem = i + 1
                DramaTrackReporter.trackEvent2(item, param, currentItem)
                if (v != null) {
                    DramaPlayActivity.launchDrama(
                            item.gzdpDrama.id.toString(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentItem,
                            "",
                            itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Set when pull-to-refresh starts; checkRefresh clears it on the next callback.
     */
    private var isRefresh = false       // 是否刷新
    /**
     * Pairs with the register call in onViewCreated, so each created view registers once.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Reloads balance, history, user info and level on every resume; categories are not reloaded
     * here.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.loadBalanceInfo()
        presenter.loadDramaListHistory()
        presenter.loadUserInfo(true)
        presenter.checkAndRefreshUserLevel()
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * The first balance, history or categories callback after a pull closes the refresh header;
     * later callbacks see the flag cleared and do nothing.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Does nothing for tabs without a custom view. Selected tabs get bold text and a visible
     * underline; unselected ones get normal text and an INVISIBLE underline, which still keeps its
     * space.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val tabCustomView = tab.customView
        if (tabCustomView == null) {
            return
        }
        if (isSelect) {
            val nameTv = tabCustomView.findViewById<TextView>(android.R.id.text1)
            val underLineView = tabCustomView.findViewById<View>(R.id.under_line)
            nameTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            nameTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLineView.visibility = View.VISIBLE
        } else {
            val nameTv = tabCustomView.findViewById<TextView>(android.R.id.text1)
            val underLineView = tabCustomView.findViewById<View>(R.id.under_line)
            underLineView.visibility = View.INVISIBLE
            nameTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            nameTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
    }

    /**
     * Stores the new presenter in the presenter field and points its view back at this fragment
     * before returning it.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.view = this
        return presenter
    }

    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null

    /**
     * Sets the static texts, the refresh and click handlers, and the recent strip. It must run
     * before any callback that touches recentWatchAdapter.
     */
    private fun initView() {
        userLevelTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // Pull-to-refresh only re-requests user mode and categories; balance and history reload on
        // resume or on events.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchLl?.setOnClickListener { v ->
            SearchTracker.trackExposure()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Requests user binding unless the activity passes DebugChecker.isDefaultType and the user
        // mode equals the decoded value; in that case nothing is requested.
        userLevelCl?.setOnClickListener { v ->
            var needGoto = true

            activity?.let {
                val userModel = ComponentManager.getInstance().userModule.userInfo.userMode
                if (DebugChecker.isDefaultType(it) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == userModel) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    needGoto = false
                }
            }

            if (needGoto) {
                presenter.requestUserBind()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The user mode is handed to the lambda. New users, per isNewUser3, get the common web
        // view; everyone else goes to the default withdraw route.
        withdrawTv?.setOnClickListener { v ->
            DataCenter.getInstance().getUserMode {
                if (DataCenter.getInstance().isNewUser3(it)) {
                    activity?.let { DramaCommonWebView.getInstance().openWebView(it) }
                } else {
                    DramaRouterPath.jumpToWithdrawDefault(activity)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        initRecentWatchRecyclerView()
    }

    /**
     * Used both on first load and on pull-to-refresh.
     */
    private fun requestData() {
        presenter.loadUserMode()
        presenter.loadAllDramaListByHeatType()
    }

    /**
     * Order matters here. Registering and running initView before requestData means events and
     * callbacks find wired views, and the loading view is already up when requests go out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        showLoading()

        requestData()

        AnalyticsTracker2.finishPage()

        // Runs onAppStart through the task runner instead of inline during view creation.
        ComponentManager.getInstance().taskRunner.post(Runnable { SensorsTracker3.onAppStart() })
    }

    /**
     * Replaces the category list in place so pages sharing the instance see it, rebuilds tabs and
     * pages, hides the loading view, and then sets the search hint.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()

        hideLoading()
        setNumOneDramaName(dramaTypeList)
    }

    /**
     * Shows the balance text exactly as the presenter supplies it.
     */
    override fun balanceInfoCallback(info: UserInfo3.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        amountTv?.text = info.showBalance
    }

    /**
     * Refreshes the recent strip: it replaces the whole list unless the first entry is unchanged,
     * then shows or hides the section based on what is left.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem2>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // 数据没变
        if (!dramaList.isNullOrEmpty() && recentWatchList.size > 0 && recentWatchList[0].gzdpDrama.id == dramaList[0].gzdpDrama.id
                && recentWatchList[0].lastViewNo == dramaList[0].lastViewNo) {
            return
        }
        // Removes everything, then inserts everything. Each notify range equals the number of
        // items just removed or added, which keeps the adapter consistent.
        if (!recentWatchList.isNullOrEmpty()) {
            val rangeLength = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, rangeLength)
        }
        val rangeLength = dramaList.size
        if (rangeLength != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, rangeLength)
        }
        // Hides the title and list together when there is no history.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * 获取用户头像
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        // A null or empty URL shows the default head icon and skips the Glide load.
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
            return
        }
        userHeadIv?.let {
            // Loads the avatar URL with Glide, cropped to a circle.
            GlideManagerProvider.getRequestManager(it.context)
                    .load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(it)
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()

    }

    /**
     * The level area is shown only to users isNewUser3 accepts; userMode may be null.
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getInstance().isNewUser3(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    /**
     * Takes the title of the first drama in the first category as the search keyword and search
     * bar text. Example: categories [Hot: [X, Y], New: [...]] sets both to X's title. An empty
     * category list, an empty first category or an empty title leaves both unchanged.
     */
    private fun setNumOneDramaName(dramaTypeList: List<DramaCategory>) {
        if (dramaTypeList.isNullOrEmpty()) {
            return
        }
        var dramaItemList = dramaTypeList[0].items
        if (dramaItemList.isNullOrEmpty()) {
            return
        }
        var dramaItem = dramaItemList[0]
        var dramaName = dramaItem.gzdpDrama.title
        if (dramaName.isNullOrEmpty()) {

        }else{
            DramaUtil.searchKeyword = dramaName
            searchTv?.text = dramaName
        }


    }
}
