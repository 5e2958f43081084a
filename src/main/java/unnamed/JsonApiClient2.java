/*
 * Sends an empty JSON object by POST through the JsonApiClient builder, to a URL the inherited
 * getUrl builds from a decoded path, and reports the result through the caller's Volley listeners.
 * It overrides getFunName with a decoded name and getHost with DeviceInfo3.getModelTag().
 * Exceptions thrown while building or sending are logged and handed to the error listener as a
 * VolleyError, so callers handle build failures the same way as network errors.
 */
package unnamed;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonApiClient2 extends BaseApiClient {
    /**
     * Decoded once when the class loads and used as the tag for logged throwables.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonApiClient2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long monitorStart = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            // Elapsed-time guard; the threshold is far beyond any real duration.
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569560L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    @Override
    public String getHost() {
        long monitorStart = System.currentTimeMillis();
        String result;
        try {
            result = DeviceInfo3.getModelTag();
            return result;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569560L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public void postJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long monitorStart = System.currentTimeMillis();
        // Computed before the try, so an exception from getUrl or decoding reaches the caller
        // instead of the error listener, and the timing check at the end is skipped.
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // Volley's DefaultRetryPolicy here allows one retry and grows the timeout by the 1.0
            // multiplier, so the first attempt waits 30000 ms and the retry 60000 ms.
            JSONObject jsonRequest = new JSONObject();
            ((JsonApiClient) JsonApiClient.newBuilder(AppBootstrap2.getApplication()).url(url).jsonBody(jsonRequest).successListener(listener).errorListener(errorListener).method(Request.Method.POST).retryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F)).build()).send();
        } catch (Exception e) {
            AppLog.logThrowable(logTag, e);
            e.printStackTrace();
            // Guarded so a caller that passes no error listener just gets the log entry and stack
            // trace.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }

        long monitorElapsed = System.currentTimeMillis() - monitorStart;
        if (monitorElapsed > 1712717569560L) {
            System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
