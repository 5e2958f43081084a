/*
 * Handles ad events for an AdLoader2 used by NewUserTipView: once loaded, the ad is shown in the
 * view's activity, and a close or failure resets the view and moves on to watching. The shared
 * reported flag sends the close report at most once, whether it comes from onAdClosed or from the
 * toast path after completion. The handled flag, set on completion, stops a later error from
 * moving the view on a second time.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil

import kotlin.jvm.internal.Ref

import unnamed.AdListener
import unnamed.AdLoader2
import unnamed.ResponseBean
import unnamed.SensorsTracker3
import unnamed.StringDecoder

class AdShowCallback(
    private val view: NewUserTipView, private val adLoader: AdLoader2, 
    private val reported: Ref.BooleanRef, private val code: Int) : AdListener() {
    /**
     * Set only in onAdComplete, and read by onAdError before it leaves the view.
     */
    var handled = false

    companion object {
        // Continue to the drama and report the close event only once
        private fun finishAfterToast(view: NewUserTipView, reported: Ref.BooleanRef) {
            view.resetClickAndDismiss()
            view.goToWatch()
            if (!reported.element) {
                // The position id is read from the view's own adLoader, not from the adLoader
                // passed to this callback.
                val s: String? = view.adLoader?.adParam?.positionId()
                SensorsTracker3.reportAdClose(s, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                reported.element = true
            }
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        view.resetClickAndDismiss()
        adLoader.showAd(view.getActivity())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        view.resetClickAndDismiss()
        view.goToWatch()
        if (!reported.element) {
            val s: String? = view.adLoader?.adParam?.positionId()
            SensorsTracker3.reportAdClose(s, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            reported.element = true
        }
    }

    override fun onAdFailed(s: String?) {
        super.onAdFailed(s)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
        view.resetClickAndDismiss()
        view.goToWatch()
    }

    override fun onAdShown() {
        super.onAdShown()
        view.closeDialog?.dismiss()
    }

    override fun onAdComplete() {
        super.onAdComplete()
        handled = true
        // Only codes that pass one of the isCode1101 to isCode1104 checks get the toast and then
        // the finish path. For any other code, completion only sets handled.
        if (UserUtil.isCode1101(code) || UserUtil.isCode1102(code) || UserUtil.isCode1103(code) || UserUtil.isCode1104(code)) {
            view.showToastThenRun { finishAfterToast(view, reported) }
        }
    }

    override fun onAdError(error: ResponseBean?) {
        super.onAdError(error)
        if (!handled) {
            view.resetClickAndDismiss()
            view.goToWatch()
        }
    }
}
