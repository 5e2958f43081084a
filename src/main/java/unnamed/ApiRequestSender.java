/*
 * Builds and queues a signed JSON API request that carries device information plus three fields
 * taken from a TestMatchInfo. One shared instance is created lazily. postRequest derives a
 * signature key from the service path and debug flag, wraps the device info together with the
 * match fields, and adds an ApiJsonRequest to the inherited request queue. It returns a handle to
 * that queued request.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public class ApiRequestSender extends BaseRequest3 {

    private static volatile ApiRequestSender instance;

    /**
     * Double-checked locking: the volatile field makes the unsynchronized first check see a fully
     * built object, and every call after the first returns the same instance.
     */
    public static ApiRequestSender getInstance() {
        if (instance == null) {
            synchronized (ApiRequestSender.class) {
                if (instance == null) {
                    instance = new ApiRequestSender();
                }
            }
        }
        return instance;
    }

    public ApiRequestSender() {
        super(AppUtils3.getAppContext());
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public RequestHandle postRequest(TestMatchInfo matchInfo, Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {

        String signature = DeviceInfoCollector.buildSignatureKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getServicePath(), DebugFlags.isDebug());

        JSONObject commonInfo = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        // The match fields go into the device-info object before it is wrapped, so the wrapped
        // params include them; JSONObject.put can throw JSONException, which the method passes on
        // through its throws clause.
        commonInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), matchInfo.isMatch);
        commonInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.owner);
        commonInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), matchInfo.testName);

        JSONObject paramsJO = DeviceInfoCollector.wrapJsonResult(commonInfo, DebugFlags.isDebug());

        ApiJsonRequest request = new ApiJsonRequest(signature, paramsJO, success, error);
        // The flag is set before the request is handed to the queue, since the queue may dispatch
        // it as soon as it is added.
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }
}
