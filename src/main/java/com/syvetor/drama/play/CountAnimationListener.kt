/*
 * When the count-up ends, puts into the view the exact sum of oldAmount and addAmount, formatted
 * by DecimalMath.addFormatted and followed by textEnd.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.TextUtils
import android.widget.TextView
import unnamed.DecimalMath

/** At the end of the count-up, [view] shows the exact sum [oldAmount] + [addAmount] (the steps are rounded). */
class CountAnimationListener(
    private val oldAmount: String,
    private val addAmount: String,
    private val view: TextView?,
    private val textEnd: String
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // An empty oldAmount leaves the last animated text; a cancelled animator also reaches
        // here.
        if (!TextUtils.isEmpty(oldAmount)) {
            view?.text = DecimalMath.addFormatted(oldAmount, addAmount) + textEnd
        }
    }
}
