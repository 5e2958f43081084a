/*
 * Picks which unlock dialog to open and how, from a fast-ad config and DataCenter's page index.
 * When CanNotUserMovieTicketInnerLambda.checkWatchVideo accepts the config, a dialog is opened
 * with show2; otherwise with show. The outcome is written into the shared BooleanRef, so the code
 * that created this callback can read it after invoke. Within each branch, the page-index checks
 * choose between the second and third unlock dialogs.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.UserInfo3

class UnlockGuideCallback(
    private val checkWatchVideo: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode?
) :
    (UserInfo3.FastAdConfig?) -> Unit {
    override fun invoke(fastAdConfig: UserInfo3.FastAdConfig?) {
        // Read once, so every check in both branches sees the same page index.
        val pageIndex: Int = DataCenter.getInstance().pageIndex
        if (CanNotUserMovieTicketInnerLambda.checkWatchVideo(fastAdConfig)) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // Set before any dialog opens, so the holder of the BooleanRef already sees true while
            // the show2 dialog is up.
            checkWatchVideo.element = true
            // Checks run in order and the first match wins: isCode1103, isCode12, isCode1104 or
            // isCode2001 lead to the third dialog; isCode1102 or no match at all leads to the
            // second.
            if (UserUtil.isCode1103(pageIndex) || UserUtil.isCode12(pageIndex)) {
                activity.getUnlockDramaDialog3()
                    .show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1102(pageIndex)) {
                activity.getUnlockDramaDialog2().show2(
                    activity.dramaItem,
                    unLockEpisode
                )
            } else if (UserUtil.isCode1104(pageIndex)) {
                activity.getUnlockDramaDialog3().show2(
                    activity.dramaItem,
                    unLockEpisode
                )
            } else if (UserUtil.isCode2001(pageIndex)) {
                activity.getUnlockDramaDialog3().show2(
                    activity.dramaItem,
                    unLockEpisode
                )
            } else {
                activity.getUnlockDramaDialog2().show2(
                    activity.dramaItem,
                    unLockEpisode
                )
            }
        } else {
            // This branch mirrors the one above, with the same page-index order and dialog choice,
            // but calls show instead of show2.
            checkWatchVideo.element = false
            if (UserUtil.isCode1103(pageIndex) || UserUtil.isCode12(pageIndex)) {
                activity.getUnlockDramaDialog3().show(
                    activity.dramaItem,
                    unLockEpisode
                )

            } else if (UserUtil.isCode1102(pageIndex)) {
                activity.getUnlockDramaDialog2().show(
                    activity.dramaItem,
                    unLockEpisode
                )
            } else if (UserUtil.isCode1104(pageIndex)) {
                activity.getUnlockDramaDialog3().show(
                    activity.dramaItem,
                    unLockEpisode
                )
            } else if (UserUtil.isCode2001(pageIndex)) {
                activity.getUnlockDramaDialog3().show(
                    activity.dramaItem,
                    unLockEpisode
                )
            } else {
                activity.getUnlockDramaDialog2().show(
                    activity.dramaItem,
                    unLockEpisode
                )
            }
        }
    }
}
