package unnamed

/** The view that holds a web view and injected the JS bridges into it (a bridge may talk back to it). */
interface InjectJsContainer
