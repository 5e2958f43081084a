package unnamed

/** The web page opened its floating window. */
class FloatWindowEvent
