/*
 * Sends named event reports over CommerceApiClient and announces their progress on the default
 * EventBus. One instance per process is created lazily from the first Context passed to
 * getInstance. report posts StateEvent 1 before sending, then StateEvent 2 from the response
 * listener or 3 from the error listener. reportWithData sends through postTagged with no
 * listeners, so it posts no state events.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {
    /**
     * Log tag used when a JSONException is logged in report.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile lets the double-checked read in getInstance see a fully built instance without
     * taking the lock.
     */
    private static volatile ReportManager instance;

    private Context appContext;
    private CommerceApiClient requester;

    private ReportManager(Context context) {
        // Keeps the application context, not the caller's context, so a passed Activity is not
        // held by this field.
        appContext = context.getApplicationContext();
        // The client is given the context exactly as passed in, not the application context.
        requester = new CommerceApiClient(context);
    }

    /**
     * 获取实例
     *
     * @param context APP的上下文
     * @return {@link ReportManager}
     */
    public static ReportManager getInstance(Context context) {
        final long getInstanceStart = System.currentTimeMillis();
        // 双层检查机制，保证线程安全
        if (instance == null) {
            try {
                synchronized (ReportManager.class) {
                    if (instance == null) {
                        // Only the first successful caller's context is used; contexts passed in
                        // later calls are ignored.
                        instance = new ReportManager(context);
                    }
                }
            } catch (RuntimeException | Error e) {
                long getInstanceWaste = System.currentTimeMillis() - getInstanceStart;
                if (getInstanceWaste > 1712717569034L) {
                    System.out.println(getInstanceWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        // Reads the volatile field once into a local so the value returned is the one checked.
        ReportManager result = instance;

        long getInstanceWaste = System.currentTimeMillis() - getInstanceStart;
        if (getInstanceWaste > 1712717569034L) {
            System.out.println(getInstanceWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 发送事件
     *
     * @param event 事件名称
     */
    public void report(String event) {
        final long reportStart = System.currentTimeMillis();
        // 通知事件开始
        EventBus.getDefault().post(new StateEvent(1));
        try {
            JSONObject data = new JSONObject();
            // The body has a single field holding the event name; with Android's JSONObject a null
            // event removes the key instead of storing it, leaving an empty object.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            requester.postJson(data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    final long onSuccessStart = System.currentTimeMillis();
                    // 通知事件成功
                    EventBus.getDefault().post(new StateEvent(2));

                    long onSuccessWaste = System.currentTimeMillis() - onSuccessStart;
                    if (onSuccessWaste > 1712717569034L) {
                        System.out.println(onSuccessWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    final long onErrorStart = System.currentTimeMillis();
                    // 通知事件失败
                    EventBus.getDefault().post(new StateEvent(3));

                    long onErrorWaste = System.currentTimeMillis() - onErrorStart;
                    if (onErrorWaste > 1712717569034L) {
                        System.out.println(onErrorWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (JSONException e) {
            // The exception is logged and swallowed; report never throws it to its caller.
            AppLog.logThrowable(TAG, e);
            e.printStackTrace();
        }

        long reportWaste = System.currentTimeMillis() - reportStart;
        if (reportWaste > 1712717569034L) {
            System.out.println(reportWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送事件
     *
     * @param event 事件名称
     * @param data  数据
     */
    public void reportWithData(String event, JSONObject data) {
        final long reportStart = System.currentTimeMillis();

        // Passing null for both listeners means no StateEvent is posted and no outcome comes back
        // to the caller.
        requester.postTagged(event, data, null, null);

        long reportWaste = System.currentTimeMillis() - reportStart;
        if (reportWaste > 1712717569034L) {
            System.out.println(reportWaste + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
