package unnamed

/** Where the main business service is asked to route the main page (passed on to loadMainFragment/createFragment). */
interface PageRoute
