/*
 * A Volley string request that decodes the response body with one fixed charset named in this
 * class, not the charset from the response headers. If that name is unsupported, it falls back to
 * the platform default. The constructors pass straight through to Volley, and the three-argument
 * one uses GET.
 */
package unnamed;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

public class StringRequest extends com.android.volley.toolbox.StringRequest {

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        long startTime = System.currentTimeMillis();
        String parsed;
        // new String with a charset name throws UnsupportedEncodingException for an unknown name.
        // The catch turns that into a decode with the default charset.
        try {
            parsed = new String(response.data, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache headers are still parsed, so Volley caches these responses as it does with its own
        // StringRequest.
        Response result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569613L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
