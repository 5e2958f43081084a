/*
 * Builds signed requests that carry device data and sends them through a single shared client.
 * Most public methods follow one path: decode an endpoint, sign it with getServicePath() and the
 * debug flag via DeviceInfoCollector.buildSignatureKey, build a device info JSON object, add
 * method-specific fields, wrap it with wrapJsonResult, then queue an ApiJsonRequest on the
 * inherited requestQueue and return a RequestHandle. sendStatus instead signs with
 * buildRawSignature and posts through HttpCallHelper.postEncrypted, outside the queue. The context
 * and requestQueue fields come from BaseRequest3.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import okhttp3.Call;

import org.json.JSONObject;

public class ApiClient3 extends BaseRequest3 {
    /**
     * Volatile so that a thread reading a non-null instance in getInstance also sees the fully
     * constructed object.
     */
    private static volatile ApiClient3 instance;

    private ApiClient3() {
        super(AppUtils3.getAppContext());
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each building one.
     */
    public static ApiClient3 getInstance() {
        if (instance == null) {
            synchronized (ApiClient3.class) {
                if (instance == null) {
                    instance = new ApiClient3();
                }
            }
        }
        return instance;
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends only the device info from buildWrappedDeviceInfo(context, false) with no extra fields;
     * any exception while building the URL or body reaches the caller before anything is queued.
     */
    public RequestHandle fetchSigned(Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String api = StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlWithSig = DeviceInfoCollector.buildSignatureKey(api, getServicePath(), DebugFlags.isDebugEnabled());
        JSONObject deviceInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context, false);
        JSONObject wrapped = DeviceInfoCollector.wrapJsonResult(deviceInfo, DebugFlags.isDebugEnabled());
        ApiJsonRequest request = new ApiJsonRequest(urlWithSig, wrapped, success, error);
        // Every queued request here sets this flag; the status call in sendStatus bypasses the
        // queue and never sets it.
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Uses buildDeviceInfoWrapped rather than buildWrappedDeviceInfo, then adds param under one
     * key; with org.json a null param removes that key instead of storing null.
     */
    public RequestHandle fetchByParam(String param, Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String api = StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlWithSig = DeviceInfoCollector.buildSignatureKey(api, getServicePath(), DebugFlags.isDebugEnabled());

        JSONObject deviceInfo = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        JSONObject wrapped = DeviceInfoCollector.wrapJsonResult(deviceInfo, DebugFlags.isDebugEnabled());

        ApiJsonRequest request = new ApiJsonRequest(urlWithSig, wrapped, success, error);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Adds two fields to the device info: the unique id from AppUtils3.getOrCreateUniqueId and the
     * integer code.
     */
    public RequestHandle fetchByCode(int code, Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String buildCode = AppUtils3.getOrCreateUniqueId();
        String api = StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlWithSig = DeviceInfoCollector.buildSignatureKey(api, getServicePath(), DebugFlags.isDebugEnabled());

        JSONObject deviceInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context, false);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildCode);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        JSONObject wrapped = DeviceInfoCollector.wrapJsonResult(deviceInfo, DebugFlags.isDebugEnabled());

        ApiJsonRequest request = new ApiJsonRequest(urlWithSig, wrapped, success, error);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle fetchDefault(Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        // The device OAID goes into the endpoint path itself, between two decoded pieces, rather
        // than into a body.
        String api = StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoCollector.getDeviceOaid(AppUtils3.getAppContext()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlWithSig = DeviceInfoCollector.buildSignatureKey(api, getServicePath(), DebugFlags.isDebugEnabled());
        // A null body is passed, so this request carries no JSON payload of its own.
        ApiJsonRequest request = new ApiJsonRequest(urlWithSig, null, success, error);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Returns nothing, so the caller gets no handle to cancel the call and learns the outcome only
     * through the listeners.
     */
    public void sendStatus(boolean vpnStatus, int activeSource, Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String api = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The identifier from getIdentifier is signed together with the endpoint by
        // buildRawSignature, unlike the other methods, which use buildSignatureKey.
        String debugSig = DeviceInfoCollector.getIdentifier(DebugFlags.isDebugEnabled());
        String url = DeviceInfoCollector.buildRawSignature(debugSig, api, getServicePath(), DebugFlags.isDebugEnabled());

        JSONObject deviceInfo = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        // The boolean is sent as an integer: true becomes 1 and false becomes 0.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vpnStatus ? 1 : 0);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activeSource);
        JSONObject wrapped = DeviceInfoCollector.wrapJsonResult(deviceInfo, DebugFlags.isDebugEnabled());
        sendRequest(url, wrapped, success, error);
    }

    /**
     * Optional fields are added inside one try block, so the first exception stops all later puts,
     * but the request is still queued with whatever was added before it. For example, if
     * getPrimaryId throws, the compressed id may already be present while the identifier and the
     * settings values are missing.
     */
    public RequestHandle reportDeviceInfo(Response.Listener<JSONObject> success, Response.ErrorListener error) throws Exception {
        String api = StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlWithSig = DeviceInfoCollector.buildSignatureKey(api, getServicePath(), DebugFlags.isDebugEnabled());

        JSONObject deviceInfo = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        String gzipDeviceInfo;
        String deviceInfoStr;
        try {
            gzipDeviceInfo = DeviceInfoUtils.getDeviceId(context);
            // An empty or null device id skips the compressed field but still lets the remaining
            // fields be added.
            if (!TextUtils.isEmpty(gzipDeviceInfo)) {
                // Compresses with level argument 3, then Base64 NO_WRAP keeps the encoded value
                // free of line breaks inside the JSON string.
                byte[] gzipResult = ByteCompressor.compress(gzipDeviceInfo.getBytes(), 3);
                deviceInfoStr = new String(Base64.encode(gzipResult, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{}));
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoStr);
            }
            ComponentManager.Companion companion = ComponentManager.Companion;
            String identifier = companion.getInstance().getDeviceComponent().getPrimaryId();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), identifier);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSettings.getInstance().isRemoteFlagOn());
            companion.getInstance().getSessionProvider().refresh();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSettings.getInstance().getMmkvString());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSettings.getInstance().getMmkvString2());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSettings.getInstance().getMmkvStringValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject wrapped = DeviceInfoCollector.wrapJsonResult(deviceInfo, DebugFlags.isDebugEnabled());
        ApiJsonRequest request = new ApiJsonRequest(urlWithSig, wrapped, success, error);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Returns the OkHttp Call made by HttpCallHelper.postEncrypted; sendStatus discards it.
     */
    private Call sendRequest(String fullUrl, JSONObject body, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        return HttpCallHelper.postEncrypted(fullUrl, body, success, error);
    }
}
