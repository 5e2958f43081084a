/*
 * Chooses where to send the user for the first drama. If withdrawal is allowed, it opens the
 * withdraw guide web page with the drama id. Otherwise it starts the play activity for that id. In
 * both cases it then passes a StrongNetCallback2 for the same drama to
 * UserUtil.isWithdrawGuideTestGroup.
 */
package com.syvetor.drama.main

import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.DramaItem2
import unnamed.StringDecoder

class StrongNetWithdrawCallback(
    private val isCanWithdraw: Boolean,
    private val firstDrama: DramaItem2,
    private val fragment: DramaMainFragment,
    private val typeName: String
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(
        keyPoints: IntArray?,
        points: IntArray?
    ) {
        if (isCanWithdraw) {
            DramaCommonWebView.instance().openWithdrawGuide(1, 1, firstDrama.gzdpDrama.id.toString())
        } else {
            // The play activity starts only while the fragment has a context, so a detached
            // fragment opens nothing.
            fragment.context?.run {
                DramaPlayActivity.start(
                    firstDrama.gzdpDrama.id.toString(),
                    typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    1,
                    "",
                    this
                )
            }
        }

        // This step runs after either branch.
        UserUtil.isWithdrawGuideTestGroup(StrongNetCallback2(firstDrama))
    }
}
