/*
 * Inflates a layout holding a light image and a Lottie view, and runs looping animations on both
 * when asked. startAnimations builds a diagonal TranslateAnimation once and starts it on the
 * image. It then looks up the Lottie view once, picks its animation by UserUtil.guideState, sets
 * infinite RESTART repeats and plays it. stopAnimations clears the image animation and cancels the
 * Lottie playback.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var rootView: View? = null
    /**
     * The lookup is deferred until first access and then cached, including a null result.
     */
    private val lightImageLazy = lazy { rootView?.findViewById<ImageView>(R.id.light_iv) }
    private var animation: Animation? = null

    private var lottieView: LottieAnimationView? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    private fun getLightImage(): ImageView? {
        return lightImageLazy.value
    }

    /**
     * 关闭动画
     */
    fun stopAnimations() {
        getLightImage()?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    /**
     * 开始动画
     */
    fun startAnimations() {
        // 匀速线性对角线动画 关键 Animation.RELATIVE_TO_SELF 表示相对自身的坐标系
        if (animation == null) {
            // Both axes go from -1 to 1 of the image's own size, so the image sweeps diagonally
            // from one full size up-left of its place to one full size down-right, over 3000 ms,
            // forever.
            animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, (-1.0f), Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, (-1.0f), Animation.RELATIVE_TO_SELF, 1.0f
            )
            animation?.duration = 3000
            animation?.repeatCount = Animation.INFINITE
            animation?.repeatMode = Animation.RESTART
        }

        getLightImage()?.startAnimation(animation)

        if (lottieView == null) {
            // Lookup and setup happen only on the first start; later calls just replay the
            // configured view.
            lottieView = rootView?.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
            lottieView?.let {
                // A guideState of 1 selects the first animation; any other value selects the
                // second.
                if (UserUtil.guideState == 1) {
                    it.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    it.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                it.repeatCount = LottieDrawable.INFINITE
                it.repeatMode = LottieDrawable.RESTART
            }
        }
        lottieView?.playAnimation()
    }
}
