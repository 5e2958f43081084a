/*
 * Every call ends in send: post turns an optional string map into the JSON values, and
 * submitReport builds them from four arguments. send starts from the device-info object, copies
 * the values over it, wraps the result and queues a Volley request on the signed URL. Anything
 * thrown on the way reaches the error listener as a VolleyError.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The account's server calls ({@link UserSessionManager}): the signed-in user's info, its refresh, a posted set of
 * entries (binding), and sign-in with four credentials. Each posts the device's info with its own values.
 */
public class ApiRequestClient extends BaseRequest3 {

    public ApiRequestClient(Context context) {
        super(context);
    }

    @Override
    protected String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void fetchConfig(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // Passing null params sends the device info alone; fetchList does the same on its own
        // endpoint.
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), null, success, error);
    }

    public void fetchList(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), null, success, error);
    }

    public void postEntries(Map<String, String> params, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, success, error);
    }

    public void submitReport(String first, String second, String third, String fourth,
                             Response.Listener<JSONObject> success, Response.ErrorListener error) {
        try {
            // The four arguments go under four fixed keys; a null argument drops its key, since
            // JSONObject.put with a null value removes the mapping.
            JSONObject values = new JSONObject();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), values, success, error);
        } catch (Exception e) {
            error.onErrorResponse(new VolleyError(e));
        }
    }

    private void post(String api, Map<String, String> params, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // A null map becomes an empty object; otherwise its entries are copied as string values.
        send(api, params == null ? new JSONObject() : new JSONObject(params), success, error);
    }

    private void send(String api, JSONObject values, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        try {
            String url = DeviceInfoCollector.buildSignatureKey(api, getServicePath(), DebugFlags.isDebug());
            JSONObject data = DeviceInfoCollector.buildDeviceInfoWrapped(context);
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are copied after the device info, so a key that matches a device-info
                // field replaces it: a device field "a":"x" and a value "a":"1" leave "a":"1".
                data.put(key, values.get(key));
            }
            ApiJsonRequest request = new ApiJsonRequest(url, DeviceInfoCollector.wrapJsonResult(data, DebugFlags.isDebug()), success, error);
            request.setUseAltUrl(true);
            requestQueue.add(request);
        } catch (Exception e) {
            // Exceptions from URL building, JSON copying or queueing all land here.
            error.onErrorResponse(new VolleyError(e));
        }
    }
}
