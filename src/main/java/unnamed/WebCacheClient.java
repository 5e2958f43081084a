/*
 * The web cache's interface. It records a url with its headers and user agent and loads urls into
 * a WebView, plainly or with headers. It intercepts requests by url or by WebResourceRequest and
 * reads the cached stream. It also switches forced caching and clears or deletes the cache in its
 * directory.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/** A WebView's cache: loads pages, answers their requests from the cache or the network ({@link WebCacheManager}). */
public interface WebCacheClient {
    void recordUrl(String url, Map<String, String> headers, String userAgent);

    InputStream getCacheStream(String url);

    void loadUrl(WebView webView, String url);

    WebResourceResponse interceptRequest(String url);

    void setForceCache(boolean forceCache);

    File getCacheDir();

    void clearCache();

    void loadUrlWithUserAgent(String url, String userAgent);

    WebResourceResponse interceptRequest(WebResourceRequest request);

    void deleteCache();

    void loadUrlWithHeaders(WebView webView, String url, Map<String, String> headers);
}
