/*
 * Shows a non-cancelable result dialog whose title, button label and balance text depend on the
 * bound callback data, then hands the red pocket image's on-screen bounds to a chosen callback
 * when it closes. setupWindow looks up the views and wires the buttons, onBindData may start the
 * balance view animation, and onStart fills in text once the DataCenter requests answer. Each way
 * of closing stores a callback in onResultCallback before calling dismiss, so onDismissed knows
 * which one to invoke. The countdown subscription is shared state that onDismissed disposes.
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BaseAnimationDialog
import unnamed.DimenUtils
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog3(activity: Activity) : BaseAnimationDialog(activity) {

    private var izeChoice: TextView? = null
    private var titleImage: ImageView? = null
    private var expUnitView: TextView? = null
    private var expNumView: TextView? = null
    private var balanceDescView: TextView? = null
    private var autoCloseTimeView: TextView? = null
    private var container: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null
    private var animationContainer: ViewGroup? = null
    /**
     * Bounds arrays hold x and y in window coordinates, then width and height, as built by
     * getViewBounds, or null.
     */
    private var startLocation: IntArray? = null
    private var endLocation: IntArray? = null
    private var redPocketImage: ImageView? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Set just before dismiss and read in onDismissed; it stays null if the dialog is dismissed by
     * any other path.
     */
    private var onResultCallback: ((startLoc: IntArray?, endLoc: IntArray?) -> Unit)? = null
    private var successOverTitleImage: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog3
    }

    override fun setupWindow() {
        super.setupWindow()
        // With both flags off, back presses and outside taps do nothing, so only the two buttons
        // or the countdown close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById(R.id.tv_exp_unit2)
        expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNumView = findViewById(R.id.tv_exp_num2)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setEnableSave(false)
        animationContainer = findViewById(R.id.fl_ani)
        izeChoice = findViewById(R.id.iv_go)
        izeChoice?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        izeChoice?.setOnClickListener {
            // The go button picks secondCallback, while the close button and the countdown pick
            // resultCallback through completeDialog.
            onResultCallback = secondCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            completeDialog()

        }
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    // Counts down three seconds on the label, then closes the dialog.
    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sec ->
                autoCloseTimeView?.text =
                    "${3 - sec}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                // interval emits 0 at once and then one value per second, so the label reads 3, 2,
                // 1, 0 and the dialog closes at the fourth tick, three seconds in.
                if (sec >= 3) {
                    countdownDisposable?.dispose()
                    completeDialog()
                }
            }
    }

    private fun completeDialog() {
        // Must be assigned before dismiss, because onDismissed reads it to choose what to invoke.
        onResultCallback = resultCallback
        dismiss()
    }

    override fun onDismissed() {
        // Stops the countdown so it cannot call completeDialog on a dialog that has already
        // closed.
        countdownDisposable?.dispose()
        // Measured again here because the view may have had no size when onBindData first measured
        // it.
        redPocketImage?.let { endLocation = getViewBounds(it) }
        onResultCallback?.invoke(startLocation, endLocation)
        super.onDismissed()
    }

    private fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        // A view that has not been laid out yet has zero size, so null is returned instead of a
        // zero-size box; a 120 by 80 view at 40, 300 gives 40, 300, 120, 80.
        if (view.width <= 0 || view.height <= 0) return null
        view.getLocationInWindow(location)
        return intArrayOf(location[0], location[1], view.width, view.height)
    }

    override fun onBindData() {
        super.onBindData()
        // Measured before show so the balance view receives the target bounds, which are null if
        // layout has not happened yet.
        redPocketImage?.let { endLocation = getViewBounds(it) }
        callback?.also {
            if (it.signedToday) {
                animationContainer?.let { parent ->
                    balanceView?.show(parent, null, endLocation, it)
                }
            }
            // This check is separate from the one above, so data matching both conditions calls
            // show twice.
            if (it.nickName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                animationContainer?.let { parent ->
                    balanceView?.show(parent, null, endLocation, it)
                }
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        callback?.also { data ->

            DataCenter.getInstance().getEpisodeBalanceAward {
                // The product is turned into an Int, so any fraction is dropped: a total of 5 and
                // an award of 0.3 give 1.5, shown as 1.
                balanceDescView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(data.membership.gzdpDrama.total * it).toInt()}"
            }
            if (data.flagged) {
                titleImage?.also {
                    // The layout params are changed in place, so requestLayout below is needed for
                    // the new 175 by 40 size to take effect.
                    it.layoutParams.width = DimenUtils.toPx(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtils.toPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                izeChoice?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.VISIBLE
            } else {
                titleImage?.also {
                    // The other title image gets a wider 205 by 40 box.
                    it.layoutParams.width = DimenUtils.toPx(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtils.toPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                if (data.signedToday) {
                    izeChoice?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    izeChoice?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                successOverTitleImage?.visibility = View.INVISIBLE
            }


            DataCenter.getInstance().getBalanceInfo {
                // These views are set to visible only when the balance info callback runs, so
                // their visibility before that comes from the layout.
                redPocketImage?.visibility = View.VISIBLE
                expNumView?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                expNumView?.text = "+${data.userId}"
                expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            }
        }
    }
}
