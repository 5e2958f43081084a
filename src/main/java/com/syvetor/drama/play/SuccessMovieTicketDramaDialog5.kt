/*
 * Shows a reward dialog after an unlock, laying out either an experience-only row or an
 * experience-plus-balance row, and, when the unlock is rewarded, closing itself after a
 * three-second countdown. initView binds views and click handlers. onStart fills titles, texts and
 * visibilities from callback and DataCenter. onShown measures the visible icons and may start the
 * balance animation. beforeDismiss measures them again and hands the bounds to the callback chosen
 * by the close path: the close button and the countdown choose resultCallback, and the go button
 * chooses secondCallback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BaseAnimationDialog
import unnamed.DimenUtils
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog5(activity: Activity) : BaseAnimationDialog(activity) {

    private var containerLayout: ViewGroup? = null //全局容器布局
    private var aniContainer: ViewGroup? = null
    private var successOverTitleView: ImageView? = null //看完了
    private var titleImageView: ImageView? = null //切换的标题

    /**
     * Resolved on first access; onShown and beforeDismiss read this group's visibility to decide
     * which icons to measure.
     */
    private val expBalanceGroup: Group? by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }
    private val expGroup: Group? by lazy {
        findViewById<Group>(R.id.g_exp)
    }

    private var expNumView: TextView? = null
    private var expNum2View: TextView? = null
    private var expUnitView: TextView? = null
    private var expUnit2View: TextView? = null
    private var moveTicketView: ImageView? = null
    private var redPocketView: ImageView? = null

    private var moveTicket2View: ImageView? = null
    private var ticketTitleView: TextView? = null
    private var balanceNumView: TextView? = null //红包数量
    private var balanceUnitView: TextView? = null //红包的单位
    private var balanceView: DramaBalanceView? = null //余额变化view，爆闪等动画

    private var balanceDescView: TextView? = null //最下面的描述
    private var autoCloseTimeView: TextView? = null //倒计时展示


    /**
     * 红包和moveTicketView的坐标
     */
    private var redPocketBounds: IntArray? = null
    private var ticketBounds: IntArray? = null

    /**
     * Held so a running countdown can be stopped on restart and before dismissal.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Starts null and is set only by dismissWithCallback or onGoClicked, so a dismissal through
     * any other route invokes nothing unless one of those ran earlier.
     */
    private var animationCallback: ((redPocket: IntArray?, ticketIconView: IntArray?) -> Unit)? = null


    private var goView: TextView? = null

    @SensorsDataInstrumented
    private fun onCloseClicked(view: View) {
        // Hidden before dismissing so the balance view does not stay on screen while the dialog
        // closes.
        balanceView?.visibility = View.INVISIBLE
        dismissWithCallback()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGoClicked(it: View) {
        // Selecting secondCallback here, instead of resultCallback, is the only difference from
        // the close path in what beforeDismiss reports to.
        animationCallback = secondCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }


    @SuppressLint("")
    private fun startCountdown() {
        // Disposing first keeps a second call from leaving two timers that would each dismiss the
        // dialog.
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateCountdown(it) }
    }

    /**
     * Ticks 0, 1, 2 and 3 arrive one second apart, so the view shows 3, 2, 1 and 0 followed by the
     * decoded suffix; at tick 3 the timer stops and the dialog closes through the result path.
     */
    private fun updateCountdown(countdown: Long) {
        autoCloseTimeView?.text = "${3 - countdown}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (countdown >= 3) {
            countdownDisposable?.dispose()
            dismissWithCallback()
        }

    }

    override fun initView() {
        super.initView()
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // close button, the go button or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        containerLayout = findViewById(R.id.container)

        successOverTitleView = findViewById(R.id.iv_success_over_title)
        titleImageView = findViewById(R.id.iv_title)

        moveTicketView = findViewById(R.id.iv_move_tickect)
        moveTicket2View = findViewById(R.id.iv_move_tickect2)

        redPocketView = findViewById(R.id.iv_red_pocket)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2View = findViewById(R.id.tv_exp_unit2)
        expUnit2View?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2View = findViewById(R.id.tv_exp_num2)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitleView = findViewById(R.id.tv_tickect_title)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) //默认值
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setEnableSave(false)

        aniContainer = findViewById(R.id.fl_ani)
        goView = findViewById(R.id.iv_go)
        goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goView?.setOnClickListener { onGoClicked(it) }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { onCloseClicked(it) }
        moveTicket2View?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketView?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketView?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

    }

    private fun dismissWithCallback() {
        animationCallback = resultCallback
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog5
    }

    /**
     * Bounds are taken here because the views are laid out once the dialog is shown; computeBounds
     * returns null for views that are still unmeasured.
     */
    override fun onShown() {
        super.onShown()
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let {
                var locations = computeBounds(it)
                ticketBounds = locations
            }
            redPocketView?.let {
                var locations = computeBounds(it)
                redPocketBounds = locations
            }
        }

        // When both groups' checks pass, this block runs after the first one and replaces
        // ticketBounds with moveTicket2View's bounds.
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let {
                var locations = computeBounds(it)
                ticketBounds = locations
            }
        }

        val info = callback
        // The balance animation starts only when callback exists and its nickName matches the
        // decoded string; it also needs both the animation container and the balance view.
        if (info != null && info.nickName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val container = aniContainer
            val from = balanceView
            if (container == null || from == null) return
            from.show(container, ticketBounds, redPocketBounds, info)
        }
    }

    // 视图尚未完成测量时返回 null
    private fun computeBounds(view: View): IntArray? {
        // Example: a 60 by 60 view at window position 40, 120 yields 40, 120, 60, 60; a view with
        // zero width or height yields null.
        var locations = null as IntArray?
        val location = IntArray(2)
        if ((view.width > 0) && (view.height > 0)) {
            view.getLocationInWindow(location)
            locations = intArrayOf(location[0], location[1], view.width, view.height)
        }
        return locations
    }

    override fun beforeDismiss() {

        // Stopping the timer first keeps a late tick from calling dismissWithCallback while this
        // dismissal is already running.
        countdownDisposable?.dispose()

        // Measured again because positions may differ from those taken in onShown; the same
        // overwrite order applies, so moveTicket2View's bounds win whenever its block runs.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let {
                var locations = computeBounds(it)
                ticketBounds = locations
            }
            redPocketView?.let {
                var locations = computeBounds(it)
                redPocketBounds = locations
            }
        }
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let {
                var locations = computeBounds(it)
                ticketBounds = locations
            }
        }

        // The callback receives the red pocket bounds first and the ticket bounds second, matching
        // its parameter order.
        animationCallback?.invoke(redPocketBounds, ticketBounds)
        super.beforeDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without callback the dialog keeps the defaults from initView, and no countdown starts.
        val unlocking = callback ?: return
        // Only rewarded unlocks show the countdown and close on their own; the others wait for a
        // button.
        if (unlocking.rewarded) {
            autoCloseTimeView?.let {
                it.visibility = View.VISIBLE
                startCountdown()
            }
        } else {
            autoCloseTimeView?.visibility = View.GONE
        }
        // The description is the decoded prefix followed by total multiplied by the episode
        // balance count and converted with toInt, so any fraction is dropped, for example 1.5
        // becomes 1.
        DataCenter.instance.getEpisodeBalanceAward { episodeBalanceCount ->
            balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (unlocking.membership.gzdpDrama.total.times(
                episodeBalanceCount
            ).toInt()) + ""
        }

        // VIP and the default case use the same 205 by 40 title image and hide the over title; the
        // flagged case uses a 175 by 40 image and shows it. requestLayout applies the new size.
        if (unlocking.vipActive == true) {
            titleImageView?.let {
                it.layoutParams.width = DimenUtils.getDimen(R.dimen.gz_dp_205)
                it.layoutParams.height = DimenUtils.getDimen(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                it.requestLayout()
            }
            val pageIndex = DataCenter.instance.getPageIndex()
            // Pages for which any of the three code checks holds get one go label, and other pages
            // get another.
            if (UserUtil.isCode12(pageIndex) || UserUtil.isCode13(pageIndex) || UserUtil.isCode14(pageIndex)) {
                goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            successOverTitleView?.visibility = View.INVISIBLE
        } else if (unlocking.flagged == true) {
            titleImageView?.let {
                it.layoutParams.width = DimenUtils.getDimen(R.dimen.gz_dp_175)
                it.layoutParams.height = DimenUtils.getDimen(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                it.requestLayout()
            }
            goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitleView?.visibility = View.VISIBLE
        } else {
            titleImageView?.let {
                it.layoutParams.width = DimenUtils.getDimen(R.dimen.gz_dp_205)
                it.layoutParams.height = DimenUtils.getDimen(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                it.requestLayout()
            }
            goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitleView?.visibility = View.INVISIBLE
        }

        DataCenter.instance.getBalanceInfo { balanceInfo ->
            if (unlocking.awardBalance <= 0) {
                //只有经验
                moveTicketView?.visibility = View.INVISIBLE
                redPocketView?.visibility = View.INVISIBLE
                balanceNumView?.visibility = View.INVISIBLE
                balanceUnitView?.visibility = View.INVISIBLE
                ticketTitleView?.visibility = View.INVISIBLE

                expBalanceGroup?.visibility = View.INVISIBLE
                expUnitView?.visibility = View.INVISIBLE
                expNumView?.visibility = View.INVISIBLE

                expGroup?.visibility = View.VISIBLE
                moveTicket2View?.visibility = View.VISIBLE
                expNum2View?.visibility = View.VISIBLE
                expUnit2View?.visibility = View.VISIBLE

            } else {
                ticketTitleView?.visibility = View.INVISIBLE
                moveTicket2View?.visibility = View.INVISIBLE
                expGroup?.visibility = View.INVISIBLE
                expNum2View?.visibility = View.INVISIBLE
                expUnit2View?.visibility = View.INVISIBLE

                expBalanceGroup?.visibility = View.VISIBLE
                moveTicketView?.visibility = View.VISIBLE
                redPocketView?.visibility = View.VISIBLE
                balanceNumView?.visibility = View.VISIBLE
                balanceUnitView?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                expNumView?.visibility = View.VISIBLE

            }

            // Texts are set after visibility in both branches, so the hidden row's views also
            // receive values.
            expNum2View?.text = "+" + unlocking.awardExp
            expNumView?.text = "+" + unlocking.userId
            expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            balanceNumView?.text = "+" + unlocking.awardExp
            balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

    }
}
