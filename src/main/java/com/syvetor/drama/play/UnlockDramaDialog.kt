/*
 * Shows a modal dialog that offers to unlock an episode, with its layout and texts chosen by a
 * style number, and reports how the user left it through Runnables the caller supplies. The caller
 * sets the callback fields and flags, then calls show(item, episode, style). That stores the data,
 * shows the dialog and may start an auto-open countdown. Open, close, back and countdown timeout
 * each store their callback in runnable before dismissing or passing the back press on;
 * callDismiss then stops the countdown and runs whatever runnable holds. init wires the buttons
 * and texts, and onStart fills the title and reward views from the stored data.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DramaItem2
import unnamed.StringDecoder

//解锁剧集的弹框
class UnlockDramaDialog(var activity: Activity)
    : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    /**
     * Decoded once, when the dialog instance is constructed.
     */
    val TAG = StringDecoder.decode(byteArrayOf(0x55.toByte(), 0x72.toByte(), 0xf0.toByte(), 0xb4.toByte(), 0x1f.toByte(), 0x2a.toByte(), 0x6b.toByte(), 0xf0.toByte(), 0xb6.toByte(), 0x14.toByte(), 0x67.toByte()), byteArrayOf(0x74.toByte(), 0x15.toByte(), 0x83.toByte(), 0xd9.toByte(), 0x4f.toByte(), 0x71.toByte()));
    /**
     * Set only by show(...) and read in onStart to build the title line.
     */
    private var dramaItem: DramaItem2? = null
    private var episode: DramaItem2.Episode? = null
    /**
     * Becomes the pending callback when the close button is tapped, and runs after dismissal.
     */
    var closeRunnable: Runnable? = null
    /**
     * Becomes the pending callback when the open button is tapped.
     */
    var openRunnable: Runnable? = null
    /**
     * Stored as the pending callback on every back press, whether or not the dialog is cancelable.
     */
    var backPressedRunnable :Runnable? = null
    /**
     * When null, onStart leaves the money view untouched. An empty string selects one fixed text.
     * Any other value is placed between a prefix and a suffix and rendered as HTML.
     */
    var addBalance: String? = null
    /**
     * The callback that callDismiss runs. Each exit path overwrites it, so the last assignment
     * before dismissal wins.
     */
    private var runnable: Runnable? = null
    /**
     * Read only in init, so it must be set before the dialog initialises, or it has no effect.
     */
    var enableBackPressedCancel = false
    /**
     * Runs directly on a member tap. The dialog stays open.
     */
    var gotoMemberRunnable: Runnable? = null
    /**
     * Becomes the pending callback when the countdown reaches zero.
     */
    var openTimeOutRunnable: Runnable? = null
    /**
     * Read by getLayoutResource and init, so it must be assigned before either runs; show(...)
     * does this. The default 1 selects the default layout and texts.
     */
    private var style = 1



    /**
     * findViewById returns null when the inflated layout has no such id, so every view below is
     * used through ?. or let.
     */
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    private val tvSubTitle by lazy {
        findViewById<TextView>(R.id.tv_sub_title)
    }

    private val tvUnlockitle by lazy {
        findViewById<TextView>(R.id.tv_unlock_title)
    }

    private val tvTitleContent by lazy {
        findViewById<TextView>(R.id.tv_title_content)
    }

    private val ivLottieAnimationView by lazy {
        findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view)
    }

    //定时领取时间
    private val timberTv by lazy {
        findViewById<TextView>(R.id.timber_tv)
    }

    //解锁提现金额
    private val canGetMoneyTv by lazy {
        findViewById<TextView>(R.id.tv_can_get_money)
    }

    private val tvUnlockTitle1 by lazy {
        findViewById<TextView>(R.id.tv_unlock_title1)
    }

    private val tvUnlockTitle2 by lazy {
        findViewById<TextView>(R.id.tv_unlock_title2)
    }

    private val ivOpen by lazy {
        findViewById<ImageView>(R.id.iv_open)
    }

    /**
     * Number of unpaused ticks counted so far. startOpenTimber resets it to 0.
     */
    private var countDownSecond: Double = 0.0
    /**
     * Seconds until auto-open, taken from the ad config. It keeps its previous value when the
     * config comes back null.
     */
    private var countDownTotalSecond : Double = 0.0
    private var isEnableStartOpenTimber = false
    /**
     * While true, ticks are ignored and the count does not advance.
     */
    private var pauseOpenCountDown = false;
    private var openTimberDisposable : Disposable? = null;

    /**
     * Styles 2, 3, 4 and 7 have their own layouts. Any other value falls back to the default
     * layout; for example, style 8 uses the default layout with the style-8 texts that init sets.
     */
    override fun getLayoutResource(): Int {
        if (style == 2) {
            return R.layout.gz_drama_un_lock_drama_dialog2
        }
        else if (style == 3) {
            return R.layout.gz_drama_un_lock_drama_dialog3
        }
        else if (style == 4) {
            return R.layout.gz_drama_un_lock_drama_dialog4
        }
        else if (style == 7) {
            return R.layout.gz_drama_un_lock_drama_dialog7
        }
        else {
            return R.layout.gz_drama_un_lock_drama_dialog
        }
    }

    //开启定时领取
    private fun startOpenTimber() {
        //日志文本，仅构建不输出
        StringDecoder.decode(byteArrayOf(0x41.toByte(), 0x34.toByte(), 0x72.toByte(), 0x74.toByte(), 0x1f.toByte(), 0x2b.toByte(), 0x3d.toByte()), byteArrayOf(0x52.toByte(), 0x1d.toByte(), 0x5c.toByte(), 0x27.toByte()))
        StringDecoder.decode(byteArrayOf(0xdf.toByte(), 0xa.toByte(), 0x33.toByte(), 0x2e.toByte(), 0x78.toByte(), 0xb.toByte(), 0x6.toByte(), 0x2a.toByte(), 0x26.toByte(), 0x29.toByte(), 0x15.toByte(), 0x2a.toByte()), byteArrayOf(0xb3.toByte(), 0x68.toByte(), 0x41.toByte(), 0x59.toByte(), 0x15.toByte())) + countDownTotalSecond + ""
        // Restarting always counts down from the full total again.
        countDownSecond = 0.0
        // The first tick arrives one second after subscribing. Ticks are moved to the main thread
        // so that the subscriber can update views and dismiss the dialog.
        openTimberDisposable = Observable.interval( 1,  TimeUnit.SECONDS)
             .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
             .subscribe {
                 // The interval keeps firing while paused, but those ticks are skipped, so after
                 // resuming the countdown continues from the same remaining value.
                 if (!pauseOpenCountDown) {
                     //日志文本，仅构建不输出
                     StringDecoder.decode(byteArrayOf(0x63.toByte(), 0x7b.toByte(), 0x3d.toByte(), 0x7c.toByte()), byteArrayOf(0x3.toByte(), 0x19.toByte(), 0x29.toByte(), 0x10.toByte()))
                     StringDecoder.decode(byteArrayOf(0x65.toByte(), 0xc8.toByte(), 0xab.toByte(), 0xe3.toByte(), 0x76.toByte(), 0x50.toByte()), byteArrayOf(0x10.toByte(), 0x44.toByte(), 0xc3.toByte(), 0x86.toByte())) + countDownSecond
                     // Remaining whole seconds after this tick. With a total of 5, successive
                     // ticks give 4, 3, 2, 1, 0. With 3.5 they give 2 (from 2.5), 1 and 0, so
                     // three ticks close the dialog.
                     var i = (countDownTotalSecond - 1 - countDownSecond).toInt()
                     timberTv?.let {
                         it.text = i.toString() + StringDecoder.decode(byteArrayOf(0xc5.toByte(), 0x2a.toByte(), 0xe4.toByte(), 0x17.toByte(), 0x4e.toByte(), 0xed.toByte(), 0xff.toByte(), 0x2e.toByte()), byteArrayOf(0x71.toByte(), 0xa9.toByte(), 0x90.toByte(), 0x65.toByte(), 0x46.toByte()))
                     }
                     // Disposing first stops further ticks. The timeout callback is stored before
                     // dismiss() so that callDismiss runs it.
                     if (i <= 0) {
                         openTimberDisposable?.dispose()
                         runnable = openTimeOutRunnable
                         dismiss()
                         return@subscribe
                     }
                     // Advances only after a tick that did not finish the countdown.
                     countDownSecond += 1
                 }
             }
    }

    fun enableStartOpenTimber(enable: Boolean) {
        isEnableStartOpenTimber = enable
    }

    /**
     * The parent's dismissal runs first, then the timer stops so no tick can fire after closing,
     * then the pending callback runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        openTimberDisposable?.dispose()
        runnable?.run()
    }

    fun pauseOpenTimber() {
        //日志文本，仅构建不输出
        StringDecoder.decode(byteArrayOf(0x1.toByte(), 0x9.toByte(), 0x40.toByte(), 0x50.toByte(), 0x4.toByte(), 0x58.toByte(), 0x4d.toByte(), 0x62.toByte(), 0xed.toByte(), 0xc8.toByte(), 0xb5.toByte(), 0xd8.toByte(), 0xf5.toByte(), 0xa0.toByte(), 0x37.toByte(), 0x73.toByte(), 0x59.toByte(), 0x61.toByte(), 0xe6.toByte(), 0xba.toByte(), 0xfd.toByte(), 0xd2.toByte(), 0xf5.toByte(), 0x82.toByte(), 0x28.toByte(), 0x5c.toByte()), byteArrayOf(0x7f.toByte(), 0x53.toByte(), 0x20.toByte(), 0x36.toByte(), 0x27.toByte(), 0x25.toByte(), 0x3a.toByte(), 0x37.toByte())) + countDownTotalSecond + ""
        // Only sets the flag. Any running interval keeps emitting but its ticks are ignored.
        pauseOpenCountDown = true
        StringDecoder.decode(byteArrayOf(0x5e.toByte(), 0xa8.toByte(), 0x63.toByte(), 0x59.toByte(), 0x6.toByte(), 0x54.toByte(), 0x78.toByte(), 0x6d.toByte(), 0x57.toByte(), 0xc4.toByte(), 0x9c.toByte(), 0xf3.toByte(), 0x4.toByte(), 0xde.toByte(), 0xf9.toByte(), 0xc8.toByte(), 0x11.toByte(), 0xcd.toByte(), 0xf3.toByte(), 0xb2.toByte(), 0x62.toByte(), 0xd7.toByte(), 0xca.toByte(), 0xa0.toByte(), 0x22.toByte(), 0x6f.toByte()), byteArrayOf(0x10.toByte(), 0x21.toByte(), 0x12.toByte(), 0x7d.toByte(), 0x6a.toByte(), 0x78.toByte(), 0x48.toByte(), 0xb3.toByte())) + countDownTotalSecond + ""
    }

    fun resumeOpenTimber() {
        //日志文本，仅构建不输出
        StringDecoder.decode(byteArrayOf(0x82.toByte(), 0xe2.toByte(), 0xa9.toByte(), 0xed.toByte(), 0xcc.toByte(), 0xeb.toByte(), 0x2a.toByte(), 0x9f.toByte(), 0x32.toByte(), 0xb7.toByte(), 0x63.toByte(), 0xd7.toByte(), 0xb9.toByte(), 0xe8.toByte(), 0x38.toByte(), 0xd6.toByte(), 0x56.toByte(), 0xb5.toByte(), 0xa3.toByte(), 0xf6.toByte(), 0x8.toByte(), 0x8b.toByte(), 0x2f.toByte(), 0x97.toByte(), 0xc5.toByte(), 0xd9.toByte(), 0xf0.toByte(), 0xb2.toByte()), byteArrayOf(0xe7.toByte(), 0x87.toByte(), 0xcc.toByte(), 0x8f.toByte(), 0xbe.toByte(), 0x85.toByte(), 0x4a.toByte(), 0xff.toByte())) + countDownTotalSecond + ""
        // Counting resumes on the next tick that arrives.
        pauseOpenCountDown = false
        StringDecoder.decode(byteArrayOf(0x6e.toByte(), 0xb3.toByte(), 0xef.toByte(), 0x95.toByte(), 0xbd.toByte(), 0x6b.toByte(), 0xd6.toByte(), 0xb6.toByte(), 0x88.toByte(), 0xfd.toByte(), 0xb.toByte(), 0x5d.toByte(), 0x3f.toByte(), 0x9d.toByte(), 0x8.toByte(), 0x9d.toByte(), 0xa6.toByte(), 0xf4.toByte(), 0xbb.toByte(), 0xe9.toByte(), 0x78.toByte(), 0x30.toByte(), 0x98.toByte(), 0x5.toByte(), 0x93.toByte(), 0x9d.toByte(), 0x2b.toByte(), 0xe1.toByte()), byteArrayOf(0x7a.toByte(), 0x1d.toByte(), 0x38.toByte(), 0x6b.toByte(), 0x5a.toByte(), 0x44.toByte(), 0xda.toByte(), 0xd5.toByte())) + countDownTotalSecond + ""
    }

    /**
     * Called from show(...) right after the dialog is shown, so the timer view can be found. The
     * countdown needs both the enable flag and a positive configured total.
     */
    fun checkStartOpenTimber() {
        if (isEnableStartOpenTimber) {
            DataCenter.getInstance().getFastAdConfig {
                // With a null config, the total keeps its previous value, which is 0 unless set
                // earlier. A total of 0 hides the timer.
                if (it != null) {
                    countDownTotalSecond = it.redPacketAutoOpenSec
                }
                if (countDownTotalSecond > 0) {
                    timberTv?.let {
                        it.visibility = View.VISIBLE
                        // The first display shows the full total in whole seconds; 5.0 shows as 5.
                        // Later ticks show one less each time.
                        it.text = countDownTotalSecond.toInt().toString() + StringDecoder.decode(byteArrayOf(0xdc.toByte(), 0x52.toByte(), 0xbf.toByte(), 0xa1.toByte(), 0xef.toByte(), 0xaf.toByte(), 0x6b.toByte(), 0x77.toByte()), byteArrayOf(0x7a.toByte(), 0x21.toByte(), 0x58.toByte(), 0x70.toByte(), 0xb.toByte()))
                        // Called inside let, so the countdown starts only when the layout has the
                        // timer view.
                        startOpenTimber()
                    }
                }
                else {
                    timberTv?.let {
                        it.visibility = View.GONE
                    }
                }
            }
        }
        else {
            // The timer is hidden whenever the countdown is disabled.
            timberTv?.let {
                it.visibility = View.GONE
            }
        }
    }

    override fun init() {
        super.init()
        // The back key can cancel the dialog only when enableBackPressedCancel was set before
        // init.
        if (enableBackPressedCancel) {
            setCancelable(true)
        }
        else {
            setCancelable(false)
        }
        // Touches outside the dialog never dismiss it, so it closes only through its buttons, the
        // back key or the timeout.
        setCanceledOnTouchOutside(false)
        // Picks the title texts by style. Style 8 also swaps the open image. Style 1, style 7 and
        // any unlisted value use the final branch.
        if (style == 2) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(0x5f.toByte(), 0x79.toByte(), 0xfc.toByte(), 0x9b.toByte(), 0xf4.toByte(), 0x23.toByte(), 0x9e.toByte(), 0xc3.toByte()), byteArrayOf(0x38.toByte(), 0xc4.toByte(), 0x91.toByte(), 0x97.toByte(), 0xa9.toByte(), 0x56.toByte(), 0xa0.toByte(), 0x94.toByte()))
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(0x6e.toByte(), 0xaf.toByte(), 0x9a.toByte(), 0x1e.toByte(), 0xa2.toByte(), 0x5d.toByte(), 0x93.toByte(), 0x51.toByte()), byteArrayOf(0x17.toByte(), 0xde.toByte(), 0xfe.toByte(), 0x7a.toByte(), 0xcb.toByte(), 0x32.toByte(), 0xf4.toByte(), 0x1f.toByte()))
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(0xa0.toByte(), 0x56.toByte(), 0x43.toByte(), 0x43.toByte(), 0xfd.toByte(), 0x2e.toByte(), 0x5c.toByte(), 0xd7.toByte(), 0xed.toByte(), 0xa3.toByte(), 0x8.toByte(), 0x5e.toByte(), 0x4.toByte(), 0x3f.toByte()), byteArrayOf(0xdd.toByte(), 0x66.toByte(), 0x32.toByte(), 0x66.toByte(), 0xb5.toByte(), 0xcd.toByte(), 0xdd.toByte(), 0xb6.toByte()))
        }
        else if (style == 3) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(0xdf.toByte(), 0x1d.toByte(), 0x6c.toByte(), 0x86.toByte(), 0xe0.toByte(), 0x6b.toByte(), 0x2c.toByte(), 0xac.toByte()), byteArrayOf(0x4f.toByte(), 0x65.toByte(), 0x18.toByte(), 0xef.toByte(), 0xce.toByte(), 0x5.toByte(), 0x38.toByte(), 0xc0.toByte()))
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(0xae.toByte(), 0x88.toByte(), 0x2e.toByte(), 0x82.toByte(), 0x7d.toByte(), 0x72.toByte(), 0xd8.toByte(), 0xee.toByte()), byteArrayOf(0x3e.toByte(), 0x3f.toByte(), 0x5a.toByte(), 0x4c.toByte(), 0x19.toByte(), 0x3d.toByte(), 0x46.toByte(), 0x28.toByte()))
        }
        else if (style == 4) {
            tvTitle?.text = StringDecoder.decode(byteArrayOf(0x3d.toByte(), 0x5c.toByte(), 0xcd.toByte(), 0xb5.toByte(), 0xab.toByte(), 0x62.toByte(), 0x3f.toByte(), 0x78.toByte()), byteArrayOf(0x58.toByte(), 0xd7.toByte(), 0x8b.toByte(), 0xe4.toByte(), 0xe6.toByte(), 0xb.toByte(), 0x6e.toByte(), 0x88.toByte()))
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(0xb7.toByte(), 0x20.toByte(), 0xfc.toByte(), 0xd3.toByte(), 0xff.toByte(), 0xa9.toByte(), 0x3e.toByte(), 0x83.toByte(), 0xc1.toByte(), 0xd5.toByte(), 0x54.toByte(), 0xbc.toByte(), 0x4d.toByte(), 0xd8.toByte()), byteArrayOf(0x1d.toByte(), 0x24.toByte(), 0x31.toByte(), 0xff.toByte(), 0x86.toByte(), 0x65.toByte(), 0x15.toByte(), 0xda.toByte()))
        }
        else if (style == 8) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(0xb4.toByte(), 0x22.toByte(), 0x49.toByte(), 0x55.toByte(), 0xa3.toByte(), 0xb8.toByte(), 0x14.toByte(), 0xde.toByte()), byteArrayOf(0xd0.toByte(), 0x41.toByte(), 0x3b.toByte(), 0x3b.toByte(), 0xc7.toByte(), 0xdc.toByte(), 0x70.toByte(), 0xbe.toByte()))
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(0x41.toByte(), 0x63.toByte(), 0x8b.toByte(), 0xc2.toByte(), 0x1f.toByte(), 0xc3.toByte(), 0x27.toByte(), 0x2a.toByte()), byteArrayOf(0x31.toByte(), 0x7c.toByte(), 0xfb.toByte(), 0xa4.toByte(), 0x35.toByte(), 0xef.toByte(), 0x79.toByte(), 0xde.toByte()))
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(0x9b.toByte(), 0x73.toByte(), 0xab.toByte(), 0xa0.toByte(), 0xa0.toByte(), 0x2e.toByte(), 0xd4.toByte(), 0xf9.toByte(), 0xc.toByte(), 0xb1.toByte(), 0x8f.toByte(), 0x3.toByte()), byteArrayOf(0xd9.toByte(), 0x7d.toByte(), 0x9b.toByte(), 0xed.toByte(), 0x6f.toByte(), 0x4b.toByte(), 0xd1.toByte(), 0xd8.toByte()))
            ivOpen?.setImageResource(R.drawable.drama_unlock_drama_dialog_open7)
        }
        else {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(0x15.toByte(), 0xdc.toByte(), 0x12.toByte(), 0xd5.toByte(), 0x7b.toByte(), 0x4d.toByte(), 0x8b.toByte(), 0xb0.toByte()), byteArrayOf(0x71.toByte(), 0xa9.toByte(), 0x63.toByte(), 0x85.toByte(), 0xe.toByte(), 0x21.toByte(), 0xca.toByte(), 0xd0.toByte()))
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(0x59.toByte(), 0x88.toByte(), 0xf7.toByte(), 0x33.toByte(), 0xfc.toByte(), 0x4f.toByte(), 0x7c.toByte(), 0x5a.toByte()), byteArrayOf(0x11.toByte(), 0xef.toByte(), 0xc6.toByte(), 0xa4.toByte(), 0x9d.toByte(), 0x60.toByte(), 0x13.toByte(), 0x34.toByte()))
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(0xe6.toByte(), 0xca.toByte(), 0x3d.toByte(), 0xba.toByte(), 0x57.toByte(), 0x25.toByte(), 0x95.toByte(), 0x80.toByte(), 0x1d.toByte(), 0x8f.toByte(), 0x3a.toByte(), 0xea.toByte()), byteArrayOf(0xae.toByte(), 0xfe.toByte(), 0x42.toByte(), 0x80.toByte(), 0x8.toByte(), 0x57.toByte(), 0xf0.toByte(), 0x8d.toByte()))
        }

        // The open and close buttons store their callback before dismiss(), so callDismiss runs
        // the matching one.
        findViewById<View>(R.id.iv_open)?.setOnClickListener(){
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener() {
            runnable = closeRunnable
            dismiss()
        }

        // Clears the pending callback so that a later dismissal not set up by a button does not
        // run an earlier one. The member action runs while the dialog stays visible.
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            runnable = null
            gotoMemberRunnable?.run()
        }

        // Shows the ticket value from DataCenter once its callback delivers it.
        DataCenter.getInstance().getGlobalAdAwardTicket { ticket ->
            tvUnlockitle?.text = ticket.toString()
        }
    }

    override fun onBackPressed() {
        // Stored before the parent handles the key, so backPressedRunnable is pending if the press
        // dismisses the dialog.
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // The drama id is used as the displayed name.
        var dramaName = dramaItem?.dramaId
        // Ids longer than 8 characters are cut to their first 7 plus a fixed suffix, so a
        // 10-character id keeps 7. An id of exactly 8 is shown whole.
        if (dramaName != null && dramaName.length > 8) {
            dramaName = dramaName.substring(0, 7) + StringDecoder.decode(byteArrayOf(0x7c.toByte(), 0x10.toByte(), 0x9c.toByte(), 0x7a.toByte(), 0xc4.toByte(), 0xac.toByte(), 0xa8.toByte()), byteArrayOf(0x32.toByte(), 0x63.toByte(), 0xec.toByte(), 0x38.toByte(), 0x86.toByte(), 0xca.toByte(), 0xc1.toByte(), 0xcb.toByte()))
        }
        if (addBalance != null) {
            // An empty balance picks a fixed text. Otherwise the value is wrapped between a prefix
            // and a suffix, and the result is parsed as HTML below.
            val balanceStr = if (addBalance == "") StringDecoder.decode(byteArrayOf(0x1a.toByte(), 0x15.toByte(), 0x30.toByte(), 0x9.toByte(), 0x3c.toByte(), 0x97.toByte(), 0xeb.toByte(), 0xd8.toByte(), 0xa5.toByte(), 0x87.toByte(), 0x4d.toByte(), 0x16.toByte()), byteArrayOf(0xe0.toByte(), 0xa6.toByte(), 0xd7.toByte(), 0x6b.toByte(), 0x99.toByte(), 0xf7.toByte(), 0xbb.toByte(), 0x4b.toByte())) else StringDecoder.decode(byteArrayOf(0xf9.toByte(), 0x7a.toByte(), 0x96.toByte(), 0x7b.toByte(), 0x54.toByte(), 0xde.toByte(), 0xbb.toByte(), 0xd0.toByte(), 0x74.toByte(), 0xe8.toByte(), 0xd1.toByte(), 0xc9.toByte(), 0x6c.toByte(), 0xed.toByte(), 0x4e.toByte(), 0x5d.toByte(), 0x26.toByte(), 0xeb.toByte(), 0x75.toByte(), 0xdf.toByte(), 0xc8.toByte(), 0xab.toByte(), 0x48.toByte(), 0xd0.toByte()), byteArrayOf(0xce.toByte(), 0xaf.toByte(), 0x1.toByte(), 0x26.toByte(), 0xce.toByte(), 0xeb.toByte(), 0x24.toByte(), 0xe4.toByte())) + addBalance + StringDecoder.decode(byteArrayOf(0x71.toByte(), 0x1b.toByte(), 0x17.toByte(), 0x29.toByte(), 0xf4.toByte(), 0x1a.toByte(), 0x54.toByte(), 0x3e.toByte(), 0xc2.toByte(), 0x95.toByte(), 0x6.toByte(), 0xe3.toByte(), 0x84.toByte(), 0xf7.toByte(), 0xbe.toByte(), 0xc4.toByte(), 0xe9.toByte(), 0xf9.toByte(), 0xcd.toByte(), 0xa3.toByte(), 0x3c.toByte(), 0x7b.toByte(), 0xb5.toByte(), 0xd4.toByte(), 0xfd.toByte(), 0x20.toByte(), 0xeb.toByte()), byteArrayOf(0xae.toByte(), 0xb1.toByte(), 0x4b.toByte(), 0xb8.toByte(), 0xaa.toByte(), 0xc5.toByte(), 0x9b.toByte(), 0x9c.toByte(), 0xa6.toByte(), 0xab.toByte(), 0x69.toByte(), 0xa8.toByte(), 0xb6.toByte(), 0xff.toByte(), 0x4c.toByte()))
            canGetMoneyTv?.let {
                it.text = Html.fromHtml(balanceStr)
            }
            canGetMoneyTv?.let {
                it.visibility = View.VISIBLE
            }
        }
        tvTitleContent?.let {
            // A null id or episode title appears here as the text null, because of how Kotlin
            // string templates render null.
            it.text = "$dramaName ${episode?.episodeTitle}"
        }
    }

    /**
     * The stored data and style are set before show(), so getLayoutResource, init and onStart all
     * see them. Call enableStartOpenTimber first if a countdown is wanted.
     */
    fun show(dramaItem: DramaItem2?, episode: DramaItem2.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
        checkStartOpenTimber()
    }

}
