/*
 * Turns the outcome of a rewarded ad, shown to unlock one episode, into a movie-ticket request on
 * the activity's presenter. When the ad is shown, the loading indicator is hidden. When it closes,
 * the handler reads the ad's ecpm and source type, increments the MmkvPrefs counter, shows loading
 * and calls addMovieTicket1103 or addMovieTicket, depending on the current page index. When it
 * fails, the handler hides loading, increments the counter and calls addMovieTicket with an empty
 * ecpm and the ERROR source type. The presenter is cast to DramaPlayPresenter, so any other
 * presenter type throws ClassCastException.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.MmkvPrefs
import unnamed.StringDecoder

/**
 * addBalance reaches the presenter only on the 1103 close path; the failure path never uses it.
 */
class UnlockAdCallback(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaItem2.Episode,
    private val addBalance: String?
) : CPOnSPage.DramaHolder() {
    override fun onAdShown() {
        super.onAdShown()
        activity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // If dramaItem or controller is null, the close produces no request and the loading
        // indicator is left unchanged.
        activity.dramaItem?.let { dramaItem ->
            controller?.let {
                val ecpmValue = it.adInfo.ecpm
                // A missing source type is sent as 1.
                val adType = it.adInfo.sourceType?.type ?: 1

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmValue +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adType
                val mmkvPrefs = MmkvPrefs
                mmkvPrefs.incrementCounter()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val payLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mmkvPrefs.getRecordCount()
                activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val pageIndex = DataCenter.getInstance().pageIndex
                // The same page-index check in UnlockEpisodeCallback picks the reward-video path,
                // so both places must agree on which variant applies.
                if(UserUtil.isCode1103(pageIndex)){
                    (activity.presenter as DramaPlayPresenter).addMovieTicket1103(
                        dramaItem,
                        dramaItem.heatType,
                        unlockEpisode.episodeIndex,
                        addBalance,
                        ecpmValue.toString(),
                        adType,
                        CanNotUserMovieTicketCallback2Inner1(activity)
                    )
                }else{
                    (activity.presenter as DramaPlayPresenter).addMovieTicket(
                        dramaItem,
                        dramaItem.heatType,
                        unlockEpisode.episodeIndex,
                        ecpmValue.toString(),
                        adType,
                        CanNotUserMovieTicketCallback2Inner1(activity)
                    )
                }
            }
        }
    }

    /**
     * A failure still asks for a ticket, always through addMovieTicket even on 1103 pages, and
     * reports completion to OnAdFailedCallback instead of CanNotUserMovieTicketCallback2Inner1.
     */
    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        activity.hideLoading()
        val mmkvPrefs = MmkvPrefs
        mmkvPrefs.incrementCounter()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val errorLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mmkvPrefs.getRecordCount()
        activity.dramaItem?.let {
            (activity.presenter as DramaPlayPresenter).addMovieTicket(
                it,
                it.heatType,
                unlockEpisode.episodeIndex,
                "",
                AInfoAdSourceType.ERROR.type,
                OnAdFailedCallback
            )
        }
    }

}
