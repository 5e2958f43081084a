/*
 * Shows a reward result dialog whose layout depends on fields of the base class's callback object.
 * onStart picks one of two title images, starts a three-second auto-close countdown when rewarded,
 * and shows either the balance-plus-exp group or the exp-only group, depending on awardBalance.
 * Once the dialog is shown, onDialogShown records the window positions of the ticket images and,
 * for vipActive users, passes them to DramaBalanceView. On dismissal the positions are measured
 * again and passed to whichever result callback the closing path chose: the go button picks
 * secondCallback, and the close button and the countdown pick resultCallback.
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

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BaseAnimationDialog
import unnamed.DimenUtils
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog2(context: Activity) : BaseAnimationDialog(context) {

    private var ticketTitleText: TextView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var balanceDescText: TextView? = null
    private var expNumText: TextView? = null
    private var autoCloseTimeText: TextView? = null
    private var expNumText2: TextView? = null
    private var expUnitText2: TextView? = null
    private var expUnitText: TextView? = null
    /**
     * Holds the running countdown subscription. It is replaced in startCountdown and disposed when
     * the countdown ends or the dialog is dismissed.
     */
    private var countdownDisposable: Disposable? = null
    private var container: ViewGroup? = null
    private var aniContainer: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null
    private var successOverTitle: ImageView? = null
    private var moveTicketImage: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var moveTicketImage2: ImageView? = null
    /**
     * Window rect of a ticket image as [x, y, width, height], filled by computeViewRect. It is
     * null when the measured view had no size.
     */
    private var moveTicketRect: IntArray? = null
    private var balanceRect: IntArray? = null
    private var titleImage: ImageView? = null
    private var goText: TextView? = null
    /**
     * Set just before dismiss() to the callback that onDialogDismiss invokes with (balanceRect,
     * moveTicketRect). If it is still null at dismissal, no result is delivered.
     */
    private var resultCallback3: ((IntArray?, IntArray?) -> Unit?)? = null


    override fun initView() {
        super.initView()
        // Back presses and outside taps are ignored, so the user closes the dialog through the go
        // button, the close button or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicketImage2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnitText?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        expUnitText2 = findViewById(R.id.tv_exp_unit2)
        expUnitText2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        expNumText2 = findViewById(R.id.tv_exp_num2)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        balanceUnitText?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        ticketTitleText = findViewById(R.id.tv_tickect_title)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeText?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setEnableSave(false)
        aniContainer = findViewById(R.id.fl_ani)
        goText = findViewById(R.id.iv_go)
        goText?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
        // secondCallback must be assigned before dismiss() so it is already in place when
        // onDialogDismiss reads resultCallback3.
        goText?.setOnClickListener {
            resultCallback3 = secondCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            dismissWithResult()
        }

        moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    // Counts down from 3 once a second and closes the dialog when it reaches 0.
    @SuppressLint("CheckResult")
    private fun startCountdown() {
        // Disposing any earlier subscription first keeps a repeated onStart from running two
        // timers that would each call dismissWithResult.
        countdownDisposable?.dispose()
        // interval(0, 1 s) emits 0 at once, then 1, 2 and 3, so the label reads 3, 2, 1 and 0. At
        // time 3, about three seconds in, the dialog closes. Ticks are produced on io and handled
        // on the main thread because they change views.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { time ->
                val leftTime = (3 - time).toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                autoCloseTimeText?.text = leftTime
                // Disposing on the first tick that reaches 3 stops further ticks, so
                // dismissWithResult runs once from here.
                if (time >= 3) {
                    countdownDisposable?.dispose()
                    dismissWithResult()
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    /**
     * Both groups are looked up on first use rather than at construction, so the lookups happen no
     * earlier than onStart.
     */
    private val gExpBalanceGroup = lazy { findViewById<Group?>(R.id.g_exp_balance) }
    private val gExpGroup = lazy { findViewById<Group?>(R.id.g_exp) }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        // Without a callback object nothing is configured, and the layout's own defaults stay
        // visible.
        val i = callback ?: return

        if (i.rewarded) {
            autoCloseTimeText?.let {
                it.visibility = View.VISIBLE
                startCountdown()
            }
        } else {
            autoCloseTimeText?.visibility = View.GONE
        }

        // The description ends with membership.gzdpDrama.total times the value DataCenter
        // supplies, truncated by toInt(). For example, a total of 10 and a factor of 0.35 give 3.
        DataCenter.Companion.instance().getEpisodeBalanceAward {
            balanceDescText?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (i.membership.gzdpDrama.total * it).toInt() + ""
        }

        // vipActive and the default case use the same 205x40 title image and hide
        // successOverTitle. flagged is checked only when vipActive is false; it uses the 175x40
        // image and shows successOverTitle. requestLayout is needed because layoutParams are
        // changed in place.
        if (i.vipActive) {
            titleImage?.apply {
                layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.INVISIBLE;
        } else if (i.flagged) {
            titleImage?.apply {
                layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_175)
                layoutParams.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                requestLayout()
            }
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.VISIBLE;
        } else {
            titleImage?.apply {
                layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.INVISIBLE;
        }

        // The branch depends only on i.awardBalance; the value passed to this lambda is not used.
        DataCenter.Companion.instance().getBalanceInfo {
            //用户无余额状态下显示
            if (i.awardBalance <= 0.0) {
                moveTicketImage?.visibility = View.INVISIBLE
                redPocketImage?.visibility = View.INVISIBLE
                balanceNumText?.visibility = View.INVISIBLE
                balanceUnitText?.visibility = View.INVISIBLE
                ticketTitleText?.visibility = View.INVISIBLE
                gExpBalanceGroup.value?.visibility = View.INVISIBLE
                expUnitText?.visibility = View.INVISIBLE
                expNumText?.visibility = View.INVISIBLE

                // With zero or negative awardBalance only the exp group appears. Any positive
                // amount shows the balance group with both images.
                gExpGroup.value?.visibility = View.VISIBLE
                moveTicketImage2?.visibility = View.VISIBLE
                expNumText2?.visibility = View.VISIBLE
                expUnitText2?.visibility = View.VISIBLE
            } else {
                // ticketTitleText is hidden in both branches.
                ticketTitleText?.visibility = View.INVISIBLE
                moveTicketImage2?.visibility = View.INVISIBLE
                gExpGroup.value?.visibility = View.INVISIBLE
                expNumText2?.visibility = View.INVISIBLE
                expUnitText2?.visibility = View.INVISIBLE

                gExpBalanceGroup.value?.visibility = View.VISIBLE
                moveTicketImage?.visibility = View.VISIBLE
                redPocketImage?.visibility = View.VISIBLE
                balanceNumText?.visibility = View.VISIBLE
                balanceUnitText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
            }

            // Texts for both groups are written whichever group is visible. balanceNumText and
            // expNumText2 both show awardExp.
            expNumText2?.text = "+" + i.awardExp
            expNumText?.text = "+" + i.userId
            expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            balanceNumText?.text = "+" + i.awardExp
            balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        }


    }

    /**
     * Rects are taken here, after the dialog is shown, because computeViewRect returns null for a
     * view that has no width or height yet.
     */
    override fun onDialogShown() {
        super.onDialogShown()

        if (gExpBalanceGroup.value?.visibility == View.VISIBLE) {
            moveTicketImage?.let { moveTicketRect = computeViewRect(it) }
            redPocketImage?.let { balanceRect = computeViewRect(it) }
        }

        // When either group is visible, moveTicketRect is overwritten with moveTicketImage2's
        // rect. In the balance case the value from moveTicketImage is therefore replaced;
        // INVISIBLE views keep their size, so the rect is still non-null.
        if (gExpBalanceGroup.value?.visibility == View.VISIBLE || gExpGroup.value?.visibility == View.VISIBLE) {
            moveTicketImage2?.let { moveTicketRect = computeViewRect(it) }
        }

        val userProfile = this.callback
        val avatar = this.aniContainer
        // The balance animation runs only for vipActive users and needs aniContainer as its host.
        // balanceRect stays null if the balance group was never visible.
        if (userProfile?.vipActive == true && avatar != null) {
            balanceView?.show(avatar, moveTicketRect, balanceRect, userProfile)
        }
    }

    override fun onDialogDismiss() {
        // Disposing first stops a pending tick from calling dismissWithResult again during
        // dismissal.
        countdownDisposable?.dispose()

        // The measurement is repeated so the callback gets current positions. A view that now has
        // no size sets its rect back to null.
        if (gExpBalanceGroup.value?.visibility == View.VISIBLE) {
            moveTicketImage?.let { moveTicketRect = computeViewRect(it) }
            redPocketImage?.let { balanceRect = computeViewRect(it) }
        }

        if (gExpBalanceGroup.value?.visibility == View.VISIBLE || gExpGroup.value?.visibility == View.VISIBLE) {
            moveTicketImage2?.let { moveTicketRect = computeViewRect(it) }
        }

        // Arguments go in the order balanceRect, then moveTicketRect. The call happens before the
        // base class's own dismiss handling runs.
        resultCallback3?.invoke(balanceRect, moveTicketRect)
        super.onDialogDismiss()
    }

    /**
     * Returns [x, y, width, height] in window coordinates. For example, a 120x80 view at (40, 600)
     * gives [40, 600, 120, 80]. Callers must handle null for views that have not been measured.
     */
    private fun computeViewRect(view: View): IntArray? {
        val rect = IntArray(2);
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(rect);
            return intArrayOf(rect[0], rect[1], view.width, view.height)
        }
        return null;
    }

    /**
     * Shared by the close button and the countdown. It routes the result to resultCallback, while
     * the go button routes it to secondCallback.
     */
    private fun dismissWithResult() {
        resultCallback3 = resultCallback;
        dismiss()
    }
}
