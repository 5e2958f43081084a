/*
 * Builds a Volley JSON request on top of SignedJsonRequest2, sending it as an EncryptedJsonRequest
 * and logging method, URL, parameters, payload and outcome at verbose level. ResponseBuilder
 * gathers options into a RequestBuilder2 plus two JSON listeners, and build hands itself to the
 * constructor. The constructor copies both listeners and installs its own success listener in the
 * inherited field. On success, the request's callback reaches handleResponse, which calls that
 * installed listener; it first passes the body saved by buildBody to errorListener3, then the
 * server response to successListener3. Failures go through handleError to the inherited Volley
 * error listener.
 */
package unnamed;
import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on fields inherited from SignedJsonRequest2 (method, url, params, bodyArray, retryPolicy,
 * successListener, errorListener) and adds two caller listeners and the last built body.
 */
public final class JsonRequestWrapper extends SignedJsonRequest2 {
    /**
     * Filled from the builder's setErrorListener, yet it is a JSON listener called on the success
     * path, before successListener3, with lastResponse rather than the server reply.
     */
    private final Response.Listener<JSONObject> errorListener3;
    private final Response.Listener<JSONObject> successListener3;
    /**
     * Written by buildBody and read only through getLastResponse by the installed success
     * listener; it is null until buildBody has run on this instance.
     */
    private JSONObject lastResponse;

    /**
     * Both listeners are copied when the wrapper is built, so later setSuccessListener or
     * setErrorListener calls on the same builder do not reach this wrapper.
     */
    public JsonRequestWrapper(ResponseBuilder builder) {
        super(ResponseBuilder.getRequestOptions(builder));
        this.successListener3 = ResponseBuilder.getSuccessListener(builder);
        this.errorListener3 = ResponseBuilder.getErrorListener(builder);
        // Replaces the inherited success listener that handleResponse invokes, so the two caller
        // listeners are reached only through this one; each is skipped when null.
        this.successListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                if (JsonRequestWrapper.getErrorListener(JsonRequestWrapper.this) != null) {
                    // Gets the body saved by buildBody, not the response; because it runs first,
                    // an exception thrown here prevents the second listener from being called.
                    JsonRequestWrapper.getErrorListener(JsonRequestWrapper.this).onResponse(JsonRequestWrapper.getLastResponse(JsonRequestWrapper.this));
                }
                if (JsonRequestWrapper.getSuccessListener(JsonRequestWrapper.this) != null) {
                    JsonRequestWrapper.getSuccessListener(JsonRequestWrapper.this).onResponse(response);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568937L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
    }

    /**
     * Static accessor used by the anonymous listener; it returns the raw Listener type, so calls
     * through it are unchecked.
     */
    public static Response.Listener getErrorListener(JsonRequestWrapper jsonRequestWrapper) {
        long startTime = System.currentTimeMillis();
        Response.Listener<JSONObject> listener = jsonRequestWrapper.errorListener3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Runs when the EncryptedJsonRequest built in createRequest reports success, with the same
     * payload string that was passed there. It logs a banner, method, URL, parameters, payload and
     * the response, then forwards the response to the installed listener.
     */
    private void handleResponse(String payload, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        StringBuilder paramsLine = new StringBuilder();
        paramsLine.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = this.params;
        // text serves as the empty fallback for both a null params and a null response; it is
        // reassigned only after the params line is built, so the params line never shows the
        // response.
        String text = "";
        paramsLine.append(params != null ? params.toString() : text);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsLine.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
        StringBuilder responseLine = new StringBuilder();
        responseLine.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (response != null) {
            text = response.toString();
        }
        responseLine.append(text);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), responseLine.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Normally the listener set up in the constructor; when null, the response is only logged.
        Response.Listener<JSONObject> successCallback = this.successListener;
        if (successCallback != null) {
            successCallback.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null if buildBody has not run on this wrapper yet.
     */
    public static JSONObject getLastResponse(JsonRequestWrapper jsonRequestWrapper) {
        long startTime = System.currentTimeMillis();
        JSONObject response = jsonRequestWrapper.lastResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static Response.Listener getSuccessListener(JsonRequestWrapper jsonRequestWrapper) {
        long startTime = System.currentTimeMillis();
        Response.Listener<JSONObject> listener = jsonRequestWrapper.successListener3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Mirrors handleResponse for failures: same log lines, with the error message in place of the
     * response. Neither caller JSON listener is called on this path.
     */
    private void handleError(String payload, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        StringBuilder paramsLine = new StringBuilder();
        paramsLine.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = this.params;
        String text = "";
        paramsLine.append(params != null ? params.toString() : text);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsLine.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
        StringBuilder errorLine = new StringBuilder();
        errorLine.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getMessage may return null, and StringBuilder.append of a null String writes the text
        // null, so the line can end in null rather than empty.
        if (volleyError != null) {
            text = volleyError.getMessage();
        }
        errorLine.append(text);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), errorLine.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no Volley error listener configured, the failure is only logged.
        Response.ErrorListener errorCallback = this.errorListener;
        if (errorCallback != null) {
            errorCallback.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the superclass and keeps the result so the success path can hand it to
     * errorListener3; a second call overwrites the saved body.
     */
    @Override
    public JSONObject buildBody() {
        long startTime = System.currentTimeMillis();
        JSONObject body = super.buildBody();
        this.lastResponse = body;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    @Override
    public Request<?> createRequest(String payload, JSONObject body) {
        long startTime = System.currentTimeMillis();
        Request<JSONObject> request = new EncryptedJsonRequest(this.method, this.url, body, payload,
                response -> handleResponse(payload, response), error -> handleError(payload, error));
        // With no policy configured, falls back to a 30000 ms timeout, 0 retries and backoff
        // multiplier 1.0, so a request that times out after 30 s fails at once instead of being
        // sent again.
        RetryPolicy retryPolicy = this.retryPolicy;
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        String empty = "";
        // Logs the JSON array body when one is set, otherwise the params object; only one of the
        // two is logged.
        if (this.bodyArray != null) {
            StringBuilder bodyLine = new StringBuilder();
            bodyLine.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray bodyArray = this.bodyArray;
            bodyLine.append(bodyArray != null ? bodyArray.toString() : empty);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), bodyLine.toString());
        } else {
            StringBuilder paramsLine = new StringBuilder();
            paramsLine.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject params = this.params;
            paramsLine.append(params != null ? params.toString() : empty);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsLine.toString());
        }
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Fluent builder; each setter returns this for chaining. Several setter names differ from the
     * option written: setResponse sets params, setRetryLimit sets the method, setTimeoutMs sets
     * the retry count, setHeaders sets the body array and setTag sets the URL.
     */
    public static class ResponseBuilder {
        private final RequestBuilder2 requestOptions;
        private Response.Listener<JSONObject> errorListener;
        private Response.Listener<JSONObject> successListener;

        /**
         * Starts from fresh request options from SignedJsonRequest2.newBuilder for the given
         * context.
         */
        public ResponseBuilder(Context context) {
            this.requestOptions = SignedJsonRequest2.newBuilder(context);
        }

        public static Response.Listener getErrorListener(ResponseBuilder responseBuilder) {
            long startTime = System.currentTimeMillis();
            Response.Listener<JSONObject> listener = responseBuilder.errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        /**
         * Returns the options object itself, which the constructor passes to the superclass.
         */
        public static RequestBuilder2 getRequestOptions(ResponseBuilder responseBuilder) {
            long startTime = System.currentTimeMillis();
            RequestBuilder2 options = responseBuilder.requestOptions;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return options;
        }

        public static Response.Listener getSuccessListener(ResponseBuilder responseBuilder) {
            long startTime = System.currentTimeMillis();
            Response.Listener<JSONObject> listener = responseBuilder.successListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        /**
         * Each call creates a new wrapper from the current state, and every wrapper built from
         * this builder receives the same RequestBuilder2 instance.
         */
        public JsonRequestWrapper build() {
            long startTime = System.currentTimeMillis();
            JsonRequestWrapper wrapper = new JsonRequestWrapper(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapper;
        }

        /**
         * This listener receives the server response, after the listener set by setErrorListener
         * has run.
         */
        public ResponseBuilder setSuccessListener(Response.Listener<JSONObject> successCallback) {
            long startTime = System.currentTimeMillis();
            this.successListener = successCallback;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the JSON object as the request params, which are also what handleResponse,
         * handleError and createRequest log.
         */
        public ResponseBuilder setResponse(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.requestOptions.setParams(params);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The int is forwarded to setMethod, not to any retry setting.
         */
        public ResponseBuilder setRetryLimit(int method) {
            long startTime = System.currentTimeMillis();
            this.requestOptions.setMethod(method);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores a JSON listener used on success with the body from buildBody, not a Volley
         * ErrorListener; failures are routed by setErrorHandler.
         */
        public ResponseBuilder setErrorListener(Response.Listener<JSONObject> listener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards the int to setRetryCount; no timeout value is set here.
         */
        public ResponseBuilder setTimeoutMs(int retryCount) {
            long startTime = System.currentTimeMillis();
            this.requestOptions.setRetryCount(retryCount);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored in the request options; createRequest applies the inherited retryPolicy when
         * non-null, otherwise its 30000 ms zero-retry default.
         */
        public ResponseBuilder setRetryPolicy(RetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.requestOptions.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the JSON array body; when present, createRequest logs it instead of params.
         */
        public ResponseBuilder setHeaders(JSONArray bodyArray) {
            long startTime = System.currentTimeMillis();
            this.requestOptions.setBodyArray(bodyArray);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Takes the Volley ErrorListener that the failure path in handleError reaches through the
         * inherited errorListener field.
         */
        public ResponseBuilder setErrorHandler(Response.ErrorListener listener) {
            long startTime = System.currentTimeMillis();
            this.requestOptions.setErrorListener(listener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwards the string as the request URL, which the request and every log block use.
         */
        public ResponseBuilder setTag(String url) {
            long startTime = System.currentTimeMillis();
            this.requestOptions.setUrl(url);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
