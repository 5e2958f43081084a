/*
 * A full-screen overlay that shows two bottom panels in turn, each hosting a web fragment fetched
 * through ARouter. showViewOne must run first, because it stores the activity and close callback
 * and fills the first panel's fragment slot. bindDrama then fills the second slot using that
 * activity, shows the overlay, slides panel one up and records page entry. Panel one's button
 * swaps to panel two and starts a three-second countdown on a main-looper handler. Panel two's
 * button hides the overlay and runs the callback only once the countdown hits zero, while the
 * close buttons slide the visible panel away.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath

import kotlin.jvm.JvmOverloads

import unnamed.DimenUtils
import unnamed.PageTracker
import unnamed.StringDecoder
import unnamed.UserInfo3

@SuppressLint
class DramaCustomer1Dialog @JvmOverloads
constructor(context: Context,
             attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val viewOne: View by lazy {
        findViewById(R.id.view_one)
    }
    private val viewOneTitle: TextView by lazy {
        findViewById(R.id.view_one_title)
    }
    private val viewTwoTitle: TextView by lazy {
        findViewById(R.id.view_two_title)
    }
    private val viewOneButton: TextView by lazy {
        findViewById(R.id.view_one_button)
    }
    private val oneVClose: View by lazy {
        findViewById(R.id.one_v_close)
    }

    private val viewTwo: View by lazy {
        findViewById(R.id.view_two)
    }
    private val viewTwoButton: TextView by lazy {
        findViewById(R.id.view_two_button)
    }
    private val twoVClose: View by lazy {
        findViewById(R.id.two_v_close)
    }
    // Set by showViewOne and run only from panel two's button after the countdown ends; the close
    // buttons never run it.
    private var closeCallback: Runnable? = null
    // Kept from showViewOne; bindDrama's fragment swap and every navigation-bar colour change are
    // skipped while it is still null.
    private var activity:FragmentActivity? = null
    // Seconds left before panel two's button works; it drops from 3 to 0, one step per second.
    private var countdown: Int = 3
    // drama and dramaTag are only handed to the PageTracker calls.
    private var drama: UserInfo3.MemberInfo.MemberGoods? = null
    private var dramaTag:String? = null
     // Making the overlay clickable lets it take taps on its background, so they do not reach
     // views underneath; it stays INVISIBLE until bindDrama.
     init {
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        isClickable = true

        // 关闭点击事件
        oneVClose.setOnClickListener {
            hideWithAnimation()
        }
        viewOneButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The panels swap without animation; viewTwo is already at translationY 0 because
        // bindDrama set it.
        viewOneButton.setOnClickListener {
            viewOne.visibility = View.INVISIBLE
            viewTwo.visibility = View.VISIBLE
            PageTracker.trackPageShow(drama, dramaTag)

            // 开始倒计时
            countdown = 3
            // Dimmed as a sign the button is inactive; updateCountdownText brings alpha back to 1
            // at zero.
            viewTwoButton.alpha = 0.5f
            updateCountdownText()
        }
        viewTwoButton.setOnClickListener {
            // Taps during the countdown do nothing. This path hides the overlay instantly and
            // leaves the navigation bar colour unchanged.
            if (countdown == 0) {
                visibility = View.INVISIBLE
                closeCallback?.run()
                PageTracker.trackPageExit(drama, dramaTag)
            }
        }
        twoVClose.setOnClickListener {
            hideWithAnimation()
        }
        var appName = AppUtils.getAppName()
        viewOneTitle.text = "${appName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${appName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        viewTwoTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        visibility = View.INVISIBLE    }

    // Must be called before bindDrama, which needs the stored activity. commitAllowingStateLoss
    // avoids an exception if the activity has already saved its state.
    fun showViewOne(activity: FragmentActivity, callback: Runnable)
    {
        closeCallback = callback
        this.activity = activity
        var fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.getUserRoutePath())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .navigation() as Fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, fragment)
            .commitAllowingStateLoss()

    }

    // With a null drama no fragment is placed in panel two, but the overlay is still shown.
    fun bindDrama(drama: UserInfo3.MemberInfo.MemberGoods?, dramaTag:String)
    {
        this.drama = drama
        this.dramaTag = dramaTag

        drama?.apply {
            var fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.appendWithdrawGuideArg(commodityId))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as Fragment
            this@DramaCustomer1Dialog.activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.view_two_webView, fragment)
                ?.commitAllowingStateLoss()
        }
        visibility = View.VISIBLE
        // Panel one starts 400dp low and slides to 0 over 300 ms.
        viewOne.translationY = DimenUtils.getDimension(R.dimen.gz_dp_400)
        viewOne.visibility = View.VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = View.INVISIBLE
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))

        }
        // Cancelling and clearing the listener stops a pending hide animation's end callback from
        // making the overlay invisible right after this show.
        viewOne.animate().cancel()
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f)
            .setDuration(300)
            .start()
        PageTracker.trackPageEntry(this@DramaCustomer1Dialog.drama, this@DramaCustomer1Dialog.dramaTag)

    }

    // Returns true when a hide animation started. Returns false when the overlay is not visible or
    // neither panel is, so the caller can tell whether anything was dismissed.
    fun hideWithAnimation(): Boolean {
        if (visibility == View.VISIBLE) {
            if (viewTwo.visibility == View.VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                // Panel two slides down by its own height, while panel one slides back down by
                // 400dp. In both cases the overlay becomes invisible only when the animation ends.
                viewTwo.animate().translationY(viewTwo.height.toFloat())
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            visibility = View.INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }

                        }
                    })
                    .start()
                return true
            }else if (viewOne.visibility == View.VISIBLE)
            {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                viewOne.animate().translationY(DimenUtils.getDimension(R.dimen.gz_dp_400))
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            visibility = View.INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }

                        }
                    })
                    .start()
                return true
            }
        }
        return false
    }

    // Bound to the main looper so each tick updates the button on the UI thread.
    private val countdownHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Runs itself again through the handler. For example, at 3 it shows the text with 3 and calls
    // itself after 1000 ms at 2, then 1; at 0 it shows the final label at full alpha, about three
    // seconds after the tap.
    private fun updateCountdownText() {
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$countdown${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            // Clearing pending posts keeps only one tick chain alive. Tapping panel one's button
            // again then restarts from 3 instead of running two chains that would count down twice
            // per second.
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                // 更新倒计时UI
                countdown--
                updateCountdownText()
            }, 1000)
        }
    }
}
