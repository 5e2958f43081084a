/*
 * Extends BaseRequest3 with three calls. postDeviceInfo and reportType delegate to the ApiClient3
 * singleton. report builds its own URL and wrapped JSON body and adds the request directly to the
 * inherited queue. Every path catches exceptions: postDeviceInfo turns them into a VolleyError for
 * its error listener, and the two report calls log them under the module name.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The session config's server calls besides the config itself: posts the device's info (its answer is the base
 * config), and reports an event code with or without a value.
 */
public class RemoteLoader extends BaseRequest3 {

    public RemoteLoader(Context context) {
        super(context);
    }

    @Override
    protected String getModuleName() {
        // Built by StringDecoder on each call; it serves as the log tag when a report fails.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void postDeviceInfo(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        try {
            ApiClient3.getInstance().fetchSigned(successListener, errorListener);
        } catch (Exception e) {
            // Exceptions thrown while building or sending are wrapped, so the caller hears them on
            // the same error path as network failures.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    /** Reports an event code; the answer is not awaited. */
    public void reportType(int type) {
        try {
            // Both listeners are null, so the response and any network error are discarded.
            ApiClient3.getInstance().fetchByCode(type, null, null);
        } catch (Exception e) {
            AppLog.error(getModuleName(), String.valueOf(e.getMessage()));
        }
    }

    /** Reports an event code with its value; the answer is not awaited. */
    public void report(int type, String value) {
        try {
            // The key returned by buildSignatureKey is used directly as the request URL, and it
            // varies with the inherited service path and the debug flag.
            String url = DeviceInfoCollector.buildSignatureKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    getServicePath(), DebugFlags.isDebug());
            JSONObject deviceInfo = DeviceInfoCollector.buildDeviceInfoWrapped(context);
            // type and value go into the device-info object before it is wrapped, so both end up
            // inside the body that wrapJsonResult returns.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            JSONObject body = DeviceInfoCollector.wrapJsonResult(deviceInfo, DebugFlags.isDebug());
            ApiJsonRequest request = new ApiJsonRequest(url, body, null, null);
            // Set before add, because the queue may start dispatching on another thread as soon as
            // the request is added.
            request.setUseAltUrl(true);
            requestQueue.add(request);
        } catch (Exception e) {
            // Failures are only logged. getMessage may be null, which String.valueOf turns into
            // "null".
            AppLog.error(getModuleName(), String.valueOf(e.getMessage()));
        }
    }
}
