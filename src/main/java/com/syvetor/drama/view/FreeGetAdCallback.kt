/*
 * Branches on the yes/no it is called with: true calls showDrama on the tip view, false calls
 * goToWatch.
 */
package com.syvetor.drama.view

/** After a tap on the tip (button or a drama): shows the ad first when one is needed, else opens the drama. */
class FreeGetAdCallback(private val view: NewUserTipView) : Function1<Boolean, Unit> {
    override fun invoke(needAd: Boolean) {
        if (needAd) {
            view.showDrama()
        } else {
            view.goToWatch()
        }
    }
}
