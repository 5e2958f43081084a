/*
 * Sends a JSON request through Volley and decides from the response body, not the HTTP status,
 * whether the caller's success or error listener gets it. The constructors store the sender's path
 * and the body text and set a fixed retry policy, and getUrl puts one of two host prefixes before
 * the path, chosen by the useAltUrl flag. On the worker thread, parseNetworkResponse decompresses
 * the raw bytes and parses them as JSON. deliverResponse then reads a nested object: a passing
 * status goes to the listener, and anything else becomes a CommonServerError from buildError.
 */
package unnamed;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends JsonObjectRequest {

    public static final int SUCCESS_CODE = 1;
    /**
     * Selects the host prefix in getUrl; it must be set before the request is queued, since Volley
     * reads the URL when it sends.
     */
    private boolean useAltUrl = false;
    private String url;
    /**
     * Text of the body as sent, or "{}" when none was given; it is kept only for logging and error
     * building.
     */
    private String requestBody;

    public ApiJsonRequest(String url, JSONObject requestObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestObj, listener, errorListener);
        this.url = url;
        // A null body is replaced here only for the stored text; the superclass was already given
        // the original null.
        if (requestObj == null) {
            requestObj = new JSONObject();
        }
        this.requestBody = requestObj.toString();

        Logger.logDebug(requestObj.toString());

        setRetryPolicy();
    }

    /**
     * Same as the other constructor but with an explicit HTTP method, and the body is not
     * debug-logged here.
     */
    public ApiJsonRequest(int method, String url, JSONObject requestObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestObj, listener, errorListener);
        this.url = url;
        if (requestObj == null) {
            requestObj = new JSONObject();
        }
        this.requestBody = requestObj.toString();

        setRetryPolicy();
    }

    public static ApiJsonRequest createAltRequest(String url, JSONObject requestObj, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ApiJsonRequest request = new ApiJsonRequest(url, requestObj, listener, errorListener);
        request.setUseAltUrl(true);

        return request;
    }

    /**
     * Ten-second timeout, zero retries and no backoff, so a timed-out request fails once instead
     * of being re-sent.
     */
    private void setRetryPolicy() {
        setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                0.0F
        ));
    }

    public void setUseAltUrl(boolean useAltUrl) {
        this.useAltUrl = useAltUrl;
    }

    public boolean isUseAltUrl() {
        return useAltUrl;
    }

    /** The request's path as its sender gave it; {@link #getUrl()} puts the chosen host before it. */
    public String getPath() {
        return url;
    }

    /**
     * Success needs both checks to pass: the status code must equal SUCCESS_CODE and the second
     * flag must be 0 or absent. For example, code 1 with flag 0 reaches the listener, code 1 with
     * flag 2 becomes an error, and a missing code reads as 0 through optInt and also becomes an
     * error.
     */
    @Override
    public void deliverResponse(JSONObject response) {
        try {
            Logger.logDebug(response.toString());

            if (DebugFlags.isDebug()) {
                String responseInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String result = "\n" + responseInfo;
            }
            // getJSONObject throws when the key is missing or not an object, and this is the only
            // statement that can throw before delivery, so the catch below never delivers twice.
            JSONObject dataObj = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = dataObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int bSuccess = dataObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (code == SUCCESS_CODE && bSuccess == 0) {
                super.deliverResponse(response);
            } else {
                // This calls super.deliverError directly, so server-side failures skip this
                // class's deliverError override and its debug logging.
                super.deliverError(buildError(url, requestBody, response, dataObj, code));
            }

            if (DebugFlags.isDebug()) {
                int time = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (time > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + time + "   " + isUseAltUrl());
                }
            }
            // Reached for both outcomes, after delivery.
            LogFileWriter.getInstance().logLargeEvent(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    /**
     * The prefix is chosen anew on each call, so flipping useAltUrl changes the target of a
     * request that has not been sent yet.
     */
    @Override
    public String getUrl() {
        return useAltUrl ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getPath() :
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getPath();
    }

    /**
     * Builds the error from the nested object: its error code and message, with the outer status
     * code as the status. Error code 4 also shows the message as a toast.
     */
    public static CommonServerError buildError(String url, String requestBody, JSONObject originResponse, JSONObject dataObj, int code) {
        int errorCode = dataObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCode == 4) {
            ToastUtil.showToast(AppUtils3.getAppContext(), message);
        }

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + dataObj.toString());
        error.setStatus(code);
        error.setErrorCode(errorCode);
        error.setMessage(message);

        if (DebugFlags.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }
        LogFileWriter.getInstance().logEvent(url, requestBody, originResponse);
        return error;
    }

    /**
     * The listener is notified first; debug logging to the file happens afterwards.
     */
    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        if (DebugFlags.isDebug()) {
            String errorInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String result = "\n" + errorInfo;

            LogFileWriter.getInstance().appendLog(url, errorInfo);
        }
    }

    /**
     * Runs on a Volley worker thread. Any failure, whether in decompression or JSON parsing,
     * becomes a ParseError, and cache metadata comes from the response headers.
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = FileUtils3.decompressText(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
