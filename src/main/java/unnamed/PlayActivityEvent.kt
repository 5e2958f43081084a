package unnamed

/** The balance shown on the play screen is out of date. */
class PlayActivityEvent
