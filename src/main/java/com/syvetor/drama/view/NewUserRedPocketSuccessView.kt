/*
 * Shows a full-screen overlay with a looping Lottie animation, a balance amount, and go and close
 * buttons that call assignable callbacks. Attaching it to a window starts the animation right away
 * and hands the timer start to the component dispatcher. The timer reads the auto-open seconds
 * from the DataCenter config, updates the countdown text once a second on the main thread, and
 * calls goCallback when time runs out. dismiss stops the timer and animation, then removes the
 * view. Detaching alone stops neither of them.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.textview.RegularTextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.DecimalMath
import unnamed.StringDecoder

class NewUserRedPocketSuccessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0): FrameLayout(context, attrs, defStyleRes) {
    companion object{
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }
    private lateinit var rootView : View
    /**
     * Each view is looked up lazily on first use. The lookups rely on rootView being set, which
     * happens at the start of init.
     */
    private val animationView : LottieAnimationView? by lazy { rootView.findViewById(R.id.lottie_animation_view) }
    private val goView : RegularTextView ? by lazy { rootView.findViewById(R.id.iv_go)}
    private val closeView : ImageView? by lazy { rootView.findViewById(R.id.iv_close)}
    private val balanceNumDescView: TextView?  by lazy { rootView.findViewById(R.id.tv_balance_num_desc)}
    private val balanceNumUnitRightView : TextView? by lazy { rootView.findViewById(R.id.tv_balance_num_unit_right) }
    private val balanceNumUnitLeftView : TextView? by lazy { rootView.findViewById(R.id.tv_balance_num_unit_left) }
    /**
     * Searching from this or from rootView gives the same result, because inflating with
     * attachToRoot set to true returns this view itself.
     */
    private val balanceNumView: TextView? by lazy{findViewById(R.id.tv_balance_num)}
    private val autoCloseTimeView : TextView? by  lazy{findViewById(R.id.auto_close_time_tv)}
    /**
     * This is the single live countdown subscription. It is replaced only after the old one is
     * disposed.
     */
    private var timerDisposable: Disposable? =null
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_success_dialog_v2, this, true)
        balanceNumDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceNumUnitRightView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceNumUnitLeftView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Swallow clicks so they don't reach views underneath
        rootView.setOnClickListener {  }
        // The callbacks are read at click time, so they can be assigned after construction. If a
        // callback is still null, the click does nothing.
        goView?.setOnClickListener {

            goCallback?.invoke()
        }
        closeView?.setOnClickListener {
            closeCallback?.invoke()
        }
    }
    var closeCallback:(() -> Unit)? =null
    var  goCallback :(() -> Unit)? = null
    // Counts down the configured seconds, then triggers the go callback
    private fun startCloseTimer(){
        // If the config is null, no timer starts.
        DataCenter.instance().getFastAdConfig { fastAdConfig ->
            fastAdConfig?.let { c ->
                val redPacketAutoOpenSec = c.redPacketAutoOpenSec.toDouble()
                // A value of zero or less turns off auto-open entirely.
                if (redPacketAutoOpenSec > 0){
                    // Disposing first means a second attach doesn't leave two countdowns running.
                    timerDisposable?.dispose()
                    // The interval emits 0 immediately, then 1, 2, and so on. With a value of 3,
                    // the text shows 3, 2, 1, 0, and goCallback runs on the tick showing 0.
                    timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            autoCloseTimeView?.text = DecimalMath.formatDecimal((redPacketAutoOpenSec - it).toDouble()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // The tick count is compared with a double. For a value of 2.5, this
                            // fires at tick 3.
                            if (it >= redPacketAutoOpenSec){
                                timerDisposable?.dispose()
                                goCallback?.invoke()
                            }
                        }
                }
            }
        }
    }
    /**
     * Returns the context when it is an Activity. Otherwise it asks ActivityUtils, which may
     * return null.
     */
    private fun getActivity():Activity?{
        val activity: Activity? =
            if (context is Activity) {
                (context as Activity?)
            }else{
                null
            }
        return activity?:ActivityUtils.getActivityByContext(context)
    }
    fun playLottieAnimation(){
        animationView?.apply {
            setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The animation source is reassigned on every call and loops from the start without
            // ending.
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
        }
        animationView?.playAnimation()

    }

    fun stopTimerAndAnimation(){
        // Disposing an already-disposed subscription has no further effect, so this can be called
        // more than once.
        timerDisposable?.dispose()
        animationView?.cancelAnimation()
    }

    fun setBalanceNumText(text: String) {
        balanceNumView?.text = text
    }
    fun dismiss() {
        // Stopping first keeps a pending tick from calling goCallback after the view is gone.
        stopTimerAndAnimation()
        visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playLottieAnimation()
        // The animation starts immediately, but the timer starts later, from the dispatcher's
        // queue.
        ComponentManager.ComponentManagerInstance.component().dispatcher().post {
            startCloseTimer()
        }
    }
}
