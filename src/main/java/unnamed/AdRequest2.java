/*
 * Supplies what a BaseApiClient subclass must provide and sends one request. getFunName and
 * getHost return decoded strings, and the host depends on AppBootstrap2's host state. sendRequest
 * resolves a URL through getUrl, wraps the caller's data in a one-field JSON body and passes both
 * Volley listeners to the request builder, so results arrive only through those listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class AdRequest2 extends BaseApiClient {

    public AdRequest2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // Every method here times itself and prints the elapsed milliseconds with a decoded suffix
        // only when the duration exceeds the constant below.
        long startTime = System.currentTimeMillis();

        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();

        // A host state of 0 selects the first decoded host; any other value falls through to the
        // second one.
        if (AppBootstrap2.getHostState() == 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void sendRequest(String data, Response.Listener<JSONObject> callback,
            Response.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();

        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject postData = new JSONObject();
            // The caller's data is the single value in this body, stored under one decoded key.
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

            requestBuilder()
                    .url(url)
                    .params(postData)
                    .callback(callback)
                    .errorCallback(errorCallback)
                    .method(1)
                    .build()
                    .execute();
        } catch (Exception ex) {
            // If building or sending fails, the exception is printed and swallowed, so neither
            // callback fires for that failure.
            ex.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
