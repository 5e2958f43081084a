package unnamed

/** The in-app purchase screen has closed. */
class DramaInnerBuyDestroyEvent
