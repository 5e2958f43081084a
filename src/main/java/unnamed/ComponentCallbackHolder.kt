package unnamed

/** Hears the outcome of the main business service's permission check. */
interface ComponentCallbackHolder {
    fun onRequestStart()

    fun onGranted()

    fun onDenied()
}
