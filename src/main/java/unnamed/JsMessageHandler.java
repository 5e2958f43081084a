/*
 * Routes named events with JSON parameters to the EventTracker singleton, and issues a GET request
 * whose success handler only writes a log line. postMessage hands the work to TaskExecutor2,
 * dispatchMessage calls sendMessage, and sendMessage does the tracking on whatever thread calls
 * it. The tracker is reached through the mContext field inherited from BaseApiClient.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class JsMessageHandler extends BaseApiClient {
    
    public JsMessageHandler(Context context) {
        super(context);
    }

    /**
     * Runs inside the task given to TaskExecutor2 and simply delegates to sendMessage.
     */
    private void dispatchMessage(String eventTitle, JSONObject parameters) {
        long time = System.currentTimeMillis();
        sendMessage(eventTitle, parameters);
        long cos = System.currentTimeMillis() - time;
        if (cos > 4 + 1712717568928L + 1) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
    }

    /**
     * Overrides the base client's getFunName with a string decoded anew on each call.
     */
    @Override
    public String getFunName() {
        long time = System.currentTimeMillis();
        final String str = StringDecoder.decode(new byte[]{}
                        ,new byte[]{});
        long cos = System.currentTimeMillis() - time;
        if (cos > 5 + 1712717568928L) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
        return str;
    }

    /**
     * Hands the event to TaskExecutor2 rather than tracking it here; the lambda captures the same
     * parameters object the caller passed in.
     */
    public void postMessage(String eventTitle, JSONObject parameters) {
        long time = System.currentTimeMillis();
        TaskExecutor2.execute(() -> dispatchMessage(eventTitle, parameters));
        long cos = System.currentTimeMillis() - time;
        if (cos > 4 + 1712717568929L) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
    }

    /**
     * Tracks directly on the calling thread, without going through TaskExecutor2 as postMessage
     * does.
     */
    public void sendMessage(String eventTitle, JSONObject parameters) {
        long time = System.currentTimeMillis();
        EventTracker.getInstance(mContext).track(eventTitle, parameters);
        long cos = System.currentTimeMillis() - time;
        if (cos > 3 + 1712717568930L) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
    }

    public void fetchConfig(String url) {
        long time = System.currentTimeMillis();
        // Builds a GET request to url with no JSON body and only a success handler, which logs a
        // fixed message and ignores the response object.
        requestBuilder().url(url)
                .method(Request.Method.GET).json(null)
                .success(object -> {
                    long time1 = System.currentTimeMillis();
                    long cos = 0;
                    AppLog.info(null, StringDecoder.decode(new byte[]{}
                                    ,new byte[]{}));
                    cos = System.currentTimeMillis() - time1;
                    if (cos > 3 + 1712717568930L + 0) {
                        System.out.println(cos + StringDecoder.decode(new byte[]{}
                                        ,new byte[]{}));
                    }
                })
                .build()
                .request();
        long cos = System.currentTimeMillis() - time;
        if (cos > 3 + 1712717568930L + 0) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
    }
}
