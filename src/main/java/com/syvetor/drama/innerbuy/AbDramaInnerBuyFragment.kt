/*
 * Builds the purchase page from three asynchronous answers that arrive through the
 * DramaInnerBuyView callbacks: goods rows, carousel dramas and the order result. Subclasses start
 * the requests and the payment through the abstract methods, and pick the page transformer and
 * where the countdown text goes. Selecting goods drives the pay-mode views, the stay dialog's
 * price and a one-second countdown on the main looper. Every exit runs closeInnerBuy, which stops
 * that countdown and reports the paid flag to the callback set by setMInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import unnamed.BasePresenter
import unnamed.DramaInnerBuyView
import unnamed.DramaItem2
import unnamed.UserInfo3
import java.util.Locale

/**
 * The membership purchase page: a carousel of dramas, the member goods to choose from, WeChat or Alipay, the
 * agreement tip, the stay dialog on leaving and the success dialog once the membership check reports a member.
 * It closes through [InnerBuyCallback.onInnerBuyResult] with whether the user paid.
 */
abstract class AbDramaInnerBuyFragment<P : BasePresenter> : BasePresenterFragment<P>(), DramaInnerBuyView {

    /**
     * Set through setMInnerBuyCallback; closeInnerBuy is its only caller here, and with no
     * callback set, closing reports to no one.
     */
    interface InnerBuyCallback {
        fun onInnerBuyResult(fragment: Fragment, isPayed: Boolean)
    }

    var activityPageEntry: String = ""
    /**
     * Set by showStayDialog; selectGoods updates its price, and a member result or view
     * destruction dismisses it.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null

    private var mInnerBuyCallback: InnerBuyCallback? = null

    fun setMInnerBuyCallback(callback: InnerBuyCallback?) {
        mInnerBuyCallback = callback
    }

    /**
     * Kept in the same order as the rows in goodsContainer, since selectGoods matches row i to
     * goods[i].
     */
    protected val goods = ArrayList<UserInfo3.MemberInfo.MemberGoods>()
    protected var selectedGoods: UserInfo3.MemberInfo.MemberGoods? = null

    /**
     * Stays WeChat until the user or a goods' default pay type picks another; onViewCreated
     * applies it to the views.
     */
    @ISyhInnerBuyService.PayMode
    protected var payMode: Int = ISyhInnerBuyService.PayMode.WECHAT
    /**
     * Becomes true only on a member result in orderWithCommodityCallback; it blocks the stay
     * dialog and is what onBackPressed reports.
     */
    protected var isPayed = false
    /**
     * Lets the stay dialog appear at most once per fragment instance.
     */
    private var stayShown = false

    private var goodsContainer: LinearLayout? = null
    private var carouselPager: ViewPager2? = null
    private var wechatPayView: View? = null
    private var alipayPayView: View? = null
    private var agreementCb: CheckBox? = null
    private var expireTimeTv: TextView? = null
    /**
     * The same list object is handed to CarouselAdapter, so carouselDramasCallback refills it in
     * place and only has to notify.
     */
    private val carouselDramas = ArrayList<DramaItem2?>()

    /**
     * Runs the countdown ticks on the main thread so they can touch views; starting, closing and
     * destroying all clear it with removeCallbacksAndMessages(null).
     */
    private val countdownHandler = Handler(Looper.getMainLooper())
    /**
     * End of the offer in epoch millis; zero or less means no countdown.
     */
    private var expireAt = 0L

    /** The carousel's page transformer (the variants scale the side pages differently). */
    abstract fun pageTransformer(): ViewPager2.PageTransformer

    /** Where the remaining time of the offer goes (the variants hand it to their stay dialogs). */
    abstract fun expireCallback(): (String) -> Unit

    abstract fun loadGoodsList()

    abstract fun requestCarouselDramas()

    /**
     * Called by onPayClick once the agreement is accepted; the outcome comes back in
     * orderWithCommodityCallback.
     */
    abstract fun purchase(commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int)

    /**
     * Views are looked up before anything uses them, and the adapter is attached to the empty
     * shared list before data can arrive. The two requests start last, so their callbacks find
     * everything in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goodsContainer = view.findViewById(R.id.goods_container_ll)
        carouselPager = view.findViewById(R.id.carousel_view_pager)
        wechatPayView = view.findViewById(R.id.pay_wechat_v)
        alipayPayView = view.findViewById(R.id.pay_alipay_v)
        agreementCb = view.findViewById(R.id.agreement_cb)
        expireTimeTv = view.findViewById(R.id.expire_time_tv)

        // Close goes through onBackPressed, so the stay dialog gets its one chance here too.
        view.findViewById<View>(R.id.close_iv)?.setOnClickListener { onBackPressed() }
        view.findViewById<View>(R.id.pay_tv)?.setOnClickListener { onPayClick() }
        wechatPayView?.setOnClickListener { selectPayMode(ISyhInnerBuyService.PayMode.WECHAT) }
        alipayPayView?.setOnClickListener { selectPayMode(ISyhInnerBuyService.PayMode.ALIPAY) }

        // One page is kept on each side, so the transformer has neighbour pages to shape.
        carouselPager?.offscreenPageLimit = 1
        carouselPager?.setPageTransformer(pageTransformer())
        carouselPager?.adapter = CarouselAdapter(carouselDramas)
        selectPayMode(payMode)

        loadGoodsList()
        requestCarouselDramas()
    }

    /**
     * Answers that arrive after the fragment has left its activity are dropped. The goods list is
     * replaced even without a container, the rows are rebuilt from scratch, and the first item is
     * selected, which also sets the pay views, price and countdown. An empty list selects nothing:
     * if nothing was selected before, paying does nothing and back closes at once.
     */
    override fun goodsListCallback(goods: List<UserInfo3.MemberInfo.MemberGoods>) {
        if (!isAdded) return
        this.goods.clear()
        this.goods.addAll(goods)
        val container = goodsContainer ?: return
        container.removeAllViews()
        for (item in goods) {
            val itemView = LayoutInflater.from(container.context)
                .inflate(R.layout.gz_item_drama_inner_buy_goods, container, false)
            itemView.findViewById<TextView>(R.id.goods_name_tv)?.text =
                if (TextUtils.isEmpty(item.showCommodityName)) item.commodityName else item.showCommodityName
            itemView.findViewById<TextView>(R.id.goods_price_tv)?.text = item.firstPrice
            itemView.findViewById<TextView>(R.id.goods_original_price_tv)?.text = item.originalPrice
            itemView.findViewById<TextView>(R.id.goods_desc_tv)?.text = item.mSubDesc
            itemView.setOnClickListener { selectGoods(item) }
            container.addView(itemView)
        }
        if (goods.isNotEmpty()) {
            selectGoods(goods[0])
        }
    }

    /**
     * An index outside the list, such as -1 or one past the end, leaves the pager where it is; a
     * valid one jumps there without animation.
     */
    override fun carouselDramasCallback(dramas: List<DramaItem2?>, centerIndex: Int) {
        if (!isAdded) return
        carouselDramas.clear()
        carouselDramas.addAll(dramas)
        carouselPager?.adapter?.notifyDataSetChanged()
        if (centerIndex in dramas.indices) {
            carouselPager?.setCurrentItem(centerIndex, false)
        }
    }

    /**
     * A member result marks the page paid, closes the stay dialog and shows the success dialog,
     * whose close reports paid. Otherwise a non-empty text is shown as a toast, and a null or
     * empty one is ignored.
     */
    override fun orderWithCommodityCallback(isVip: Boolean, orderIdOrError: String?) {
        if (!isAdded) return
        if (isVip) {
            isPayed = true
            stayDialog?.callDismiss()
            val successDialog = DramaPaySuccessDialog(requireActivity())
            successDialog.closeRunnable = Runnable { closeInnerBuy(true) }
            successDialog.show()
        } else if (!TextUtils.isEmpty(orderIdOrError)) {
            Toast.makeText(requireContext(), orderIdOrError, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rows are marked by identity against goods, so a row is selected only when it holds this very
     * object.
     */
    private fun selectGoods(item: UserInfo3.MemberInfo.MemberGoods) {
        selectedGoods = item
        val container = goodsContainer
        if (container != null) {
            for (i in 0 until container.childCount) {
                container.getChildAt(i).isSelected = goods.getOrNull(i) === item
            }
        }
        // When no pay types are listed, both pay views stay available; otherwise hasPayTypeFlag1
        // gates the WeChat view and hasPayTypeFlag2 the Alipay view.
        val anyPayType = item.payTypes.isNullOrEmpty()
        wechatPayView?.visibility = if (anyPayType || item.hasPayTypeFlag1()) View.VISIBLE else View.GONE
        alipayPayView?.visibility = if (anyPayType || item.hasPayTypeFlag2()) View.VISIBLE else View.GONE
        // A default that is neither WeChat nor Alipay keeps the current pay mode.
        val defaultPayType = item.resolveDefaultPayType()
        if (defaultPayType == ISyhInnerBuyService.PayMode.WECHAT || defaultPayType == ISyhInnerBuyService.PayMode.ALIPAY) {
            selectPayMode(defaultPayType)
        }
        stayDialog?.setOpenNowPrice(item.firstPrice ?: "")
        // Restarts the countdown for this goods, dropping the previous goods' ticks.
        startCountdown(item.expireTime)
    }

    /**
     * Marks exactly one of the two pay views selected for WeChat or Alipay, and neither for any
     * other value.
     */
    protected fun selectPayMode(@ISyhInnerBuyService.PayMode mode: Int) {
        payMode = mode
        wechatPayView?.isSelected = mode == ISyhInnerBuyService.PayMode.WECHAT
        alipayPayView?.isSelected = mode == ISyhInnerBuyService.PayMode.ALIPAY
    }

    /** The pay button: the agreement must be accepted first (the tip dialog asks for it), then the order is paid. */
    protected fun onPayClick() {
        val item = selectedGoods ?: return
        // A layout without the checkbox pays at once. With an unchecked box the user is asked
        // first; the goods is fixed at click time, but payMode is read when the user agrees.
        if (agreementCb != null && agreementCb?.isChecked != true) {
            askAgreement(item, Runnable {
                agreementCb?.isChecked = true
                purchase(item.commodityId, payMode)
            })
            return
        }
        purchase(item.commodityId, payMode)
    }

    /** Asks the user to accept the member and subscription agreements, then runs [agreed]. */
    protected open fun askAgreement(item: UserInfo3.MemberInfo.MemberGoods, agreed: Runnable) {
        val tipDialog = DramaPlayTipDialog(requireActivity())
        tipDialog.agreeRunnable = agreed
        tipDialog.show()
    }

    /** Leaving the page: the first time (with goods to offer and not paid) the stay dialog asks to pay instead. */
    override fun onBackPressed(): Boolean {
        // Example: unpaid with goods selected, the first back press shows the stay dialog and
        // returns. The next press, or any press once paid, closes with isPayed. It always returns
        // true, so the host never handles back itself.
        if (!isPayed && !stayShown && selectedGoods != null && isAdded) {
            stayShown = true
            showStayDialog()
            return true
        }
        closeInnerBuy(isPayed)
        return true
    }

    /**
     * The dialog's pay button goes through onPayClick and so through the agreement check; leave
     * and close both report unpaid.
     */
    protected open fun showStayDialog() {
        val dialog = DramaInnerBuyStayDialog(requireActivity())
        dialog.setOpenNowPrice(selectedGoods?.firstPrice ?: "")
        dialog.onPayCallback = Runnable { onPayClick() }
        dialog.onLeaveCallback = Runnable { closeInnerBuy(false) }
        dialog.onCloseCallback = Runnable { closeInnerBuy(false) }
        stayDialog = dialog
        dialog.show()
    }

    protected fun closeInnerBuy(isPayed: Boolean) {
        // Ticks are stopped before the host is told, so none runs after the host has handled the
        // result. The parameter shadows the field, so the caller's value is what gets reported.
        countdownHandler.removeCallbacksAndMessages(null)
        mInnerBuyCallback?.onInnerBuyResult(this, isPayed)
    }

    /** Counts down to the offer's expiry ([expireTime], epoch millis), once a second, as HH:mm:ss. */
    private fun startCountdown(expireTime: Long) {
        // Clearing first keeps a single tick chain when the goods change.
        countdownHandler.removeCallbacksAndMessages(null)
        expireAt = expireTime
        // With no end time, the last countdown text stays on screen.
        if (expireTime <= 0L) return
        tickCountdown()
    }

    private fun tickCountdown() {
        // Whole seconds left, rounded down and never negative: 3,725,000 ms gives 3725 s and
        // 01:02:05, and 1,999 ms shows 00:00:01. Hours are not wrapped, so 100 hours shows
        // 100:00:00.
        val left = (expireAt - System.currentTimeMillis()).coerceAtLeast(0L) / 1000
        val text = String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        expireTimeTv?.text = text
        expireCallback().invoke(text)
        // At 00:00:00 the text is shown once and the chain stops.
        if (left > 0) {
            countdownHandler.postDelayed({ tickCountdown() }, 1000)
        }
    }

    override fun onDestroyView() {
        // Pending ticks would otherwise write into the views of the destroyed hierarchy.
        countdownHandler.removeCallbacksAndMessages(null)
        stayDialog?.callDismiss()
        super.onDestroyView()
    }

    /** The carousel's pages: each drama's title. */
    private class CarouselAdapter(private val dramas: List<DramaItem2?>) :
        RecyclerView.Adapter<CarouselAdapter.Holder>() {

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTv: TextView? = itemView.findViewById(R.id.drama_title_tv)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.gz_item_drama_inner_buy_carousel, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A null drama shows an empty title.
            holder.titleTv?.text = dramas[position]?.dramaTitle ?: ""
        }

        override fun getItemCount(): Int = dramas.size
    }
}
