package unnamed;
import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonRequestWrapper extends SignedJsonRequest2 {
    private final Response.Listener<JSONObject> errorListener3;
    private final Response.Listener<JSONObject> successListener3;
    private JSONObject lastResponse;

    public JsonRequestWrapper(ResponseBuilder builder) {
        super(ResponseBuilder.getRequestOptions(builder));
        this.successListener3 = ResponseBuilder.getSuccessListener(builder);
        this.errorListener3 = ResponseBuilder.getErrorListener(builder);
        this.successListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jSONObject) {
                long currentTimeMillis = System.currentTimeMillis();
                if (JsonRequestWrapper.getErrorListener(JsonRequestWrapper.this) != null) {
                    JsonRequestWrapper.getErrorListener(JsonRequestWrapper.this).onResponse(JsonRequestWrapper.getLastResponse(JsonRequestWrapper.this));
                }
                if (JsonRequestWrapper.getSuccessListener(JsonRequestWrapper.this) != null) {
                    JsonRequestWrapper.getSuccessListener(JsonRequestWrapper.this).onResponse(jSONObject);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712717568937L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
    }

    public static Response.Listener getErrorListener(JsonRequestWrapper jsonRequestWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        Response.Listener<JSONObject> listener = jsonRequestWrapper.errorListener3;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    private void handleResponse(String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject2 = this.params;
        String str2 = "";
        sb.append(jSONObject2 != null ? jSONObject2.toString() : str2);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jSONObject != null) {
            str2 = jSONObject.toString();
        }
        sb2.append(str2);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb2.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response.Listener<JSONObject> successCallback = this.successListener;
        if (successCallback != null) {
            successCallback.onResponse(jSONObject);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static JSONObject getLastResponse(JsonRequestWrapper jsonRequestWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject response = jsonRequestWrapper.lastResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static Response.Listener getSuccessListener(JsonRequestWrapper jsonRequestWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        Response.Listener<JSONObject> listener = jsonRequestWrapper.successListener3;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    private void handleError(String str, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = this.params;
        String str2 = "";
        sb.append(jSONObject != null ? jSONObject.toString() : str2);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (volleyError != null) {
            str2 = volleyError.getMessage();
        }
        sb2.append(str2);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb2.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response.ErrorListener errorListener2 = this.errorListener;
        if (errorListener2 != null) {
            errorListener2.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public JSONObject buildBody() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject buildBody = super.buildBody();
        this.lastResponse = buildBody;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildBody;
    }

    @Override
    public Request<?> createRequest(String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        Request<JSONObject> request = new EncryptedJsonRequest(this.method, this.url, jSONObject, str,
                response -> handleResponse(str, response), error -> handleError(str, error));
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
        String str2 = "";
        if (this.bodyArray != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONArray jSONArray = this.bodyArray;
            sb.append(jSONArray != null ? jSONArray.toString() : str2);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jSONObject2 = this.params;
            sb2.append(jSONObject2 != null ? jSONObject2.toString() : str2);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb2.toString());
        }
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717568938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    public static class ResponseBuilder {
        private final RequestBuilder2 requestOptions;
        private Response.Listener<JSONObject> errorListener;
        private Response.Listener<JSONObject> successListener;

        public ResponseBuilder(Context context) {
            this.requestOptions = SignedJsonRequest2.newBuilder(context);
        }

        public static Response.Listener getErrorListener(ResponseBuilder responseBuilder) {
            long currentTimeMillis = System.currentTimeMillis();
            Response.Listener<JSONObject> listener = responseBuilder.errorListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        public static RequestBuilder2 getRequestOptions(ResponseBuilder responseBuilder) {
            long currentTimeMillis = System.currentTimeMillis();
            RequestBuilder2 options = responseBuilder.requestOptions;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return options;
        }

        public static Response.Listener getSuccessListener(ResponseBuilder responseBuilder) {
            long currentTimeMillis = System.currentTimeMillis();
            Response.Listener<JSONObject> listener = responseBuilder.successListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        public JsonRequestWrapper build() {
            long currentTimeMillis = System.currentTimeMillis();
            JsonRequestWrapper wrapper = new JsonRequestWrapper(this);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapper;
        }

        public ResponseBuilder setSuccessListener(Response.Listener<JSONObject> successCallback) {
            long currentTimeMillis = System.currentTimeMillis();
            this.successListener = successCallback;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ResponseBuilder setResponse(JSONObject jSONObject) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestOptions.setParams(jSONObject);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ResponseBuilder setRetryLimit(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestOptions.setMethod(i);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ResponseBuilder setErrorListener(Response.Listener<JSONObject> successCallback) {
            long currentTimeMillis = System.currentTimeMillis();
            this.errorListener = successCallback;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ResponseBuilder setTimeoutMs(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestOptions.setRetryCount(i);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ResponseBuilder setRetryPolicy(RetryPolicy retryPolicy) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestOptions.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ResponseBuilder setHeaders(JSONArray jSONArray) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestOptions.setBodyArray(jSONArray);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ResponseBuilder setErrorHandler(Response.ErrorListener errorListener2) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestOptions.setErrorListener(errorListener2);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ResponseBuilder setTag(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestOptions.setUrl(str);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717568938L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
