package unnamed

/** Hears the main business service (set through setListener). */
interface BusinessListener
