/*
 * onCreate gets both the web view and its container; onDestroy gets only the web view.
 */
package unnamed

import wendu.dsbridge.DWebView

/** A set of native methods a web page can call; joined to a web view when it is made, let go when it is destroyed. */
interface JsBridgeProvider {
    fun onCreate(dWebView: DWebView, injectJsContainer: InjectJsContainer)
    fun onDestroy(dWebView: DWebView)
}
