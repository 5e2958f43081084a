/*
 * Volley request type whose builder presets the app's shared request queue. createRequest turns
 * the inherited, builder-filled fields into a StringRequest, which hands the raw response text to
 * the listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * A plain request whose answer is handed on as text: the bidding win/loss notices and tracking urls of the ad
 * sources, and the meta endpoints of the api clients.
 */
public final class MetaRequest extends BaseRequest<MetaRequest, String> {

    public MetaRequest(BaseRequest.Builder<MetaRequest, String> builder) {
        super(builder);
    }

    public static MetaBuilder createBuilder(Context context) {
        return new MetaBuilder(context, Volley.getSharedQueue(context));
    }

    @Override
    public Request<?> createRequest(String originalBody, JSONObject content) {
        StringRequest request = new StringRequest(method, url, listener, errorListener);
        // The retry policy is replaced only when one was set; otherwise the StringRequest keeps
        // Volley's default.
        if (callback != null) {
            request.setRetryPolicy(callback);
        }
        // cacheEnabled decides whether Volley may store and serve this response from its cache.
        request.setShouldCache(cacheEnabled);
        return request;
    }

    public static final class MetaBuilder extends BaseRequest.Builder<MetaRequest, String> {

        MetaBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Fluent wrapper over setUrl, so a builder chain keeps the MetaBuilder type.
         */
        public MetaBuilder requestUrl(String url) {
            setUrl(url);
            return this;
        }

        @Override
        public MetaRequest build() {
            return new MetaRequest(this);
        }
    }
}
