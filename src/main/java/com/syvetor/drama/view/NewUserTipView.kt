/*
 * Shows a new user a paged carousel of recommended dramas with a free-get button, an optional
 * auto-play countdown and an ad check before playback. Assigning listener starts the load when
 * items is empty: getNewUserRecommend fills items and picks the starting page, then the source
 * type lookup is handed to RequestDataCallback. onDataLoaded builds the ViewPager2, sets the
 * button margin, reports the display and may start the countdown. A button click, a page click or
 * the end of the countdown stops the tick and reports, then checkNeedAd chooses between showDrama,
 * which loads an ad guarded by clickPending, and goToWatch, which launches playback and reports
 * through notifyListener. currentIndex is shared by all of these and indexes both items and
 * dramaInfos, which can be shorter, so every read checks bounds.
 */
package com.syvetor.drama.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import unnamed.AdLoader2
import unnamed.AdRequestBuilder
import unnamed.DimenUtils
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.MainThreadRunner
import unnamed.MediaLoader
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserInfo3

class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Assigned first in init; every lazy view property below reads it, so none may be touched
     * before inflation.
     */
    private lateinit var rootView: View
    /**
     * Set from autoPlayDramaSec in updateBtnTimeOut and stays 0 otherwise, which hides the
     * countdown label.
     */
    private var countdownSeconds = 0.0
    /**
     * Appended to the whole seconds in the first countdown label and in every tick label.
     */
    internal var countdownSuffix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    /**
     * Set asynchronously by the withdraw guide callback in init; updateBtnTimeOut reads it once,
     * so the value present at that moment decides whether a countdown appears.
     */
    var btnTimeOutEnabled = false

    /**
     * Observable.interval emits 0, 1, 2… once per second with the first value after one second,
     * delivered on the main thread to onTick; the disposable is kept so cancelTickTimer can stop
     * it.
     */
    private fun startTick() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdownSeconds + ""
        tickDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onTick(it) },
            )
    }

    private var tickDisposable: Disposable? = null

    /**
     * Called before any click action, on timeout and on detach; disposing an already disposed
     * subscription does nothing.
     */
    private fun cancelTickTimer() {
        tickDisposable?.dispose()
    }

    /**
     * Pending 500 ms timer that would show the loading dialog; dismissDialogs disposes it so a
     * fast ad result never shows the dialog.
     */
    private var delayDisposable: Disposable? = null
    /**
     * Created on first use in showLoadingDialog and reused on later delays.
     */
    private var loadingDialog: CoverPageLoadingDialog? = null
    internal var closeDialog: DramaCloseDialogView? = null

    /**
     * Rebuilt on each showDrama call that takes the AdRequestBuilder branch.
     */
    internal var adLoader: AdLoader2? = null

    /**
     * Position of the selected page, updated in onPageSelected; clicks, timeout, history and
     * playback read items and dramaInfos at this index and report it 1-based.
     */
    private var currentIndex = 0

    /**
     * findViewById returns null when the id is missing from the inflated layout, so every use
     * below goes through a safe call.
     */
    private val tipRootLayout: ViewGroup? by lazy {
        rootView.findViewById(R.id.tip_root_cl)
    }
    private val viewPager: ViewPager2? by lazy {
        rootView.findViewById(R.id.view_pager)
    }
    private val freeGetBtnLayout: View? by lazy {
        rootView.findViewById(R.id.free_get_btn_cl)
    }
    internal val freeGetTextView: TextView? by lazy {
        rootView.findViewById(R.id.free_get_tv)
    }
    private val titleTextView: TextView? by lazy {
        rootView.findViewById(R.id.drama_new_user_tip_title_cl1)
    }
    internal val videoIconImage: ImageView? by lazy {
        rootView.findViewById(R.id.video_icon_iv)
    }
    private val titleLayout: ViewGroup? by lazy {
        rootView.findViewById(R.id.drama_new_user_tip_title_cl)
    }
    private val timeOutTextView: TextView? by lazy {
        rootView.findViewById(R.id.free_get_btn_time_out_tv)
    }
    /**
     * Created in setupViewPager; item count comes from items.
     */
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null

    /**
     * 每一项对应的短剧信息
     */
    internal var dramaInfos: MutableList<DramaItem2> = mutableListOf()

    /**
     * Recommend entries from getNewUserRecommend; they set the page count, and dramaInfos is
     * matched to them by position.
     */
    internal var items: MutableList<UserInfo3.ConfigInfo.RecommendDrama> = mutableListOf()

    private var recyclerView: RecyclerView? = null

    /**
     * Starts at 1 and becomes the index of the last entry with center == 1, because the loop in
     * requestData does not stop at the first match. Centers [0, 1, 1] give 2.
     */
    private var initialPage = 1

    /**
     * onResult carries whether the caller should close its dialog; onItemClick fires on button or
     * page clicks, onShown after the pager is built, onCountdownFinish on timeout, and
     * onWatchCancel when goToWatch sees a source type other than 1.
     */
    interface NewUserTipListener {
        fun onResult(view: View, needCloseDialog: Boolean)

        fun onItemClick()

        fun onShown(view: View)

        fun onCountdownFinish()

        fun onWatchCancel()
    }

    /**
     * Lets only one ad load start in showDrama; compareAndSet lets the first caller through and
     * blocks the rest until resetClickAndDismiss clears it.
     */
    private val clickPending = AtomicBoolean(false)

    /**
     * Default texts are set at once; the asynchronous lookups below may replace them later.
     */
    init {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_new_user_tip, this, true)
        freeGetTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // An empty listener makes the root clickable, so taps on the blank area are consumed
        // instead of reaching views under this overlay.
        tipRootLayout?.setOnClickListener {
            //阻塞
        }
        // For source type 1 the view is handed to UserTypeUpdater through a further withdraw guide
        // fetch; for any other type a fixed button text is set here.
        DataCenter.instance.getDramaSourceType {
            if (it == 1) {
                DataCenter.instance.fetchWithdrawGuide(UserTypeUpdater(this))
            } else {
                freeGetTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        // Code 1004 enables the countdown and uses the second title background; codes 1101 to 1104
        // enable it with the default background; every other code disables it.
        DataCenter.instance.fetchWithdrawGuide {

            if (UserUtil.isCode1004(it)) {
                btnTimeOutEnabled = true
                titleLayout?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
            } else {
                if (UserUtil.isCode1101(it) || UserUtil.isCode1102(it)
                    || UserUtil.isCode1103(it) || UserUtil.isCode1104(it)
                ) {
                    btnTimeOutEnabled = true
                } else {
                    btnTimeOutEnabled = false
                }
                titleLayout?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
            }
        }


        // The video icon is shown only when checkNeedAd reports that an ad is needed.
        checkNeedAd {
            if (it) {
                videoIconImage?.visibility = View.VISIBLE
            } else {
                videoIconImage?.visibility = View.GONE
            }
        }

        // Stops the countdown first so a timeout cannot fire during the click flow, then notifies,
        // reports the 1-based position and hands the ad decision to FreeGetAdCallback.
        freeGetBtnLayout?.setOnClickListener {
            cancelTickTimer()
            listener?.onItemClick()

            // dramaInfos can be shorter than items, so item stays null when the index is out of
            // range.
            var item: DramaItem2? = null
            if (currentIndex < dramaInfos.size) {
                item = dramaInfos[currentIndex]
            }
            DramaTrackReporter.trackPopupClick(
                item,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentIndex + 1,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            , StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            SensorsTracker3.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()),item)
            checkNeedAd(FreeGetAdCallback(this))
        }

        // Sets the navigation bar to black while the tip is shown; goToWatch sets it back to
        // white.
        if (context is Activity) {
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Every assignment reacts: it requests data again while items is still empty, and otherwise
     * reports onResult(false) at once. Assign it only after the view is built.
     */
    var listener: NewUserTipListener? = null
        set(value) {
            field = value
            if (items.isEmpty()) {
                requestData()
            } else {
                notifyListener(false)
            }
        }

    /**
     * Stores the current drama as the history item, then branches on the withdraw guide code.
     * Codes 1002 and 1004 go through the fast ad config with ShowDramaAdLambda. Codes 1101 to 1104
     * get one tip text and every other code gets a second one, both built into an AdRequestBuilder
     * and loaded by AdLoader2.
     */
    internal fun showDrama() {
         if(dramaInfos.size > currentIndex){
             DataCenter.instance.setHistoryItem(dramaInfos[currentIndex])
         }
        DataCenter.instance.fetchWithdrawGuide {
            if (UserUtil.isCode1002(it) || UserUtil.isCode1004(it)) {
                DataCenter.instance.getFastAdConfig(ShowDramaAdLambda(this, it))
            } else {
                val builder = AdRequestBuilder()
                    .apply {
                        setActivity(this@NewUserTipView.getActivity())
                        if (UserUtil.isCode1101(it) || UserUtil.isCode1102(it)
                            || UserUtil.isCode1103(it) || UserUtil.isCode1104(it)
                        ) {
                            setTip(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        } else {
                            setTip(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        }
                    }
                adLoader = AdLoader2(builder)
                // Only the first trigger after a reset gets through; the loading dialog appears
                // only if the ad is still loading after 500 ms. isClicked starts false and is the
                // same object passed to AdShowCallback.
                if (clickPending.compareAndSet(false, true)) {
                    startLoadingDelay()
                    val isClicked = Ref.BooleanRef().apply { element = false }
                    adLoader!!.apply {
                        setAdListener(AdShowCallback(this@NewUserTipView, this, isClicked, it))
                    }.also {
                        it.loadAdDefaultTimeout()
                    }
                }
            }
        }

    }

    /**
     * Shows secondAdToast with arguments 1000 and 1000 when it is non-empty; a null config or a
     * null or empty toast shows nothing.
     */
    internal fun checkShowToast() {
         DataCenter.instance.getFastAdConfig(){
             StringDecoder.decode(byteArrayOf(), byteArrayOf())
             StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (it?.secondAdToast)
             it?.secondAdToast?.apply {
                 if(this.isNotEmpty()){
                     DramaToastDialogView(context).showToast(this, 1000, 1000)
                 }
             }

         }
    }

    /**
     * Uses the context directly when it is an Activity, and otherwise asks ActivityUtils to
     * resolve one from a wrapped context; the result can still be null.
     */
    internal fun getActivity(): Activity? {
        val activity = if (getContext() is Activity) {
            getContext() as Activity
        } else {
            null
        }
        return activity ?: ActivityUtils.getActivityByContext(getContext())
    }

    /**
     * With the countdown enabled, autoPlayDramaSec 5.0 gives the label "5" plus the suffix and
     * starts ticking. A null config keeps the previous countdownSeconds, and a value of 0 or less
     * hides the label.
     */
    private fun updateBtnTimeOut() {
        if (btnTimeOutEnabled) {
            DataCenter.instance.getFastAdConfig {
                if (it != null) {
                    countdownSeconds = it.autoPlayDramaSec
                }
                if (countdownSeconds > 0) {
                    timeOutTextView?.let {
                        it.visibility = View.VISIBLE
                        it.text = ((countdownSeconds).toInt().toString() + countdownSuffix)
                        startTick()
                    }
                } else {
                    timeOutTextView?.visibility = View.GONE
                }
            }
        } else {
            timeOutTextView?.visibility = View.GONE
        }
    }


    /**
     * The emitted value 0 is passed to showLoadingDialog, which ignores it.
     */
    private fun startLoadingDelay() {
        delayDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLoadingDialog(it) }
    }

    /**
     * Reopens clickPending so a later showDrama can load an ad, and cancels or hides the loading
     * state.
     */
    internal fun resetClickAndDismiss() {
        clickPending.set(false)
        dismissDialogs()
    }

    /**
     * Shows the neighbouring pages at the edges. getChildAt(0) is the RecyclerView that ViewPager2
     * holds, and offscreenPageLimit 1 keeps one page on each side laid out so they stay visible.
     */
    private fun setupViewPager() {
        viewPager?.let { pager ->

            pager.offscreenPageLimit = 1

            with(pager.getChildAt(0) as RecyclerView) {
                // gz_dp_70 of padding on each side, together with clipToPadding = false, lets the
                // neighbouring pages draw inside the padding.
                var offset = DimenUtils.toPx(R.dimen.gz_dp_70)
                setPadding(offset, 0, offset, 0)
                clipToPadding = false
                this@NewUserTipView.recyclerView = this
            }

            pager.setPageTransformer(NewUserTipView.ViewPagerTransformer())
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Hides the cover background on the old page at once; the new page's holder is
                    // looked up in a post so the lookup runs after pending layout, when that
                    // holder may first be attached.
                    val oldIndex = currentIndex
                    currentIndex = position
                    recyclerView?.let {
                            val holder1 =
                                (it.findViewHolderForAdapterPosition(oldIndex) as? NewUserTipHolder)
                            holder1?.hideCoverBg()
                            it.post {
                                val holder2 =
                                    (it.findViewHolderForAdapterPosition(currentIndex) as? NewUserTipHolder)
                                holder2?.showCoverBg()
                            }

                    }
                    var item: DramaItem2? = null
                    if (currentIndex < dramaInfos.size) {
                        item = dramaInfos[currentIndex]
                    }
                    // skipReportOnce starts true, so the first selection after setup is not
                    // reported as a click; every later selection is.
                    if (!skipReportOnce) {
                        DramaTrackReporter.trackPopupClick(
                            item,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1,
                            "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        SensorsTracker3.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()),item)
                    } else {
                        skipReportOnce = false
                    }
                    // trackEvent1 is posted for every selection, including the first one that
                    // skips the click report.
                    ComponentManager.instance.mainService.apply {
                        postToMain {
                            DramaTrackReporter.trackEvent1(item,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                currentIndex + 1)
                        }
                    }
                }

            })

            // A page click repeats the button flow but reports through trackEvent2. The item comes
            // from the clicked position, while the reported index is currentIndex + 1.
            adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                override fun getItemCount(): Int {
                    return items.size
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    var item: DramaItem2? = null
                    if (position < dramaInfos.size) {
                        item = dramaInfos[position]
                    }
                    holder.itemView.setOnClickListener {
                        cancelTickTimer()
                        listener?.onItemClick()
                        var item: DramaItem2? = null
                        if (position < dramaInfos.size) {
                            item = dramaInfos[position]
                        }
                        DramaTrackReporter.trackEvent2(item,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1,
                        )
                        SensorsTracker3.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()),item)
                        checkNeedAd(FreeGetAdCallback(this@NewUserTipView))
                    }
                    // item is null when dramaInfos has no entry at this position; the holder
                    // handles that.
                    holder.onBind(items[position], item)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                ): NewUserTipHolder {
                    return NewUserTipHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    )
                }
            }
            // The adapter is attached before setCurrentItem so initialPage exists, and jumping
            // without smooth scroll avoids animating through the earlier pages.
            pager.adapter = adapter
            pager.setCurrentItem(initialPage, false)

        }


    }

    /**
     * Wraps the boolean callback in NeedAdCallback and passes it to fetchWithdrawGuide, which
     * produces the decision.
     */
    private fun checkNeedAd(callback : (Boolean) -> Unit) {
        DataCenter.instance.fetchWithdrawGuide(NeedAdCallback(callback))

    }

    /**
     * An empty list reports onResult(false) and leaves items untouched. Otherwise items is
     * replaced, the ids are collected in order, initialPage is chosen, and the source type lookup
     * continues in RequestDataCallback with those ids.
     */
    private fun requestData() {
        DataCenter.instance.getNewUserRecommend { list ->
            if (list.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                listener?.onResult(this@NewUserTipView, false)
                return@getNewUserRecommend
            }
            items.clear()
            items.addAll(list)
            var index = 0
            val recommendDramaList = mutableListOf<String>()
            list.forEach {
                recommendDramaList.add(it.id)
                if (it.center == 1) {
                    initialPage = index
                }

                index++
            }
            DataCenter.instance
                .getDramaSourceType(RequestDataCallback(recommendDramaList, this@NewUserTipView))
        }
    }


    /**
     * Resolves the activity through getActivity on first creation only.
     */
    private fun showLoadingDialog(it: Long) {
        if (loadingDialog == null) {
            val activity = getActivity()
            loadingDialog = CoverPageLoadingDialog(
                activity!!,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                true
            ,false)
        }
        loadingDialog?.show()
    }

    /**
     * The pending delay is disposed before dismissing, so the dialog cannot appear after this
     * call.
     */
    private fun dismissDialogs() {
        delayDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * With countdownSeconds 5, t = 0 arrives after one second and shows 4; t = 4 gives 0, so the
     * tick stops and onTimeOut runs five seconds after the start. With 5.5, t = 4 leaves 0.5,
     * which toInt truncates to 0, so the timeout also comes at five seconds.
     */
    private fun onTick(t: Long) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + t
        val remain = countdownSeconds - 1
        val left = remain - t
        val out = left.toInt()
        timeOutTextView?.text = (out.toString() + countdownSuffix)
        if (out <= 0) {
            cancelTickTimer()
            onTimeOut()
        }
    }

    /**
     * Cleared by the first onPageSelected so that only that first selection goes unreported.
     */
    private var skipReportOnce = true


    /**
     * Builds the pager before onShown so the listener sees a populated view. The report and
     * updateBtnTimeOut are posted to the main thread so they run after this call returns.
     */
    internal fun onDataLoaded(sourceType: Int, list: List<UserInfo3.ConfigInfo.RecommendDrama>) {
        setupViewPager()
        updateTopMargin(sourceType, list)
        listener?.onShown(this)
        var item: DramaItem2? = null
        if (currentIndex < dramaInfos.size) {
            item = dramaInfos[currentIndex]
        }
        ComponentManager.instance.mainService.apply {
            postToMain {
                DramaTrackReporter.trackPopupName(
                    item,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    currentIndex + 1,
                    "",
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                )
                SensorsTracker3.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),item)
                updateBtnTimeOut()
            }
        }
    }

    /**
     * With selectDramaAdCloseSec set, for example 3, the toast runs for 3000 ms, and after the
     * same delay closeDialog, created if needed, gets the runnable as its dismiss action. Without
     * it the toast uses 3000 ms and the runnable is never attached; a null config or an empty
     * toast shows nothing.
     */
    internal fun showToastThenRun(runnable: Runnable) {

        DataCenter.instance.getFastAdConfig {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (it?.secondAdToast)
            it?.secondAdToast?.apply {
                if (this.isNotEmpty()) {
                    val toastDialog = DramaToastDialogView(context)
                    if (it?.selectDramaAdCloseSec != null) {
                        val delay = it.selectDramaAdCloseSec!! * 1000L
                        toastDialog.showToast(this, 1000, delay)

                     MainThreadRunner.postDelayed({
                         if(closeDialog == null ) {
                             closeDialog = DramaCloseDialogView(context)
                         }
                         closeDialog?.setOnDismissAction(runnable)
                     }, delay)
                     } else {
                         toastDialog.showToast(this, 1000, 3000)
                     }
                }

            }
        }
    }

    // No top margin for the button when neither the list nor the drama infos carry a description
    private fun updateTopMargin(sourceType: Int, list: List<UserInfo3.ConfigInfo.RecommendDrama>) {
        // The recommendation texts are checked first; dramaInfos descriptions count only for
        // source type 1, the same fallback the holder uses. When every recommendation is empty and
        // the source type is 2, the margin is 0 even if descriptions exist.
        var allDescIsEmpty = true
        for (item in list) {
            if (!TextUtils.isEmpty(item.recommendation)
            ) {
                allDescIsEmpty = false
                break
            }
        }
        if (sourceType == 1 && allDescIsEmpty) {
            for (item in dramaInfos) {
                if (!TextUtils.isEmpty(item?.gzdpDrama?.desc)) {
                    allDescIsEmpty = false
                    break
                }
            }
        }

        // Assumes margin layout params, and reassigns them so the new top margin triggers a
        // relayout.
        freeGetBtnLayout?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            if (allDescIsEmpty) {
                layoutParams.topMargin = 0
            } else {
                layoutParams.topMargin = DimenUtils.toPx(R.dimen.gz_dp_20)
            }
            it.layoutParams = layoutParams
        }
    }

    /**
     * Notifies and reports like a click, then showDrama runs when an ad is needed and goToWatch
     * runs otherwise.
     */
    private fun onTimeOut() {
        listener?.onCountdownFinish()
        var item: DramaItem2? = null
        if (currentIndex < dramaInfos.size) {
            item = dramaInfos[currentIndex]
        }
        DramaTrackReporter.trackPopupClick(
            item,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentIndex + 1,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        SensorsTracker3.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()),item)
        checkNeedAd {
            if(it) {
                showDrama()
            } else {
                goToWatch()
            }

        }

    }

    /**
     * For source type 1 with a drama at currentIndex, launches DramaPlayActivity with the gzdp id,
     * or 0 when absent, and the 1-based position, and reports needCloseDialog true. Index 2 with
     * two dramaInfos launches nothing and reports false. Other source types call onWatchCancel and
     * report false.
     */
    fun goToWatch() {
        DataCenter.instance.getDramaSourceType {
            val needCloseDialog = if(it == 1){
                if(currentIndex < dramaInfos.size) {
                    DramaPlayActivity.launchDrama(
                        (dramaInfos[currentIndex]?.gzdpDrama?.id ?: 0L).toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentIndex + 1, "", context)
                    true
                } else {
                    false
                }
            } else {
                listener?.onWatchCancel()
                false
            }

            if (getContext() is Activity) {
                BarUtils.setNavBarColor(
                    getContext() as Activity,
                    ContextCompat.getColor(context, R.color.color_ffffff)
                )
            }
            notifyListener(needCloseDialog)

        }

    }

    /**
     * Public so that callers outside this view can end the flow with a given close decision.
     */
    fun notifyListener(needCloseDialog: Boolean) {
        listener?.onResult(this, needCloseDialog)
    }

    /**
     * Stops the tick and any pending loading dialog, so neither touches this view after it leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTickTimer()
        dismissDialogs()
    }

    /**
     * The centered page is at full size and the pages at ±1 are at 0.7. Position 0.5 gives 1 − 0.5
     * × 0.3 = 0.85, pivoting on the left edge, and −0.5 gives 0.85, pivoting on the right, so
     * shrinking pages stay next to the centered one.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f
        private val mDefaultScale = 1.0f

        override fun transformPage(page: View, position: Float) {

            val pageWidth = page.width
            // The center pivot set here is overridden for X in every branch; only pivotY stays
            // centered.
            page.pivotY = ((page.height / 2).toFloat())
            page.pivotX = ((pageWidth / 2).toFloat())
            if (position < -1) {
                page.scaleX = (mMinScale)
                page.scaleY = (mMinScale)
                page.setPivotX(pageWidth.toFloat())
            } else if (position <= 1) {
                if (position < 0) {
                    val tempScale = (mDefaultScale + position * (mDefaultScale - mMinScale))
                    page.scaleX = (tempScale)
                    page.scaleY = (tempScale)
                    page.setPivotX(pageWidth.toFloat())
                } else {
                    val tempScale = (mDefaultScale - position * (mDefaultScale - mMinScale))
                    page.scaleX = (tempScale)
                    page.scaleY = (tempScale)
                    page.setPivotX(0f)
                }
            } else {
                page.setPivotX(0f)
                page.scaleX = mMinScale
                page.scaleY = mMinScale
            }


        }
    }

    /**
     * The cover image comes from gzdp coverImage for source type 1 and from the gzKsDrama detail
     * cover otherwise; a null item leaves the cover image untouched.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_v) }

        @SuppressLint("SetTextI18n")
        fun onBind(dramaItem: UserInfo3.ConfigInfo.RecommendDrama,item: DramaItem2?) {

            item?.apply {
                if (this.dramaSourceType == 1) {
                    MediaLoader.loadImageDefault(itemView.context, coverRiv, gzdpDrama?.coverImage ?: "")
                } else {
                    MediaLoader.loadImageDefault(itemView.context, coverRiv, gzKsDrama?.detail?.coverUrl ?: "")
                }
            }
            // The description comes from recommendation first, then from the gzdp desc for source
            // type 1; when both are empty the view is hidden.
            var desc = ""
            if (!TextUtils.isEmpty(dramaItem.recommendation)) {
                desc = dramaItem.recommendation
            } else if (item != null){
                if(item.dramaSourceType == 1 ){
                    if(!TextUtils.isEmpty(item.gzdpDrama?.desc)){
                        desc = item.gzdpDrama?.desc ?: ""
                    }
                }

            }
            descTv?.let {
                if (!TextUtils.isEmpty(desc)) {
                    it.text = desc
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }

        }


        /**
         * INVISIBLE keeps the view's space, so toggling the cover background does not change the
         * page layout.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }


    }
}
