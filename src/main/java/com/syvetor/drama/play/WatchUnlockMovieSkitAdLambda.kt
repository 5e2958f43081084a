/*
 * Picks how to show an ad for an int ad code through AdLoader2, always passing the host activity,
 * which may be null, and a string from StringDecoder.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdLoader2
import unnamed.StringDecoder

class WatchUnlockMovieSkitAdLambda(
    private val adLoader: AdLoader2,
    private val presenter: DramaPlayPresenter
) :
    (Int) -> Unit {
    /**
     * Code 5 chooses between showAdWithTip and showDialogAd; every other path ends in
     * showAdWithTip.
     */
    override fun invoke(adCode: Int) {
        when {
            adCode == 5 -> {
                // pageIndex is read from DataCenter when the callback runs, so it reflects the
                // page at that moment, not when this object was built.
                if (UserUtil.isCode2001(DataCenter.getInstance().pageIndex)) {
                    adLoader.showAdWithTip(
                        presenter.host?.activity, StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    )
                } else {
                    adLoader.showDialogAd(
                        presenter.host?.activity, StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    )
                }
            }
            adCode == 4 -> {
                // For code 4 the presenter's group check also uses the current pageIndex; either
                // outcome calls showAdWithTip.
                if (presenter.isUserInAnyGroup(DataCenter.getInstance().pageIndex)) {
                    adLoader.showAdWithTip(
                        presenter.host?.activity, StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    )
                } else {
                    adLoader.showAdWithTip(
                        presenter.host?.activity, StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    )
                }
            }
            else -> {
                // Any code other than 4 or 5, including zero or negative values, lands here.
                adLoader.showAdWithTip(
                    presenter.host?.activity, StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                )
            }
        }
    }
}
