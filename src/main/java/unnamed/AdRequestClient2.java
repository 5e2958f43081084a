/*
 * Sends ad requests as JSON through the request queue inherited from BaseRequest3, reached through
 * a lazily created singleton. Both request methods build the URL from a decoded string and the
 * service path, then wrap collected device info. They attach the payload as encoded by
 * buildPayload, queue the request with the alternate URL enabled and return a handle that wraps
 * it.
 */
package unnamed;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AdRequestClient2 extends BaseRequest3 {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AdRequestClient2 instance;

    private AdRequestClient2() {
        super(AppUtils3.getAppContext());
    }

    public static AdRequestClient2 getInstance() {
        if (instance == null) {
            synchronized (AdRequestClient2.class) {
                if (instance == null) {
                    instance = new AdRequestClient2();
                }
            }
        }
        return instance;
    }

    public RequestHandle requestAd(JSONObject payload,
                                   Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String url = DeviceInfoCollector.buildSignatureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), DebugFlags.isDebug());
        JSONObject mergedTrackingParam = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        // Only this variant adds the stored counter, and it does so by mutating the caller's
        // payload before encoding.
        int adEventNumber = UserSettings.getInstance().getStoredInt();
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEventNumber);
        mergedTrackingParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(payload));
        ApiJsonRequest jsonResult = new ApiJsonRequest(url, DeviceInfoCollector.wrapJsonResult(mergedTrackingParam, DebugFlags.isDebug()), success, error);
        jsonResult.setUseAltUrl(true);
        requestQueue.add(jsonResult);
        return RequestHandle.wrap(jsonResult);
    }

    public RequestHandle requestAdWithTimeout(JSONObject payload,
                                              Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String url = DeviceInfoCollector.buildSignatureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), DebugFlags.isDebug());
        JSONObject mergedTrackingParam = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        mergedTrackingParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(payload));
        ApiJsonRequest jsonResult = new ApiJsonRequest(url, DeviceInfoCollector.wrapJsonResult(mergedTrackingParam, DebugFlags.isDebug()), success, error);
        jsonResult.setUseAltUrl(true);
        // The request times out after 5000 ms, with zero retries and a zero backoff multiplier, so
        // one attempt fails after five seconds.
        jsonResult.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0f));
        requestQueue.add(jsonResult);
        return RequestHandle.wrap(jsonResult);
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Adds common fields, compresses the JSON and Base64-encodes it; falls back to the plain JSON on failure.
    private String buildPayload(JSONObject payload) {
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PRODUCT_ID);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getDeviceOaid(context));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // String bytes use the platform default charset and are compressed at level 3. Base64
            // with NO_WRAP then gives a single line.
            byte[] bytes = ByteCompressor.compress(payload.toString().getBytes(), 3);
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception, the fields added so far remain in the payload and it is returned as
        // uncompressed JSON text.
        return payload.toString();
    }

}
