package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.AdListener
import unnamed.DoubleParser
import unnamed.MainThreadRunner
import unnamed.ResponseBean
import unnamed.StringDecoder

/**
 * FrameLayout that shows a loading screen: it spins an image and fills a progress bar, and two
 * seconds after it is attached it decides whether to load an ad. It reports the outcome as a
 * boolean through resultCallback.
 */
class DramaAdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Receives true or false from the ad path. It is read when each outcome fires, not when
     * loading starts, so it can be set any time before then. If it is null, outcomes are dropped.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Both animators are built on first start and reused on later attaches. Detaching cancels them
     * but does not null them.
     */
    private var progressAnimator: ValueAnimator? = null
    private var rotationAnimator: ValueAnimator? = null
    /**
     * Degrees derived from the rotation fraction. For example, a fraction of 0.25 gives 90.
     */
    private var currentRotation = 0f
    /**
     * Read only when the progress animator is first built, so a later change would not affect an
     * animator that already exists.
     */
    private var durationMs = 4000L
    /**
     * Shared by onReward and onAdError so that only the first of them reports a result.
     */
    private var adShown = false

    /**
     * Assigned in init. The lazy view lookups below depend on it, so they must not be touched
     * before inflation.
     */
    private lateinit var rootView: View

    /**
     * Looked up on first access and then cached. It is null if the layout has no such id.
     */
    private val lightIv: ImageView? by lazy {
        rootView.findViewById(R.id.light_iv)
    }
    private val progressBar: ProgressBar? by lazy {
        rootView.findViewById(R.id.progress_bar)
    }
    private val descTv: TextView? by lazy {
        rootView.findViewById(R.id.desc_tv)
    }

    init {
        // With a root and attachToRoot set to true, inflate returns the root, so rootView is this
        // view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_ad_loading, this, true)
        // Setting a click listener makes the overlay clickable. Taps are consumed here instead of
        // reaching views underneath, and each tap is reported to analytics.
        rootView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        descTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        this.resultCallback = callback
    }

    fun getResultCallback(): ((Boolean) -> Unit)? {
        return resultCallback
    }

    /**
     * Animations start at once. The activity is resolved only when the 2000 ms delay ends, and
     * then the ad decision runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()

        MainThreadRunner.runDelayed({
            val activity = getActivity()
            loadAndShowNewUserAd(activity)
        }, 2000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel leaves each animator at its current value. The next attach starts them again from
        // the beginning.
        cancelAnimators()
    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        startRotation()
        startProgressAnimation()
    }

    private fun startProgressAnimation() {
        if (progressAnimator == null) {
            // Counts from 0 to 100 linearly over durationMs. With 4000 ms that is about 25 per
            // second, so about 50 when the ad decision starts.
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                val animator = this
                interpolator = LinearInterpolator()
                addUpdateListener { onProgressUpdate(this@DramaAdLoadingView, animator) }
                duration = durationMs
            }
        }
        progressAnimator?.start()
    }

    private fun startRotation() {
        if (rotationAnimator == null) {
            // A fraction from 0 to 1 over 2000 ms. A repeatCount of -1 is ValueAnimator.INFINITE,
            // so the image makes one full turn every two seconds until cancelled.
            rotationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                val animator = this
                interpolator = LinearInterpolator()
                addUpdateListener { onRotationUpdate(this@DramaAdLoadingView, animator) }
                duration = 2000L
                repeatCount = -1
            }
        }
        rotationAnimator?.start()
    }

    private fun cancelAnimators() {
        // The null-safe calls make this a no-op for animators that were never created.
        progressAnimator?.cancel()
        rotationAnimator?.cancel()
    }

    private fun loadAndShowNewUserAd(activity: Activity?) {
        // Loading needs an Activity. Without one the result is reported as false straight away.
        if (activity == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            resultCallback?.invoke(false)
            return
        }
        // Only the nine UserUtil checks below let loading go on. Any other value of
        // withdrawGuideTest reports false.
        DataCenter.getInstance().fetchWithdrawGuide { withdrawGuideTest ->
            if (UserUtil.isCode1001(withdrawGuideTest) || UserUtil.isCode1002(withdrawGuideTest) ||
                UserUtil.isCode1105(withdrawGuideTest) || UserUtil.isCode1003(withdrawGuideTest) ||
                UserUtil.isCode1004(withdrawGuideTest) || UserUtil.isCode1005(withdrawGuideTest) ||
                UserUtil.isCode5(withdrawGuideTest) || UserUtil.isCode6(withdrawGuideTest) ||
                UserUtil.isCode8(withdrawGuideTest)
            ) {
                // The config may be null. Its rewardVideoEcpmDiscount is read through
                // DoubleParser.parseDoubleAt with the argument 0.
                DataCenter.getInstance().getFastAdConfig { fastAdConfig ->
                    val showNoNewAd = UserUtil.isCode1002(withdrawGuideTest) || UserUtil.isCode1003(withdrawGuideTest)
                    val fastAdId: String
                    val fastInteractiveId: String
                    val rewardVideoDiscount: Double

                    // showNoNewAd, meaning code 1002 or 1003, selects which pair of decoded IDs is
                    // used.
                    if (showNoNewAd) {
                        fastAdId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        fastInteractiveId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        rewardVideoDiscount = DoubleParser.parseDoubleAt(fastAdConfig?.rewardVideoEcpmDiscount, 0)
                    } else {
                        fastAdId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        fastInteractiveId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        rewardVideoDiscount = DoubleParser.parseDoubleAt(fastAdConfig?.rewardVideoEcpmDiscount, 0)
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$rewardVideoDiscount"

                    // Code 1105 reports success without loading an ad, so the other listener paths
                    // never run for it.
                    if (UserUtil.isCode1105(withdrawGuideTest)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        resultCallback?.invoke(true)
                    } else if (fastAdId.isNotEmpty() && fastInteractiveId.isNotEmpty()) {
                        val request = ACompareLoadCenter.Request2().apply {
                            // Weights each ID for ACompareLoadCenter. For example, a discount of
                            // 0.8 gives the map {fastAdId: 1.0, fastInteractiveId: 0.8}.
                            ratios = mapOf(
                                fastAdId to ACompareLoadCenter.Request2.Ratio().apply { value = 1.0 },
                                fastInteractiveId to ACompareLoadCenter.Request2.Ratio().apply { value = rewardVideoDiscount }
                            )
                            this.activity = activity
                            callback = object : AdListener() {
                                // Passes this request to showEntry first and then removes it from
                                // the center, in that order.
                                override fun onAdShow() {
                                    super.onAdShow()
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ACompareLoadCenter.instance.showEntry(this@apply)
                                    ACompareLoadCenter.instance.removeRequest(this@apply)
                                }

                                override fun onAdClick() {
                                    super.onAdClick()
                                }

                                // Reports false directly without reading or setting adShown.
                                override fun onAdFailed(p0: String?) {
                                    super.onAdFailed(p0)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$p0"
                                    resultCallback?.invoke(false)
                                }

                                // Stops both animations before reporting. The adShown check makes
                                // this report true only if onAdError has not already reported.
                                override fun onReward() {
                                    super.onReward()
                                    cancelAllAnimations(this@DramaAdLoadingView)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    if (adShown.not()) {
                                        adShown = true
                                        resultCallback?.invoke(true)
                                    }
                                }

                                // Reports false only if onReward has not already reported. It then
                                // marks adShown so a later reward is ignored.
                                override fun onAdError(response: ResponseBean?) {
                                    super.onAdError(response)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${response?.message}"
                                    if (adShown.not()) {
                                        adShown = true
                                        resultCallback?.invoke(false)
                                    }
                                }
                            }
                        }
                        // Only queues the load. Outcomes arrive later through the listener above.
                        ACompareLoadCenter.instance.scheduleLoad(request)
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        resultCallback?.invoke(false)
                    }
                }
            } else {
                resultCallback?.invoke(false)
            }
        }
    }

    /**
     * Uses the context directly when it is an Activity. Otherwise it asks ActivityUtils to resolve
     * one from a wrapped context. A null result makes loadAndShowNewUserAd report false.
     */
    private fun getActivity(): Activity? {
        val activity = if (context is Activity) context as Activity else null
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    companion object {
        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Lets the listener stop this view's animators through the instance it was given.
         */
        private fun cancelAllAnimations(view: DramaAdLoadingView) {
            view.cancelAnimators()
        }

        /**
         * Returns early when the layout has no progress bar. Several frames can map to the same
         * integer, so the bar is written only when the value changes.
         */
        private fun onProgressUpdate(view: DramaAdLoadingView, valueAnimator: ValueAnimator) {
            val progressBar = view.progressBar ?: return
            val value = valueAnimator.animatedValue as Int
            if (value != progressBar.progress) {
                progressBar.progress = value
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(progressBar.progress).append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .append(value).toString()
            }
        }

        private fun onRotationUpdate(view: DramaAdLoadingView, valueAnimator: ValueAnimator) {
            val animatedValue = valueAnimator.animatedValue
            val floatValue = animatedValue as Float
            // Maps the fraction to degrees. For example, 0.5 gives 180, and the image is rotated
            // only when the angle differs from its current rotation.
            view.currentRotation = floatValue * 360f
            if (view.lightIv?.rotation != view.currentRotation) {
                view.lightIv?.rotation = view.currentRotation
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(view.lightIv?.rotation).append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .append(view.currentRotation).toString()
            }
        }
    }
}
