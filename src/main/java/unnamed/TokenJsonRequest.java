/*
 * A Volley JSON request that sends a token header when one is set and unwraps a status envelope
 * before listeners see the result. parseNetworkResponse turns the raw bytes into a JSONObject.
 * Volley then calls deliverResponse, where handleResponse compares the envelope's code with
 * successCode and passes either an inner object to the success listener or a YGServerError to the
 * error listener. The token is adjusted once in the constructor and read by getHeaders on each
 * send.
 */
package unnamed;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目前只要继承这个类就可以自动判断业务状态码
 */
public class TokenJsonRequest extends JsonObjectRequest {
    /**
     * handleResponse compares the reply only with successCode; any other code, including these
     * named ones, reaches the error listener as YGServerError's error code.
     */
    public static final int CODE_FAILURE = -1;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVALID_PARAM = -2;
    public static final int CODE_LOGIN_EXPIRED = -3;
    public static final int CODE_SERVER_BUSY = -4;

    private String token;
    private int successCode = CODE_SUCCESS;

    public TokenJsonRequest(int method, String url,
                            JSONObject jsonRequest,
                            String token,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, token, listener, errorListener, CODE_SUCCESS);
    }

    public TokenJsonRequest(int method, String url,
                            JSONObject jsonRequest,
                            String token,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.token = token;
        // drop one key from the token JSON before it is sent as a header
        try {
            // A token that is not a JSON object makes the parser throw; the exception is caught
            // and printed, and the token is sent unchanged. If the key is absent, the original
            // string is kept rather than re-serialized, so its formatting is preserved.
            JSONObject object = new JSONObject((token));
            if (object.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                object.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.token = object.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }

    @Override
    public byte[] getBody() {
        long startMills = System.currentTimeMillis();
        byte[] body = super.getBody();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569613L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        long startMills = System.currentTimeMillis();
        // A fixed decoded string is returned on every call, while the body bytes still come from
        // JsonObjectRequest.
        String bodyContentType = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569613L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyContentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long startMills = System.currentTimeMillis();
        // With a token, the map holds only this one header and super.getHeaders is not consulted,
        // so base headers are dropped; without a token, the base headers are used as they are.
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            long endMills = System.currentTimeMillis();
            long timeMills = endMills - startMills;
            if (timeMills > 1712717569613L) {
                System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headerMap;
        }
        Map<String, String> map = super.getHeaders();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569613L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long startMills = System.currentTimeMillis();
        // Every success delivery goes through the envelope check instead of going straight to the
        // listener.
        handleResponse(response);
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569613L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理请求返回数据
     */
    public void handleResponse(JSONObject response) {
        long startMills = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        }
        try {
            // optInt yields 0 for a missing or non-numeric code, so with the default successCode
            // of 0 a reply without the field counts as success; a reply with code -3 goes to the
            // else branch.
            int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                String content = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If the field is empty or equals the decoded string, the listener receives a new
                // empty object. Otherwise it gets optJSONObject of the named key, which is null
                // when that key is missing or is not an object.
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content) && !"".equals(content)) {
                    super.deliverResponse(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    super.deliverResponse(new JSONObject());
                }
            } else {
                String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError error = new YGServerError();
                error.setErrorCode(code);
                error.setMessage(msg);
                deliverError(error);
            }
        } catch (Exception e) {
            if (AppLog.isEnabled()) {
                e.printStackTrace();
            }
            // Any failure while unwrapping, including one thrown by a listener inside
            // super.deliverResponse, becomes a ParseError that keeps the original stack trace.
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569613L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long startMills = System.currentTimeMillis();
        try {
            // Cache headers are attached to the parsed object; malformed JSON or a conversion
            // failure returns a ParseError instead of throwing.
            String jsonString = FileUtils2.bytesToString(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        } finally {
            // The finally block runs for both the success and the error return, so every parse is
            // timed.
            long endMills = System.currentTimeMillis();
            long timeMills = endMills - startMills;
            if (timeMills > 1712717569613L) {
                System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
