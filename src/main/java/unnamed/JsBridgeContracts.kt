package unnamed

import com.syvetor.drama.web.DisableTouchAreaBean
import wendu.dsbridge.DWebView

/** A native object the web view injects for H5 (DSBridge): told when its web view is made and destroyed. */
interface JsBridgeProvider {
    fun onCreate(dWebView: DWebView, injectJsContainer: InjectJsContainer?)
    fun onDestroy(dWebView: DWebView)
}

/** The view that hosts a web view with injected native objects. */
interface InjectJsContainer

/** A web container that lets touches through except in the areas H5 declares. */
interface VideoTouchAreaReceiver {
    fun enableOnBackPressed(enable: Boolean)
    fun setDisableTouchAreas(list: List<DisableTouchAreaBean>)
}
