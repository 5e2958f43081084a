/*
 * Turns the result of loading an unlock ad into the next unlock-dialog step. When a loader arrives
 * with a non-null ad object, its ecpm goes through DecimalMath.divideDouble with 1000.0, and the
 * result is handed as a string to DataCenter.dealShowFanli together with an EcpmDialogCallback.
 * Otherwise a tracking record is built and reported here, and the activity's unlock dialog is
 * shown directly with no balance text.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdLoader2
import unnamed.DecimalMath
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.StringDecoder
import unnamed.UserInfo3

class AdLoadedCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode?
) : (AdLoader2?) -> Unit {
    /**
     * The loading indicator is hidden before branching, so it goes away whether or not an ad came
     * back.
     */
    override fun invoke(adLoader: AdLoader2?) {
        activity.hideLoading()
        // A loader whose adInfo has no adObject is treated the same as no loader at all and takes
        // the fallback path.
        if (adLoader != null && adLoader.adInfo.adObject != null) {
            val ecpm = adLoader.adInfo.ecpm
            DataCenter.getInstance().dealShowFanli(
                DecimalMath.divideDouble(ecpm, 1000.0).toString(),
                EcpmDialogCallback(activity, unLockEpisode, ecpm)
            )
        } else {
            val trackData: DramaTrackReporter.TrackData = DramaTrackReporter.TrackData()
            val userInfo: UserInfo3? = DataCenter.getInstance().dramaIndexByCache
            val totalAddTicketTimes = userInfo?.userStatisticalData?.totalAddTicketTimes

            trackData.dramaItem = activity.dramaItem
            trackData.moduleName = activity.moduleName
            trackData.moduleOrder = activity.moduleOrder
            trackData.searchKeywords = activity.searchKeywords

            trackData.popName =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            trackData.extraText = ""
            trackData.flag = false
            // A missing cached user or statistics counts as 1, so sourceValue is 2 then; with
            // totalAddTicketTimes of 3 it is 4.
            trackData.sourceValue = (totalAddTicketTimes ?: 1) + 1
            // Kept on the activity so MovieTicketStatsCallback can later report it again as track
            // 51 and then clear it.
            activity.lastUnlockDramaDialogShowTrack50Data = trackData
            DramaTrackReporter.reportTrack50(trackData)
            // Blank because no ad was loaded; EcpmDialogCallback fills this field with its string
            // instead.
            activity.getUnlockDramaDialog().addBalance = ("")
            // Mode 1 applies only when there is no ksDramaPlayFragment and the user does not match
            // the test group key; any other case uses mode 2.
            if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance()
                    .matchesGroupKey()
            ){
                activity.getUnlockDramaDialog()
                    .show(
                        activity.dramaItem,
                        unLockEpisode,
                        1
                    )
            } else {
                activity.getUnlockDramaDialog().show(
                    activity.dramaItem,
                    unLockEpisode,
                    2
                )
            }
        }
    }
}
