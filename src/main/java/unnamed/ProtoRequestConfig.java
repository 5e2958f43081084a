/*
 * Builds Volley requests that send a protobuf message as the HTTP body and turn the reply back
 * into a protobuf message for the caller. Callers start with newBuilder, set the URL and messages
 * on RequestBuilder2, and call build. createRequest then wraps the config in a ProtoRequest whose
 * success and error listeners route through deliverSuccess and deliverError for logging before
 * reaching the inherited listeners. ProtoRequest passes the raw reply bytes through
 * parseNetworkResponse unchanged and decodes them only in deliverResponse. The bytes are read
 * either as the message itself in raw mode, or as a NetProtobuf.Response envelope whose code
 * decides between success and a YGServerError.
 */
package unnamed;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *   自定义请求
 */
public class ProtoRequestConfig<T extends Message> extends BaseRequest<ProtoRequestConfig<T>, T> {

    /**
     * Serialized as the request body; it holds the message the builder stored in its
     * responsePrototype field, which is the one every setRequest-style alias writes.
     */
    @Nullable
    private final Message requestMessage;
    /**
     * Template whose builder decodes the reply; it holds the message passed to newBuilder, which
     * sits in the builder's requestMessage field.
     */
    @Nullable
    private final T responsePrototype;

    /**
     * When true, reply bytes are parsed straight into responsePrototype with no
     * NetProtobuf.Response envelope and no code check.
     */
    private boolean rawResponse;

    /**
     * The builder's two message fields are read crosswise, so the message given to newBuilder
     * becomes the response template and the one given to setRequest becomes the body. Caching is
     * turned off for every config built here, whatever the builder held.
     */
    public ProtoRequestConfig(final RequestBuilder2<T> builder) {
        super(builder);
        requestMessage = RequestBuilder2.getResponsePrototype(builder);
        responsePrototype = (T) RequestBuilder2.getRequestMessage(builder);
        rawResponse = RequestBuilder2.isRawResponse(builder);
        cacheEnabled = false;
    }

    /**
     * Runs as the success listener of the Volley request: it logs method, URL, request JSON and
     * interface name when logging is on, then hands the decoded message to the inherited listener.
     */
    private void deliverSuccess(String interfaceName, Message intrface) {
        long a = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), new StringBuilder().append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(requestMessage != null? JsonFormat.printToString(requestMessage):"").toString());
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + interfaceName);
            // The response is printed as JSON only when it is non-null and its simple class name
            // matches neither of the two decoded names; otherwise a single fixed line is logged
            // instead.
            if (intrface != null && !intrface.getClass().getSimpleName().equals(StringDecoder.decode(new byte[] {}, new byte[] {})) && !intrface.getClass().getSimpleName().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + JsonFormat.printToString(intrface));
            } else {
                AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The inherited listener is called through a raw type, so the message reaches it unchecked
        // against T.
        if (listener != null)
            ((Response.Listener) listener).onResponse(intrface);
        // As in every method here, the elapsed milliseconds are printed only when they exceed the
        // fixed threshold; the check never changes the result.
        long b = System.currentTimeMillis() - a;
        if (b > 1712717569617L) {
            System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The builder is tied to the queue from Volley.getSharedQueue for this context. The message
     * given here is stored as the builder's requestMessage, which the config later uses as the
     * response template, not as the body.
     */
    public static <T extends Message> RequestBuilder2<T> newBuilder(Context context, T message) {
        long a = System.currentTimeMillis();
        RequestBuilder2 builder = RequestBuilder2.withRequestMessage(new RequestBuilder2<>(context, Volley.getSharedQueue(context)), message);
        long b = System.currentTimeMillis() - a;
        if (b > 1712717569617L) {
            System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return builder;
    }

    /**
     * Mirror of deliverSuccess for failures. It logs the same request details plus the error text,
     * using an empty string for a null error, then forwards the error object unchanged to the
     * inherited errorListener when one is set.
     */
    private void deliverError(String interfaceName, VolleyError error) {
        long a = System.currentTimeMillis();
        if(AppLog.isEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), new StringBuilder().append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(requestMessage != null? JsonFormat.printToString(requestMessage):"").toString());
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + interfaceName);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            stringBuilder.append(error != null ? error.getMessage() : "");
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), stringBuilder.toString());
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1712717569617L) {
            System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Each call creates a fresh ProtoRequest whose listeners capture interfaceName, so later log
     * lines carry the interface it was sent for. The json argument is not read here.
     */
    @Override
    public Request<?> createRequest(final String interfaceName, final JSONObject json) {
        long a = System.currentTimeMillis();
        final Response.Listener listener = new Response.Listener<Message>() {
            @Override
            public void onResponse(Message response) {
                deliverSuccess(interfaceName, response);
            }
        };
        final Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               deliverError(interfaceName, error);
            }
        };
        // The interface name becomes the request header value, and the body, response template and
        // raw flag come straight from this config's fields.
        Request<?> vRequest = new ProtoRequest<>(method, url, interfaceName, requestMessage, responsePrototype, rawResponse, listener, errListener);

        // A retry policy held in the inherited callback field takes precedence. Without one,
        // Volley's DefaultRetryPolicy starts at 10000 ms with one retry and backoff 1.0, so the
        // retry waits 10000 + 10000 × 1.0 = 20000 ms.
        if (callback != null) {
            vRequest.setRetryPolicy(callback);
        } else {
            vRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        if (AppLog.isEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            // An inherited jsonArray, when present, is logged in place of the protobuf request's
            // JSON form.
            if (jsonArray != null) {
                AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + jsonArray.toString());
            } else {
                AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), new StringBuilder().append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(requestMessage != null? JsonFormat.printToString(requestMessage):"").toString());
            }
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + interfaceName);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1712717569617L) {
            System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return vRequest;
    }

    /**
     * A Volley request typed on byte[]; decoding into T is deferred until delivery so that
     * protobuf errors can be routed through the error listener.
     */
    public static class ProtoRequest<T extends Message> extends Request<byte[]> {

        /**
         * Equals Volley's Request.Method.GET value.
         */
        public static final int METHOD_GET = 0;
        /**
         * May be null, in which case getBody returns null and no body bytes are sent.
         */
        private final MessageLite body;
        @Nullable
        private final T prototype;
        private final Response.Listener<T> responseListener;
        private final boolean rawBytes;
        /**
         * Used only by deliverProto to read responseListener.
         */
        private final Object lock = new Object();
        /**
         * Sent as the only header when non-empty.
         */
        private final String headerValue;

        /**
         * The error listener goes to Volley's base Request, which is what deliverError later
         * invokes; the response listener stays here.
         */
        public ProtoRequest(int method, String url, String interfaceName, MessageLite body, @Nullable T prototype, boolean rawBytes, Response.Listener<T> responseListener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.headerValue = interfaceName;
            this.body = body;
            this.responseListener = responseListener;
            this.prototype = prototype;
            this.rawBytes = rawBytes;
        }

        /**
         * Builds a fresh message of the prototype's type from the given bytes. The prototype must
         * be non-null whenever a response listener is present. A decode failure throws
         * InvalidProtocolBufferException to parseResponseBytes, which turns it into a ParseError.
         */
        private void deliverProto(ByteString proto) throws InvalidProtocolBufferException {
            long a = System.currentTimeMillis();
            if (responseListener != null) {
                Response.Listener callback;
                // only the listener lookup is guarded; the callback runs outside the lock
                synchronized (lock) {
                    callback = responseListener;
                }
                callback.onResponse(prototype.newBuilderForType().mergeFrom(proto).build());
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569617L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * Volley sends whatever this returns as the request body; the message is serialized anew
         * on each call.
         */
        @Override
        public byte[] getBody() {
            long a = System.currentTimeMillis();
            byte[] bytes = null;
            if (body != null) {
                bytes = body.toByteArray();
                long b = System.currentTimeMillis() - a;
                if (b > 1712717569616L) {
                    System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return bytes;
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return bytes;
        }

        /**
         * The single decode point for replies. In raw mode the whole payload is the message;
         * otherwise it is an envelope carrying a code, a msg text and a data payload. Any protobuf
         * failure in either path ends as a ParseError delivered to the error listener rather than
         * an exception.
         */
        public void parseResponseBytes(byte[] response) {
            long a = System.currentTimeMillis();
            try {
                if (rawBytes) {
                    deliverProto(ByteString.copyFrom(response));
                } else {
                    NetProtobuf.Response protoResp = NetProtobuf.Response.parseFrom(response);
                    if (AppLog.isEnabled()) {
                        // Integer division by 1000 gates the log. A 7999-byte payload gives 7 and
                        // is printed in full as JSON, while 8000 bytes gives 8 and only the size
                        // figure is logged.
                        int size = protoResp.getData().size() / 1000;
                        if (size <= 7) {
                            AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + JsonFormat.printToString(protoResp));
                        } else {
                            AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + size + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                    // Code 0 is the only success value; the envelope's data bytes are then decoded
                    // into the response type.
                    if (protoResp.getCode() == 0) {
                        deliverProto(protoResp.getData());
                    } else {
                        // Any non-zero code becomes a YGServerError carrying the server's code and
                        // msg, delivered through Volley's deliverError to the error listener given
                        // in the constructor.
                        YGServerError err = new YGServerError();
                        err.setErrorCode(protoResp.getCode());
                        err.setMessage(protoResp.getMsg());
                        deliverError(err);
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                if (AppLog.isEnabled()) {
                    e.printStackTrace();
                }
                // The parse error takes the original exception's stack trace, so logs point at the
                // protobuf failure site.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * Returns a fixed content type string built on each call.
         */
        @Override
        public String getBodyContentType() {
            long a = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[] {}, new byte[] {});
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return s;
        }

        /**
         * The bytes pass through untouched along with the cache entry parsed from the response
         * headers. Any exception here, such as from header parsing, becomes a ParseError response
         * instead of propagating.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long a = System.currentTimeMillis();
            Response<byte[]> resp;
            try {
                resp = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                resp = Response.error(new ParseError(e));
                long b = System.currentTimeMillis() - a;
                if (b > 1712717569616L) {
                    System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return resp;
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return resp;
        }

        /**
         * A non-empty interface name yields a new map holding only that one entry, with nothing
         * added from super.getHeaders. A null or empty name falls back to the superclass headers.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long a = System.currentTimeMillis();
            if (!TextUtils.isEmpty(headerValue)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[] {}, new byte[] {}), headerValue);
                long b = System.currentTimeMillis() - a;
                if (b > 1712717569616L) {
                    System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return headers;
            }
            Map<String, String> vHeaders = super.getHeaders();
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return vHeaders;
        }

        /**
         * Volley's delivery step for a successful network response; all decoding and the split
         * between success and error happen in parseResponseBytes.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long a = System.currentTimeMillis();
            parseResponseBytes(response);
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569617L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Collects the request and response messages and the raw flag for ProtoRequestConfig. Its
     * static accessors take raw builder types, so the constructor can read the private fields
     * without generic checks.
     */
    public static class RequestBuilder2<T extends Message> extends BaseRequest.Builder<ProtoRequestConfig<T>, T> {
        @Nullable
        private T requestMessage;
        @Nullable
        private Message responsePrototype;
        /**
         * Stays false unless enableRawResponse or rawRequest is called, and no method here resets
         * it.
         */
        private boolean rawResponse = false;

        private RequestBuilder2(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Returns the message set by setResponsePrototype or any of its aliases; the config uses
         * it as the request body.
         */
        public static Message getResponsePrototype(RequestBuilder2 builder2) {
            long a = System.currentTimeMillis();
            Message m = builder2.responsePrototype;
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return m;
        }

        /**
         * Returns the message set through newBuilder; the config uses it as the response template.
         */
        public static Message getRequestMessage(RequestBuilder2 builder2) {
            long a = System.currentTimeMillis();
            Message m = builder2.requestMessage;
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return m;
        }

        /**
         * Static entry used by newBuilder to store the initial message through the private setter.
         */
        public static RequestBuilder2 withRequestMessage(RequestBuilder2 builder2, Message requestMessage) {
            long a = System.currentTimeMillis();
            RequestBuilder2 b = builder2.setRequestMessage(requestMessage);
            long c = System.currentTimeMillis() - a;
            if (c > 1712717569616L) {
                System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return b;
        }

        /**
         * Overwrites any earlier value; a later call replaces the message given to newBuilder.
         */
        private RequestBuilder2<T> setRequestMessage(T requestMessage) {
            long a = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Read once by the config constructor, so flipping the flag after build has no effect on
         * an existing config.
         */
        public static boolean isRawResponse(RequestBuilder2 builder2) {
            long a = System.currentTimeMillis();
            boolean b = builder2.rawResponse;
            long c = System.currentTimeMillis() - a;
            if (c > 1712717569616L) {
                System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return b;
        }

        /**
         * Validates and snapshots the builder into a new config. A missing URL fails here rather
         * than at send time.
         */
        public ProtoRequestConfig<T> buildRequest() {
            long a = System.currentTimeMillis();
            // Parameters default to an empty JSON object so later steps never see null params.
            if (params == null) {
                params = new JSONObject();
            }
            // Only a null URL is rejected; an empty string passes this check.
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                long c = System.currentTimeMillis() - a;
                if (c > 1712717569616L) {
                    System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                throw e;
            }
            // The config copies the builder's fields in its constructor, so later changes to the
            // builder do not reach this config.
            ProtoRequestConfig<T> config = new ProtoRequestConfig<>(this);
            long c = System.currentTimeMillis() - a;
            if (c > 1712717569616L) {
                System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return config;
        }

        /**
         * Stores any Message subtype without checking it against T. This value is what the config
         * serializes as the request body.
         */
        public <M extends Message> RequestBuilder2<T> setResponsePrototype(M responsePrototype) {
            long a = System.currentTimeMillis();
            this.responsePrototype = responsePrototype;
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        // the same setters under the names the callers use
        public RequestBuilder2<T> setRequest(Message request) { return setResponsePrototype(request); }
        /**
         * Each of these replaces the previous message; calling two of them keeps only the last.
         */
        public RequestBuilder2<T> setRequestData(Message request) { return setResponsePrototype(request); }
        public RequestBuilder2<T> setMessage(Message request) { return setResponsePrototype(request); }
        public RequestBuilder2<T> requestBody(Message request) { return setResponsePrototype(request); }
        public RequestBuilder2<T> requestMessage(Message request) { return setResponsePrototype(request); }
        /**
         * Both this and setToken pass their argument to setUrl, so either one fills the URL that
         * buildRequest requires.
         */
        public RequestBuilder2<T> requestUrl(String url) { setUrl(url); return this; }
        public RequestBuilder2<T> setToken(String url) { setUrl(url); return this; }
        /**
         * Hands the count to the inherited setRetryCount. The ProtoRequestConfig built here sets
         * Volley's retry policy from its callback field or the default policy, and neither of
         * those reads this count.
         */
        public RequestBuilder2<T> setMaxRetries(int retryCount) { setRetryCount(retryCount); return this; }
        /**
         * Same as enableRawResponse.
         */
        public RequestBuilder2<T> rawRequest() { return enableRawResponse(); }

        /**
         * The override required by BaseRequest.Builder; it adds nothing beyond buildRequest, so
         * both enforce the same URL check.
         */
        @Override
        public ProtoRequestConfig<T> build() {
            long a = System.currentTimeMillis();
            ProtoRequestConfig<T> config = buildRequest();
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return config;
        }

        /**
         * Switches reply parsing to raw mode, so no envelope code check runs and server errors
         * encoded in an envelope are not recognized.
         */
        public RequestBuilder2<T> enableRawResponse() {
            long a = System.currentTimeMillis();
            rawResponse = true;
            long b = System.currentTimeMillis() - a;
            if (b > 1712717569616L) {
                System.out.println(b + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
    }

}
