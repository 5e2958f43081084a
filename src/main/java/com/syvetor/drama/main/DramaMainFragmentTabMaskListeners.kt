/*
 * Wraps a plain function as an animator listener, run at the end or at the start of an animation.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** 隐藏tab遮罩动画结束后执行 */
class DramaMainFragmentHideListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    /**
     * Also runs after a cancel, since a cancelled animator still reports its end.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}

/** 显示tab遮罩动画开始时执行 */
class DramaMainFragmentShowListener(private val onStart: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onStart()
    }
}
