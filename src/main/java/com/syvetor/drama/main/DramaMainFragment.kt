/*
 * Runs the app's main tabbed screen and serves as the MainView that DramaMainPresenter drives. A
 * RecyclerView tab strip, with one grid column per tab, switches a ViewPager2 whose pages are the
 * fragments carried by each TabState. The presenter is attached in newBasePresenter and started
 * from onViewCreated. It then calls back into this class to show the tabs, new-user tips, the
 * red-pocket dialog, loading overlays, the inner-buy page and the guide page. Most of these post
 * to the main thread and add a full-size view to the fragment's root ViewGroup, keeping it in a
 * nullable field that is cleared when it is dismissed. EventBus events switch tabs, fade a mask
 * over the tab strip and trigger the guide. onBackPressed checks the overlays in a fixed priority
 * order before it hands the key to the selected page.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaMainEvent
import unnamed.DramaDataProvider
import unnamed.EpisodeSwitchEvent
import unnamed.FragmentChecker
import unnamed.HomeRefreshEvent
import unnamed.MainThreadEvent
import unnamed.MainThreadRunner
import unnamed.MainView
import unnamed.ProgressRedpackBean
import unnamed.RedPocketSuccessDialog
import unnamed.ResponseBean
import unnamed.AdListener
import unnamed.AwardBean
import unnamed.DramaTextConfig
import unnamed.SensorsTracker
import unnamed.SensorsTracker3
import unnamed.StatusBarUtils2
import unnamed.StringDecoder
import unnamed.TabState
import unnamed.UserProfile2
import unnamed.ResultCallback3
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ARouter looks this fragment up by the route path below; the presenter type comes from
 * BasePresenterFragment and the callback contract from MainView.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), MainView {


    /**
     * Index of the page ViewPager2 last reported as selected; it starts at 0, the pager's first
     * item. pageChangeForFloatWindow, tabMaskEvent and onBackPressed read it to find the current
     * page fragment.
     */
    private var selectedPosition: Int = 0
    /**
     * The lazy keeps whatever it finds on first access, including null, so it must first be read
     * after the fragment's view exists.
     */
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    /**
     * Tab strip; the same first-access rule applies as for viewPager.
     */
    private val weatherTabContainer: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.weather_tab_container) }

    /**
     * Created in showTabPage; until then the notifyItemChanged calls in refreshTabUI do nothing.
     */
    private var tabAdapter: MainTabAdapter? = null

    /**
     * 页面切换后刷新浮窗
     */
    fun pageChangeForFloatWindow() {
        // The presenter answers through a callback, so the lookup below happens whenever that
        // answer arrives. At that point selectedPosition may already differ from its value when
        // this method was called.
        presenter.checkNeedShowFloatWindow { needShow ->
            if (needShow) {
                // When the activity is gone or the pager adapter is not a
                // TabNewsFragmentFragmentStateAdapter, the fragment resolves to null and nothing
                // opens.
                activity?.let { ac ->
                    val fragment = viewPager?.adapter?.let {
                        (it as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
                    }
                    if (fragment != null) {
                        // The page's simple class name is the key the web view is opened with, so
                        // renaming a page fragment class changes which name is passed.
                        DramaCommonWebView.instance.openWithName(ac, fragment.javaClass.simpleName)
                    }
                }
            }
        }
    }

    /**
     * 选中位置
     */
    private fun refreshTabUI(mainTabs: List<TabState>, position: Int) {
        // TabState.isVisible serves as the selected flag, and only entries whose flag changes are
        // redrawn. Example: three tabs with 0 selected and position 2 gives index 0 true→false
        // (notify), index 1 unchanged, index 2 false→true (notify), so two notifications.
        mainTabs.forEachIndexed { index, state ->
            val old = state.isVisible
            val selected = index == position
            state.isVisible = selected
            if (old != selected) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Three states: null means TabSwitchUtil has not been asked yet; true or false is its cached
     * answer, kept for the life of this fragment instance.
     */
    private var needShowSwitchAd: Boolean? = null
    /**
     * 检查是否显示切换广告
     */
    private fun checkShowSwitchAd(position: Int) {
        // Any page after the first disables the switch-ad flag, and page 0 enables it again. A
        // negative position changes nothing.
        if (position > 0) {
            TabSwitchUtil.getInstance().setSwitchAdEnabled(false)
            // Only the first selection of a page past 0 asks TabSwitchUtil. Later selections use
            // the cached answer, so a false answer means the ad check is never made again.
            // Example: tab 1 first → ask → true → check with tab 1's class name; later tab 2 →
            // cached true → check directly.
            if (needShowSwitchAd == null) {
                TabSwitchUtil.getInstance().isNeedShowSwitchAd { needShow ->
                    needShowSwitchAd = needShow
                    if (needShow) {
                        val fragment = viewPager?.adapter?.let {
                            (it as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                        }
                        // With no activity at callback time the ad check is skipped, but the
                        // answer stays cached.
                        activity?.let { ac ->
                            TabSwitchUtil.getInstance().checkShowSwitchAd(ac,fragment?.javaClass?.simpleName?:"")
                        }
                    }
                }
            } else if (needShowSwitchAd == true) {
                // Same lookup as in the first-time branch, run straight away because the answer is
                // already known.
                val fragment = viewPager?.adapter?.let {
                    (it as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                }
                activity?.let { ac ->
                    TabSwitchUtil.getInstance().checkShowSwitchAd(ac,fragment?.javaClass?.simpleName?:"")
                }
            }
        } else if (position == 0) {
            TabSwitchUtil.getInstance().setSwitchAdEnabled(true)
        }
    }

    /**
     * Sticky subscription, so a HomeRefreshEvent posted before onViewCreated registers this
     * fragment is still delivered on registration, on the main thread. The source is tested
     * against three decoded substrings in order. The first match selects page 0, 1 or 2 without a
     * scroll animation, and no match leaves the page unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(mainTransitEvent: HomeRefreshEvent) {
        // 切Tab(index)

        mainTransitEvent.source.let {
            if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                viewPager?.setCurrentItem(0, false)
            } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                viewPager?.setCurrentItem(1, false)
            } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                viewPager?.setCurrentItem(2, false)
            }
        }
    }

    /**
     * Layout inflated by the base fragment; it has to contain the pager, tab strip, tab mask and
     * double-it view ids looked up in this class.
     */
    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }


    /**
     * The float window is refreshed on resume only after showNewUserTip has run at least once and
     * no new-user tip is on screen, so it never opens over the tip.
     */
    override fun onResume() {
        super.onResume()
        if (checkTipShowFinish) {
            if (newUserTipView == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }
        }
        // The flag is cleared before the tip is shown, so one request yields one tip even if the
        // fragment resumes again.
        if (needShowNewUserTip) {
            needShowNewUserTip = false
            showNewUserTip(true)
        }
    }

    /**
     * 是否已经检查过提示框状态
     */
    private var checkTipShowFinish = false

    /**
     * Registration comes first so the sticky HomeRefreshEvent and the mask and guide events can
     * reach this fragment. onDestroy is where it is undone.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        StatusBarUtils2.setLightMode(activity)
        // Swiping is off, so pages change only through setCurrentItem from tab clicks and
        // HomeRefreshEvent.
        viewPager?.isUserInputEnabled = false
        // 拦截遮罩层的点击
        tabContainerMask?.setOnClickListener {
        }
        // Tabs are requested before the activity-bound setup below. That setup is skipped entirely
        // when no activity is attached.
        presenter.requestTab()
        activity?.let { ac ->
            DramaCommonWebView.instance.attach(ac)
            // The web view is attached to the activity first, so the float-window calls that
            // follow have a host.
            presenter.checkPreLoadDrama(ac)
            presenter.checkShowFloatWindow()
            presenter.startMainFlow(ac)
        }

        // Public field, filled from the layout after the presenter has been started.
        doubleItRedEnvelopeView =
            view.findViewById(R.id.double_it_red_envelope_view)
    }

    /**
     * The span count equals the tab count so every tab sits in one row. GridLayoutManager rejects
     * a span count below 1, so mainTabs must not be empty.
     */
    override fun showTabPage(mainTabs: List<TabState>) {
        weatherTabContainer?.let {
            it.layoutManager = GridLayoutManager(it.context, mainTabs.size)
            tabAdapter = MainTabAdapter()
            // A click only moves the pager. Tab highlighting, selectedPosition and the
            // float-window and ad checks follow from onPageSelected.
            tabAdapter?.setOnItemClickListener { _, _, position ->
                viewPager?.setCurrentItem(position, false)
                SensorsTracker.trackPosition(position)
            }
            it.adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }
        viewPager?.let {
            // The first selection this callback receives is treated as setup: it only updates the
            // tab UI and selectedPosition. Each later one also refreshes the float window, checks
            // the switch ad and checks tracking. Example: first call with 0 → UI only; user taps
            // tab 2 → all steps run with 2.
            val tabPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
                private var viewpageInitFinish = false
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position
                    if (viewpageInitFinish) {
                        // 页面改变 刷新一次浮窗
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            }
            // Keeps every tab's page attached, so a tab's fragment is not torn down when another
            // is selected; ViewPager2 also needs a value of at least 1 here.
            it.offscreenPageLimit = mainTabs.size
            it.adapter = TabNewsFragmentFragmentStateAdapter(this, mainTabs)
            // Registered after the adapter is set; the viewpageInitFinish flag above relies on the
            // first dispatched selection being the initial one.
            it.registerOnPageChangeCallback(tabPageChangeListener)
        }
    }

    /**
     * Matches by simple class name, so only a page whose class is exactly DramaFuliFragment
     * triggers the fuLiPage call; a subclass would not match.
     */
    private fun checkSensorsTrack(position: Int) {
        val fragment = viewPager?.adapter?.let {
            (it as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
        }
        val currentFragmentSimpleName = fragment?.javaClass?.simpleName ?: ""
        if (currentFragmentSimpleName == DramaFuliFragment::class.simpleName) {
            DramaRouterPath.fuLiPage(CheckSensorsTrackCallback)
        }
    }

    /**
     * Overlay above the tab strip; onViewCreated gives it an empty click listener so taps on it do
     * not reach the tabs underneath.
     */
    private val tabContainerMask: View? by lazy { view?.findViewById<View>(R.id.tab_container_mask) }

    /**
     * Non-sticky, so mask events posted before registration are lost. Hide requests always go
     * through. Show requests with the unlock or login key are dropped unless the current page's
     * name contains a decoded substring; any other key always shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: EpisodeSwitchEvent) {
        if (event.isShow) {
            val fragment = viewPager?.adapter?.let {
                (it as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
            }
            // The page name is lowercased before the contains checks below.
            val simpleName = (fragment?.javaClass?.simpleName ?: "").lowercase()
            // When the event carries no tabKey, a decoded default is compared instead.
            val tabKey: String = event.tabKey ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (DramaRouterPath.unlockPath == tabKey) {
                if (!simpleName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    return
                }
            }
            if (DramaRouterPath.loginPath == tabKey) {
                if (!simpleName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    return
                }
            }
            showTabMask(event.bgColor, event.duration)
        } else {
            hideTabMask(event.bgColor, event.duration)
        }
    }

    /**
     * 显示主页tab遮罩层
     */
    private fun showTabMask(
        bgColor: String?,
        duration: Long
    ) {
        // Without the mask view this is a no-op. A null or empty color keeps the current
        // background; any other string must be in a form Color.parseColor accepts or it throws
        // IllegalArgumentException.
        val view = tabContainerMask ?: return
        bgColor?.let { hexColor -> if (hexColor.isNotEmpty()) view.setBackgroundColor(Color.parseColor(hexColor)) }
        // Made visible before the fade so the rise from the current alpha to 1 can be seen. When
        // the mask is still fading out, the fade-in starts from the partial alpha.
        view.visibility = View.VISIBLE
        activity?.let {
            // The navigation bar is turned black while the mask shows; hideTabMask sets it back to
            // white.
            BarUtils.setNavBarColor(it, ContextCompat.getColor(view.context, R.color.color_000000))
        }
        view.animate()?.apply {
            // A view's ViewPropertyAnimator keeps its listener between animations. Cancelling any
            // running fade and clearing the listener stops the hide listener's end action from
            // running after this fade-in.
            cancel()
            alpha(1f)
            setListener(null)
            setDuration(duration)
            interpolator = LinearInterpolator() // 线性插值器
            start()
        }
    }

    /**
     * 隐藏主页tab遮罩层
     */
    private fun hideTabMask(
        bgColor: String?,
        duration: Long
    ) {
        // Unlike showTabMask this leaves visibility alone; the view goes GONE through the end
        // listener once alpha reaches 0.
        val view = tabContainerMask ?: return
        bgColor?.let { hexColor -> if (hexColor.isNotEmpty()) view.setBackgroundColor(Color.parseColor(hexColor)) }
        activity?.let {
            BarUtils.setNavBarColor(
                it,
                ContextCompat.getColor(view.context, R.color.color_ffffff)
            )
        }
        view.animate()?.apply {
            cancel()
            alpha(0f)
            setListener(
                getHideTabMaskAnimationListener { view.visibility = View.GONE })
            setDuration(duration)
            // Decelerating fade-out, against the linear fade-in.
            interpolator = DecelerateInterpolator(1f)
            start()
        }
    }

    /**
     * Built once by getHideTabMaskAnimationListener and reused for every hide animation.
     */
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null

    /**
     * Lazy creation: the lambda passed on the first call is the one the listener keeps.
     */
    private fun getHideTabMaskAnimationListener(ga: () -> Unit): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = DramaMainFragmentHideListener(ga)
        }
        return hideTabMaskAnimationListener!!
    }

    private fun getShowTabMaskAnimationListener(ga: () -> Unit): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = DramaMainFragmentShowListener(ga)
        }
        return showTabMaskAnimationListener!!
    }

    /**
     * Each page's fragment comes from its TabState. createFragment returns that stored instance,
     * so getFragment yields the very object the pager displays. A position outside tabs throws
     * IndexOutOfBoundsException.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment,
        private val tabs: List<TabState>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment = tabs[position].fragment

        /**
         * Used throughout this class to identify the current page by its class name; it does not
         * check whether that fragment has been added yet.
         */
        fun getFragment(position: Int): Fragment = tabs[position].fragment

        fun getTabs(): List<TabState> = tabs
    }

    /**
     * Unregisters from EventBus, hides the web view and destroys the presenter before the base
     * teardown runs.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.instance.hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * The award result is handed to ReceiveAwardCallback together with this fragment;
     * fetchWithdrawGuide decides when it runs.
     */
    override fun receiveAward(receiveSuccess: Boolean, awardBean: AwardBean?) {
        DataCenter.getInstance().fetchWithdrawGuide(ReceiveAwardCallback(receiveSuccess, this, awardBean))
    }

    /**
     * Set once the guide has been added; newUserRedPocketMaskEvent then ignores further events, so
     * that path shows the guide at most once per instance.
     */
    private var hasShowGuideViewFragment: Boolean = false

    /**
     * Built once in showGuideViewFragment and reused afterwards; onBackPressed delegates to it
     * while it is added.
     */
    private var guideViewFragment: GuideViewFragment? = null

    /**
     * Event held back while the guide may not show yet; checkShowGuide shows it later.
     */
    private var mDramaHolderBUIDone: unnamed.DramaMainEvent? = null
    /**
     * Becomes true when checkShowGuide runs before any event has been held.
     */
    private var isCanShowGuide: AtomicBoolean = AtomicBoolean(false)

    /**
     * Together with the code-8 branch of newUserRedPocketMaskEvent, this forms a handshake under a
     * lock. Whichever of this call and the event comes second shows the guide: a held event is
     * shown now, and otherwise the flag lets the next event show at once.
     */
    fun checkShowGuide() {
        synchronized(this) {
            if (mDramaHolderBUIDone != null) {
                showGuideViewFragment(mDramaHolderBUIDone!!)
            } else {
                isCanShowGuide.set(true)
            }
        }
    }

    /**
     * Returns for a null event, once the fragment is gone, or once the guide has been shown.
     * Otherwise the withdraw-guide response picks the path: a code-8 response goes through the
     * handshake with checkShowGuide, and any other shows the guide directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: unnamed.DramaMainEvent?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (event == null) return
        if (FragmentChecker.isFragmentGone(this, this)) return
        if (hasShowGuideViewFragment) return
        DataCenter.getInstance().fetchWithdrawGuide { response2 ->
            if (UserUtil.isCode8(response2)) {
                // The same lock as checkShowGuide, so the flag test and the storing of the event
                // cannot interleave with it.
                synchronized(this) {
                    if (isCanShowGuide.get()) {
                        showGuideViewFragment(event)
                    } else {
                        // 引导暂不能显示，先保存事件，等待checkShowGuide
                        mDramaHolderBUIDone = event
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            } else {
                showGuideViewFragment(event)
            }
        }
    }

    /**
     * The guide and its result callback are created only on the first call; later calls reuse them
     * and only schedule another show. Showing waits for the app component's runWhenReady.
     */
    private fun showGuideViewFragment(holder: unnamed.DramaMainEvent) {
        if (guideViewFragment == null) {
            guideViewFragment = GuideViewFragment.newInstance(object : ResultCallback3<Boolean> {
                override fun onResult(any: Boolean?) {
                    // The cast is to a non-null Boolean, so a null result throws here.
                    handleResult(any as Boolean)
                }

                fun handleResult(success: Boolean) {
                    // In operate mode five, the float window follows only an unsuccessful guide.
                    // Otherwise, codes 12, 13 and 14 follow that same rule, and every other code
                    // gets it whatever the result. Example: code 12 and success → no window;
                    // another code and success → window.
                    if (OperateModeUtil.getInstance().isOperateModeFive()) {
                        if (!success) {
                            showFloatWindow()
                        }
                    } else {
                        val code = DataCenter.getInstance().getCurrentCode()
                        if (!UserUtil.isCode12(code) && !UserUtil.isCode13(code) && !UserUtil.isCode14(code)) {
                            showFloatWindow()
                        } else if (!success) {
                            showFloatWindow()
                        }
                    }
                }
            })
            // In operate mode five the guide cannot be closed with back or by tapping its mask.
            if (OperateModeUtil.getInstance().isOperateModeFive()) {
                guideViewFragment!!.setEnableBackPressed(false)
                guideViewFragment!!.setEnableDismissByClickTheMask(false)
            }
            // Codes 12, 13 and 14 lock the guide the same way. The code is read once at creation,
            // so a later change of code does not update these settings.
            val code = DataCenter.getInstance().getCurrentCode()
            if (UserUtil.isCode12(code) || UserUtil.isCode13(code) || UserUtil.isCode14(code)) {
                guideViewFragment?.setEnableBackPressed(false)
                guideViewFragment?.setEnableDismissByClickTheMask(false)
            }
        }
        ComponentManager.getInstance().getAppComponent().runWhenReady {
            guideViewFragmentShow(holder)
        }
    }

    /**
     * Returns when no guide has been built or this fragment is gone. The guide is added to
     * fra_container through the parent fragment manager, since that container belongs to the
     * parent's layout.
     */
    private fun guideViewFragmentShow(holder: unnamed.DramaMainEvent?) {
        val guideViewFragment = guideViewFragment ?: return
        if (FragmentChecker.isFragmentGone(this, this)) return
        guideViewFragment.setDramaHolderBUIDone(holder)
        val fragmentManager = parentFragmentManager
        // Capped at RESUMED. commitAllowingStateLoss lets the commit go through after state is
        // saved, at the cost of the transaction being lost on restore.
        fragmentManager.beginTransaction().add(R.id.fra_container, guideViewFragment)
            .setMaxLifecycle(guideViewFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Set only after the transaction is committed, so an early return above leaves later
        // events free to try again.
        hasShowGuideViewFragment = true
    }

    /**
     * Back is handled by the first match in this order: weak-net success view, guide, open web
     * view, inner-buy page, new-user tip, unlock-success tip, current page, then the base class.
     * Each handled case returns true.
     */
    override fun onBackPressed(): Boolean {
        // The success view is dismissed and the click is reported. With an activity, CPOnSPage is
        // launched, and success, error and failure all end by showing the new-user tip. Without
        // one, nothing launches and no tip follows, but back is still consumed.
        weakNetEarnNewUserRedPocketSuccessView?.let {
            it.stopTimerAndAnimation()
            dismissWeakNetEarnNewUserRedPocketSuccessView()
            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                null
            )
            activity?.let { ac ->
                CPOnSPage.launch(ac, DramaTextConfig.buttonText, object : AdListener() {
                    override fun onSuccess() {
                        super.onSuccess()
                        showNewUserTip(true)
                    }

                    override fun onError(s: String?) {
                        super.onError(s)
                        showNewUserTip(true)
                    }

                    override fun onFailure(response: ResponseBean?) {
                        super.onFailure(response)
                        showNewUserTip(true)
                    }
                })
            }
            return true
        }

        // The guide takes the key only while it is added and not being removed, so one already on
        // its way out lets back fall through.
        val guideViewFragment = guideViewFragment
        if (guideViewFragment != null && guideViewFragment.isAdded
            && !guideViewFragment.isRemoving
        ) {
            guideViewFragment.onBackPressed()
            return true
        }
        // An open web view swallows back; it is not closed here.
        if (DramaCommonWebView.instance.isOpen()) return true
        val innerBuyFragment = innerBuyFragment
        // Same added-and-not-removing test as for the guide.
        if (innerBuyFragment != null && innerBuyFragment.isAdded && !innerBuyFragment.isRemoving) {
            innerBuyFragment.onBackPressed()
            return true
        }
        // The award request and the dismissal run independently. The award is received only for a
        // code-1004 response. notifyListener(false) leads the tip's listener to remove it, clear
        // newUserTipView and refresh the float window.
        if (newUserTipView != null) {
            DataCenter.getInstance().fetchWithdrawGuide { response2 ->
                if (UserUtil.isCode1004(response2)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.receiveAward(true)
                }
            }

            SensorsTracker3.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                null
            )
            newUserTipView!!.notifyListener(false)
            return true
        }
        // notifyDismiss reaches the dismissListener set in showNewUserUnLockSuccessTip, which
        // removes the view and clears this field.
        if (newUserTipUnlockSuccessView != null) {
            newUserTipUnlockSuccessView!!.notifyDismiss()
            return true
        }
        val fragment = viewPager?.adapter?.let {
            (it as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
        }
        // Only pages that are LayoutBaseFragment are asked; a page returning false lets the base
        // class handle the key.
        if (fragment is LayoutBaseFragment && fragment.onBackPressed()) {
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Filled from the layout in onViewCreated; public so other code can reach the view.
     */
    var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null
    /**
     * Set by showAdLoadingAnimatorView, removed and cleared by dismissAdLoadingAnimatorView.
     */
    private var dramaAdLoadingView: DramaAdLoadingView? = null
    /**
     * Current inner-buy page; cleared when it reports a result.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    /**
     * Builds the page only when none is cached, so a second call before a result returns the page
     * built with the first isNewUser value. The user-group test picks which route to build. The
     * result is cast to the concrete class, so a route resolving to any other type throws
     * ClassCastException.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val pageName =
                if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            innerBuyFragment = if (UserGroupTestManager.getInstance().matchesAnyGroup()) {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageName)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageName)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragment
            }
        }
        return innerBuyFragment!!
    }


    /**
     * The result callback handles an unpaid result by asking the presenter to check the new-user
     * tip. Paid or not, it then removes the page from the parent fragment manager and clears the
     * field, so the next call builds a fresh page.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val fragmentManager = parentFragmentManager
        if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val innerBuyFragment = innerBuyFragment(isNewUser)
        this.innerBuyFragment = innerBuyFragment
        this.innerBuyFragment?.setMInnerBuyCallback(object :
            AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onInnerBuyResult(
                fragment: Fragment,
                isPayed: Boolean
            ) {
                if (!isPayed) {
                    (presenter as? DramaMainPresenter)?.checkNewUserTip()
                }
                fragmentManager.beginTransaction().remove(innerBuyFragment)
                    .commitAllowingStateLoss()
                // Clearing the field ends the back-key delegation in onBackPressed.
                this@DramaMainFragment.innerBuyFragment = null
            }

        })
        // Added into the same container as the guide, capped at RESUMED, committed allowing state
        // loss.
        fragmentManager.beginTransaction().add(R.id.fra_container, innerBuyFragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Public request flag; onResume consumes it and shows the tip once.
     */
    var needShowNewUserTip = false
    /**
     * Non-null from creation until the tip reports a result; gates the onResume refresh and the
     * back handling.
     */
    private var newUserTipView: NewUserTipView? = null
    /**
     * Non-null while the unlock-success tip is shown; cleared by its dismiss listener.
     */
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    /**
     * Non-null while the weak-net success view is shown; its presence makes onBackPressed act on
     * it first.
     */
    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null


    /**
     * The tip is stored right away but joins the layout only when it calls onShown, so back
     * handling treats it as present even before it is visible. On a result the tip is hidden,
     * removed and cleared. Leaving without entering (enterState false) also refreshes the float
     * window.
     */
    private fun showNewUserTipInner(context: Context) {
        val tipView = NewUserTipView(context)
        newUserTipView = tipView
        tipView.listener = (object : NewUserTipView.NewUserTipListener {
            override fun onResult(view: View, enterState: Boolean) {
                view.visibility = View.GONE
                if (!enterState) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    pageChangeForFloatWindow()
                }
                (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                newUserTipView = null
            }

            override fun onShown(view: View) {
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                (this@DramaMainFragment.view as? ViewGroup)?.addView(view, params)
            }

            // Cancelling the watch goes on to the unlock-success tip.
            override fun onWatchCancel() {
                showNewUserUnLockSuccessTip()
            }

            // A button tap and the countdown's end each fetch the withdraw guide, but with
            // different callbacks.
            override fun onItemClick() {
                DataCenter.getInstance().fetchWithdrawGuide(NewUserTipBtnCallback(this@DramaMainFragment))
            }

            override fun onCountdownFinish() {
                DataCenter.getInstance().fetchWithdrawGuide(NewUserTipAutoBtnCallback(this@DramaMainFragment))
            }
        })
    }

    /**
     * Showing needs a ViewGroup root and a context, and creation is posted to the main thread.
     * Hiding refreshes the float window after 1000 ms. Either way checkTipShowFinish is set at
     * once, before any posted creation has run.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (this.view is ViewGroup) {

                val context = context
                if (context != null) {
                    MainThreadRunner.post {
                        showNewUserTipInner(context)
                    }
                }
            }
        } else {
            MainThreadRunner.runDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000)
        }

        this.checkTipShowFinish = true
    }


    /**
     * Posted to the main thread; needs a ViewGroup root and a context at call time. The tip is
     * placed using the top offset reported by tab 0's page. Its dismiss listener removes it and
     * clears the field.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (this.view is ViewGroup) {
            val context = context ?: return
            MainThreadRunner.post {
                newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)
                // The adapter is cast without a check, and getFragment(0) requires at least one
                // tab, so this needs showTabPage to have run.
                viewPager?.let { viewPager ->
                    val tabNewsFragmentAdapter =
                        viewPager.adapter as TabNewsFragmentFragmentStateAdapter
                    val fragment = tabNewsFragmentAdapter.getFragment(0)
                    val topDp = if (fragment is DramaDataProvider) {
                        fragment.getDramaDataTop()
                    } else {
                        0
                    }
                    // An offset of 0 or less, or a first page that is not a DramaDataProvider,
                    // keeps the view's default top margin.
                    if (topDp > 0) {
                        newUserTipUnlockSuccessView!!.updateTipTopMargin(topDp)
                    }
                }
                newUserTipUnlockSuccessView!!.dismissListener = (object :
                    NewUserTipUnlockSuccessView.DismissListener {
                    override fun onDismiss(view: View) {
                        view.visibility = View.GONE
                        (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                        newUserTipUnlockSuccessView = null
                    }
                })
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                (this.view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, params)
            }
        }
    }


    /**
     * Loading overlays and the red-pocket dialog; each field is null when the item is not shown or
     * not yet built.
     */
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null
    private var newUserRedPocketDialog: UnlockDramaDialog? = null

    /**
     * Without an attached activity nothing is shown.
     */
    override fun showFloatWindow() {
        activity?.let { ac ->
            DramaCommonWebView.instance.show(ac)
        }

    }

    /**
     * Posted so the timer is started on the main thread.
     */
    override fun startNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.post {
            startNewUserRedPocketDialogOpenTimber0()
        }
    }

    /**
     * A dialog that was never built counts as dismissed. A built one stays in the field after
     * closing and is reused by the next show.
     */
    override fun newUserRedPocketDialogIsDismiss(): Boolean {
        return newUserRedPocketDialog == null || !newUserRedPocketDialog!!.isShowing
    }

    /**
     * Pause and resume do nothing until the dialog has been built.
     */
    override fun pauseNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.post {
            if (newUserRedPocketDialog != null) {
                newUserRedPocketDialog!!.pauseOpenTimber()
            }
        }
    }

    override fun resumeNewUserRedPocketDialogOpenTimber() {
        MainThreadRunner.post {
            if (newUserRedPocketDialog != null) {
                newUserRedPocketDialog!!.resumeOpenTimber()
            }
        }
    }

    /**
     * Posted so the dialog is built and shown on the main thread.
     */
    override fun showNewUserRedPocketDialog(startOpenTimber: Boolean) {
        MainThreadRunner.post {
            showNewUserRedPocketDialog0(startOpenTimber)
        }
    }

    /**
     * The dialog and its three runnables are created only once, so later calls reuse them. Opening
     * or timing out reports a click and runs showAdLoadingAnimatorView. Back reports a click,
     * receives the award and fetches the withdraw guide with an empty handler.
     */
    private fun showNewUserRedPocketDialog0(startOpenTimber: Boolean) {

        val activity = activity ?: return
        if (newUserRedPocketDialog == null) {
            newUserRedPocketDialog = UnlockDramaDialog(activity)
            newUserRedPocketDialog!!.apply {
                enableBackPressedCancel = true
                openRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsTracker3.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    showAdLoadingAnimatorView()
                }
                openTimeOutRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsTracker3.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    showAdLoadingAnimatorView()
                }
                backPressedRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsTracker3.reportPopupClick(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    presenter.receiveAward(true)
                    DataCenter.getInstance().fetchWithdrawGuide { response2 -> }
                }
            }
        }
        // Each show sets whether the open timer may start, so the flag from the latest call wins.
        newUserRedPocketDialog?.enableStartOpenTimber(startOpenTimber)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The code is read at every show, so the argument passed to show follows the current code
        // rather than the one at creation.
        val code = DataCenter.getInstance().getCurrentCode()
        if (UserUtil.isCode1105(code)) {
            newUserRedPocketDialog?.show(null, null, 7)
        } else {
            newUserRedPocketDialog?.show(null, null, 4)
        }
        // The show is reported after show() has been called.
        SensorsTracker3.reportPopupShow(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), null
        )
    }

    /**
     * Posted so the view is created and added on the main thread.
     */
    override fun showNewUserRedPocketLoadingView2() {
        MainThreadRunner.post {
            showNewUserRedPocketLoadingView2O()
        }
    }

    /**
     * Needs a ViewGroup root and a context. Loading starts once the view is added, and then the
     * show is reported.
     */
    private fun showNewUserRedPocketLoadingView2O() {

        if (this.view is ViewGroup) {
            val context = context ?: return
            newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(context)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (this.view as ViewGroup).addView(newUserRedPocketLoadingView2, params)
            newUserRedPocketLoadingView2?.startLoading()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            SensorsTracker3.reportPopupShow(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), null
            )
        }

    }

    /**
     * Enables the timer before asking the dialog to check it; nothing happens when the dialog has
     * not been built.
     */
    private fun startNewUserRedPocketDialogOpenTimber0() {
        newUserRedPocketDialog?.enableStartOpenTimber(true)
        newUserRedPocketDialog?.checkStartOpenTimber()
    }


    /**
     * Posted so the view is created and added on the main thread.
     */
    override fun showNewUserRedPocketLoadingView() {
        MainThreadRunner.post {
            showNewUserRedPocketLoadingViewO()
        }
    }

    /**
     * Same steps as the second loading view, but runs playAnimation instead of startLoading.
     */
    private fun showNewUserRedPocketLoadingViewO() {

        if (this.view is ViewGroup) {
            val context = context ?: return
            newUserRedPocketLoadingView = NewUserRedPocketLoadingView(context)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (this.view as ViewGroup).addView(newUserRedPocketLoadingView, params)
            newUserRedPocketLoadingView?.playAnimation()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            SensorsTracker3.reportPopupShow(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), null
            )
        }

    }

    /**
     * Posted; removes and clears the view only if one is shown, otherwise does nothing.
     */
    override fun dismissNewUserRedPocketLoadingView2() {
        MainThreadRunner.post {
            if (newUserRedPocketLoadingView2 != null) {
                (this.view as? ViewGroup)?.removeView(newUserRedPocketLoadingView2)
                newUserRedPocketLoadingView2 = null
            }
        }
    }

    /**
     * Same removal for the first loading view.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        MainThreadRunner.post {
            if (newUserRedPocketLoadingView != null) {
                (this.view as? ViewGroup)?.removeView(newUserRedPocketLoadingView)
                newUserRedPocketLoadingView = null
            }
        }
    }

    /**
     * Created on first access through requireActivity, which throws IllegalStateException if the
     * fragment is not attached at that moment.
     */
    val newUserRedPocketSuccessDialog: RedPocketSuccessDialog by lazy {
        RedPocketSuccessDialog(requireActivity())
    }


    /**
     * Needs a ViewGroup root and a context at call time. A code-1105 response makes the presenter
     * reload instead. Any other response adds a full-size DramaAdLoadingView that reports to
     * AdLoadingAnimatorCallback.
     */
    private fun showAdLoadingAnimatorView() {
        if ((this.view is ViewGroup)) {
            val context = this.context ?: return
            DataCenter.getInstance().fetchWithdrawGuide { response2 ->
                if (UserUtil.isCode1105(response2)) {
                    presenter.reload()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    dramaAdLoadingView = DramaAdLoadingView(context)
                    dramaAdLoadingView!!.setResultCallback(AdLoadingAnimatorCallback(this))
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (view as ViewGroup).addView(dramaAdLoadingView, params)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }

        }
    }

    /**
     * Not posted, so it has to be called on the main thread, as with any change to the view tree.
     */
    fun dismissAdLoadingAnimatorView() {
        if (dramaAdLoadingView != null) {
            val view = this.view
            view?.let {
                (it as? ViewGroup)?.removeView(dramaAdLoadingView)
            }
            dramaAdLoadingView = null
        }
    }

    /**
     * Built on the first successful call and reused afterwards.
     */
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null

    /**
     * The dialog and its progress are set only on creation. Example: a first call with
     * awardBalance 1.5 shows 1.5, and a later call with 3.0 still shows 1.5. With no context on
     * the first call nothing is built and show() is skipped, but the show is still reported and
     * the event still posted.
     */
    fun showDoubleItSuccessRedEnvelopeViewDialog(awardBean: AwardBean?) {
        if (doubleItSuccessRedEnvelopeViewDialog == null) {
            val context = context
            if (context != null) {
                doubleItSuccessRedEnvelopeViewDialog =
                    DoubleItSuccessRedEnvelopeViewDialog(context).apply {
                        goTvText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val progressRedpackBean = ProgressRedpackBean().apply {
                            // A missing award or balance gives a progress of 0.0.
                            progress = awardBean?.awardBalance ?: 0.0
                        }
                        this.progressRedpackBean = progressRedpackBean
                        // Close and go each report a click and then request balance info with
                        // their own callback. A null position array is replaced by IntArray(2).
                        closeRunnable = { x ->
                            SensorsTracker3.reportPopupClick(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                null
                            )
                            DataCenter.getInstance().getBalanceInfo(DoubleItSuccessCallback1(this@DramaMainFragment, progressRedpackBean, x ?: IntArray(2)))
                        }
                        goRunnable = { x ->
                            SensorsTracker3.reportPopupClick(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                null
                            )
                            DataCenter.getInstance().getBalanceInfo(DoubleItSuccessCallback2(this@DramaMainFragment, progressRedpackBean, x ?: IntArray(2)))
                        }
                    }
            }
        }
        SensorsTracker3.reportPopupShow(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), null
        )
        doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // MainThreadEvent is posted 300 ms after the show, as in the other success popups.
        MainThreadRunner.postDelayed({
            EventBus.getDefault().post(MainThreadEvent())
        }, 300)

    }

    /**
     * Work is posted to the main thread and first dismisses any current success view. The balance
     * text is awardBalance as a string, or empty when absent. The show report waits for the app
     * component's runWhenReady. MainThreadEvent is posted after 300 ms even when no view is shown.
     */
    fun showWeakNetEarnNewUserRedPocketSuccessView(awardBean: AwardBean?) {
        if ((this.view is ViewGroup)) {
            val context = this.context
            if (context != null) {
                MainThreadRunner.post {
                    dismissWeakNetEarnNewUserRedPocketSuccessView()
                    if (weakNetEarnNewUserRedPocketSuccessView == null) {
                        weakNetEarnNewUserRedPocketSuccessView =
                            NewUserRedPocketSuccessView(context).apply {
                                // Both actions receive the fragment and the view itself.
                                closeCallback = WeakNetEarnSuccessCloseAction(this@DramaMainFragment, this)
                                goCallback = WeakNetEarnSuccessGoAction(this@DramaMainFragment, this)
                            }
                    }
                    weakNetEarnNewUserRedPocketSuccessView?.setBalanceNumText(
                        awardBean?.awardBalance?.toString() ?: ""
                    )
                    ComponentManager.getInstance().getAppComponent().runWhenReady {
                        SensorsTracker3.reportPopupShow(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ), null
                        )
                    }
                    (this.view as? ViewGroup)?.addView(
                        weakNetEarnNewUserRedPocketSuccessView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // CPOnSPage is prepared with the same DramaTextConfig.buttonText that
                    // onBackPressed later passes to CPOnSPage.launch.
                    activity?.let { ac ->
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaTextConfig.buttonText
                        CPOnSPage.preload(ac, DramaTextConfig.buttonText)
                    }
                }
            }
        }
        MainThreadRunner.postDelayed({
            EventBus.getDefault().post(MainThreadEvent())
        }, 300)
    }

    /**
     * Captures the view present at call time; stopping it, hiding it, removing it and clearing the
     * field all happen through runOnMainThread.
     */
    fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        weakNetEarnNewUserRedPocketSuccessView?.let { newUserRedPocketSuccessView ->
            MainThreadRunner.runOnMainThread {
                newUserRedPocketSuccessView.stopTimerAndAnimation()
                newUserRedPocketSuccessView.visibility = View.GONE
                (this.view as? ViewGroup)?.removeView(newUserRedPocketSuccessView)
                weakNetEarnNewUserRedPocketSuccessView = null
            }
        }

    }

    /**
     * Copies the award into a UserProfile2, with null numbers as 0, and assigns it to the dialog's
     * callback property. With mayVideoAd, both buttons report a click and then fetch the withdraw
     * guide, and the dialog is shown straight away. Without it, the go text follows the reward
     * flag and the rest is left to DramaUtil.onPairReady.
     */
    fun showStrongNetEarnNewUserRedPocketSuccessDialog(
        awardBean: AwardBean?,
        mayVideoAd: Boolean,
    ) {
        // Accessing the lazy dialog here creates it if needed, which requires an attached
        // activity.
        newUserRedPocketSuccessDialog?.apply {
                val profile = UserProfile2()
                profile.userId = awardBean?.userId
                profile.accountName = awardBean?.accountName
                profile.awardExp = awardBean?.expValue ?: 0L
                profile.userExp = awardBean?.userExp ?: 0L
                profile.userLevel = awardBean?.userLevel ?: 0
                profile.awardBalance = awardBean?.awardBalance ?: 0.0
                profile.balance = awardBean?.balance ?: 0.0
                profile.totalBalance = awardBean?.totalBalance ?: 0.0
                profile.membership = awardBean?.membership
                profile.continuousDays = awardBean?.continuousDays ?: 0
                callback = profile
            }
        // This branch shows the dialog itself and posts MainThreadEvent after 300 ms.
        if (mayVideoAd) {
            newUserRedPocketSuccessDialog.showExp = true
            newUserRedPocketSuccessDialog.descText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            newUserRedPocketSuccessDialog.goText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            newUserRedPocketSuccessDialog.resultCallback = { _, _ ->
                SensorsTracker3.reportPopupClick(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null
                )
                showStrongNetEarnNewUserRedPocketSuccessDialogCloseOrGoRunnable(
                    this@DramaMainFragment
                )
            }
            newUserRedPocketSuccessDialog.secondCallback = { _, _ ->
                SensorsTracker3.reportPopupClick(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null
                )
                showStrongNetEarnNewUserRedPocketSuccessDialogCloseOrGoRunnable(
                    this@DramaMainFragment
                )
            }
            SensorsTracker3.reportPopupShow(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), null
            )
            newUserRedPocketSuccessDialog.show()
            MainThreadRunner.postDelayed({
                EventBus.getDefault().post(MainThreadEvent())
            }, 300)
        } else {
            // The dialog is not shown in this method here; the flag is passed on to
            // StrongNetEarnNewUserRedPocketSuccessDialogCallback.
            newUserRedPocketSuccessDialog.showExp = false
            DataCenter.getInstance().checkRewardFlag { flag ->
                if (flag) {
                    newUserRedPocketSuccessDialog.goText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    newUserRedPocketSuccessDialog.goText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                DramaUtil.onPairReady(StrongNetEarnNewUserRedPocketSuccessDialogCallback(this, flag))
            }
        }
    }

    /**
     * Both buttons of the video-ad branch end here with a withdraw-guide fetch whose result is
     * ignored.
     */
    private fun showStrongNetEarnNewUserRedPocketSuccessDialogCloseOrGoRunnable(fragment: DramaMainFragment) {
        DataCenter.getInstance().fetchWithdrawGuide { }
    }

    /**
     * The presenter is attached to this fragment before it is returned, so its MainView calls
     * reach this instance from the start.
     */
    override fun newBasePresenter(): DramaMainPresenter {
        val presenter = DramaMainPresenter()
        presenter.attachView(this)
        return presenter
    }

}
