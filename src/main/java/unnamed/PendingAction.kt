package unnamed

/** Work the main business service keeps pending until the app leaves (its exit callback). */
fun interface PendingAction {
    fun run()
}
