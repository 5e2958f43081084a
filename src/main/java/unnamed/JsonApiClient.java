/*
 * Sends JSON requests through Volley and turns the server's reply envelope into either a
 * JSONObject for the caller or a VolleyError. A builder from newBuilder collects the settings, and
 * buildClient checks them. BaseRequest then calls createRequest with a key, and that key becomes
 * the request's header token. On the way back, parseNetworkResponse optionally runs the raw bytes
 * through Convert.decode, and deliverResponse hands the text to parseResponse. parseResponse
 * compares the envelope's numeric code with the expected code. A match sends the data field to the
 * inner listener, which parses it and calls deliverSuccess. Any other code becomes a YGServerError
 * routed to deliverError, and both paths end at the builder's listener or errorListener.
 */
package unnamed;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonRequest;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameter JSONObject is the result type delivered to callers. Requests themselves carry
 * String bodies and replies, and the JSON parsing happens only in the inner success listener.
 */
public final class JsonApiClient extends BaseRequest<JsonApiClient, JSONObject> {
    private final int successCode;
    private boolean decodeResponse;
    
    public JsonApiClient(BaseRequest.Builder<JsonApiClient, JSONObject> builder) {
        super(builder);
        // Fixed at 0, so only an envelope whose code field is 0, or missing (see parseResponse),
        // counts as success for requests built by this client.
        this.successCode = 0;
        // The builder's encrypt flag decides whether reply bytes are passed through Convert.decode
        // in parseNetworkResponse.
        this.decodeResponse = builder.encrypt;
    }
    
    public static BaseRequest.Builder<JsonApiClient, JSONObject> newBuilder(Context context) {
        long _st = System.currentTimeMillis();

        // The builder is bound to the queue returned by Volley.getSharedQueue for this context.
        // Requests created from it are sent on that queue.
        BaseRequest.Builder<JsonApiClient, JSONObject> _ret = new JsonApiClientBuilder(context, Volley.getSharedQueue(context));

        long _et = System.currentTimeMillis();
        if ((_et - _st) > 1712717569612L) {
            System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
            );
        }
        return _ret;
    }
    
    /**
     * Volley request whose body is the encoded JSON text and whose raw reply is a String.
     * Subclassing JsonRequest lets this class override both parsing on the network side and
     * delivery on the delivery side.
     */
    public static class JsonApiRequest extends JsonRequest<String> {
        
        
        /**
         * Envelope code treated as success when no other expected code is supplied. JsonApiClient
         * always passes 0 as well.
         */
        public static final int DEFAULT_CODE = 0;
        private boolean decodeResponse;
        private String token;
        /**
         * Compared in parseResponse with the code read from the reply. Any other value routes the
         * reply to deliverError as a YGServerError.
         */
        private int expectedCode = DEFAULT_CODE;
        
        public JsonApiRequest(int httpMethod, String url, JSONObject jsonRequest, String token, boolean decodeResponse,
                               Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener, int expectCode) {
            // The request body is the result of Convert.encode on the JSON text. JsonRequest sends
            // that String as the body. The wrapped listener parses each delivered string into a
            // JSONObject, and a string that is not a JSON object goes to errorListener as a
            // VolleyError instead. When successListener is null, the delivered string is dropped
            // silently.
            super(httpMethod, url, Convert.encode(jsonRequest.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    long _st = System.currentTimeMillis();
                    if (successListener != null) {
                        try {
                            successListener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                    long _et = System.currentTimeMillis();
                    if ((_et - _st) > 1712717569612L) {
                        System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                        );
                    }
                }
            }, errorListener);
            this.decodeResponse = decodeResponse;
            if (AppLog.isEnabled()) {
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(jsonRequest.toString()));
            }
            // The expected code and the token are stored after the super call because Java
            // requires the super constructor to run first. The token is then cleaned below.
            this.expectedCode = expectCode;
            this.token = token;
            //剔除token中多余的参数
            try {
                // If the token is itself JSON and contains one particular field, that field is
                // removed and the token is re-serialised. A token that is not JSON, such as a
                // plain string, throws here and is kept exactly as given.
                JSONObject body = new JSONObject(token);
                if (body.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    body.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.token = body.toString();
                }
            } catch (JSONException e) {
                //doNothing
            }
        }
        
        /**
         * 解析响应数据
         */
        public void parseResponse(String response) {
            long _st = System.currentTimeMillis();
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            // A null reply occurs when decoding produced null from an empty body (see
            // parseNetworkResponse). It still reaches the listener as a fixed string rather than
            // as an error.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long _et = System.currentTimeMillis();
                if ((_et - _st) > 1712717569612L) {
                    System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    );
                }
                return;
            }
            try {
                JSONObject body = new JSONObject(response);
                // optInt returns 0 when the field is missing or not numeric. So with expectedCode
                // 0, an envelope without a code field is treated as success.
                int errorCode = body.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (errorCode == expectedCode) {
                    // When the data field holds a nested object, optString returns that object's
                    // JSON text, which the inner listener can parse. A missing field yields "".
                    String data = body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // An empty data value, or one equal to a particular marker string, is replaced
                    // by a fixed string before delivery.
                    if (data == null
                            || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data)
                            || "".equals(data)) {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // The listener parses this text with new JSONObject. A data field that
                        // holds an array or a bare value therefore fails there and reaches
                        // errorListener.
                        super.deliverResponse(data);
                    }
                } else {
                    // The envelope's message and code are copied into a YGServerError so the
                    // caller can distinguish server-reported failures from transport or parse
                    // failures.
                    String message = body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    YGServerError ygServerError = new YGServerError();
                    ygServerError.setErrorCode(errorCode);
                    ygServerError.setMessage(message);
                    // Volley's deliverError passes the error to the errorListener given to the
                    // constructor, which leads to JsonApiClient.deliverError with the request key.
                    deliverError(ygServerError);
                }
            } catch (Exception e) {
                if (AppLog.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // The stack trace of the original exception is copied so the ParseError points at
                // the failure site, not at this handler.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            
            long _et = System.currentTimeMillis();
            if ((_et - _st) > 1712717569612L) {
                System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                );
            }
        }
        
        @Override
        public String getBodyContentType() {
            long _st = System.currentTimeMillis();

            String _ret = StringDecoder.decode(new byte[]{}, new byte[]{});

            long _et = System.currentTimeMillis();
            if ((_et - _st) > 1712717569612L) {
                System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                );
            }
            return _ret;
        }
        
        @Override
        public Map <String, String> getHeaders() throws AuthFailureError {
            long _st = System.currentTimeMillis();
            // A non-empty token produces a map holding only the token header. Otherwise the
            // default headers from the superclass are used.
            if (!TextUtils.isEmpty(token)) {
                Map <String, String> tt = new HashMap <>();
                tt.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                
                
                long _et = System.currentTimeMillis();
                if ((_et - _st) > 1712717569612L) {
                    System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    );
                }
                return tt;
            } else {
                Map <String, String> _ret = super.getHeaders();
                long _et = System.currentTimeMillis();
                if ((_et - _st) > 1712717569612L) {
                    System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    );
                }
                return _ret;
            }
        }
        
        @Override
        public Response <String> parseNetworkResponse(NetworkResponse response) {
            long _st = System.currentTimeMillis();
            try {
                String jsonString;
                // When decoding is on and Convert.decode returns null for a non-empty body, the
                // raw text is used instead. For an empty body a null result stays null and later
                // takes the null branch of parseResponse.
                if (decodeResponse) {
                    jsonString = Convert.decode(new String(response.data));
                    if (response.data.length > 0 && jsonString == null) {
                        jsonString = new String(response.data);
                    }
                } else {
                    // new String uses the platform default charset, which is UTF-8 on Android.
                    jsonString = new String(response.data);
                }
                // Cache metadata comes from the response headers through HttpHeaderParser, so
                // Volley's cache rules apply to these replies.
                Response <String> _ret = Response
                        .success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                
                long _et = System.currentTimeMillis();
                if ((_et - _st) > 1712717569612L) {
                    System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    );
                }
                return _ret;
            } catch (Exception e) {
                Response <String> _ret = Response
                        .error(new ParseError(e));
                
                long _et = System.currentTimeMillis();
                if ((_et - _st) > 1712717569612L) {
                    System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    );
                }
                return _ret;
            }
        }
        
        @Override
        public void deliverResponse(String response) {
            long _st = System.currentTimeMillis();

            // Delivery goes through parseResponse instead of straight to the listener, so the
            // envelope is unwrapped on Volley's delivery thread before the JSON listener runs.
            this.parseResponse(response);

            long _et = System.currentTimeMillis();
            if ((_et - _st) > 1712717569612L) {
                System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                );
            }
        }
        
    }
    
    @Override
    public Request <?> createRequest(String key, JSONObject jsonRequest) {
        long _st = System.currentTimeMillis();
        
        // Both lambdas capture the key, so the success and error logs for a response name the
        // request that produced it.
        Response.Listener <JSONObject> successCallback = data -> deliverSuccess(key, data);
        Response.ErrorListener errorListener = error -> deliverError(key, error);
        // The key is passed as the token argument and ends up as the header value in getHeaders.
        Request<String> request =
                new JsonApiRequest(method, url, jsonRequest, key, this.decodeResponse, successCallback, errorListener,
                		this.successCode);
        
        // A policy held in the callback field replaces the default when it is set.
        if (callback != null) {
            request.setRetryPolicy(callback);
        } else {
            // DefaultRetryPolicy(10 s, 1 retry, multiplier 1.0) allows two attempts. The retry
            // adds timeout × 1.0 to the timeout, so the second attempt waits 20 s.
            request.setRetryPolicy(
                    new DefaultRetryPolicy(
                            10 * 1000,
                            1,
                            1.0F));
        }
        // Request details are logged only when AppLog is enabled: the method, the URL, the array
        // body if set (otherwise the params, or "" when null) and the key.
        if (AppLog.isEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            if (this.jsonArray != null) {
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.jsonArray.toString());
            } else {
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.jsonParams != null ? this.jsonParams.toString() : ""));
            }
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        long _et = System.currentTimeMillis();
        if ((_et - _st) > 1712717569612L) {
            System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
            );
        }
        return request;
    }
    
    /**
     * Final success hop for a request: logs the request and its parsed reply when logging is on,
     * then calls the builder's listener. With no listener set, the result is discarded.
     */
    private void deliverSuccess(String key, JSONObject response) {
        long _st = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                   , StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                   , StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            
            String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder s2 = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            AppLog.verbose(s1, s2.append(this.jsonParams != null ? this.jsonParams.toString() : "").toString());
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(response != null ? response.toString() : "").toString());
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (listener != null) {
            listener.onResponse(response);
        }
        
        long _et = System.currentTimeMillis();
        if ((_et - _st) > 1712717569612L) {
            System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
            );
        }
    }
    
    /**
     * Final failure hop, reached for transport errors, ParseErrors and YGServerErrors alike. It
     * logs the error message when logging is on and calls errorListener if one is set.
     */
    private void deliverError(String key, VolleyError error) {
        long _st = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                   , StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                   , StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.jsonParams != null ? this.jsonParams.toString() : ""));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(error != null ? error.getMessage() : "").toString());
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

        long _et = System.currentTimeMillis();
        if ((_et - _st) > 1712717569612L) {
            System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
            );
        }
    }
    
    /**
     * JsonApiClient构建器
     */
    public static class JsonApiClientBuilder extends BaseRequest.Builder {
        
        public JsonApiClientBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }
        
        /**
         * Params default to an empty JSONObject, so a client built here never has null params. A
         * null url aborts with IllegalArgumentException before any client is built.
         */
        public JsonApiClient buildClient() {
            long _st = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException vv = new IllegalArgumentException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                long _et = System.currentTimeMillis();
                if ((_et - _st) > 1712717569612L) {
                    System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    );
                }
                throw vv;
            } else {
                JsonApiClient _ret = new JsonApiClient(this);
                long _et = System.currentTimeMillis();
                if ((_et - _st) > 1712717569612L) {
                    System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    );
                }
                return _ret;
            }
        }
        
        @Override
        public BaseRequest build() {
            long _st = System.currentTimeMillis();

            BaseRequest _ret = this.buildClient();

            long _et = System.currentTimeMillis();
            if ((_et - _st) > 1712717569612L) {
                System.out.println("" + (_et - _st) + 
StringDecoder.decode(new byte[]{}, new byte[]{}) 
                );
            }
            return _ret;
        }
    }
    
}
