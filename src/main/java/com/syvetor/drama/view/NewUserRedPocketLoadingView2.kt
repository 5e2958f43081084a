/*
 * Shows a loading overlay: the constructor inflates its layout into this FrameLayout, sets the
 * description text and makes root clicks report only to Sensors Analytics. Child views are found
 * lazily from the inflated root, so startLoading resolves the Lottie view on first call and plays
 * it.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecoder

class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: ((Boolean) -> Unit)? = null

    private lateinit var rootView: View
    /**
     * Deferred lookups; rootView is set in init before either value is read.
     */
    private val lazyLottieView = lazy {
        rootView?.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }
    private val lazyDescView = lazy {
        rootView?.findViewById<TextView>(R.id.tv_desc)
    }

    init {
        // With attachToRoot true, inflate returns this view, so rootView is the FrameLayout
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
        // Consumes clicks so they don't reach the views underneath; only the click is tracked
        rootView.setOnClickListener { view -> onRootClick(view) }
        lazyDescView.value?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private val activity get() = if (context is Activity) context as Activity else ActivityUtils.getActivityByContext(context)

    private fun getLottieView() = lazyLottieView.value

    private fun getDescView() = lazyDescView.value

    /**
     * Does nothing when the layout lacks a Lottie view with that id.
     */
    fun startLoading() {
        getLottieView()?.playAnimation()
    }

    companion object {
        /**
         * Decoded once, when the companion object is first initialized.
         */
        @JvmField
        val placeholderText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmStatic
        @SensorsDataInstrumented
        private fun onRootClick(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
