/*
 * Builds and enqueues a Volley request whose JSON body comes from params or a JSON array, and
 * whose extra string payload is a serialized device-info object with a timestamp, a converted
 * field and a signature attached. Callers get a RequestBuilder2 through newBuilder and set URL,
 * method, listeners, retry policy and tag through its setters or aliases. They then call build,
 * which copies every builder field into a new SignedJsonRequest2. sendSigned or sendUnsigned
 * builds the payload, picks the body, wraps both in a TokenJsonRequest and adds it to the queue
 * taken from the builder. Responses and errors come back through handleResponse and handleError,
 * which log the exchange before forwarding it to the caller's listeners.
 */
package unnamed;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are meant to come from RequestBuilder2.build. The public fields hold the copied
 * configuration and are read again on each send, so changing one between sends changes the next
 * request.
 */
public class SignedJsonRequest2 {
    /**
     * Tag passed to every AppLog.verbose call in this class, obtained once from StringDecoder when
     * the class loads.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * build rejects a null url, so instances made through the builder start with a non-null value.
     * The annotation does not enforce this at runtime, and the public field can still be
     * reassigned.
     */
    @NonNull
    public String url;
    /**
     * Not null after build, which substitutes an empty JSONObject. It is used as the body when
     * bodyArray is null or empty.
     */
    public JSONObject params;
    public Context context;
    public Response.Listener<JSONObject> successListener;
    public Response.ErrorListener errorListener;
    public RetryPolicy retryPolicy;
    /**
     * Filled from the builder's retryCount (default 0) and passed unchanged as the last
     * TokenJsonRequest argument.
     */
    public int successCode;
    public JSONArray bodyArray;
    public RequestQueue requestQueue;
    /**
     * The builder defaults this to 1, the value of Volley's Request.Method.POST. It is handed to
     * TokenJsonRequest as given.
     */
    public int method;
    /**
     * Set on every created request through setTag, so requests from this object can be cancelled
     * by tag through the queue.
     */
    public Object tag;

    /**
     * Copies each builder field through the static getters, except tag, which is read directly.
     * The references are shared rather than cloned, so later mutation of the builder's params or
     * bodyArray JSON is visible here.
     */
    public SignedJsonRequest2(RequestBuilder2 builder) {
        this.params = RequestBuilder2.getParams(builder);
        this.bodyArray = RequestBuilder2.getBodyArray(builder);
        this.url = RequestBuilder2.getUrl(builder);
        this.successListener = RequestBuilder2.getSuccessListener(builder);
        this.errorListener = RequestBuilder2.getErrorListener(builder);
        this.context = RequestBuilder2.getContext(builder);
        this.retryPolicy = RequestBuilder2.getRetryPolicy(builder);
        this.requestQueue = RequestBuilder2.getRequestQueue(builder);
        this.method = RequestBuilder2.getMethod(builder);
        this.successCode = RequestBuilder2.getRetryCount(builder);
        this.tag = builder.tag;
    }

    /**
     * Creates a builder bound to the given context and to the queue returned by
     * Volley.getSharedQueue(context). The builder has no setter for the queue, so it cannot be
     * changed afterwards.
     */
    public static RequestBuilder2 newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        RequestBuilder2 builder = RequestBuilder2.create(context, Volley.getSharedQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Success path for every request made by createRequest. It logs method, url, params, the
     * payload string and the response, then forwards the response to successListener. With no
     * listener set, the response is only logged.
     */
    private void handleResponse(String payload, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        // The null check keeps logging from throwing if the public params field was reset to null
        // after build.
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.successListener != null) {
            this.successListener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path for every request made by createRequest, mirroring handleResponse. With no
     * errorListener set, the failure is only logged.
     */
    private void handleError(String payload, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
        // getMessage may itself return null, which string concatenation renders as the text null.
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the payload with signed set to true, builds the body, then enqueues. If building the
     * payload throws JSONException, the trace is printed, nothing is enqueued, and neither
     * listener is called.
     */
    public final void sendSigned() {
        long startTime = System.currentTimeMillis();
        try {
            // Java evaluates the payload before the body. Both are computed fresh on each call, so
            // every send carries a new timestamp in its payload.
            this.requestQueue.add(createRequest(buildSignedJson(true), buildBody()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as sendSigned, except the payload uses Convert.convertUnsigned.
     */
    public final void sendUnsigned() {
        long startTime = System.currentTimeMillis();
        try {
            this.requestQueue.add(createRequest(buildSignedJson(false), buildBody()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both request and execute take the signed path.
     */
    public final void request() {
        sendSigned();
    }

    public void execute() {
        sendSigned();
    }

    /**
     * Produces the payload string passed to TokenJsonRequest. Starting from a fresh device-info
     * object, it adds the current time, then a string from Convert computed over the object as it
     * stands at that moment, timestamp included. It then hands the object to
     * SignUtils.attachSignature and serializes it. The flag only changes which Convert method
     * runs; attachSignature runs in both cases.
     */
    public String buildSignedJson(boolean signed) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject deviceInfo = DeviceInfo3.buildDeviceInfo(this.context);
        // The time is read here, so two calls even one millisecond apart give different payloads.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The flag selects which conversion of the device info is attached
        String converted = signed ? Convert.convertSigned(deviceInfo) : Convert.convertUnsigned(deviceInfo);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), converted);
        // Called last, after both additions, so it receives the object with the timestamp and
        // converted entries already in place. Moving it earlier would hand it an object missing
        // them.
        SignUtils.attachSignature(deviceInfo);
        String result = deviceInfo.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Wraps body and payload in a TokenJsonRequest whose callbacks close over payload. The log in
     * handleResponse or handleError therefore shows the exact payload sent with that request.
     */
    public Request<?> createRequest(String payload, JSONObject body) {
        long startTime = System.currentTimeMillis();
        Request<JSONObject> tokenJsonRequest = new TokenJsonRequest(this.method, this.url, body, payload,
                response -> handleResponse(payload, response),
                error -> handleError(payload, error), this.successCode);
        // A caller-supplied policy wins. Otherwise Volley's DefaultRetryPolicy applies, with a
        // 10000 ms timeout, one retry and a backoff multiplier of 1.0, so the single retry times
        // out after 10000 + 10000 × 1.0 = 20000 ms.
        if (this.retryPolicy != null) {
            tokenJsonRequest.setRetryPolicy(this.retryPolicy);
        } else {
            tokenJsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        tokenJsonRequest.setTag(this.tag);
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        // bodyArray is logged whenever it is non-null, even when empty, whereas buildBody sends
        // params in that case. For an empty array, the log and the sent body differ.
        if (this.bodyArray != null) {
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bodyArray.toString());
        } else {
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
        }
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
        AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tokenJsonRequest;
    }

    /**
     * Chooses the body. A null or empty bodyArray means params are wrapped by
     * DeviceInfo3.wrapInObject. An array with at least one element is wrapped by
     * DeviceInfo3.wrapArray, and params are ignored. Example: bodyArray [] with params {a:1} sends
     * the wrapped params, while bodyArray [1] sends the wrapped array.
     */
    public JSONObject buildBody() {
        long startTime = System.currentTimeMillis();
        JSONObject body = (this.bodyArray == null || this.bodyArray.length() <= 0) ? DeviceInfo3.wrapInObject(this.params) : DeviceInfo3.wrapArray(this.bodyArray);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Mutable builder. Each setter and alias returns this so calls chain, and a later call for the
     * same field replaces the earlier value.
     */
    public static class RequestBuilder2 {
        private JSONObject params;
        private String url;
        private Response.Listener<JSONObject> successListener;
        private Response.ErrorListener errorListener;
        private RetryPolicy retryPolicy;
        private JSONArray bodyArray;
        /**
         * 1 matches Volley's Request.Method.POST, so requests default to that method unless
         * setMethod is called.
         */
        private int method = 1;
        private RequestQueue requestQueue;
        /**
         * Despite its name, this value ends up as successCode and is not read by any retry logic
         * here.
         */
        private int retryCount = 0;
        private Context context;
        private Object tag;

        /**
         * Private so that builders come only from create, which also sets the queue.
         */
        private RequestBuilder2(Context context) {
            this.context = context;
        }

        /**
         * These static accessors let the SignedJsonRequest2 constructor read the private fields.
         * Each returns the stored reference or value unchanged.
         */
        public static RetryPolicy getRetryPolicy(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            RetryPolicy retryPolicy = builder.retryPolicy;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retryPolicy;
        }

        public static String getUrl(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            String url = builder.url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }

        public static int getRetryCount(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            int value = builder.retryCount;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        /**
         * Returns a raw Listener type. The constructor assigns it to a Listener<JSONObject> field
         * as an unchecked conversion.
         */
        public static Response.Listener getSuccessListener(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            Response.Listener<JSONObject> successCallback = builder.successListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return successCallback;
        }

        public static RequestQueue getRequestQueue(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            RequestQueue requestQueue = builder.requestQueue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestQueue;
        }

        public static Context getContext(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            Context context = builder.context;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return context;
        }

        public static Response.ErrorListener getErrorListener(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            Response.ErrorListener errorListener = builder.errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorListener;
        }

        public static JSONArray getBodyArray(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            JSONArray bodyArray = builder.bodyArray;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bodyArray;
        }

        public static int getMethod(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            int value = builder.method;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public static JSONObject getParams(RequestBuilder2 builder) {
            long startTime = System.currentTimeMillis();
            JSONObject params = builder.params;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return params;
        }

        /**
         * The only factory for builders. The queue stored here, accepted without checks, is the
         * one every send from the built request is added to.
         */
        public static RequestBuilder2 create(Context context, RequestQueue requestQueue) {
            long startTime = System.currentTimeMillis();
            RequestBuilder2 builder = new RequestBuilder2(context);
            builder.requestQueue = requestQueue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        /**
         * Null is allowed; handleResponse then only logs.
         */
        public RequestBuilder2 setSuccessListener(Response.Listener<JSONObject> successCallback) {
            long startTime = System.currentTimeMillis();
            this.successListener = successCallback;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is allowed because build replaces a null params with an empty JSONObject.
         */
        public RequestBuilder2 setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The value reaches successCode in SignedJsonRequest2 and the last TokenJsonRequest
         * argument, not the retry policy.
         */
        public RequestBuilder2 setRetryCount(int value) {
            long startTime = System.currentTimeMillis();
            this.retryCount = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * There is no range check; the int reaches TokenJsonRequest unchanged.
         */
        public RequestBuilder2 setMethod(int value) {
            long startTime = System.currentTimeMillis();
            this.method = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null leaves createRequest to apply its default policy.
         */
        public RequestBuilder2 setRetryPolicy(RetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * A non-empty array takes precedence over params in buildBody.
         */
        public RequestBuilder2 setBodyArray(JSONArray bodyArray) {
            long startTime = System.currentTimeMillis();
            this.bodyArray = bodyArray;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * There is no check here; a null url is only rejected by build.
         */
        public RequestBuilder2 setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Unlike the other setters, this assigns directly without calling a named setter.
         */
        public RequestBuilder2 tag(Object tag) { this.tag = tag; return this; }

        // the same setters under the names the callers use
        public RequestBuilder2 url(String url) { return setUrl(url); }
        public RequestBuilder2 params(JSONObject params) { return setParams(params); }
        /**
         * jsonBody and json write the same field as params, so only the last of these three calls
         * counts.
         */
        public RequestBuilder2 jsonBody(JSONObject params) { return setParams(params); }
        public RequestBuilder2 json(JSONObject params) { return setParams(params); }
        public RequestBuilder2 method(int value) { return setMethod(value); }
        public RequestBuilder2 retryPolicy(RetryPolicy retryPolicy) { return setRetryPolicy(retryPolicy); }
        /**
         * Five names lead to setSuccessListener; any of them replaces a listener set by another.
         */
        public RequestBuilder2 success(Response.Listener<JSONObject> listener) { return setSuccessListener(listener); }
        public RequestBuilder2 onSuccess(Response.Listener<JSONObject> listener) { return setSuccessListener(listener); }
        public RequestBuilder2 successListener(Response.Listener<JSONObject> listener) { return setSuccessListener(listener); }
        public RequestBuilder2 responseListener(Response.Listener<JSONObject> listener) { return setSuccessListener(listener); }
        public RequestBuilder2 callback(Response.Listener<JSONObject> listener) { return setSuccessListener(listener); }
        /**
         * Four names lead to setErrorListener, with the same last-call-wins rule.
         */
        public RequestBuilder2 fail(Response.ErrorListener errorListener) { return setErrorListener(errorListener); }
        public RequestBuilder2 onError(Response.ErrorListener errorListener) { return setErrorListener(errorListener); }
        public RequestBuilder2 errorListener(Response.ErrorListener errorListener) { return setErrorListener(errorListener); }
        public RequestBuilder2 errorCallback(Response.ErrorListener errorListener) { return setErrorListener(errorListener); }

        /**
         * Fills in an empty params object if none was set, which also leaves that object on the
         * builder, and then requires a url. A null url throws IllegalArgumentException with a
         * StringDecoder message, and no instance is created. Each build returns a new
         * SignedJsonRequest2, but it shares the builder's JSON objects with any earlier build.
         */
        public SignedJsonRequest2 build() {
            long startTime = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569608L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            // Constructed only after the url check, so every instance from build starts with a
            // non-null url.
            SignedJsonRequest2 signedJsonRequest2 = new SignedJsonRequest2(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return signedJsonRequest2;
        }
    }
}
