/*
 * Small shared contracts for the main screen: a route that may hold a path or a url, callbacks for
 * deferred actions and permission checks, two marker interfaces, and a process-wide mode string.
 */
package unnamed

/** Where the main screen was asked to go: a route path, or a full link (deep link / scheme URL). */
class PageRoute(@JvmField val path: String?, @JvmField val url: String?)

/** Something to run later (e.g. when the user leaves the app by back). */
fun interface PendingAction {
    fun run()
}

/** Hears a permission check asked by the main screen: the request is shown, then granted or refused. */
interface ComponentCallbackHolder {
    fun onRequestStart()
    fun onGranted()
    fun onDenied()
}

/** Hears the main business service. */
interface BusinessListener

/** The main business service's own configuration. */
interface BusinessConfig

/** The app's current page mode, switched by the server's feature switch. */
object ModeStore {
    @Volatile
    private var mode: String = ""

    @JvmStatic
    fun setMode(mode: String) {
        this.mode = mode
    }

    @JvmStatic
    fun getMode(): String = mode
}
