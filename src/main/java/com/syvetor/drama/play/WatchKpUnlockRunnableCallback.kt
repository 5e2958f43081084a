/*
 * Runs one of two unlock paths when invoked, without reading its fast-ad config argument. A shared
 * Ref.BooleanRef chooses between a watch-video unlock and a kp unlock that uses kpEcpm and
 * addBalanceHalf. Before unlocking, each path reports the activity's pending track-50 data as a
 * track-51 event and then clears it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem2
import unnamed.DramaTrackReporter
import unnamed.StringDecoder
import unnamed.UserInfo3

class WatchKpUnlockRunnableCallback(
    private val checkWatchVideo: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val withdrawGuideTest: Int,
    private val addBalance: String?,
    private val unLockEpisode: DramaItem2.Episode,
    private val kpEcpm: Double,
    private val addBalanceHalf: String?) : (UserInfo3.FastAdConfig?) -> Unit {
    override fun invoke(fastGpAdConfig: UserInfo3.FastAdConfig?) {
        // The flag is read at call time, so changes made through the shared reference after
        // construction decide the path.
        if (checkWatchVideo.element) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // report the pending unlock-dialog track data once, then clear it
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                val track51Data = DramaTrackReporter.ExtendedTrackData(it)
                track51Data.label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaTrackReporter.reportTrack51(track51Data)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // Codes 1102 and 1104 take the unlock that also passes addBalance; any other code
            // takes the plain watch-video unlock.
            if (UserUtil.isCode1102(withdrawGuideTest) || UserUtil.isCode1104(withdrawGuideTest)) {
               activity.watchVideoUnlock1102(activity,unLockEpisode, addBalance)
            } else {
                activity.watchVideoUnlock(activity,unLockEpisode)
            }
        } else {
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                val track51Data = DramaTrackReporter.ExtendedTrackData(it)
                track51Data.label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaTrackReporter.reportTrack51(track51Data)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // Unlike the watch-video path, this one passes addBalanceHalf.
            activity.watchKpUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
        }
    }
}
