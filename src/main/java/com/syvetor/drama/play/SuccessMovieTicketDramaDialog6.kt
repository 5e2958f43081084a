/*
 * Shows a result dialog that back presses and outside touches cannot cancel. When it starts, it
 * picks the title art, the button text and a balance line from the base class's callback record,
 * and it may run a balance animation once data is bound. Each exit path stores one of the base
 * class's callbacks in resultCallback4 before dismissing. onDismissed then measures the ticket
 * image and passes that callback the stored initialRect and the new rectangle. A disposable
 * interval drives an optional three-second auto-close and is disposed on dismissal.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BaseAnimationDialog
import unnamed.DimenUtils
import unnamed.DecimalMath
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog6(activity: Activity) : BaseAnimationDialog(activity) {
    private var successOverTitle: ImageView? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Callback picked by the exit path. onDismissed invokes it with the two rectangles, and if no
     * path set it, it stays null and nothing is invoked.
     */
    private var resultCallback4: ((IntArray?, IntArray?) -> Unit)? = null

    private var aniLayout: ViewGroup? = null
    private var autoCloseTimeView: TextView? = null
    private var titleImage: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var moveTicketImage: ImageView? = null
    private var balanceDescView: TextView? = null
    private var container: ViewGroup? = null
    private var goButton: TextView? = null
    private var balanceView: DramaBalanceView? = null

    /**
     * Window rectangles as x, y, width, height. currentRect is measured again in onDataBound and
     * onDismissed, and it is null whenever the image has zero size.
     */
    private var currentRect: IntArray? = null
    private var initialRect: IntArray? = null

    // Counts down three seconds on the close label, then closes the dialog.
    @SuppressLint("")
    private fun startCountdown() {
        // Disposing any earlier subscription stops two timers from both updating the label and
        // both dismissing.
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // interval emits 0 at once and then 1, 2, 3 one second apart, so the label reads
                // 3, 2, 1, 0 and the dialog closes on the fourth tick, about three seconds in.
                autoCloseTimeView?.text = "${3 - it}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                if (it >= 3) {
                    countdownDisposable?.dispose()
                    dismissWithResult()
                }
            }
    }

    private fun dismissWithResult() {
        // Stored before dismiss() so that, when onDismissed runs, it invokes the base class's
        // resultCallback rather than whatever was stored earlier.
        resultCallback4 = resultCallback
        dismiss()
    }

    // Returns x, y, width and height of the view in its window, or null while it is not laid out.
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        // Example: a laid-out 100 by 60 view at window position 40, 900 gives [40, 900, 100, 60].
        // A view with no measured size gives null instead of a zero rectangle.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog6
    }

    override fun setupWindow() {
        super.setupWindow()
        // With both flags off, back presses and outside touches do not close the dialog; it closes
        // through the close button, the go button or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById<TextView?>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNumView = findViewById(R.id.tv_exp_num2)
        balanceDescView = findViewById(R.id.tv_balance_desc)

        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setEnableSave(false)
        aniLayout = findViewById(R.id.fl_ani)
        goButton = findViewById<TextView?>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            setOnClickListener { view -> onGoClick(view) }
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener { view -> onCloseClick(view) }

        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onDismissed() {
        countdownDisposable?.dispose()
        // Measured at dismissal, so the receiver gets the image's final position alongside
        // initialRect.
        moveTicketImage?.let {
            currentRect = getViewRect(it)
        }
        resultCallback4?.invoke(initialRect, currentRect)
        super.onDismissed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // When the base class's callback record is null, nothing is configured and the layout
        // defaults stay.
        callback?.let { recordInfo ->
            if (recordInfo.flagged) {
                // A flagged record uses the narrower 175 by 40 dp title and shows
                // successOverTitle. Otherwise the title is 205 by 40 dp and successOverTitle
                // becomes INVISIBLE, which keeps its space in the layout.
                titleImage?.apply {
                    layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_175)
                    layoutParams.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.VISIBLE
            } else {
                titleImage?.apply {
                    layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_205)
                    layoutParams.height = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                if (recordInfo.signedToday) {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                successOverTitle?.visibility = View.INVISIBLE
            }
            // Balance info arrives through a callback, so these views may be filled after onStart
            // returns, using the recordInfo captured here.
            DataCenter.instance.getBalanceInfo { balanceInfo ->
                moveTicketImage?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                balanceDescView?.visibility = View.VISIBLE
                expUnitView?.text = "+${recordInfo.awardBalance}"
                balanceDescView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                val diff = DecimalMath.subtractDouble(balanceInfo.withdrawMinMoney, recordInfo.balance)
                // A positive result from DecimalMath.subtractDouble shows the gap text. Zero or a
                // negative result clears the text and hides the view with INVISIBLE, so the layout
                // does not shift.
                if (diff > 0f) {
                    expNumView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${DecimalMath.formatNumber(diff)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                    expNumView?.visibility = View.VISIBLE
                } else {
                    expNumView?.text = ""
                    expNumView?.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onDataBound() {
        super.onDataBound()
        // Measured here as the start point passed to balanceView.show; it is null if the image has
        // no size yet.
        moveTicketImage?.let {
            currentRect = getViewRect(it)
        }

        callback?.let { recordInfo ->
            if (recordInfo.signedToday) {
                aniLayout?.let {
                    balanceView?.show(it, null, currentRect, recordInfo)
                }
            }
            if (recordInfo.nickName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                aniLayout?.let {
                    balanceView?.show(it, null, currentRect, recordInfo)
                }
            }
        }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // balanceView is hidden before closing so it is not visible during dismissal.
        balanceView?.visibility = View.INVISIBLE
        dismissWithResult()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGoClick(view: View) {
        // The go path stores secondCallback in place of resultCallback, so onDismissed passes the
        // rectangles to secondCallback.
        resultCallback4 = secondCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
