/*
 * OkHttp interceptor that edits one JSON-valued request header and logs traffic. intercept reads
 * the header and parses it as a JSON object. When the object holds a given field, it sends a copy
 * of the request with that field removed; otherwise the request goes out unchanged. Around
 * chain.proceed it logs the method, URL, header and bodies through LogUtil, but only when
 * LogUtil.isDebugEnabled is true.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestLogInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Headers headers = request.headers();
		String headerValue = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
		JSONObject headerObject = null;
		// Drop one field from the JSON header, if present, before sending
		try {
			// An absent or empty header is replaced by a decoded default before parsing, so new
			// JSONObject never receives null.
			headerObject = new JSONObject(headerValue == null || headerValue.isEmpty() ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : headerValue);
			if (headerObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				headerObject.remove(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
			} else {
				// Null here means no rewrite is needed, and the original request is reused below.
				headerObject = null;
			}
		} catch (JSONException e) {
			LogUtil.logException(StringDecoder.decode(new byte[]{},
                new byte[]{}), e);
			// A malformed header is logged and the request is sent as is instead of failing the
			// call.
			headerObject = null;
		}
		Request renewedRequest = headerObject == null ? request : request.newBuilder().headers(headers.newBuilder()
            .set(StringDecoder.decode(new byte[]{}, new byte[]{}),
            headerObject.toString()).build()).build();
		// The log shows the request as the caller built it, including the field just removed from
		// the sent copy.
		logRequest(request);
		Response response = chain.proceed(renewedRequest);
		logResponse(request, response);
		return response;
	}

	private void logRequest(Request request) {
		if (!LogUtil.isDebugEnabled()) {
			return;
		}
		HttpUrl url = request.url();
		String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String method = request.method();
		String body = readRequestBody(request.body());
        LogUtil.printDebug(StringDecoder.decode(new byte[]{},
            new byte[]{}),
            StringDecoder.decode(new byte[]{},
            new byte[]{}) + method + StringDecoder.decode(new byte[]{},
            new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue +
			StringDecoder.decode(new byte[]{}, new byte[]{}) + body + StringDecoder.decode(new byte[]{},
                new byte[]{}));
	}

	private String readRequestBody(@Nullable RequestBody requestBody) {
		if (requestBody == null) {
			return "";
		}
		Buffer buffer = new Buffer();
		try {
			// On a write error the exception is logged and whatever reached the buffer is still
			// returned.
			requestBody.writeTo(buffer);
		} catch (IOException e) {
			LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
		}
		MediaType contentType = requestBody.contentType();
		Charset charset = null;
		if (contentType != null) {
			charset = contentType.charset(StandardCharsets.UTF_8);
		}
		if (charset == null) {
			// Falls back to UTF-8 when the body has no content type.
			charset = StandardCharsets.UTF_8;
		}
		return buffer.readString(charset);
	}

	private void logResponse(Request originRequest, Response originResponse) {
		if (!LogUtil.isDebugEnabled()) {
			return;
		}
		HttpUrl url = originRequest.url();
		String headerValue = originRequest.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = originRequest.method();
		String requestBody = readRequestBody(originRequest.body());
		String body = readResponseBody(originResponse.body());
		LogUtil.printDebug(StringDecoder.decode(new byte[]{},
            new byte[]{}),
            StringDecoder.decode(new byte[]{},
            new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url +
			StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue +
			StringDecoder.decode(new byte[]{},
                new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{}) + body +
			StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	private String readResponseBody(@Nullable ResponseBody responseBody) {
		if (responseBody == null) {
			return "";
		}
		BufferedSource source = responseBody.source();
		long contentLength = responseBody.contentLength();
		try {
			// Asks the source to buffer the whole body. A failure is ignored, and only what was
			// already buffered gets logged.
			source.request(Long.MAX_VALUE);
		} catch (IOException e) {

		}
		Buffer buffer = source.getBuffer();
		MediaType contentType = responseBody.contentType();
		Charset charset = null;
		if (contentType != null) {
			charset = contentType.charset(StandardCharsets.UTF_8);
		}
		// Reading a clone leaves the body's own buffer intact, so the caller can still consume the
		// response. A content length of 0 logs an empty string, while -1 (unknown) still reads the
		// buffer.
		return contentLength != 0 ? buffer.clone().readString(charset == null ? StandardCharsets.UTF_8 : charset) : "";
	}
}
