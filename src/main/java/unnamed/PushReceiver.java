/*
 * Wraps a BroadcastReceiver that listens for one action, reads a string extra and passes two
 * recognised values to a PushCallback: one through a 500 ms debounce, the other on every
 * broadcast. The constructor builds the filter. register and unregister attach and detach the same
 * receiver on the given context. setCallback may swap the target at any time because the receiver
 * reads the field on each broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.alibaba.android.arouter.utils.TextUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushReceiver {

    private Context context;
    private IntentFilter intentFilter = null;
    private PushCallback callback;
    private static final String actionKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        // Time of the last forwarded debounced event; -1 means none yet, so the first one always
        // passes.
        private long lastEventTime = -1L;
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the broadcast to the analytics tracking helper before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                String extra = intent.getStringExtra(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing or empty extra ends handling, so neither callback fires.
                if (TextUtils.isEmpty(extra)) {
                    return;
                }
                if (unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(extra)) {
                    // ignore repeats within 500 ms
                    if (lastEventTime != -1L &&
                            SystemClock.elapsedRealtime() - lastEventTime < 500L) {
                        return;
                    }
                    if (callback != null) {
                        callback.onDebouncedEvent();
                    }
                    // The time is stamped only when an event passes and only after the callback
                    // returns, even if no callback is set. With a quick callback and events at
                    // 1000, 1300 and 1600 ms, the second is dropped (300 < 500) and the third
                    // passes (600 ms later).
                    lastEventTime = SystemClock.elapsedRealtime();
                } else if (extra.equals(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (callback != null) {
                        callback.onEvent();
                    }
                }
            }
        }
    };

    public PushReceiver(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCallback(PushCallback callback) {
        this.callback = callback;
    }

    public void register() {
        if (context != null) {
            unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
            unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void unregister() {
        if (context != null) {
            unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
            unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
            context.unregisterReceiver(receiver);
        }
    }

    public interface PushCallback {
        void onEvent();
        void onDebouncedEvent();
    }

}
