/*
 * Binds the purchase page to its default layout and transformer, and forwards the goods, carousel
 * and purchase requests to DramaInnerBuyPresenter, paying with the host activity.
 */
package com.syvetor.drama.innerbuy

import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.drama.R

/** The membership purchase page (default group); its page entry comes through its syringe. */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>() {

    override fun layoutResID(): Int = R.layout.gz_fragment_drama_inner_buy

    override fun newBasePresenter(): DramaInnerBuyPresenter = DramaInnerBuyPresenter(this)

    override fun pageTransformer(): ViewPager2.PageTransformer = InnerBuyViewPagerTransformer()

    /**
     * Called on every countdown tick, so each tick builds a fresh callback around this fragment.
     */
    override fun expireCallback(): (String) -> Unit = DramaInnerBuyFragmentExpireCallback(this)

    override fun loadGoodsList() = presenter.loadGoodsList()

    override fun requestCarouselDramas() = presenter.requestCarouselDramas()

    override fun purchase(commodityId: String, payMode: Int) =
        presenter.purchase(requireActivity(), commodityId, payMode)
}
