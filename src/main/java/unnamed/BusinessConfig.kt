package unnamed

/** The main business service's configuration (getBusinessConfig). */
class BusinessConfig
