/*
 * Adapts Volley's HttpStack interface to OkHttp. performRequest derives a client carrying the
 * request's timeout and copies both header maps into an OkHttp request. It maps the Volley method
 * through setConnectionParametersForRequest and runs the call synchronously. It then rebuilds the
 * reply as an Apache HttpResponse with a status line, a streaming entity and the headers. The
 * helpers keep no state, and the base client held in the field is never changed.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {

  private final OkHttpClient client;

  public OkHttpStack(OkHttpClient client) {
    this.client = client;
  }

  private static void setConnectionParametersForRequest(
      Request.Builder builder, com.android.volley.Request<?> request) throws IOException, AuthFailureError {
    // Methods that carry a body use buildRequestBody, which yields null when getBody returns null.
    switch (request.getMethod()) {
      case com.android.volley.Request.Method.DEPRECATED_GET_OR_POST:
        // This is the deprecated way that needs to be handled for backwards compatibility.
        // If the request's post body is null, then the assumption is that the request is
        // GET.  Otherwise, it is assumed that the request is a POST.
        byte[] postBody = request.getPostBody();
        if (postBody != null) {
          builder.post(
              RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
        }
        break;
      case com.android.volley.Request.Method.GET:
        builder.get();
        break;
      case com.android.volley.Request.Method.DELETE:
        builder.delete();
        break;
      case com.android.volley.Request.Method.POST:
        builder.post(buildRequestBody(request));
        break;
      case com.android.volley.Request.Method.PUT:
        builder.put(buildRequestBody(request));
        break;
      case com.android.volley.Request.Method.HEAD:
        builder.head();
        break;
      case com.android.volley.Request.Method.OPTIONS:
        // OPTIONS and TRACE are sent by name through method(), with no body.
        builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        break;
      case com.android.volley.Request.Method.TRACE:
        builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        break;
      case com.android.volley.Request.Method.PATCH:
        builder.patch(buildRequestBody(request));
        break;
      default:
        // Any method code outside these cases throws.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private static RequestBody buildRequestBody(com.android.volley.Request request) throws AuthFailureError {
    byte[] body = request.getBody();
    if (body == null) {
      return null;
    }
    // MediaType.parse returns null for a content type it cannot parse, and the body is then
    // created without a type.
    return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
  }

  private static org.apache.http.ProtocolVersion toProtocolVersion(Protocol protocol) {
    // Maps OkHttp's protocol enum to Apache's version triple. SPDY_3 is reported as 3.1, and any
    // value outside these four throws IllegalAccessError.
    switch (protocol) {
      case HTTP_1_0:
        return new org.apache.http.ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
      case HTTP_1_1:
        return new org.apache.http.ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
      case SPDY_3:
        return new org.apache.http.ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
      case HTTP_2:
        return new org.apache.http.ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
      default:
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  private static HttpEntity toHttpEntity(Response response) throws IOException {
    BasicHttpEntity entity = new BasicHttpEntity();
    ResponseBody body = response.body();

    // The entity wraps the live body stream, so the connection stays in use until the consumer
    // reads or closes it.
    entity.setContent(body.byteStream());
    // contentLength is -1 when the length is unknown.
    entity.setContentLength(body.contentLength());
    entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));

    if (body.contentType() != null) {
      // type() keeps only the top-level type, for example application from application/json.
      entity.setContentType(body.contentType().type());
    }
    return entity;
  }

  @Override
  public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
      throws IOException, AuthFailureError {
    int timeoutMs = request.getTimeoutMs();
    // newBuilder shares the base client's pool and dispatcher. The same timeout, for example 2500
    // ms, applies separately to read, connect and write.
    OkHttpClient client = this.client.newBuilder()
        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .build();

    Request.Builder okHttpRequestBuilder = new Request.Builder();

    // addHeader appends, so a name present in both maps is sent twice, with the request's own
    // headers first.
    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      okHttpRequestBuilder.addHeader(header.getKey(), header.getValue());
    }
    for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
      okHttpRequestBuilder.addHeader(header.getKey(), header.getValue());
    }
    // The method is set after the headers and before the URL, and build() requires the URL to be
    // set.
    setConnectionParametersForRequest(okHttpRequestBuilder, request);

    okhttp3.Request okhttp3Request = okHttpRequestBuilder.url(request.getUrl()).build();

    // execute blocks the calling thread until the response headers arrive.
    Response okHttpResponse = client.newCall(okhttp3Request).execute();

    BasicStatusLine responseStatus = new BasicStatusLine(
            toProtocolVersion(okHttpResponse.protocol()), okHttpResponse.code(), okHttpResponse.message());

    BasicHttpResponse response = new BasicHttpResponse(responseStatus);
    response.setEntity(toHttpEntity(okHttpResponse));
    Headers responseHeaders = okHttpResponse.headers();
    // Headers are copied in order, repeated names included.
    for (int i = 0, len = responseHeaders.size(); i < len; i++) {
      final String name = responseHeaders.name(i), value = responseHeaders.value(i);
      if (name != null) {
        response.addHeader(new BasicHeader(name, value));
      }
    }
    return response;
  }
}
