/*
 * Sends two POST calls that differ only in their endpoint tail and in whether a second field goes
 * into the JSON body. Both go through one private send, which builds the body, sets method and
 * retry policy, and reports any failure to the caller's error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The timed-config calls of {@link ConfigManager2}: post a token to the server, alone or with a name; the answer
 * (or the server's error) goes to the listeners.
 */
public class ApiClient5 extends BaseApiClient {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ApiClient5(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void postRequest(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // No param is passed, so the body carries only the token.
        send(StringDecoder.decode(new byte[]{}, new byte[]{}), token, null, listener, errorListener);
    }

    public void postRequestWithParams(String token, String param, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        send(StringDecoder.decode(new byte[]{}, new byte[]{}), token, param, listener, errorListener);
    }

    private void send(String tail, String token, String param, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        try {
            // The request below uses a 30000 ms timeout, one retry and multiplier 1.0, so a server
            // that never answers gets two 30-second attempts.
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            // A null param leaves its key out entirely rather than writing a JSON null.
            if (param != null) {
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            }
            ((JsonApiClient) JsonApiClient.newBuilder(mContext).url(getUrl(tail)).jsonBody(jsonRequest)
                    .successListener(listener).errorListener(errorListener).method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F)).build()).send();
        } catch (Exception e) {
            // Failures while building or queueing are logged and then wrapped in a VolleyError, so
            // callers see them like network errors; with no error listener they are only logged.
            AppLog.logThrowable(logTag, e);
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }
}
