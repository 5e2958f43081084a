/*
 * Posts a caller-supplied JSON object to an endpoint whose URL the base client's getUrl builds
 * from two fixed strings, and returns the JSON reply or the error through Volley listeners.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class JsonPostRequest extends BaseApiClient {

    private final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonPostRequest(Context context) {
        super(context);
    }

    /**
     * Returns the fixed function-name string this client reports to its base class.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717568944L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The caller's object is sent as given, so all fields must be set before the call. The request
     * goes out through the base class's requestBuilder with method code 1, Volley's POST value. No
     * retry policy is set here.
     */
    public void postJson(@NonNull JSONObject json, 
                          Response.Listener<JSONObject> callback,
                          Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                           StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        requestBuilder()
                .url(url)
                .jsonBody(json)
                .onSuccess(callback)
                .onError(errorListener)
                .method(1)
                .build()
                .request();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717568944L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void prepareRequest(int revision,
                      String formatVersion,
                      String spec,
                      String location,
                      String nonce,
                      Response.Listener<JSONObject> callback,
                      Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717568944L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
