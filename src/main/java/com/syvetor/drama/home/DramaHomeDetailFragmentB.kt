/*
 * Shows one drama category as a two-column grid and keeps the list's background and item holders
 * in step with scrolling and resume. onViewCreated reads the category name and order from the
 * arguments, builds the RecyclerView, then loads data. Data comes from a preset dramaList if there
 * is one, and otherwise from the presenter. Both paths end in allDramaListByHeatTypeCallback,
 * which copies the matching category's items into mDramaList. pageItemViewHolder tracks the
 * holders that are currently bound, so that scroll-stop and resume events can be passed on to
 * them.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil

import java.util.Objects

import org.greenrobot.eventbus.EventBus

import unnamed.DimenUtils
import unnamed.DramaCategory
import unnamed.DramaItem2
import unnamed.DramaMainEvent
import unnamed.DramaTrackReporter
import unnamed.MediaLoader
import unnamed.SensorsTracker3
import unnamed.StringDecoder

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {

    /**
     * When this is set before the view is created, requestData uses it directly and makes no
     * presenter request.
     */
    var dramaList : List<DramaCategory>? = null

    /**
     * Index of this category; only order 0 at item position 0 records DramaUtil.pendingPair and
     * can run the new-user guide check.
     */
    private var mTypeOrder = 0

    //滑动距离
    private var recyclerViewScrollY = 0

    /**
     * Looked up again on each access; it is null whenever the fragment has no view, and then
     * initRecyclerView does nothing.
     */
    private val mRecyclerView
        get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    private var mAdapter : RecyclerView.Adapter<BaseViewHolder>? = null

    /**
     * Compared with DramaCategory.typeName in the callback, and also used to build module and
     * report names in each holder.
     */
    @JvmField
    var mTypeName = ""

    companion object {

        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val TYPE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The same two values are read back in onViewCreated through TYPE_NAME and TYPE_ORDER.
         */
        fun newInstance(typeName: String, typeOrder: Int): DramaHomeDetailFragmentB {
            val fragment = DramaHomeDetailFragmentB()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            bundle.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeOrder)
            fragment.arguments = bundle
            return fragment
        }

        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        /**
         * Lives in the companion, so one flag is shared by every instance for the life of the
         * process; after the first bind anywhere, no holder checks again.
         */
        var isCheckNewUserAnimator = false
    }

    override fun layoutResID(): Int = R.layout.gz_drama_home_detail_fragment

    /**
     * The arguments are read first because initRecyclerView's holders use mTypeOrder and the data
     * callback filters by mTypeName.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }
        initRecyclerView()
        requestData()
    }

    /**
     * Holders that are currently bound: a holder is added on create, moved to the end on each bind
     * (remove, then add, so it is never listed twice) and dropped when recycled.
     */
    private val pageItemViewHolder = arrayListOf<BaseViewHolder>()

    /**
     * Starts at -1, so the first IDLE state counts as a change; repeated IDLE callbacks do not
     * call onScrollStop again.
     */
    var recyclerViewOnScrollStateChangedLastState = -1

    private fun initRecyclerView() {
        mRecyclerView?.apply {
            layoutManager = getGridLayoutManager(2)
            // Two columns, with spacing values taken from dimension resources.
            addItemDecoration(GridSpaceItemDecoration(2, DimenUtils.getDimenPx(R.dimen.gz_dp_10), DimenUtils.getDimenPx(R.dimen.gz_dp_4), DimenUtils.getDimenPx(R.dimen.gz_dp_12), DimenUtils.getDimenPx(R.dimen.gz_dp_12)))
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {

                override fun getItemCount(): Int = mDramaList.size

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    // getRecyclerViewItemViewType and isHolderTypeCaseNumber decide whether a
                    // position gets the case-number holder or a normal DramaHolderB.
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolderB(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_b, parent, false))
                    }
                    pageItemViewHolder.add(holder)
                    // Each holder keeps a reference to the list that created it.
                    holder.recyclerView = this@apply
                    return holder
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolderB) {
                        // Only DramaHolderB needs the category name, for its module name and click
                        // reports.
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // onScrollStop runs only when scrolling settles into IDLE from some other
                    // state.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != newState) {
                        for (itemViewHolder in pageItemViewHolder) {
                            itemViewHolder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Alpha rises in proportion to the offset until gradientHeight. For example,
                    // with gradientHeight 1752 px and a scroll of 876 px, alpha is 876*255/1752 =
                    // 127. Past 1752 px it stays at 255. Multiplying before dividing keeps the
                    // integer result from collapsing to 0.
                    recyclerViewScrollY += dy
                    var alpha = 255
                    if (recyclerViewScrollY <= gradientHeight) {
                        alpha = recyclerViewScrollY * 255 / gradientHeight
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val scrollMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    // If the list has no background drawable, this does nothing.
                    recyclerView.background?.alpha = alpha
                }
            })
            // Starts fully transparent to match a scroll offset of zero.
            mRecyclerView?.background?.alpha = 0
            adapter = mAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        val pageName = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Resume is passed on only to the holders still in pageItemViewHolder.
        for (itemViewHolder in pageItemViewHolder) {
            itemViewHolder.onResume()
        }
    }

    /**
     * Pixel height over which the list background fades from transparent to opaque.
     */
    private val gradientHeight = DimenUtils.getDimenPx(R.dimen.gz_dp_584)

    private fun requestData() {
        if (dramaList != null){
            // A preset list takes the same path as a presenter response, so both give the same
            // filtering and refresh.
            dramaList?.let { allDramaListByHeatTypeCallback(it) }
        }else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val requestMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            presenter.requestAllDramaListByHeatType()
        }
    }

    /**
     * Every category is scanned. If several match mTypeName, the last one with items wins. A match
     * with null or empty items is skipped, and if nothing matches, mDramaList keeps its earlier
     * contents and no refresh happens.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        for (dramaCategory in dramaList) {
            if (Objects.equals(dramaCategory.typeName, mTypeName)) {
                val list = dramaCategory.items
                if (list.isNullOrEmpty()) continue
                mDramaList.clear()
                mDramaList.addAll(list)
                // 确认 case 是否需要更新
                checkCaseNumberItemAdd()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Links both ways, so the presenter can call back into this fragment and the fragment can
     * reach it through presenter.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        return DramaHomeDetailPresenter().apply {
            this@DramaHomeDetailFragmentB.presenter = this
            this@DramaHomeDetailFragmentB.presenter.view = this@DramaHomeDetailFragmentB
        } as DramaHomeDetailPresenter
    }


    /**
     * Child views are looked up lazily on first use and then cached for the life of the holder.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy {
            itemView.findViewById<ImageView>(R.id.cover_riv)
        }

        val noV: View? by lazy {
            itemView.findViewById<View>(R.id.no_v)
        }

        val getMoneyDescTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.money_desc_tv)
        }

        val tipTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.tip_tv)
        }

        val titleTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.title_tv)
        }

        val descTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.desc_tv)
        }

        @SuppressLint("")
        fun onBind(item: DramaItem2, typeName: String, position: Int) {
            super.onBind(item, position)
            if (mTypeOrder == 0 && position == 0) {
                // Only the first item of the first category is stored, along with its category
                // name.
                DramaUtil.pendingPair = Pair(item, typeName)
            }
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order is 1-based, matching the positions sent in click reports and the play
            // launch.
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            // The rank badge depends only on the item's position.
            noV?.let { DramaUtil.showRankBadge(it, position) }
            tipTv?.let { DramaUtil.bindTypeTip(it, item.gzType, item.gzdpDrama.type) }
            MediaLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            // If the description contains the decoded marker, the title is shown in its place.
            descTv?.text = if (item.gzdpDrama.desc.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) item.gzdpDrama.title else item.gzdpDrama.desc
            // A click sends both track reports first, then opens the player with the drama id as
            // text and the 1-based position.
            itemView.setOnClickListener { v ->
                DramaTrackReporter.trackEvent2(item, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                SensorsTracker3.reportDramaPlay(item)
                v?.let {
                    DramaPlayActivity.launchDrama("${item.gzdpDrama.id}", mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context)
                }
            }
            DataCenter.getInstance().getEpisodeBalanceAward {
                // The amount shown is the drama's money times the awarded balance, truncated
                // toward zero; for example, 0.5 × 30 gives 15.
                getMoneyDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${(item.gzdpDrama.money * it).toInt()}"
            }
            checkNewUserAnimator(position)
        }

        /**
         * The shared flag is set before the position test, so only the very first bind of any
         * instance can post the guide event, and only if it is position 0 of order 0.
         */
        private fun checkNewUserAnimator(position: Int) {
            if (isCheckNewUserAnimator) return
            isCheckNewUserAnimator = true
            if (mTypeOrder == 0 && position == 0) {
                UserUtil.needShowNewUserGuide { isNewUser, type ->
                    if (isNewUser && type == 2) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        EventBus.getDefault().post(
                            DramaMainEvent(
                                itemView,
                                DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Created on first use; activity!! throws if the fragment is not attached at that moment.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(
            activity!!,
            ContextCompat.getColor(activity!!, R.color.color_ffffff)
        ).apply {
            setCancelable(false)
        }
    }

    /**
     * Runs on the main thread, so the delayed show touches the dialog from the UI thread.
     */
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.apply {
                // Clearing pending callbacks means only the latest request shows, and it appears
                // only if it is not cancelled within 300 ms.
                removeCallbacksAndMessages(null)
                postDelayed({
                    loadingV2Dialog.setHint(hint)
                    loadingV2Dialog.show()
                }, 300)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Cancels a pending delayed show before dismissing, so a load that finishes within 300 ms
     * never shows the dialog.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.apply {
                removeCallbacksAndMessages(null)
                loadingV2Dialog.setHint("")
                loadingV2Dialog.dismiss()
            }
        } catch (e: Exception) {
        }
    }
}
