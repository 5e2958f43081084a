/*
 * Sends JSON reports to a commerce endpoint through Volley. Each of the three post methods takes
 * its URL from getHostCommerceNew with a decoded path and builds a new request object around the
 * caller's data. It passes that object to AppLog.debug and hands it to the inherited
 * requestBuilder as a POST with the same retry policy. Results reach the caller only through the
 * supplied listeners. postTagged encrypts the payload with StringCipher and logs only in debug
 * mode. postJson and postWrapped send the data unencrypted and always log it. The only state
 * shared between calls is the static log tag.
 */
package unnamed;
import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商业服务
 */
public class CommerceApiClient extends BaseApiClient {
    /**
     * Log tag used by every AppLog.debug call in this class; it is decoded once, when the class is
     * initialised.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceApiClient(Context context) {
        super(context);
    }

    /**
     * Returns a fixed decoded string; no input or field affects the result.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712717569322L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * 上报数据
     *
     * @param successCallback 成功回调
     * @param errorListener   失败回调
     */
    public void postTagged(String channelEnglishName, JSONObject reportData,
                           Response.Listener<JSONObject> successCallback,
                           Response.ErrorListener errorListener) {
        long timestamp = System.currentTimeMillis();
        // Each post method passes its own decoded path to getHostCommerceNew to form the full URL.
        String apiUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject reqParam = new JSONObject();
        try {
            // The channel name is set even when reportData is null, so a null report still sends a
            // request holding only this field.
            reqParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelEnglishName);
            if (reportData != null) {
                // The report goes out as an encrypted string under one key, with a boolean flag
                // beside it. If encryption or a put throws, neither is set and the catch block
                // below takes over.
                String content = StringCipher.encrypt(reportData.toString());
                reqParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                reqParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallback: the raw report object is stored unencrypted and without the flag, so
                // the request is still sent. A second JSONException is only printed, leaving
                // whatever keys were already set.
                reqParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Only in debug mode is the plain report logged, paired with the channel name and
        // pretty-printed. Any failure here is swallowed so logging cannot stop the upload.
        if (AppBootstrap2.isDebugMode() && reportData != null) {
            try {
                JSONObject testObj = new JSONObject();
                testObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelEnglishName);
                testObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData);
                String debugMsg = JsonFormatter.formatJson(testObj.toString());
                AppLog.debug(cacheKey, debugMsg);
            } catch (Exception e) {

            }
        }

        // Volley's DefaultRetryPolicy adds timeout × multiplier on each retry: the first attempt
        // gets 15000 ms and the single retry 15000 + 15000 = 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        // method(1) is POST in Volley's Request.Method numbering.
        requestBuilder()
                .url(apiUrl)
                .jsonBody(reqParam)
                .retryPolicy(retryPolicy)
                .successListener(successCallback)
                .errorListener(errorListener)
                .method(1)
                .build()
                .request();

        long elapsedTime = System.currentTimeMillis() - timestamp;
        if (elapsedTime > 1712717569322L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报 json
     *
     * @param backCall      成功回调
     * @param errorListener 失败回调
     */
    public void postJson(JSONObject reportData,
                         Response.Listener<JSONObject> backCall,
                         Response.ErrorListener errorListener) {
        long timeStart = System.currentTimeMillis();
        String commerceAddress = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject requestBody = new JSONObject();
        try {
            // Unlike postWrapped, the body carries a boolean flag next to the report. org.json's
            // put with a null value removes the key, so a null reportData sends only the flag.
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This log is not gated by debug mode, so the full unencrypted body goes to AppLog.debug
        // on every call.
        String logContent = JsonFormatter.formatJson(requestBody.toString());
        AppLog.debug(cacheKey, logContent);
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        requestBuilder()
                .url(commerceAddress)
                .jsonBody(requestBody)
                .retryPolicy(retryPolicy)
                .successListener(backCall)
                .errorListener(errorListener)
                .method(1)
                .build()
                .request();
        long elapsedTime = System.currentTimeMillis() - timeStart;
        if (elapsedTime > 1712717569322L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报 json
     *
     * @param backCall      成功回调
     * @param errorListener 失败回调
     */
    public void postWrapped(JSONObject reportData,
                         Response.Listener<JSONObject> backCall,
                         Response.ErrorListener errorListener) {
        long timeStart = System.currentTimeMillis();
        String commerceAddress = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject requestBody = new JSONObject();
        try {
            // Same as postJson but without the flag: the report is wrapped under a single key, and
            // a null report yields an empty body.
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String logContent = JsonFormatter.formatJson(requestBody.toString());
        AppLog.debug(cacheKey, logContent);
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        requestBuilder()
                .url(commerceAddress)
                .jsonBody(requestBody)
                .retryPolicy(retryPolicy)
                .successListener(backCall)
                .errorListener(errorListener)
                .method(1)
                .build()
                .request();
        long elapsedTime = System.currentTimeMillis() - timeStart;
        if (elapsedTime > 1712717569322L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
