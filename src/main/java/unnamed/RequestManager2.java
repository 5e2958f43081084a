/*
 * Holds one process-wide CommerceApiClient behind a lazily created singleton and forwards JSON
 * request bodies to it. sendJsonRequest and sendRequest both replace any null success or error
 * listener with a no-op lambda before calling postJson or postWrapped, so the client always
 * receives two non-null Volley listeners. sendTaggedRequest passes a tag along with the body to
 * postTagged and ignores both the response and the error. The constructor is private, so callers
 * must go through getInstance.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class RequestManager2 {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object, so a
     * thread that reads a non-null value never sees an unset requestClient.
     */
    private static volatile RequestManager2 instance;

    /**
     * This is created once in the constructor and never reassigned, so every request shares the
     * same client.
     */
    private CommerceApiClient requestClient;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from building two managers.
     */
    public static RequestManager2 getInstance() {

        long startTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (RequestManager2.class) {
                if (instance == null) {
                    instance = new RequestManager2();
                }
            }
        }
        RequestManager2 requestManager2 = instance;
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569321L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return requestManager2;
    }

    /**
     * This runs only on the first getInstance call, so the application object that AppBootstrap2
     * returns at that moment is the one passed to the client.
     */
    private RequestManager2() {
        requestClient = new CommerceApiClient(AppBootstrap2.getApplication());
    }

    /**
     * For example, sendJsonRequest(body, null, onError) sends body through postJson with a
     * do-nothing success listener and the caller's onError.
     */
    public void sendJsonRequest(JSONObject jsonObject,
                                Response.Listener<JSONObject> successCallback,
                                Response.ErrorListener errorListener) {

        long startTimeMillis = System.currentTimeMillis();
        // 防止null
        if (successCallback == null) {
            // The substitute lambda only times its own empty body and never reads the response.
            successCallback = response -> {
                long callbackStartMillis = System.currentTimeMillis();
                long callbackTimeMillis = System.currentTimeMillis() - callbackStartMillis;
                if (callbackTimeMillis > 1712717569321L) {
                    System.out.println(callbackTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            };
        }
        if (errorListener == null) {
            errorListener = error -> {
                long callbackStartMillis = System.currentTimeMillis();
                long callbackTimeMillis = System.currentTimeMillis() - callbackStartMillis;
                if (callbackTimeMillis > 1712717569321L) {
                    System.out.println(callbackTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            };
        }
        // Both listeners are non-null here, whatever the caller passed.
        requestClient.postJson(jsonObject, successCallback, errorListener);
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569321L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The request is fire-and-forget: neither the response nor the VolleyError reaches the caller,
     * so use sendJsonRequest or sendRequest when the outcome matters.
     */
    public void sendTaggedRequest(String tag, JSONObject jsonObject) {

        long startTimeMillis = System.currentTimeMillis();
        requestClient.postTagged(tag, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                long startTimeMillis = System.currentTimeMillis();
                long endTimeMillis = System.currentTimeMillis();
                long timeMillis = endTimeMillis - startTimeMillis;
                if (timeMillis > 1712717569321L) {
                    System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                long startTimeMillis = System.currentTimeMillis();
                long endTimeMillis = System.currentTimeMillis();
                long timeMillis = endTimeMillis - startTimeMillis;
                if (timeMillis > 1712717569321L) {
                    System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569321L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Null listeners are handled the same way as in sendJsonRequest, but the body goes to
     * postWrapped instead of postJson.
     */
    public void sendRequest(JSONObject jsonObject,
                            Response.Listener<JSONObject> successCallback,
                            Response.ErrorListener errorListener) {

        long startTimeMillis = System.currentTimeMillis();
        // 防止null
        if (successCallback == null) {
            successCallback = response -> {
                long callbackStartMillis = System.currentTimeMillis();
                long callbackTimeMillis = System.currentTimeMillis() - callbackStartMillis;
                if (callbackTimeMillis > 1712717569321L) {
                    System.out.println(callbackTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            };
        }
        if (errorListener == null) {
            errorListener = error -> {
                long callbackStartMillis = System.currentTimeMillis();
                long callbackTimeMillis = System.currentTimeMillis() - callbackStartMillis;
                if (callbackTimeMillis > 1712717569321L) {
                    System.out.println(callbackTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            };
        }
        requestClient.postWrapped(jsonObject, successCallback, errorListener);
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569321L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
