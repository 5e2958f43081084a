/*
 * Wraps the device-info upload so that every failure, including exceptions thrown while starting
 * the request, reaches the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/** Uploads the device's info to the server; the answer is the session config ({@link ApiClient3#reportDeviceInfo}). */
public class ConfigFetcher {

    public ConfigFetcher(Context context) {
    }

    public void uploadDeviceInfo(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        try {
            ApiClient3.getInstance().reportDeviceInfo(successListener, errorListener);
        } catch (Exception e) {
            // A throw from ApiClient3 is turned into a VolleyError and sent to errorListener, so
            // callers hear failure only through the listener.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
}
