/*
 * Fetches two kinds of remote configuration through requests built by the base controller: a
 * content configuration parsed with fastjson, and a set of per-platform keys that arrive encrypted
 * and are decrypted before being turned into a map. Each request method builds an ApiRequest and
 * attaches a converter that turns the JSON response into the typed result. It then returns the
 * request, which the caller configures further and executes. The static update method runs the key
 * request on a background thread and stores the result in the shared PlatformKeyCache. A
 * per-instance session id is attached to analytics reports and to each parsed content
 * configuration.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsReporter2;
import unnamed.ApiRequest;
import unnamed.LogUtil;
import unnamed.NetworkErrors;
import unnamed.PlatformKeyCache;
import unnamed.PrivateKeyDecryptor;
import unnamed.ReportParams;
import unnamed.ResponseConverter;
import unnamed.EncodedConstants;
import unnamed.StringDecoder;
import unnamed.ThreadUtils2;

/**
 * 请求内容配置的网络控制器
 */
public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Set by getContentConfig and read by its converter only when the response arrives, so the
     * debug log shows the URL this controller built most recently.
     */
    private String mUrl;
    /**
     * Generated once per controller; reports and content configurations from this instance carry
     * it unless setSessionId replaces it.
     */
    private String mSessionId = ReportParams.generateUniqueId();

    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * 在后台线程拉取平台密钥配置并更新缓存
     */
    public static void update(final Context context) {
        // The key request is built and executed off the calling thread, so update returns at once
        // and the cache changes only after the response is converted.
        ThreadUtils2.postToBackground(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context).getContentKeyConfig()
                        .setSuccessListener(new Response.Listener() {
                            // A null map, from no response object or an empty data field, leaves
                            // the cache untouched; an empty map, from decrypted text that is not a
                            // JSON array, is still written to the cache.
                            public void onKeysLoaded(Map<String, ContentPlatformKey> keys) {
                                if (keys != null) {
                                    PlatformKeyCache.getInstance().update(keys);
                                }
                            }

                            @Override
                            public void onResponse(Object o) {
                                // The listener receives a plain Object; the cast relies on
                                // getContentKeyConfig's converter producing a Map.
                                onKeysLoaded((Map) o);
                            }
                        })
                        .execute();
            }
        });
    }

    @Override
    @CallSuper
    public void destroy() {
        super.destroy();
    }

    /**
     * 获取内容配置
     *
     * @param paramValue 请求参数值
     * @return 内容配置请求实体
     */
    public ApiRequest<ContentConfig> getContentConfig(@Nullable String paramValue) {
        JSONObject params = new JSONObject();
        try {
            // A failure here is only logged and the request goes ahead with an empty body; a null
            // paramValue also leaves the key out, since org.json's put with null removes the
            // mapping.
            params.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), paramValue);
        } catch (JSONException e) {
            LogUtil.logWarning(e);
        }
        mUrl = getUrl(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // On a network error this only sends a report tagged with the session id; no result is
        // delivered through it.
        ApiRequest request = newContentRequest().setUrl(mUrl).setJsonBody(params).setResultCallback(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AnalyticsReporter2.createReport(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), mSessionId).send();
            }
        }).typed();
        // Runs when the response arrives; it returns null after sending a failure report both when
        // there is no JSON object and when fastjson yields no config.
        ResponseConverter converter = new ResponseConverter() {
            public ContentConfig convertConfig(JSONObject object) {
                if (object == null) {
                    AnalyticsReporter2.createReport(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }
                String configStr = object.toString();
                ContentConfig config = JSON.parseObject(configStr, ContentConfig.class);
                if (config == null) {
                    AnalyticsReporter2.createReport(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + mUrl
                            + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + configStr);
                }
                // The session id is copied into the config before the success report so the report
                // and later use of the config can be matched.
                config.setSessionId(mSessionId);
                AnalyticsReporter2.createReport(StringDecoder.decrypt(new byte[]{}, new byte[]{})).withContent(config).send();
                return config;
            }

            @Override
            public Object convert(Object o) {
                return convertConfig((JSONObject) o);
            }
        };
        // The converter is paired with the request through the base class's parse; the request is
        // returned unexecuted.
        parse(request, converter);
        return request;
    }

    public ApiRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        final String url = getUrl(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // This request carries a single extra parameter and, unlike getContentConfig, no JSON
        // body.
        ApiRequest request = newContentRequest().setUrl(url)
                .setPriority(Request.Method.POST)
                .addParam(StringDecoder.decrypt(new byte[]{}, new byte[]{}), EncodedConstants.maxIntText)
                .typed();
        ResponseConverter converter = new ResponseConverter() {
            public Map<String, ContentPlatformKey> convertKeys(JSONObject object) {
                if (object == null) {
                    return null;
                }
                // The encrypted payload sits in one string field; a missing or empty field yields
                // null rather than an empty map.
                String data = object.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                String jsonStr = PrivateKeyDecryptor.decrypt(data, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + url);
                }
                Map<String, ContentPlatformKey> platformKeyMap = new LinkedHashMap<>();
                JSONArray array = null;
                // Decrypted text that is not a JSON array is only logged and produces an empty map
                // instead of null.
                try {
                    array = new JSONArray(jsonStr);
                } catch (JSONException e) {
                    LogUtil.logWarning(e);
                }
                if (array == null) {
                    return platformKeyMap;
                }
                try {
                    // A JSONException while parsing any element's extra configuration ends the
                    // loop, so the map keeps only the entries added before that element.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        // Each element becomes one entry keyed by platform and platformType
                        // joined; platform "x" with type "y" gives key "xy". A later element with
                        // the same pair replaces the value but keeps the earlier position in the
                        // LinkedHashMap.
                        ContentPlatformKey platformKey = new ContentPlatformKey();
                        platformKey.platform = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        platformKey.platformType = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        platformKey.appId = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        platformKey.appKey = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        String extraConfig = jsonObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(extraConfig)) {
                            JSONObject extraObject = new JSONObject(extraConfig);
                            platformKey.appPartner = extraObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            platformKey.appWebKey = extraObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            platformKey.appSecureKey = extraObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            // The secure key falls back to a second field of the extra
                            // configuration only when the first is missing or empty.
                            if (TextUtils.isEmpty(platformKey.appSecureKey)) {
                                platformKey.appSecureKey = extraObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                            // 特定平台的appId取自扩展配置
                            if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(platformKey.platform)) {
                                platformKey.appId = extraObject.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                        // 以平台名与平台类型拼接作为键
                        platformKeyMap.put(platformKey.platform + platformKey.platformType, platformKey);
                    }
                } catch (JSONException e) {
                    LogUtil.logWarning(e);
                }
                return platformKeyMap;
            }

            @Override
            public Object convert(Object o) {
                return convertKeys((JSONObject) o);
            }
        };
        parse(request, converter);
        return request;
    }

    public Context getContext() {
        // Hands out the application context derived from the stored context rather than the stored
        // context itself.
        return mContext.getApplicationContext();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHost() {
        return NetworkErrors.getFallbackMessage();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
    }

    /**
     * Replaces the generated id; reports and the converter read this field when they run, so the
     * new id also applies to requests already built but converted after this call.
     */
    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }
}
