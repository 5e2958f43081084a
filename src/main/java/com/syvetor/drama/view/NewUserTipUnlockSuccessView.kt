/*
 * Inflates the new-user unlock tip layout into this frame, wires its container and close clicks,
 * and sets the hosting activity's navigation bar to black. The lazy lookups read rootView, so they
 * only resolve after init has assigned it. Each attach to a window reports a popup display. A
 * close tap reports a popup click and then calls dismissListener, if one is set.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.StringDecoder

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    /**
     * When null, close taps are still reported but no one is notified.
     */
    var dismissListener: DismissListener? = null

    /**
     * Nullable, so a layout without tip_root_cl simply skips wiring the container click.
     */
    private val tipRootLayout: ViewGroup? by lazy {
        rootView.findViewById(R.id.tip_root_cl)
    }

    private val closeView: View? by lazy {
        rootView.findViewById(R.id.close_v)
    }

    /**
     * Non-null type, so updateTipTopMargin fails if animator_view is missing from the layout.
     */
    private val animatorView: KSNewUserTipAnimatorView by lazy {
        rootView.findViewById(R.id.animator_view)
    }

    /**
     * Must be assigned before any lazy property above is first read.
     */
    private lateinit var rootView: View

    init {
        // With attachToRoot true, inflate returns the root passed in, so rootView is this frame
        // itself.
        rootView = LayoutInflater.from(context)
            .inflate(
                R.layout.gz_drama_new_user_tip_kuaishou,
                this,
                true
            )

        tipRootLayout?.setOnClickListener {
            onContainerClick(it)
        }

        closeView?.setOnClickListener {
            onCloseClick(this, it)
        }

        // If no activity can be found, the navigation bar color is left unchanged.
        getActivity()?.let { BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000)) }
    }

    private fun getActivity(): Activity? {
        return context as? Activity ?: ActivityUtils.getActivityByContext(context)
    }

    fun updateTipTopMargin(margin: Int) {
        (animatorView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Subtracting the stroke makes the stroke's outer edge land at margin; 100 minus 2.5
            // gives 97.5, truncated to 97.
            topMargin = (margin - animatorView.strokeWidth).toInt()
            // Reassigning the params makes the view lay itself out again.
            animatorView.layoutParams = this
        }
    }

    fun notifyDismiss() {
        dismissListener?.onDismiss(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is re-attached reports again.
        DramaTrackReporter.trackPopupName(
            DramaItem2().apply {
                dramaSourceType = 2
            },
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The container has no action of its own; the click is only reported.
        @SensorsDataInstrumented
        private fun onContainerClick(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onCloseClick(tipView: NewUserTipUnlockSuccessView, clickedView: View) {
            DramaTrackReporter.trackPopupClick(
                DramaItem2().apply {
                    dramaSourceType = 2
                },
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Called after the popup click is reported and before the view click is tracked.
            tipView.notifyDismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
    }

    interface DismissListener {
        fun onDismiss(selfView: View)
    }
}
