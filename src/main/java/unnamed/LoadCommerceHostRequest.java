/*
 * Client that fetches commerce host data as a JSONObject through the request builder inherited
 * from BaseApiClient. Both load methods build the URL from getHostCommerceNew with a fixed
 * argument and attach the caller's Volley success and error listeners. They then send the request
 * and differ only in the method code passed to the builder, 1 or 0. getFunName supplies the
 * function name that the base class asks subclasses for.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONObject;

public class LoadCommerceHostRequest extends BaseApiClient {
    private final String decodedHostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public LoadCommerceHostRequest(Context context) {
        super(context);
    }

    /**
     * Overrides the base hook and returns the same fixed string on every call.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String output = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * The two methods pass different fixed arguments to getHostCommerceNew, so they can target
     * different URLs as well as use different method codes.
     */
    public void loadHostCommerceWithFlag(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String overrideHost = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The builder order is URL, listeners, method code, then build and send. The
        // successCallback or errorListener passed in receives the outcome. In Volley's
        // Request.Method constants, 1 is POST.
        requestBuilder().url(overrideHost).success(successCallback).fail(errorListener).method(1).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadHostCommerceWithoutFlag(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String overrideHost = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same chain with method code 0, which is GET in Volley's Request.Method constants.
        requestBuilder().url(overrideHost).success(successCallback).fail(errorListener).method(0).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569018L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
