/*
 * Tells the play callback that the captured episode is now current, ignoring its string argument.
 */
package com.syvetor.drama.play.csj

class CSJDramaPlayFragmentOnDPVideoPlayLambda32(val fragment: CSJDramaPlayFragment, val `$current`: Int) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.dramaPlayCallBack?.onEpisodeChanged(`$current`)
    }
}
