/*
 * Configures Android WebViews, routes their navigation events to a caller-supplied listener, and
 * runs script strings inside pages. URLs are either handed to external activities through intents
 * or normalized and percent-encoded. Every script runs through executeJs, which calls
 * evaluateJavascript or loadUrl depending on the API level. initDWebView and registerWebView add
 * each configured view to a static list of weak references, which setNetworkImageBlocked later
 * walks to switch network-image blocking; both methods hold the class lock on that list and drop
 * cleared references. All literal strings come from StringDecoder.decode.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Callbacks used by the WebViewClient that setupDWebView installs: returning true from
     * shouldOverrideUrl claims a navigation, and onPageFinished2 runs before the default
     * onPageFinished handling.
     */
    public interface PageEventListener {
        boolean shouldOverrideUrl(WebView webView, String url);

        void onPageFinished2(WebView webView, String url);
    }

    /**
     * encodeUrl returns this when the charset name is rejected, so callers get a string instead of
     * an exception.
     */
    public static final String encodeFallback = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by registerWebView and read by setNetworkImageBlocked, both under the
     * WebViewUtils class lock; weak references let registered views be garbage collected, and
     * cleared entries are pruned on each pass.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * 将JSON包装后以POST方式提交到url
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject jsonObject) {
        // The request body puts the caller's object under an outer key next to two numeric fields
        // set to 0; if a put throws, the stack trace is printed and the entries already added are
        // still posted.
        JSONObject parsed = new JSONObject();

        try {
            String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String outerKey = StringDecoder.decode(new byte[]{}, new byte[]{});

            parsed.put(key1, 0);
            parsed.put(key2, 0);
            parsed.put(outerKey, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // postUrl takes raw bytes, so the JSON text is encoded as UTF-8 here, and the same bytes
        // are reported to the auto-track helper after the request starts.
        byte[] encoded = parsed.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, encoded);

        SensorsDataAutoTrackHelper.postUrl2(webView, url, encoded);
    }

    /**
     * url为空或以指定前缀之一开头时返回true
     */
    private static boolean isIntentScheme(String url) {
        // A null URL reports true, the same as a prefix match.
        if (url == null) {
            return true;
        }

        String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String s2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String s3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String s4 = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (url.startsWith(s1) || url.startsWith(s2) || url.startsWith(s3) || url.startsWith(s4)) {
            return true;
        }

        return false;
    }

    /**
     * Applies a fixed settings profile to a DWebView and installs a WebViewClient that forwards to
     * listener. A null view returns at once; null settings return after only the chrome client is
     * set. Unlike initDWebView, this one turns off over-scroll, file access, database storage and
     * geolocation, installs the WebViewClient, and does not register the view for image blocking.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupDWebView(DWebView webView, boolean debug, final PageEventListener listener) {
        if (webView == null) {
            return;
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The debugging switch is static and applies to every WebView in the process, not only
        // this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);

        // Mixed content mode exists from Lollipop on; HTTP subresources on HTTPS pages are
        // refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);

        // The user agent is read after the settings are applied and passed to
        // DeviceInfo.setCachedOverride.
        String userAgent = webSettings.getUserAgentString();
        DeviceInfo.setCachedOverride(userAgent);

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // With a null listener, only the default handling runs.
                if (listener != null) {
                    listener.onPageFinished2(webView, url);
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // When the listener returns true the WebView does not load the URL; otherwise the
                // superclass result decides.
                if (listener != null && listener.shouldOverrideUrl(webView, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    /**
     * 以外部Activity打开url, 返回是否已处理
     */
    public static boolean handleIntentUrl(Context context, String url) {
        // URLs with either of the first two prefixes are opened externally only if they also end
        // with the suffix, and the result then reports whether startActivity succeeded. Every
        // other URL returns true: isIntentScheme matches return without starting anything, and the
        // rest go to startActivity with any failure swallowed.
        String firstPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (url.startsWith(firstPrefix) || url.startsWith(secondPrefix)) {
            boolean handled = false;

            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (url.endsWith(suffix)) {
                try {
                    // startActivity throws, for example, when no app handles the intent; handled
                    // then stays false.
                    context.startActivity(
                            new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    Uri.parse(url)));
                    handled = true;
                } catch (Exception ignored) {
                }
            }
            return handled;
        }

        if (isIntentScheme(url)) {
            return true;
        }

        try {
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
        } catch (Exception ignored) {
        }

        return true;
    }

    /**
     * 执行JS
     */
    public static void runJavascript(BaseWebView webView, String js) {
        try {
            // Null or whitespace-only scripts are skipped, and exceptions are printed instead of
            // propagated.
            if (webView == null || js == null || TextUtils.isEmpty(js.trim())) {
                return;
            }
            webView.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 低版本系统上移除指定的JavaScript接口
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }

        // The three interfaces are removed only below JELLY_BEAN_MR1 (API 17); on newer versions
        // this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String iface1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String iface2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String iface3 = StringDecoder.decode(new byte[]{}, new byte[]{});

            webView.removeJavascriptInterface(iface1);
            webView.removeJavascriptInterface(iface2);
            webView.removeJavascriptInterface(iface3);
        }
    }

    /**
     * 注入JavaScript
     */
    public static void injectBridgeScript(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        executeJs(webView, js);
    }

    /**
     * From KitKat on, the prefixed script is evaluated with no result callback. Older versions
     * lack evaluateJavascript, so a different prefix is prepended, the string is loaded as a URL,
     * and it is also reported to the auto-track helper.
     */
    private static void executeJs(DWebView dWebView, String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            dWebView.evaluateJavascript(prefix + js, null);
        } else {
            String fullJs = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            dWebView.loadUrl(fullJs);
            SensorsDataAutoTrackHelper.loadUrl2(dWebView, fullJs);
        }
    }

    /**
     * 判断URL是否包含指定标记之一
     */
    public static boolean containsMarker(String url) {
        String marker1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String marker2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Null yields false; otherwise the result is true when either marker occurs anywhere in
        // the URL.
        return url != null && (url.contains(marker1) || url.contains(marker2));
    }

    public static void setBridgeFlag(DWebView webView, boolean flag) {
        String js;
        // Chooses one of two scripts by flag and runs it through executeJs.
        if (flag) {
            js = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            js = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        executeJs(webView, js);
    }

    /**
     * 判断URL是否正确
     */
    public static boolean matchesUrlPattern(String url) {
        // The pattern is compiled on every call. Both pattern and url are trimmed, url must be
        // non-null, and matches() requires the whole trimmed URL to match, not just part of it.
        String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern compiledPattern = Pattern.compile(pattern.trim());
        Matcher matcher = compiledPattern.matcher(url.trim());
        boolean matched = matcher.matches();
        if (matched) {
            return true;
        }
        return matched;
    }

    /**
     * 能后退时后退一页
     */
    public static boolean goBackIfPossible(WebView webView) {
        // A false result means there was no history and nothing changed.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static void injectScriptA(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        executeJs(webView, js);
    }

    public static void injectScriptB(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        executeJs(webView, js);
    }

    /**
     * From ICE_CREAM_SANDWICH_MR1 on, the view is detached from its parent (cast to ViewGroup) so
     * it does not stay in the layout; child views are removed before destroy().
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 网址编码
     */
    public static String encodeUrl(@NonNull String url) {
        // URLEncoder uses form encoding, so spaces become '+' and '/' is escaped. For example, "a
        // b/c" becomes prefix + "a+b%2Fc". An unsupported charset yields encodeFallback.
        String encoded;
        try {
            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            String charset = StringDecoder.decode(new byte[]{}, new byte[]{});
            encoded = prefix + URLEncoder.encode(url, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encoded = encodeFallback;
        }
        return encoded;
    }

    /**
     * Adds a view only if it is not already present. Null and cleared entries found during the
     * scan are removed only when the view is new; an early return on a match leaves them for a
     * later call.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewUtils.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // Stale entries are collected and removed after the loop, because removing inside the
            // for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> toRemove = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    toRemove.add(ref);
                } else if (ref.get() == null) {
                    toRemove.add(ref);
                } else if (ref.get() == webView) {
                    return;
                }
            }
            webViewRefs.removeAll(toRemove);
            webViewRefs.add(new WeakReference<>(webView));
        }
    }


    /**
     * Like setupDWebView, but enables file access, database storage in a private app directory,
     * and geolocation, and sets no WebViewClient. The view is registered for
     * setNetworkImageBlocked and passed to SensorsTracker4.showWebView. A null view or null
     * settings returns before registration.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initDWebView(final Context context, DWebView webView, boolean debug) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);

        String databaseDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDir creates the private directory when it does not exist, so the database path always
        // points to a real directory.
        String dbPath = context.getDir(databaseDirName, Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);

        webSettings.setGeolocationEnabled(true);
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        removeJavascriptInterfaces(webView);
        SensorsTracker4.showWebView(webView);

        String userAgent = webSettings.getUserAgentString();
        DeviceInfo.setCachedOverride(userAgent);

        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 规范URL
     */
    public static String normalizeUrl(@NonNull String url) {
        // Prepends prefixToAdd when url starts with urlPrefix. A result that fully matches the
        // pattern is returned as is; otherwise the whole string, including any added prefix, goes
        // through encodeUrl.
        String urlPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String prefixToAdd = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (url.startsWith(urlPrefix)) {
            url = prefixToAdd + url;
        }
        if (matchesUrlPattern(url)) {
            return url;
        }
        return encodeUrl(url);
    }

    /**
     * 拦截网络图片
     */
    public static void setNetworkImageBlocked(boolean blocked) {
        // Before the first registration the list is null and nothing happens. Otherwise every live
        // registered view gets the flag, and cleared references are pruned after the loop.
        synchronized (WebViewUtils.class) {
            if (webViewRefs == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> toRemove = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    toRemove.add(ref);
                } else {
                    DWebView webView = ref.get();
                    if (webView == null) {
                        toRemove.add(ref);
                    } else {
                        WebSettings settings = webView.getSettings();
                        if (settings != null) {
                            settings.setBlockNetworkImage(blocked);
                        }
                    }
                }
            }
            webViewRefs.removeAll(toRemove);
        }
    }
}
