/*
 * Configures Android WebViews and offers helpers around them. initWebView applies one fixed set of
 * settings, registers the view in a static list of weak references and strips named interfaces on
 * old platforms. registerWebView and setBlockNetworkImageForAll share that list under a lock on
 * the class, and each pass prunes cleared references so the list keeps no view alive. The other
 * helpers are independent: they run script in a DWebView, post message events through EventBus,
 * splice arguments into a template string after its first marker, probe a page's script for a
 * method, hand links to the system, post JSON bodies and tear views down.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * webview通用工具类
 */
public class WebViewUtils2 {

    /**
     * 记录注册过的webview对象（弱引用）
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * Returns without touching the view when either argument is null; if getSettings yields null,
     * only debugging and the chrome client are set, and the view is neither configured further nor
     * registered.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(19)
    public static void initWebView(Context context, WebView webView, boolean isDebug) {
        if(webView == null || context == null) {
            return;
        }

        // Replaced by the application context before use; it is read again only for getDir below.
        context = context.getApplicationContext();
        // 设置webContentsDebuggingEnabled, Android4.4以上版本才有效
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Static switch, so it affects every WebView in the process, not only this one.
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        // 设置webChromeClient
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if(settings == null) {
            return;
        }
        // 设置支持js
        settings.setJavaScriptEnabled(true);
        // 设置支持js打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以使用缓存和localStorage
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置使用宽视口
        settings.setUseWideViewPort(true);
        // 设置超出屏幕、才用缩放
        settings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置内置缩放画面控制
        settings.setBuiltInZoomControls(true);
        // 设置在webview上不显示缩放图标
        settings.setDisplayZoomControls(false);
        // 可以触发访问文件
        settings.setAllowFileAccess(true);
        // 加载网络图片
        settings.setLoadsImagesAutomatically(true);
        // 设置默认的缓存策略
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置不支持多窗口之间切换
        settings.setSupportMultipleWindows(false);
        // 设置可以使用数据库存储
        settings.setDatabaseEnabled(true);
        // getDir creates the private directory if it is absent, and its path string becomes the
        // database location.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        // 设置应用可以使用定位
        settings.setGeolocationEnabled(true);
        // 设置文字大小为100%
        settings.setTextZoom(100);
        // 禁止file域访问所有的资源
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 注册webview
        registerWebView(webView);
        // 禁止混合内容 5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop this setting is skipped and the platform default applies.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 移除系统js接口
        removeJavascriptInterfaces(webView);
    }

    /**
     * 执行js代码
     * @param webView
     * @param jsCode
     */
    public static void runJavascript(DWebView webView, String jsCode) {
        // Null or whitespace-only code is skipped without touching the view.
        if (null==webView || jsCode==null || TextUtils.isEmpty(jsCode.trim())) {
            return;
        }
        try{
            // Any exception from evaluation is printed and swallowed, so callers get no signal of
            // failure.
            webView.evaluateJavascript(jsCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送事件
     * @param type
     * @param data
     */
    public static void postMessageEvent(int type, String data) {
        // A null payload is dropped silently and no event is posted.
        if(data == null) {
            return;
        }
        WebMessageEvent messageEvent = new WebMessageEvent(type, data);
        // Delivered to subscribers of the default EventBus; type lets receivers tell messages
        // apart.
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 填充占位符中的数据
     * @param message
     * @param params
     * @return
     */
    public static String fillPlaceholders(String message, Object... params) {
        // Returns the input unchanged for a null or blank message or a null array; an empty array
        // still proceeds and inserts nothing.
        if(message == null || TextUtils.isEmpty(message.trim()) || params == null) {
            return message;
        }
        // Only the first occurrence of the marker is used; any later markers are left as they are.
        int startIndex = message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(startIndex == -1) {
            return message;
        }
        StringBuffer messageBuffer = new StringBuffer();
        // Keeps everything through the character at startIndex, so the arguments go in just after
        // that character.
        messageBuffer.append(message.substring(0, startIndex + 1));
        int index = 0;
        for (Object param : params) {
            // Null arguments are skipped and take no separator, so (a, null, b) joins exactly like
            // (a, b).
            if(param == null) {
                continue;
            }
            if(param instanceof String) {
                // String arguments are wrapped in a fixed prefix and suffix; other types are
                // appended through their toString.
                param = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + param + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // The separator goes only before the second and later arguments: three arguments give
            // arg1, sep, arg2, sep, arg3.
            if(index == 0) {
                messageBuffer.append(param);
            } else {
                messageBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                messageBuffer.append(param);
            }
            index ++;
        }
        // The rest of the message after the insertion point is appended unchanged.
        messageBuffer.append(message.substring(startIndex + 1, message.length()));
        return messageBuffer.toString();
    }

    /**
     * 填充占位符中的单个数据
     * @param message
     * @param param
     * @return
     */
    public static String fillPlaceholder(String message, Object param) {
        // Single-value variant: a null param returns the message untouched instead of inserting
        // anything.
        if(message == null || TextUtils.isEmpty(message.trim()) || param == null) {
            return message;
        }
        int startIndex = message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(startIndex == -1) {
            return message;
        }
        // Same wrapping rule as fillPlaceholders: only strings get the prefix and suffix.
        Object value = param instanceof String
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + param
                + StringDecoder.decode(new byte[]{}, new byte[]{}) : param;
        return message.substring(0, startIndex + 1) + value + message.substring(startIndex + 1, message.length());
    }

    /**
     * 执行js检测，无法检测时回调true
     * @param webView
     * @param method
     * @param valueCallback
     */
    public static void checkJavascriptResult(WebView webView, String method,
                                             final ValueCallback<Boolean> valueCallback) {
        // A null or empty method name reports false, unlike the fallbacks below, which report
        // true.
        if(TextUtils.isEmpty(method)) {
            if(valueCallback != null) {
                valueCallback.onReceiveValue(false);
            }
            return;
        }
        // The result-callback form of evaluateJavascript exists only from KitKat; older versions
        // cannot check and answer true.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Two patterns are stripped from the name before it is put twice into the script
                // template through format.
                method = method.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                method = method.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                webView.evaluateJavascript(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), method, method),
                        result -> {
                            if(valueCallback != null) {
                                // Runs asynchronously when the script replies; true only when the
                                // result string equals one expected value exactly.
                                valueCallback.onReceiveValue(TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), result));
                            }
                        });
            } catch (Exception e) {
                // Any failure while building or starting the evaluation, including a null webView,
                // counts as not checkable and reports true.
                if(valueCallback != null) {
                    valueCallback.onReceiveValue(true);
                }
            }
        } else {
            if(valueCallback != null) {
                valueCallback.onReceiveValue(true);
            }
        }
    }

    /**
     * 注册一个webview对象，记录到列表中
     * @param webView
     */
    public static void registerWebView(WebView webView) {
        if(webView == null) {
            return;
        }
        // Lazy creation and every access to the list happen under the class lock shared with
        // setBlockNetworkImageForAll.
        synchronized (WebViewUtils2.class) {
            if(webViews == null) {
                webViews = new ArrayList<>();
            }
            // Dead entries are gathered first and removed after the loop, since removing inside a
            // for-each over an ArrayList throws ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> phantomWebviews = new ArrayList<>();
            for (WeakReference<WebView> temp : webViews) {
                if(temp == null) {
                    phantomWebviews.add(temp);
                } else {
                    WebView tempWebView = temp.get();
                    if(tempWebView == null) {
                        phantomWebviews.add(temp);
                    } else {
                        if(tempWebView == webView) {
                            // Already registered: returns before pruning, so stale entries found
                            // so far stay until a later pass.
                            return;
                        }
                    }
                }
            }
            webViews.removeAll(phantomWebviews);
            // A weak reference, so the list never keeps a view alive once its owner drops it.
            webViews.add(new WeakReference<WebView>(webView));
        }
    }

    /**
     * 设置所有已注册的webview是否阻塞网络图片
     * @param isBlock
     */
    public static void setBlockNetworkImageForAll(boolean isBlock) {
        // Does nothing if no view has ever been registered.
        synchronized (WebViewUtils2.class) {
            if(webViews == null) {
                return;
            }
            ArrayList<WeakReference<WebView>> phantomWebviews = new ArrayList<>();
            for (WeakReference<WebView> temp : webViews) {
                if(temp == null) {
                    phantomWebviews.add(temp);
                } else {
                    WebView tempWebView = temp.get();
                    if(tempWebView == null) {
                        phantomWebviews.add(temp);
                    } else {
                        WebSettings settings = tempWebView.getSettings();
                        if(settings != null) {
                            // Reaches only live registered views; views that were never registered
                            // keep their own setting.
                            settings.setBlockNetworkImage(isBlock);
                        }
                    }
                }
            }
            webViews.removeAll(phantomWebviews);
        }
    }

    /**
     * 检测是否特殊的协议
     * @param url
     * @return  true 表示特殊链接（或url为null），false表示非特殊链接
     */
    private static boolean isSpecialScheme(String url) {
        // Null counts as special; otherwise four fixed prefixes are checked in turn, and any match
        // makes the result true.
        if(url == null ) {
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打开外部链接
     * @param context
     * @param url
     * @return
     */
    public static boolean openExternalUrl(Context context, String url) {
        // These two prefixes return false before any other check.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        // Special schemes report true without starting any activity.
        if(isSpecialScheme(url)) {
            return true;
        }
        try {
            // Any other URL goes to an activity through an Intent built from the parsed Uri; a
            // failure to start, such as no matching activity, is ignored and the method still
            // returns true.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * 在Android 4.2以下移除系统注入的js接口
     * @param webView
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if(webView == null) {
            return;
        }
        // Runs only below API 17; from 17 on, the three fixed names are left in place.
        if(Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * post请求，把参数以json传递给h5
     * @param webView
     * @param url   请求路径
     * @param paramObject  参数
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject paramObject) {
        // The body holds two numeric fields set to 0, with the parameters nested under a third
        // key; on a JSONException it is sent with whatever was put so far.
        JSONObject divideBodyObject = new JSONObject();
        try {
            divideBodyObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            divideBodyObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            divideBodyObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes without a charset uses the platform default encoding.
        byte[] params = divideBodyObject.toString().getBytes();
        webView.postUrl(url, params);
        // Passes the same URL and body to the analytics helper after the post.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, params);
    }

    /**
     * 销毁webview，释放所占用的资源
     * @param webView
     */
    public static void destroyWebView(WebView webView) {
        if(webView != null) {
            // On API 15 and up the view is detached from its parent first, so destroy runs on a
            // view no longer in the hierarchy.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if(parent != null) {
                    parent.removeView(webView);
                }
            }
            // Child views are removed before destroy releases the view's resources.
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
