package unnamed

/** Asks the player fragments to pause (status 0) or resume (status 1) the video. */
class MovieTicketEvent(val status: Int)
