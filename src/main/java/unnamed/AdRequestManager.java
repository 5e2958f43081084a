/*
 * Provides one process-wide manager that fetches global ad settings through a GlobalConfigRequest
 * helper and reports them to a ResultCallback4 of AdConfig8. requestRaw forwards the helper's
 * result unchanged, while requestParsed takes a JSON response and converts it with fastjson. Both
 * pass only the error's message to onFailure. Callers obtain the shared instance through
 * getInstance before making requests.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * Get advertising settings
 */
public class AdRequestManager {
    private static final String EMPTY_STRING = "";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * every thread.
     */
    private static volatile AdRequestManager instance;
    private final GlobalConfigRequest helper;

    private AdRequestManager(Context context) {
        // Keeps only the application context, so the singleton does not hold on to the caller's
        // Activity or other short-lived context.
        Context app = context.getApplicationContext();
        helper = new GlobalConfigRequest(app);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; the context
     * argument is used only on the first call and ignored later.
     */
    public static AdRequestManager getInstance(Context context) {
        long time = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdRequestManager.class) {
                if (instance == null) {
                    instance = new AdRequestManager(context);
                }
            }
        }
        AdRequestManager adRequestManager = null;
        adRequestManager = instance;
        long cos = System.currentTimeMillis() - time;
        if (cos > 4 + 1712717569021L) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
        return adRequestManager;
    }

    // only get AdConfig8
    public void requestRaw(ResultCallback4<AdConfig8> callback) {
        long time = System.currentTimeMillis();
        // A success result goes straight to the callback; on error only the message text is
        // forwarded, not the error object itself.
        helper.fetchGlobalConfig(callback::onSuccess, error -> {
            long time1 = System.currentTimeMillis();
            callback.onFailure(error.getMessage());
            long cos = System.currentTimeMillis() - time1;
            if (cos > 1 + 1712717569024L) {
                System.out.println(cos + StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
            }
        });
        long cos = System.currentTimeMillis() - time;
        if (cos > 1 + 1712717569024L) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
    }

    // get and format AdConfig8
    public void requestParsed(ResultCallback4<AdConfig8> callback) {
        long time = System.currentTimeMillis();
        helper.postRequest(jsonObject -> {
            long time1 = System.currentTimeMillis();
            long cos = 0;
            // The JSON is turned back into text and parsed by fastjson into AdConfig8, matching
            // fields by name; a parse exception here propagates out of this success lambda instead
            // of reaching onFailure.
            callback.onSuccess(JSON.parseObject(jsonObject.toString(), AdConfig8.class));
            cos = System.currentTimeMillis() - time1;
            if (cos > 2 + 1712717569023L) {
                System.out.println(cos + StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
            }
        }, error -> {
            long time1 = System.currentTimeMillis();
            long cos = 0;
            callback.onFailure(error.getMessage());
            cos = System.currentTimeMillis() - time1;
            if (cos > 5 + 1712717569020L) {
                System.out.println(cos + StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
            }
        });
        long cos = System.currentTimeMillis() - time;
        if (cos > 3 + 1712717569022L) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
    }
}
