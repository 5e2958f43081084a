/*
 * Sends report requests to a server. Each public report method builds a JSONObject body from its
 * arguments and resolves an endpoint with getUrl from one of the static path fields. It then gives
 * the body, the endpoint and the caller's Volley listeners to a fresh JsonApiClient, which it
 * builds and sends at once. No method returns a value: responses and failures reach the caller
 * only through those listeners. Every method also times its own body and prints the elapsed time
 * only when it exceeds a fixed constant.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 上报业务接口
 */

public class ReportClient extends BaseApiClient {
    /**
     * These path fields are decoded once at class load. Each report method passes exactly one of
     * them to getUrl, so changing a field retargets only the method that uses it.
     */
    private static final String urlLight = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlFull = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlOptional = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlOptionalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlCount = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String urlSingle = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only forwards the context to BaseApiClient. The report methods later read it back as
     * mContext when they create each JsonApiClient builder.
     */
    public ReportClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedTime = System.currentTimeMillis() - startTime;
        // The elapsed time here covers only the decode call. For example, a span of 2 ms is far
        // below the constant, so nothing is printed.
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        // The host comes from DeviceInfo3.getModelTag() on every call rather than from a cached
        // value.
        long startTime = System.currentTimeMillis();
        String host = DeviceInfo3.getModelTag();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }


    /**
     * 上报
     */
    public void reportFull(String scene, String sourceId, int adType, int reportKey, String extra,
                              Response.Listener<JSONObject> successCallback,
                              Response.ErrorListener errorListener) {
        // scene and extra are added only when they are non-empty, since TextUtils.isEmpty treats
        // null and zero-length text alike. sourceId, adType and reportKey are always put.
        long startTime = System.currentTimeMillis();
        String url = getUrl(urlFull);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(scene)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            }
            // With org.json, putting a null value removes the key instead of storing null, so a
            // null sourceId yields a body without that key.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportKey);
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
        } catch (JSONException e) {
        }
        // Any JSONException from a put above is swallowed, so the request still goes out with the
        // keys added before the failure. Method code 1 is the value of Volley's
        // Request.Method.POST. The listeners are passed through unchanged.
        JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessCallback(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportLight(String sourceId,
                               Response.Listener<JSONObject> successCallback,
                               Response.ErrorListener errorListener) {
        // When sourceId is null or empty, the builder receives a null body rather than an empty
        // object. Otherwise the body holds just that one key.
        long startTime = System.currentTimeMillis();
        String url = getUrl(urlLight);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(sourceId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);
            } catch (JSONException e) {

            }
        }
        JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessCallback(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        // Here the elapsed time spans building the body and the send() call, and it is compared
        // with the same constant as the other methods.
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportDefault(
            Response.Listener<JSONObject> successCallback,
            Response.ErrorListener errorListener) {
        // Always sends an empty JSON object as the body, so only the endpoint distinguishes this
        // report.
        long startTime = System.currentTimeMillis();
        String url = getUrl(urlDefault);
        JSONObject jsonObject = new JSONObject();
        JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessCallback(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportCount(String adType, String scene, int sceneAdShowCount,
            Response.Listener<JSONObject> successCallback,
            Response.ErrorListener errorListener) {
        // adType is put only when it is non-empty. scene and sceneAdShowCount are always put, and
        // a fourth key is always set to the literal 1. For example, a null adType, a non-null
        // scene and a count of 3 give a three-key body: scene, 3 and 1.
        long startTime = System.currentTimeMillis();
        String url = getUrl(urlCount);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(adType)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdShowCount);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException e) {
        }
        JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessCallback(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportSingle(String name,
            Response.Listener<JSONObject> successCallback,
            Response.ErrorListener errorListener) {
        // name is put without a check. A null name leaves the body as an empty object, because
        // org.json's put drops the key for a null value.
        long startTime = System.currentTimeMillis();
        String url = getUrl(urlSingle);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        } catch (JSONException e) {
        }
        JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessCallback(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportOptional(String sourceId,
            Response.Listener<JSONObject> successCallback,
            Response.ErrorListener errorListener) {
        // Same shape as reportLight but aimed at urlOptional: a null or empty sourceId gives a
        // null body, and anything else gives a one-key object.
        long startTime = System.currentTimeMillis();
        String url = getUrl(urlOptional);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(sourceId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);
            } catch (JSONException e) {
            }
        }
        JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessCallback(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportOptionalKey(String key,
            Response.Listener<JSONObject> successCallback,
            Response.ErrorListener errorListener) {
        // Unlike reportOptional, an empty key still sends an empty JSON object, never a null body.
        long startTime = System.currentTimeMillis();
        String url = getUrl(urlOptionalKey);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(key)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
        } catch (JSONException e) {
        }
        JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setSuccessCallback(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712717569561L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
