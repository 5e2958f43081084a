/*
 * Sends JSON POST requests asynchronously through one shared OkHttp client and turns each reply
 * into exactly one success or error callback on the Volley-style listeners. postRequest builds the
 * request, optionally passing the body through GZEncodeUtils, and enqueues it; the callback parses
 * the reply, reads a nested result object and compares its status and code to decide which
 * listener fires. Every outcome is first passed to reportFailure or reportResponse, which only do
 * work when DebugFlags reports debug mode. toServerError maps a non-success result object onto a
 * CommonServerError.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCallHelper {

    /**
     * Built lazily on first use by getHttpClient and then reused for every call, so all requests
     * share one connection pool.
     */
    private static OkHttpClient client = null;
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only a result status equal to this value, together with a code of 0, counts as success in
     * onResponse.
     */
    public static final int SUCCESS_CODE = 1;

    /**
     * Creates the client on the first call with a 10-second connect timeout and retries on
     * connection failure; later calls return the same instance.
     */
    private static OkHttpClient getHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            client = builder.build();
        }
        return client;
    }

    public static void reportFailure(Call call, JSONObject postObject, Exception e) {
        logFailure(call, postObject, e);
    }

    public static void reportResponse(Call call, JSONObject postObject, JSONObject responseObj) {
        logResponse(call, postObject, responseObj);
    }

    public static CommonServerError toServerError(JSONObject errorObj, String resp, int httpStatus) {
        return createServerError(errorObj, resp, httpStatus);
    }

    /**
     * Returns at once; the listeners run later on OkHttp's background threads, not on the caller's
     * thread. Either listener may be null, and then that outcome is only reported.
     */
    public static Call postRequest(boolean isEnt, String url, JSONObject body, com.android.volley.Response.Listener<JSONObject> successCallback, com.android.volley.Response.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder().url(url);
        // With a null body no post() is set, so OkHttp sends the request as a GET.
        if (body != null) {
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody requestBody;
            if (isEnt) {
                // When isEnt is true the JSON text goes through GZEncodeUtils.aEn3 before it is
                // sent; otherwise it is sent as plain JSON text.
                requestBody = RequestBody.create(GZEncodeUtils.aEn3(body.toString()), mediaType);
            } else {
                requestBody = RequestBody.create(body.toString(), mediaType);
            }
            builder.post(requestBody);
        }

        Request request = builder.build();
        Call call = getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call requestCall, @NonNull IOException e) {
                // Transport failures such as a timeout carry only e.toString() as the error's
                // response; no message is set.
                HttpCallHelper.reportFailure(requestCall, body, e);
                if (errorListener != null) {
                    CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorListener.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call requestCall, @NonNull Response response) {
                // The HTTP status of the response is not checked: any reply whose body parses is
                // judged only by its JSON content.
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    int status = 0;
                    int code = 0;
                    JSONObject responseObject = null;
                    JSONObject resultObject = null;
                    CommonServerError error = null;
                    try {
                        // string() reads and consumes the body, so it can only be read once per
                        // response.
                        String text = responseBody.string();
                        if (isEnt) {
                            // Text that starts and ends with the expected markers is parsed
                            // directly; other text is first passed through GZEncodeUtils.aDe3.
                            // Only a JSONException from that step falls back to the raw text,
                            // while any other exception reaches the outer catch.
                            if (text.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    && text.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                responseObject = new JSONObject(text);
                            } else {
                                // Encrypted responses are decrypted first; on failure the raw text is parsed
                                try {
                                    responseObject = new JSONObject(GZEncodeUtils.aDe3(text));
                                } catch (JSONException decodeError) {
                                    responseObject = new JSONObject(text);
                                }
                            }
                        } else {
                            responseObject = new JSONObject(text);
                        }
                        // getJSONObject throws when the key is missing or not an object, which
                        // sends the reply to the error branch below.
                        resultObject = responseObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        status = resultObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A missing code reads as 0, so a result with status 1 and no code is
                        // treated as success. A missing status also reads as 0 and is never
                        // success.
                        code = resultObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        error = new CommonServerError();
                        if (responseObject != null) {
                            error.setMessage(responseObject.toString());
                        } else {
                            error.setMessage(e.getMessage());
                        }
                    }

                    if (error != null) {
                        HttpCallHelper.reportFailure(requestCall, body, error);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    } else if (status == SUCCESS_CODE && code == 0) {
                        HttpCallHelper.reportResponse(requestCall, body, responseObject);
                        if (successCallback != null) {
                            successCallback.onResponse(responseObject);
                        }
                    } else {
                        HttpCallHelper.reportResponse(requestCall, body, responseObject);
                        if (errorListener != null) {
                            // resultObject is non-null here because the error branch took every
                            // case where it could not be read. The third argument is the result's
                            // status value, not the HTTP status.
                            CommonServerError serverError = HttpCallHelper.toServerError(resultObject, responseObject.toString(), status);
                            errorListener.onErrorResponse(serverError);
                        }
                    }
                } else {
                    // A response without a body is reported as a failure with a fixed message.
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    HttpCallHelper.reportFailure(requestCall, body, error);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                }
            }
        });
        return call;
    }

    /**
     * Same as postRequest with isEnt set to true.
     */
    public static Call postEncrypted(String url, JSONObject body, com.android.volley.Response.Listener<JSONObject> successCallback, com.android.volley.Response.ErrorListener errorListener) {
        return postRequest(true, url, body, successCallback, errorListener);
    }

    /**
     * Does nothing unless debug mode is on; it then gathers the request method, the URL, the
     * posted parameters (empty text when they are null) and the exception message.
     */
    private static void logFailure(@NonNull Call call, JSONObject params, Exception e) {
        if (DebugFlags.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String methodLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String urlLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(params == null ? "" : params.toString())
                    .toString();
            String errorLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Mirrors logFailure, with the parsed response JSON taking the place of the exception message.
     */
    private static void logResponse(@NonNull Call call, JSONObject params, JSONObject json) {
        if (DebugFlags.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String methodLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String urlLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(params == null ? "" : params.toString())
                    .toString();
            String responseLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + json;
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * result must be non-null; the error code and message come from the result object, while
     * httpCode and the full response text are stored as given.
     */
    private static CommonServerError createServerError(JSONObject result, String response, int httpCode) {
        int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError gZServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        gZServerError.setStatus(httpCode);
        gZServerError.setErrorCode(code);
        gZServerError.setMessage(str);
        gZServerError.setResponse(response);
        return gZServerError;
    }
}
