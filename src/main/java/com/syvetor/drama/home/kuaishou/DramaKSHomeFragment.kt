/*
 * Shows a wallet header with a balance and a withdraw button, and hosts a content page fragment
 * built by a component service. After the view is created, labels are set, the loading view is
 * shown and two DataCenter callbacks are chained: first the unlock episode config, then the
 * withdrawable check. The inner callback builds the page from the user's id and an episode limit,
 * puts it into container_layout and hides the loading view. On every resume the hosted page gets
 * resume and visibility calls, and the presenter fetches the balance, which returns through
 * balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DramaKSHomeView
import unnamed.LoadingView
import unnamed.UserInfo3
import unnamed.StringDecoder

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), DramaKSHomeView, LoadingView {

    /**
     * The lazy value is cached on first access, so reading it before the fragment's view exists
     * keeps it null from then on.
     */
    private val myPocketTextTv: TextView? by lazy {
        view?.findViewById(R.id.my_pocket_text_tv)
    }

    private val amountTv: TextView? by lazy {
        view?.findViewById(R.id.amount_tv)
    }

    private val amountUnitTv: TextView? by lazy {
        view?.findViewById(R.id.amount_unit_tv)
    }

    private val withdrawTv: TextView? by lazy {
        view?.findViewById(R.id.withdraw_tv)
    }

    private val containerLayout: View? by lazy {
        view?.findViewById<View>(R.id.container_layout)
    }

    private val pageLoadingView: View? by lazy {
        view?.findViewById<View>(R.id.page_loading)
    }

    private val TAG: String = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())

    /**
     * Stays null until the inner callback of requestData returns a page.
     */
    private var ksTubePageFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    /**
     * Sets this fragment as the presenter's view so balance results reach balanceInfoCallback.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        presenter = DramaKSHomePresenter().apply {
            view = this@DramaKSHomeFragment
        }
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The loading view is shown before the request so that the hideLoading call in the
        // callback has something to hide.
        showLoading()
        requestData()
    }

    private fun initView() {
        myPocketTextTv?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
        amountUnitTv?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
        withdrawTv?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))

        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithdrawDefault(activity)
        }
    }

    private fun requestData() {
        DataCenter.getInstance().getUnlockEpisodeConfigInfo { globalUnlockEpisode ->
            DataCenter.getInstance().checkWithdrawable {
                try {
                    // A withdrawable account gets no episode unlock limit
                    val unlockEpisode = if (it) Int.MAX_VALUE else globalUnlockEpisode
                    // For example, a config limit of 5 reaches openKsContentPage as 5 when
                    // withdrawal is not possible, and as Int.MAX_VALUE when it is.
                    ksTubePageFragment = ComponentManager.getInstance()
                        .dramaKsService
                        .openKsContentPage(context, ComponentManager.getInstance().provider.userInfo.userId.toLong(), unlockEpisode, 1) { config ->
                    if (config != null) {
                        context?.let { context -> DramaPlayActivity.launchWithConfig(context, config) }
                    }
                }.fragment

                // commitAllowingStateLoss lets the swap happen even if the callback arrives after
                // the fragment's state was saved.
                ksTubePageFragment?.let { fragment ->
                    childFragmentManager.beginTransaction()
                        .replace(R.id.container_layout, fragment)
                        .commitAllowingStateLoss()
                }
            } catch (e: Exception) {

            }
                // Runs after the try block, so the loading view is hidden whether or not the page
                // was built.
                hideLoading()
            }
        }
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
        StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
        amountTv?.text = balanceInfo.showBalance
    }

    override fun onResume() {
        super.onResume()
        val fragment = ksTubePageFragment
        // Only a page that is already attached gets the forwarded resume and visibility calls.
        if (fragment != null && fragment.isAdded) {
            ksTubePageFragment?.onResume()
            ksTubePageFragment?.setUserVisibleHint(true)
        }
        // The balance is fetched again on each resume.
        presenter.requestBalanceInfo()
        StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Returns 0 when the view or container is missing.
     */
    override fun getDramaDataTop(): Int {
        return containerLayout?.top ?: 0
    }
}
