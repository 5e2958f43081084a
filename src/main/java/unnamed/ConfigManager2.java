/*
 * Keeps one shared instance that sends network requests and records two things in an MMKV store: a
 * token string and the time of the last cache fetch. fetchAndCache posts a request, saves the
 * current SystemClock.elapsedRealtime under timeKey and reports success; getRemainingSeconds later
 * measures a 60-second window from that saved time. fetchWithParams posts with parameters, then
 * fetchAndStore starts a verification call, stores a string under tokenKey and reports success;
 * getCachedToken and hasCachedToken read that value back. Every request failure from either path
 * goes through dispatchError, which turns the VolleyError into a code and message for the
 * ResultCallback.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class ConfigManager2 {

    /**
     * MMKV key that fetchAndStore writes and getCachedToken reads, so the two must keep using this
     * same field.
     */
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key for the elapsedRealtime timestamp, written by fetchAndCache and read by
     * computeRemainingSeconds.
     */
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The JVM initialises this nested class once, on first access, so instance is built lazily on
     * the first getInstance call without any explicit locking.
     */
    public static final class InstanceHolder {
        private static final ConfigManager2 instance = new ConfigManager2();

        private InstanceHolder() {}

        public static ConfigManager2 getInstance() {
            long methodEntryTime = System.currentTimeMillis();
            ConfigManager2 methodResult = instance;
            long methodDuration = System.currentTimeMillis() - methodEntryTime;
            if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return methodResult;
        }
    }

    /**
     * Public entry point, because the constructor is private; it simply returns the holder's
     * single instance.
     */
    public static ConfigManager2 getInstance() {
        long methodEntryTime = System.currentTimeMillis();
        ConfigManager2 methodResult = InstanceHolder.getInstance();
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * Runs on a successful fetchWithParams response, where str is the request URL and response is
     * the server JSON.
     */
    private void fetchAndStore(String str, ResultCallback callback, JSONObject response) {
        long methodEntryTime = System.currentTimeMillis();
        // The verification call is only started here; nothing below waits for its listeners, so
        // the store write and the success callback run before any verification response arrives.
        ModuleManager.get(InnerBuyFeedService.class).verifyToken(str, new ResponseListener(){ public void handleResponse(String param) { long methodEntryTime = System.currentTimeMillis();long methodDuration = System.currentTimeMillis() - methodEntryTime;
                    if (methodDuration > 1712717569325L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); } } @Override public void onSuccess(Object param) { long methodEntryTime = System.currentTimeMillis(); handleResponse((String) param);
                    long methodDuration = System.currentTimeMillis() - methodEntryTime;
                    if (methodDuration > 1712717569325L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); } } }, new ErrorCallback(){ @Override public void onError(ErrorResult param) { long methodEntryTime = System.currentTimeMillis();long methodDuration = System.currentTimeMillis() - methodEntryTime;
                    if (methodDuration > 1712717569325L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); } } });
        // When called from fetchWithParams, the string stored as the token is the request URL.
        MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(tokenKey, str);
        // A null callback is skipped; otherwise it receives true, two decoded strings and the
        // server JSON unchanged.
        if (callback != null) { callback.onResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), response); }
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * 计算剩余秒数
     */
    private long computeRemainingSeconds(long durationSeconds) {
        long methodEntryTime = System.currentTimeMillis();
        long cacheDuration = durationSeconds;
        // A window of zero or less falls back to 60 seconds, so passing 0 or -5 behaves like
        // passing 60.
        if (cacheDuration <= 0) {
            cacheDuration = 60; // 默认缓存60秒
        }

        MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Zero is the default when fetchAndCache has never saved a time, and it leads to the early
        // return of 0 below.
        long savedTime = mmkv.decodeLong(timeKey, 0);

        if (savedTime == 0) {
            long methodDuration = System.currentTimeMillis() - methodEntryTime;
            if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return 0;
        }

        // elapsedRealtime counts from device boot, so a time saved before a reboot can be larger
        // than the current one; the resulting non-positive elapsed time is handled next.
        long currentTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentTime - savedTime;

        // Also covers the case where the read happens in the same millisecond as the write.
        if (elapsedTime <= 0) {
            long methodDuration = System.currentTimeMillis() - methodEntryTime;
            if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return 0;
        }

        // Rounds up to whole seconds: with 60 seconds and 15,500 ms elapsed, (60000 - 15500) /
        // 1000 = 44.5, which becomes 45; with 60,500 ms elapsed, ceil(-0.5) is -0.0, which casts
        // to 0.
        long remaining = (long) Math.ceil((cacheDuration * 1000.0 - elapsedTime) / 1000.0);
        // Once the window has passed, for example 61,000 ms elapsed giving -1, the result is
        // clamped to 0 and never goes negative.
        long methodResult = remaining >= 0 ? remaining : 0;
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * Error path of fetchWithParams; it hands the error straight to dispatchError.
     */
    private void handleFetchError(ResultCallback callback, VolleyError error) {
        long methodEntryTime = System.currentTimeMillis();
        dispatchError(error, callback);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Error path of fetchAndCache; it behaves the same as handleFetchError.
     */
    private void handleRequestError(ResultCallback callback, VolleyError error) {
        long methodEntryTime = System.currentTimeMillis();
        dispatchError(error, callback);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Builds a failure result from the error and passes it to the callback, if one is given.
     */
    private void dispatchError(VolleyError volleyError, ResultCallback errorCallback) {
        long methodEntryTime = System.currentTimeMillis();
        VolleyError error = volleyError;
        ResultCallback callback = errorCallback;

        // 提取错误信息
        String errorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Only a YGServerError supplies its own code and message; any other VolleyError, or null,
        // keeps the decoded defaults.
        if (error instanceof YGServerError) {
            YGServerError ygError = (YGServerError) error;
            // The server's code is turned into text with String.valueOf to fit the callback's
            // string parameter.
            errorCode = String.valueOf(ygError.getErrorCode());
            errorMessage = ygError.getMessage();
        }

        // 回调处理
        if (callback != null) {
            // Failures always carry an empty JSONObject, never null, alongside the false flag.
            callback.onResult(false, errorCode, errorMessage, new JSONObject());
        }
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Creates a new ApiClient5 on the application context for each call and returns at once; the
     * result arrives later through one of the two lambdas.
     */
    public void fetchWithParams(String requestUrl, String requestParam, ResultCallback callback) {
        long methodEntryTime = System.currentTimeMillis();
        String url = requestUrl;
        String param = requestParam;
        ResultCallback resultCallback = callback;

        ApiClient5 client = new ApiClient5(AppBootstrap2.getApplication());

        client.postRequestWithParams(url, param, json -> {
                    JSONObject response = json;
                    // fetchAndStore receives the request URL as its first argument, together with
                    // the response.
                    fetchAndStore(url, resultCallback, response);
                },
                volleyError -> {
                    VolleyError error = volleyError;
                    handleFetchError(resultCallback, error);
                }
        );
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Posts to requestUrl without parameters; only a success response starts a new cache window.
     */
    public void fetchAndCache(String requestUrl, ResultCallback callback) {
        long methodEntryTime = System.currentTimeMillis();
        String url = requestUrl;
        ResultCallback resultCallback = callback;

        ApiClient5 client = new ApiClient5(AppBootstrap2.getApplication());

        client.postRequest(url, json -> {
                    long responseEntryTime = System.currentTimeMillis();
                    JSONObject response = json;
                    MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The timestamp is written before the callback runs, so a callback that calls
                    // getRemainingSeconds already sees the new window.
                    mmkv.encode(timeKey, SystemClock.elapsedRealtime());

                    if (resultCallback != null) {
                        resultCallback.onResult(true,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                response
                        );
                    }
                    long responseDuration = System.currentTimeMillis() - responseEntryTime;
                    if (responseDuration > 1712717569326L) { System.out.println(responseDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                },
                volleyError -> {
                    VolleyError error = volleyError;
                    handleRequestError(resultCallback, error);
                }
        );
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Uses a fixed 60-second window, so the result runs from 60 down to 0, and is 0 before any
     * successful fetchAndCache.
     */
    public long getRemainingSeconds() {
        long methodEntryTime = System.currentTimeMillis();
        long methodResult = computeRemainingSeconds(60L);
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * Returns the empty string when no token has been stored.
     */
    public String getCachedToken() {
        long methodEntryTime = System.currentTimeMillis();
        MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String methodResult = mmkv.decodeString(tokenKey, "");
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    /**
     * 检查是否有缓存的 token
     */
    public boolean hasCachedToken() {
        long methodEntryTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and the empty string alike, so a stored empty string
        // counts as no token.
        boolean methodResult = !TextUtils.isEmpty(getCachedToken());
        long methodDuration = System.currentTimeMillis() - methodEntryTime;
        if (methodDuration > 1712717569326L) { System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return methodResult;
    }

    //prevent external instantiation
    private ConfigManager2() {}
}
