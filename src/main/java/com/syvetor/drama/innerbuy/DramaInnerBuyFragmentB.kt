/*
 * Uses the B layout and transformer, and keeps two expire callbacks so that both possible stay
 * dialogs get the countdown. isNewUser, set by the caller, decides on back which stay dialog
 * appears. The in-player dialog is tracked apart from stayDialog and is dismissed here on a member
 * result and on view destruction.
 */
package com.syvetor.drama.innerbuy

import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.drama.R

/**
 * The membership purchase page of the test groups. Opened for a new user (from the main page) it keeps them with
 * the in-player stay dialog, which also offers to go on watching with ads; else with the common stay dialog.
 */
@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>() {

    /**
     * False by default, which gives the common stay dialog.
     */
    var isNewUser: Boolean = false
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    private val stayExpireCallback = DramaInnerBuyFragmentBExpireCallback(this)
    private val playStayExpireCallback = DramaInnerBuyFragmentBPlayExpireCallback(this)

    override fun layoutResID(): Int = R.layout.gz_fragment_drama_inner_buy_b

    override fun newBasePresenter(): DramaInnerBuyPresenter = DramaInnerBuyPresenter(this)

    override fun pageTransformer(): ViewPager2.PageTransformer = InnerBuyViewPagerTransformerB()

    /**
     * Each tick goes to both callbacks, whichever dialog is open.
     */
    override fun expireCallback(): (String) -> Unit = { expireTime ->
        stayExpireCallback(expireTime)
        playStayExpireCallback(expireTime)
    }

    override fun loadGoodsList() = presenter.loadGoodsList()

    override fun requestCarouselDramas() = presenter.requestCarouselDramas()

    override fun purchase(commodityId: String, payMode: Int) =
        presenter.purchase(requireActivity(), commodityId, payMode)

    override fun showStayDialog() {
        if (!isNewUser) {
            super.showStayDialog()
            return
        }
        val dialog = DramaInnerPlayStayDialog(requireActivity())
        dialog.setOpenNowPrice(selectedGoods?.firstPrice ?: "")
        dialog.onPayCallback = Runnable { onPayClick() }
        // Choosing the ad option also leaves unpaid.
        dialog.onLookGGUseCallback = Runnable { closeInnerBuy(false) }
        dialog.onCloseCallback = Runnable { closeInnerBuy(false) }
        dramaInnerPlayStayDialog = dialog
        dialog.show()
    }

    override fun orderWithCommodityCallback(isVip: Boolean, orderIdOrError: String?) {
        // The base class only dismisses stayDialog, so the in-player dialog is closed here before
        // the base handles the result.
        if (isVip) {
            dramaInnerPlayStayDialog?.callDismiss()
        }
        super.orderWithCommodityCallback(isVip, orderIdOrError)
    }

    override fun onDestroyView() {
        dramaInnerPlayStayDialog?.callDismiss()
        super.onDestroyView()
    }
}
