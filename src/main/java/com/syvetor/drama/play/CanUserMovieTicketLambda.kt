/*
 * Fills the movie-ticket text view once the unlock count arrives. It first writes a message built
 * around the episode index. When the balance lists more than one currently unlocked episode, it
 * replaces that message with either a first-last range or the episodes written one after another.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.UserProfile2

internal class CanUserMovieTicketLambda(
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaItem2.Episode,
    private val balanceBean: UserProfile2?
) : (Int) -> Unit {

    override fun invoke(num: Int) {
        dramaActivity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.episodeIndex +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceBean?.let {
            var messageStr = ""
            //判断是否已解锁剧集是连续的
            var episodes = it.currUnlockEpisodes
            // With a null balance, a null list or a single unlocked episode, the first message
            // stays on screen.
            if (episodes != null && episodes.size > 1) {
                var firstEpisode = episodes[0]
                var lastEpisode = episodes[episodes.size - 1]
                // The range test assumes the list is ascending: [4,5,6] with num 3 gives 6 - 4 =
                // 2, which equals num - 1 and shows a range, while [4,6,7] gives 3 and takes the
                // list path.
                if (lastEpisode - firstEpisode == num - 1) {
                    //如果结束-开头等于 集数-1 则是连续的
                    messageStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstEpisode + "-" + lastEpisode +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    var tempStr = ""
                    // Appends each unlocked episode number in list order to tempStr.
                    for (episode in episodes) {
                        if (tempStr != "") {
                            tempStr = "$tempStr" + ""
                        }
                        tempStr = tempStr + episode
                    }
                    messageStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tempStr +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                dramaActivity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = messageStr
            }
        }
    }
}
