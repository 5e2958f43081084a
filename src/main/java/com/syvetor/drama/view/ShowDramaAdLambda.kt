/*
 * Builds an ACompareLoadCenter request from the optional fast-ad config and schedules it. The
 * withdrawGuideTest value picks the ratios: under the 1002 check or the 1004 check, one entry is
 * fixed at 1.0 and the other comes from rewardVideoEcpmDiscount, with a different second argument
 * to parseDoubleAt in each case. Any other value leaves the map empty. Results come back to the
 * view through AdLoadCallback.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil

import unnamed.DoubleParser
import unnamed.StringDecoder
import unnamed.UserInfo3

class ShowDramaAdLambda(private val view: NewUserTipView, private val withdrawGuideTest: Int) : Function1<UserInfo3.FastAdConfig?, Unit> {
    override fun invoke(fastAdConfig: UserInfo3.FastAdConfig?) {
        val request = ACompareLoadCenter.Request2()

        val ratios = mutableMapOf<String, ACompareLoadCenter.Request2.Ratio>()
        if (UserUtil.isCode1002(withdrawGuideTest)) {
            ratios[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.Request2.Ratio().apply { value = 1.0 }
            ratios[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                ACompareLoadCenter.Request2.Ratio().apply { value = DoubleParser.parseDoubleAt(fastAdConfig?.rewardVideoEcpmDiscount, 1) }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DoubleParser.parseDoubleAt(fastAdConfig?.rewardVideoEcpmDiscount, 1)
        } else if (UserUtil.isCode1004(withdrawGuideTest)) {
            ratios[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.Request2.Ratio().apply { value = 1.0 }
            ratios[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                ACompareLoadCenter.Request2.Ratio().apply { value = DoubleParser.parseDoubleAt(fastAdConfig?.rewardVideoEcpmDiscount, 0) }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DoubleParser.parseDoubleAt(fastAdConfig?.rewardVideoEcpmDiscount, 0)
        }

        // Ratios, activity and callback are all set before scheduleLoad hands the request to the
        // center.
        request.ratios = ratios
        request.activity = view.getActivity()
        // The callback holds this same request, so on load it shows and removes exactly this one.
        request.callback = AdLoadCallback(view, request)

        ACompareLoadCenter.instance.scheduleLoad(request)
    }
}
