/*
 * Sets the top margin of the arrow and the top episode view: dp62 when p1 is true and p2 is 2, and
 * dp16 in every other case.
 */
package com.syvetor.drama.play.csj

import android.view.ViewGroup
import android.widget.FrameLayout

class CSJDramaPlayFragmentOnViewCreatedLambda3(val fragment: CSJDramaPlayFragment) : Function2<Boolean, Int, Unit> {
    override fun invoke(p1: Boolean, p2: Int) {
        var topMargin = fragment.dp16
        if (p1 && p2 == 2) {
            topMargin = fragment.dp62
        }
        val view = fragment.ivArrow
        if (view != null) {
            // Posted so the change runs on the view's message queue. The cast throws unless the
            // parent is a FrameLayout.
            view.post {
                val layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
                val lp = layoutParams as FrameLayout.LayoutParams
                lp.topMargin = topMargin
                view.requestLayout()
            }
        }
        val topView = fragment.topDramaEpisode
        // A null view is skipped, and the arrow and episode views are handled independently of
        // each other.
        if (topView != null) {
            topView.post {
                val layoutParams: ViewGroup.LayoutParams? = topView.getLayoutParams()
                val lp = layoutParams as FrameLayout.LayoutParams
                lp.topMargin = topMargin
                topView.requestLayout()
            }
        }
    }
}
