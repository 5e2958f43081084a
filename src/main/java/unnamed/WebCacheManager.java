/*
 * Answers WebView resource requests from local files, from AssetPathLoader, or through an OkHttp
 * client with a disk cache. Builder collects the settings, and the constructor copies them, builds
 * the OkHttpClient, and initializes AssetPathLoader when a cache tag is set. The loadUrl,
 * recordUrl and loadUrlWithUserAgent methods overwrite the stored current URL, referer and user
 * agent. interceptRequest(String) turns those stored values into request headers. Both
 * interceptRequest overloads go through handleRequest, which decides whether to intercept, tries
 * local sources first, and otherwise runs a blocking OkHttp call tagged with a cache-type header.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.syvetor.web.webviewcache.GZCacheType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class WebCacheManager implements WebCacheClient {
    /**
     * Header name under which handleRequest passes a GZCacheType ordinal on the outgoing OkHttp
     * request.
     */
    public static final String CACHE_HEADER_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * When non-null, enables AssetPathLoader setup in the constructor and the AssetPathLoader
     * lookup step in handleRequest.
     */
    private String cacheTag = null;
    private boolean trustAllHosts = false;
    private SSLSocketFactory sslSocketFactory = null;
    private X509TrustManager trustManager = null;
    private Context context;
    private File offlineDir;
    private File cacheDir;
    private GZCacheType cacheType;
    private long maxSize;
    private long readTimeout;
    private long connectTimeout;
    private boolean logEnabled;
    private OkHttpClient okHttpClient;
    /**
     * These three start empty, so buildRequestHeaders adds no header for them until a load or
     * record call fills them in.
     */
    private String referer = "";
    private String currentUrl = "";
    private String userAgent = "";
    private CacheExtensionConfig extensionConfig;
    private boolean debugMode;
    private UrlFilter urlFilter;
    private Dns dns;

    /**
     * buildOkHttpClient must run after every field is copied, because it reads the cache
     * directory, size, timeouts, SSL pair and DNS.
     */
    public WebCacheManager(Builder builder) {
        this.okHttpClient = null;
        this.debugMode = false;
        this.extensionConfig = Builder.getExtensionConfig(builder);
        this.cacheDir = Builder.getOfflineDir(builder);
        this.offlineDir = Builder.getCacheDir(builder);
        this.maxSize = Builder.getMaxSize(builder);
        this.cacheType = Builder.getCacheType(builder);
        this.connectTimeout = Builder.getReadTimeout(builder);
        this.readTimeout = Builder.getConnectTimeout(builder);
        this.context = Builder.getContext(builder);
        this.logEnabled = Builder.isLogEnabled(builder);
        this.cacheTag = Builder.getCacheTag(builder);
        this.trustManager = Builder.getTrustManager(builder);
        this.sslSocketFactory = Builder.getSslSocketFactory(builder);
        this.trustAllHosts = Builder.isDebugMode(builder);
        this.urlFilter = Builder.getUrlFilter(builder);
        this.debugMode = Builder.isTrustAllHosts(builder);
        this.dns = Builder.getDns(builder);
        this.buildOkHttpClient();
        if (this.hasCacheTag()) {
            this.initCacheService();
        }
    }

    private void initCacheService() {
        AssetPathLoader.getInstance().init(this.context).setRootDir(this.cacheTag).setEnabled(this.debugMode);
    }

    private boolean hasCacheTag() {
        return this.cacheTag != null;
    }

    private void buildOkHttpClient() {
        // The disk cache is capped at maxSize bytes, which is 100 * 1024 * 1024 = 104,857,600 by
        // default. The timeouts are interpreted in seconds.
        Cache cache = new Cache(this.cacheDir, this.maxSize);

        OkHttpClient.Builder cacheBuilder = new OkHttpClient.Builder().cache(cache).connectTimeout(this.connectTimeout, TimeUnit.SECONDS).readTimeout(this.readTimeout, TimeUnit.SECONDS).addNetworkInterceptor(new CacheTypeInterceptor());

        // A custom SSL setup is applied only when both the socket factory and the trust manager
        // are present; otherwise OkHttp keeps its default TLS configuration.
        if (sslSocketFactory != null) {
            if (trustManager != null) {
                cacheBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            }
        }

        // With no DNS supplied, OkHttp keeps its default system resolver.
        if (dns != null) {
            cacheBuilder.dns(dns);
        }

        this.okHttpClient = cacheBuilder.build();
    }


    /**
     * 此方法确定是否需要返回缓存内容
     */
    private boolean shouldIntercept(String url) {
        // Filters run cheapest-first: empty URL, required prefix, then a urlFilter veto. A URL
        // with the special suffix is accepted before any extension check. Any other URL needs a
        // non-empty extension that extensionConfig marks as cacheable, so an extension-less page
        // URL returns false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        if (urlFilter != null && !urlFilter.accept(url)) {
            return false;
        }

        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        String urlExtension = UrlUtils.getFileExtension(url);
        if (TextUtils.isEmpty(urlExtension)) {
            return false;
        }

        if (!extensionConfig.isCacheable(urlExtension)) {
            return false;
        }

        return true;
    }

    /**
     * 构建请求头
     */
    private Map<String, String> buildRequestHeaders() {
        // A fresh map is built on each call, so handleRequest can add the cache-type header
        // without touching stored state. Only non-empty values become headers.
        Map<String, String> requestHeaders = new HashMap<>();
        if (!TextUtils.isEmpty(referer)) {
            requestHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), referer);
        }
        if (!TextUtils.isEmpty(currentUrl)) {
            requestHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentUrl);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            requestHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userAgent);
        }
        return requestHeaders;
    }

    /**
     * Returns null whenever it declines to supply a response: under the NORMAL cache type, for
     * URLs shouldIntercept rejects, on an offline 504, on a rejected status line, or on an
     * IOException. Sources are tried in order: offline directory, AssetPathLoader, then OkHttp.
     */
    private WebResourceResponse handleRequest(String url, Map<String, String> requestHeaders) {
        if (cacheType == GZCacheType.NORMAL) {
            return null;
        }

        if (!shouldIntercept(url)) {
            return null;
        }

        WebResourceResponse response;

        // 扫描离线文件
        if (hasOfflineDir()) {
            // A file found in the offline directory wins over every other source and is served
            // with a MIME type guessed from the URL.
            File file = FileCacheHelper.getInstance().findFile(offlineDir, url);
            if (file != null) {
                DebugLog.logIfEnabled(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url), logEnabled);
                String mimeType = UrlUtils.getMimeType(url);
                InputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return new WebResourceResponse(mimeType, "", fis);
            }
        }

        // 从本地资源加载
        if (hasCacheTag()) {
            // The asset lookup runs only when a cache tag was configured, because AssetPathLoader
            // is initialized only in that case.
            InputStream inputStream = AssetPathLoader.getInstance().getInputStream(url);
            if (inputStream != null) {
                DebugLog.logIfEnabled(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url), logEnabled);
                String mimeType = UrlUtils.getMimeType(url);
                return new WebResourceResponse(mimeType, "", inputStream);
            }
        }

        try {
            Request.Builder builder = new Request.Builder().url(url);

            // Static extensions get the current cacheType ordinal. The special suffix check runs
            // after it and puts the same key, so a URL that matches both ends up carrying the
            // GZ_REVIEW_FORCE ordinal.
            String urlExtension = UrlUtils.getFileExtension(url);

            /**
             * 只针对自己配置的类型缓存
             */
            if (extensionConfig.isStatic(urlExtension)) {
                requestHeaders.put(CACHE_HEADER_KEY, String.valueOf(cacheType.ordinal()));
            }

            /**
             * 特定地址使用 GZ_REVIEW_FORCE 缓存类型
             */
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                requestHeaders.put(CACHE_HEADER_KEY, String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()));
            }


            // 必须得放到 build 之前，否则无效
            addHeaders(builder, requestHeaders);

            // 无网络优先使用缓存
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }

            Request request = builder.build();

            // 特定地址：无网络用缓存，有网络强制走网络
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!NetworkUtils2.isNetworkAvailable(AppUtils3.getAppContext())) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                } else {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();

                }
            }

            // execute is a synchronous call that blocks the calling thread until headers arrive or
            // a timeout hits.
            Response okhttpResponse = okHttpClient.newCall(request).execute();
            // A non-null cacheResponse means the disk cache took part in the answer, either fully
            // or through conditional revalidation, and only the log line differs.
            if (okhttpResponse.cacheResponse() != null) {
                DebugLog.logIfEnabled(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url), logEnabled);
            } else {
                DebugLog.logIfEnabled(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url), logEnabled);
            }

            String mimeType = UrlUtils.getMimeType(url);

            // The response body stream is handed to WebView unread and not closed here, so the
            // reader of the WebResourceResponse consumes the body.
            response = new WebResourceResponse(mimeType, "", okhttpResponse.body().byteStream());

            // A 504 while offline is the unsatisfied FORCE_CACHE case. Returning null gives the
            // caller nothing instead of a gateway error page.
            if (okhttpResponse.code() == 504) {
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    return null;
                }
            }

            // The status and header setters exist only from API 21. An empty reason phrase is
            // replaced because the platform rejects it, and any exception from the status setter
            // drops the whole response.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String message = okhttpResponse.message();
                if (TextUtils.isEmpty(message)) {
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                try {
                    response.setStatusCodeAndReasonPhrase(okhttpResponse.code(), message);
                } catch (Exception e) {
                    return null;
                }

                response.setResponseHeaders(NetworkUtils2.toHeaderMap(okhttpResponse.headers().toMultimap()));
            }

            return response;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private boolean hasOfflineDir() {
        return offlineDir != null;
    }

    @Override
    public void recordUrl(String url, Map<String, String> headers, String userAgent) {
        if (!isValidUrl(url)) {
            return;
        }
        this.currentUrl = url;
        this.referer = NetworkUtils2.getReferer(url);
        this.userAgent = userAgent;
    }

    /**
     * A null map is tolerated. Entries are appended with addHeader, one per map key.
     */
    public void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public InputStream getCacheStream(String url) {
        InputStream inputStream = StreamUtils.openCacheStream(this.cacheDir, url);
        return inputStream;
    }

    @Override
    public void loadUrl(WebView webView, String url) {
        if (!isValidUrl(url)) {
            return;
        }
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        this.currentUrl = webView.getUrl();
        this.referer = NetworkUtils2.getReferer(this.currentUrl);
        this.userAgent = webView.getSettings().getUserAgentString();
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        Map<String, String> headers = buildRequestHeaders();
        return handleRequest(url, headers);
    }

    @Override
    public void setForceCache(boolean forceCache) {
        if (forceCache) {
            cacheType = GZCacheType.FORCE;
        } else {
            cacheType = GZCacheType.NORMAL;
        }
    }

    @Override
    public File getCacheDir() {
        return cacheDir;
    }

    @Override
    public void clearCache() {
        AssetPathLoader.getInstance().preload();
    }

    /**
     * Only records the URL, its referer and the given user agent; no WebView is involved.
     */
    @Override
    public void loadUrlWithUserAgent(String url, String userAgent) {
        if (!isValidUrl(url)) {
            return;
        }
        this.currentUrl = url;
        this.referer = NetworkUtils2.getReferer(url);
        this.userAgent = userAgent;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        String url = request.getUrl().toString();
        Map<String, String> headers = request.getRequestHeaders();
        return handleRequest(url, headers);
    }

    @Override
    public void deleteCache() {
        FileUtils2.deletePath(cacheDir.getAbsolutePath());
        AssetPathLoader.getInstance().cancel();
    }

    @Override
    public void loadUrlWithHeaders(WebView webView, String url, Map<String, String> headers) {
        if (!isValidUrl(url)) {
            return;
        }
        webView.loadUrl(url, headers);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
        this.currentUrl = webView.getUrl();
        this.referer = NetworkUtils2.getReferer(this.currentUrl);
        this.userAgent = webView.getSettings().getUserAgentString();
    }

    public boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }


    /**
     * Collects configuration for WebCacheManager. The static getters exist so the outer
     * constructor can read each private field.
     */
    public static class Builder {

        private CacheExtensionConfig extensionConfig;

        private Context context;

        private File cacheDir;

        private File offlineDir;

        /**
         * 100 MiB, which equals 104,857,600 bytes.
         */
        private long maxSize = 100 * 1024 * 1024;

        /**
         * Timeouts are in seconds, 20 by default, because buildOkHttpClient passes them with
         * TimeUnit.SECONDS.
         */
        private long readTimeout = 20;

        private long connectTimeout = 20;

        private boolean logEnabled = true;

        private UrlFilter urlFilter;

        /**
         * FORCE by default, so interception is active unless changed to NORMAL.
         */
        private GZCacheType cacheType = GZCacheType.FORCE;

        private boolean debugMode = false;

        //https ca 证书文件
        private SSLSocketFactory sslSocketFactory = null;
        //https ca 证书文件
        private X509TrustManager trustManager = null;

        private Dns dns = null;

        private String cacheTag = null;

        private boolean trustAllHosts = false;

        public static CacheExtensionConfig getExtensionConfig(Builder builder) {
            return builder.extensionConfig;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static File getCacheDir(Builder builder) {
            return builder.cacheDir;
        }

        public static File getOfflineDir(Builder builder) {
            return builder.offlineDir;
        }

        public static long getMaxSize(Builder builder) {
            return builder.maxSize;
        }

        public static long getReadTimeout(Builder builder) {
            return builder.readTimeout;
        }

        public static long getConnectTimeout(Builder builder) {
            return builder.connectTimeout;
        }

        public static boolean isLogEnabled(Builder builder) {
            return builder.logEnabled;
        }

        public static UrlFilter getUrlFilter(Builder builder) {
            return builder.urlFilter;
        }

        public static boolean isDebugMode(Builder builder) {
            return builder.debugMode;
        }

        public static GZCacheType getCacheType(Builder builder) {
            return builder.cacheType;
        }

        public static X509TrustManager getTrustManager(Builder builder) {
            return builder.trustManager;
        }

        public static SSLSocketFactory getSslSocketFactory(Builder builder) {
            return builder.sslSocketFactory;
        }

        public static Dns getDns(Builder builder) {
            return builder.dns;
        }

        public static String getCacheTag(Builder builder) {
            return builder.cacheTag;
        }

        public static boolean isTrustAllHosts(Builder builder) {
            return builder.trustAllHosts;
        }

        /**
         * offlineDir defaults to a subdirectory of the app cache directory. cacheDir has no
         * default and stays null unless setCacheDir is called.
         */
        public Builder(Context context) {
            this.context = context;
            this.offlineDir = new File(context.getCacheDir().toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.extensionConfig = new CacheExtensionConfig();
        }

        /**
         * 设置超时时间
         */
        public Builder setConnectTimeout(long connectTimeout) {
            // Negative values are ignored and leave the default of 20. Zero is accepted.
            if (connectTimeout >= 0) {
                this.connectTimeout = connectTimeout;
            }
            return this;
        }


        /**
         * 设置离线文件目录
         */
        public Builder setCacheDir(File cacheDir) {
            // A null value is ignored and keeps the previous directory.
            if (cacheDir != null) {
                this.cacheDir = cacheDir;
            }
            return this;
        }

        /**
         * 设置缓存目录
         */
        public Builder setOfflineDir(File offlineDir) {
            if (offlineDir != null) {
                this.offlineDir = offlineDir;
            }
            return this;
        }

        /**
         * 设置 url 过滤器
         */
        public void setUrlFilter(UrlFilter urlFilter) {
            // Returns void, so it cannot be chained like the other setters. Passing null removes
            // the filter.
            this.urlFilter = urlFilter;
        }

        /**
         * 设置是否开启日志
         */
        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * 创建缓存客户端
         */
        public WebCacheClient build2() {
            // Construction immediately builds the OkHttpClient and, if a tag is set, initializes
            // AssetPathLoader, so every setting must be applied before this call.
            return new WebCacheManager(this);
        }

        public Builder setSsl(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            // Both parts are required together; a call with either one null leaves any earlier
            // pair in place.
            if (sslSocketFactory == null || trustManager == null) {
                return this;
            }
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            return this;
        }

        public void setDns(Dns dns) {
            this.dns = dns;
        }

        public Builder setReadTimeout(long readTimeout) {
            // 小于0时忽略
            if (readTimeout >= 0) {
                this.readTimeout = readTimeout;
            }
            return this;
        }

        /**
         * 设置缓存类型
         */
        public Builder setCacheType(GZCacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /**
         * 设置debug调试模式
         */
        public Builder enableDebug() {
            this.debugMode = true;
            return this;
        }

        /**
         * 设置缓存大小 默认100M
         */
        public Builder setMaxSize(long maxSize) {
            // Sizes of 1024 bytes or less are ignored. For example, 1024 keeps the 100 MiB
            // default, while 1025 is accepted.
            if (maxSize > 1024) {
                this.maxSize = maxSize;
            }
            return this;
        }

        public Builder setExtensionConfig(CacheExtensionConfig extensionConfig) {
            // A null config is ignored, so extensionConfig is never null.
            if (extensionConfig != null) {
                this.extensionConfig = extensionConfig;
            }
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.trustAllHosts = debugMode;
            return this;
        }

        public Builder setCacheTag(String cacheTag) {
            // A null tag is ignored, so once a tag is set it cannot be cleared through this
            // builder.
            if (cacheTag != null) {
                this.cacheTag = cacheTag;
            }
            return this;
        }

    }
}
