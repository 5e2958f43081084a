/*
 * Calls the presenter makes on the play screen. It reads the hosting activity, which is nullable,
 * and passes the ad id to show on pause, the two red-envelope configs, and the results of claiming
 * an award and adding a movie ticket.
 */
package unnamed

import android.app.Activity

/** The play screen as its presenter (DramaPlayPresenter.host) sees it. */
interface DramaPlayView {
    val activity: Activity?

    fun showAOnPause(adId: String)

    fun applyProgressRedpackBean(bean: ProgressRedpackBean)

    fun applyRadarRedpackBean(bean: RadarRedpackBean)

    fun receiveAward1Success(episodeIndex: Int, awardBean: AwardBean)

    /**
     * On error the episode may be null; on success the episode is always given together with the
     * updated user.
     */
    fun addMovieTicketError(msg: String, index: Int, episode: DramaItem2.Episode?)

    fun addMovieTicketSuccess(user: UserProfile2, index: Int, episode: DramaItem2.Episode)
}
