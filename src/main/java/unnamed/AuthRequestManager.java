/*
 * Builds signed JSON API requests for account and authorization calls and adds them to the request
 * queue inherited from BaseRequest3. Every request method follows one pattern. It derives a
 * request path either from getAppKey() through buildSignatureKey, or from a fresh identifier plus
 * getServicePath() through buildRawSignature. It starts the body from device info collected from
 * the context, adds call-specific fields, passes the body through wrapJsonResult, and sends it as
 * an ApiJsonRequest flagged to use the alternate URL. Results reach the caller only through the
 * Volley listeners. The returned RequestHandle is built from the queued request.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its only field is the static instance, so one shared object holds no per-call state and can
 * serve overlapping calls; the queue and context come from BaseRequest3.
 */
public class AuthRequestManager extends BaseRequest3 {

    /**
     * Set lazily by getInstance and never cleared in this class, so it stays for the life of the
     * process once created.
     */
    private static AuthRequestManager instance;

    /**
     * Public, so callers can still create extra instances beside the one from getInstance; each
     * hands the context from AppUtils3 to BaseRequest3.
     */
    public AuthRequestManager() {
        super(AppUtils3.getAppContext());
    }

    /**
     * Synchronized so two threads making the first call at once cannot each create an instance and
     * overwrite the field.
     */
    public static synchronized AuthRequestManager getInstance() {
        if(instance == null) {
            instance = new AuthRequestManager();
        }
        return instance;
    }

    /**
     * Sends all seven fields of authResult on the app-key path; authResult must not be null, since
     * each field is read directly.
     */
    public RequestHandle requestWithInfo(AuthResult authResult,
                                         Response.Listener<JSONObject> successCallback,
                                         Response.ErrorListener errorListener) throws Exception {
        // The debug flag is passed along with the app key, so the path builder can take the build
        // mode into account.
        String reqPath = DeviceInfoCollector.buildSignatureKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getAppKey(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        // With org.json, putting a null value removes the key, so any null field of authResult is
        // left out of the body rather than sent as null.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.sessionId);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.accessToken);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.refreshToken);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.userId);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.deviceId);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.nonce);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.timestamp);
        // Every field must be put before this step; a field added after it would not pass through
        // wrapJsonResult.
        json = DeviceInfoCollector.wrapJsonResult(json, DebugFlags.isDebug());
        ApiJsonRequest request = new ApiJsonRequest(reqPath, json, successCallback, errorListener);
        // Set before the request is queued, because once added the queue may dispatch it on
        // another thread.
        request.setUseAltUrl(true);
        // Queuing is what sends the request; the method returns at once and the listeners run
        // later.
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * The body carries only the device info, with no call-specific fields.
     */
    public RequestHandle requestStatus(Response.Listener<JSONObject> successCallback,
                                       Response.ErrorListener errorListener) throws Exception {
        String reqPath = DeviceInfoCollector.buildSignatureKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getAppKey(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        json = DeviceInfoCollector.wrapJsonResult(json, DebugFlags.isDebug());
        ApiJsonRequest request = new ApiJsonRequest(reqPath, json, successCallback, errorListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }



    /**
     * The path comes from a fresh identifier and the service path rather than the app key; code is
     * sent as given, so 0 or a negative value is included, unlike in requestWithDeviceInfo.
     */
    public RequestHandle requestWithCode(int code,
                                           Response.Listener<JSONObject> successCallback,
                                           Response.ErrorListener errorListener) throws Exception {
        // Used here only to build the path and not sent back to the caller.
        String rBody = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        String reqPath = DeviceInfoCollector.buildRawSignature(rBody, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        json = DeviceInfoCollector.wrapJsonResult(json, DebugFlags.isDebug());
        ApiJsonRequest request = new ApiJsonRequest(reqPath, json, successCallback, errorListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Same steps as requestWithCode, but with no extra field in the body.
     */
    public RequestHandle requestBasic(Response.Listener<JSONObject> successCallback,
                                      Response.ErrorListener errorListener) throws Exception {
        String rBody = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        String reqPath = DeviceInfoCollector.buildRawSignature(rBody, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        json = DeviceInfoCollector.wrapJsonResult(json, DebugFlags.isDebug());
        ApiJsonRequest request = new ApiJsonRequest(reqPath, json, successCallback, errorListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Same steps as requestStatus; only the decoded name given to buildSignatureKey can differ.
     */
    public RequestHandle requestDefault(Response.Listener<JSONObject> successCallback,
                                           Response.ErrorListener errorListener) throws Exception {
        String reqPath = DeviceInfoCollector.buildSignatureKey(
            StringDecoder.decode(new byte[]{}, new byte[]{}), getAppKey(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        json = DeviceInfoCollector.wrapJsonResult(json, DebugFlags.isDebug());
        ApiJsonRequest request = new ApiJsonRequest(reqPath, json, successCallback, errorListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Adds the Alipay open id and user id; as with put elsewhere, a null id drops that key from
     * the body.
     */
    public RequestHandle requestAlipayAuth(AlipayAuthBean authBean,
                                        Response.Listener<JSONObject> successCallback,
                                        Response.ErrorListener errorListener) throws Exception {
        String reqPath = DeviceInfoCollector.buildSignatureKey(
            StringDecoder.decode(new byte[]{}, new byte[]{}), getAppKey(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliOpenId);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliUserId);
        json = DeviceInfoCollector.wrapJsonResult(json, DebugFlags.isDebug());
        ApiJsonRequest request = new ApiJsonRequest(reqPath, json, successCallback, errorListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Builds an optional set of fields and, unlike the other methods, alters the response before
     * passing it on.
     */
    public RequestHandle requestWithDeviceInfo(Response.Listener<JSONObject> successCallback,
                                         Response.ErrorListener errorListener) throws Exception {
        String rBody = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        String reqPath = DeviceInfoCollector.buildRawSignature(rBody, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        int code = UserSettings.getInstance().getStoredInt();
        // Sent only when positive: a stored 5 is added, while 0 or -1 is left out.
        if(code > 0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        }
        String aliUserId = ComponentManager.instance.getComponent().getAccount().getAliUserId();
        // A null or empty id is skipped, so the key appears only when an id is present.
        if(!TextUtils.isEmpty(aliUserId)) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aliUserId);
        }
        // Always sent, as a boolean.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSettings.getInstance().isRemoteFlagOn());
        // The caller's listener is wrapped so the response can be changed before it is delivered;
        // errors go straight to errorListener.
        ApiJsonRequest request = new ApiJsonRequest(reqPath, DeviceInfoCollector.wrapJsonResult(json, DebugFlags.isDebug()), response -> {
            // hand the request identifier back to the caller along with the response
            try {
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rBody);
            } catch (JSONException e) {
            }
            // Runs whether or not the put above succeeded, so the caller always gets the response.
            successCallback.onResponse(response);
        }, errorListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Sends only userId from authResult, on the app-key path.
     */
    public RequestHandle requestWithAuthId(AuthResult authResult,
                                           Response.Listener<JSONObject> successCallback,
                                           Response.ErrorListener errorListener) throws Exception {
        String reqPath = DeviceInfoCollector.buildSignatureKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getAppKey(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoCollector.buildDeviceInfoWrapped(context);
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authResult.userId);
        json = DeviceInfoCollector.wrapJsonResult(json, DebugFlags.isDebug());
        ApiJsonRequest request = new ApiJsonRequest(reqPath, json, successCallback, errorListener);
        request.setUseAltUrl(true);
        requestQueue.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Overrides BaseRequest3 and returns a constant decoded on each call.
     */
    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Public, and read by each app-key method when building its path.
     */
    public String getAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
