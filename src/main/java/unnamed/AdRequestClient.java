/*
 * Sends the ad SDK's network requests as POST calls and hands results back through Volley
 * listeners. getNewUrl joins the host, getFunName and an API path into each URL, and every request
 * method picks one of two decoded paths according to the host config's debug flag. postEvent,
 * requestConfig, fetchConfig and requestStats post JSON bodies through JsonApiClient, while
 * requestAdConfig posts a protobuf AdConfigRequest through ProtoRequestConfig and converts the
 * reply into a PositionConfigBean. The request bodies read shared state from RequestStateStore's
 * request count, AdConfigCache's cached stg ids and the target loaded from AdVersionRegistry.
 */
package unnamed;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * 广告接口封装
 */
public class AdRequestClient extends BaseApiClient {

    /**
     * Decoded once, when the class is loaded.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdRequestClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // The result is the middle segment of every URL built by getNewUrl, so changing it moves
        // all endpoints of this client.
        String funName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569027L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getNewUrl(String apiPath) {
        long startTime = System.currentTimeMillis();
        // Every request method builds its URL here, so the host from getHost and getFunName are
        // shared by all endpoints and only apiPath differs.
        String result = DeviceInfo3.buildUniqueToken(getHost(),
                getFunName(), apiPath);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569027L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 发送事件到服务器
     */
    public void postEvent(String eventType, String eventParam,
                          Response.Listener<JSONObject> successCallback,
                          Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // The debug flag on the host config chooses between two decoded paths; both still go
        // through getNewUrl.
        String urlFinal = AppBootstrap2.getHostConfig().isDebugFlag() ? getNewUrl(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                : getNewUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A JSONException from put or a failure while building or sending is passed to
        // errorCallback rather than thrown, so errorCallback must not be null. The request uses
        // Volley's DefaultRetryPolicy with a 15 s timeout, 3 retries and a multiplier of 1.0, so
        // the timeout doubles on each retry: 15 s, 30 s, 60 s, 120 s.
        try {
            JSONObject userJson = new JSONObject();
            userJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventType);
            userJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
            userJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), NetworkTypeHelper.getNetworkTypeName(AppBootstrap2.getApplication()));
            // The current request count from the RequestStateStore singleton travels with every
            // event.
            userJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), RequestStateStore.getInstance().getRequestCount());
            // The stg id field is added only when AdConfigCache holds one for this event type;
            // otherwise the body omits it and only a debug log is written.
            if (AdConfigCache.isStgCached(eventType)) {
                userJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AdConfigCache.getStgIdForPosition(eventType));

            } else {
                AppLog.debug(StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + eventType,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + eventType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdVersionRegistry.AdTarget adTarget = AdVersionRegistry.loadTarget(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The flag is sent only when a target was loaded and its targetCode is at least 220,
            // so a code of 219 leaves the field out and 220 sets it to true.
            if (adTarget != null && adTarget.targetCode >= 220) {
                userJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true);
            }
            ((JsonApiClient) JsonApiClient.newBuilder(AppBootstrap2.getApplication())
                    .setUrl(urlFinal)
                    .setBody(userJson)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build())
                    .send();
        } catch (Exception postException) {
            // Wraps the exception so callers see one error path for both network errors and
            // body-building errors.
            errorCallback.onErrorResponse(new VolleyError(postException));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569028L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求广告配置
     */
    public void requestAdConfig(Settings2 bidRequest,
                                Response.Listener<PositionConfigBean> successCallback,
                                Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        // Chooses the endpoint path with the same debug-flag rule as the other methods.
        String urlFinal = AppBootstrap2.getHostConfig().isDebugFlag() ? getNewUrl(
                StringDecoder.decode(new byte[]{},
                        new byte[]{})) : getNewUrl(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        // emptyIfNull turns a null position, session id or network type into an empty string
        // before the protobuf setters see it. realtimeBid is always true, and the long request
        // count is narrowed to int by a cast.
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest
                .newBuilder()
                .setPosition(StringUtil2.emptyIfNull(bidRequest.getPosition()))
                .setSessionId(
                        StringUtil2.emptyIfNull(bidRequest
                                .getSessionId()))
                .setRealtimeBid(true)
                .setNetworkType(StringUtil2.emptyIfNull(NetworkTypeHelper.getNetworkTypeName(AppBootstrap2.getApplication())))
                .setOperationCount((int) RequestStateStore
                        .getInstance().getRequestCount())
                .setRealTimeBidType(bidRequest.getRealTimeBidType());
        // preStgId is set only for positions with a cached stg id; otherwise the field keeps its
        // protobuf default and a debug line is logged.
        if (AdConfigCache.isStgCached(bidRequest.getPosition())) {
            requestBuilder.setPreStgId(StringUtil2.emptyIfNull(AdConfigCache
                    .getStgIdForPosition(bidRequest
                            .getPosition())));
        } else {
            AppLog.debug(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + bidRequest.getPosition(),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + bidRequest.getPosition()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        AdVersionRegistry.AdTarget adTarget = AdVersionRegistry.loadTarget(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Bid support follows the same rule as in postEvent: a loaded target with targetCode of
        // 220 or more.
        if (adTarget != null && adTarget.targetCode >= 220) {
            requestBuilder.setBidSupport(true);
        }
        // A stgType of zero or below is not copied, so the request keeps the protobuf default.
        if (bidRequest.getStgType() > 0) {
            requestBuilder.setStgType(bidRequest.getStgType());
        }
        // Optional fields are copied only when present, so absent values leave the request's
        // defaults in place.
        if (bidRequest.getCachePrice() != null) {
            requestBuilder.setCachePrice(bidRequest.getCachePrice());
        }
        if (bidRequest.getMaxBidEcpmMap() != null) {
            requestBuilder.putAllMaxBidEcpmMap(bidRequest.getMaxBidEcpmMap());
        }
        // Only positions allowed to show get a dedicated retry policy
        TimedRetryPolicy retryPolicy = null;
        // A retry policy is built only for positions that AdShowManager allows; for any other
        // position null is passed to setRetryPolicy.
        if (AdShowManager.getInstance().isAdAllowed(bidRequest.getPosition())) {
            AdConfig8 blacklistConfig = AdConfigCache
                    .loadSourceShows();
            // Takes sessionCount from the loaded config as the policy's first argument, or 5000
            // when no config is stored.
            int sourceShow = blacklistConfig != null ? blacklistConfig.sessionCount
                    : 5000;
            retryPolicy = new TimedRetryPolicy(sourceShow,
                    0, 1.0f);

        }

        // The AdConfigResp default instance goes to the builder along with the built request and
        // the chosen URL.
        ProtoRequestConfig request = (ProtoRequestConfig) ProtoRequestConfig
                .newBuilder(
                        AppBootstrap2.getApplication(),
                        AdConfigProto.AdConfigResp
                                .getDefaultInstance())
                .setRequestData(requestBuilder.build())
                .setUrl(urlFinal)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(adConfigResp -> {
                    long callbackStartTime = System.currentTimeMillis();
                    // A null success callback is skipped. Otherwise the response goes through
                    // ConfigConverter, so callers receive a PositionConfigBean and never the raw
                    // protobuf reply.
                    if (successCallback != null) {
                        successCallback.onResponse(ConfigConverter.convertPositionConfig(adConfigResp));
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1712717569028L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorCallback).build();
        // Unlike postEvent and requestStats, this method has no try/catch, so an exception raised
        // while building or sending reaches the caller and not errorCallback.
        request.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569028L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求广告配置
     */
    public void requestConfig(
            Response.Listener<JSONObject> successCallback,
            Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String urlFinal = AppBootstrap2.getHostConfig().isDebugFlag() ? getNewUrl(
                StringDecoder.decode(new byte[]{},
                new byte[]{})) : getNewUrl(StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        // The body is an empty JSON object. The call posts with the same 15 s, 3-retry,
        // doubling-timeout policy as postEvent.
        JSONObject userJson = new JSONObject();
        ((JsonApiClient) JsonApiClient.newBuilder(AppBootstrap2.getApplication())
                .setUrl(urlFinal).setBody(userJson)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569028L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取配置
     */
    public void fetchConfig(
            Response.Listener<JSONObject> successCallback,
            Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String urlFinal = AppBootstrap2.getHostConfig().isDebugFlag() ? getNewUrl(
                StringDecoder.decode(new byte[]{},
                        new byte[]{})) : getNewUrl(StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        // Built the same way as requestConfig, with an empty body and the same retry policy; only
        // the two decoded paths differ.
        JSONObject userJson = new JSONObject();
        ((JsonApiClient) JsonApiClient.newBuilder(AppBootstrap2.getApplication())
                .setUrl(urlFinal).setBody(userJson)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569028L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求统计数据
     */
    public void requestStats(
            Response.Listener<JSONObject> successCallback,
            Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        String urlFinal = AppBootstrap2.getHostConfig().isDebugFlag() ? getNewUrl(
                StringDecoder.decode(new byte[]{},
                        new byte[]{})) : getNewUrl(StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        JSONObject userJson = new JSONObject();
        // The body carries only the request count, and any failure here goes to errorCallback as a
        // VolleyError, the same way as in postEvent.
        try {
            userJson
                    .put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), RequestStateStore
                            .getInstance().getRequestCount());
            ((JsonApiClient) JsonApiClient
                    .newBuilder(AppBootstrap2.getApplication())
                    .setUrl(urlFinal).setBody(userJson)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build()).send();
        } catch (Exception requestException) {
            errorCallback.onErrorResponse(new VolleyError(requestException));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569028L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
