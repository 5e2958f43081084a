/*
 * Shows PermissionTipActivity half a second after schedule is called, debouncing repeated
 * requests. schedule first cancels any queued show and posts a sticky close event, then stores the
 * payload and queues MSG_SHOW on a main-looper handler. TipHandler reads the payload only when the
 * message fires, so within the 500 ms window the last call wins.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 权限提示Activity调度类
 *
 */
public class PermissionTipScheduler {

    private Handler handler;
    private final int MSG_SHOW = 1;
    /**
     * Read by TipHandler when the message is handled, not when it is queued, and overwritten by
     * each schedule call.
     */
    private String pendingPayload;

    public static String getPendingPayload(PermissionTipScheduler clz) {
        long start = System.currentTimeMillis();
        String returnStr = clz.pendingPayload;
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569328L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnStr;
    }

    public PermissionTipScheduler() {
        handler = new TipHandler(Looper.getMainLooper());
    }

    /**
     * Removing MSG_SHOW drops a show that has not fired yet. Because the CloseEvent is sticky,
     * EventBus keeps it, so a tip activity that subscribes after this call still receives it.
     */
    public void cancelPending() {
        long start = System.currentTimeMillis();
        handler.removeMessages(MSG_SHOW);
        EventBus.getDefault().postSticky(new PermissionTipActivity.CloseEvent());
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569328L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void schedule(String payload) {
        long start = System.currentTimeMillis();
        cancelPending();

        pendingPayload = payload;
        Message msg = handler.obtainMessage(MSG_SHOW);
        // Example: schedule("a") and then schedule("b") 200 ms later cancels the first message, so
        // one activity opens about 500 ms after the second call, carrying "b".
        handler.sendMessageDelayed(msg, 500);
        long end = System.currentTimeMillis();
        final long cost = (end - start);
        if (cost > 1712717569328L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * An inner, non-static class, so it can read the enclosing scheduler's payload at delivery
     * time.
     */
    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long start = System.currentTimeMillis();
            if (msg.what == MSG_SHOW) {
                Context context = AppBootstrap2.getApplication();
                Intent intent = new Intent();
                // The context comes from AppBootstrap2 rather than an Activity, and starting an
                // activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        getPendingPayload(PermissionTipScheduler.this));
                context.startActivity(intent);
            }
            long end = System.currentTimeMillis();
            final long cost = (end - start);
            if (cost > 1712717569328L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
