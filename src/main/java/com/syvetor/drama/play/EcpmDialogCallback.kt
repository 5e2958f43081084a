/*
 * Shows the unlock dialog after the ecpm step that AdLoadedCallback starts. It builds and reports
 * a track-50 record carrying the ecpm, and stores that record on the activity for later close
 * handling. It puts the received string into the dialog's addBalance field. It then opens the
 * dialog in mode 1 or 2, using the same rule as the no-ad path.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.StringDecoder
import unnamed.UserInfo3

class EcpmDialogCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode?,
    private val ecpm: Double
) :
    (String) -> Unit {
    /**
     * The string comes from whoever invokes this callback; AdLoadedCallback hands it to
     * DataCenter.dealShowFanli.
     */
    override fun invoke(s: String) {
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
        // The ecpm text and a true flag set this record apart from the no-ad record, which has an
        // empty extraText and a false flag.
        trackData.extraText = ecpm.toString()
        trackData.flag = true
        // Computed as in AdLoadedCallback: null counts as 1, so 0 gives 1 and 5 gives 6.
        trackData.sourceValue = (totalAddTicketTimes ?: 1) + 1
        activity.lastUnlockDramaDialogShowTrack50Data = trackData
        DramaTrackReporter.reportTrack50(trackData)
        activity.getUnlockDramaDialog().addBalance = (s)
        // Mode 1 requires both no ksDramaPlayFragment and no test-group match; otherwise mode 2.
        if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance()
                .matchesGroupKey()
        ){
            activity.getUnlockDramaDialog().show(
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
