/*
 * Builds and sends Volley requests through a fluent Builder. Callers set the URL, method, a JSON
 * object or array body, success and error listeners, the retry policy, the retry count and
 * caching, and then a subclass's build() returns the concrete type T, whose constructor copies
 * those builder fields. send() first builds a signed string of device info plus server time, then
 * wraps the array or object as the body. It passes both to the subclass's createRequest and adds
 * the result to the RequestQueue. T lets builder subclasses return their own request type, and U
 * is the value type delivered to the success listener.
 */
package unnamed;
import com.android.volley.RetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求基类，统一构建 JSON 参数与发送配置，子类负责组装具体的请求对象。
 *
 * @param <T> 具体请求类型
 * @param <U> 成功回调返回类型
 */
public abstract class BaseRequest<T extends BaseRequest<T, U>, U> {
    public static final String TAG = StringDecoder.xorDecode(new byte[]{}, new byte[]{});

    /**
     * Body source that buildBody uses only when jsonArray is null or empty; it can itself be null
     * if no params setter was called.
     */
    public JSONObject jsonParams;
    public JSONArray jsonArray;
    public Response.Listener<U> listener;
    public Response.ErrorListener errorListener;
    public Context context;
    @NonNull
    public String url;
    /**
     * Holds the Volley RetryPolicy, filled by setCallback(RetryPolicy), setRetryPolicy or
     * retryPolicy on the builder.
     */
    public RetryPolicy callback;
    public int method;
    public RequestQueue requestQueue;
    /**
     * Copied from the builder, where it starts at 1 and setRetryCount stores any int without a
     * range check.
     */
    public int retryCount;
    /**
     * Copied from the builder's shouldCache, which the Builder constructor sets to true.
     */
    public boolean cacheEnabled;

    /**
     * Copies builder fields by reference, so the params object and array stay shared with the
     * builder; reassigning a builder field later does not reach this request.
     */
    public BaseRequest(Builder<T, U> builder) {
        this.jsonParams = builder.params;
        this.jsonArray = builder.jsonArray;
        this.url = builder.url;
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
        this.context = builder.context;
        this.callback = builder.callback;
        this.requestQueue = builder.requestQueue;
        this.retryCount = builder.retryCount;
        this.method = builder.method;
        this.cacheEnabled = builder.shouldCache;
    }

    /**
     * Order matters: buildJsonString can throw JSONException and runs first, so a failure there
     * skips buildBody, createRequest and queueing. The exception is only printed, and neither
     * listener is called.
     */
    public final void send() {
        long t0 = System.currentTimeMillis();
        try {
            String content = buildJsonString(false);
            JSONObject requestJson = buildBody();
            Request<?> request = createRequest(content, requestJson);
            // Each send builds and queues a fresh request, so calling send twice queues two
            // requests.
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569606L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final alias, so both names always run the same send path.
     */
    public final void request() {
        send();
    }

    /**
     * originalBody is the signed device-info string from buildJsonString(false), and content is
     * the wrapped body from buildBody; the returned Request is added to requestQueue.
     */
    public abstract Request<?> createRequest(String originalBody, JSONObject content);

    //如果获得了Json Array，就以Json Array为准
    public JSONObject buildBody() {
        long t0 = System.currentTimeMillis();
        JSONObject wrappedObject;
        // A non-empty array takes precedence: a jsonArray of length 2 is wrapped, while an empty
        // array (length 0) or null falls back to jsonParams, even when that is null.
        if (this.jsonArray != null && this.jsonArray.length() > 0) {
            wrappedObject = DeviceInfo3.wrapArray(jsonArray);
        } else {
            wrappedObject = DeviceInfo3.wrapInObject(jsonParams);
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569606L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
        return wrappedObject;
    }

    /**
     * pretty picks Convert.convertSigned when true and convertUnsigned when false; send always
     * passes false.
     */
    public String buildJsonString(boolean pretty) throws JSONException {
        long t0 = System.currentTimeMillis();
        JSONObject deviceInfo = DeviceInfo3.buildDeviceInfo(context);
        // Adds the ClockSync server time under a decoded key before conversion, so the object
        // handed to Convert already carries it; a JSONException here propagates to send.
        deviceInfo.put(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), ClockSync.getServerTime());
        String content;
        if (pretty) {
            content = Convert.convertSigned(deviceInfo);
        } else {
            content = Convert.convertUnsigned(deviceInfo);
        }

        // The converted string goes back into the same object, and attachSignature runs only after
        // both added entries are in place; the final toString is what send passes on as
        // originalBody.
        deviceInfo.put(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), content);
        SignUtils.attachSignature(deviceInfo);
        String result = deviceInfo.toString();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717569606L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Setters return Builder<T, U>, not the subclass type, so setters declared only in a subclass
     * must be called before the base ones or through a cast.
     */
    public static abstract class Builder<T extends BaseRequest<T, U>, U> {
        public JSONObject params;
        public JSONArray jsonArray;
        public String url;
        public Response.Listener<U> listener;
        public Response.ErrorListener errorListener;
        public Context context;
        public RetryPolicy callback;
        /**
         * Starts at 0, which is Volley's Request.Method.GET, unless setMethod or method is called.
         */
        public int method;
        public int retryCount = 1;
        public RequestQueue requestQueue;
        public boolean shouldCache;
        public boolean encrypt;

        /**
         * Context and queue are taken up front because buildJsonString reads the context and send
         * adds to the queue; caching defaults to on.
         */
        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            this.shouldCache = true;
        }

        /**
         * Overloaded with setCallback(Response.Listener) further down; Java picks the overload by
         * argument type, so setCallback(null) does not compile without a cast.
         */
        public Builder<T, U> setCallback(RetryPolicy callback) {
            long t0 = System.currentTimeMillis();
            this.callback = callback;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setShouldCache(boolean shouldCache) {
            long t0 = System.currentTimeMillis();
            this.shouldCache = shouldCache;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * These params are used only when no non-empty JSON array has been set.
         */
        public Builder<T, U> setParams(JSONObject params) {
            long t0 = System.currentTimeMillis();
            this.params = params;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setListener(Response.Listener<U> listener) {
            long t0 = System.currentTimeMillis();
            this.listener = listener;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setRetryCount(int retryCount) {
            long t0 = System.currentTimeMillis();
            this.retryCount = retryCount;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setJsonArray(JSONArray jsonArray) {
            long t0 = System.currentTimeMillis();
            this.jsonArray = jsonArray;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setUrl(String url) {
            long t0 = System.currentTimeMillis();
            this.url = url;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setErrorListener(Response.ErrorListener errorListener) {
            long t0 = System.currentTimeMillis();
            this.errorListener = errorListener;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setMethod(int method) {
            long t0 = System.currentTimeMillis();
            this.method = method;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717569606L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // the same setters under the names the callers use
        public Builder<T, U> setBody(JSONObject params) { return setParams(params); }
        public Builder<T, U> jsonBody(JSONObject params) { return setParams(params); }
        public Builder<T, U> url(String url) { return setUrl(url); }
        public Builder<T, U> method(int method) { return setMethod(method); }
        /**
         * Despite sharing its name with the RetryPolicy setter, this overload sets the success
         * listener.
         */
        public Builder<T, U> setCallback(Response.Listener<U> listener) { return setListener(listener); }
        public Builder<T, U> setSuccessCallback(Response.Listener<U> listener) { return setListener(listener); }
        public Builder<T, U> setSuccessListener(Response.Listener<U> listener) { return setListener(listener); }
        public Builder<T, U> successListener(Response.Listener<U> listener) { return setListener(listener); }
        public Builder<T, U> success(Response.Listener<U> listener) { return setListener(listener); }
        public Builder<T, U> onSuccess(Response.Listener<U> listener) { return setListener(listener); }
        public Builder<T, U> errorListener(Response.ErrorListener errorListener) { return setErrorListener(errorListener); }
        public Builder<T, U> failure(Response.ErrorListener errorListener) { return setErrorListener(errorListener); }
        public Builder<T, U> onError(Response.ErrorListener errorListener) { return setErrorListener(errorListener); }
        public Builder<T, U> onFail(Response.ErrorListener errorListener) { return setErrorListener(errorListener); }
        /**
         * Only records the flag on the builder; BaseRequest's constructor does not copy it.
         */
        public Builder<T, U> shouldEncrypt(boolean encrypt) { this.encrypt = encrypt; return this; }
        /**
         * Both retry-policy aliases route to setCallback(RetryPolicy), so they all write one field
         * and the last call wins.
         */
        public Builder<T, U> setRetryPolicy(RetryPolicy retryPolicy) { return setCallback(retryPolicy); }
        public Builder<T, U> retryPolicy(RetryPolicy retryPolicy) { return setCallback(retryPolicy); }

        /**
         * BaseRequest's only constructor copies the builder fields at construction, so reassigning
         * a field on the builder afterwards does not change a request already built.
         */
        public abstract T build();

        /**
         * Same as build().
         */
        public T create() { return build(); }
    }
}
