/*
 * Sends POST requests through the request builder inherited from BaseApiClient, each to a URL that
 * DeviceInfo3.buildUniqueToken makes from the device model tag, a decoded string and one of the
 * decoded keys below. Two methods send a two-field JSON body built from their string arguments,
 * and the third passes null in its place. postWithCallbacks and postPairWithCallbacks hand the
 * outcome to the caller's listeners, while postPair installs listeners that only run the timing
 * check. Each method times itself with paired currentTimeMillis calls and prints only when the
 * elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionRequest extends BaseApiClient {

    /**
     * Decoded once when the class is initialised; KEY_FIRST, KEY_SECOND and SIGN_KEY_B are each
     * passed as the key for a different URL in the three post methods below.
     */
    private static final String SIGN_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{}),
            SIGN_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{}),
    KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{}),
    KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});

    public FunctionRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // Decodes the name again on every call; nothing caches the result.
        long start = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        // elapsed-time trace; the threshold is practically never reached
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public void postPair(String left, String right) {
        long start = System.currentTimeMillis();
        String url = DeviceInfo3.buildUniqueToken(DeviceInfo3.getModelTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), KEY_SECOND);

        // A JSONException from either put is swallowed silently, so a failed put leaves the body
        // short of fields and the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), left);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), right);
        } catch (JSONException e) {}

        // In Volley's Request.Method constants, 1 is POST; the chain dispatches only once build()
        // and then execute() are called.
        requestBuilder()
                .url(url)
                .params(params)
                .onSuccess(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // start and elapsed are read back to back, so elapsed stays near zero, and
                        // the response itself is ignored.
                        long start = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712717569557L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .onError(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long start = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712717569557L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .method(1)
                .build()
                .execute();
        // Covers URL building, body assembly and the call to execute(), ending when execute()
        // returns.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postWithCallbacks(Response.Listener<JSONObject> onsuccess,Response.ErrorListener onerror) {
        long start = System.currentTimeMillis();
        String token = DeviceInfo3.buildUniqueToken(DeviceInfo3.getModelTag(),StringDecoder.decode(new byte[]{}, new byte[]{}), SIGN_KEY_B);

        // Passes null instead of a JSON body, and the caller's listeners alone receive the
        // outcome.
        requestBuilder()
                .url(token)
                .params(null)
                .onSuccess(onsuccess)
                .onError(onerror)
                .method(1)
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postPairWithCallbacks(String left, String right, Response.Listener<JSONObject> onsuccess, Response.ErrorListener onerror) {
        long start = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            // Unlike postPair, any exception here is printed and then ignored, so the request
            // still goes out with whatever fields were put.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), left);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), right);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passes KEY_FIRST as the key, where postPair passes KEY_SECOND and postWithCallbacks
        // passes SIGN_KEY_B.
        String url = DeviceInfo3.buildUniqueToken(DeviceInfo3.getModelTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), KEY_FIRST);

        requestBuilder()
                .url(url)
                .params(payload)
                .onSuccess(onsuccess)
                .onError(onerror)
                .method(1)
                .build()
                .execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
