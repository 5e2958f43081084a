/*
 * A loading view for the new-user red pocket. It inflates its layout into itself, sets a
 * description text, takes taps so views behind it do not react, and plays a Lottie animation when
 * playAnimation is called.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

/**
 *
 * 新用户红包-加载中
 *
 */
class NewUserRedPocketLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Because inflate is called with this view as root and attach set to true, this holds the
     * FrameLayout itself. The lazies below search it for their children.
     */
    private lateinit var rootContainer: View
    /**
     * Lazy, so the lookup waits until init has set rootContainer. Touching either view before that
     * throws, because rootContainer is lateinit.
     */
    private val lottieViewLazy = lazy { rootContainer.findViewById<LottieAnimationView>(R.id.lottie_animation_view) }
    private val tvDescLazy = lazy { rootContainer.findViewById<TextView>(R.id.tv_desc) }

    private val lottieView: LottieAnimationView? by lottieViewLazy
    private val tvDesc: TextView? by tvDescLazy

    /**
     * Uses the context directly when it is an Activity; otherwise ActivityUtils looks for one
     * behind a wrapper. The result may be null.
     */
    private val activity: Activity? get() = if (context is Activity) context as Activity else ActivityUtils.getActivityByContext(context)

    companion object {
        // @JvmField exposes TAG to Java as a static field.
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    init {
        rootContainer = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Setting a listener makes the view clickable, so taps end here instead of reaching views
        // behind it. The click is only reported to the analytics helper.
        rootContainer.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Does nothing when the layout has no lottie_animation_view.
     */
    fun playAnimation() {
        lottieView?.playAnimation()
    }


    /**
     * Takes a Boolean flag and stays null until a holder assigns it.
     */
    var callback: ((enable: Boolean) -> Unit)? = null

}
