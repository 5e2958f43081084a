/*
 * Sends a signed JSON POST through OkHttp and hands the result to Volley-style success and error
 * listeners. execute builds the body from buildBody and one header holding the output of
 * buildSignedJson, which merges in the builder's params, then enqueues the call. The callback
 * routes through handleResponse or notifyFailure. parseResponse compares an integer field of the
 * reply with successCode and passes a nested object to the success listener; otherwise it wraps
 * the code and message in a YGServerError. cancelRequest cancels the call and clears both
 * listeners, so any later delivery finds them null.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiPostRequest extends SignedJsonRequest2 {
	private Call call;
	/**
	 * Kept for its params, which buildSignedJson merges into the signed JSON.
	 */
	private unnamed.RequestBuilder2 requestConfig;

	public ApiPostRequest(unnamed.RequestBuilder2 config) {
		// The builder's sender goes to the superclass constructor; the builder itself is stored
		// for its params.
		super(config.sender);
		this.requestConfig = config;
	}


	@Override
	public String buildSignedJson(boolean appendExtendParams) {
		try {
	        long startTime = System.currentTimeMillis();
	        String json = super.buildSignedJson(appendExtendParams);
			Map<String, String> contentMap = requestConfig.params;
			// An empty signed string or a null params map returns the superclass result unchanged.
			if (TextUtils.isEmpty(json) || contentMap == null) {
	            long elapsed = System.currentTimeMillis() - startTime;
	            if (elapsed > 1712717574603L) {
	                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	            }
	            return json;
	        }
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
				for (String key : contentMap.keySet()) {
					// Keys already present in the signed JSON take precedence over params. For
					// example, signed {"a":"1"} with params a=2, b=3 gives {"a":"1","b":"3"}.
					if (!jsonObject.has(key)) {
						jsonObject.put(key, contentMap.get(key));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			String result = jsonObject.toString();
	        long elapsed = System.currentTimeMillis() - startTime;
	        if (elapsed > 1712717574603L) {
	            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
			return result;
		} catch (Throwable thrown) {
			// sneakyThrow rethrows the original throwable as is, checked or not, without wrapping
			// it.
			throw sneakyThrow(thrown);
		}
	}

	private void parseResponse(Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        ResponseBody body = response.body();
		// A missing body goes to the error path instead of throwing.
		if (body == null) {
			deliverError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574603L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
		// bytes() reads the whole body into memory and may throw IOException, which propagates out
		// of onResponse.
		String jsonString = FileUtils2.bytesToString(body.bytes());
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonString);
			int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// optInt reads a missing field as 0, so unless successCode is 0, a reply without the
			// field becomes a YGServerError.
			if (code == successCode) {
				JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
				com.android.volley.Response.Listener<JSONObject> listener = successListener;
				if (listener != null) {
					// data is null when the field is absent or is not an object; the listener must
					// accept that.
					listener.onResponse(data);
				}
			} else {
				String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				YGServerError serverError = new YGServerError();
				serverError.setErrorCode(code);
				serverError.setMessage(message);
				deliverError(serverError);
			}
		} catch (JSONException e) {
			deliverError(e);
		}
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	private void deliverError(Exception exception) {
        long startTime = System.currentTimeMillis();
        // With no error listener, for example after cancelRequest, the error is dropped.
        if (errorListener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574603L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
		// If the conversion yields null, nothing is delivered.
		VolleyError error = NetworkErrors.toYgError(exception);
		if (error != null) {
			errorListener.onErrorResponse(error);
		}
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	private Headers buildHeaders() {
        long startTime = System.currentTimeMillis();
        String signedJson;
		try {
			signedJson = buildSignedJson(false);
		} catch (Exception ex) {
			LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
			signedJson = null;
		}
		if (signedJson == null || signedJson.isEmpty()) {
			Headers returnValue = Headers.of();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574603L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
		}
		Headers returnValue = new Headers.Builder()
				.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), signedJson)
				.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		return returnValue;
	}

	private RequestBody buildRequestBody() {
        long startTime = System.currentTimeMillis();
        // buildBody is the override below, which returns the superclass body unchanged.
        JSONObject jsonBody = buildBody();
		RequestBody returnValue = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), jsonBody.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		return returnValue;
	}

	private Request buildRequest() {
        long startTime = System.currentTimeMillis();
        // The body is built before the headers, so for each request buildBody runs before
        // buildSignedJson.
        Request returnValue = new Request.Builder().url(url).post(buildRequestBody()).headers(buildHeaders()).build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		return returnValue;
	}

	/**
	 * Static entry point that lets the enqueued callback reach the private deliverError.
	 */
	public static void notifyFailure(ApiPostRequest osPostRequest, Exception exception) {
        long startTime = System.currentTimeMillis();
        osPostRequest.deliverError(exception);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	/**
	 * Static entry point that lets the enqueued callback reach the private parseResponse;
	 * IOException from reading the body passes through.
	 */
	public static void handleResponse(ApiPostRequest osPostRequest, Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        osPostRequest.parseResponse(response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	public void setSuccessListener(com.android.volley.Response.Listener<JSONObject> successListener) {
        long startTime = System.currentTimeMillis();
        // Sets the inherited field that parseResponse reads on success.
        this.successListener = successListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	public void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Sets the inherited field that deliverError checks before converting an error.
        this.errorListener = errorListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	@Override
	public JSONObject buildBody() {
        long startTime = System.currentTimeMillis();
        JSONObject returnValue = super.buildBody();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		return returnValue;
	}

	public final void execute() {
        long startTime = System.currentTimeMillis();
        // Each call builds a fresh request and replaces the stored call, so after two execute
        // calls only the second one can be cancelled.
        Call _call = HttpClientHolder.getClient().newCall(buildRequest());
		call = _call;
		// enqueue runs asynchronously, so the listeners fire later on an OkHttp thread, not on the
		// caller's thread.
		_call.enqueue(new Callback() {
			@Override
			public void onFailure(Call sCall, IOException ex) {
                long startTime = System.currentTimeMillis();
                notifyFailure(ApiPostRequest.this, ex);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717574602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
			}

			@Override
			public void onResponse(Call sCall, Response response) throws IOException {
                long startTime = System.currentTimeMillis();
                // A response arriving after cancellation is dropped without reaching either
                // listener.
                if (sCall.isCanceled()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717574602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
				handleResponse(ApiPostRequest.this, response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717574602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
			}
		});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	public final void cancelRequest() {
        long startTime = System.currentTimeMillis();
        // The call reference is cleared only when a cancel is issued here. The listeners are
        // cleared in every case, so later deliveries find them null.
        if (call != null && !call.isCanceled()) {
			call.cancel();
			call = null;
		}
		errorListener = null;
		successListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574603L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	// Lets checked exceptions from the superclass pass without a throws clause.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
