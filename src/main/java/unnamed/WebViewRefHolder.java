/*
 * Keeps a Context by a strong reference and a WebView and WebViewListener only through weak
 * references, so this holder does not by itself keep those two objects reachable. The getters
 * return null once a referent has been collected or the holder has been released. release sets the
 * released flag and drops all three references. The fields are public, so callers can also read or
 * replace them directly.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRefHolder {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Held strongly until release sets it to null.
     */
    public Context context;

    /**
     * Set only by release. No code here resets it to false.
     */
    public boolean released = false;

    public WeakReference<WebView> webViewRef;

    public WeakReference<WebViewListener> listenerRef;

    /**
     * Wraps even a null webView or listener, and the matching getter then returns null.
     */
    public WebViewRefHolder(Context context2, WebView webView, WebViewListener webViewListener) {
        this.context = context2;
        this.webViewRef = new WeakReference<>(webView);
        this.listenerRef = new WeakReference<>(webViewListener);
    }

    public WebViewListener getListener() {
        long currentTimeMillis = System.currentTimeMillis();
        WeakReference<WebViewListener> weakReference = this.listenerRef;
        // After release listenerRef is null, so the null check makes the getter return null rather
        // than throw.
        WebViewListener webViewListener = weakReference != null ? weakReference.get() : null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569596L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webViewListener;
    }

    public WebView getWebView() {
        long currentTimeMillis = System.currentTimeMillis();
        WeakReference<WebView> weakReference = this.webViewRef;
        // Returns null when the WebView was collected or the holder was released.
        WebView webView = weakReference != null ? weakReference.get() : null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569596L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webView;
    }

    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        this.released = true;
        WeakReference<WebView> weakReference = this.webViewRef;
        if (weakReference != null) {
            // Clears the referent and nulls the field, so both getters return null from now on,
            // even if the WebView is still alive elsewhere.
            weakReference.clear();
            this.webViewRef = null;
        }
        WeakReference<WebViewListener> weakReference2 = this.listenerRef;
        if (weakReference2 != null) {
            weakReference2.clear();
            this.listenerRef = null;
        }
        // Dropping the context ends the only strong reference this holder had.
        this.context = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569596L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
